/*
 * Adapts a list of DataListBean circles to RecyclerView rows. onCreateViewHolder inflates
 * item_circle and its ViewHolder binds the four views through ButterKnife. onBindViewHolder then
 * fills them from the bean at that position, and getItemCount follows the list's size. The list is
 * held by reference, so whoever changes it must also notify the adapter. Rows bound before a
 * listener is set still report to it, because each click reads the field only when it happens.
 */
package lxkj.com.yugong.ui.fragment.circle.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Circle rows (picture, name, introduction, members and posts) of the circle lists; a tap on a
 * row is reported with its position.
 */
public class CircleAdapter extends RecyclerView.Adapter<CircleAdapter.ViewHolder> {

    private Context context;
    private List<DataListBean> list;
    private OnItemClickListener onItemClickListener;

    public CircleAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_circle, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        DataListBean bean = list.get(position);
        // The picture is requested at 60 dip in width and height, each converted with
        // DisplayUtil.dip2px.
        PicassoUtil.setImag(context, bean.image, holder.ivImage,
                DisplayUtil.dip2px(context, 60), DisplayUtil.dip2px(context, 60));
        holder.tvTitle.setText(bean.title);
        holder.tvContent.setText(bean.content);
        // Empty counts are shown as 0, so membercount "12" and an empty dongtaicount give "成员：12
        // 0条帖子".
        holder.tvCount.setText("成员：" + (StringUtil.isEmpty(bean.membercount) ? "0" : bean.membercount)
                + "   " + (StringUtil.isEmpty(bean.dongtaicount) ? "0" : bean.dongtaicount) + "条帖子");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap while no listener is set does nothing.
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
     * Receives the position of the circle row that was tapped.
     */
    public interface OnItemClickListener {
        void OnItemClick(int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivImage)
        ImageView ivImage;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvContent)
        TextView tvContent;
        @BindView(R.id.tvCount)
        TextView tvCount;

        /**
         * ButterKnife.bind runs CircleAdapter$ViewHolder_ViewBinding, which assigns these fields
         * directly, so they cannot be private.
         */
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
