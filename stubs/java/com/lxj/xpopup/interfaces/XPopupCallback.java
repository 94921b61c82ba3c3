package com.lxj.xpopup.interfaces;

// Stand-in for the XPopup library (com.lxj.xpopup, not served by any registry): written from the app's calls.

/**
 * Life of one popup: built once, then shown and dismissed; the back key is offered first.
 */
public interface XPopupCallback {
    /** the popup's content was built (once, before its first showing) */
    void onCreated();

    void onShow();

    void onDismiss();

    /** @return true when the back key was handled here and the popup must stay */
    boolean onBackPressed();
}
