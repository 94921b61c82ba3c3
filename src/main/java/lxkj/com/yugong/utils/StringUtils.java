package lxkj.com.yugong.utils;

import java.util.regex.Pattern;

/**
 * Checks of Chinese mobile numbers: 11 digits, starting with 1 and then 3 to 9.
 */
public class StringUtils {

    private static final Pattern MOBILE = Pattern.compile("1[3-9]\\d{9}");
    /** A mobile number inside a text: not glued to further digits on either side. */
    private static final Pattern MOBILE_IN_TEXT = Pattern.compile("(?<!\\d)1[3-9]\\d{9}(?!\\d)");

    /**
     * True when the whole text is a mobile number.
     */
    public static boolean isMobile(String text) {
        return text != null && MOBILE.matcher(text).matches();
    }

    /**
     * True when a mobile number stands anywhere in the text.
     */
    public static boolean isContainMobile(String text) {
        return text != null && MOBILE_IN_TEXT.matcher(text).find();
    }
}
