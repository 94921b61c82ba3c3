/*
 * Turns a list of DataListBean into grid cells showing a picture, a name and a price line. getView
 * inflates item_classify only for a new cell, keeps its three views in a ViewHolder stored as the
 * view's tag, and then refills them from the bean at the position. The adapter holds the caller's
 * list itself rather than a copy, so the caller changes that list and then notifies the grid.
 */
package lxkj.com.yugong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import lxkj.com.yugong.R;
import lxkj.com.yugong.bean.DataListBean;
import lxkj.com.yugong.utils.PicassoUtil;

/**
 * Grid of the services that can be added to an order: picture, name and fee per unit. The grid's
 * own item click picks one.
 */
public class ClassifyAdapter extends BaseAdapter {

    private Context context;
    /**
     * The caller's list, read on every count and bind.
     */
    private List<DataListBean> list;

    public ClassifyAdapter(Context context, List<DataListBean> list) {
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
        // Ids are plain positions, so they move when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled cell already carries its holder in its tag, so findViewById runs only when a
        // cell is first inflated.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_classify, parent, false);
            holder = new ViewHolder();
            holder.ivImage = (ImageView) convertView.findViewById(R.id.ivImage);
            holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
            holder.tvPrice = (TextView) convertView.findViewById(R.id.tvPrice);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        DataListBean bean = list.get(position);
        // Set on every bind, because a recycled cell still shows the previous bean's picture until
        // replaced.
        PicassoUtil.setImag(context, bean.getImage(), holder.ivImage);
        holder.tvName.setText(bean.getName());
        // Joins ¥, price, slash and unit; for example, price 50 and unit 次 give ¥50/次.
        holder.tvPrice.setText("¥" + bean.getPrice() + "/" + bean.getUnit());
        return convertView;
    }

    /**
     * Caches the cell's views so that binding skips the lookups.
     */
    private class ViewHolder {
        ImageView ivImage;
        TextView tvName;
        TextView tvPrice;
    }
}
