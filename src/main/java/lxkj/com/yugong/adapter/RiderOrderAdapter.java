/*
 * Shows rider-side orders in a RecyclerView, each row with the user name, phone, address and
 * goods. A row's goods list can be folded to its first item or spread to all items. The fold state
 * lives in each DataListBean's spread flag: tvShow sets it, ivUp clears it, and both redraw the
 * whole list so onBindViewHolder rebuilds goodsParent from the flag. Row taps and btnGetOrder taps
 * only pass the row position to listeners set by the host.
 */
package lxkj.com.yugong.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import lxkj.com.yugong.R;
import lxkj.com.yugong.bean.DataListBean;
import lxkj.com.yugong.bean.OdsBean;
import lxkj.com.yugong.utils.ListUtil;
import lxkj.com.yugong.utils.PicassoUtil;

public class RiderOrderAdapter extends RecyclerView.Adapter<RiderOrderAdapter.ViewHolder> {
    private Context context;
    private List<DataListBean> list;
    private OnItemClickListener onItemClickListener;
    private OnGetClickListener onGetClickListener;

    public RiderOrderAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnGetClickListener(OnGetClickListener onGetClickListener) {
        this.onGetClickListener = onGetClickListener;
    }

    @Override
    public RiderOrderAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_order_rider, parent, false);
        return new RiderOrderAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RiderOrderAdapter.ViewHolder holder, final int position) {
        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemClick(position);
                }
            }
        });
        holder.tvOrderNum.setText("订单号：" + list.get(position).getOrderNum());
        holder.tvName.setText(list.get(position).getUserName());
        holder.tvPhone.setText(list.get(position).getPhone());
        holder.tvAddress.setText(list.get(position).getAddress());
        holder.goodsParent.removeAllViews();
        // Spread rows add one goods view per OdsBean, while folded rows add only the first.
        // Example: with 3 goods, a spread row shows 3 views and a folded row shows 1.
        if (list.get(position).isSpread()) {
            holder.ivUp.setVisibility(View.VISIBLE);
            holder.tvShow.setVisibility(View.GONE);
            if (!ListUtil.isEmpty(list.get(position).getOds())) {
                for (int i = 0; i < list.get(position).getOds().size(); i++) {
                    View view = LayoutInflater.from(context).inflate(R.layout.item_goods_order_rider, null);
                    addGoods(holder.goodsParent, view, list.get(position).getOds().get(i));
                }
            }
        } else {
            holder.ivUp.setVisibility(View.GONE);
            holder.tvShow.setVisibility(View.VISIBLE);
            View view = LayoutInflater.from(context).inflate(R.layout.item_goods_order_rider, null);
            if (!ListUtil.isEmpty(list.get(position).getOds())) {
                addGoods(holder.goodsParent, view, list.get(position).getOds().get(0));
            }
        }

        // This check decides tvShow's final visibility and text, overriding what the branch above
        // set. The label is shown only when there is more than one goods item; for example, 3
        // items give a label built with the count 3.
        if (!ListUtil.isEmpty(list.get(position).getOds()) && list.get(position).getOds().size() > 1) {
            holder.tvShow.setVisibility(View.VISIBLE);
            holder.tvShow.setText("共" + list.get(position).getOds().size() + "件商品，展开查看");
        } else {
            holder.tvShow.setVisibility(View.GONE);
        }

        // Setting the flag and calling notifyDataSetChanged rebinds every row, not only this one;
        // the flag stays on the bean, so the state survives recycling.
        holder.tvShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                list.get(position).setSpread(true);
                notifyDataSetChanged();
            }
        });
        holder.ivUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                list.get(position).setSpread(false);
                notifyDataSetChanged();
            }
        });

        holder.btnGetOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onGetClickListener != null) {
                    onGetClickListener.OnGetClick(position);
                }
            }
        });
    }

    /**
     * Fills one goods view with its image, name and a price line of the form ¥price/unit (for
     * example, price 12 and unit kg show ¥12/kg), then appends the view to the container.
     */
    private void addGoods(LinearLayout layout, View view, OdsBean odsBean) {
        ImageView iv = (ImageView) view.findViewById(R.id.iv);
        TextView tvName = (TextView) view.findViewById(R.id.tvName);
        TextView tvPrice = (TextView) view.findViewById(R.id.tvPrice);

        PicassoUtil.setImag(context, odsBean.getImage(), iv);
        tvName.setText(odsBean.getName());
        tvPrice.setText("¥" + odsBean.getPrice() + "/" + odsBean.getUnit());
        layout.addView(view);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * ButterKnife.bind fills the annotated fields in the constructor, before onBindViewHolder uses
     * them.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_orderNum)
        TextView tvOrderNum;
        @BindView(R.id.item)
        LinearLayout item;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_phone)
        TextView tvPhone;
        @BindView(R.id.tv_address)
        TextView tvAddress;
        @BindView(R.id.goodsParent)
        LinearLayout goodsParent;
        @BindView(R.id.tv_show)
        TextView tvShow;
        @BindView(R.id.iv_up)
        ImageView ivUp;
        @BindView(R.id.btnGetOrder)
        Button btnGetOrder;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        public void OnItemClick(int position);
    }

    /**
     * Receives the row position when btnGetOrder is tapped; with no listener set, the tap does
     * nothing.
     */
    public interface OnGetClickListener {
        public void OnGetClick(int position);
    }
}
