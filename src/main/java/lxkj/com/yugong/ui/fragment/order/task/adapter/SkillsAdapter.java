/*
 * Turns a list of strings into tag views, one item_skill_tag view per entry, and reuses a recycled
 * view when one is passed in.
 */
package lxkj.com.yugong.ui.fragment.order.task.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import lxkj.com.yugong.R;

/**
 * Skill tags of an order row's applicant, shown in a FlowTagLayout: one small tag per skill name.
 */
public class SkillsAdapter extends BaseAdapter {

    private Context context;
    /**
     * Kept by reference, so changes the caller makes to the list show after notifyDataSetChanged.
     * It must not be null, since getCount calls size on it.
     */
    private List<String> list;

    public SkillsAdapter(Context context, List<String> list) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_skill_tag, parent, false);
        }
        // A recycled convertView is expected to come from the same layout, so tvTag is found in it
        // and only its text is replaced.
        TextView tvTag = (TextView) convertView.findViewById(R.id.tvTag);
        tvTag.setText(list.get(position));
        return convertView;
    }
}
