package lxkj.com.yugong.utils;

import java.util.List;

/**
 * List checks.
 */
public class ListUtil {

    /**
     * True for null and for a list without items.
     */
    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }
}
