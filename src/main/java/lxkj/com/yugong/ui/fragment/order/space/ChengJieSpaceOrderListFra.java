/*
 * Shows a paged, refreshable list of the user's space orders for the status given in the
 * arguments, and handles the actions on each row. Pages come from getMasterOrderList, and page and
 * totalPage are shared between the refresh and load-more listeners and the response callbacks;
 * page 1 replaces the list, while later pages append to it. Row buttons approve or reject an
 * order, open evaluation screens, or report a contact and dial the provider once the CALL_PHONE
 * permission is granted through MPermissions. Approving, rejecting or an
 * EVT_DOORDER/EVT_DOSPACEORDER event reloads the list; these events are registered in initView and
 * unregistered in onDestroy.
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
import lxkj.com.yugong.bean.OrderNumEvent;
import lxkj.com.yugong.bean.ResultBean;
import lxkj.com.yugong.biz.ActivitySwitcher;
import lxkj.com.yugong.biz.EventCenter;
import lxkj.com.yugong.http.BaseCallback;
import lxkj.com.yugong.http.SpotsCallBack;
import lxkj.com.yugong.http.Url;
import lxkj.com.yugong.ui.fragment.CachableFrg;
import lxkj.com.yugong.ui.fragment.order.ChengJieOrderAddEvaluateFra;
import lxkj.com.yugong.ui.fragment.order.ChengJieOrderEvaluateFra;
import lxkj.com.yugong.ui.fragment.order.space.adapter.SpaceOrderListAdapter;
import lxkj.com.yugong.utils.ListUtil;
import lxkj.com.yugong.utils.StringUtil;
import lxkj.com.yugong.utils.TellUtil;
import lxkj.com.yugong.utils.ToastUtil;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class ChengJieSpaceOrderListFra extends CachableFrg {

    Unbinder unbinder;
    @BindView(R.id.xRecyclerView)
    XRecyclerView xRecyclerView;
    @BindView(R.id.iv_kong)
    ImageView ivKong;
    @BindView(R.id.swipe_ly)
    SwipeRefreshLayout swipeLy;
    SpaceOrderListAdapter adapter;

    /**
     * Order state filter sent as the request's state field; it is read once from the "status"
     * argument in initView.
     */
    private String status = "";
    /**
     * Same list instance handed to the adapter; it is changed in place, and the adapter is
     * notified afterwards.
     */
    List<DataListBean> listBeans;
    /**
     * Last page requested; totalPage is the page count reported by the server and caps load-more.
     */
    private int page = 1;
    private int totalPage = 1;
    /**
     * Provider number held between the contact button and the permission callback that dials it.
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
        // getArguments() must be non-null here, so the fragment has to be created with a Bundle
        // holding "status".
        status = getArguments().getString("status");
        adapter = new SpaceOrderListAdapter(getContext(), listBeans);
        xRecyclerView.setRefreshProgressStyle(22);
        xRecyclerView.setLoadingMoreProgressStyle(4);
        xRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);//刷新时间显示
        xRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        xRecyclerView.setAdapter(adapter);

        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getMasterOrderList();
                xRecyclerView.setNoMore(false);
            }

            @Override
            public void onLoadMore() {
                // Example: with totalPage 3 and page 3, the footer switches to no-more and no
                // request is sent; with page 2, page becomes 3 and that page is fetched.
                if (page >= totalPage) {
                    xRecyclerView.setNoMore(true);
                } else {
                    page++;
                    getMasterOrderList();
                }
            }
        });

        adapter.setOnButtonClickListener(new SpaceOrderListAdapter.OnButtonClickListener() {
            @Override
            public void OnButtonClickListener(int type, final int position) {
                switch (type) {
                    case 0:
                        // Type 0 acts only on pending orders (state "0"), sending type "1" to
                        // spacesordershenhe; other states are ignored.
                        switch (listBeans.get(position).state) {
                            case "0":
                                spacesordershenhe(listBeans.get(position).orderid, "1");
                                break;
                        }
                        break;
                    case 1:
                        switch (listBeans.get(position).state) {
                            // Type 1 on a pending order sends type "0" to spacesordershenhe; on
                            // state "1" it opens an evaluation screen instead.
                            case "0":
                                spacesordershenhe(listBeans.get(position).orderid, "0");
                                break;
                            case "1":
                                //目前状态为已同意
                                if (listBeans.get(position).pingstate1.equals("0")) {   //去评价
                                    Bundle bundle = new Bundle();
                                    bundle.putString("orderid", listBeans.get(position).orderid);
                                    bundle.putString("head", listBeans.get(position).guzhuicon);
                                    bundle.putString("name", listBeans.get(position).guzhuname);
                                    bundle.putString("classifyName", listBeans.get(position).spacefidname);
                                    bundle.putString("title", listBeans.get(position).spacetitle);
                                    bundle.putInt("type", 2);
                                    ActivitySwitcher.startFragment(getActivity(), ChengJieOrderEvaluateFra.class, bundle);
                                } else {    //去追加评价
                                    Bundle bundle = new Bundle();
                                    bundle.putString("orderid", listBeans.get(position).orderid);
                                    bundle.putInt("type", 2);
                                    bundle.putString("head", listBeans.get(position).guzhuicon);
                                    bundle.putString("name", listBeans.get(position).guzhuname);
                                    bundle.putString("classifyName", listBeans.get(position).spacefidname);
                                    bundle.putString("title", listBeans.get(position).spacetitle);
                                    ActivitySwitcher.startFragment(getActivity(), ChengJieOrderAddEvaluateFra.class, bundle);
                                }

                                break;
                        }


                        break;
                    case 2: {
                            // The server is told about the contact and islianxi is set to "1"
                            // locally at once, without waiting for the response, so the row
                            // redraws right away.
                            spacesorderlxfws(listBeans.get(position).orderid);
                            listBeans.get(position).islianxi = "1";
                            adapter.notifyDataSetChanged();
                            // The dial happens later in pmsLocationSuccess, which reads phone; a
                            // null number shows a toast and never requests the permission.
                            if (listBeans.get(position).fuwuphone != null) {
                                phone = listBeans.get(position).fuwuphone;
                                checkPmsLocation();
                            } else {
                                ToastUtil.show("暂无联系方式!");
                            }

                        }
                        break;
                }
            }

        });


        adapter.setOnItemClickListener(new SpaceOrderListAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                Bundle bundle = new Bundle();
                // The detail screen receives type as the string "1"; SpaceOrderDetailFra
                // recomputes it from the loaded order.
                bundle.putString("orderId", listBeans.get(position).orderid);
                bundle.putString("type", "1");
                ActivitySwitcher.startFragment(getActivity(), SpaceOrderDetailFra.class, bundle);
            }
        });

        swipeLy.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe gesture reloads page 1 and, like the header refresh, resets the
                // no-more footer.
                page = 1;
                getMasterOrderList();
                xRecyclerView.setNoMore(false);
            }
        });

        // Triggers the header refresh, so the first page is loaded through onRefresh above.
        xRecyclerView.refresh();

    }


    private void getMasterOrderList() {
        // Without a user id no request is made; the three loading indicators are still stopped so
        // none stays spinning.
        if (StringUtil.isEmpty(userId)) {
            xRecyclerView.refreshComplete();
            xRecyclerView.loadMoreComplete();
            swipeLy.setRefreshing(false);
            return;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "getmychengjiespacesorder");
        map.put("uid", userId);
        map.put("state", status);
        // nowPage is sent as text, e.g. page 2 becomes "2".
        map.put("nowPage", page + "");
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new BaseCallback<ResultBean>() {

            @Override
            public void onFailure(Request request, Exception e) {
                // Undoes the increment from onLoadMore so the failed page is asked for again: if
                // page 3 fails, page returns to 2, and the next load-more requests 3.
                if (page > 1) {
                    page--;
                }
                xRecyclerView.refreshComplete();
                xRecyclerView.loadMoreComplete();
                swipeLy.setRefreshing(false);
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                xRecyclerView.refreshComplete();
                xRecyclerView.loadMoreComplete();
                swipeLy.setRefreshing(false);
                // Every successful response posts its three counts on the default EventBus,
                // whatever page was loaded.
                EventBus.getDefault().post(new OrderNumEvent(resultBean.getNumber1(),resultBean.getNumber2(),resultBean.getNumber3()));

                // totalPage keeps its previous value when the response leaves it empty.
                if (!StringUtil.isEmpty(resultBean.getTotalPage())) {
                    totalPage = Integer.parseInt(resultBean.getTotalPage());
                }
                // Only a first-page load discards the old rows, so a refresh replaces the list
                // while load-more appends.
                if (page == 1) {
                    listBeans.clear();
                    adapter.notifyDataSetChanged();
                }

                if (!ListUtil.isEmpty(resultBean.getDataList())) {
                    listBeans.addAll(resultBean.getDataList());
                }
                adapter.notifyDataSetChanged();
                // The list is hidden only when page 1 comes back empty; an empty later page leaves
                // the existing rows shown.
                if (page == 1 && ListUtil.isEmpty(resultBean.getDataList())) {
                    xRecyclerView.setVisibility(View.GONE);
                } else {
                    xRecyclerView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // Same rollback as onFailure, for responses the callback reports as errors.
                if (page > 1) {
                    page--;
                }
                xRecyclerView.refreshComplete();
                xRecyclerView.loadMoreComplete();
                swipeLy.setRefreshing(false);
            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }


    //通知服务端已联系服务商
    private void spacesorderlxfws(String orderid) {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "spacesorderlxfws");
        map.put("uid", userId);
        map.put("orderid", orderid);
        // The result is ignored; the row was already marked as contacted before this request.
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }


    //同意或拒绝订单
    private void spacesordershenhe(String orderid, String type) {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "spacesordershenhe");
        map.put("uid", userId);
        map.put("orderid", orderid);
        // type is "1" from button type 0 and "0" from button type 1 on a pending order.
        map.put("type", type + "");
        // On success the list reloads and EVT_DOSPACEORDER is sent; because this fragment is
        // registered for that event, its onEvent also calls refresh.
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                xRecyclerView.refresh();
                eventCenter.sendType(EventCenter.EventType.EVT_DOSPACEORDER);
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    private void checkPmsLocation() {
        // Request code 1004 ties this request to pmsLocationSuccess through @PermissionGrant(1004)
        // and the permission proxy.
        MPermissions.requestPermissions(this, 1004, Manifest.permission.CALL_PHONE);
    }

    @PermissionGrant(1004)
    public void pmsLocationSuccess() {
        // phone is set only by the contact button, so a grant with no stored number dials nothing.
        if (!StringUtil.isEmpty(phone)) {
            TellUtil.tell(getContext(), phone);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwards the result to MPermissions, which dispatches code 1004 to pmsLocationSuccess
        // when granted; a denial does nothing.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the same two event types registered in initView.
        eventCenter.unregistEvent(this, EventCenter.EventType.EVT_DOORDER);
        eventCenter.unregistEvent(this, EventCenter.EventType.EVT_DOSPACEORDER);
    }

    @Override
    public void onEvent(EventCenter.HcbEvent event) {
        // Both event types trigger a full reload from page 1 through the refresh header.
        switch (event.type) {
            case EVT_DOORDER:
            case EVT_DOSPACEORDER:
                xRecyclerView.refresh();
                break;
        }
    }
}
