/*
 * Lists space orders in a RecyclerView, one item_order_task row per DataListBean in the list given
 * to the constructor. onCreateViewHolder inflates a row and wraps it in ViewHolder, whose fields
 * ButterKnife fills. onBindViewHolder then writes the bean at that position into the row and
 * chooses the status text and visible buttons from the bean's state string. Clicks go to listeners
 * set through setOnItemClickListener and setOnButtonClickListener: a row click reports its
 * position, and a button click reports 0, 1 or 2 for left, middle or right together with the
 * position.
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

import com.hhl.library.FlowTagLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lxkj.com.yugong.R;
import lxkj.com.yugong.bean.DataListBean;
import lxkj.com.yugong.ui.fragment.order.task.adapter.SkillsAdapter;
import lxkj.com.yugong.utils.StringUtil;

public class ChengJieSpaceOrderListAdapter extends RecyclerView.Adapter<ChengJieSpaceOrderListAdapter.ViewHolder> {

    private Context context;
    /**
     * Held by reference, not copied, so getItemCount and binding read whatever the caller's list
     * holds now; callers that change it must notify the adapter.
     */
    private List<DataListBean> list;

    public ChengJieSpaceOrderListAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(ChengJieSpaceOrderListAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnButtonClickListener(ChengJieSpaceOrderListAdapter.OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    private ChengJieSpaceOrderListAdapter.OnItemClickListener onItemClickListener;
    private ChengJieSpaceOrderListAdapter.OnButtonClickListener onButtonClickListener;

    public interface OnItemClickListener {

        void OnItemClick(int position);
    }

    public interface OnButtonClickListener {
        /**
         * i is the button index set in onBindViewHolder: 0 for left, 1 for middle, 2 for right.
         */
        void OnButtonClickListener(int i, int position);
    }

    @Override
    public ChengJieSpaceOrderListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed so the row gets its layout params, while attachToRoot is false
        // because RecyclerView adds the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_order_task, parent, false);
        ChengJieSpaceOrderListAdapter.ViewHolder viewHolder = new ChengJieSpaceOrderListAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ChengJieSpaceOrderListAdapter.ViewHolder holder, int position) {
        // A fresh listener is set on every bind because holders are reused for other positions; it
        // reports the position passed to this bind, and it does nothing while no item listener is
        // set.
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
        // The days field of the shared row layout is hidden on every bind in this list.
        holder.tvTasksDays.setVisibility(View.GONE);
        holder.tvFuWuName.setText("服务商：" + bean.fuwuname);
        // The skills string is split on commas into tags, so "a,b" gives two tags; an empty value
        // installs an empty SkillsAdapter so a recycled row does not keep the previous order's
        // tags.
        if (!StringUtil.isEmpty(bean.applyskills)) {
            List<String> tags = Arrays.asList(bean.applyskills.split(","));
            SkillsAdapter skillsAdapter = new SkillsAdapter(context, tags);
            holder.flTag.setAdapter(skillsAdapter);
            skillsAdapter.notifyDataSetChanged();
        } else {
            holder.flTag.setAdapter(new SkillsAdapter(context, new ArrayList<String>()));
        }

        holder.tvAdTime.setText("提交时间：" + bean.adtime);
        holder.tvTasksBudgets.setText(bean.spacemoney + "元/单");
        // All three buttons are hidden first and the state switch reveals only those it needs,
        // otherwise a recycled row would keep buttons from the order it showed before.
        holder.btnLeft.setVisibility(View.GONE);
        holder.btnMiddle.setVisibility(View.GONE);
        holder.btnRight.setVisibility(View.GONE);

        // Listeners are attached even to buttons that stay hidden; a GONE button receives no
        // clicks, so only the buttons made visible below can report.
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
        // A state outside "0", "1" and "2" leaves all buttons hidden and does not set the status
        // text.
        switch (state) {
            case "0":
                //待沟通:0
                holder.btnRight.setVisibility(View.VISIBLE);
                holder.tvStatus.setText("待沟通");
                break;
            case "1":
                //已同意:1
                holder.tvStatus.setText("已同意");
                // When pingstate2 is "0" the middle button reads 写评价 (write review), otherwise 追评
                // (follow-up review); either way a click reports index 1.
                if (bean.pingstate2.equals("0")) {
                    holder.btnMiddle.setText("写评价");
                } else {
                    holder.btnMiddle.setText("追评");
                }
                holder.btnMiddle.setVisibility(View.VISIBLE);
                break;
            case "2":
                //已拒绝:2
                holder.tvStatus.setText("已拒绝");
                break;
        }

    }

    @Override
    public int getItemCount() {
        // Row count follows the current size of the shared list.
        return list.size();
    }

    /**
     * Holds one row's views; the constructor's ButterKnife.bind call fills the annotated fields
     * through the matching ViewBinding class.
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
            // Must run after super so every annotated field is set before onBindViewHolder uses
            // it.
            ButterKnife.bind(this, view);
        }
    }
}
