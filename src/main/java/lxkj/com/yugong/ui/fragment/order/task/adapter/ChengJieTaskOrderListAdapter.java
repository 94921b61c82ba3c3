/*
 * Feeds a RecyclerView with one row per DataListBean from the list it was given, inflating
 * item_order_task for each holder and filling it in onBindViewHolder. The bean's state string
 * picks the status text and whether the right-hand button appears, with a label that depends on
 * state and, for state "5", on pingstate1. Row taps and button taps go out through the two
 * listener interfaces with the position captured at bind time, registered through the setters.
 */
package lxkj.com.yugong.ui.fragment.order.task.adapter;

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

public class ChengJieTaskOrderListAdapter extends RecyclerView.Adapter<ChengJieTaskOrderListAdapter.ViewHolder> {

    private OnItemClickListener onItemClickListener;
    private OnButtonClickListener onButtonClickListener;
    /**
     * The same List object passed to the constructor; getItemCount and onBindViewHolder read it
     * directly, so the caller's later changes to it show on the next bind.
     */
    private List<DataListBean> list;
    private Context context;

    public ChengJieTaskOrderListAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to parent itself; parent is
        // still passed so the row root's layout params apply.
        View view = LayoutInflater.from(context).inflate(R.layout.item_order_task, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // position is captured when the row is bound, so the callback reports that index; any
        // listener set on an earlier bind of the same recycled holder is replaced here.
        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onItemClickListener) {
                    onItemClickListener.OnItemClick(position);
                }
            }
        });

        DataListBean bean = list.get(position);
        String state = bean.state;
        holder.tvOrderNum.setText(bean.orderid);
        holder.tvTasksName.setText(bean.tasksname);
        holder.tvTasksTitle.setText(bean.taskstitle);
        holder.tvFuWuName.setText("雇主：" + bean.guzhuname);
        holder.tvTasksDays.setText("任务周期：" + bean.tasksdays);
        holder.tvAdTime.setText("提交时间：" + bean.adtime);
        holder.tvTasksBudgets.setText(bean.tasksbudgets + "元/单");

        // All three buttons are hidden first because holders are reused: without this, a holder
        // last bound for state "2" or "5" would keep btnRight visible when rebound to a bean in
        // another state.
        holder.btnLeft.setVisibility(View.GONE);
        holder.btnMiddle.setVisibility(View.GONE);
        holder.btnRight.setVisibility(View.GONE);

        holder.btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Listeners are attached to all three buttons on each bind, though the switch
                // below makes only btnRight visible.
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

        // A string switch requires state to be non-null; a value not listed leaves tvStatus with
        // whatever text the holder carried from its previous bind. For example, state "2" sets 进行中
        // and reveals btnRight with its acceptance-request label.
        switch (state) {
            case "0":
                holder.tvStatus.setText("待沟通");
                break;
            case "1":
                holder.tvStatus.setText("待付款");
                break;
            case "2":
                holder.tvStatus.setText("进行中");
                holder.btnRight.setText("完成工作，申请验收");
                holder.btnRight.setVisibility(View.VISIBLE);
                break;
            case "3":
                holder.tvStatus.setText("等待雇主验收");
                break;
            case "4":
                holder.tvStatus.setText("等待雇主付款");
                break;
            case "5":
                holder.tvStatus.setText("交易完成");
                // pingstate1 must be non-null here; "0" gives the 写评价 label, and any other value
                // gives 追评.
                if (bean.pingstate1.equals("0")) {
                    holder.btnRight.setText("写评价");
                } else {
                    holder.btnRight.setText("追评");
                }
                holder.btnRight.setVisibility(View.VISIBLE);
                break;
            case "6":
                holder.tvStatus.setText("审核中");
                break;
            case "7":
                holder.tvStatus.setText("已审核");
                break;
            case "8":
                holder.tvStatus.setText("审核中");
                break;
            case "9":
                holder.tvStatus.setText("已审核");
                break;
            case "10":
                holder.tvStatus.setText("未中标");
                break;
            case "11":
                holder.tvStatus.setText("已放弃");
                break;
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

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
            // ButterKnife.bind fills the @BindView fields through the generated
            // ChengJieTaskOrderListAdapter$ViewHolder_ViewBinding; the Unbinder it returns is not
            // kept.
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        void OnItemClick(int position);
    }

    public interface OnButtonClickListener {
        /**
         * index is 0, 1 or 2 for the left, middle or right button; position is the adapter
         * position captured when the row was bound.
         */
        void OnButtonClickListener(int index, int position);
    }
}
