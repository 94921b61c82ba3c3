package lxkj.com.yugong.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import lxkj.com.yugong.R;

/*
 * 智能推荐（排序）
 * */
public class PopRecommend extends PopupWindow implements View.OnClickListener {

    Activity context;

    @BindView(R.id.tvSort1)
    TextView tvSort1;
    @BindView(R.id.tvSort2)
    TextView tvSort2;
    @BindView(R.id.tvSort3)
    TextView tvSort3;
    @BindView(R.id.tvSort4)
    TextView tvSort4;
    @BindView(R.id.tvSort5)
    TextView tvSort5;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;

    /**
     * Matches tvSort1 being preselected in the constructor, so a confirm without any tap reports
     * what the panel shows.
     */
    private int position = 1;

    OnSelect onSelect;
    public interface OnSelect {
        /**
         * position is the digit of the chosen row: 1 智能推荐, 2 最新发布, 3 price (budget for
         * tasks) high to low, 4 price low to high, 5 浏览最多.
         */
        void onSelect(int position);
    }

    /**
     * @param type 1 任务 (the price rows read 预算), 2 技能, 3 空间, 4 进阶 (they read 价格)
     */
    public PopRecommend(Activity context, OnSelect onSelect, int type) {
        super(context);
        this.context = context;

        LayoutInflater mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = mLayoutInflater.inflate(R.layout.pop_recommend, null);
        ButterKnife.bind(this, view);
        if (type == 1) {
            tvSort3.setText("预算从高到低");
            tvSort4.setText("预算从低到高");
        } else {
            tvSort3.setText("价格从高到低");
            tvSort4.setText("价格从低到高");
        }
        tvSort1.setOnClickListener(this);
        tvSort2.setOnClickListener(this);
        tvSort3.setOnClickListener(this);
        tvSort4.setOnClickListener(this);
        tvSort5.setOnClickListener(this);
        tvSort1.setSelected(true);
        tvConfirm.setOnClickListener(this);
        this.onSelect = onSelect;

        setContentView(view);
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 弹出窗体可点击
        this.setOutsideTouchable(true);
        this.setFocusable(true);

        this.setBackgroundDrawable(new BitmapDrawable());
        this.setOnDismissListener(new poponDismissListener());

        setAnimationStyle(R.style.AnimRight);
        // Returning true consumes touches on the panel that no child handles.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    /**
     * Dims the host window to 0.3 each time the panel shows; the dismiss listener undims it. The
     * panel is built once and shown again on later taps, so the dimming is done here and not in
     * the constructor.
     */
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        backgroundAlpha(.3f);
        super.showAtLocation(parent, gravity, x, y);
    }

    /**
     * Sets the alpha of the whole activity window, not the popup. Values run from 0.0 to 1.0.
     */
    private void backgroundAlpha(float v) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = v;
        context.getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvSort1:
                select(1);
                break;
            case R.id.tvSort2:
                select(2);
                break;
            case R.id.tvSort3:
                select(3);
                break;
            case R.id.tvSort4:
                select(4);
                break;
            case R.id.tvSort5:
                select(5);
                break;
            case R.id.tvConfirm:
                if (onSelect != null) {
                    onSelect.onSelect(position);
                }
                dismiss();
                break;
        }
    }

    /**
     * Single choice: marks the row with the given digit and unmarks the other four.
     */
    private void select(int position) {
        this.position = position;
        tvSort1.setSelected(position == 1);
        tvSort2.setSelected(position == 2);
        tvSort3.setSelected(position == 3);
        tvSort4.setSelected(position == 4);
        tvSort5.setSelected(position == 5);
    }

    class poponDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            backgroundAlpha(1f);//0.0-1.0
        }
    }
}
