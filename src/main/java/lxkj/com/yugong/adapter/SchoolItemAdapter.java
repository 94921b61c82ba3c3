/*
 * Displays a list of DataListBean entries, one row per entry, showing only each entry's name in
 * tv_name. The list given to the constructor is kept in itemArrayList, and getItem and getCount
 * read it directly instead of the base ArrayAdapter storage, so changes to that list show up after
 * notifyDataSetChanged.
 */
package lxkj.com.yugong.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import lxkj.com.yugong.R;
import lxkj.com.yugong.bean.DataListBean;

public class SchoolItemAdapter extends ArrayAdapter<DataListBean>{
    private Context context;
    private int resource;
    private List<DataListBean> itemArrayList;
    public SchoolItemAdapter(Context context, int resource,List<DataListBean> itemArrayList) {
        super(context, resource);
        this.context = context;
        this.resource = resource;
        this.itemArrayList = itemArrayList;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        DataListBean date = getItem(position);
        ViewHolder viewHolder;
        // A new row inflates the layout and caches its TextView in a ViewHolder tag, and recycled
        // rows reuse that tag instead of calling findViewById again.
        if (convertView==null){
            convertView= LayoutInflater.from(context).inflate(resource,parent,false);
            viewHolder = new ViewHolder();
            viewHolder.tv_name=(TextView)convertView.findViewById(R.id.tv_name);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        String name = date.getName();
        // An empty or null name sets "" so a recycled row does not keep the previous entry's text.
        if (!TextUtils.isEmpty(name)){
 viewHolder.tv_name.setText(name);
        } else {
            viewHolder.tv_name.setText("");
        }
        return convertView;
    }

    private class ViewHolder{
        TextView tv_name;
    }
    @Override
    public DataListBean getItem(int position) {
        return itemArrayList.get(position);
    }

    @Override
    public int getCount() {

            return itemArrayList.size();
        }
    }
