/*
 * Holds a day given as year, month and day plus a text label. It exposes a year-month key and the
 * day number.
 */
package com.obnotia.model;

public class MarkDate {
    int year, month, day;
    Long mark;
    String text;


    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public MarkDate(int year, int month, int day, String text) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.text = text;
        // year*100+month puts the month in the last two digits; for example, year 7 with month 12
        // gives 712.
        this.mark = Long.valueOf(year * 100 + month);
    }

    @Override
    public int hashCode() {
        return day;
    }

    public Long getYearAndMonth() {
        return mark;
    }

    public Integer getDay() {
        return day;
    }

    @Override
    public String toString() {
        return year + "\ufffd\ufffd" + month + "\ufffd\ufffd" + day + "\ufffd\ufffd";
    }
}
