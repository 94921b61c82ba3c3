/*
 * An AppCompat image view that drops its drawable whenever it leaves the window.
 */
package lxkj.com.yugong.view;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * 自定义Image View
 */

public class RecyclerImageView extends AppCompatImageView {
    public RecyclerImageView(Context context) {
        super(context);
    }

    public RecyclerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerImageView(Context context, AttributeSet attrs,
                             int defStyle) {
        super(context, attrs, defStyle);
    }


    /**
     * 脱离窗口时清除图片引用
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // After reattachment the view stays blank until an image is set again, since nothing
        // restores the cleared drawable.
        setImageDrawable(null);
    }

}
