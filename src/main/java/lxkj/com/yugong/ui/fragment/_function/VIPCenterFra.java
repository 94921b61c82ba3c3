/*
 * Shows the user's membership state from the hosting activity's intent extras. Members see a card
 * with the end date and the days left. Everyone else, and members who tap renew, get a grid of
 * plans fetched from the server. Tapping a plan asks the server for an order and then opens the
 * payment screen with that plan's price, the order number and the pay-password flag. The fields
 * vipDataList, currentBuyVIPIndex and isPayPasswordAdded carry state between the intent read, the
 * network callbacks and the payment step.
 */
package lxkj.com.yugong.ui.fragment._function;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lxkj.com.yugong.R;
import lxkj.com.yugong.adapter.VIPItemAdapter;
import lxkj.com.yugong.bean.DataListBean;
import lxkj.com.yugong.bean.ResultBean;
import lxkj.com.yugong.biz.ActivitySwitcher;
import lxkj.com.yugong.http.SpotsCallBack;
import lxkj.com.yugong.http.Url;
import lxkj.com.yugong.ui.fragment.TitleFragment;
import lxkj.com.yugong.ui.fragment._pay.PayFra;
import lxkj.com.yugong.view.MyGridView;

import okhttp3.Request;
import okhttp3.Response;

public class VIPCenterFra extends TitleFragment {


    @BindView(R.id.sv_content)
    ScrollView svContent;
    @BindView(R.id.ll_vipCard)
    LinearLayout llVipCard;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_endTime)
    TextView tvEndTime;
    @BindView(R.id.bt_reNew)
    Button btReNew;
    @BindView(R.id.ll_vipList)
    LinearLayout llVipList;
    @BindView(R.id.gv_vip)
    MyGridView gvVip;
    Unbinder unbinder;
    /**
     * Read from the intent extra verifyType, defaulting to -1, and sent as the type parameter of
     * every price-list request.
     */
    private int currentVIPType;//当前的会员类型
    private List<DataListBean> vipDataList;
    private VIPItemAdapter vipItemAdapter;
    /**
     * Grid position of the tapped plan. buyVIP and payVIP both index vipDataList with it, so it
     * must stay in step with the adapter's order.
     */
    private int currentBuyVIPIndex;
    /**
     * Copied from the intent extra ispayword only when extras exist, and passed unchanged to the
     * payment screen.
     */
    private boolean isPayPasswordAdded;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_vip_center, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        setListener();
        getVIPCenterData();
    }

    private void setListener() {
        gvVip.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Kept in a field rather than passed along because payVIP runs later, from the
                // network callback, and needs the same plan for its price.
                currentBuyVIPIndex=position;
                buyVIP();
            }
        });
    }

    /**
     * Asks the server to create an order for the chosen plan's mid. Only a non-null result goes on
     * to payment, and the error callback does nothing further.
     */
    private void buyVIP() {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "paymemberprice");
        map.put("uid", userId);
        map.put("mid", vipDataList.get(currentBuyVIPIndex).getMid());
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (resultBean != null) {
                    payVIP(resultBean);
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                super.onFailure(request, e);
            }
        });
    }

    /**
     * The price comes from the local list entry and the order number from the server reply, so
     * both rely on currentBuyVIPIndex not changing in between.
     */
    private void payVIP(ResultBean resultBean) {
        Bundle bundle = new Bundle();
        bundle.putString("price", vipDataList.get(currentBuyVIPIndex).getPrice());
        bundle.putString("ordernum", resultBean.getOrdernum());
        bundle.putBoolean("ispayword",isPayPasswordAdded);
        Log.e("[payVIP]","[isPayPasswordAdded]"+isPayPasswordAdded);
        ActivitySwitcher.startFragment(getActivity(), PayFra.class, bundle);
    }

    /**
     * 获取VIP会员标准
     */
    private void getVIPCenterData() {
        getVIPCenterFormLocal();

        getVIPCenterFormServer();
    }

    private void getVIPCenterFormServer() {

    }

    /**
     * 从本地获取数据
     */
    private void getVIPCenterFormLocal() {
        // Reads the hosting activity's intent, not fragment arguments. With no extras nothing is
        // changed and the layout's default visibility stays.
        Bundle bundle = getActivity().getIntent().getExtras();
        if (bundle != null) {
            currentVIPType = bundle.getInt("verifyType", -1);
            // In the member branch the plan list is not loaded; it is fetched only in the else
            // branch or after renew is tapped.
            if (bundle.getBoolean("isVIP", false)) {
                llVipCard.setVisibility(View.VISIBLE);
                llVipList.setVisibility(View.GONE);
                String endTime = bundle.getString("endtime", null);
                if (!TextUtils.isEmpty(endTime)) {
                    tvEndTime.setText(endTime);
                    Date currentTime = new Date();
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    long diff = 0;
                    try {
                        // endtime is read as midnight at the start of that date. The millisecond
                        // gap divided by 86,400,000 truncates toward zero, so 36 hours left shows
                        // 1, 12 hours past shows 0, and more than a day past is negative. If
                        // parsing fails, tvEndTime is already set but tvTime keeps its old text.
                        Date date = formatter.parse(endTime + " 00:00:00");
                        diff = date.getTime() - currentTime.getTime();
                        long day = diff / (1000 * 60 * 60 * 24);
                        tvTime.setText(String.valueOf(day));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                llVipCard.setVisibility(View.GONE);
                llVipList.setVisibility(View.VISIBLE);
                getVIPData();
            }
            // Set after the branch so it applies to members and non-members alike.
            isPayPasswordAdded=bundle.getBoolean("ispayword",false);
        }
    }

    /**
     * 获取会员会员列表
     */
    private void getVIPData() {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "getmemberprice");
        map.put("type", String.valueOf(currentVIPType));
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (resultBean != null) {
                    setVIPData(resultBean);
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                super.onFailure(request, e);
            }
        });
    }

    /**
     * Appends the returned plans to vipDataList rather than replacing them. The list and adapter
     * are created on the first non-empty result; later results only notify the adapter, which
     * holds the same list. A null or empty result leaves the grid unchanged.
     */
    private void setVIPData(ResultBean resultBean) {
        List<DataListBean> dataList = resultBean.getDataList();
        if (dataList != null && !dataList.isEmpty()) {
            if (vipDataList == null) {
                vipDataList = new ArrayList<>();
            }
            vipDataList.addAll(dataList);
            if (vipItemAdapter == null) {
                vipItemAdapter = new VIPItemAdapter(getContext(), R.layout.item_vip_center, vipDataList);
                gvVip.setAdapter(vipItemAdapter);
            } else {
                vipItemAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public String getTitleName() {
        return "会员中心";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call every bound view field of the fragment is null.
        unbinder.unbind();
    }

    @OnClick(R.id.bt_reNew)
    public void onViewClicked() {
        // Switches to the plan list and requests prices again; the result is appended to any plans
        // already loaded, as setVIPData does.
        llVipCard.setVisibility(View.GONE);
        llVipList.setVisibility(View.VISIBLE);
        getVIPData();
    }
}
