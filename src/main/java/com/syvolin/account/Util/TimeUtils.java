/*
 * Formats times into fixed-pattern strings used as IDs, keys and display text, with a new
 * SimpleDateFormat on each call because instances are not thread-safe.
 */
package com.syvolin.account.Util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time strings. Callers cut them by index, so each format is fixed:
 * createID "yyyyMMddHHmmssSSS" ([0,8) day key, [0,6) month key), getDay "yyyy年MM月dd日 HH:mm:ss",
 * getCurrentDay "yyyy年MM月dd日" ([0,8) month key), getTimeFour "yyyy-MM-dd HH:mm".
 */
public class TimeUtils {
    /**
     * Last millisecond handed out by createID; the class lock of that synchronized method guards
     * it.
     */
    private static long lastID;

    private static String format(String pattern, long time) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    //唯一ID：同一毫秒内再取时顺延一毫秒，两次调用不会相同
    public static synchronized String createID() {
        // For example, two calls at clock 1000 give 1000 and 1001; if the clock steps back, IDs
        // keep counting up from the last one and can run ahead of real time.
        lastID = Math.max(System.currentTimeMillis(), lastID + 1);
        return format("yyyyMMddHHmmssSSS", lastID);
    }

    //显示用时间，也用作文件名
    public static String getCurrentTime() {
        return format("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis());
    }

    //负债/还款记录的键，带时分秒，同一天的两条不会相撞
    public static String getDay() {
        return format("yyyy年MM月dd日 HH:mm:ss", System.currentTimeMillis());
    }

    public static String getCurrentDay() {
        return format("yyyy年MM月dd日", System.currentTimeMillis());
    }

    public static String getTimeFour() {
        return format("yyyy-MM-dd HH:mm", System.currentTimeMillis());
    }

    //当天的键（OCR每日次数）
    public static String getAlarmTimeDay() {
        return format("yyyy-MM-dd", System.currentTimeMillis());
    }
}
