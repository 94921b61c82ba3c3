package lxkj.com.yugong.ui.fragment.push.adapter;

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
 * Grid of space classes on the publish-space form, one cell per class name; the cell given to
 * setSelectPosition is shown selected, the others plain. Nothing is selected at first.
 */
public class SpaceClassifyAdapter extends BaseAdapter {

    private Context context;
    private List<DataListBean> list;
    private int selectPosition = -1;

    public SpaceClassifyAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Marks the class at the position as the chosen one and redraws the grid.
     */
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_space_classify, parent, false);
        }
        TextView tvName = (TextView) convertView.findViewById(R.id.tvName);
        tvName.setText(list.get(position).firstname);
        boolean selected = position == selectPosition;
        tvName.setSelected(selected);
        tvName.setBackgroundResource(selected ? R.drawable.btn_main_rect_5dp : R.drawable.bg_border_maincolor_5dp);
        tvName.setTextColor(context.getResources().getColor(selected ? R.color.white : R.color.main_color));
        return convertView;
    }
}
