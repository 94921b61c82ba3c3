/*
 * Shows each bean's title in a row of the layout passed in; getItem and getCount read the caller's
 * list, so ArrayAdapter's own item storage is not used.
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
 * Titles of the common questions; the list's own item click opens the answer.
 */
public class NormalQuestionItemAdapter extends ArrayAdapter<DataListBean> {

    private Context context;
    private int resource;
    private List<DataListBean> itemList;

    public NormalQuestionItemAdapter(Context context, int resource, List<DataListBean> itemList) {
        // No items go to ArrayAdapter here; the overrides below supply count and items.
        super(context, resource);
        this.context = context;
        this.resource = resource;
        this.itemList = itemList;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is; only a missing one is inflated.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(resource, parent, false);
        }
        // The title view is looked up on each call, as no holder is kept in the tag.
        TextView tv_title = (TextView) convertView.findViewById(R.id.tv_title);
        tv_title.setText(getItem(position).getTitle());
        return convertView;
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
