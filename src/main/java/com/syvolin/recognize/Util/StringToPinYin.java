package com.syvolin.recognize.Util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class StringToPinYin {
    // pinyin4j marks the third tone with a breve (ă); pinyin writes it with a caron (ǎ).
    private static final String BREVES = "ăĕĭŏŭ";
    private static final String CARONS = "ǎěǐǒǔ";

    /**
     * Gives the pinyin of each Chinese character with its tone mark, syllables apart by spaces;
     * other characters are kept.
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
            // A syllable stands apart from the letters and digits beside it, not from punctuation.
            if ((syllable || (afterSyllable && Character.isLetterOrDigit(c)))
                    && result.length() > 0 && Character.isLetterOrDigit(result.charAt(result.length() - 1))) {
                result.append(' ');
            }
            if (syllable) {
                String pinyin = pinyins[0];
                for (int i = 0; i < BREVES.length(); i++) {
                    pinyin = pinyin.replace(BREVES.charAt(i), CARONS.charAt(i));
                }
                result.append(pinyin);
            } else {
                result.append(c);
            }
            afterSyllable = syllable;
        }
        return result.toString();
    }
}
