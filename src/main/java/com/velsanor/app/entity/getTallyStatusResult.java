/*
 * Holds a tally status reply: a count for this year and four open_ settings. Each is kept as the
 * raw int the server sends, and the field names match the keys in the sample below.
 */
package com.velsanor.app.entity;

public class getTallyStatusResult extends BaseResult {
    /*"count_this_year": 0,
            "open_auto_account": 0,
            "open_send_excel": 0,
            "open_show_balance": 0,
            "open_sms_remind": 0*/

    private int count_this_year;

    public int getCount_this_year() {
        return count_this_year;
    }

    public void setCount_this_year(int count_this_year) {
        this.count_this_year = count_this_year;
    }

    /**
     * The open_ flags are plain ints with no boolean getters, so callers must compare them against
     * the expected values themselves. The sample shows 0 for each.
     */
    public int getOpen_auto_account() {
        return open_auto_account;
    }

    public void setOpen_auto_account(int open_auto_account) {
        this.open_auto_account = open_auto_account;
    }

    public int getOpen_send_excel() {
        return open_send_excel;
    }

    public void setOpen_send_excel(int open_send_excel) {
        this.open_send_excel = open_send_excel;
    }

    public int getOpen_show_balance() {
        return open_show_balance;
    }

    public void setOpen_show_balance(int open_show_balance) {
        this.open_show_balance = open_show_balance;
    }

    public int getOpen_sms_remind() {
        return open_sms_remind;
    }

    public void setOpen_sms_remind(int open_sms_remind) {
        this.open_sms_remind = open_sms_remind;
    }

    private int open_auto_account;
    private int open_send_excel;
    private int open_show_balance;
    private int open_sms_remind;
}
