/*
 * Fills a ListView with DataListBean entries, showing each one's avatar, username, skills line and
 * time. getView reuses an old row when one is passed in, getting its ViewHolder back from the
 * view's tag, and inflates and binds a new row only otherwise. Every call sets all texts and the
 * skills visibility again, because a reused row still carries the values of its previous item.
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

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import lxkj.com.yugong.R;
import lxkj.com.yugong.bean.DataListBean;
import lxkj.com.yugong.utils.DisplayUtil;
import lxkj.com.yugong.utils.PicassoUtil;
import lxkj.com.yugong.utils.StringUtil;

public class lvZbgsAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held by reference; getCount and getView read the caller's list directly.
     */
    private List<DataListBean> list;

    public lvZbgsAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        ViewHolder vh;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_zbgs, null);
            vh = new ViewHolder(view);
            // Storing the holder in the tag lets the else branch skip the view lookups for reused
            // rows.
            view.setTag(vh);
        } else {
            vh = (ViewHolder) view.getTag();
        }

        PicassoUtil.setImag(context, list.get(i).usericon, vh.usericon, DisplayUtil.dip2px(context, 50), DisplayUtil.dip2px(context, 50));

        vh.username.setText(list.get(i).username);
        // Text is set before the emptiness check, so an empty value is hidden rather than shown as
        // a bare label.
        vh.applyskills.setText("技能："+list.get(i).applyskills);
        vh.time.setText("中标时间："+list.get(i).time);

        // Both branches set visibility, because a reused row may arrive with the line hidden by an
        // earlier item.
        if(StringUtil.isEmpty(list.get(i).applyskills)){
            vh.applyskills.setVisibility(View.GONE);
        }else{
            vh.applyskills.setVisibility(View.VISIBLE);
        }
        return view;
    }


    class ViewHolder {

        @BindView(R.id.usericon)
        CircleImageView usericon;
        @BindView(R.id.username)
        TextView username;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.applyskills)
        TextView applyskills;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
