/*
 * Turns a list of DataListBean materials into RecyclerView grid cells inflated from
 * item_meterial_list. The caller builds the adapter, may set a click listener, and later supplies
 * data. The RecyclerView asks getItemCount first, and only calls onBindViewHolder for positions
 * below that count. Each bind loads the picture, writes the title and price text, and sets a new
 * tap handler.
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

/**
 * Cells of the material library grid: picture, name, price and unit. A tap on a cell reports
 * its position.
 */
public class MeterialListAdapter extends RecyclerView.Adapter<MeterialListAdapter.ViewHolder> {

    private Context context;
    private List<DataListBean> list;
    /**
     * Null until setOnItemClickListener; taps are ignored until then.
     */
    private OnItemClickListener onItemClickListener;

    /**
     * list may be null: the material list screen passes none yet.
     */
    public MeterialListAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_meterial_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Reached only when getItemCount is above zero, so a null list never gets here.
        DataListBean bean = list.get(position);
        // Both sides get dip2px(context, 120), giving a larger square picture slot than the 80
        // used in the row adapters.
        PicassoUtil.setImag(context, bean.image, holder.ivImage, DisplayUtil.dip2px(context, 120), DisplayUtil.dip2px(context, 120));
        holder.tvTitle.setText(bean.title);
        // Price and unit are joined as stored: price 15 with skuName box reads ¥15/box.
        holder.tvPrice.setText("¥" + bean.price + "/" + bean.skuName);

        // Replaced on each bind since holders are reused; reports the position of this bind.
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
        // The screen may hand over no list at all; then there are no rows.
        return list == null ? 0 : list.size();
    }

    public interface OnItemClickListener {
        void OnItemClick(int position);
    }

    /**
     * Package-visible fields let the binding class assign them when ButterKnife.bind runs in the
     * constructor.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivImage)
        ImageView ivImage;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvPrice)
        TextView tvPrice;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
