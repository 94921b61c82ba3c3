/*
 * Lists first-level class names for a single choice and highlights the row at selectPosition. The
 * popup calls setSelectPosition when a row is chosen. That stores the index and redraws the rows
 * through notifyDataSetChanged. getView then paints the chosen row in main_color on white and each
 * other row in txt_lv1 on light_bar.
 */
package lxkj.com.yugong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import lxkj.com.yugong.R;
import lxkj.com.yugong.bean.DataListBean;

/**
 * First-level classes of the single-choice class popup. The chosen row is highlighted; it starts
 * at the first row, as the popup reports the first class when confirmed untouched.
 */
public class ClassifyParentsAdapter extends BaseAdapter {

    private Context context;
    private List<DataListBean> list;
    /**
     * Index of the highlighted row. It is not checked against the list size, so an index outside
     * the list leaves no row highlighted.
     */
    private int selectPosition = 0;

    public ClassifyParentsAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        // Needed because only getView applies the colours; without it the old row would stay
        // highlighted.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_classify_parent, parent, false);
        }
        // No holder is kept here, so the name view is looked up on every bind.
        TextView tvName = (TextView) convertView.findViewById(R.id.tvName);
        tvName.setText(list.get(position).getFirstname());
        // Both branches set the text and the background, because a recycled view may still carry
        // the other state.
        if (position == selectPosition) {
            tvName.setTextColor(context.getResources().getColor(R.color.main_color));
            convertView.setBackgroundColor(context.getResources().getColor(R.color.white));
        } else {
            tvName.setTextColor(context.getResources().getColor(R.color.txt_lv1));
            convertView.setBackgroundColor(context.getResources().getColor(R.color.light_bar));
        }
        return convertView;
    }
}
