/*
 * Lists the services of one order, one row each, showing image, name, price, message, materials
 * fee, optional photos and quantity. status decides whether rows can be edited: in "2" or "8" a
 * row shows a +/- stepper and a delete button, otherwise only a read-only "X n" count. The stepper
 * and delete buttons post requests to the server. Only when the server reports success does the
 * adapter change its list, refresh and tell OnServiceNumChangeListener, so the host can react. The
 * list is shared with the caller and changed in place.
 */
package lxkj.com.yugong.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.lzy.ninegrid.preview.NineGridViewClickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lxkj.com.yugong.R;
import lxkj.com.yugong.bean.DataListBean;
import lxkj.com.yugong.bean.ResultBean;
import lxkj.com.yugong.biz.ActivitySwitcher;
import lxkj.com.yugong.http.OkHttpHelper;
import lxkj.com.yugong.http.SpotsCallBack;
import lxkj.com.yugong.http.Url;
import lxkj.com.yugong.ui.fragment.material.OrderMeterialDetialFra;
import lxkj.com.yugong.utils.ListUtil;
import lxkj.com.yugong.utils.PicassoUtil;
import lxkj.com.yugong.utils.SharePrefUtil;
import lxkj.com.yugong.utils.StringUtil;
import lxkj.com.yugong.utils.ToastUtil;

import okhttp3.Response;

public class ServiceListAdapter extends BaseAdapter {


    private Context context;
    private List<DataListBean> list;
    /**
     * The default "4" is not an editing status, so rows stay read-only until setStatus passes "2"
     * or "8".
     */
    private String status = "4";
    public OnServiceNumChangeListener onServiceNumChangeListener;

    public void setOnServiceNumChangeListener(OnServiceNumChangeListener onServiceNumChangeListener) {
        this.onServiceNumChangeListener = onServiceNumChangeListener;
    }

    public ServiceListAdapter(Context context, List<DataListBean> list, String orderId) {
        this.context = context;
        this.list = list;
        this.orderId = orderId;
    }

    /**
     * Rebinds all rows so the stepper and delete visibility follow the new status.
     */
    public void setStatus(String status) {
        this.status = status;
        notifyDataSetChanged();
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
        // Row ids are positions, so they shift when a service is removed.
        return position;
    }

    public interface OnServiceNumChangeListener {
        void onServiceNumChange();
    }

    /**
     * Sent with every quantity change to identify the order.
     */
    private String orderId;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // ViewHolder(convertView) binds all row views at once through ButterKnife, and recycled
        // rows reuse the tagged holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_service_order, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Quantity can be edited only in status "2" or "8"
        if (status.equals("2") || status.equals("8")) {
            // Both branches set all three views because a recycled row may still carry the
            // visibility set for the other status.
            viewHolder.llDoNum.setVisibility(View.VISIBLE);
            viewHolder.ivDel.setVisibility(View.VISIBLE);
            viewHolder.tvNumShow.setVisibility(View.GONE);
        } else {
            viewHolder.llDoNum.setVisibility(View.GONE);
            viewHolder.ivDel.setVisibility(View.GONE);
            viewHolder.tvNumShow.setVisibility(View.VISIBLE);
        }

        PicassoUtil.setImag(context, list.get(position).getImage(), viewHolder.iv);
        if (!StringUtil.isEmpty(list.get(position).getName())) {
            viewHolder.tvName.setText(list.get(position).getName());
        } else {
            viewHolder.tvName.setText("");
        }
        if (!StringUtil.isEmpty(list.get(position).getPrice())) {
            // For example, price "50" with unit "次" shows "服务费：¥50/次"; the unit is appended as is.
            viewHolder.tvPrice.setText("服务费：¥" + list.get(position).getPrice() + "/" + list.get(position).getUnit());
        } else {
            viewHolder.tvPrice.setText("");
        }

        if (!StringUtil.isEmpty(list.get(position).getMessage())) {//服务留言
            viewHolder.ivMessage.setText(list.get(position).getMessage());
        } else {
            viewHolder.ivMessage.setText("");
        }
        if (!StringUtil.isEmpty(list.get(position).getMaterialsMoney())) {//材料费
            viewHolder.tvMaterialsMoney.setText("¥" + list.get(position).getMaterialsMoney());
        } else {
            viewHolder.tvMaterialsMoney.setText("");
        }
        // Each photo URL is used as both thumbnail and full-size image for the nine-grid preview,
        // and with no photos the whole photo area is hidden.
        if (!ListUtil.isEmpty(list.get(position).getImages())) {
            viewHolder.llImage.setVisibility(View.VISIBLE);
            ArrayList<ImageInfo> imageInfo = new ArrayList<>();
            for (int i = 0; i < list.get(position).getImages().size(); i++) {
                ImageInfo imageInfoa = new ImageInfo();
                imageInfoa.setThumbnailUrl(list.get(position).getImages().get(i));
                imageInfoa.setBigImageUrl(list.get(position).getImages().get(i));
                imageInfo.add(imageInfoa);
            }
            viewHolder.gvPic.setAdapter(new NineGridViewClickAdapter(context, imageInfo));
        } else {
            viewHolder.llImage.setVisibility(View.GONE);
        }

        PicassoUtil.setImag(context, list.get(position).getImage(), viewHolder.iv);

        //查看材料详情
        viewHolder.tvSeeMeterialDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("id", list.get(position).getId());
                ActivitySwitcher.startFragment(context, OrderMeterialDetialFra.class, bundle);
            }
        });

        // tvNum is the stepper count and tvNumShow the read-only "X n" text, and only one of them
        // is visible for a given status.
        viewHolder.tvNum.setText(list.get(position).getNumber());
        viewHolder.tvNumShow.setText("X " + list.get(position).getNumber());

        //加
        viewHolder.ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored number is a string that gets parsed, so tapping + on "3" requests 4.
                // The shown count changes only after the server accepts.
                int num = Integer.parseInt(list.get(position).getNumber()) + 1;
                addOrderGoods(position, num);
            }
        });

        //减
        viewHolder.ivReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int num = Integer.parseInt(list.get(position).getNumber());
                // The quantity never goes below 1: at "1" the tap does nothing, and at "3" it
                // requests 2.
                if (num > 1) {
                    --num;
                    addOrderGoods(position, num);
                }

            }
        });
        //删除
        viewHolder.ivDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The last service cannot be removed, and a toast says an order needs at least one
                // service.
                if (list.size() > 1) {
                    deleteOrderGoods(position);
                } else {
                    ToastUtil.show("订单至少要有一个服务！");
                }
            }
        });
        return convertView;
    }

    /**
     * 修改商品数量
     */
    private void addOrderGoods(int position, int number) {
        // Sends the new quantity itself, not a change amount, together with the row id, the order
        // id, the service's category id as goodsId and the stored uid (an empty string if none is
        // stored).
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "addOrderGoods");
        params.put("uid", SharePrefUtil.getString(context, "uid", ""));
        params.put("id", list.get(position).getId());
        params.put("number", number + "");
        params.put("orderId", orderId);
        params.put("goodsId", list.get(position).getCategoryId());

        OkHttpHelper.getInstance().post_json(context, Url.THE_SERVER_URL, params,
                new SpotsCallBack<ResultBean>(context) {

                    @Override
                    public void onSuccess(Response response, ResultBean info) {
                        // number is captured from the tap, and the row's number is replaced only
                        // here, so a failed request leaves both the list and the display
                        // unchanged.
                        list.get(position).setNumber(number + "");
                        notifyDataSetChanged();
                        if (onServiceNumChangeListener != null) {
                            onServiceNumChangeListener.onServiceNumChange();
                        }
                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {

                    }

                });


    }

    //删除
    private void deleteOrderGoods(int position) {
        // Only the row id is sent, with no uid or orderId.
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "deleteOrderGoods");
        params.put("id", list.get(position).getId());
        OkHttpHelper.getInstance().post_json(context, Url.THE_SERVER_URL, params,
                new SpotsCallBack<ResultBean>(context) {

                    @Override
                    public void onSuccess(Response response, ResultBean info) {
                        // Removes the row at the position captured when it was bound, then rebinds
                        // and notifies the listener so the host can react to the smaller list.
                        list.remove(position);
                        notifyDataSetChanged();
                        if (onServiceNumChangeListener != null) {
                            onServiceNumChangeListener.onServiceNumChange();
                        }
                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {

                    }

                });
    }

    class ViewHolder {
        @BindView(R.id.iv)
        ImageView iv;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvPrice)
        TextView tvPrice;
        @BindView(R.id.tvNumShow)
        TextView tvNumShow;
        @BindView(R.id.ivReduce)
        ImageView ivReduce;
        @BindView(R.id.tvNum)
        TextView tvNum;
        @BindView(R.id.ivAdd)
        ImageView ivAdd;
        @BindView(R.id.llDoNum)
        LinearLayout llDoNum;
        @BindView(R.id.iv_del)
        ImageView ivDel;
        @BindView(R.id.gvPic)
        NineGridView gvPic;
        @BindView(R.id.llImage)
        LinearLayout llImage;
        @BindView(R.id.ivMessage)
        TextView ivMessage;
        @BindView(R.id.tvMaterialsMoney)
        TextView tvMaterialsMoney;
        @BindView(R.id.tvSeeMeterialDetail)
        TextView tvSeeMeterialDetail;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
