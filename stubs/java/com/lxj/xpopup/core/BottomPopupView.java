package com.lxj.xpopup.core;

// Stand-in for the XPopup library (com.lxj.xpopup, not served by any registry): written from the app's calls.

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;

/**
 * A popup along the bottom edge of the screen, full width, on white.
 */
public class BottomPopupView extends BasePopupView {

    public BottomPopupView(Context context) {
        super(context);
        setBackgroundColor(Color.WHITE);
    }

    @Override
    protected int getPopupGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected int getPopupWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }
}
