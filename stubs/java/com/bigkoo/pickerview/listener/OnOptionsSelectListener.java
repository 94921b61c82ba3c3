// Stand-in for the outside picker library (com.bigkoo.pickerview), written for this app.
package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * Told the positions chosen on the (up to three) wheels of an options picker when its confirm
 * button is tapped; a wheel that is not shown gives 0.
 */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
