/*
 * Shows skill orders in a RecyclerView, one row per DataListBean, inflated from item_order_skill.
 * Each bind fills the text fields from the bean, then uses the bean's state string to pick a
 * status label and which of the left and middle buttons show, with their texts. Row taps and
 * button taps go to listeners that the caller sets, along with the row position and, for buttons,
 * a button index. The list passed to the constructor is kept as given, so the row count and row
 * contents follow that list.
 */
package lxkj.com.yugong.ui.fragment.order.skill.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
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

public class SkillOrderListAdapter extends RecyclerView.Adapter<SkillOrderListAdapter.ViewHolder> {

    /**
     * Backing data, stored as the caller's list reference rather than a copy.
     */
    private List<DataListBean> list;

    private Context context;

    private OnItemClickListener onItemClickListener;

    private OnButtonClickListener onButtonClickListener;

    public SkillOrderListAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Optional: row taps are ignored while no item listener is set.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself, while the parent still
        // supplies the layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_order_skill, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        // The listeners are replaced on every bind, and each captures the position of that bind.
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
        holder.tvOrderNum.setText(bean.orderid);//id
        holder.tvTasksName.setText(bean.skillssidname);
        holder.tvTasksTitle.setText(bean.skillsname);
        holder.tvFuWuName.setText("服务商：" + bean.fuwuname);//名称
        holder.tvAdTime.setText("提交时间：" + bean.adtime);
        holder.tvTasksBudgets.setText(bean.skillsmoney + "元/单");

        //重置按钮
        holder.btnLeft.setVisibility(View.VISIBLE);
        // Holders are recycled, so buttons hidden for an earlier row's state must be made visible
        // again before the switch below hides the ones this state doesn't use.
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

        // The right button is never hidden or relabelled below, so it keeps its layout text in
        // every state.
        holder.btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onButtonClickListener.OnButtonClickListener(2, position);
            }
        });

        // Example: state "1" gives status 待付款, hides the left button, labels the middle one 托管 and
        // leaves the right one shown. States "6" to "11" leave only the right button. A value with
        // no case keeps all three buttons visible with their texts unchanged.
        switch (state) {
            case "0":
                // Only when islianxi equals "0" are the left and middle buttons hidden; null or
                // any other value keeps them shown.
                if (list.get(position).islianxi != null && list.get(position).islianxi.equals("0")) {
                    holder.btnLeft.setVisibility(View.GONE);
                    holder.btnMiddle.setVisibility(View.GONE);
                }
                holder.tvStatus.setText("待沟通");
                holder.btnLeft.setText("不合适");
                holder.btnMiddle.setText("中标");
                break;
            case "1":
                holder.tvStatus.setText("待付款");
                holder.btnLeft.setVisibility(View.GONE);
                holder.btnMiddle.setText("托管");
                break;
            case "2":
                holder.tvStatus.setText("进行中");
                // States "2" and "3" show the same status text, but only "3" keeps a middle
                // button, labelled 结算验收.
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
                // A pingstate2 of "0" selects 写评价; any other value selects 追评.
                if (bean.pingstate2.equals("0")) {
                    holder.btnMiddle.setText("写评价");
                } else {
                    holder.btnMiddle.setText("追评");
                }
                holder.btnLeft.setVisibility(View.GONE);
                break;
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
            // States "8" and "9" render exactly like "6" and "7".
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
        // The count is the current size of the shared backing list.
        return list.size();
    }

    /**
     * pos is the adapter position captured when the row was last bound.
     */
    public interface OnItemClickListener {
        void OnItemClick(int pos);
    }

    public interface OnButtonClickListener {
        //type表示点击的哪个按钮，0-btnLeft,1-btnMiddle,2-btnRight
        //pos表示点击的哪一条item
        void OnButtonClickListener(int type, int pos);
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

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
