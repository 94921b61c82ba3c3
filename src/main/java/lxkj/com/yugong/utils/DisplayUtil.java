package lxkj.com.yugong.utils;

import android.content.Context;

/**
 * Converts sizes by the screen's density.
 */
public class DisplayUtil {

    /**
     * Pixels for a size in dp, rounded.
     */
    public static int dip2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
