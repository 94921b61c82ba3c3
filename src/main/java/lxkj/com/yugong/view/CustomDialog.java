/*
 * Builds a centred dialog from dialog_custom whose window is set up in the constructor: four
 * fifths of the screen wide over a half-dimmed background. It fills the title and text views, then
 * wires the left button to only close and the right one to close and then call the listener.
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
 * Question dialog with a title, a text and the buttons 取消 (left) and 确定 (right); only the right
 * button reaches the listener. Both close the dialog.
 */
public class CustomDialog extends Dialog {

    private onRightClickListener onRightClickListener;

    public CustomDialog(Context context, String title, String content, onRightClickListener onRightClickListener) {
        super(context, R.style.Theme_dialog);
        this.onRightClickListener = onRightClickListener;
        getWindow().setGravity(Gravity.CENTER);
        setContentView(R.layout.dialog_custom);

        // On a 1080-pixel-wide screen the width is 1080 * 4 / 5 = 864 pixels; integer division
        // drops any fraction.
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // Four fifths of the screen width.
        p.width = context.getResources().getDisplayMetrics().widthPixels * 4 / 5;
        // The dim only shows because FLAG_DIM_BEHIND is added below; 0.5 darkens the screen behind
        // by half.
        p.dimAmount = 0.5f;
        getWindow().setAttributes(p);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        ((TextView) findViewById(R.id.tvTitle)).setText(title);
        ((TextView) findViewById(R.id.tvContent)).setText(content);
        findViewById(R.id.tvLeft).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.tvRight).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called without a null check, so one must be passed to the
                // constructor.
                dismiss();
                CustomDialog.this.onRightClickListener.onRightClickListener();
            }
        });
    }

    public interface onRightClickListener {
        void onRightClickListener();
    }
}
