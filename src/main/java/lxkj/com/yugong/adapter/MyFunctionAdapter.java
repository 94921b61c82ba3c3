package lxkj.com.yugong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import lxkj.com.yugong.R;
import lxkj.com.yugong.bean.MyFunctionItem;

/**
 * Function grid of the mine tab: each cell shows an icon over its label, in the order of the
 * array; the grid's own item click opens the function.
 */
public class MyFunctionAdapter extends ArrayAdapter<MyFunctionItem> {

    private Context context;
    private int resource;

    public MyFunctionAdapter(Context context, int resource, MyFunctionItem[] items) {
        super(context, resource, items);
        this.context = context;
        this.resource = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(resource, parent, false);
        }
        MyFunctionItem item = getItem(position);
        ImageView iv_icon = (ImageView) convertView.findViewById(R.id.iv_icon);
        TextView tv_name = (TextView) convertView.findViewById(R.id.tv_name);
        iv_icon.setImageResource(item.icon);
        tv_name.setText(item.name);
        return convertView;
    }
}
