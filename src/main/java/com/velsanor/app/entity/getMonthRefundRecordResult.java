/*
 * Holds repayment-calendar data for three months, each with string totals and a per-day list. A
 * day record turns its hex color text into an Android color int when set, using two static caches
 * shared by every record, so a repeated color string skips both the rewrite and the parse. A
 * static ShowMode, also shared by every record, picks which amount getShowContent returns. Callers
 * switch it with setShowMode1/2/3 before reading, and the change applies to every record at once.
 */
package com.velsanor.app.entity;

import android.graphics.Color;

import java.util.HashMap;
import java.util.List;

public class getMonthRefundRecordResult extends BaseResult {

    /**
     * Any of the three month records may be null if it was never set, and the getters return it as
     * stored.
     */
    private MonthRefundRecordBean lastMonthRefundRecord;
    private MonthRefundRecordBean nextMonthRefundRecord;
    private MonthRefundRecordBean thisMonthRefundRecord;

    public MonthRefundRecordBean getLastMonthRefundRecord() {
        return lastMonthRefundRecord;
    }

    public void setLastMonthRefundRecord(MonthRefundRecordBean lastMonthRefundRecord) {
        this.lastMonthRefundRecord = lastMonthRefundRecord;
    }

    public MonthRefundRecordBean getNextMonthRefundRecord() {
        return nextMonthRefundRecord;
    }

    public void setNextMonthRefundRecord(MonthRefundRecordBean nextMonthRefundRecord) {
        this.nextMonthRefundRecord = nextMonthRefundRecord;
    }

    public MonthRefundRecordBean getThisMonthRefundRecord() {
        return thisMonthRefundRecord;
    }

    public void setThisMonthRefundRecord(MonthRefundRecordBean thisMonthRefundRecord) {
        this.thisMonthRefundRecord = thisMonthRefundRecord;
    }

    /**
     * Totals for one month. The amounts are kept as strings, as in the sample, and only totalCount
     * is numeric.
     */
    public static class MonthRefundRecordBean {
        /**
         * totalBacked : 2400.42
         * totalCount : 3
         * totalInterest : 11.55
         * totalPrincipal : 1688.77
         * totalRefundMoney : 2400.42
         * totalUnbacked : 1723.90
         * dayRefundRecordList : [{"dataColor":"#5fe486","gregorianTime":"2016-09-08","interest":"0.00","isRefundRecord":0,"lunarTime":"初三","principal":"0.00","totalMoney":"0.00"},{"dataColor":"#5fe486","gregorianTime":"2016-09-09","interest":"0.00","isRefundRecord":0,"lunarTime":"初四","principal":"0.00","totalMoney":"0.00"},{"dataColor":"#5fe486","gregorianTime":"2016-09-10","interest":"0.00","isRefundRecord":0,"lunarTime":"初四","principal":"0.00","totalMoney":"0.00"},{"dataColor":"#5fe486","gregorianTime":"2016-09-11","interest":"0.00","isRefundRecord":0,"lunarTime":"初六","principal":"0.00","totalMoney":"0.00"},{"dataColor":"#5fe486","gregorianTime":"2016-09-12","interest":"0.00","isRefundRecord":0,"lunarTime":"初七","principal":"0.00","totalMoney":"0.00"},{"dataColor":"#5fe486","gregorianTime":"2016-09-13","interest":"0.00","isRefundRecord":0,"lunarTime":"初八","principal":"0.00","totalMoney":"0.00"},{"dataColor":"#5fe486","gregorianTime":"2016-09-14","interest":"0.00","isRefundRecord":0,"lunarTime":"初九","principal":"0.00","totalMoney":"0.00"},{"dataColor":"#5fe486","gregorianTime":"2016-09-15","interest":"2.69","isRefundRecord":1,"lunarTime":"初十","principal":"31.22","totalMoney":"33.91"},{"dataColor":"#5fe486","gregorianTime":"2016-09-16","interest":"0.00","isRefundRecord":0,"lunarTime":"十一","principal":"0.00","totalMoney":"0.00"},{"dataColor":"#5fe486","gregorianTime":"2016-09-17","interest":"0.00","isRefundRecord":0,"lunarTime":"十二","principal":"0.00","totalMoney":"0.00"},{"dataColor":"#5fe486","gregorianTime":"2016-09-18","interest":"0.00","isRefundRecord":0,"lunarTime":"十三","principal":"0.00","totalMoney":"0.00"},{"dataColor":"#5fe486","gregorianTime":"2016-09-19","interest":"0.00","isRefundRecord":0,"lunarTime":"十四","principal":"0.00","totalMoney":"0.00"},{"dataColor":"#5fe486","gregorianTime":"2016-09-20","interest":"0.00","isRefundRecord":0,"lunarTime":"十五","principal":"0.00","totalMoney":"0.00"},{"dataColor":"#5fe486","gregorianTime":"2016-09-21","interest":"5.36","isRefundRecord":1,"lunarTime":"十六","principal":"1010.22","totalMoney":"1015.58"},{"dataColor":"#5fe486","gregorianTime":"2016-09-22","interest":"0.00","isRefundRecord":0,"lunarTime":"十七","principal":"0.00","totalMoney":"0.00"},{"dataColor":"#5fe486","gregorianTime":"2016-09-23","interest":"3.50","isRefundRecord":1,"lunarTime":"十八","principal":"647.33","totalMoney":"650.83"},{"dataColor":"#ff0000","gregorianTime":"2016-09-24","interest":"0.00","isRefundRecord":0,"lunarTime":"十九","principal":"0.00","totalMoney":"0.00"},{"dataColor":"#ff0000","gregorianTime":"2016-09-25","interest":"0.00","isRefundRecord":0,"lunarTime":"二十","principal":"0.00","totalMoney":"0.00"},{"dataColor":"#ff0000","gregorianTime":"2016-09-26","interest":"0.00","isRefundRecord":0,"lunarTime":"廿一","principal":"0.00","totalMoney":"0.00"},{"dataColor":"#ff0000","gregorianTime":"2016-09-27","interest":"0.00","isRefundRecord":0,"lunarTime":"廿二","principal":"0.00","totalMoney":"0.00"},{"dataColor":"#ff0000","gregorianTime":"2016-09-28","interest":"0.00","isRefundRecord":0,"lunarTime":"廿三","principal":"0.00","totalMoney":"0.00"},{"dataColor":"#ff0000","gregorianTime":"2016-09-29","interest":"0.00","isRefundRecord":0,"lunarTime":"廿四","principal":"0.00","totalMoney":"0.00"},{"dataColor":"#ff0000","gregorianTime":"2016-09-30","interest":"0.00","isRefundRecord":0,"lunarTime":"廿五","principal":"0.00","totalMoney":"0.00"}]
         */

        private String totalBacked;
        private int totalCount;
        /**
         * In the sample, totalInterest 11.55 is 2.69 + 5.36 + 3.50 and totalPrincipal 1688.77 is
         * 31.22 + 1010.22 + 647.33. Those are the three days with isRefundRecord 1, which matches
         * totalCount 3. The class stores these sums and never computes them.
         */
        private String totalInterest;
        private String totalPrincipal;
        private String totalRefundMoney;
        private String totalUnbacked;
        /**
         * The getter returns this same list reference, so changes made through it affect this
         * object.
         */
        private List<DayRefundRecordBean> dayRefundRecordList;

        public String getTotalBacked() {
            return totalBacked;
        }

        public void setTotalBacked(String totalBacked) {
            this.totalBacked = totalBacked;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public String getTotalInterest() {
            return totalInterest;
        }

        public void setTotalInterest(String totalInterest) {
            this.totalInterest = totalInterest;
        }

        public String getTotalPrincipal() {
            return totalPrincipal;
        }

        public void setTotalPrincipal(String totalPrincipal) {
            this.totalPrincipal = totalPrincipal;
        }

        public String getTotalRefundMoney() {
            return totalRefundMoney;
        }

        public void setTotalRefundMoney(String totalRefundMoney) {
            this.totalRefundMoney = totalRefundMoney;
        }

        public String getTotalUnbacked() {
            return totalUnbacked;
        }

        public void setTotalUnbacked(String totalUnbacked) {
            this.totalUnbacked = totalUnbacked;
        }

        public List<DayRefundRecordBean> getDayRefundRecordList() {
            return dayRefundRecordList;
        }

        public void setDayRefundRecordList(List<DayRefundRecordBean> dayRefundRecordList) {
            this.dayRefundRecordList = dayRefundRecordList;
        }

        /**
         * One calendar day: amounts as strings, a lunar label, a flag for whether a repayment
         * falls on that day, and a color stored as an int.
         */
        public static class DayRefundRecordBean {
            /**
             * dataColor : #5fe486
             * gregorianTime : 2016-09-08
             * interest : 0.00
             * isRefundRecord : 0
             * lunarTime : 初三
             * principal : 0.00
             * totalMoney : 0.00
             */

            private String gregorianTime;
            private String interest;
            private int isRefundRecord;
            private String lunarTime;
            private String principal;
            /**
             * This holds the parsed color int, not the hex text. The getter returns this int while
             * the setter takes text, so every value stored here goes through parsing.
             */
            private int dataColor;
            private String totalMoney;

            /**
             * The three modes select, in order, total money, principal and interest in
             * getShowContent.
             */
            private static final int ShowMode1=1;
            private static final int ShowMode2=2;
            private static final int ShowMode3=3;

            /**
             * These setters are static, so switching the mode changes what getShowContent returns
             * for every day record, not just one.
             */
            public static void setShowMode1(){
                ShowMode = ShowMode1;
            }

            public static void setShowMode2(){
                ShowMode = ShowMode2;
            }

            public static void setShowMode3(){
                ShowMode = ShowMode3;
            }

            /**
             * This field is public and mutable, so it can also be set directly. Any value other
             * than 1 or 2 makes getShowContent fall through to interest.
             */
            public static int ShowMode = ShowMode1;

            /**
             * Maps a normalized color string to its parsed int. It is static, so it is shared by
             * all instances and grows by one entry per distinct color string.
             */
            private static final HashMap<String,Integer> mColorCaches= new HashMap<>(4);
            /**
             * Maps a trimmed input string to its "#ff"-prefixed form, so each input is rewritten
             * only once.
             */
            private static final HashMap<String,String> mColorNames= new HashMap<>(4);


            public int getDataColor() {
                return dataColor;
            }


            /**
             * dataColor must be non-null, since trim is called on it first. Color.parseColor
             * throws IllegalArgumentException for text it cannot parse, and the field then keeps
             * its old value. Trace: " #5fe486 " trims to "#5fe486", is rewritten, parsed and
             * cached. A later record with "#5fe486" hits both caches and skips parsing.
             */
            public void setDataColor(String dataColor) {
                // Trimming before the lookup lets inputs that differ only by surrounding spaces
                // share one cache entry.
                dataColor = dataColor.trim();
                // "#rrggbb" becomes "#ffrrggbb" so the color is fully opaque
                final String ColorName;
                if(mColorNames.containsKey(dataColor)){
                    ColorName=mColorNames.get(dataColor);
                }else{
                    // replace swaps every "#" in the text, not only a leading one.
                    ColorName=dataColor.replace("#","#ff");
                    mColorNames.put(dataColor,ColorName);
                }
                if(mColorCaches.containsKey(ColorName)){
                    this.dataColor = mColorCaches.get(ColorName);
                }else{
                    this.dataColor = Color.parseColor(ColorName);
                    mColorCaches.put(ColorName,this.dataColor);
                }
            }



            /**
             * For the sample day with total 33.91, principal 31.22 and interest 2.69, mode 1
             * returns "33.91", mode 2 returns "31.22" and mode 3 returns "2.69".
             */
            public String getShowContent(){
                return ShowMode==ShowMode1?totalMoney:
                    ShowMode==ShowMode2?principal:interest;
            }

            public String getGregorianTime() {
                return gregorianTime;
            }

            public void setGregorianTime(String gregorianTime) {
                this.gregorianTime = gregorianTime;
            }

            public String getInterest() {
                return interest;
            }

            public void setInterest(String interest) {
                this.interest = interest;
            }

            /**
             * In the sample, 1 marks a day with nonzero amounts and 0 a day with zeros. The value
             * stays a raw int here.
             */
            public int getIsRefundRecord() {
                return isRefundRecord;
            }

            public void setIsRefundRecord(int isRefundRecord) {
                this.isRefundRecord = isRefundRecord;
            }

            public String getLunarTime() {
                return lunarTime;
            }
            /**
             * Gives true only when lunarTime is exactly "-"; null or any other label gives false.
             */
            public boolean isVoidLunarTime(){
                return "-".equals(lunarTime);
            }

            public void setLunarTime(String lunarTime) {
                this.lunarTime = lunarTime;
            }

            public String getPrincipal() {
                return principal;
            }

            public void setPrincipal(String principal) {
                this.principal = principal;
            }

            public String getTotalMoney() {
                return totalMoney;
            }

            public void setTotalMoney(String totalMoney) {
                this.totalMoney = totalMoney;
            }
        }


    }
}
