/*
 * Fills ListView rows of circles from a list of DataListBean, reusing rows through a ViewHolder
 * kept in each row's tag. getView inflates item_circle only when no recycled row is passed in,
 * then writes the bean's picture, title, content and a line of member and post counts. The list
 * given to the constructor is read on every call, so changes to it show once the ListView is told
 * to refresh.
 */
package lxkj.com.yugong.ui.fragment.user.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import lxkj.com.yugong.R;
import lxkj.com.yugong.bean.DataListBean;
import lxkj.com.yugong.utils.DisplayUtil;
import lxkj.com.yugong.utils.PicassoUtil;
import lxkj.com.yugong.utils.StringUtil;

/**
 * ListView adapter for the circles on a user's home page: picture, name, introduction, members
 * and posts of each.
 */
public class LvItemQuanZiAdapter extends BaseAdapter {

    private Context context;
    private List<DataListBean> list;

    public LvItemQuanZiAdapter(Context context, List<DataListBean> list) {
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
        // The id is the row's position, not a value taken from the bean.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_circle, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // A recycled row already carries its holder in its tag, set when the row was first
            // inflated.
            holder = (ViewHolder) convertView.getTag();
        }
        DataListBean bean = list.get(position);
        // The picture is cropped to a 60 dp square; at density 3 that is 60 * 3 + 0.5 = 180.5, cut
        // to 180 pixels.
        PicassoUtil.setImag(context, bean.image, holder.ivImage,
                DisplayUtil.dip2px(context, 60), DisplayUtil.dip2px(context, 60));
        holder.tvTitle.setText(bean.title);
        holder.tvContent.setText(bean.content);
        // Empty or null counts show as 0, e.g. membercount "12" and dongtaicount null give "成员：12
        // 0条帖子".
        holder.tvCount.setText("成员：" + (StringUtil.isEmpty(bean.membercount) ? "0" : bean.membercount)
                + "   " + (StringUtil.isEmpty(bean.dongtaicount) ? "0" : bean.dongtaicount) + "条帖子");
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.ivImage)
        ImageView ivImage;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvContent)
        TextView tvContent;
        @BindView(R.id.tvCount)
        TextView tvCount;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
