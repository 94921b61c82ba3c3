package lxkj.com.yugong.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * Picture grid of the feedback, report and publish forms: a GridView that shows all its rows
 * inside the scrolling form instead of scrolling by itself.
 */
public class FeedBackGridView extends GridView {

    public FeedBackGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The largest AT_MOST height makes the grid lay out every row at its full height.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
