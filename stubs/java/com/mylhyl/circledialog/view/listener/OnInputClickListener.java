package com.mylhyl.circledialog.view.listener;

// Stand-in for the CircleDialog library (com.mylhyl.circledialog, not served by any registry): written from the app's calls.

import android.view.View;

/**
 * The confirm button of an input dialog was pressed with this text.
 */
public interface OnInputClickListener {
    void onClick(String text, View v);
}
