/*
 * Shows start-up project beans in a RecyclerView. onCreateViewHolder inflates item_cyxm, and the
 * ViewHolder constructor has ButterKnife fill its four views. onBindViewHolder then copies the
 * bean's picture, title, content and time into them. Rows without a picture hide the image view.
 * Each bind sets a new click listener that passes the bound position to the listener given through
 * setOnItemClickListener, if any.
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
import lxkj.com.yugong.utils.PicassoUtil;
import lxkj.com.yugong.utils.ScreenUtil;
import lxkj.com.yugong.utils.StringUtil;

/**
 * Start-up projects (创业项目) of a user's page: picture, title, text and time. A tap on a row
 * reports its position.
 */
public class CyxmAdapter extends RecyclerView.Adapter<CyxmAdapter.ViewHolder> {

    private Context context;
    private List<DataListBean> list;
    /**
     * Optional; taps do nothing while it is null.
     */
    private OnItemClickListener onItemClickListener;

    public CyxmAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_cyxm, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        DataListBean bean = list.get(position);
        // An empty address sets the image to GONE, so the row leaves no space for it.
        if (!StringUtil.isEmpty(bean.entrepreneurshipimage)) {
            // Made visible again because a recycled holder may have hidden it for an earlier row.
            holder.ivImage.setVisibility(View.VISIBLE);
            // PicassoUtil gets the same size for every row: the screen width less a fixed amount,
            // by a fixed height.
            PicassoUtil.setImag(context, bean.entrepreneurshipimage, holder.ivImage, ScreenUtil.getScreenWidth(context) - DisplayUtil.dip2px(context, 24), DisplayUtil.dip2px(context, 120));
        } else {
            holder.ivImage.setVisibility(View.GONE);
        }
        holder.tvTitle.setText(bean.title);
        holder.tvContent.setText(bean.content);
        holder.tvTime.setText(bean.time);

        // position is captured at bind time, so a tap reports the index the row had when it was
        // last bound.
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
     * Implemented by the screen that opens a project from its position in the list.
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
        @BindView(R.id.tvTime)
        TextView tvTime;

        /**
         * The binding must run here, before onBindViewHolder touches any of the fields.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
