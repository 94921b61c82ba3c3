/*
 * Shows a list of advance orders. Each row is inflated from item_order_task and filled from the
 * DataListBean at its position. The order's state string picks the status label and whether the
 * right-hand button is shown. Taps on the whole row go to an optional OnItemClickListener. Taps on
 * the buttons go to OnButtonClickListener with a button index and the row position. The adapter
 * keeps the caller's list by reference, so changes to that list show only after the usual
 * RecyclerView notify calls.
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

public class ChengJieAdvanceOrderListAdapter extends RecyclerView.Adapter<ChengJieAdvanceOrderListAdapter.ViewHolder> {

    private Context context;
    /**
     * This is the backing data. Its size gives getItemCount, and each bound position indexes into
     * it.
     */
    private List<DataListBean> list;

    public ChengJieAdvanceOrderListAdapter(Context context, List<DataListBean> list){
        this.context = context;
        this.list = list;
    }

    public interface OnItemClickListener{
        /**
         * Receives the adapter position of the tapped row.
         */
        void OnItemClick(int position);
    }
    private OnItemClickListener onItemClickListener;
    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnButtonClickListener{
        /**
         * The first argument is the button index (0 left, 1 middle, 2 right). The second is the
         * row position.
         */
        void OnButtonClickListener(int position, int clickPosition);
    }
    private OnButtonClickListener onButtonClickListener;
    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener){
        this.onButtonClickListener = onButtonClickListener;
    }

    @Override
    public ChengJieAdvanceOrderListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false, so the RecyclerView attaches the row itself. parent is still
        // passed so the row's XML layout params take effect.
        View view = LayoutInflater.from(context).inflate(R.layout.item_order_task, parent, false);
        return new ChengJieAdvanceOrderListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ChengJieAdvanceOrderListAdapter.ViewHolder holder, final int position) {
        //item点击事件
        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This null check lets the adapter work without any row listener set.
                if(onItemClickListener != null) {
                    //回调点击位置
                    onItemClickListener.OnItemClick(position);
                }
            }
        });
        DataListBean dataListBean = list.get(position);
        // state must be non-null, because switching on a null String throws a
        // NullPointerException.
        final String state = dataListBean.state;
        holder.tvOrderNum.setText(dataListBean.orderid);  //序号
        holder.tvTasksName.setText(dataListBean.advancedsname);  //预聘名称
        holder.tvTasksTitle.setText(dataListBean.advancedstitle);  //预聘标题
        holder.tvTasksDays.setVisibility(View.GONE);  //交稿天数
        holder.tvFuWuName.setText("雇主：" + dataListBean.guzhuname);  //雇主名称
        holder.tvAdTime.setText("提交时间：" + dataListBean.adtime);  //提交时间
        // The budget is written first and then overwritten when a quote exists. For example,
        // advancedsmoney 500 with offermoney 450 shows "450元/单", and an empty offermoney leaves
        // "500元/单".
        holder.tvTasksBudgets.setText(dataListBean.advancedsmoney + "元/单");  //预聘预算
        if(!StringUtil.isEmpty(dataListBean.offermoney))
            holder.tvTasksBudgets.setText(dataListBean.offermoney + "元/单");  //若已报价则显示成接单报价
        // Holders are recycled, so all three buttons are hidden again on every bind. Otherwise a
        // row could keep a button shown for a previous order. INVISIBLE keeps the buttons' space
        // in the layout.
        holder.btnLeft.setVisibility(View.INVISIBLE);
        holder.btnMiddle.setVisibility(View.INVISIBLE);
        holder.btnRight.setVisibility(View.INVISIBLE);
        //左侧按钮
        holder.btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends index 0 for the left button, together with the row position captured at
                // bind time.
                onButtonClickListener.OnButtonClickListener(0, position);
            }
        });
        //中间按钮
        holder.btnMiddle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onButtonClickListener.OnButtonClickListener(1, position);
            }
        });
        //右侧按钮申请验收或评价
        holder.btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onButtonClickListener.OnButtonClickListener(2, position);
            }
        });
        //按不同状态设置UI显示
        switch (state){
            case "0" :  //待沟通
                holder.tvStatus.setText("待沟通");
                break;
            case "1" :  //待付款
                holder.tvStatus.setText("待付款");
                break;
            case "2" :  //进行中
                holder.tvStatus.setText("进行中");
                holder.btnRight.setText("完成工作，申请验收");
                holder.btnRight.setVisibility(View.VISIBLE);
                break;
            case "3" :  //待验收
                holder.tvStatus.setText("等待雇主验收");
                break;
            case "4" :  //待付款
                holder.tvStatus.setText("等待雇主付款");
                break;
            case "5" :  //订单完成
                holder.tvStatus.setText("交易完成");
                // A pingstate1 of "0" offers a first review, and any other value offers a
                // follow-up review. The value must be non-null here.
                if(dataListBean.pingstate1.equals("0"))
                    holder.btnRight.setText("写评价");
                else
                    holder.btnRight.setText("追评");
                holder.btnRight.setVisibility(View.VISIBLE);
                break;
            case "6" :
                holder.tvStatus.setText("审核中");
                break;
            case "7" :
                holder.tvStatus.setText("已审核");
                break;
            case "8" :
                holder.tvStatus.setText("审核中");
                break;
            case "9" :
                holder.tvStatus.setText("已审核");
                break;
            case "10" :
                holder.tvStatus.setText("未中标");
                break;
            case "11" :
                holder.tvStatus.setText("已放弃");
                break;
        }
    }

    @Override
    public int getItemCount() {
        // The row count follows the list size directly, so the list passed to the constructor must
        // not be null.
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_orderNum)
        TextView tvOrderNum;  //序号
        @BindView(R.id.tv_status)
        TextView tvStatus;  //任务状态
        @BindView(R.id.tvTasksName)
        TextView tvTasksName;  //预聘名称
        @BindView(R.id.tvTasksTitle)
        TextView tvTasksTitle;  //预聘标题
        @BindView(R.id.tvTasksDays)
        TextView tvTasksDays;  //交稿天数
        @BindView(R.id.tvFuWuName)
        TextView tvFuWuName;  //雇主
        @BindView(R.id.flTag)
        FlowTagLayout flTag;  //标签组
        @BindView(R.id.tvAdTime)
        TextView tvAdTime;  //提交时间
        @BindView(R.id.tvTasksBudgets)
        TextView tvTasksBudgets;  //预聘预算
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
