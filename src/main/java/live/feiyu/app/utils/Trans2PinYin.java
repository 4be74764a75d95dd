/*
 * trans2PinYin walks the text char by char; each char passing isChinese goes through firstLetter,
 * which encodes it as GB2312, turns its two bytes into an area-position code and finds the
 * LETTER_START range holding it.
 */
package live.feiyu.app.utils;

import java.nio.charset.Charset;

/**
 * 汉字转拼音首字母，供品牌列表按字母分组。
 * GB2312 一级汉字按拼音排序，每个字母的第一个字的区位码就是分界
 */
public class Trans2PinYin {
    /** 各字母第一个字（啊 芭 擦 …… 匝）的区位码，最后一个是一级汉字的结尾（座 5589）之后 */
    private static final int[] LETTER_START = {1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787, 3106, 3212,
            3472, 3635, 3722, 3730, 3858, 4027, 4086, 4390, 4558, 4684, 4925, 5249, 5590};
    /** 没有以 i、u、v 开头的拼音 */
    private static final char[] LETTERS = "abcdefghjklmnopqrstwxyz".toCharArray();
    private static final Charset GB2312 = Charset.forName("GB2312");

    /**
     * 常用汉字（CJK 统一汉字 4E00～9FA5）
     */
    public static boolean isChinese(char c) {
        return c >= '\u4e00' && c <= '\u9fa5';
    }

    /**
     * 每个汉字换成它拼音的首字母（小写），其他字符不变，如 "爱马仕" → "ams"、"LV路易" → "LVly"。
     * GB2312 二级汉字（生僻字，按部首排序）查不出字母，保持原字
     */
    public static String trans2PinYin(String text) {
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            sb.append(isChinese(c) ? firstLetter(c) : c);
        }
        return sb.toString();
    }

    private static char firstLetter(char c) {
        byte[] bytes = String.valueOf(c).getBytes(GB2312);
        // Chars GB2312 cannot hold in two bytes are kept unchanged.
        if (bytes.length != 2) {
            return c;
        }
        // Each byte minus 160 gives area and position, so the code is area*100+position, e.g. area
        // 16 position 1 gives 1601, the first 'a'.
        int code = ((bytes[0] & 0xff) - 160) * 100 + (bytes[1] & 0xff) - 160;
        for (int i = 0; i < LETTERS.length; i++) {
            // i+1 stays in range because LETTER_START has one more entry than LETTERS; codes
            // outside 1601..5589 match nothing.
            if (code >= LETTER_START[i] && code < LETTER_START[i + 1]) {
                return LETTERS[i];
            }
        }
        return c;
    }
}
