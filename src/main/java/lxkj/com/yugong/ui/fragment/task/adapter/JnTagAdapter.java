/*
 * Shows DataListBean entries as tag rows that can be selected. getView sets each row's text and
 * its selected state from isSelect. A click flips both isSelect in the list and the TextView's
 * selected state, so the bean list keeps the choice for recycled rows and for the caller to read
 * back.
 */
package lxkj.com.yugong.ui.fragment.task.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import lxkj.com.yugong.R;
import lxkj.com.yugong.bean.DataListBean;

public class JnTagAdapter extends BaseAdapter {
    private Context context;
    private List<DataListBean> list;

    public JnTagAdapter(Context context, List<DataListBean> list) {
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
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_tv_tag, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The listener is replaced on every getView, so a recycled row toggles the entry at its
        // current position.
        holder.tvTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flipping isSelect in the bean means the setSelected call below restores the
                // right state when the row is redrawn.
                list.get(position).isSelect = !list.get(position).isSelect;
                if (holder.tvTag.isSelected()) {
                    holder.tvTag.setSelected(false);
                } else {
                    holder.tvTag.setSelected(true);
                }
            }
        });
        holder.tvTag.setText(list.get(position).name);
        // An entry with isSelect true appears selected even in a row reused from an unselected
        // entry.
        holder.tvTag.setSelected(list.get(position).isSelect);
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.tvTag)
        TextView tvTag;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
