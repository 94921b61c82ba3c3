package com.lxj.xpopup.core;

// Stand-in for the XPopup library (com.lxj.xpopup, not served by any registry): written from the app's calls.

import android.view.View;

import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.enums.PopupType;
import com.lxj.xpopup.interfaces.XPopupCallback;

/**
 * The settings XPopup.Builder gathers for one popup.
 */
public class PopupInfo {
    public boolean hasStatusBarShadow = false;
    public boolean dismissOnTouchOutside = true;
    public boolean dismissOnBackPressed = true;
    public boolean hasShadowBg = true;
    public PopupAnimation popupAnimation;
    public PopupType popupType;
    public PopupPosition popupPosition = PopupPosition.Bottom;
    public View atView;
    public XPopupCallback xPopupCallback;
}
