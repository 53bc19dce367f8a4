package com.obnotia.utils;

import android.content.res.Resources;

import com.obnotia.R;

import java.util.Calendar;

public class DateUtil {
    public static final int MAX_SHORT_DAYS = 28;

    /**
     * 计算时间差是否够一个月
     */
    public static boolean enoughMonth(int startYear, int startMonth, int startDayOfMonth,
        int endYear, int endMonth, int endDayOfMonth) {
        // Only negative values are rejected. Month and day ranges are not checked.
        if (startYear < 0 || startMonth < 0 || startDayOfMonth < 0
            || endYear < 0 || endMonth < 0 || endDayOfMonth < 0) {
            throw new IllegalArgumentException();
        }
        // Packing each date as yyyymmdd lets one int comparison order them, for example 2014,3,6
        // becomes 20140306. Month numbering can start from 0 or 1, as long as both sides use the
        // same base.
        int newStartYearMonthDay = startYear * 10000 + startMonth * 100 + startDayOfMonth;
        int newEndYearMonthDay = endYear * 10000 + endMonth * 100 + endDayOfMonth;
        if (newStartYearMonthDay >= newEndYearMonthDay) {
            return false;
        }

        // 总共多少个月
        int months = (endYear * 12 + endMonth) - (startYear * 12 + startMonth);
        return months > 1 || (months == 1 && (startDayOfMonth < endDayOfMonth));

    }

    /**
     * 计算时间差是否够一个月
     * @param start
     * @param end
     */
    public static boolean enoughMonth(long start, long end) {
        if (start < 0 || end < 0) {
            throw new IllegalArgumentException();
        }
        // Equal or reversed instants return false before any calendar work.
        if (start >= end) { return false; }

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(start);
        int startYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is 0-based. That is harmless because months are only compared with each
        // other.
        int startMonth = calendar.get(Calendar.MONTH);
        int startDayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);

        calendar.setTimeInMillis(end);
        int endYear = calendar.get(Calendar.YEAR);
        int endMonth = calendar.get(Calendar.MONTH);
        int endDayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        return enoughMonth(startYear, startMonth, startDayOfMonth, endYear, endMonth, endDayOfMonth);
    }
    /**
     * 获取传入整数的年月日，以数组的形式返回,下标[0]保存年,下标[1]保存月,下标[2]保存日期
     *
     * @param input
     * // 19901212 ---》 temp[1990,12,12]
     * @param temp
     */
    public static void getYearMonthDay(int input, int[] temp) {
        // 10101 is year 1, month 01, day 01 in yyyymmdd form. Smaller values carry no year.
        if (input < 10101) { // 小于小于1月1号
            throw new IllegalArgumentException("input value is: " + input);
        }
        if (temp == null || temp.length < 3) {
            throw new IllegalStateException("int array can not null,and length must >=3");
        }
        // For example, 19901212 gives year 1990, remainder 1212, month 12 and day 12. The month
        // and day ranges are not validated.
        int year = input / 10000;
        int temp1 = input - year * 10000;
        int month = temp1 / 100;
        int day = temp1 - month * 100;
        temp[0] = year;
        temp[1] = month;
        temp[2] = day;
    }

    /**
     * 传入整数，获取星期时间
     */
    public static String getWeekByYearMonthDay(Resources res, int input) {
        if (input < 10101) {// 小于小于1月1号，可能转换失败
            throw new IllegalArgumentException("input value is : " + input);
        }
        int[] temp = new int[3];
        getYearMonthDay(input, temp);
        Calendar calendar = Calendar.getInstance();
        // Calendar months are 0-based, hence the minus one.
        calendar.set(temp[0], temp[1] - 1, temp[2], 0, 0, 0);
        int week = calendar.get(Calendar.DAY_OF_WEEK);
        System.out.println(week);
        String[] weeks = res.getStringArray(R.array.day_of_week);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday). The array must therefore start with
        // Sunday and hold at least 7 entries.
        return weeks[week - 1];
    }

    /**
     * 周几获取星期时间
     *
     * @param res
     * @param week 1 ~ 7
     */
    public static String getWeekOfDay(Resources res, int week) {
        if (week < 1 || week > 7) {
            throw new IllegalArgumentException("input value is : " + week);
        }
        String[] weeks = res.getStringArray(R.array.day_of_week);
        return weeks[week - 1];
    }

    /**
     * 获取两个俩个时间的差 比如 20140306~ 20140309=3
     *
     * @param start
     *            开始时间
     * @param end
     *            结束时间
     */
    public static int getRangeDay(int start, int end) {
        if (start < 10101 || end < 10101 || start > end) {
            throw new IllegalArgumentException("input start: " + start + " end: " + end);
        }
        int[] temp = new int[3];
        // 获取开始时间的日期
        getYearMonthDay(start, temp);
        Calendar calendar = Calendar.getInstance();
        // 设置时分秒为0
        calendar.set(temp[0], temp[1] - 1, temp[2], 0, 0, 0);
        // 保存开始时间毫秒值
        long startMills = calendar.getTimeInMillis();
        getYearMonthDay(end, temp);
        // 结束时间
        calendar.set(temp[0], temp[1] - 1, temp[2], 23, 59, 59);
        // 获取结束时间到今天截止到现在天数差,同一天为0
        long delta = calendar.getTimeInMillis() - startMills;
        int day = (int) (delta / (24 * 60 * 60 * 1000));
        return day;
    }


    public static int getRangeDay(long startMills, long endMills) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(startMills);

        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // This keeps the time of day of startMills. The end at 23:59:59 still leaves a remainder
        // under 24h, so truncation yields whole calendar days.
        calendar.set(year,month,day);
        // 保存开始时间毫秒值
        long newStartMills = calendar.getTimeInMillis();

        // 结束时间
        calendar.setTimeInMillis(endMills);
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        calendar.set(year,month,day, 23, 59, 59);

        // 获取结束时间到今天截止到现在天数差,同一天为0
        long delta = calendar.getTimeInMillis() - newStartMills;
        int dayCount = (int) (delta / (24 * 60 * 60 * 1000));
        return dayCount;
    }


    /**
     * 获取某个时间的年
     *
     * @param input
     */
    public static int getYear(int input) {
        if (input < 10101) {
            throw new IllegalArgumentException("input value is: " + input);
        }
        // For example, 20140307 gives 2014.
        return input / 10000;
    }

    /**
     * 获取某个时间的月
     *
     * @param input
     */
    public static int getMonth(int input) {
        if (input < 101) {
            throw new IllegalArgumentException("input value is: " + input);
        }
        int year = input / 10000;
        // A value without a year, in mmdd form, is also accepted. For example, 307 gives 3.
        if (year == 0) {
            return input / 100;
        }
        int temp1 = input - year * 10000;
        int month = temp1 / 100;
        return month;
    }

    /**
     * 获取某个时间的日
     *
     * @param input
     */
    public static int getDay(int input) {
        // Accepts a bare day (1 to 31), mmdd (307 gives 7), or yyyymmdd.
        if (input > 0 && input < 32) {
            return input;
        }
        if (input > 100 && input < 10101) {
            return input - input / 100 * 100;
        }
        if (input < 10101) {
            throw new IllegalArgumentException("input value is: " + input);
        }
        int temp = input - input / 10000 * 10000;
        return temp - temp / 100 * 100;
    }

    /**
     * 比如传入 20140307 得到该日期（保留当前时分秒）的毫秒值
     *
     * @param input
     */
    public static long yearMonthDayToMills(int input) {
        int[] temp = new int[3];
        getYearMonthDay(input, temp);
        Calendar calendar = Calendar.getInstance();
        // The current hour, minute, second and millisecond are kept.
        calendar.set(temp[0], temp[1] - 1, temp[2]);
        return calendar.getTimeInMillis();
    }

    /**
     * 比如传入 1394150400000 得到 20140307
     *
     * @param input
     */
    public static int millsToYearMonthDay(long input) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(input);
        // 获取月份，0是1月
        int month = calendar.get(Calendar.MONTH) + 1;
        return calendar.get(Calendar.YEAR) * 10000 + month * 100 + calendar.get(Calendar.DAY_OF_MONTH);
    }
}
