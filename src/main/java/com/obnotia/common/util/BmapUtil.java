/*
 * Delegates to BitmapUtil.bmToByteArray with false, so the bitmap stays with the caller to use or
 * recycle.
 */
package com.obnotia.common.util;

import android.graphics.Bitmap;

import com.obnotia.utils.BitmapUtil;

/**
 * 图片转 byte 数组（PNG），同 {@link BitmapUtil#bmToByteArray(Bitmap, boolean)}，不回收图片
 */
public class BmapUtil {

    public static byte[] Bitmap2Bytes(Bitmap bitmap) {
        return BitmapUtil.bmToByteArray(bitmap, false);
    }
}
