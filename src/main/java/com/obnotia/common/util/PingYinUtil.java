package com.obnotia.common.util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音（pinyin4j），用于城市名排序和首字母索引
 */
public class PingYinUtil {

    /**
     * Place names whose reading pinyin4j's word list lacks, so that its first reading of a
     * character (长 zhang, 朝 zhao, 单 dan) would sort them under the wrong letter.
     */
    private static final String[][] PLACE_WORDS = {
            {"长沙", "changsha"}, {"长治", "changzhi"}, {"长葛", "changge"}, {"长汀", "changting"},
            {"朝阳", "chaoyang"}, {"单县", "shanxian"}, {"莎车", "shache"},
    };

    /**
     * 小写、无声调、ü 写作 v，其他字符原样保留，比如 "重庆" 得到 "chongqing"，"长沙" 得到 "changsha"
     * (pinyin4j's word list, plus {@link #PLACE_WORDS}, picks the reading of place names).
     *
     * @return "" for null
     */
    public static String getPingYin(String chinese) {
        if (chinese == null) {
            return "";
        }
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
        for (String[] word : PLACE_WORDS) {
            chinese = chinese.replace(word[0], word[1]);
        }
        try {
            // Non-Chinese characters, such as the readings put in above, are kept as they are.
            return PinyinHelper.toHanYuPinyinString(chinese, format, "", true);
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            // Only tone marks combined with "v" are a bad combination; this format has neither.
            throw new IllegalStateException(e);
        }
    }
}
