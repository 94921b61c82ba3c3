/*
 * Lists the goods for a given wopeId in a grid and adds the tapped item to an order. Both ids come
 * from the arguments. The list request fills listBeans, which the adapter shows. A tap posts
 * addOrderGoods with that item's id and a quantity of 1; success shows a toast, broadcasts
 * EVT_DOORDER and finishes the host activity.
 */
package lxkj.com.yugong.ui.fragment.order;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lxkj.com.yugong.R;
import lxkj.com.yugong.adapter.ClassifyAdapter;
import lxkj.com.yugong.bean.DataListBean;
import lxkj.com.yugong.bean.ResultBean;
import lxkj.com.yugong.biz.EventCenter;
import lxkj.com.yugong.http.SpotsCallBack;
import lxkj.com.yugong.http.Url;
import lxkj.com.yugong.ui.fragment.TitleFragment;
import lxkj.com.yugong.utils.ToastUtil;

import okhttp3.Response;

/**
 * 选择服务类型
 */
public class ChooseServiceFra extends TitleFragment {

    @BindView(R.id.gv)
    GridView gv;

    Unbinder unbinder;
    ClassifyAdapter classifyAdapter;
    List<DataListBean> listBeans;
    /**
     * Read from the "orderId" and "wopeId" arguments; either may be null if the key is absent.
     */
    private String orderId, wopeId;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_chooseservice, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        orderId = getArguments().getString("orderId");
        wopeId = getArguments().getString("wopeId");
        // Without a wopeId no request is made and the grid stays empty.
        if (wopeId != null) {
            getGoodsList();
        }

        listBeans = new ArrayList<>();
        // The adapter holds this same list, so addAll plus notifyDataSetChanged updates the grid.
        classifyAdapter = new ClassifyAdapter(mContext, listBeans);
        gv.setAdapter(classifyAdapter);

        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position indexes listBeans directly, because that is the list the grid displays.
                addOrderGoods(listBeans.get(position).getId());
            }
        });
    }

    private void getGoodsList() {
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "getGoodsList");
        params.put("wopeId", wopeId);

        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // A null dataList leaves the list unchanged, but the grid is still notified.
                if (resultBean.getDataList() != null) {
                    listBeans.addAll(resultBean.getDataList());
                }
                classifyAdapter.notifyDataSetChanged();

            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }


    private void addOrderGoods(String goodsId) {
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "addOrderGoods");
        params.put("uid", userId);
        params.put("orderId", orderId);
        params.put("goodsId", goodsId);
        // Quantity is always "1", so each tap adds one unit of the chosen item.
        params.put("number", "1");


        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {

                ToastUtil.show("增加成功！");
                eventCenter.sendType(EventCenter.EventType.EVT_DOORDER);
                // The screen closes after the first successful add; errors keep it open and show
                // nothing here.
                act.finish();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "选择服务类型";
    }
}
