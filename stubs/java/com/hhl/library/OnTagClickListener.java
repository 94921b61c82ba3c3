// Stand-in for the outside FlowTagLayout library (com.hhl.library), written for this app.
package com.hhl.library;

import android.view.View;

/** Told which tag of a {@link FlowTagLayout} was tapped. */
public interface OnTagClickListener {
    void onItemClick(FlowTagLayout parent, View view, int position);
}
