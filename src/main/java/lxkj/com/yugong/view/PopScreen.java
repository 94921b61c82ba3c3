/*
 * Shows a filter panel in a popup that dims the host activity. The user picks one of three options
 * in each of two groups and types four free-text values, and all six go to the caller on confirm.
 * The constructor inflates pop_shaixuan, binds its views, marks the third option of each group as
 * chosen and dims the window. onClick keeps screen1 and screen2 in step with the selected buttons;
 * confirm reads the text fields, calls OnSelect and dismisses, and the dismiss listener restores
 * full brightness.
 */
package lxkj.com.yugong.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import lxkj.com.yugong.R;

/*
 * 筛选
 * */
public class PopScreen extends PopupWindow implements View.OnClickListener {

    Activity context;

    @BindView(R.id.tvLx2)
    TextView tvLx2;
    @BindView(R.id.tvLx1)
    TextView tvLx1;
    @BindView(R.id.tvLx0)
    TextView tvLx0;
    @BindView(R.id.tvTj2)
    TextView tvTj2;
    @BindView(R.id.tvTj0)
    TextView tvTj0;
    @BindView(R.id.tvTj1)
    TextView tvTj1;
    @BindView(R.id.etScreen3)
    EditText etScreen3;
    @BindView(R.id.etScreen4)
    EditText etScreen4;
    @BindView(R.id.etScreen5)
    EditText etScreen5;
    @BindView(R.id.etScreen6)
    EditText etScreen6;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;
    @BindView(R.id.tvTj)
    TextView tvTj;
    @BindView(R.id.llTj1)
    LinearLayout llTj1;
    @BindView(R.id.llTj2)
    LinearLayout llTj2;

    /**
     * Both start at "2" to match tvLx2 and tvTj2, which the constructor marks selected, so
     * confirming without a tap reports "2" for each group.
     */
    private String screen1 = "2";
    private String screen2 = "2";
    /**
     * These stay null until confirm fills them from the edit texts; an empty field gives an empty
     * string, not null.
     */
    private String screen3;
    private String screen4;
    private String screen5;
    private String screen6;

    OnSelect onSelect;
    public interface OnSelect {
        /**
         * Called once per confirm with the two group codes ("0", "1" or "2") followed by the raw
         * text of etScreen3 to etScreen6, in that order.
         */
        void onSelect(String screen1,String screen2,String screen3,String screen4,String screen5,String screen6);
    }

    /**
     * @param type 为 1 时显示 tvTj、llTj1、llTj2，为 2~4 时隐藏
     */
    public PopScreen(Activity context, OnSelect onSelect, int type) {
        super(context);
        this.context = context;

        LayoutInflater mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = mLayoutInflater.inflate(R.layout.pop_shaixuan, null);
        ButterKnife.bind(this, view);
        tvLx0.setOnClickListener(this);
        tvLx1.setOnClickListener(this);
        tvLx2.setOnClickListener(this);
        tvLx2.setSelected(true);
        tvTj0.setOnClickListener(this);
        tvTj1.setOnClickListener(this);
        tvTj2.setOnClickListener(this);
        tvTj2.setSelected(true);
        tvConfirm.setOnClickListener(this);
        this.onSelect = onSelect;
        // A type outside 1 to 4 matches no case, so tvTj, llTj1 and llTj2 keep the visibility set
        // in the layout.
        switch (type) {
            case 1:
                tvTj.setVisibility(View.VISIBLE);
                llTj1.setVisibility(View.VISIBLE);
                llTj2.setVisibility(View.VISIBLE);
                break;
            case 2:
            case 3:
            case 4:

                tvTj.setVisibility(View.GONE);
                llTj1.setVisibility(View.GONE);
                llTj2.setVisibility(View.GONE);
                break;
        }

        setContentView(view);
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Lets the soft keyboard open for the edit texts and resizes the window around it instead
        // of covering the fields.
        this.setInputMethodMode(INPUT_METHOD_NEEDED);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // 弹出窗体可点击
        this.setOutsideTouchable(true);
        this.setFocusable(true);

        // A non-null background lets the popup react to outside touches and the back key on older
        // platform versions. The alpha call dims the host at construction time, not when the popup
        // is shown.
        this.setBackgroundDrawable(new BitmapDrawable());
        backgroundAlpha(.3f);

        // Pairs with the dimming above: each dismiss, including one caused by an outside touch,
        // brings the host back to alpha 1.
        this.setOnDismissListener(new poponDismissListener());

        setAnimationStyle(R.style.AnimRight);
        // Returning true swallows touches on blank areas of the panel. Buttons and fields still
        // get their own touches, because children handle an event before the root's listener runs.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }


    /**
     * Sets the host window's alpha through its layout params; 0.3 dims it while the popup is up,
     * and 1 restores it.
     */
    public void backgroundAlpha(float v) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = v;
        context.getWindow().setAttributes(lp);
    }


    @Override
    public void onClick(View view) {
        // Each group works as a radio set: the tapped button becomes selected, its two siblings
        // are cleared and the matching code is stored. For example, tapping tvLx0 sets screen1 to
        // "0".
        switch (view.getId()) {
            case R.id.tvLx0:
                screen1 = "0";
                tvLx0.setSelected(true);
                tvLx1.setSelected(false);
                tvLx2.setSelected(false);
                break;
            case R.id.tvLx1:
                screen1 = "1";
                tvLx0.setSelected(false);
                tvLx1.setSelected(true);
                tvLx2.setSelected(false);
                break;
            case R.id.tvLx2:
                screen1 = "2";
                tvLx0.setSelected(false);
                tvLx1.setSelected(false);
                tvLx2.setSelected(true);
                break;
            case R.id.tvTj0:
                screen2 = "0";
                tvTj0.setSelected(true);
                tvTj1.setSelected(false);
                tvTj2.setSelected(false);
                break;
            case R.id.tvTj1:
                screen2 = "1";
                tvTj0.setSelected(false);
                tvTj1.setSelected(true);
                tvTj2.setSelected(false);
                break;
            case R.id.tvTj2:
                screen2 = "2";
                tvTj0.setSelected(false);
                tvTj1.setSelected(false);
                tvTj2.setSelected(true);
                break;
            case R.id.tvConfirm:
                // The text fields are read only here, so closing the popup any other way sends
                // nothing to the caller.
                screen3 = etScreen3.getText().toString();
                screen4 = etScreen4.getText().toString();
                screen5 = etScreen5.getText().toString();
                screen6 = etScreen6.getText().toString();
                if (onSelect != null) {
                    onSelect.onSelect(screen1, screen2, screen3, screen4, screen5,screen6);
                }
                dismiss();
        }
    }

    class poponDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            backgroundAlpha(1f);//0.0-1.0
        }
    }
}
