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
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.List;

import lxkj.com.yugong.R;
import lxkj.com.yugong.adapter.ClassifyParentsAdapter;
import lxkj.com.yugong.bean.DataListBean;

/*
 * 二级分类
 * */
public class PopClassify extends PopupWindow {

    Activity context;
    private ListView lvParent;
    private ListView lvChild;

    private List<DataListBean> parent;
    private ClassifyParentsAdapter parentsAdapter;
    private final List<String> childNames = new ArrayList<>();
    private ArrayAdapter<String> childAdapter;
    /**
     * The first-level row whose second-level entries the right list shows.
     */
    private int firstPosition = 0;

    OnSelect onSelect;
    public interface OnSelect {
        /**
         * parentPosition indexes the list given to the constructor, childPosition that entry's
         * second-level list.
         */
        void onSelect(int parentPosition, int childPosition);
    }

    /**
     * @param parent 一级数据, each with its second-level list. The same list object is read again
     *               on every show, so entries added after construction appear too.
     */
    public PopClassify(Activity context, OnSelect onSelect, List<DataListBean> parent) {
        super(context);
        this.context = context;
        this.parent = parent;
        this.onSelect = onSelect;

        LayoutInflater mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = mLayoutInflater.inflate(R.layout.pop_classify, null);
        lvParent = (ListView) view.findViewById(R.id.lvParent);
        lvChild = (ListView) view.findViewById(R.id.lvChild);

        parentsAdapter = new ClassifyParentsAdapter(context, parent);
        lvParent.setAdapter(parentsAdapter);
        lvParent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                firstPosition = position;
                parentsAdapter.setSelectPosition(position);
                showChildren();
            }
        });

        childAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, childNames);
        lvChild.setAdapter(childAdapter);
        lvChild.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A second-level tap is the choice: it is reported and the panel closes.
                if (PopClassify.this.onSelect != null) {
                    PopClassify.this.onSelect.onSelect(firstPosition, position);
                }
                dismiss();
            }
        });

        setContentView(view);
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 弹出窗体可点击
        this.setOutsideTouchable(true);
        this.setFocusable(true);

        this.setBackgroundDrawable(new BitmapDrawable());
        this.setOnDismissListener(new poponDismissListener());

        setAnimationStyle(R.style.AnimRight);
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    /**
     * Rereads the first-level list, which may have been filled since the last show, and dims the
     * host window to 0.3; the dismiss listener undims it.
     */
    @Override
    public void showAtLocation(View anchor, int gravity, int x, int y) {
        parentsAdapter.notifyDataSetChanged();
        showChildren();
        backgroundAlpha(.3f);
        super.showAtLocation(anchor, gravity, x, y);
    }

    /**
     * Fills the right list with the second-level names of the first-level row at firstPosition.
     */
    private void showChildren() {
        childNames.clear();
        if (firstPosition < parent.size() && parent.get(firstPosition).getSecondList() != null) {
            for (int i = 0; i < parent.get(firstPosition).getSecondList().size(); i++) {
                childNames.add(parent.get(firstPosition).getSecondList().get(i).getSecondname());
            }
        }
        childAdapter.notifyDataSetChanged();
    }

    /**
     * Changes the alpha of the whole activity window, in the range 0.0 to 1.0.
     */
    private void backgroundAlpha(float v) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = v;
        context.getWindow().setAttributes(lp);
    }

    class poponDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            backgroundAlpha(1f);//0.0-1.0
        }
    }
}
