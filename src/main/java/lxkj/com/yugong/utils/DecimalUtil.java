package lxkj.com.yugong.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

/**
 * Exact decimal sums and products of amounts given as text.
 */
public class DecimalUtil {

    /**
     * The sum of two numbers, e.g. "40" + "60" = "100".
     */
    public static String add(String a, String b) {
        return new BigDecimal(a).add(new BigDecimal(b)).toPlainString();
    }

    /**
     * The sum of all numbers of the list.
     */
    public static String add(List<String> numbers) {
        BigDecimal sum = BigDecimal.ZERO;
        for (String number : numbers) {
            sum = sum.add(new BigDecimal(number));
        }
        return sum.toPlainString();
    }

    /**
     * The product of two numbers rounded half up to scale decimals, e.g. "80" x "0.25" with
     * scale 2 = "20.00".
     */
    public static String multiplyWithScale(String a, String b, int scale) {
        return new BigDecimal(a).multiply(new BigDecimal(b)).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }
}
