/*
 * Tests a status string against fixed status values; each check compares from the literal, so a
 * null status simply returns false.
 */
package com.velsanor.app.helper;

public class TallyHelper {
    public static boolean isBacked(String status){
       return "BACKED".equals(status);
    }

    public static boolean isUnBacked(String status){
       return "UN_BACKED".equals(status);
    }

    public static boolean isBaddebts(String status){
       return "BAD_DEBTS".equals(status);
    }

    // 转让状态
    public static boolean isTransfered(String status){
       return "TRANSFERED".equals(status);
    }
}
