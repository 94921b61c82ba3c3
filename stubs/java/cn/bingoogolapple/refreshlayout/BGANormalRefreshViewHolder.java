// Stand-in for the outside BGARefreshLayout library (cn.bingoogolapple.refreshlayout), written for this app.
package cn.bingoogolapple.refreshlayout;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The plain look of a {@link BGARefreshLayout}: a header that says what letting go will do and a
 * footer with a spinner while more is loading. Load-more is offered only when asked for.
 */
public class BGANormalRefreshViewHolder {
    private final boolean loadingMoreEnabled;
    private final LinearLayout header;
    private final TextView headerText;
    private final ProgressBar headerSpinner;
    private final LinearLayout footer;

    public BGANormalRefreshViewHolder(Context context, boolean isLoadingMoreEnabled) {
        loadingMoreEnabled = isLoadingMoreEnabled;
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);

        header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER);
        headerSpinner = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        header.addView(headerSpinner);
        headerText = new TextView(context);
        headerText.setTextColor(Color.GRAY);
        headerText.setPadding(pad, 0, 0, 0);
        header.addView(headerText);
        setHeaderState(BGARefreshLayout.STATE_IDLE);

        footer = new LinearLayout(context);
        footer.setGravity(Gravity.CENTER);
        footer.setPadding(0, pad, 0, pad);
        footer.addView(new ProgressBar(context, null, android.R.attr.progressBarStyleSmall));
        TextView footerText = new TextView(context);
        footerText.setTextColor(Color.GRAY);
        footerText.setPadding(pad, 0, 0, 0);
        footerText.setText("加载中...");
        footer.addView(footerText);
        footer.setVisibility(View.GONE);
    }

    boolean isLoadingMoreEnabled() {
        return loadingMoreEnabled;
    }

    View getRefreshHeaderView() {
        return header;
    }

    View getLoadMoreFooterView() {
        return footer;
    }

    void setHeaderState(int state) {
        // Only the text marks the pulling and release states in this stub; BGARefreshLayout's own
        // normal holder also shows an arrow that turns as the header is pulled.
        headerSpinner.setVisibility(state == BGARefreshLayout.STATE_REFRESHING ? View.VISIBLE : View.GONE);
        if (state == BGARefreshLayout.STATE_REFRESHING) {
            headerText.setText("加载中...");
        } else if (state == BGARefreshLayout.STATE_RELEASE) {
            headerText.setText("释放更新");
        } else {
            headerText.setText("下拉刷新");
        }
    }
}
