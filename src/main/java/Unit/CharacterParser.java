/*
 * Builds a sort key by replacing each Han character with the lowercase first letter of its ICU
 * pinyin transliteration, so "中文A" becomes "zwA"; all other characters pass through unchanged.
 */
package Unit;

import android.icu.text.Transliterator;

/*汉字转换成拼音首字母, 用于排序*/
public class CharacterParser {
    /*Android 自带 ICU 的汉字转拼音, 再去掉声调*/
    private static Transliterator transliterator;

    public CharacterParser() {
    }

    /*每个汉字取拼音的首字母 (小写), 其他字符原样保留; null 返回 ""*/
    public String getAllFirstLetter(String chs) {
        if (chs == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        // Steps by code point so that characters outside the BMP are copied whole rather than
        // split into surrogate halves.
        for (int i = 0; i < chs.length(); ) {
            int cp = chs.codePointAt(i);
            String ch = new String(Character.toChars(cp));
            if (Character.UnicodeScript.of(cp) == Character.UnicodeScript.HAN) {
                String py = toLatin(ch);
                // Falls back to the original character when the transliteration does not start
                // with an ASCII letter.
                if (py.length() > 0 && Character.isLetter(py.charAt(0)) && py.charAt(0) < 128) {
                    sb.append(Character.toLowerCase(py.charAt(0)));
                } else {
                    sb.append(ch);
                }
            } else {
                sb.append(ch);
            }
            i += Character.charCount(cp);
        }
        return sb.toString();
    }

    /**
     * Synchronized because the single static transliterator is created lazily and shared by all
     * instances.
     */
    private static synchronized String toLatin(String ch) {
        if (transliterator == null) {
            transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
        }
        return transliterator.transliterate(ch).trim();
    }
}
