/*
 * Shows a paged list of the user's space orders for one status, and lets the user open, rate or
 * call from each row. initView reads the status argument, wires the list's refresh and load-more,
 * the row and button clicks and the swipe layout, then starts a first refresh. getMasterOrderList
 * posts a request for the current page and merges the answer into listBeans, which the adapter
 * shares. The refresh, load-more and response handlers all share page and totalPage. Order and
 * space-order events reload the list from initView until onDestroy.
 */
package lxkj.com.yugong.ui.fragment.order.space;

import android.Manifest;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.ImageView;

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
import lxkj.com.yugong.bean.DataListBean;
import lxkj.com.yugong.bean.ResultBean;
import lxkj.com.yugong.biz.ActivitySwitcher;
import lxkj.com.yugong.biz.EventCenter;
import lxkj.com.yugong.http.BaseCallback;
import lxkj.com.yugong.http.SpotsCallBack;
import lxkj.com.yugong.http.Url;
import lxkj.com.yugong.ui.fragment.CachableFrg;
import lxkj.com.yugong.ui.fragment.order.OrderAddEvaluateFra;
import lxkj.com.yugong.ui.fragment.order.OrderEvaluateFra;
import lxkj.com.yugong.ui.fragment.order.space.adapter.ChengJieSpaceOrderListAdapter;
import lxkj.com.yugong.utils.ListUtil;
import lxkj.com.yugong.utils.StringUtil;
import lxkj.com.yugong.utils.TellUtil;
import lxkj.com.yugong.utils.ToastUtil;

import okhttp3.Request;
import okhttp3.Response;

public class SpaceOrderListFra extends CachableFrg {

    Unbinder unbinder;
    @BindView(R.id.xRecyclerView)
    XRecyclerView xRecyclerView;
    @BindView(R.id.iv_kong)
    ImageView ivKong;
    @BindView(R.id.swipe_ly)
    SwipeRefreshLayout swipeLy;
    /**
     * Replaced by the argument in initView and sent as the request's state field.
     */
    private String status = "";
    ChengJieSpaceOrderListAdapter adapter;
    /**
     * The same list instance the adapter holds, so it is changed in place and followed by
     * notifyDataSetChanged rather than reassigned.
     */
    List<DataListBean> listBeans;
    /**
     * page is the 1-based page last requested; totalPage comes from the server and caps load-more.
     */
    private int page = 1;
    private int totalPage = 1;

    /**
     * Set by the last call button and read only when the call permission is granted, so the tap
     * and the later grant share this field.
     */
    private String phone;

    @Override
    protected int rootLayout() {
        return R.layout.layout_xrecyclerview;
    }

    @Override
    protected void initView() {
        eventCenter.registEvent(this, EventCenter.EventType.EVT_DOORDER);
        eventCenter.registEvent(this, EventCenter.EventType.EVT_DOSPACEORDER);
        listBeans = new ArrayList<>();
        // Arguments must already be set, as SpaceOrderFra does; otherwise getArguments returns
        // null and this line throws.
        status = getArguments().getString("status");

        adapter = new ChengJieSpaceOrderListAdapter(getContext(), listBeans);

        xRecyclerView.setRefreshProgressStyle(22);
        xRecyclerView.setLoadingMoreProgressStyle(4);
        xRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        // A one-column grid gives a plain vertical list.
        xRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        xRecyclerView.setAdapter(adapter);
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes the response clear the old rows before adding the new ones.
                page = 1;
                getMasterOrderList();
                xRecyclerView.setNoMore(false);
            }

            @Override
            public void onLoadMore() {
                // With page 2 and totalPage 3, this fetches page 3; once page reaches 3, the next
                // pull only shows the no-more footer and sends no request.
                if (page >= totalPage) {
                    xRecyclerView.setNoMore(true);
                } else {
                    page++;
                    getMasterOrderList();
                }
            }
        });

        adapter.setOnItemClickListener(new ChengJieSpaceOrderListAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("orderId", listBeans.get(position).orderid);
                bundle.putString("type", "1");
                ActivitySwitcher.startFragment(getActivity(), SpaceOrderDetailFra.class, bundle);
            }
        });

        adapter.setOnButtonClickListener(new ChengJieSpaceOrderListAdapter.OnButtonClickListener() {
            @Override
            public void OnButtonClickListener(int type, int position) {
                String state = listBeans.get(position).state;
                switch (type) {
                    case 1:
                        // A pingstate2 of "0" opens the first evaluation screen; any other value
                        // opens the add-evaluation screen, and both screens get the same order
                        // fields.
                        if (listBeans.get(position).pingstate2.equals("0")) {
                            Bundle bundle = new Bundle();
                            bundle.putString("orderid", listBeans.get(position).orderid);
                            bundle.putString("head", listBeans.get(position).fuwuicon);
                            bundle.putString("name", listBeans.get(position).fuwuname);
                            bundle.putString("classifyName", listBeans.get(position).spacefidname);
                            bundle.putString("title", listBeans.get(position).spacetitle);
                            bundle.putInt("type",2);
                            ActivitySwitcher.startFragment(getActivity(), OrderEvaluateFra.class,bundle);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("orderid", listBeans.get(position).orderid);
                            bundle.putInt("type",2);
                            bundle.putString("head", listBeans.get(position).fuwuicon);
                            bundle.putString("name", listBeans.get(position).fuwuname);
                            bundle.putString("classifyName", listBeans.get(position).spacefidname);
                            bundle.putString("title", listBeans.get(position).spacetitle);
                            ActivitySwitcher.startFragment(getActivity(), OrderAddEvaluateFra.class,bundle);
                        }
                        break;
                    case 2:
                        //拨打联系方式
                        if (listBeans.get(position).fuwuphone != null){
                            // 拨打电话
                            phone = listBeans.get(position).fuwuphone;
                            // The number is stored first because the call happens later, in
                            // pmsLocationSuccess, after request 1004 for CALL_PHONE is granted.
                            checkPmsLocation();
                        } else {
                            ToastUtil.show("暂无联系方式!");
                        }
                        break;
                }
            }
        });

        // This reloads from page 1 like the list's own refresh, and also calls setNoMore(false).
        swipeLy.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getMasterOrderList();
                xRecyclerView.setNoMore(false);
            }
        });

        // refresh runs the loading listener's onRefresh, which loads page 1 for the first time.
        xRecyclerView.refresh();
    }

    @Override
    public void onEvent(EventCenter.HcbEvent event) {
        switch (event.type) {
            case EVT_DOORDER:
            case EVT_DOSPACEORDER:
                // Either event reloads from page 1 through the same refresh path.
                xRecyclerView.refresh();
                break;
        }
    }

    // 成街订单列表
    private void getMasterOrderList() {
        // Without a user id no request is sent, and every refresh indicator is stopped so no
        // spinner is left running.
        if (StringUtil.isEmpty(userId)) {
            xRecyclerView.refreshComplete();
            xRecyclerView.loadMoreComplete();
            swipeLy.setRefreshing(false);
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "getmyfabuspacesorder");
        map.put("uid", userId);
        map.put("state", status);

        // The page number goes out as a string, e.g. page 2 becomes "2".
        map.put("nowPage", page + "");
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new BaseCallback<ResultBean>() {
            @Override
            public void onSuccess(Response response, ResultBean bean) {
                xRecyclerView.refreshComplete();
                xRecyclerView.loadMoreComplete();
                swipeLy.setRefreshing(false);
                // totalPage keeps its old value when the server gives none; a total of "3" allows
                // load-more up to page 3.
                if (!StringUtil.isEmpty(bean.getTotalPage())) totalPage = Integer.parseInt(bean.getTotalPage());
                // On page 1 the old rows are dropped, so a refresh replaces the list instead of
                // appending to it.
                if (page == 1) {
                    listBeans.clear();
                    adapter.notifyDataSetChanged();
                }
                if (!ListUtil.isEmpty(bean.getDataList())) listBeans.addAll(bean.getDataList());
                adapter.notifyDataSetChanged();
                // Only an empty first page hides the list; an empty later page leaves the rows
                // already shown.
                if (page == 1 && ListUtil.isEmpty(bean.getDataList())) xRecyclerView.setVisibility(View.GONE);
                else xRecyclerView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Rolling page back undoes the load-more increment, so if page 3 fails the next
                // load-more asks for page 3 again; page 1 is never lowered.
                if (page > 1) page--;
                xRecyclerView.refreshComplete();
                xRecyclerView.loadMoreComplete();
                swipeLy.setRefreshing(false);
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // Same rollback and spinner reset as onFailure, for a response the callback
                // reports as an error.
                if (page > 1) page--;
                xRecyclerView.refreshComplete();
                xRecyclerView.loadMoreComplete();
                swipeLy.setRefreshing(false);
            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    // 成街联系方式
    private void spacesorderlxfws(String orderId) {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "spacesorderlxfws");
        map.put("uid", userId);
        map.put("orderid", orderId);
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean bean) {
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    @PermissionGrant(1004)
    public void pmsLocationSuccess() {
        if(!StringUtil.isEmpty(phone)){
            TellUtil.tell(getContext(),phone);
        }
    }

    private void checkPmsLocation() {
        MPermissions.requestPermissions(this,1004,Manifest.permission.CALL_PHONE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // MPermissions hands the result to the proxy, which calls pmsLocationSuccess when the
        // permission is granted.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering both event types stops further reloads once the fragment is destroyed.
        eventCenter.unregistEvent(this, EventCenter.EventType.EVT_DOORDER);
        eventCenter.unregistEvent(this, EventCenter.EventType.EVT_DOSPACEORDER);
    }
}
