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
 * The pull-down header of an {@link XRecyclerView}: it grows while the list is pulled down at its
 * top, tells whether letting go will refresh, and stays open with a spinner while refreshing. It
 * can also tell when the list was last refreshed.
 */
public class RefreshHeaderView extends LinearLayout {
    static final int STATE_NORMAL = 0;
    static final int STATE_RELEASE_TO_REFRESH = 1;
    static final int STATE_REFRESHING = 2;

    private final LoadingIndicatorView indicator;
    private final TextView statusText;
    private final TextView timeText;
    private final int openHeight;
    private int state = STATE_NORMAL;
    private boolean refreshTimeVisible;
    private long lastRefreshTime;

    RefreshHeaderView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        openHeight = (int) (60 * density);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        indicator = new LoadingIndicatorView(context);
        addView(indicator);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setGravity(Gravity.CENTER_HORIZONTAL);
        texts.setPadding((int) (10 * density), 0, 0, 0);
        statusText = new TextView(context);
        statusText.setTextColor(Color.GRAY);
        timeText = new TextView(context);
        timeText.setTextColor(Color.GRAY);
        timeText.setTextSize(12);
        texts.addView(statusText);
        texts.addView(timeText);
        addView(texts);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        setState(STATE_NORMAL);
    }

    /** Shows, under the status, how long ago the list was last refreshed. */
    public void setRefreshTimeVisible(boolean show) {
        refreshTimeVisible = show;
        updateTimeText();
    }

    void setProgressStyle(int style) {
        indicator.setStyle(style);
    }

    int getState() {
        return state;
    }

    int getVisibleHeight() {
        ViewGroup.LayoutParams lp = getLayoutParams();
        return lp == null ? 0 : lp.height;
    }

    private void setVisibleHeight(int height) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        lp.height = Math.max(0, height);
        setLayoutParams(lp);
    }

    void setState(int newState) {
        state = newState;
        indicator.setVisibility(newState == STATE_REFRESHING ? View.VISIBLE : View.INVISIBLE);
        if (newState == STATE_REFRESHING) {
            statusText.setText("正在刷新...");
        } else if (newState == STATE_RELEASE_TO_REFRESH) {
            statusText.setText("释放立即刷新");
        } else {
            statusText.setText("下拉刷新");
        }
        updateTimeText();
    }

    /** Follows a pull of {@code delta} pixels (negative when pushed back up). */
    void onMove(float delta) {
        if (getVisibleHeight() > 0 || delta > 0) {
            setVisibleHeight(getVisibleHeight() + (int) delta);
            if (state != STATE_REFRESHING) {
                setState(getVisibleHeight() > openHeight ? STATE_RELEASE_TO_REFRESH : STATE_NORMAL);
            }
        }
    }

    /** The finger left: returns true when this starts a refresh. */
    boolean releaseAction() {
        boolean starts = false;
        if (getVisibleHeight() > openHeight && state != STATE_REFRESHING) {
            setState(STATE_REFRESHING);
            starts = true;
        }
        setVisibleHeight(state == STATE_REFRESHING ? openHeight : 0);
        return starts;
    }

    /** Opens the header with its spinner, as when a refresh starts without a pull. */
    void startRefreshing() {
        setState(STATE_REFRESHING);
        setVisibleHeight(openHeight);
    }

    void refreshComplete() {
        lastRefreshTime = System.currentTimeMillis();
        setState(STATE_NORMAL);
        setVisibleHeight(0);
    }

    private void updateTimeText() {
        if (!refreshTimeVisible || lastRefreshTime == 0) {
            timeText.setVisibility(View.GONE);
            return;
        }
        long seconds = (System.currentTimeMillis() - lastRefreshTime) / 1000;
        String ago;
        if (seconds < 60) {
            ago = "刚刚";
        } else if (seconds < 3600) {
            ago = seconds / 60 + "分钟前";
        } else if (seconds < 86400) {
            ago = seconds / 3600 + "小时前";
        } else {
            ago = seconds / 86400 + "天前";
        }
        timeText.setText("上次更新时间：" + ago);
        timeText.setVisibility(View.VISIBLE);
    }
}
