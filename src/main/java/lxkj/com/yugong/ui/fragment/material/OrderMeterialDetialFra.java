/*
 * Shows a read-only bill of materials and its total price for the id passed in the fragment
 * arguments. initView reads the id and starts getBillList when it is present, then sets an empty
 * adapter on the list. On success the total price goes into tvAllMoney, and a new adapter built
 * from the returned data replaces the empty one. Errors are ignored, so the list stays empty and
 * no total is shown.
 */
package lxkj.com.yugong.ui.fragment.material;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import lxkj.com.yugong.R;
import lxkj.com.yugong.adapter.MeterialItemAdapter;
import lxkj.com.yugong.bean.ResultBean;
import lxkj.com.yugong.http.SpotsCallBack;
import lxkj.com.yugong.http.Url;
import lxkj.com.yugong.ui.fragment.TitleFragment;

import okhttp3.Response;

/**
 * 材料单
 */
public class OrderMeterialDetialFra extends TitleFragment {

    Unbinder unbinder;
    @BindView(R.id.lv)
    ListView lv;
    private String id;
    @BindView(R.id.tvAllMoney)
    TextView tvAllMoney;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_order_meterial, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        // Arguments must have been set; when "id" is absent no request is made and only the empty
        // list is shown.
        id = getArguments().getString("id");
        if (id != null)
            getBillList();
        // Gives the list an adapter even if no request was made or the request fails.
        lv.setAdapter(new MeterialItemAdapter(mContext, new ArrayList<>()));
    }

    @Override
    public String getTitleName() {
        return "材料清单";
    }

    /**
     * 材料单详情
     */
    private void getBillList() {

        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "getBillList");
        // userId and mOkHttpHelper are inherited fields.
        map.put("uid", userId);
        map.put("id", id);
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new
                SpotsCallBack<ResultBean>(getContext()) {
                    @Override
                    public void onSuccess(Response response, final ResultBean resultBean) {

                        // After onDestroyView the unbinder has set tvAllMoney to null, so a late
                        // response returns here without touching any view.
                        if (tvAllMoney == null)
                            return;
                        // The total is shown with a yuan sign in front, so "120.5" becomes
                        // "¥120.5".
                        tvAllMoney.setText("¥" + resultBean.getTotalPrice());
                        // A null data list keeps the adapter that is already set.
                        if (resultBean.getDataList() != null)
                            lv.setAdapter(new MeterialItemAdapter(mContext, resultBean.getDataList()));
                    }

                    @Override
                    public void onError(Response response, int errorCode, Exception e) {

                    }

                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
