// Stand-in for the outside XTabLayout library (com.androidkun.xtablayout), written for this app.
package com.androidkun.xtablayout;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;

/**
 * A row of tabs bound to a ViewPager: {@code setupWithViewPager} makes one tab per page title,
 * and tapping a tab or swiping a page keeps both in step. {@code setTabMode} takes
 * {@link #MODE_FIXED} (tabs share the width) or {@link #MODE_SCROLLABLE}. The support library's
 * TabLayout does all of this.
 */
public class XTabLayout extends TabLayout {

    public XTabLayout(Context context) {
        super(context);
    }

    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
