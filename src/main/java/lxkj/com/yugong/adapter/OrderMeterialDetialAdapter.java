/*
 * Lists an order's service types in a ListView, each row showing the service name and an editable
 * list of materials built from the row's MaterialsListBean items. The quantity buttons change a
 * bean's number in place, and the delete button removes the bean from its row's list. Each change
 * then calls notifyDataSetChanged, so getView rebuilds the materials from the changed beans.
 * Deleting a material that has an id also posts a deleteBill request for the order id given at
 * construction. Tapping a row's add-service text passes the row position to the host's listener.
 */
package lxkj.com.yugong.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lxkj.com.yugong.R;
import lxkj.com.yugong.bean.DataListBean;
import lxkj.com.yugong.bean.MaterialsListBean;
import lxkj.com.yugong.bean.ResultBean;
import lxkj.com.yugong.http.OkHttpHelper;
import lxkj.com.yugong.http.SpotsCallBack;
import lxkj.com.yugong.http.Url;
import lxkj.com.yugong.utils.ListUtil;
import lxkj.com.yugong.utils.SharePrefUtil;

import okhttp3.Response;

public class OrderMeterialDetialAdapter extends BaseAdapter {

    private List<DataListBean> list;
    private Activity context;
    private OnAddServiceListener onAddServiceListener;
    /**
     * Sent as orderId with every deleteBill request; it does not change after construction.
     */
    private String orderId;

    public OrderMeterialDetialAdapter(Activity context, List<DataListBean> list, String orderId) {
        this.context = context;
        this.list = list;
        this.orderId = orderId;
    }

    public void setOnAddServiceListener(OnAddServiceListener onAddServiceListener) {
        this.onAddServiceListener = onAddServiceListener;
    }


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Reuses convertView and its tagged ViewHolder when one is given, or else inflates
     * item_meterial_order without a parent and stores a new holder as the tag. Child material
     * views are removed on every bind, whether or not the row has materials, so a recycled row
     * never shows another row's items.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_meterial_order, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvAddService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onAddServiceListener != null) {
                    onAddServiceListener.onAddService(position);
                }
            }
        });
        // Inflates one item_ordermeterial view per material; for example, a row with 3 materials
        // gets 3 child views in meterialParent.
        if (!ListUtil.isEmpty(list.get(position).getMaterialsList())) {
            holder.meterialParent.removeAllViews();
            for (int i = 0; i < list.get(position).getMaterialsList().size(); i++) {
                View view = LayoutInflater.from(context).inflate(R.layout.item_ordermeterial, null);
                addGoods(holder.meterialParent, view, position,list.get(position).getMaterialsList().get(i));
            }
        }else{
            holder.meterialParent.removeAllViews();
        }
        holder.tvName.setText("服务类型：" + list.get(position).getName());
        return convertView;
    }

    /**
     * Stored as the row view's tag so getView can reuse the looked-up views when ListView recycles
     * the row.
     */
    class ViewHolder {
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvAddService)
        TextView tvAddService;
        @BindView(R.id.meterialParent)
        LinearLayout meterialParent;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Fills one material view and attaches its handlers. The shown price is unit price times
     * quantity as BigDecimal; for example, price "2.5" and number "4" show ¥10.0. Both strings
     * must parse as decimals, or BigDecimal throws NumberFormatException during the bind.
     */
    private void addGoods(LinearLayout layout, View view, int position,MaterialsListBean materialsListBean) {
        TextView tvName = (TextView) view.findViewById(R.id.tvName);
        TextView tvNum = (TextView) view.findViewById(R.id.tvNum);
        ImageView ivAdd = (ImageView) view.findViewById(R.id.ivAdd);
        ImageView ivReduce = (ImageView) view.findViewById(R.id.ivReduce);
        TextView tvDw = (TextView) view.findViewById(R.id.tvDw);
        TextView tvPrice = (TextView) view.findViewById(R.id.tvPrice);
        ImageView ivDelete = (ImageView) view.findViewById(R.id.ivDelete);

        tvName.setText(materialsListBean.getName());
        tvNum.setText(materialsListBean.getNumber());
        tvDw.setText(materialsListBean.getSkuName());
        tvPrice.setText("¥" + (new BigDecimal(materialsListBean.getPrice())).multiply(new BigDecimal(materialsListBean.getNumber())));
        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: a number of "3" becomes "4". The bean is changed in place, so the new
                // quantity lives in the list the host passed in.
                materialsListBean.setNumber((new BigDecimal(materialsListBean.getNumber())).add(new BigDecimal("1")).toString());
                notifyDataSetChanged();
            }
        });
        ivReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the exact string "1" blocks the decrement; for example, "2" becomes "1",
                // and a further tap leaves "1".
                if (!materialsListBean.getNumber().equals("1")) {
                    materialsListBean.setNumber((new BigDecimal(materialsListBean.getNumber())).subtract(new BigDecimal("1")).toString());
                }
                notifyDataSetChanged();
            }
        });

        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only beans with an id trigger a deleteBill request. The local removal below runs
                // either way and does not wait for the reply.
                if (materialsListBean.getId() != null) {
                    deleteBill(materialsListBean.getId());
                }
                // The position captured at bind time picks the row whose materials list loses this
                // bean.
                list.get(position).getMaterialsList().remove(materialsListBean);
                notifyDataSetChanged();
            }
        });
        layout.addView(view);
    }

    /**
     * Receives the row position when that row's add-service text is tapped.
     */
    public interface OnAddServiceListener {
        public void onAddService(int position);
    }

    /**
     * Posts cmd, id, orderId and uid as JSON to the server URL; neither callback uses the reply,
     * and the list has already changed locally.
     */
    private void deleteBill(String id) {
        Map<String, Object> userMap = new HashMap<>();
        userMap.put("cmd", "deleteBill");
        userMap.put("id", id);
        userMap.put("orderId", orderId);
        userMap.put("uid", SharePrefUtil.getString(context, "uid", ""));
        OkHttpHelper.getInstance().post_json(context, Url.THE_SERVER_URL, userMap, new SpotsCallBack<ResultBean>(context) {
            @Override
            public void onError(Response response, int code, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
            }
        });
    }
}
