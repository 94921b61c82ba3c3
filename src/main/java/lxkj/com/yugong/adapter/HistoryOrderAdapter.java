/*
 * Lists past service orders in a RecyclerView. Each holder inflates item_history_order, and
 * ButterKnife fills five text views. onBindViewHolder writes the labelled order number and,
 * without labels, the time, name, phone and address. A tap on a row passes its bound position to
 * the OnItemClickListener, if one is set.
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

import java.util.List;

import lxkj.com.yugong.R;
import lxkj.com.yugong.bean.DataListBean;

/**
 * Past service orders of the master: order number, time, customer, phone and address. A tap
 * on a row reports its position.
 */
public class HistoryOrderAdapter extends RecyclerView.Adapter<HistoryOrderAdapter.ViewHolder> {

    private Context context;
    private List<DataListBean> list;
    /**
     * Optional listener; without it, rows ignore taps.
     */
    private OnItemClickListener onItemClickListener;

    public HistoryOrderAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_history_order, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        DataListBean bean = list.get(position);
        // Only the order number gets a label; for example, orderNum A100 shows as 订单号：A100. The
        // other fields are shown as they are.
        holder.tvOrderNum.setText("订单号：" + bean.orderNum);
        holder.tvTime.setText(bean.time);
        holder.tvName.setText(bean.name);
        holder.tvPhone.setText(bean.phone);
        holder.tvAddress.setText(bean.address);

        // A new listener is set on each bind, holding the position from that bind.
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
     * Implemented by the screen that opens an order from its index in the list.
     */
    public interface OnItemClickListener {
        void OnItemClick(int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvOrderNum)
        TextView tvOrderNum;
        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvPhone)
        TextView tvPhone;
        @BindView(R.id.tvAddress)
        TextView tvAddress;

        /**
         * ButterKnife fills the fields here, once per holder, before any bind uses them.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
