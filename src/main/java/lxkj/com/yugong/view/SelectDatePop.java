package lxkj.com.yugong.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.PopupWindow;

import java.util.Locale;

import lxkj.com.yugong.R;

/*
 * 选择日期
 * */
public class SelectDatePop extends PopupWindow {

    private Context context;
    private DatePicker datePicker;
    private DateCallBack dateCallBack;

    public interface DateCallBack {
        /**
         * @param Y year, four digits
         * @param M month 01 to 12
         * @param D day of the month 01 to 31
         */
        void position(String Y, String M, String D);
    }

    /**
     * A panel from the bottom with a date picker: 确定 reports the date and closes it, 取消 closes
     * it without a report.
     */
    public SelectDatePop(Context context, DateCallBack dateCallBack) {
        super(context);
        this.context = context;
        this.dateCallBack = dateCallBack;

        View view = LayoutInflater.from(context).inflate(R.layout.pop_select_date, null);
        datePicker = (DatePicker) view.findViewById(R.id.datePicker);
        view.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.tvConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // DatePicker counts months from 0.
                SelectDatePop.this.dateCallBack.position(String.valueOf(datePicker.getYear()),
                        String.format(Locale.CHINA, "%02d", datePicker.getMonth() + 1),
                        String.format(Locale.CHINA, "%02d", datePicker.getDayOfMonth()));
                dismiss();
            }
        });

        setContentView(view);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setOutsideTouchable(true);
        this.setFocusable(true);
        this.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.white)));
        setAnimationStyle(R.style.AnimBottom);
    }

    /**
     * The opener may have closed the window its anchor lives in before showing this panel (the bid
     * dialog hides itself while the date is picked); the panel is then shown over the activity's
     * own window instead.
     */
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        if (parent.getWindowToken() == null && context instanceof Activity) {
            parent = ((Activity) context).getWindow().getDecorView();
        }
        super.showAtLocation(parent, gravity, x, y);
    }
}
