package lxkj.com.yugong.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import lxkj.com.yugong.R;
import lxkj.com.yugong.bean.WorkTimeBean;

/**
 * Dialog for choosing the working days: one check box per WorkTimeBean, ticked as the bean is.
 * 确定 writes the ticks back into the beans, closes the dialog and tells the listener; 取消 closes
 * it and leaves the beans unchanged.
 */
public class WorkTimeDialog extends Dialog {

    public WorkTimeDialog(Context context, final List<WorkTimeBean> workTimeBeans, final BaoMingDialog.onConfirmClickListener onConfirmClickListener) {
        super(context, R.style.Theme_dialog);
        getWindow().setGravity(Gravity.CENTER);
        setContentView(R.layout.dialog_work_time);

        WindowManager.LayoutParams p = getWindow().getAttributes();
        // Four fifths of the screen width.
        p.width = context.getResources().getDisplayMetrics().widthPixels * 4 / 5;
        p.dimAmount = 0.5f;
        getWindow().setAttributes(p);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        LinearLayout llDays = (LinearLayout) findViewById(R.id.llDays);
        final List<CheckBox> boxes = new ArrayList<>();
        for (int i = 0; i < workTimeBeans.size(); i++) {
            CheckBox cb = new CheckBox(context);
            cb.setText(workTimeBeans.get(i).getTime());
            cb.setChecked(workTimeBeans.get(i).isSelect());
            llDays.addView(cb);
            boxes.add(cb);
        }
        findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.tvConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < boxes.size(); i++) {
                    workTimeBeans.get(i).setSelect(boxes.get(i).isChecked());
                }
                dismiss();
                onConfirmClickListener.OnConfirmClickListener();
            }
        });
    }
}
