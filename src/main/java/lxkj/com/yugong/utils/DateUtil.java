package lxkj.com.yugong.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the screens show them.
 */
public class DateUtil {

    /**
     * Formats a time in milliseconds with a pattern such as "yyyy-MM-dd".
     */
    public static String formatDate(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /**
     * The current year.
     */
    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }
}
