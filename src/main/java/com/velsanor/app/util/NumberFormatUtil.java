package com.velsanor.app.util;

import java.text.DecimalFormat;

public class NumberFormatUtil {

    /**
     * Always two decimals with grouping commas and at least one integer digit: 1234.5 gives
     * "1,234.50", 0.5 gives "0.50" and -0.5 gives "-0.50".
     */
    private static final DecimalFormat numberFormat = new DecimalFormat("#,##0.00");

    public static String format(float number) {

        return numberFormat.format(number);

    }

    /**
     * Takes a Number; any other type makes DecimalFormat throw IllegalArgumentException.
     */
    public static String format(Object number) {

        return numberFormat.format(number);

    }

}
