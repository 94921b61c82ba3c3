/*
 * Lists space orders in a RecyclerView using the item_order_space row, filling each row from the
 * DataListBean at its position in the list given to the constructor. onBindViewHolder shows the
 * employer's name, sets a status text and buttons from the bean's state string, and for state "0"
 * also checks the islianxi flag. Row clicks report the position to the item listener. Button
 * clicks report 0, 1 or 2 for left, middle or right plus the position to the listener set through
 * setOnButtonClickListener.
 */
package lxkj.com.yugong.ui.fragment.order.space.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import lxkj.com.yugong.R;
import lxkj.com.yugong.bean.DataListBean;

public class SpaceOrderListAdapter extends RecyclerView.Adapter<SpaceOrderListAdapter.ViewHolder> {

    private Context context;
    /**
     * Held by reference; binding and getItemCount read its current contents, so callers that
     * change it must notify the adapter.
     */
    private List<DataListBean> list;

    public SpaceOrderListAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    private OnItemClickListener onItemClickListener;
    private OnButtonClickListener onButtonClickListener;

    public interface OnItemClickListener {

        void OnItemClick(int position);
    }

    public interface OnButtonClickListener {
        /**
         * i is the button index: 0 for left, 1 for middle, 2 for right.
         */
        void OnButtonClickListener(int i, int position);
    }

    @Override
    public SpaceOrderListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for layout params but not attached, because RecyclerView
        // adds the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_order_space, parent, false);
        SpaceOrderListAdapter.ViewHolder viewHolder = new SpaceOrderListAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(SpaceOrderListAdapter.ViewHolder holder, int position) {
        // Re-set on every bind since the holder is reused, so the click reports the position of
        // this bind; a null item listener makes the click do nothing.
        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemClick(position);
                }
            }
        });
        DataListBean bean = list.get(position);
        String state = bean.state;
        holder.tvOrderNum.setText(bean.orderid);
        holder.tvTasksName.setText(bean.spacefidname);
        holder.tvTasksTitle.setText(bean.spacetitle);
        // The tvFuWuName view shows the employer label and guzhuname in this list.
        holder.tvFuWuName.setText("雇主：" + bean.guzhuname);

        holder.tvAdTime.setText("提交时间：" + bean.adtime);
        holder.tvTasksBudgets.setText(bean.spacemoney + "元/单");
        // Defaults before the switch are left and middle visible and right hidden, and each state
        // case hides what it does not use; resetting here keeps a recycled row from keeping the
        // previous order's buttons.
        holder.btnLeft.setVisibility(View.VISIBLE);
        holder.btnMiddle.setVisibility(View.VISIBLE);
        holder.btnRight.setVisibility(View.GONE);

        holder.btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onButtonClickListener.OnButtonClickListener(0, position);
            }
        });
        holder.btnMiddle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onButtonClickListener.OnButtonClickListener(1, position);
            }
        });
        holder.btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onButtonClickListener.OnButtonClickListener(2, position);
            }
        });
        // A state outside "0", "1" and "2" keeps the default buttons and leaves the status text
        // unset.
        switch (state) {
            case "0":
                //待沟通:0
                holder.tvStatus.setText("待沟通");
                // Only when islianxi is exactly "0" are the two choice buttons swapped for the
                // right button; a null or any other value keeps left and middle visible.
                if (list.get(position).islianxi != null && list.get(position).islianxi.equals("0")) {
                    holder.btnLeft.setVisibility(View.GONE);
                    holder.btnMiddle.setVisibility(View.GONE);
                    holder.btnRight.setVisibility(View.VISIBLE);
                }
                // The labels are set even when the buttons were just hidden, so a later rebind
                // that shows them reads 不同意 (disagree) and 同意 (agree).
                holder.btnLeft.setText("不同意");
                holder.btnMiddle.setText("同意");
                break;
            case "1":
                //已同意:1
                holder.tvStatus.setText("已同意");
                // Only the middle button stays visible, reporting index 1.
                holder.btnLeft.setVisibility(View.GONE);
                // When pingstate1 is "0" the button reads 写评价 (write review), otherwise 追评
                // (follow-up review).
                if (bean.pingstate1.equals("0")) {
                    holder.btnMiddle.setText("写评价");
                } else {
                    holder.btnMiddle.setText("追评");
                }
                break;
            case "2":
                //已拒绝:2
                holder.tvStatus.setText("已拒绝");
                // A refused order shows no buttons.
                holder.btnLeft.setVisibility(View.GONE);
                holder.btnMiddle.setVisibility(View.GONE);
                holder.btnRight.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Count follows the current size of the shared list.
        return list.size();
    }

    /**
     * Holds one row's views; ButterKnife.bind in the constructor fills the annotated fields
     * through SpaceOrderListAdapter$ViewHolder_ViewBinding.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_orderNum)
        TextView tvOrderNum;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.tvTasksName)
        TextView tvTasksName;
        @BindView(R.id.tvTasksTitle)
        TextView tvTasksTitle;
        @BindView(R.id.tvFuWuName)
        TextView tvFuWuName;
        @BindView(R.id.tvAdTime)
        TextView tvAdTime;
        @BindView(R.id.tvTasksBudgets)
        TextView tvTasksBudgets;
        @BindView(R.id.btnLeft)
        Button btnLeft;
        @BindView(R.id.btnMiddle)
        Button btnMiddle;
        @BindView(R.id.btnRight)
        Button btnRight;
        @BindView(R.id.llBottom)
        LinearLayout llBottom;
        @BindView(R.id.item)
        LinearLayout item;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
