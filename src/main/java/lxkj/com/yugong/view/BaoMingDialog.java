package lxkj.com.yugong.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;

import java.util.List;

import lxkj.com.yugong.R;
import lxkj.com.yugong.bean.DataListBean;
import lxkj.com.yugong.ui.fragment.task.adapter.JnTagAdapter;

/**
 * Sign-up dialog of a task: the user's skill cards as tags to tick. Ticking flips isSelect in the
 * given list itself; 确定 closes the dialog and tells the listener, which reads the flags.
 */
public class BaoMingDialog extends Dialog {

    private onConfirmClickListener onConfirmClickListener;

    public BaoMingDialog(Context context, List<DataListBean> tagList, onConfirmClickListener onConfirmClickListener) {
        super(context, R.style.Theme_dialog);
        this.onConfirmClickListener = onConfirmClickListener;
        getWindow().setGravity(Gravity.CENTER);
        setContentView(R.layout.dialog_baoming);

        WindowManager.LayoutParams p = getWindow().getAttributes();
        // Four fifths of the screen width.
        p.width = context.getResources().getDisplayMetrics().widthPixels * 4 / 5;
        p.dimAmount = 0.5f;
        getWindow().setAttributes(p);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        GridView gvTag = (GridView) findViewById(R.id.gvTag);
        gvTag.setAdapter(new JnTagAdapter(context, tagList));
        findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.tvConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                BaoMingDialog.this.onConfirmClickListener.OnConfirmClickListener();
            }
        });
    }

    /**
     * Also taken by WorkTimeDialog: its hosts get the same call after the user confirms.
     */
    public interface onConfirmClickListener {
        void OnConfirmClickListener();
    }
}
