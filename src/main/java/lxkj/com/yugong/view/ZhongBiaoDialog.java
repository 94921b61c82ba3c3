/*
 * A centred, dimmed dialog for submitting a bid: the user enters a price, picks an end date and
 * may tick a checkbox. Picking the date hides the dialog, opens a SelectDatePop, writes the chosen
 * date into tvTime and shows the dialog again when the popup closes. Confirm checks that the price
 * and the date are filled in, then dismisses and passes money, time and the checkbox state to the
 * confirm listener. Other taps forward an upload request to the upload listener or open the
 * contract template page in WebFra.
 */
package lxkj.com.yugong.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import lxkj.com.yugong.R;
import lxkj.com.yugong.biz.ActivitySwitcher;
import lxkj.com.yugong.http.Url;
import lxkj.com.yugong.ui.fragment.WebFra;
import lxkj.com.yugong.ui.fragment.task.adapter.JnTagAdapter;
import lxkj.com.yugong.utils.KeyboardUtil;
import lxkj.com.yugong.utils.ToastUtil;

public class ZhongBiaoDialog extends Dialog {

    private EditText etMoney;
    private Context context;
    public TextView tvConfirm;
    private ImageView ivSelectTime;
    public TextView tvTime;
    private onConfirmClickListener onConfirmClickListener;
    /**
     * Only read once, by setCanceledOnTouchOutside in the constructor.
     */
    private boolean isCan = true;
    JnTagAdapter adapter;
    /**
     * Mirrors cbCheck through its change listener and is passed to the confirm callback.
     */
    private boolean isCheck = false;
    onUploadClickListener onUploadClickListener;
    public TextView tvUpload;
    public TextView tvMould;
    CheckBox cbCheck;

    public ZhongBiaoDialog(final Activity context, onConfirmClickListener onConfirmClickListener, onUploadClickListener onUploadClickListener) {
        super(context, R.style.Theme_dialog);
        this.context = context;
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        setContentView(R.layout.dialog_zhongbiao);

        Display d = context.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参值
        // For example, a 1080-pixel-wide display gives a dialog 864 pixels wide.
        p.width = d.getWidth() * 4 / 5; // 宽度设置为屏幕0.8
        p.dimAmount = 0.5f;
        getWindow().setAttributes(p); // 设置生效
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND); // 背景变暗
        //点击外面消失
        this.setCanceledOnTouchOutside(isCan);
        // The back key cannot cancel the dialog.
        this.setCancelable(false);
        tvConfirm = (TextView) findViewById(R.id.tvConfirm);
        ivSelectTime = (ImageView) findViewById(R.id.ivSelectTime);
        tvTime = (TextView) findViewById(R.id.tvTime);
        tvMould = (TextView) findViewById(R.id.tvMould);
        tvUpload = (TextView) findViewById(R.id.tvUpLoad);
        cbCheck = (CheckBox) findViewById(R.id.cb_check);
        cbCheck = (CheckBox) findViewById(R.id.cb_check);
        etMoney = (EditText) findViewById(R.id.etMoney);
        cbCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Stored so the confirm handler does not need to read the CheckBox.
                isCheck = isChecked;
            }
        });
        tvUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onUploadClickListener.OnUploadClick();
            }
        });
        //选择结束时间
        ivSelectTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etMoney.clearFocus();
                KeyboardUtil.hideKeyboard(context);
                // The dialog is hidden while the date popup is open; the popup's dismiss listener
                // in selectTime shows it again.
                ZhongBiaoDialog.this.dismiss();
                selectTime();
            }
        });


        //取消
        findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ZhongBiaoDialog.this.dismiss();
            }
        });
        //确定
        tvConfirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String money = etMoney.getText().toString();
                String time = tvTime.getText().toString();
                // Both fields are required, and the price is checked before the date, so only the
                // first missing field is reported.
                if (TextUtils.isEmpty(etMoney.getText())) {
                    ToastUtil.show("请输入报价");
                    return;

                }
                if (TextUtils.isEmpty(tvTime.getText())) {
                    ToastUtil.show("请选择结束时间");
                    return;
                }
                // Dismissed before the callback, so the listener runs with the dialog already
                // closed.
                dismiss();
                onConfirmClickListener.OnConfirmClickListener(money, time, isCheck);

            }
        });

        tvMould.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("url", Url.CONTRACT_AGREEMENT_URL);
                bundle.putString("title", "合同模板");
                ActivitySwitcher.startFragment(context, WebFra.class, bundle);
            }
        });

    }

    //选择时间
    private void selectTime() {
        SelectDatePop selectDatePop = new SelectDatePop(context, new SelectDatePop.DateCallBack() {
            @Override
            public void position(String Y, String M, String D) {

                // The year, month and day strings are joined with hyphens exactly as the popup
                // supplies them.
                String time = Y + "-" + M + "-" + D;
                tvTime.setText(time);
            }


        });
        // The popup is anchored to the bottom of the window that holds ivSelectTime.
        selectDatePop.showAtLocation(ivSelectTime, Gravity.BOTTOM, 0, 0);
        selectDatePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

                // The isShowing check keeps the dialog from being shown twice if it is already
                // visible when the popup closes.
                if (!ZhongBiaoDialog.this.isShowing()) {
                    ZhongBiaoDialog.this.show();
                }

            }
        });


    }


    public interface onConfirmClickListener {
        /**
         * Receives the raw price text, the date text built in selectTime and whether the checkbox
         * was ticked.
         */
        void OnConfirmClickListener(String money, String time, boolean check);
    }

    public interface onUploadClickListener {
        void OnUploadClick();
    }


}
