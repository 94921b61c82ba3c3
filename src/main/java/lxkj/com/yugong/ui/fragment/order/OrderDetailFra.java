/*
 * Shows one order's customer name, phone, address and service list, loaded from the server by the
 * order id in the fragment arguments. initView reads the arguments, starts getOrderById and
 * attaches the adapter to the shared listBeans list. Each later reload refills that same list in
 * place: after the adapter reports a service count change, or when an EVT_DOORDER event arrives.
 * The add-service button opens ChooseServiceFra with the order id and the wopeId from the last
 * response. pmsLocationSuccess dials the stored phone once permission request 1004 is granted.
 */
package lxkj.com.yugong.ui.fragment.order;

import android.Manifest;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionGrant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lxkj.com.yugong.R;
import lxkj.com.yugong.adapter.ServiceListAdapter;
import lxkj.com.yugong.bean.DataListBean;
import lxkj.com.yugong.bean.ResultBean;
import lxkj.com.yugong.biz.ActivitySwitcher;
import lxkj.com.yugong.biz.EventCenter;
import lxkj.com.yugong.http.SpotsCallBack;
import lxkj.com.yugong.http.Url;
import lxkj.com.yugong.ui.fragment.TitleFragment;
import lxkj.com.yugong.utils.StringUtil;
import lxkj.com.yugong.utils.TellUtil;
import lxkj.com.yugong.view.MyListView;

import okhttp3.Response;

public class OrderDetailFra extends TitleFragment {


    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvPhoneNum)
    TextView tvPhoneNum;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.llAddress)
    LinearLayout llAddress;
    @BindView(R.id.tvAddService)
    TextView tvAddService;
    @BindView(R.id.lv)
    MyListView lv;

    Unbinder unbinder;
    private String orderId;
    /**
     * Last non-null status from the server, handed to the adapter on every reload.
     */
    private String status;
    private String type;
    private List<DataListBean> listBeans;
    ServiceListAdapter adapter;
    private String leijimoney;
    private String wopeId;//员工id
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_order_detail, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        eventCenter.registEvent(this, EventCenter.EventType.EVT_DOORDER);
        //添加服务
        tvAddService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("orderId", orderId);
                bundle.putString("wopeId", wopeId);
                ActivitySwitcher.startFragment(act, ChooseServiceFra.class, bundle);
            }
        });

        // getArguments() must be non-null here, or this throws.
        orderId = getArguments().getString("orderId");
        type = getArguments().getString("type");
        leijimoney = getArguments().getString("leijimoney");
        // Without an order id no request is sent and the screen stays empty. The request is
        // asynchronous, and its callback uses listBeans and adapter, which are created just below.
        if (orderId != null) {
            getOrderById();
        }
        listBeans = new ArrayList<>();
        // The adapter holds this exact list object, so reloads must change its contents rather
        // than assign a new list.
        adapter = new ServiceListAdapter(mContext, listBeans, orderId);
        adapter.setOnServiceNumChangeListener(new ServiceListAdapter.OnServiceNumChangeListener() {
            @Override
            public void onServiceNumChange() {
                getOrderById();
            }
        });
        lv.setAdapter(adapter);

        llAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    private void getOrderById() {
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "getOrderById");
        params.put("uid", userId);
        params.put("id", orderId);
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // A response can arrive after onDestroyView, where unbind sets tvName to null;
                // returning here avoids touching cleared views.
                if (tvName == null) {
                    return;
                }
                // Kept for the add-service button, which passes it on to ChooseServiceFra.
                wopeId = resultBean.getWopeId();
                //订单状态
                if (resultBean.getStatus() != null) {
                    status = resultBean.getStatus();
                    // Only statuses "2" and "8" make add-service visible. Any other status hides
                    // it.
                    switch (status) {
                        case "2":
                            tvAddService.setVisibility(View.VISIBLE);
                            break;
                        case "8":
                            tvAddService.setVisibility(View.VISIBLE);
                            break;
                        default:
                            tvAddService.setVisibility(View.GONE);
                            break;
                    }
                }
                tvName.setText(resultBean.getName());
                tvPhoneNum.setText(resultBean.getPhone());
                // Stored so pmsLocationSuccess has a number to dial.
                phone = resultBean.getPhone();
                tvAddress.setText(resultBean.getAddress());
                // Clearing before addAll stops repeated reloads from adding duplicate rows.
                listBeans.clear();
                listBeans.addAll(resultBean.getDataList());
                adapter.setStatus(status);
                adapter.notifyDataSetChanged();
            }

            // Failures are ignored, so the screen keeps whatever was shown before.
            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

    private String phone;

    private void checkPmsLocation() {
        // 验证是否许可权限
        MPermissions.requestPermissions(this, 1004, Manifest.permission.CALL_PHONE);
    }

    /**
     * Called through the permission proxy when request 1004 is granted. It does nothing if no
     * order has loaded a phone yet.
     */
    @PermissionGrant(1004)
    public void pmsLocationSuccess() {
        if (StringUtil.isEmpty(phone)) {
            return;
        }
        TellUtil.tell(getContext(), phone);
    }
    /**
     * MPermissions runs first and routes grants for this fragment to the method annotated with the
     * matching code. The superclass then receives the same result.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // NOTE: delegate the permission handling to generated method
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Pairs with the registration in initView, so events that arrive after the view is gone no
        // longer trigger reloads.
        eventCenter.unregistEvent(this, EventCenter.EventType.EVT_DOORDER);
    }


    @Override
    public String getTitleName() {
        return "订单详情";
    }

    /**
     * EVT_DOORDER reloads the order. OrderEvaluateFra, for example, sends it after a successful
     * evaluation.
     */
    @Override
    public void onEvent(EventCenter.HcbEvent event) {
        super.onEvent(event);
        switch (event.type) {
            case EVT_DOORDER:
                getOrderById();
                break;
        }
    }
}
