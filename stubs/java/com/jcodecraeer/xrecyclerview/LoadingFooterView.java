// Stand-in for the outside XRecyclerView library (com.jcodecraeer.xrecyclerview), written for this app.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The last row of an {@link XRecyclerView}: a spinner while the next page loads, a note when
 * there is nothing more, and nothing in between.
 */
class LoadingFooterView extends LinearLayout {
    static final int STATE_COMPLETE = 0;
    static final int STATE_LOADING = 1;
    static final int STATE_NOMORE = 2;

    private final LoadingIndicatorView indicator;
    private final TextView text;
    private final int padding;

    LoadingFooterView(Context context) {
        super(context);
        padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        indicator = new LoadingIndicatorView(context);
        addView(indicator);
        text = new TextView(context);
        text.setTextColor(Color.GRAY);
        text.setPadding(padding, 0, 0, 0);
        addView(text);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setState(STATE_COMPLETE);
    }

    void setProgressStyle(int style) {
        indicator.setStyle(style);
    }

    void setState(int state) {
        if (state == STATE_COMPLETE) {
            // Keeps the row in the list but takes no room.
            indicator.setVisibility(View.GONE);
            text.setVisibility(View.GONE);
            setPadding(0, 0, 0, 0);
            return;
        }
        setPadding(0, padding, 0, padding);
        text.setVisibility(View.VISIBLE);
        if (state == STATE_LOADING) {
            indicator.setVisibility(View.VISIBLE);
            text.setText("正在加载...");
        } else {
            indicator.setVisibility(View.GONE);
            text.setText("没有更多了");
        }
    }
}
