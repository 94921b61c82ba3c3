/*
 * Shows skill orders in a RecyclerView, one row per DataListBean, and forwards taps to two
 * callbacks set after construction. onBindViewHolder fills the row texts from the bean and hides
 * all three buttons. The order's state string then chooses the status label and whether the right
 * button appears, and with which caption. Row taps report the position, and button taps report a
 * button code 0, 1 or 2 with the position. The adapter keeps the caller's list reference, so later
 * edits to that list are what it reads.
 */
package lxkj.com.yugong.ui.fragment.order.skill.adapter;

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

public class ChengJieSkillOrderListAdapter extends RecyclerView.Adapter<ChengJieSkillOrderListAdapter.ViewHolder> {
    private Context context;
    private List<DataListBean> list;
    private OnItemClickListener onItemClickListener;
    private OnButtonClickListener onButtonClickListener;

    public ChengJieSkillOrderListAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    public interface OnItemClickListener {
        void OnItemClick(int i);
    }

    public interface OnButtonClickListener {
        /**
         * i is the button code (0 left, 1 middle, 2 right), and p is the adapter position the row
         * was bound at.
         */
        void OnButtonClickListener(int i, int p);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets the RecyclerView add the row itself while the
        // parent still supplies layout params.
        View v = LayoutInflater.from(context).inflate(R.layout.item_order_skill, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Listeners are replaced on every bind because holders are recycled. Each closure captures
        // the position passed to this bind.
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
        holder.tvTasksName.setText(bean.skillssidname);
        holder.tvTasksTitle.setText(bean.skillsname);

        holder.tvFuWuName.setText("雇主：" + bean.guzhuname);
        holder.tvAdTime.setText("提交时间：" + bean.adtime);
        holder.tvTasksBudgets.setText(bean.skillsmoney + "元/单");
        // Hiding all buttons first clears visibility left from a recycled holder. In this method
        // only states "2" and "5" make the right button visible again, and the left and middle
        // buttons stay hidden.
        holder.btnLeft.setVisibility(View.GONE);
        holder.btnMiddle.setVisibility(View.GONE);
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
        // state is matched as a string, and a value with no case sets no status text. For example,
        // state "2" shows the right button with its caption, and tapping it reports (2, position).
        switch (state) {
            case "0":
                holder.tvStatus.setText("待沟通");
                break;
            case "1":
                holder.tvStatus.setText("待付款");
                break;
            case "4":
                holder.tvStatus.setText("等待雇主付款");
                break;
            case "2":
                holder.tvStatus.setText("进行中");
                holder.btnRight.setText("完成工作，申请验收");
                holder.btnRight.setVisibility(View.VISIBLE);
                break;
            case "3":
                holder.tvStatus.setText("等待雇主验收");
                break;
            case "5":
                holder.tvStatus.setText("交易完成");
                // pingstate1 equal to "0" picks the first caption and any other value picks the
                // second. Both use button code 2, so a listener must look at the bean to tell them
                // apart.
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
        // The size is read from the held reference on each call, so it follows changes made to the
        // caller's list.
        return list.size();
    }

    /**
     * The holder fields are package-private so the binding class can assign them, and
     * ButterKnife.bind in the constructor fills all twelve.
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

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
