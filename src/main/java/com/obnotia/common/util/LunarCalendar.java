package com.obnotia.common.util;

/**
 * 日历表用的节日：公历节日、清明，以及农历节日（春节、元宵、端午、七夕、中秋、重阳、腊八、除夕）。
 * Lunar dates come from a compact table of the lunar years 1900 ~ 2100; outside that range only
 * the solar holidays are known.
 */
public class LunarCalendar {

    /**
     * One entry per lunar year from 1900: bits 0-3 the leap month (0 for none), bits 4-15 the
     * months 12 down to 1 (bit set: 30 days, else 29), bit 16 the length of the leap month.
     */
    private static final int[] LUNAR_INFO = {
            0x04bd8, 0x04ae0, 0x0a570, 0x054d5, 0x0d260, 0x0d950, 0x16554, 0x056a0, 0x09ad0, 0x055d2, // 1900
            0x04ae0, 0x0a5b6, 0x0a4d0, 0x0d250, 0x1d255, 0x0b540, 0x0d6a0, 0x0ada2, 0x095b0, 0x14977, // 1910
            0x04970, 0x0a4b0, 0x0b4b5, 0x06a50, 0x06d40, 0x1ab54, 0x02b60, 0x09570, 0x052f2, 0x04970, // 1920
            0x06566, 0x0d4a0, 0x0ea50, 0x06e95, 0x05ad0, 0x02b60, 0x186e3, 0x092e0, 0x1c8d7, 0x0c950, // 1930
            0x0d4a0, 0x1d8a6, 0x0b550, 0x056a0, 0x1a5b4, 0x025d0, 0x092d0, 0x0d2b2, 0x0a950, 0x0b557, // 1940
            0x06ca0, 0x0b550, 0x15355, 0x04da0, 0x0a5b0, 0x14573, 0x052b0, 0x0a9a8, 0x0e950, 0x06aa0, // 1950
            0x0aea6, 0x0ab50, 0x04b60, 0x0aae4, 0x0a570, 0x05260, 0x0f263, 0x0d950, 0x05b57, 0x056a0, // 1960
            0x096d0, 0x04dd5, 0x04ad0, 0x0a4d0, 0x0d4d4, 0x0d250, 0x0d558, 0x0b540, 0x0b6a0, 0x195a6, // 1970
            0x095b0, 0x049b0, 0x0a974, 0x0a4b0, 0x0b27a, 0x06a50, 0x06d40, 0x0af46, 0x0ab60, 0x09570, // 1980
            0x04af5, 0x04970, 0x064b0, 0x074a3, 0x0ea50, 0x06b58, 0x05ac0, 0x0ab60, 0x096d5, 0x092e0, // 1990
            0x0c960, 0x0d954, 0x0d4a0, 0x0da50, 0x07552, 0x056a0, 0x0abb7, 0x025d0, 0x092d0, 0x0cab5, // 2000
            0x0a950, 0x0b4a0, 0x0baa4, 0x0ad50, 0x055d9, 0x04ba0, 0x0a5b0, 0x15176, 0x052b0, 0x0a930, // 2010
            0x07954, 0x06aa0, 0x0ad50, 0x05b52, 0x04b60, 0x0a6e6, 0x0a4e0, 0x0d260, 0x0ea65, 0x0d530, // 2020
            0x05aa0, 0x076a3, 0x096d0, 0x04afb, 0x04ad0, 0x0a4d0, 0x1d0b6, 0x0d250, 0x0d520, 0x0dd45, // 2030
            0x0b5a0, 0x056d0, 0x055b2, 0x049b0, 0x0a577, 0x0a4b0, 0x0aa50, 0x1b255, 0x06d20, 0x0ada0, // 2040
            0x14b63, 0x09370, 0x049f8, 0x04970, 0x064b0, 0x168a6, 0x0ea50, 0x06b20, 0x1a6c4, 0x0aae0, // 2050
            0x0a2e0, 0x0d2e3, 0x0c960, 0x0d557, 0x0d4a0, 0x0da50, 0x05d55, 0x056a0, 0x0a6d0, 0x055d4, // 2060
            0x052d0, 0x0a9b8, 0x0a950, 0x0b4a0, 0x0b6a6, 0x0ad50, 0x055a0, 0x0aba4, 0x0a5b0, 0x052b0, // 2070
            0x0b273, 0x06930, 0x07337, 0x06aa0, 0x0ad50, 0x14b55, 0x04b60, 0x0a570, 0x054e4, 0x0d160, // 2080
            0x0e968, 0x0d520, 0x0daa0, 0x16aa6, 0x056d0, 0x04ae0, 0x0a9d4, 0x0a2d0, 0x0d150, 0x0f252, // 2090
            0x0d520                                                                                    // 2100
    };
    private static final int FIRST_YEAR = 1900;
    /** Days from 1970-01-01 to 1900-01-31, the first day of lunar year 1900. */
    private static final long FIRST_EPOCH_DAY = -25537;

    /**
     * 某天的节日名，没有节日时为 null。
     * Solar holidays come before lunar ones, e.g. 2017-10-04 (中秋节 and within 国庆) gives
     * "中秋节" because only 10-01 is 国庆节.
     *
     * @param month        1 ~ 12
     * @param withLunarDay the callers pass false: no lunar day names
     */
    public String getHolidayDate(int year, int month, int day, boolean withLunarDay) {
        String holiday = getSolarHoliday(year, month, day);
        if (holiday != null) {
            return holiday;
        }
        int[] lunar = toLunar(epochDay(year, month, day));
        if (lunar == null) {
            return null;
        }
        holiday = getLunarHoliday(lunar);
        if (holiday == null) {
            // 除夕: the last day of the year, i.e. the day before 正月初一.
            int[] next = toLunar(epochDay(year, month, day) + 1);
            if (next != null && next[1] == 1 && next[2] == 1 && next[3] == 0) {
                holiday = "除夕";
            }
        }
        return holiday;
    }

    private static String getSolarHoliday(int year, int month, int day) {
        switch (month * 100 + day) {
            case 101: return "元旦";
            case 214: return "情人节";
            case 308: return "妇女节";
            case 312: return "植树节";
            case 401: return "愚人节";
            case 501: return "劳动节";
            case 504: return "青年节";
            case 601: return "儿童节";
            case 701: return "建党节";
            case 801: return "建军节";
            case 910: return "教师节";
            case 1001: return "国庆节";
            case 1224: return "平安夜";
            case 1225: return "圣诞节";
            default:
                break;
        }
        if (month == 4 && day == qingmingDay(year)) {
            return "清明";
        }
        return null;
    }

    /**
     * 清明 in April by the usual [Y*D+C]-L rule (Y the last two digits of the year), valid for
     * 1901 ~ 2099; other years give 0.
     */
    private static int qingmingDay(int year) {
        if (year <= 1900 || year >= 2100) {
            return 0;
        }
        int y = year % 100;
        double c = year < 2000 ? 5.59 : 4.81;
        return (int) (y * 0.2422 + c) - y / 4;
    }

    /**
     * @param lunar {year, month, day, isLeapMonth (1/0)}
     */
    private static String getLunarHoliday(int[] lunar) {
        if (lunar[3] != 0) {
            return null;
        }
        switch (lunar[1] * 100 + lunar[2]) {
            case 101: return "春节";
            case 115: return "元宵节";
            case 505: return "端午节";
            case 707: return "七夕";
            case 815: return "中秋节";
            case 909: return "重阳节";
            case 1208: return "腊八节";
            default: return null;
        }
    }

    /**
     * Days since 1970-01-01 of a proleptic Gregorian date (month 1 ~ 12).
     */
    private static long epochDay(int year, int month, int day) {
        // Counts from March so the leap day falls at the end of the shifted year.
        long y = month <= 2 ? year - 1 : year;
        long era = (y >= 0 ? y : y - 399) / 400;
        long yoe = y - era * 400;
        long mp = (month + 9) % 12;
        long doy = (153 * mp + 2) / 5 + day - 1;
        long doe = yoe * 365 + yoe / 4 - yoe / 100 + doy;
        return era * 146097 + doe - 719468;
    }

    /**
     * @return {lunar year, month 1 ~ 12, day 1 ~ 30, 1 if in the leap month else 0}, or null
     * outside the table
     */
    private static int[] toLunar(long epochDay) {
        long offset = epochDay - FIRST_EPOCH_DAY;
        if (offset < 0) {
            return null;
        }
        int year = FIRST_YEAR;
        int index = 0;
        while (index < LUNAR_INFO.length) {
            int days = yearDays(LUNAR_INFO[index]);
            if (offset < days) {
                break;
            }
            offset -= days;
            index++;
            year++;
        }
        if (index >= LUNAR_INFO.length) {
            return null;
        }
        int info = LUNAR_INFO[index];
        int leapMonth = info & 0xf;
        for (int month = 1; month <= 12; month++) {
            int days = monthDays(info, month);
            if (offset < days) {
                return new int[]{year, month, (int) offset + 1, 0};
            }
            offset -= days;
            if (month == leapMonth) {
                days = leapDays(info);
                if (offset < days) {
                    return new int[]{year, month, (int) offset + 1, 1};
                }
                offset -= days;
            }
        }
        return null;
    }

    private static int monthDays(int info, int month) {
        return (info & (0x10000 >> month)) != 0 ? 30 : 29;
    }

    private static int leapDays(int info) {
        if ((info & 0xf) == 0) {
            return 0;
        }
        return (info & 0x10000) != 0 ? 30 : 29;
    }

    private static int yearDays(int info) {
        int days = leapDays(info);
        for (int month = 1; month <= 12; month++) {
            days += monthDays(info, month);
        }
        return days;
    }
}
