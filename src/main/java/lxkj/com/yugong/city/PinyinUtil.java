package lxkj.com.yugong.city;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Pinyin helper for the city list: gives the capital letter a name is filed under.
 */
public class PinyinUtil {

    private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();
    /** First characters with several readings whose place-name reading pinyin4j's word list lacks. */
    private static final String PLACE_FIRST_CHARS = "长";
    private static final String PLACE_LETTERS = "C";

    static {
        FORMAT.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        FORMAT.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    /**
     * First letter of the name's pinyin, "A" to "Z" (e.g. "郑州市" gives "Z"); "#" for an empty
     * name or one that starts with neither a Chinese character nor a Latin letter. The whole name
     * is converted so that pinyin4j's word list picks the reading of a first character with
     * several (e.g. "重庆市" gives "C"); where the list has no word for the name, PLACE_FIRST_CHARS
     * gives the character's letter in place names ("长沙市" and "长治市" give "C").
     */
    public static String getFirstLetter(String name) {
        if (name == null || name.trim().length() == 0) {
            return "#";
        }
        int place = PLACE_FIRST_CHARS.indexOf(name.trim().charAt(0));
        if (place >= 0) {
            return String.valueOf(PLACE_LETTERS.charAt(place));
        }
        String pinyin;
        try {
            pinyin = PinyinHelper.toHanYuPinyinString(name.trim(), FORMAT, "", true);
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            return "#";
        }
        if (pinyin == null || pinyin.length() == 0) {
            return "#";
        }
        char c = Character.toUpperCase(pinyin.charAt(0));
        if (c >= 'A' && c <= 'Z') {
            return String.valueOf(c);
        }
        return "#";
    }
}
