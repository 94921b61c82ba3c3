package lxkj.com.yugong.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;

import lxkj.com.yugong.R;

/**
 * Centre popup (shown through XPopup) with a title, a text and the buttons 取消 and 确定; either
 * button closes it and tells the callback which one was tapped.
 */
public class ConfirmTextView extends CenterPopupView {

    private String title;
    private String content;
    private int layoutId;
    private Callback callback;

    public interface Callback {
        void onConfirm();

        void onCancel();
    }

    /**
     * @param layoutId layout holding tv_title, tv_content, tv_cancel and tv_confirm
     */
    public ConfirmTextView(Context context, String title, String content, int layoutId, Callback callback) {
        super(context);
        this.title = title;
        this.content = content;
        this.layoutId = layoutId;
        this.callback = callback;
    }

    @Override
    protected int getImplLayoutId() {
        return layoutId;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        ((TextView) findViewById(R.id.tv_content)).setText(content);
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                callback.onCancel();
            }
        });
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                callback.onConfirm();
            }
        });
    }
}
