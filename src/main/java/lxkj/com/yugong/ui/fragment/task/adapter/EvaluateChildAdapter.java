/*
 * Shows SecondListBean entries as rows of item_evaluate_task_child. getView reuses a row's
 * ViewHolder through the view tag and fills in the name, time and content. It builds a
 * NineGridView image adapter from replyimage, then chooses one of two blocks from the type field:
 * "1" shows llFirst with a score, and "2" shows llZp and hides tvContent. The list is held by
 * reference, so changes to it appear only after notifyDataSetChanged.
 */
package lxkj.com.yugong.ui.fragment.task.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.lzy.ninegrid.preview.NineGridViewClickAdapter;

import java.util.ArrayList;
import java.util.List;

import lxkj.com.yugong.R;
import lxkj.com.yugong.bean.SecondListBean;

public class EvaluateChildAdapter extends BaseAdapter {
    private Context context;
    private List<SecondListBean> list;

    public EvaluateChildAdapter(Context context, List<SecondListBean> list) {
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
        // Every row reports id 0, so item ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflating with a null parent means the root layout params from the XML are not
            // applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_evaluate_task_child, null);
            holder = new ViewHolder(convertView);
            // Storing the holder in the tag lets a recycled row skip the view lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Visibility is reset because a recycled row may come from a type "2" entry, where
        // tvContent was hidden.
        holder.tvContent.setVisibility(View.VISIBLE);
        // The name is followed by a full-width colon, so "Tom" shows as "Tom：".
        holder.tvName.setText(list.get(position).username + "：");
        holder.tvTime.setText(list.get(position).time);
        holder.tvContent.setText(list.get(position).content);

        // Both blocks get the same name and content; the switch below decides which block is
        // visible.
        holder.tvZpContent.setText(list.get(position).content);
        holder.tvZpName.setText(list.get(position).username + "：");

        // Each URL is used as both the thumbnail and the large image, so two URLs give two
        // ImageInfo entries. A new adapter is set on every call so a recycled grid does not keep
        // the previous row's images.
        List<ImageInfo> imageInfo = new ArrayList<>();
        // A null or empty image list sets an adapter with no images.
        if (list.get(position).replyimage != null) {
            for (int i = 0; i < list.get(position).replyimage.size(); i++) {
                ImageInfo info = new ImageInfo();
                info.setThumbnailUrl(list.get(position).replyimage.get(i));
                info.setBigImageUrl(list.get(position).replyimage.get(i));
                imageInfo.add(info);
            }
        }
        NineGridViewClickAdapter adapter = new NineGridViewClickAdapter(context, imageInfo);
        holder.gvPic.setAdapter(adapter);

        // type must not be null, because switching on a null String throws NullPointerException.
        // Any value other than "1" or "2" changes neither block, so both keep whatever visibility
        // the layout or an earlier row left.
        switch (list.get(position).type) {
            case "1":
                holder.llZp.setVisibility(View.GONE);
                holder.llFirst.setVisibility(View.VISIBLE);
                // An allstar of "5" shows as "评分：5分".
                holder.tvAllstar.setText("评分：" + list.get(position).allstar + "分");
                break;
            case "2":
                holder.llZp.setVisibility(View.VISIBLE);
                holder.llFirst.setVisibility(View.GONE);
                holder.tvContent.setVisibility(View.GONE);
                break;
        }

        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvAllstar)
        TextView tvAllstar;
        @BindView(R.id.llFirst)
        LinearLayout llFirst;
        @BindView(R.id.tvContent)
        TextView tvContent;
        @BindView(R.id.tvZpName)
        TextView tvZpName;
        @BindView(R.id.tvZpContent)
        TextView tvZpContent;
        @BindView(R.id.llZp)
        LinearLayout llZp;
        @BindView(R.id.gvPic)
        NineGridView gvPic;
        @BindView(R.id.tvTime)
        TextView tvTime;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
