// Stand-in for the outside picker library (com.bigkoo.pickerview), written for this app.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/** Told the date and time chosen in a time picker when its confirm button is tapped. */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
