package com.syvolin.recognize.Util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class StringToPinYin {
    /**
     * Gives the pinyin of each Chinese character with its tone mark, syllables apart by spaces;
     * other characters are kept as they are.
     */
    public static String toPinYin(String text) {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setToneType(HanyuPinyinToneType.WITH_TONE_MARK);
        format.setVCharType(HanyuPinyinVCharType.WITH_U_UNICODE);
        StringBuilder result = new StringBuilder();
        boolean afterSyllable = false;
        for (char c : text.toCharArray()) {
            String[] pinyins;
            try {
                pinyins = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                throw new IllegalStateException(e);
            }
            boolean syllable = pinyins != null && pinyins.length > 0;
            if ((syllable || afterSyllable) && result.length() > 0 && c != ' ' && result.charAt(result.length() - 1) != ' ') {
                result.append(' ');
            }
            result.append(syllable ? pinyins[0] : String.valueOf(c));
            afterSyllable = syllable;
        }
        return result.toString();
    }
}
