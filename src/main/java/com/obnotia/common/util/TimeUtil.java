/*
 * Returns local calendar dates offset from today as eight-digit yyyyMMdd integers, so later dates
 * compare as larger numbers. The offsets are 0, 1, 2 and 30 days.
 */
package com.obnotia.common.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class TimeUtil {

    /**
     * 获取默认入住时间
     *
     * @return 现在日期
     */
    public static Integer getDefaultTime00() {
        // A new formatter is made on each call because SimpleDateFormat is not thread-safe.
        SimpleDateFormat sdf
                = new SimpleDateFormat("yyyyMMdd");
        Calendar c = Calendar.getInstance();
        // Adding 0 leaves today's date unchanged.
        c.add(Calendar.DATE, 0);

        int time01 = Integer
                .parseInt(sdf.format(c.getTime()));
        return time01;
    }

    /**
     * 获取默认入住时间
     *
     * @return 明天日期
     */
    public static Integer getDefaultTime01() {
        SimpleDateFormat sdf
                = new SimpleDateFormat("yyyyMMdd");
        Calendar c = Calendar.getInstance();
        // Calendar.add rolls over month and year, so on the last day of a month this returns the
        // first day of the next.
        c.add(Calendar.DATE, 1);

        int time01 = Integer
                .parseInt(sdf.format(c.getTime()));
        return time01;
    }

    /**
     * 获取默认离开时间
     *
     * @return 后天日期
     */
    public static Integer getDefaultTime02() {
        SimpleDateFormat sdf
                = new SimpleDateFormat("yyyyMMdd");
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, 2);

        int time02 = Integer
                .parseInt(sdf.format(c.getTime()));
        return time02;
    }


    /**
     * 获取选择日期
     *
     * @return 30天后日期
     */
    public static Integer getDefaultTimeForLong() {
        SimpleDateFormat sdf
                = new SimpleDateFormat("yyyyMMdd");
        Calendar c = Calendar.getInstance();
        // Always 30 calendar days ahead, whatever the month lengths.
        c.add(Calendar.DATE, 30);

        int time02 = Integer
                .parseInt(sdf.format(c.getTime()));
        return time02;
    }


}
