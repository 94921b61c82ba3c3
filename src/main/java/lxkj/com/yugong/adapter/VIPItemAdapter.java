/*
 * Fills each cell of the given layout with a bean's name and price, keeping the two text views in
 * a holder stored as the view's tag; getItem and getCount read the caller's list instead of
 * ArrayAdapter's storage.
 */
package lxkj.com.yugong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import lxkj.com.yugong.R;
import lxkj.com.yugong.bean.DataListBean;

/**
 * Member plans of the member centre: name and price. The grid's own item click buys one.
 */
public class VIPItemAdapter extends ArrayAdapter<DataListBean> {

    private Context context;
    private int resource;
    private List<DataListBean> itemList;

    public VIPItemAdapter(Context context, int resource, List<DataListBean> itemList) {
        // ArrayAdapter receives no items; the overrides supply them.
        super(context, resource);
        this.context = context;
        this.resource = resource;
        this.itemList = itemList;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DataListBean bean = getItem(position);
        ViewHolder viewHolder;
        // Only a newly inflated cell gets a holder, which is stored in its tag for reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(resource, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
            convertView.setTag(viewHolder);
        } else {
            // A reused cell must be one this adapter created, as the tag is cast to ViewHolder.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tv_name.setText(bean.getName());
        // For price "98" the cell shows "¥98".
        viewHolder.tv_price.setText("¥" + bean.getPrice());
        return convertView;
    }

    private class ViewHolder {
        TextView tv_name;
        TextView tv_price;
    }

    /**
     * Reads the caller's list, so additions show after notifyDataSetChanged.
     */
    @Override
    public DataListBean getItem(int position) {
        return itemList.get(position);
    }

    @Override
    public int getCount() {
        return itemList.size();
    }
}
