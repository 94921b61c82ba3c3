// Stand-in for the outside PagerBottomTabStrip library (me.majiajie.pagerbottomtabstrip), written for this app.
package me.majiajie.pagerbottomtabstrip.item;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * One tab of a {@link me.majiajie.pagerbottomtabstrip.PageNavigationView}; the app's tab views
 * extend it and show whether they are the chosen one.
 */
public abstract class BaseTabItem extends FrameLayout {

    public BaseTabItem(Context context) {
        super(context);
    }

    /** Called with true on the tab that becomes chosen and with false on the others. */
    public abstract void setChecked(boolean checked);
}
