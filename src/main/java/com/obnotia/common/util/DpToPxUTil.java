package com.obnotia.common.util;

import android.content.Context;

import com.obnotia.utils.Utils;

/**
 * dp 转 px，同 {@link Utils#dip2px(Context, float)}
 */
public class DpToPxUTil {

    public static int dip2px(Context context, float dpValue) {
        return Utils.dip2px(context, dpValue);
    }
}
