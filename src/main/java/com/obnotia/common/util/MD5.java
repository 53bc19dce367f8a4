/*
 * Delegates MD5 hashing of the given text to Utils.calcMD5 and passes its NoSuchAlgorithmException
 * on to the caller.
 */
package com.obnotia.common.util;

import com.obnotia.utils.Utils;

import java.security.NoSuchAlgorithmException;

/**
 * MD5 摘要，同 {@link Utils#calcMD5(String)}：32 位小写十六进制
 */
public class MD5 {

    public static String MD5Encode(String text) throws NoSuchAlgorithmException {
        return Utils.calcMD5(text);
    }
}
