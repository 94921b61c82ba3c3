/*
 * Shows skill entries in a grid. An entry with an empty sid acts as an add tile showing "+", and
 * any other entry shows its name and review state. getView reuses inflated rows through a
 * ViewHolder kept in the view tag, fills each row from the item at its position, and wires click
 * listeners that pass only the position back through Callback. The caller owns skillsList and the
 * callback: onAdd fires for the add tile, onShow for a real entry, and onDelete for the delete
 * icon.
 */
package lxkj.com.yugong.adapter;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import lxkj.com.yugong.R;
import lxkj.com.yugong.bean.SkillsListBean;

public class AddSkillVerifyGridViewAdapter extends ArrayAdapter {

    private Context context;
    private int layout_item;
    private ArrayList<SkillsListBean> skillsList;
    private Callback callback;

    public AddSkillVerifyGridViewAdapter(Context context, int layout_item, ArrayList<SkillsListBean> skillsList, Callback callback) {
        super(context, layout_item, skillsList);
        this.context = context;
        this.layout_item = layout_item;
        this.skillsList = skillsList;
        this.callback = callback;
    }

    @Override
    public int getCount() {
        // The count comes from the list passed in, so additions or removals show up after
        // notifyDataSetChanged.
        return skillsList.size();
    }

    @Override
    public SkillsListBean getItem(int position) {
        return skillsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        SkillsListBean bean = getItem(position);
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layout_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.ll_skillVerify = convertView.findViewById(R.id.ll_skillVerify);
            viewHolder.tv_name = convertView.findViewById(R.id.tv_name);
            viewHolder.iv_delete = convertView.findViewById(R.id.iv_delete);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final String sid = bean.getSid();
        // A null or empty sid marks the add tile, which is never selected and never shows the
        // delete icon.
        if (TextUtils.isEmpty(sid)) {
            viewHolder.tv_name.setText("+");
            viewHolder.ll_skillVerify.setSelected(false);
            viewHolder.iv_delete.setVisibility(View.GONE);
        } else {

            String name = bean.getName();
            if (!TextUtils.isEmpty(name)) {
                viewHolder.tv_name.setText(name);
            } else {
                viewHolder.tv_name.setText("");
            }
            /**
             * 0,通过 1,审核中 2,未通过
             */
            String state = bean.getState();
            // State "2" (not passed) leaves the tile unselected and shows delete. States "0" and
            // "1" select the tile and hide delete. Any other value, like an empty one, leaves
            // selection and delete visibility as the recycled row last had them.
            if (!TextUtils.isEmpty(state)) {
                switch (state) {
                    case "2":
                        viewHolder.ll_skillVerify.setSelected(false);
                        viewHolder.iv_delete.setVisibility(View.VISIBLE);
                        break;
                    case "0":
                    case "1":
                        viewHolder.ll_skillVerify.setSelected(true);
                        viewHolder.iv_delete.setVisibility(View.GONE);
                        break;
                }
            }
        }

        // Listeners are replaced on every bind, and position and sid are captured as final locals,
        // so a recycled row reports its current item. A name tap goes to onAdd or onShow depending
        // on whether the captured sid is empty.
        viewHolder.tv_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callback != null) {
                    if (TextUtils.isEmpty(sid)) {
                        callback.onAdd();
                    } else {
                        callback.onShow(position);
                    }
                }
            }
        });

        viewHolder.iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callback != null) {
                    // Only the position is passed, so the callback must look the item up in its
                    // own list.
                    callback.onDelete(position);
                }
            }
        });
        return convertView;
    }

    public interface Callback {
        void onShow(int position);

        void onAdd();

        void onDelete(int position);
    }

    private class ViewHolder {
        LinearLayout ll_skillVerify;
        TextView tv_name;
        ImageView iv_delete;
    }
}
