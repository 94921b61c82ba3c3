/*
 * Builds a centred, dimmed notice dialog entirely in its constructor: it styles the window, sets
 * the layout, sizes the window, fills tvContent with the caller's text and makes the confirm view
 * dismiss. A caller needs only show().
 */
package lxkj.com.yugong.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import lxkj.com.yugong.R;

/**
 * Notice dialog: 温馨提示, the given text and one button, 我知道了, that closes it.
 */
public class CustomHintDialog extends Dialog {

    public CustomHintDialog(Context context, String content) {
        super(context, R.style.Theme_dialog);
        getWindow().setGravity(Gravity.CENTER);
        // setContentView must come before the findViewById calls below, which would return null
        // without it.
        setContentView(R.layout.dialog_custom_hint);

        WindowManager.LayoutParams p = getWindow().getAttributes();
        // Four fifths of the screen width.
        p.width = context.getResources().getDisplayMetrics().widthPixels * 4 / 5;
        // Half-strength dimming, which takes effect only once FLAG_DIM_BEHIND is added.
        p.dimAmount = 0.5f;
        getWindow().setAttributes(p);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        ((TextView) findViewById(R.id.tvContent)).setText(content);
        findViewById(R.id.tvConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
