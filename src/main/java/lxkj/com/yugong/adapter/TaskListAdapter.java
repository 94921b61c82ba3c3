/*
 * Inflates item_task_list rows whose views ButterKnife binds into ViewHolder, then fills them from
 * the bean at each index with fixed Chinese labels around the raw string fields. The list is kept
 * by reference and the click listener is set separately, so it can be absent.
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
 * Task rows of a user's page and of the task search: class, title, budget, period, who may take
 * it, orders left and views. A tap on a row reports its position.
 */
public class TaskListAdapter extends RecyclerView.Adapter<TaskListAdapter.ViewHolder> {

    private Context context;
    private List<DataListBean> list;
    private OnItemClickListener onItemClickListener;

    public TaskListAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Can be called before or after rows are bound, as each tap reads the field at click time.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout must contain every id named by the @BindView fields below, or binding throws
        // when the row is created.
        View view = LayoutInflater.from(context).inflate(R.layout.item_task_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        DataListBean bean = list.get(position);
        holder.tvClassname.setText(bean.classname);
        holder.tvTitle.setText(bean.title);
        holder.tvBudgets.setText(bean.budgets);
        // For days "7" this shows "任务周期：7天".
        holder.tvDays.setText("任务周期：" + bean.days + "天");
        // 0 men only, 1 women only, anything else either.
        if ("0".equals(bean.conditions)) {
            holder.tvConditions.setText("只限男");
        } else if ("1".equals(bean.conditions)) {
            holder.tvConditions.setText("只限女");
        } else {
            // Null or any other value lands here, since equals is called on the literal.
            holder.tvConditions.setText("男女不限");
        }
        // For count3 "3" this shows "剩余：3单"; looknum "120" below shows "120人浏览".
        holder.tvCount3.setText("剩余：" + bean.count3 + "单");
        holder.tvLookNum.setText(bean.looknum + "人浏览");

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener set, taps do nothing.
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

    public interface OnItemClickListener {
        void OnItemClick(int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvClassname)
        TextView tvClassname;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvBudgets)
        TextView tvBudgets;
        @BindView(R.id.tvDays)
        TextView tvDays;
        @BindView(R.id.tvConditions)
        TextView tvConditions;
        @BindView(R.id.tvCount3)
        TextView tvCount3;
        @BindView(R.id.tvLookNum)
        TextView tvLookNum;

        public ViewHolder(View itemView) {
            super(itemView);
            // Runs TaskListAdapter$ViewHolder_ViewBinding, which fills the fields above from this
            // row.
            ButterKnife.bind(this, itemView);
        }
    }
}
