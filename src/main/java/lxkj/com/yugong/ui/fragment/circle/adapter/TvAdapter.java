package lxkj.com.yugong.ui.fragment.circle.adapter;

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
 * Grid of hot circle names in the circle header, "#name#" each, followed by one more cell
 * "全部圈子" that the caller opens as the all-circles entry (position == list size).
 */
public class TvAdapter extends BaseAdapter {

    private Context context;
    private List<DataListBean> list;

    public TvAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size() + 1;
    }

    /**
     * The circle at the position, or null for the last cell.
     */
    @Override
    public Object getItem(int position) {
        return position < list.size() ? list.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_hot_circle, parent, false);
        }
        TextView tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
        if (position < list.size()) {
            tvTitle.setText("#" + list.get(position).title + "#");
        } else {
            tvTitle.setText("全部圈子");
        }
        return convertView;
    }
}
