/*
 * Lists evaluations in a RecyclerView. item_evaluat_list is inflated per holder, and ButterKnife
 * fills the five views. onBindViewHolder then loads the writer's avatar and sets the name, a
 * labelled rating, the text and the time. A tap anywhere on a row sends the position from its last
 * bind to the optional OnItemClickListener.
 */
package lxkj.com.yugong.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import lxkj.com.yugong.R;
import lxkj.com.yugong.bean.DataListBean;
import lxkj.com.yugong.utils.DisplayUtil;
import lxkj.com.yugong.utils.PicassoUtil;

/**
 * Evaluations left for the master: who wrote it, the rating, the text and the time. A tap on
 * a row reports its position.
 */
public class EvaluatListAdapter extends RecyclerView.Adapter<EvaluatListAdapter.ViewHolder> {

    private Context context;
    private List<DataListBean> list;
    /**
     * May stay null, in which case row taps have no effect.
     */
    private OnItemClickListener onItemClickListener;

    public EvaluatListAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_evaluat_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        DataListBean bean = list.get(position);
        // The avatar is requested at the same square size on each side, and the CircleImageView
        // then draws it round. It is loaded on every bind, so a recycled row gets its new writer's
        // picture.
        PicassoUtil.setImag(context, bean.usericon, holder.ivUserIcon, DisplayUtil.dip2px(context, 40), DisplayUtil.dip2px(context, 40));
        holder.tvUserName.setText(bean.username);
        // Label plus raw value; for example, star 4.5 gives 评分：4.5. Because this is string
        // joining, a null star shows as the text null.
        holder.tvStar.setText("评分：" + bean.star);
        holder.tvContent.setText(bean.content);
        holder.tvTime.setText(bean.time);

        // The listener closes over the position from this bind, not over the row's current adapter
        // position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Lets the owning screen react to a tapped evaluation by its index.
     */
    public interface OnItemClickListener {
        void OnItemClick(int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivUserIcon)
        CircleImageView ivUserIcon;
        @BindView(R.id.tvUserName)
        TextView tvUserName;
        @BindView(R.id.tvStar)
        TextView tvStar;
        @BindView(R.id.tvContent)
        TextView tvContent;
        @BindView(R.id.tvTime)
        TextView tvTime;

        /**
         * ButterKnife must bind before any field is used in onBindViewHolder.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
