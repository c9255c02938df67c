/*
 * Converts millisecond durations and timestamps to display text and parses formatted dates back
 * into Calendar objects. Each formatting call builds its own SimpleDateFormat, so no formatter
 * state is shared between calls, and results follow the default time zone and locale.
 */
package com.zennolio.library.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtils {
    public final static String[] WEEK = new String[]{"日", "一", "二", "三", "四", "五", "六"};
    /**
     * Millisecond units; WEEk is 604,800,000, which still fits in an int.
     */
    public final static int DAY = 24 * 60 * 60 * 1000;
    public final static int HOUR = 60 * 60 * 1000;
    public final static int MINUTE = 60 * 1000;
    public final static int SECOND = 1000;

    public final static int WEEk = 7 * 24 * 60 * 60 * 1000;




    /**
     * 格式化时长为 天、小时、分钟
     */
    public static String getFormatTime(long countTime) {
        // Values under one minute also give an empty string, because none of the unit checks below
        // pass; leftover seconds are dropped.
        if (countTime <= 0) return "";
        long millis = countTime;
        StringBuilder stringBuilder = new StringBuilder();
        // The comparison is inclusive. Exactly one day (86,400,000) is shown as 1天.
        // For example, 90,061,000 gives "1天1小时1分钟".
        if (millis >= DAY) {
            long day = millis / DAY;
            millis -= day * DAY;
            stringBuilder.append(day + "天");
        }
        if (millis >= HOUR) {
            long hour = millis / HOUR;
            millis -= hour * HOUR;
            stringBuilder.append(hour + "小时");

        }
        // Units that come out as zero are left out: 86,460,000 gives "1天1分钟" with no hours part.
        if (millis >= MINUTE) {
            long minute = millis / MINUTE;
            stringBuilder.append(minute + "分钟");

        }
        return stringBuilder.toString();
    }

    /**
     * 转化时间戳时间格式
     */
    public static String formatDate(long time) {
        Date date = new Date(time);
        DateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日HH时mm分" );
        return sdf.format(date.getTime());
    }
    /**
     * 转化时间戳时间格式
     */
    public static String formatDate1(long time) {
        Date date = new Date(time);
        DateFormat sdf = new SimpleDateFormat("yyyy/MM/dd" );
        return sdf.format(date.getTime());
    }

    /**
     * 格式化日期为 yyyy-M-d
     */
    public static String formatCalendar(Calendar calendar) {
        if (null == calendar) {
            calendar = Calendar.getInstance();
        }
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH counts from zero, so index 2 becomes 3; no field is zero-padded.
        return "" + year + "-" + (month + 1) + "-" + day;
    }
    /**
     * 格式化日期为 yyyy-MM-dd
     */
    public static String formatCalendar2(Calendar calendar) {
        // Unlike formatCalendar, a null calendar is not replaced by the current time and throws
        // NullPointerException.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(calendar.getTime());
    }


    public static String formatAllTypeCalendar(Calendar calendar) {
        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        if (null == calendar) {
            calendar = Calendar.getInstance();
        }
        // DateFormat.format accepts the millisecond value as a Number.
        return formatter.format(calendar.getTimeInMillis());
    }

    public static String formatDateYYYY_MM_DD(Calendar calendar) {
        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        if (null == calendar) {
            calendar = Calendar.getInstance();
        }
        return formatter.format(calendar.getTime());
    }

    public static String getCurrFormatCalendar(){
        return formatCalendar(Calendar.getInstance());
    }


    public static Calendar getCalendarByFormatDate(String date,String foramt){
        Calendar calendar = Calendar.getInstance();
        // Null, empty or "-" input returns the current time without parsing.
        if(date==null||date.length()==0||date.equals("-")){
            return calendar;
        }
        SimpleDateFormat sdf = new SimpleDateFormat(foramt);
        try {
            Date d = sdf.parse(date);
            calendar.setTime(d);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return calendar;
    }


}
