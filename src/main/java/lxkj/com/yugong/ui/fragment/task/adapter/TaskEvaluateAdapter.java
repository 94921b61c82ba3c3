/*
 * Shows evaluation entries in a RecyclerView, one row per DataListBean: avatar, name, score, a tag
 * block, the comment text, a nine-grid of pictures, the time and a nested list of replies.
 * onBindViewHolder rebuilds every part of the row from the bean each time, so a recycled holder
 * keeps nothing from its last item. Replies go into a fresh EvaluateChildAdapter. That adapter
 * shows all replies or only the first three, depending on the bean's isZk flag. The flag lives on
 * the bean rather than the holder, so an expanded row stays expanded after it scrolls away and is
 * bound again.
 */
package lxkj.com.yugong.ui.fragment.task.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.lzy.ninegrid.preview.NineGridViewClickAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import lxkj.com.yugong.R;
import lxkj.com.yugong.bean.DataListBean;
import lxkj.com.yugong.bean.SecondListBean;
import lxkj.com.yugong.utils.DisplayUtil;
import lxkj.com.yugong.utils.PicassoUtil;
import lxkj.com.yugong.utils.StringUtil;
import lxkj.com.yugong.view.MyListView;

public class TaskEvaluateAdapter extends RecyclerView.Adapter<TaskEvaluateAdapter.ViewHolder> {

    private Context context;
    /**
     * Stored by reference, not copied, so getItemCount and onBindViewHolder always read the
     * caller's current list.
     */
    private List<DataListBean> list;



    public TaskEvaluateAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }


    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching gives the row the RecyclerView's layout
        // params; RecyclerView adds the view itself.
        View v = LayoutInflater.from(context).inflate(R.layout.item_evaluat_task, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final DataListBean data = list.get(position);
        // The avatar is loaded at 50dp converted to pixels for both width and height, matching a
        // square circular image.
        PicassoUtil.setImag(context, data.fuwuicon, holder.ivIcon, DisplayUtil.dip2px(context, 50), DisplayUtil.dip2px(context, 50));

        holder.tvName.setText(data.fuwuname);
        holder.tvAllstar.setText("评分：" + data.allstar + "分");
        // The tag block is class and product name, then each time on its own line only if
        // non-empty. For example, classname A, proname B, wanttime X and an empty endtime give "A
        // B", a newline, then the expected-end label followed by X.
        StringBuffer sb = new StringBuffer();
        sb.append(data.classname+"   "+data.proname);

        if( !StringUtil.isEmpty(data.wanttime)) {
            sb.append("\n预计结束时间：" + data.wanttime+"   ");
        }

        if( !StringUtil.isEmpty(data.endtime)) {
            sb.append("\n实际结束时间："+ data.endtime);
        }

        holder.tvTag.setText(sb.toString());

        holder.tvTime.setText(data.time);
        holder.tvContent.setText(data.username + ":" + data.content);

        // 图片显示
        ArrayList<ImageInfo> list = new ArrayList<>();
        // With null images the grid still gets a new adapter over an empty list, which clears any
        // pictures left from a recycled row.
        if (data.images != null) {
            for (int j = 0; j < data.images.size(); j++) {
                ImageInfo info = new ImageInfo();
                info.setThumbnailUrl(data.images.get(j));
                info.setBigImageUrl(data.images.get(j));
                list.add(info);
            }

        }
        holder.gvPic.setAdapter(new NineGridViewClickAdapter(context, list));

        // A new list and child adapter are made on every bind so recycled rows never show another
        // item's replies; both are final because the arrow's click listener captures them.
        final List<SecondListBean> list1 = new ArrayList<>();

        final EvaluateChildAdapter  childAdapter = new EvaluateChildAdapter(context, list1);
        holder.lvItemEvaluate.setAdapter(childAdapter);
        // The field is reached through this.list because the local list declared above holds
        // ImageInfo objects and hides the field.
        if(this.list.get(position).secondList != null) {
            // Only the first three replies are shown until expanded. For example, 5 replies give subList(0, 3)
            // and a visible ivArrow, while 3 or fewer show all of them and hide the arrow.
            if (this.list.get(position).secondList.size() > 3) {
                list1.addAll(data.isZk ? data.secondList : data.secondList.subList(0, 3));
                holder.ivArrow.setVisibility(View.VISIBLE);
            } else {
                list1.addAll(this.list.get(position).secondList);
                holder.ivArrow.setVisibility(View.GONE);
            }

        }else{
            // Without a reply list the child adapter stays empty and no expand arrow is offered.
            holder.ivArrow.setVisibility(View.GONE);
        }

        // A click flips isZk on the bean, refills list1 to match and refreshes only the child
        // adapter.
        holder.ivArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The arrow is only visible when there are more than three replies, so subList(0,
                // 3) here always has enough elements.
                data.isZk = !data.isZk;
                list1.clear();
                list1.addAll(data.isZk ? data.secondList : data.secondList.subList(0, 3));
                childAdapter.notifyDataSetChanged();
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * Row-click callback taking the adapter position.
     */
    public
    interface OnItemClickListener {
        void OnItemClick(int position);
    }

    /**
     * Its fields are filled by ButterKnife.bind in the constructor through the generated binding
     * class.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivIcon)
        CircleImageView ivIcon;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvAllstar)
        TextView tvAllstar;
        @BindView(R.id.tvTag)
        TextView tvTag;
        @BindView(R.id.tvContent)
        TextView tvContent;
        @BindView(R.id.gvPic)
        NineGridView gvPic;
        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.lvItemEvaluate)
        MyListView lvItemEvaluate;
        @BindView(R.id.ivArrow)
        ImageView ivArrow;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

    }
}
