/*
 * Inflates item_ticket rows, binds their three text views with ButterKnife and fills them from the
 * bean at each index with ¥ and expiry labels; the row count tolerates a null list, and the click
 * listener is optional and set separately.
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
 * Vouchers (代金券): amount, name and the day they expire. A tap on a row reports its position.
 */
public class TicketAdapter extends RecyclerView.Adapter<TicketAdapter.ViewHolder> {

    private Context context;
    private List<DataListBean> list;
    private OnItemClickListener onItemClickListener;

    /**
     * list may be null: the voucher screen passes none yet.
     */
    public TicketAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * The field is read at tap time, so setting it after binding still takes effect.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // item_ticket must hold tvMoney, tvTitle and tvEndtime, or binding throws on row creation.
        View view = LayoutInflater.from(context).inflate(R.layout.item_ticket, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Reached only when getItemCount is above zero, so list is not null here.
        DataListBean bean = list.get(position);
        // For money "20" the row shows "¥20"; endtime follows the "有效期至：" label as received.
        holder.tvMoney.setText("¥" + bean.money);
        holder.tvTitle.setText(bean.title);
        holder.tvEndtime.setText("有效期至：" + bean.endtime);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No listener means taps are ignored.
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

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvMoney)
        TextView tvMoney;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvEndtime)
        TextView tvEndtime;

        public ViewHolder(View itemView) {
            super(itemView);
            // Runs TicketAdapter$ViewHolder_ViewBinding to fill the three fields above.
            ButterKnife.bind(this, itemView);
        }
    }
}
