/*
 * Shows a list of top-level categories in a dimming side popup and reports which row the user
 * picked. Tapping a row records its index and tells the adapter to highlight it. Confirm passes
 * that index to OnSelect and dismisses, and the dismiss listener restores the host window's
 * brightness.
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
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import lxkj.com.yugong.R;
import lxkj.com.yugong.adapter.ClassifyParentsAdapter;
import lxkj.com.yugong.bean.DataListBean;

/*
 * 单选分类
 * */
public class PopSingleClassify extends PopupWindow implements View.OnClickListener {

    Activity context;
    @BindView(R.id.lvParent)
    ListView lvParent;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;

    private ClassifyParentsAdapter parentsAdapter;
    /**
     * Starts at 0, so confirming without a tap reports the first row, even when parent is empty.
     * It holds a list index, not an id.
     */
    private int firstPosition = 0;

    OnSelect onSelect;
    public interface OnSelect {
        /**
         * Receives an index into the parent list given to the constructor; the caller maps it back
         * to its own DataListBean.
         */
        void onSelect(int parentPosition);
    }

    /**
     * @param parent   一级数据
     */
    public PopSingleClassify(Activity context, OnSelect onSelect, List<DataListBean> parent) {
        super(context);
        this.context = context;

        LayoutInflater mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = mLayoutInflater.inflate(R.layout.pop_classify_single, null);
        ButterKnife.bind(this, view);
        tvConfirm.setOnClickListener(this);

        // Only the adapter receives the list; the popup itself keeps just the chosen position.
        parentsAdapter = new ClassifyParentsAdapter(context, parent);
        lvParent.setAdapter(parentsAdapter);
        lvParent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The stored index and the adapter highlight change together, so the row shown as
                // selected is the one confirm will report.
                firstPosition = position;
                parentsAdapter.setSelectPosition(position);
            }
        });

        this.onSelect = onSelect;

        setContentView(view);
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setInputMethodMode(INPUT_METHOD_NEEDED);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // 弹出窗体可点击
        this.setOutsideTouchable(true);
        this.setFocusable(true);

        this.setBackgroundDrawable(new BitmapDrawable());
        // Dims the host on construction; onDismiss below sets it back to 1.
        backgroundAlpha(.3f);

        this.setOnDismissListener(new poponDismissListener());

        setAnimationStyle(R.style.AnimRight);
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }


    public void backgroundAlpha(float v) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = v;
        context.getWindow().setAttributes(lp);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvConfirm:
                // Without a callback, confirm still dismisses.
                if (onSelect != null) {
                    onSelect.onSelect(firstPosition);
                }
                dismiss();
                break;
        }
    }

    class poponDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            backgroundAlpha(1f);//0.0-1.0
        }
    }
}
