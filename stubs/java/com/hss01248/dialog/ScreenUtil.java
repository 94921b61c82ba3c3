// Stand-in for the outside dialog library's screen helper (com.hss01248.dialog), written for this app.
package com.hss01248.dialog;

import android.app.Application;
import android.content.Context;
import android.view.WindowManager;

/**
 * Screen facts without a context at hand: the window manager of the running application.
 */
public class ScreenUtil {

    public static WindowManager getWindowManager() {
        return (WindowManager) application().getSystemService(Context.WINDOW_SERVICE);
    }

    /** The running application, as the framework's ActivityThread knows it. */
    private static Application application() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no running application", e);
        }
    }
}
