/*
 * Shows a list of DataListBean orders as item_order_task rows and forwards row and button taps to
 * the hosting screen by position. onCreateViewHolder inflates a row, and the ViewHolder fills its
 * view fields through ButterKnife. onBindViewHolder writes the order text and then uses the bean's
 * state string to choose the status label and the labels and visibility of three action buttons.
 * Both listeners are set from outside through setters. The list is stored exactly as passed, so
 * the caller changes it and must notify the adapter itself.
 */
package lxkj.com.yugong.ui.fragment.order.advance.adapter;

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

import com.hhl.library.FlowTagLayout;

import java.util.List;

import lxkj.com.yugong.R;
import lxkj.com.yugong.bean.DataListBean;
import lxkj.com.yugong.utils.StringUtil;

public class AdvanceOrderListAdapter extends RecyclerView.Adapter<AdvanceOrderListAdapter.ViewHolder> {

    private Context context;
    /**
     * This is the caller's own list, not a copy. getItemCount and every bind read it directly.
     */
    private List<DataListBean> list;

    public AdvanceOrderListAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Optional: while it is null, tapping a row does nothing.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private OnItemClickListener onItemClickListener;

    /**
     * Expected to be set before any button can be tapped, because the button handlers call it
     * without checking for null.
     */
    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    private OnButtonClickListener onButtonClickListener;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is still
        // passed so the row gets the right layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_order_task, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Every bind replaces the listener, and the new one captures the position this row was
        // bound at.
        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemClick(position);
                }
            }
        });

        DataListBean bean = list.get(position);
        String state = bean.state; //0待沟通，1待付款，2,进行中，3进行中，4等待雇主付款，5交易结束 6待审核 7已审核 8待审核 9已审核 10未中标 11已放弃
        holder.tvOrderNum.setText(bean.orderid);
        holder.tvTasksName.setText(bean.tasksname);
        holder.tvTasksTitle.setText(bean.taskstitle);
        // The day-count view is hidden on every row.
        holder.tvTasksDays.setVisibility(View.GONE);
        holder.tvFuWuName.setText("服务商：" + bean.fuwuname);
        holder.tvAdTime.setText("提交时间：" + bean.adtime);
        // The advance amount is written first and replaced only when offermoney is non-empty. For
        // example, advancedsmoney "50" with an empty offermoney shows 50元/单, and offermoney "80"
        // shows 80元/单.
        holder.tvTasksBudgets.setText(bean.advancedsmoney + "元/单");
        if (!StringUtil.isEmpty(bean.offermoney)) {
            holder.tvTasksBudgets.setText(bean.offermoney + "元/单");
        }
        // Recycled holders can still carry GONE from the state of an earlier row, so all three
        // buttons are made visible again before the switch hides some of them.
        holder.btnLeft.setVisibility(View.VISIBLE);
        holder.btnMiddle.setVisibility(View.VISIBLE);
        holder.btnRight.setVisibility(View.VISIBLE);

        // The buttons report 0, 1 and 2 from left to right. What each one means depends on the
        // row's state, so the receiver has to look it up from the list at that position.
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

        // There is no default branch, so a state outside 0–11 leaves the status text and button
        // labels as they were last bound, with all three buttons visible.
        switch (state) {
            case "0":
                // When islianxi is "0", only the right button remains. A null islianxi or any
                // other value keeps all three buttons.
                if (list.get(position).islianxi != null && list.get(position).islianxi.equals("0")) {
                    holder.btnLeft.setVisibility(View.GONE);
                    holder.btnMiddle.setVisibility(View.GONE);
                }
                holder.tvStatus.setText("待沟通");
                holder.btnLeft.setText("不合适");
                holder.btnMiddle.setText("中标");
                break;
            // Only the middle and right buttons stay visible here, so a what of 1 is the middle
            // action.
            case "1":
                holder.tvStatus.setText("待付款");
                holder.btnLeft.setVisibility(View.GONE);
                holder.btnMiddle.setText("托管");
                break;
            // Here the left button and the right button are shown and the middle one is hidden.
            case "2":
                holder.tvStatus.setText("进行中");
                holder.btnLeft.setText("不结算");
                holder.btnMiddle.setVisibility(View.GONE);
                break;
            case "3":
                holder.tvStatus.setText("进行中");
                holder.btnLeft.setText("不结算");
                holder.btnMiddle.setText("结算验收");
                break;
            case "4":
                holder.tvStatus.setText("等待雇主付款");
                holder.btnLeft.setText("不结算");
                holder.btnMiddle.setText("付款");
                break;
            case "5":
                holder.tvStatus.setText("交易结束");
                // A pingstate2 of "0" picks the first review label, and any other value picks the
                // follow-up label.
                if (bean.pingstate2.equals("0")) {
                    holder.btnMiddle.setText("写评价");
                } else {
                    holder.btnMiddle.setText("追评");
                }
                holder.btnLeft.setVisibility(View.GONE);
                break;
            // From state 6 through 11, only the right button is left. Its text is never set in
            // this method, so it keeps whatever the layout gives it.
            case "6":
                holder.tvStatus.setText("待审核");
                holder.btnMiddle.setVisibility(View.GONE);
                holder.btnLeft.setVisibility(View.GONE);
                break;
            case "7":
                holder.tvStatus.setText("已审核");
                holder.btnMiddle.setVisibility(View.GONE);
                holder.btnLeft.setVisibility(View.GONE);
                break;
            case "8":
                holder.tvStatus.setText("待审核");
                holder.btnMiddle.setVisibility(View.GONE);
                holder.btnLeft.setVisibility(View.GONE);
                break;
            case "9":
                holder.tvStatus.setText("已审核");
                holder.btnMiddle.setVisibility(View.GONE);
                holder.btnLeft.setVisibility(View.GONE);
                break;
            case "10":
                holder.tvStatus.setText("未中标");
                holder.btnMiddle.setVisibility(View.GONE);
                holder.btnLeft.setVisibility(View.GONE);
                break;
            case "11":
                holder.tvStatus.setText("已放弃");
                holder.btnMiddle.setVisibility(View.GONE);
                holder.btnLeft.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * The fields are filled when the constructor calls ButterKnife.bind. The adapter then sets
     * their contents and listeners on every bind.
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
        @BindView(R.id.tvTasksDays)
        TextView tvTasksDays;
        @BindView(R.id.tvFuWuName)
        TextView tvFuWuName;
        @BindView(R.id.flTag)
        FlowTagLayout flTag;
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


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * what is 0 for the left button, 1 for the middle and 2 for the right. position is the adapter
     * position captured at bind time.
     */
    public interface OnButtonClickListener {
        void OnButtonClickListener(int what, int position);
    }

    /**
     * Called with the captured position when the row's item layout is tapped.
     */
    public interface OnItemClickListener {
        void OnItemClick(int position);
    }
}
