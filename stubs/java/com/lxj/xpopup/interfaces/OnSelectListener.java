package com.lxj.xpopup.interfaces;

// Stand-in for the XPopup library (com.lxj.xpopup, not served by any registry): written from the app's calls.

/**
 * The item picked in a list popup (XPopup.Builder.asAttachList).
 */
public interface OnSelectListener {
    void onSelect(int position, String text);
}
