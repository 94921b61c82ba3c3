package com.lxj.xpopup.enums;

// Stand-in for the XPopup library (com.lxj.xpopup, not served by any registry): written from the app's calls.

/**
 * Where a popup without an anchor view is placed; AttachView places it at the anchor.
 */
public enum PopupType {
    Center,
    Bottom,
    AttachView
}
