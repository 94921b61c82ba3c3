package com.lxj.xpopup.enums;

// Stand-in for the XPopup library (com.lxj.xpopup, not served by any registry): written from the app's calls.

/**
 * Which side of the anchor view (XPopup.Builder.atView) an attached popup opens on.
 */
public enum PopupPosition {
    Top,
    Bottom
}
