package lxkj.com.yugong.ui.fragment.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import lxkj.com.yugong.R;

/**
 * Tags of the search history in a FlowTagLayout: one text tag per keyword. The adapter keeps its
 * own copy of the keywords.
 */
public class GoodsFlowTagAdapter extends BaseAdapter {

    private Context context;
    private List<String> list = new ArrayList<>();

    public GoodsFlowTagAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the shown keywords with a copy of the given ones and redraws; an empty list clears
     * the tags.
     */
    public void onlyAddAll(List<String> datas) {
        List<String> copy = new ArrayList<>(datas);
        list.clear();
        list.addAll(copy);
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_search_history, parent, false);
        }
        TextView tvTag = (TextView) convertView.findViewById(R.id.tvTag);
        tvTag.setText(list.get(position));
        return convertView;
    }
}
