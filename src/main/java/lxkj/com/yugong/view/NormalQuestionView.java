package lxkj.com.yugong.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;

import lxkj.com.yugong.R;

/**
 * Centre popup (shown through XPopup) with one common question and its answer; 知道了 closes it.
 */
public class NormalQuestionView extends CenterPopupView {

    private String title;
    private String content;
    private int layoutId;

    /**
     * @param layoutId layout holding tv_title, tv_content and tv_confirm
     */
    public NormalQuestionView(Context context, String title, String content, int layoutId) {
        super(context);
        this.title = title;
        this.content = content;
        this.layoutId = layoutId;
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
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
