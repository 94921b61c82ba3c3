/*
 * Shows help-request beans in a RecyclerView. Holders inflate item_gyqz and have ButterKnife fill
 * five views. onBindViewHolder then sets the first picture as a thumbnail, the title, the content,
 * the time and a view count. A row tap passes its bound position to the optional
 * OnItemClickListener.
 */
package lxkj.com.yugong.adapter;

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
import lxkj.com.yugong.utils.ListUtil;
import lxkj.com.yugong.utils.PicassoUtil;

/**
 * Help requests (公益求助) of a user's page: first picture, title, text, time and views. A tap
 * on a row reports its position.
 */
public class GyqzAdapter extends RecyclerView.Adapter<GyqzAdapter.ViewHolder> {

    private Context context;
    private List<DataListBean> list;
    /**
     * Optional; when it is null, tapping a row does nothing.
     */
    private OnItemClickListener onItemClickListener;

    public GyqzAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_gyqz, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        DataListBean bean = list.get(position);
        // Only the first picture is shown; a request without pictures hides the image.
        if (!ListUtil.isEmpty(bean.images)) {
            // Shown again because a recycled holder may have hidden it for a request without
            // pictures.
            holder.ivImage.setVisibility(View.VISIBLE);
            // Loaded as a square thumbnail of the same size on every row, whatever the number of
            // pictures in the list.
            PicassoUtil.setImag(context, bean.images.get(0), holder.ivImage, DisplayUtil.dip2px(context, 80), DisplayUtil.dip2px(context, 80));
        } else {
            // GONE rather than INVISIBLE, so the text fills the space of the missing picture.
            holder.ivImage.setVisibility(View.GONE);
        }
        holder.tvTitle.setText(bean.title);
        holder.tvContent.setText(bean.content);
        holder.tvTime.setText(bean.time);
        // The count comes first, followed by 人浏览; for example, looknum 12 gives 12人浏览.
        holder.tvLookNum.setText(bean.looknum + "人浏览");

        // Captures the position from this bind; a row shifted later without a rebind reports its
        // old index.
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
        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.tvLookNum)
        TextView tvLookNum;

        /**
         * Binding here ensures that all five fields are set before the first onBindViewHolder.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
