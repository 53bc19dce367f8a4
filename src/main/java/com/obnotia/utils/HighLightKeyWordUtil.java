/*
 * Colors every literal occurrence of a keyword inside a SpannableStringBuilder in place, reusing
 * the color of the given span.
 */
package com.obnotia.utils;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Description:  高亮显示文本中的关键字部分，输出SpannableString
 */
public class HighLightKeyWordUtil {

    public static void getHighLightKeyWord(SpannableStringBuilder spanBuilder,
                                           ForegroundColorSpan spanColor,
                                           String string){

        if(TextUtils.isEmpty(string)) return;

        // The keyword is quoted so regex characters in it match literally: "a.b" does not match
        // "axb".
        Pattern pattern = Pattern.compile(Pattern.quote(string));
        Matcher matcher = pattern.matcher(spanBuilder);
        // Matches do not overlap: "aa" in "aaa" colors only the first two characters.
        while(matcher.find()){
            // 每处匹配使用独立的span，同一span对象重复设置只会保留最后一处
            spanBuilder.setSpan(new ForegroundColorSpan(spanColor.getForegroundColor()),
                    matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

    }
}
