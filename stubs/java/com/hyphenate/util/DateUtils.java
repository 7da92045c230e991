package com.hyphenate.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Stand-in for the Hyphenate (Easemob) chat SDK's com.hyphenate.util.DateUtils: a time told
 * relative to now.
 */
public class DateUtils {

    /**
     * Under a minute ago "刚刚", under an hour "N分钟前", earlier today "HH:mm", yesterday
     * "昨天 HH:mm", otherwise "yyyy-MM-dd HH:mm" (also for times in the future).
     */
    public static String getTimestampString(Date date) {
        long now = System.currentTimeMillis();
        long diff = now - date.getTime();
        if (diff >= 0 && diff < 60 * 1000L) {
            return "刚刚";
        }
        if (diff >= 0 && diff < 60 * 60 * 1000L) {
            return diff / (60 * 1000L) + "分钟前";
        }
        Calendar today = Calendar.getInstance();
        today.setTimeInMillis(now);
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        long startOfToday = today.getTimeInMillis();
        today.add(Calendar.DAY_OF_MONTH, -1);
        long startOfYesterday = today.getTimeInMillis();
        String time = new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
        if (date.getTime() >= startOfToday && diff >= 0) {
            return time;
        }
        if (date.getTime() >= startOfYesterday && diff >= 0) {
            return "昨天 " + time;
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(date);
    }
}
