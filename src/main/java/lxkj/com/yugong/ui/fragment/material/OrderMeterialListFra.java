/*
 * Edits a bill of materials for an order, grouped into rows loaded by getMasterOrderList. The
 * adapter calls onAddService with a row index; that index is stored and MaterialLibraryFra is
 * opened to pick a material. onActivityResult merges the picked material into that row: it raises
 * the quantity of a matching entry or appends a new one. Tapping the right-hand navigation text
 * runs addBill, which posts each row's id and material list as orderDetails and closes the
 * activity on success.
 */
package lxkj.com.yugong.ui.fragment.material;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lxkj.com.yugong.R;
import lxkj.com.yugong.actlink.NaviRightListener;
import lxkj.com.yugong.adapter.OrderMeterialDetialAdapter;
import lxkj.com.yugong.bean.DataListBean;
import lxkj.com.yugong.bean.MaterialsListBean;
import lxkj.com.yugong.bean.OrderDetailsBean;
import lxkj.com.yugong.bean.ResultBean;
import lxkj.com.yugong.biz.ActivitySwitcher;
import lxkj.com.yugong.http.SpotsCallBack;
import lxkj.com.yugong.http.Url;
import lxkj.com.yugong.ui.fragment.TitleFragment;
import lxkj.com.yugong.utils.ToastUtil;

import okhttp3.Response;

/**
 * @class describe 材料单 id订单id
 */
public class OrderMeterialListFra extends TitleFragment implements NaviRightListener, OrderMeterialDetialAdapter.OnAddServiceListener {

    Unbinder unbinder;
    @BindView(R.id.lv)
    ListView lv;
    /**
     * The order id from the arguments; it is sent in both requests and passed to the adapter.
     */
    private String id;
    private List<DataListBean> listBeans;
    OrderMeterialDetialAdapter adapter;
    /**
     * Row picked in onAddService and read in onActivityResult; each new pick overwrites it, so
     * only the latest request is tracked.
     */
    private int addPosition;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_ordermeterial_detial, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        // Arguments must have been set; without an "id" no rows are loaded.
        id = getArguments().getString("id");
        if (id != null)
            getMasterOrderList();
        listBeans = new ArrayList<>();
        adapter = new OrderMeterialDetialAdapter(act, listBeans, id);
        lv.setAdapter(adapter);
        adapter.setOnAddServiceListener(this);
    }


    /**
     * 主材料单详情
     */
    private void getMasterOrderList() {

        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "getMasterBillList");
        map.put("id", id);
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new
                SpotsCallBack<ResultBean>(getContext()) {
                    @Override
                    public void onSuccess(Response response, final ResultBean resultBean) {
                        // Rows are appended to the existing list, not swapped in.
                        listBeans.addAll(resultBean.getDataList());
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Response response, int errorCode, Exception e) {

                    }

                });
    }

    /**
     * 添加单据材料(新建、编辑)
     */
    private void addBill() {
        Map<String, Object> maps = new HashMap<>();
        maps.put("cmd", "addBill");
        maps.put("id", id);
        maps.put("uid", userId);

        // Each row is reduced to its id and its material list, so two rows give an orderDetails
        // list of two entries.
        List<OrderDetailsBean> list = new ArrayList<>();
        for (int i = 0; i < listBeans.size(); i++) {
            OrderDetailsBean bean = new OrderDetailsBean();
            bean.id = listBeans.get(i).getId();
            bean.setMaterialsList(listBeans.get(i).getMaterialsList());
            list.add(bean);
        }
        maps.put("orderDetails", list);
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, maps, new
                SpotsCallBack<ResultBean>(getContext()) {
                    @Override
                    public void onSuccess(Response response, ResultBean o) {
                        ToastUtil.show("保存成功！");
                        // The screen closes only after a successful save; on error nothing happens
                        // and the edits remain on screen.
                        act.finish();
                    }

                    @Override
                    public void onError(Response response, int errorCode, Exception e) {

                    }

                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1 is what MaterialLibraryFra sets when a material is tapped; any other
        // result, such as leaving with back, changes nothing.
        if (resultCode == 1 && data != null) {
            MaterialsListBean bean = (MaterialsListBean) data.getSerializableExtra("bean");
            // Set when an entry with the same materials id already exists; the loop does not stop
            // at the first match, so every matching entry is raised.
            boolean iscontinue = false;
            for (int j = 0; j < listBeans.get(addPosition).getMaterialsList().size(); j++) {
                if (listBeans.get(addPosition).getMaterialsList().get(j).getMaterialsId().equals(bean.getMaterialsId())) {
                    // The quantity is stored as a string and raised by exactly 1 using BigDecimal,
                    // so "2" becomes "3" and "1.5" becomes "2.5".
                    listBeans.get(addPosition).getMaterialsList().get(j).setNumber(new BigDecimal(listBeans.get(addPosition).getMaterialsList().get(j).getNumber())
                            .add(new BigDecimal("1")).toString());
                    iscontinue = true;
                }
            }
            // A new material is appended with the quantity of "1" set by the picker.
            if (!iscontinue)
                listBeans.get(addPosition).getMaterialsList().add(bean);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "材料单";
    }

    @Override
    public int rightText() {
        // Text resource for the right-hand navigation button that triggers the save.
        return R.string.save;
    }

    @Override
    public void onRightClicked(View v) {
        addBill();
    }

    @Override
    public void onAddService(int position) {
        // Must be stored before the picker opens, because onActivityResult only receives the
        // picked material and not the row it belongs to.
        addPosition = position;
        ActivitySwitcher.startFrgForResult(act, MaterialLibraryFra.class, 0);
    }
}
