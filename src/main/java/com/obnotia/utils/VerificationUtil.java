/*
 * Checks whether a string is a phone number of exactly 11 ASCII digits beginning with 1.
 */
package com.obnotia.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 用途：  验证工具类
 */
public class VerificationUtil {
    private static final String PATTERN_PHONE = "^1[0-9]{10}$";

    public static boolean isValidPhone(String phone) {
        return VerificationUtil.isValidByPattern(phone, PATTERN_PHONE);
    }

    private static boolean isValidByPattern(String input, String pattern) {
        Pattern compiledPattern = Pattern.compile(pattern);
        Matcher matcher = compiledPattern.matcher(input);
        // With the ^ and $ anchors, find covers the whole input: "13800000000" passes, and ten
        // digits fail.
        return matcher.find();
    }

}
