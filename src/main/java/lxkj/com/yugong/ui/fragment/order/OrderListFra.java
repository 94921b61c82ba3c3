/*
 * Shows one paged list of orders for the status passed in the arguments, and lets the user open an
 * order or call its phone number. Pull-to-refresh resets page to 1, load-more advances it up to
 * totalPage, and both go through getMasterOrderList, whose callback replaces listBeans on page 1
 * and appends to it otherwise. Calling needs the CALL_PHONE permission: a tap stores the number in
 * phone and requests code 1004, and pmsLocationSuccess dials it once granted. An EVT_DOORDER event
 * refreshes the list, and that registration is dropped in onDestroy.
 */
package lxkj.com.yugong.ui.fragment.order;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import butterknife.BindView;
import butterknife.Unbinder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionGrant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lxkj.com.yugong.R;
import lxkj.com.yugong.adapter.OrderListAdapter;
import lxkj.com.yugong.bean.DataListBean;
import lxkj.com.yugong.bean.OrderNumEvent;
import lxkj.com.yugong.bean.ResultBean;
import lxkj.com.yugong.biz.ActivitySwitcher;
import lxkj.com.yugong.biz.EventCenter;
import lxkj.com.yugong.http.SpotsCallBack;
import lxkj.com.yugong.http.Url;
import lxkj.com.yugong.ui.fragment.CachableFrg;
import lxkj.com.yugong.utils.ListUtil;
import lxkj.com.yugong.utils.StringUtil;
import lxkj.com.yugong.utils.TellUtil;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class OrderListFra extends CachableFrg {
    List<DataListBean> listBeans;
    OrderListAdapter adapter;

    @Override
    protected int rootLayout() {
        return R.layout.layout_xrecyclerview;
    }

    @BindView(R.id.xRecyclerView)
    XRecyclerView xRecyclerView;
    Unbinder unbinder;
    /**
     * The default is replaced in initView by the "status" argument, which is also passed to the
     * adapter and to every request.
     */
    private String status = "1";
    /**
     * page is the last page requested; totalPage starts at 1, so load-more stops after the first
     * page until a reply reports more pages.
     */
    private int page = 1, totalPage = 1;

    @Override
    protected void initView() {
        eventCenter.registEvent(this, EventCenter.EventType.EVT_DOORDER);
        listBeans = new ArrayList<>();
        // The fragment must be created with arguments, otherwise getArguments() is null here.
        status = getArguments().getString("status");
        adapter = new OrderListAdapter(getContext(), listBeans, status);

        xRecyclerView.setRefreshProgressStyle(22);

        xRecyclerView.setLoadingMoreProgressStyle(4);
        xRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        xRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        xRecyclerView.setAdapter(adapter);
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Setting page to 1 first makes the reply callback clear the old rows instead of
                // appending to them.
                page = 1;
                getMasterOrderList();
                xRecyclerView.setNoMore(false);
            }

            @Override
            public void onLoadMore() {
                // Example: with totalPage 3, two load-mores fetch pages 2 and 3, and a third one
                // only shows the no-more footer.
                if (page >= totalPage) {
                    xRecyclerView.setNoMore(true);
                    return;
                }
                page++;
                getMasterOrderList();
            }
        });
        adapter.setOnItemClickListener(new OrderListAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("orderId", listBeans.get(position).getId());
                ActivitySwitcher.startFragment(getActivity(), OrderDetailFra.class, bundle);
            }
        });
        adapter.setOnTellClickListener(new OrderListAdapter.OnTellClickListener() {
            @Override
            public void OnTellClick(int position) {
                // A null number skips the permission request; an empty one gets through here and
                // is filtered out in pmsLocationSuccess.
                if (listBeans.get(position).getPhone() != null) {
                    phone = listBeans.get(position).getPhone();
                    checkPmsLocation();
                }
            }
        });
        // refresh() fires onRefresh, so the first load takes the same path as pull-to-refresh.
        xRecyclerView.refresh();
    }

    /**
     * 获取该状态下的订单列表
     */
    private void getMasterOrderList() {
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "getMasterOrderList");
        params.put("uid", userId);
        params.put("status", status);
        params.put("nowPage", "" + page);
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // The three order counts are posted on every successful reply, whichever page was
                // requested.
                EventBus.getDefault().post(new OrderNumEvent(resultBean.getNumber1(), resultBean.getNumber2(), resultBean.getNumber3()));
                // An empty totalPage keeps the previous value; a non-numeric one makes parseInt
                // throw.
                if (!StringUtil.isEmpty(resultBean.getTotalPage()))
                    totalPage = Integer.parseInt(resultBean.getTotalPage());
                xRecyclerView.refreshComplete();
                xRecyclerView.loadMoreComplete();
                // Clearing before addAll is what makes a page-1 reply replace the list instead of
                // growing it.
                if (page == 1) {
                    listBeans.clear();
                    adapter.notifyDataSetChanged();
                }
                listBeans.addAll(resultBean.getDataList());
                adapter.notifyDataSetChanged();
                // The list is hidden only when the first page comes back empty; an empty later
                // page leaves it visible.
                if (page == 1 && ListUtil.isEmpty(resultBean.getDataList())) {
                    xRecyclerView.setVisibility(View.GONE);
                } else {
                    xRecyclerView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // The spinners stop and a failed later page is stepped back; the list stays as it was.
                if (page > 1)
                    page--;
                xRecyclerView.refreshComplete();
                xRecyclerView.loadMoreComplete();
            }
        });
    }

    @PermissionGrant(1004)
    public void pmsLocationSuccess() {
        // phone was set by the tap just before the request, so this dials the number of the last
        // row tapped.
        if (!StringUtil.isEmpty(phone)) {
            TellUtil.tell(getContext(), phone);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // MPermissions hands the result to the permission proxy, which calls pmsLocationSuccess
        // when code 1004 is granted.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void checkPmsLocation() {
        // Code 1004 must match the @PermissionGrant value and the proxy's case, or the grant never
        // reaches pmsLocationSuccess.
        MPermissions.requestPermissions(this, 1004,
                "android.permission.CALL_PHONE");
    }

    private String phone;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the event registered in initView, so the destroyed fragment no longer gets
        // refresh events.
        eventCenter.unregistEvent(this, EventCenter.EventType.EVT_DOORDER);
    }

    @Override
    public void onEvent(EventCenter.HcbEvent event) {
        switch (event.type) {
            case EVT_DOORDER:
                // EVT_DOORDER is sent after an order changes elsewhere, for example by
                // OrderReportFra; refresh() reloads from page 1.
                xRecyclerView.refresh();
                break;
        }
    }
}
