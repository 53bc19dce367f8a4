/*
 * Converts between three date forms: packed yyyyMMdd integers such as 20140307, epoch milliseconds
 * read through a default-time-zone Calendar, and "yyyy-MM-dd" strings. The integer helpers split
 * values with getYearMonthDay or plain division, and the string helpers go through the private
 * parse and format pair fixed to Locale.US. Day counts on strings use utcDay, so only the local
 * date matters. Weekday names come from the day_of_week string array, indexed by
 * Calendar.DAY_OF_WEEK minus one, so entry 0 belongs to Sunday. niceTenancy combines countMonths,
 * Calendar month arithmetic and daysBetween into a stay length.
 */
package com.obnotia.utils;

import android.content.res.Resources;

import com.obnotia.R;
import com.obnotia.global.App;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtil {
    public static final int MAX_SHORT_DAYS = 28;

    /**
     * 计算时间差是否够一个月
     */
    public static boolean enoughMonth(int startYear, int startMonth, int startDayOfMonth,
        int endYear, int endMonth, int endDayOfMonth) {
        if (startYear < 0 || startMonth < 0 || startDayOfMonth < 0
            || endYear < 0 || endMonth < 0 || endDayOfMonth < 0) {
            throw new IllegalArgumentException();
        }
        // Packs each date as year*10000 + month*100 + day so that one integer comparison orders
        // them, e.g. 2014, 2, 7 becomes 20140207. The month may be 0- or 1-based as long as both
        // sides use the same basis.
        int newStartYearMonthDay = startYear * 10000 + startMonth * 100 + startDayOfMonth;
        int newEndYearMonthDay = endYear * 10000 + endMonth * 100 + endDayOfMonth;
        if (newStartYearMonthDay >= newEndYearMonthDay) {
            return false;
        }

        // 总共多少个月
        int months = (endYear * 12 + endMonth) - (startYear * 12 + startMonth);
        // Dates more than one calendar month apart are always enough. Dates exactly one month
        // apart need a later end day, so Mar 7 to Apr 7 gives false and Mar 7 to Apr 8 gives true.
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
        if (start >= end) { return false; }

        // Calendar.MONTH is 0-based, which works here because the int overload only compares both
        // dates on the same basis.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(start);
        int startYear = calendar.get(Calendar.YEAR);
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
        if (input < 10101) { // 小于小于1月1号
            throw new IllegalArgumentException("input value is: " + input);
        }
        if (temp == null || temp.length < 3) {
            throw new IllegalStateException("int array can not null,and length must >=3");
        }
        // Splits by decimal position, e.g. 19901212 gives year 1990, remainder 1212, month 12 and
        // day 12.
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
        calendar.set(temp[0], temp[1] - 1, temp[2], 0, 0, 0);
        int week = calendar.get(Calendar.DAY_OF_WEEK);
        System.out.println(week);
        String[] weeks = res.getStringArray(R.array.day_of_week);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday); 20140307 is a Friday, DAY_OF_WEEK 6,
        // so weeks[5] is returned.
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
        // The end is pushed to 23:59:59, so integer division floors to the gap in days: 20140306
        // to 20140309 is 3 days 23:59:59, giving 3, and the same day gives 0. Both set calls reuse
        // one Calendar, so the millisecond field left over from getInstance is the same in both
        // and cancels out.
        int day = (int) (delta / (24 * 60 * 60 * 1000));
        return day;
    }


    public static int getRangeDay(long startMills, long endMills) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(startMills);

        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // Only the date fields are set, so the start keeps its time of day. With the end moved to
        // 23:59:59, the quotient still counts calendar days, e.g. the 6th at 10:00 to the 9th at
        // 08:00 is 3 days 13:59:59, giving 3.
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
        // Also accepts a bare MMdd value: 307 has year 0 and gives 307 / 100 = 3. For 20140307,
        // removing the year leaves 307, which also gives 3.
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
        // Accepts dd alone (1 to 31), MMdd (101 to 10100, e.g. 307 gives 7) or a full yyyyMMdd
        // value; 0, negatives and 32 to 100 throw.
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

    /**
     * The date strings of the old ui.* screens: "yyyy-MM-dd"; leading zeros may be left out on
     * parsing ("2014-3-7" is read as 2014-03-07).
     */
    private static final String DAY_PATTERN = "yyyy-MM-dd";
    /**
     * One day in milliseconds; utcDay divides UTC midnights by it to get whole day numbers.
     */
    private static final long DAY_MILLS = 24 * 60 * 60 * 1000L;

    /** Numeric patterns only, so the digits stay ASCII whatever the device language. */
    private static SimpleDateFormat format(String pattern) {
        // Creates a new SimpleDateFormat for each call, since a single instance is not safe to
        // share across threads.
        return new SimpleDateFormat(pattern, Locale.US);
    }

    /**
     * Parses a date string with the given pattern; null, empty or unparseable input throws
     * ParseException.
     */
    private static Date parse(String date, String pattern) throws ParseException {
        if (date == null || date.length() == 0) {
            throw new ParseException("empty date", 0);
        }
        // SimpleDateFormat is lenient by default, so an out-of-range field rolls over, e.g.
        // "2014-13-01" reads as 2015-01-01.
        return format(pattern).parse(date);
    }

    /**
     * 按格式取 "yyyy-MM-dd" 日期的一部分，比如 ("2014-03-07", "M") 得到 "3"，("2014-03-07", "MM") 得到 "03"
     *
     * @return "" when the date cannot be parsed
     */
    public static String getyearmonthday(String date, String pattern) {
        try {
            return format(pattern).format(parse(date, DAY_PATTERN));
        } catch (ParseException e) {
            return "";
        }
    }

    /**
     * 比如传入 "2014-03-07" 得到当天 0 点（本地时区）的毫秒值
     *
     * @throws IllegalArgumentException when the date cannot be parsed
     */
    public static long DataToMill(String date) {
        try {
            return parse(date, DAY_PATTERN).getTime();
        } catch (ParseException e) {
            // Wraps the checked ParseException, so callers that want a fallback must catch
            // IllegalArgumentException.
            throw new IllegalArgumentException("input value is: " + date, e);
        }
    }

    /**
     * 比如传入 1394150400000 得到 20140307，同 {@link #millsToYearMonthDay(long)}
     */
    public static int millToDatato(long mill) {
        return millsToYearMonthDay(mill);
    }

    /**
     * "yyyy-MM-dd" 日期是星期几，比如 "2014-03-07" 得到 "周五"
     *
     * @return "" when the date cannot be parsed
     */
    public static String getWeek(String date) {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(parse(date, DAY_PATTERN));
        } catch (ParseException e) {
            return "";
        }
        // DAY_OF_WEEK is always between 1 and 7, which is inside the range getWeekOfDay accepts.
        return getWeekOfDay(App.get().getResources(), calendar.get(Calendar.DAY_OF_WEEK));
    }

    /**
     * 整数日期转字符串，比如 20140307 得到 "2014-03-07"
     */
    public static String DataToData(int input) {
        int[] temp = new int[3];
        getYearMonthDay(input, temp);
        // Fields are zero-padded: 20140307 gives "2014-03-07" and a year of 990 gives "0990".
        return String.format(Locale.US, "%04d-%02d-%02d", temp[0], temp[1], temp[2]);
    }

    /**
     * "yyyy-MM-dd" 日期加上若干个月，比如 ("2014-03-07", 2) 得到 "2014-05-07"。A day that the target
     * month lacks becomes its last day: ("2014-01-31", 1) gives "2014-02-28".
     */
    public static String getAftermonthday(String date, int months) throws ParseException {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(parse(date, DAY_PATTERN));
        calendar.add(Calendar.MONTH, months);
        return format(DAY_PATTERN).format(calendar.getTime());
    }

    /**
     * 两个日期相差的月数，只看年和月：("2014-03-31", "2014-04-01") 得到 1，后者在前时为负数
     */
    public static int countMonths(String start, String end, String pattern) throws ParseException {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(parse(start, pattern));
        int startMonths = calendar.get(Calendar.YEAR) * 12 + calendar.get(Calendar.MONTH);
        calendar.setTime(parse(end, pattern));
        int endMonths = calendar.get(Calendar.YEAR) * 12 + calendar.get(Calendar.MONTH);
        return endMonths - startMonths;
    }

    /**
     * 两个 "yyyy-MM-dd" 日期相差的天数（入住到离店即晚数），比如 ("2014-03-06", "2014-03-09") 得到 3，
     * 后者在前时为负数
     */
    public static int daysBetween(String start, String end) throws ParseException {
        return daysBetween(parse(start, DAY_PATTERN), parse(end, DAY_PATTERN));
    }

    /**
     * Calendar days from start to end in the local time zone; counted on the UTC day numbers of
     * the two local dates, so a daylight-saving change in between does not cut a day short.
     */
    private static int daysBetween(Date start, Date end) {
        return (int) (utcDay(end) - utcDay(start));
    }

    private static long utcDay(Date date) {
        Calendar local = Calendar.getInstance();
        local.setTime(date);
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        // clear() zeroes the time fields, so the value is an exact UTC midnight and dividing by
        // DAY_MILLS gives a whole day number even before 1970. 2014-03-09 minus 2014-03-06 is 3.
        utc.clear();
        utc.set(local.get(Calendar.YEAR), local.get(Calendar.MONTH), local.get(Calendar.DAY_OF_MONTH));
        return utc.getTimeInMillis() / DAY_MILLS;
    }

    /**
     * 今天之后第 days 天，按 pattern 格式化，比如 (1, "yyyy-MM-dd") 得到明天
     */
    public static String getAfterday(int days, String pattern) {
        Calendar calendar = Calendar.getInstance();
        // Adds to the current moment and rolls over month and year ends, e.g. Jan 31 plus 1 day is
        // Feb 1.
        calendar.add(Calendar.DATE, days);
        return format(pattern).format(calendar.getTime());
    }

    /**
     * 某月的天数
     *
     * @param isLeapYear 该年是否闰年
     * @param month      1 ~ 12; 0 stands for December of the year before
     */
    public static int getDaysOfMonth(boolean isLeapYear, int month) {
        switch (month) {
            case 0:
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                return 31;
            case 4:
            case 6:
            case 9:
            case 11:
                return 30;
            case 2:
                return isLeapYear ? 29 : 28;
            default:
                // Values below 0 or above 12 throw.
                throw new IllegalArgumentException("input value is: " + month);
        }
    }

    /**
     * 某月 1 号是星期几：0 是周日，6 是周六，即日历表第一行里 1 号之前的空格数
     *
     * @param month 1 ~ 12
     */
    public static int getWeekdayOfMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // clear() drops the current time so that only the given date is set. March 2014 starts on
        // a Saturday, DAY_OF_WEEK 7, which gives 6.
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.get(Calendar.DAY_OF_WEEK) - 1;
    }

    /**
     * 是否闰年（公历）
     */
    public static boolean isLeapYear(int year) {
        // A year is leap every 4th year except centuries, unless it is divisible by 400: 2016 and
        // 2000 are leap years, 1900 is not.
        return (year % 4 == 0 && year % 100 != 0) || year % 400 == 0;
    }

    /**
     * 租期的文字：不满一个月为 "共3晚"，满月为 "共2个月" 或 "共2个月5天"
     */
    public static String niceTenancy(String start, String end, String pattern) throws ParseException {
        Date startDate = parse(start, pattern);
        Date endDate = parse(end, pattern);
        // countMonths looks only at year and month, so it can be one too high when the end day is
        // earlier than the start day.
        int months = countMonths(start, end, pattern);
        // Whole months only: 03-20 to 05-10 is one month (to 04-20) and 20 days.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(startDate);
        calendar.add(Calendar.MONTH, months);
        // Steps back one month when start plus months passes the end. For 03-20 to 05-10 the count
        // is 2, but 05-20 is after 05-10, so months becomes 1, counted from 04-20.
        if (months > 0 && calendar.getTime().after(endDate)) {
            months--;
            calendar.setTime(startDate);
            calendar.add(Calendar.MONTH, months);
        }
        // Anything under one whole month, including an end earlier than the start, is shown as
        // nights: 03-06 to 03-09 gives "共3晚", and 03-20 to 04-10 gives 21 nights.
        if (months <= 0) {
            return "共" + daysBetween(startDate, endDate) + "晚";
        }
        // Counts the days left after the last whole month. Calendar.add clamps to month ends, so
        // 2014-01-31 to 2014-02-28 gives 1 month and 0 days, "共1个月".
        int days = daysBetween(calendar.getTime(), endDate);
        return days == 0 ? "共" + months + "个月" : "共" + months + "个月" + days + "天";
    }
}
