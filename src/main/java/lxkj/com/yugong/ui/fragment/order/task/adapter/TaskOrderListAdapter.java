/*
 * Shows task orders in a RecyclerView, one item_order_task row per DataListBean.
 * onCreateViewHolder inflates a row, and ButterKnife fills the ViewHolder fields. onBindViewHolder
 * then writes the order's texts and skill tags, and sets a status label and three buttons from the
 * state string. Row taps and button taps are passed out as positions through two listener
 * interfaces that the caller sets. The list given to the constructor is stored as is, so the
 * adapter reads the caller's list directly.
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

import java.util.Arrays;
import java.util.List;

import lxkj.com.yugong.R;
import lxkj.com.yugong.bean.DataListBean;
import lxkj.com.yugong.utils.StringUtil;

public class TaskOrderListAdapter extends RecyclerView.Adapter<TaskOrderListAdapter.ViewHolder> {
    private Context context;
    /**
     * Backs getItemCount and onBindViewHolder. Both read it by position, so it must not change
     * without the adapter being notified.
     */
    private List<DataListBean> list;

    public TaskOrderListAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Optional: while it is null, a row tap does nothing.
     */
    private TaskOrderListAdapter.OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(TaskOrderListAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void OnItemClick(int position);
    }

    /**
     * Set by the caller to receive taps on the three row buttons.
     */
    private OnButtonClickListener onButtonClickListener;

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    public interface OnButtonClickListener {
        /**
         * buttonIndex is 0 for btnLeft, 1 for btnMiddle and 2 for btnRight. position is the
         * adapter position captured at bind time.
         */
        void OnButtonClickListener(int buttonIndex, int position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. parent is still passed
        // so the row's layout params are built for it.
        View view = LayoutInflater.from(context).inflate(R.layout.item_order_task, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Listeners are reinstalled on every bind so that a recycled holder reports the position
        // it now shows, not the one it showed before.
        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemClick(position);
                }
            }
        });
        DataListBean dataListBean = list.get(position);
        String orderStatus = dataListBean.state;

        holder.tvOrderNum.setText(dataListBean.orderid);
        holder.tvTasksName.setText(dataListBean.tasksname);
        holder.tvTasksTitle.setText(dataListBean.taskstitle);
        holder.tvTasksDays.setText("任务周期：" + dataListBean.tasksdays + "天");
        holder.tvFuWuName.setText("服务商：" + dataListBean.fuwuname);
        // applyskills is comma separated, for example "a,b" becomes two tags. A new SkillsAdapter
        // is built on each bind.
        if (!StringUtil.isEmpty(dataListBean.applyskills)) {
            List<String> skills = Arrays.asList(dataListBean.applyskills.split(","));
            SkillsAdapter skillsAdapter = new SkillsAdapter(context, skills);
            holder.flTag.setAdapter(skillsAdapter);
            skillsAdapter.notifyDataSetChanged();
        } else {
            // Clears tags left from the order that this recycled holder displayed earlier.
            holder.flTag.removeAllViews();
        }
        holder.tvAdTime.setText("提交时间：" + dataListBean.adtime);
        holder.tvTasksBudgets.setText(dataListBean.tasksbudgets + "元/单");

        // All three buttons are made visible again because a recycled holder may still have
        // buttons hidden by an earlier state. The switch below then hides only those the current
        // state doesn't use.
        holder.btnLeft.setVisibility(View.VISIBLE);
        holder.btnMiddle.setVisibility(View.VISIBLE);
        holder.btnRight.setVisibility(View.VISIBLE);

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

        // Each state string sets a status label and button texts. btnRight's text is never set
        // here, so it keeps what the layout gives it. A state outside "0" to "11" matches no case,
        // and the label and texts stay as last set on this holder.
        switch (orderStatus) {
            case "0":
                holder.tvStatus.setText("待沟通");
                holder.btnLeft.setText("不合适");
                holder.btnMiddle.setText("中标");
                break;
            case "1":
                holder.tvStatus.setText("待付款");
                // Only btnMiddle and btnRight stay visible, so btnLeft's text is not set.
                holder.btnLeft.setVisibility(View.GONE);
                holder.btnMiddle.setText("托管");
                break;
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
                // A pingstate2 of "0" picks the first middle-button text, and any other value
                // picks the second.
                if (dataListBean.pingstate2.equals("0")) {
                    holder.btnMiddle.setText("写评价");
                } else {
                    holder.btnMiddle.setText("追评");
                }
                holder.btnLeft.setVisibility(View.GONE);

                break;
            // States 6 to 11 each hide btnLeft and btnMiddle, leaving only btnRight. Pairs 6 and
            // 8, and 7 and 9, also share a label.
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
        // Counts the shared list, which must match what onBindViewHolder reads at each position.
        return list.size();
    }

    /**
     * The fields are package-visible because the generated binding class assigns them directly as
     * target.field, which it could not do if they were private.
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

        public ViewHolder(View view) {
            super(view);
            // Runs the generated binding on this row, so every annotated field is set before
            // onBindViewHolder uses it. The returned Unbinder is not kept.
            ButterKnife.bind(this, view);
        }
    }
}
