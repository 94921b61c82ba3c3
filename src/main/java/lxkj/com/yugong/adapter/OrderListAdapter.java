/*
 * Shows a user's orders in a RecyclerView, one row per DataListBean, with an order-number line and
 * up to three buttons. The row itself and the left button only pass the row position to listeners
 * the host sets. The middle and right buttons appear only when the adapter's status is "1" or "2"
 * respectively, and they post a confirmHome or confirmedCompletion command for the row's order id
 * to the server. Those requests report back by sending EVT_DOORDER through the global event
 * center; the adapter never changes its own list.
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

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lxkj.com.yugong.GlobalBeans;
import lxkj.com.yugong.R;
import lxkj.com.yugong.bean.DataListBean;
import lxkj.com.yugong.bean.OdsBean;
import lxkj.com.yugong.bean.ResultBean;
import lxkj.com.yugong.biz.EventCenter;
import lxkj.com.yugong.http.OkHttpHelper;
import lxkj.com.yugong.http.SpotsCallBack;
import lxkj.com.yugong.http.Url;
import lxkj.com.yugong.utils.PicassoUtil;
import lxkj.com.yugong.utils.SharePrefUtil;

import okhttp3.Response;

public class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.ViewHolder> {
    private Context context;
    private List<DataListBean> list;
    private OnItemClickListener onItemClickListener;
    private OnTellClickListener onTellClickListener;
    /**
     * Fixed for the adapter's lifetime and checked against "1" and "2" for every row, so all rows
     * of one list show the same buttons; any other value hides both the middle and the right
     * button.
     */
    private String status;

    /**
     * status is the one the list shows: "1" rows offer confirmHome, "2" rows confirmedCompletion.
     */
    public OrderListAdapter(Context context, List<DataListBean> list, String status) {
        this.context = context;
        this.list = list;
        this.status = status;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnTellClickListener(OnTellClickListener onTellClickListener) {
        this.onTellClickListener = onTellClickListener;
    }

    /**
     * The row is inflated against the parent without attaching, so its layout params come from the
     * RecyclerView while the RecyclerView still adds the view itself.
     */
    @Override
    public OrderListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_order, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(OrderListAdapter.ViewHolder holder, final int position) {
        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemClick(position);
                }
            }
        });
        holder.tvOrderNum.setText("订单号：" + list.get(position).getOrderNum());
        holder.btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onTellClickListener != null) {
                    onTellClickListener.OnTellClick(position);
                }
            }
        });
        // Example: status "1" shows btnMiddle and hides btnRight, and status "2" does the reverse.
        holder.btnMiddle.setVisibility("1".equals(status) ? View.VISIBLE : View.GONE);
        holder.btnMiddle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmHome(list.get(position).getId());
            }
        });
        holder.btnRight.setVisibility("2".equals(status) ? View.VISIBLE : View.GONE);
        holder.btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmedCompletion(list.get(position).getId());
            }
        });
    }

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
     * Posts cmd, uid and id as JSON to the server URL. uid is read from shared preferences and is
     * an empty string when none is stored. EVT_DOORDER is sent on both error and success, so
     * listeners refresh either way.
     */
    private void confirmHome(String orderId) {
        Map<String, Object> userMap = new HashMap<>();
        userMap.put("cmd", "confirmHome");
        userMap.put("uid", SharePrefUtil.getString(context, "uid", ""));
        userMap.put("id", orderId);
        OkHttpHelper.getInstance().post_json(context, Url.THE_SERVER_URL, userMap, new SpotsCallBack<ResultBean>(context) {
            @Override
            public void onError(Response response, int code, Exception e) {
                GlobalBeans.getSelf().getEventCenter().sendType(EventCenter.EventType.EVT_DOORDER);
            }

            @Override
            public void onSuccess(Response response, ResultBean ResultBean) {
                GlobalBeans.getSelf().getEventCenter().sendType(EventCenter.EventType.EVT_DOORDER);
            }
        });
    }

    /**
     * Same request shape as confirmHome but with cmd confirmedCompletion. Here EVT_DOORDER is sent
     * only on success, so a failed request sends no event.
     */
    private void confirmedCompletion(String orderId) {
        Map<String, Object> userMap = new HashMap<>();
        userMap.put("cmd", "confirmedCompletion");
        userMap.put("uid", SharePrefUtil.getString(context, "uid", ""));
        userMap.put("id", orderId);
        OkHttpHelper.getInstance().post_json(context, Url.THE_SERVER_URL, userMap, new SpotsCallBack<ResultBean>(context) {
            @Override
            public void onError(Response response, int code, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean ResultBean) {
                GlobalBeans.getSelf().getEventCenter().sendType(EventCenter.EventType.EVT_DOORDER);
            }
        });
    }

    /**
     * ButterKnife.bind fills the annotated fields in the constructor, so every holder from
     * onCreateViewHolder has them set before its first bind.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_orderNum)
        TextView tvOrderNum;
        @BindView(R.id.tv_status)
        TextView tvStatus;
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
     * Receives the adapter position of a tapped row; with no listener set, the tap does nothing.
     */
    public interface OnItemClickListener {
        public void OnItemClick(int position);
    }

    /**
     * Called with the row position when the left button is tapped.
     */
    public interface OnTellClickListener {
        public void OnTellClick(int position);
    }

}
