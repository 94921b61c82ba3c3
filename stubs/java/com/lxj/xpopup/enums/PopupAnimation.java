package com.lxj.xpopup.enums;

// Stand-in for the XPopup library (com.lxj.xpopup, not served by any registry): written from the app's calls.

/**
 * How a popup enters the screen.
 */
public enum PopupAnimation {
    /** grows from the middle while fading in */
    ScaleAlphaFromCenter,
    /** slides down a little from above while fading in */
    ScrollAlphaFromTop
}
