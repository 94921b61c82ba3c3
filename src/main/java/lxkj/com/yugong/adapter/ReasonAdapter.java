/*
 * Feeds an AdapterView from a list of beans: each row is item_reason with its tvReason text set to
 * the bean's name, and a recycled row is reused rather than inflated again.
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
 * The reasons offered when asking to cancel an order, one per row.
 */
public class ReasonAdapter extends BaseAdapter {

    private Context context;
    private List<DataListBean> list;

    public ReasonAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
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
        // Ids are the indices, as no bean id is used here.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Only inflated when the caller passes no view to reuse.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_reason, parent, false);
        }
        TextView tvReason = (TextView) convertView.findViewById(R.id.tvReason);
        // A null name leaves the text view empty.
        tvReason.setText(list.get(position).getName());
        return convertView;
    }
}
