/*
 * Backs a ListView-style widget with one row per service type. getView inflates
 * item_meterial_bill, or reuses a row given back as convertView. It then rebuilds that row's inner
 * LinearLayout with one inflated item_meterial_bill_goods child per material. The adapter only
 * displays; it takes no input and reports no taps.
 */
package lxkj.com.yugong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.math.BigDecimal;
import java.util.List;

import lxkj.com.yugong.R;
import lxkj.com.yugong.bean.DataListBean;
import lxkj.com.yugong.bean.MaterialsListBean;
import lxkj.com.yugong.utils.ListUtil;

/**
 * Read-only material bill of an order: for each service type, its materials with quantity, unit
 * and line total (price times quantity).
 */
public class MeterialItemAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held by reference; getCount and getView read it on every call.
     */
    private List<DataListBean> list;

    public MeterialItemAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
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
        // The position doubles as the id, so ids are stable only while the list order is
        // unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused, so only the first rows shown are inflated from scratch.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_meterial_bill, parent, false);
        }
        TextView tvName = (TextView) convertView.findViewById(R.id.tvName);
        LinearLayout llMaterials = (LinearLayout) convertView.findViewById(R.id.llMaterials);
        DataListBean bean = list.get(position);
        tvName.setText("服务类型：" + bean.getName());
        // A reused row still holds the materials of the service it showed before.
        llMaterials.removeAllViews();
        // With an empty material list the row keeps just the service name, and the cleared
        // container stays empty.
        if (!ListUtil.isEmpty(bean.getMaterialsList())) {
            for (MaterialsListBean material : bean.getMaterialsList()) {
                // Inflated with llMaterials as parent so it gets LinearLayout parameters, but not
                // attached until addView below.
                View view = LayoutInflater.from(context).inflate(R.layout.item_meterial_bill_goods, llMaterials, false);
                TextView tvGoodsName = (TextView) view.findViewById(R.id.tvGoodsName);
                TextView tvNum = (TextView) view.findViewById(R.id.tvNum);
                TextView tvPrice = (TextView) view.findViewById(R.id.tvPrice);
                tvGoodsName.setText(material.getName());
                // Quantity and unit are joined without a space: a number of 3 and a skuName of m
                // read "X 3m".
                tvNum.setText("X " + material.getNumber() + material.getSkuName());
                // The line total is computed in BigDecimal, not floating point: a price of 12.5
                // and a number of 3 give ¥37.5.
                tvPrice.setText("¥" + new BigDecimal(material.getPrice()).multiply(new BigDecimal(material.getNumber())));
                llMaterials.addView(view);
            }
        }
        return convertView;
    }
}
