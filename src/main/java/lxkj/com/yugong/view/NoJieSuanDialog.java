/*
 * Collects a free-text reason in a centred, dimmed dialog and passes it to the listener given at
 * construction. On confirm the text is checked first: an empty field shows a toast and leaves the
 * dialog open. Otherwise the dialog closes and then the listener receives the reason.
 */
package lxkj.com.yugong.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import lxkj.com.yugong.R;
import lxkj.com.yugong.utils.ToastUtil;

/**
 * Dialog of the 不结算 (no settlement) request on an order: takes the reason and hands it to the
 * listener on 确定; 取消 just closes it.
 */
public class NoJieSuanDialog extends Dialog {

    /**
     * Must not be null, since the confirm handler calls it without a check.
     */
    private onRightClickListener onRightClickListener;

    public NoJieSuanDialog(Context context, onRightClickListener onRightClickListener) {
        super(context, R.style.Theme_dialog);
        this.onRightClickListener = onRightClickListener;
        getWindow().setGravity(Gravity.CENTER);
        setContentView(R.layout.dialog_no_jiesuan);

        WindowManager.LayoutParams p = getWindow().getAttributes();
        // Four fifths of the screen width.
        p.width = context.getResources().getDisplayMetrics().widthPixels * 4 / 5;
        p.dimAmount = 0.5f;
        getWindow().setAttributes(p);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        final EditText etReason = (EditText) findViewById(R.id.etReason);
        findViewById(R.id.tvLeft).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.tvRight).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String reason = etReason.getText().toString();
                // TextUtils.isEmpty rejects only zero length, so a reason made of spaces passes.
                if (TextUtils.isEmpty(reason)) {
                    ToastUtil.show("请输入不结算原因");
                    return;
                }
                // Dismissing before the callback means the listener runs with this dialog already
                // closed.
                dismiss();
                NoJieSuanDialog.this.onRightClickListener.onRightClickListener(reason);
            }
        });
    }

    public interface onRightClickListener {
        void onRightClickListener(String remark);
    }
}
