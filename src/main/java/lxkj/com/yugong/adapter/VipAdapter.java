/*
 * Feeds an AdapterView from a list of beans: each item_vip row shows the bean's name and its price
 * after a ¥ sign, and recycled rows are reused rather than inflated again.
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
 * Member plans of the open-VIP page: name and price of each plan.
 */
public class VipAdapter extends BaseAdapter {

    private Context context;
    private List<DataListBean> list;

    public VipAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // The list is read live, so the count follows the caller's changes.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The index is the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_vip, parent, false);
        }
        // Both views are searched on every call, as no holder is kept.
        TextView tvName = (TextView) convertView.findViewById(R.id.tvName);
        TextView tvPrice = (TextView) convertView.findViewById(R.id.tvPrice);
        tvName.setText(list.get(position).getName());
        // For price "98" the row shows "¥98".
        tvPrice.setText("¥" + list.get(position).getPrice());
        return convertView;
    }
}
