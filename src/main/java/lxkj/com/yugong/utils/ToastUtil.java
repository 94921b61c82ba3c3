package lxkj.com.yugong.utils;

import android.widget.Toast;

import lxkj.com.yugong.App;

/**
 * Shows one toast at a time: a new text replaces the one on screen.
 */
public class ToastUtil {
    private static Toast toast;

    public static void show(String text) {
        cancel();
        toast = Toast.makeText(App.getInstance(), text, Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void cancel() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }
}
