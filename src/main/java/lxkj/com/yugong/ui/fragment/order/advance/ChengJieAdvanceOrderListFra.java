/*
 * Shows one tab's page of this user's orders, filtered by the status string passed in its
 * arguments. Pull-to-refresh, the list's own refresh and events from the event center all restart
 * at page 1. Load-more walks page up to totalPage. getMasterOrderList posts the request and, in
 * its callback, stops every loading indicator before merging results. Row buttons can open the
 * evaluation screens or post an order action, and that action reloads this list and notifies the
 * other lists.
 */
package lxkj.com.yugong.ui.fragment.order.advance;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lxkj.com.yugong.R;
import lxkj.com.yugong.bean.DataListBean;
import lxkj.com.yugong.bean.ResultBean;
import lxkj.com.yugong.biz.ActivitySwitcher;
import lxkj.com.yugong.biz.EventCenter;
import lxkj.com.yugong.http.SpotsCallBack;
import lxkj.com.yugong.http.Url;
import lxkj.com.yugong.ui.fragment.CachableFrg;
import lxkj.com.yugong.ui.fragment.order.ChengJieOrderAddEvaluateFra;
import lxkj.com.yugong.ui.fragment.order.ChengJieOrderEvaluateFra;
import lxkj.com.yugong.ui.fragment.order.advance.adapter.ChengJieAdvanceOrderListAdapter;
import lxkj.com.yugong.utils.ListUtil;
import lxkj.com.yugong.utils.StringUtil;

import okhttp3.Response;

/**
 * 成为大神订单列表
 * */

public class ChengJieAdvanceOrderListFra extends CachableFrg {

    @BindView(R.id.xRecyclerView)
    XRecyclerView xRecyclerView;
    @BindView(R.id.iv_kong)
    ImageView ivKong;
    @BindView(R.id.swipe_ly)
    SwipeRefreshLayout swipeLy;

    ChengJieAdvanceOrderListAdapter adapter;
    Unbinder unbinder;
    /**
     * This same list instance is handed to the adapter, so it is changed in place and then
     * followed by notifyDataSetChanged, never replaced.
     */
    List<DataListBean> listBeans;
    /**
     * Sent as the "state" field of each request; an empty value is what the first tab uses.
     */
    private String status = "";
    /**
     * page counts from 1. totalPage starts at 1, so load-more only reports that there is no more
     * until a response supplies a larger total.
     */
    private int page = 1;
    private int totalPage = 1;

    @Override
    protected int rootLayout() {
        return R.layout.layout_xrecyclerview;
    }

    @Override
    protected void initView() {
        // Both events trigger a reload in onEvent, and they are unregistered in onDestroy.
        eventCenter.registEvent(this, EventCenter.EventType.EVT_DOORDER);
        eventCenter.registEvent(this, EventCenter.EventType.EVT_DOADVANCEORDER);

        listBeans = new ArrayList<>();

        Bundle bundle = getArguments();
        // This throws if the fragment was created without arguments; the tab host sets "status" on
        // every page it creates.
        status = bundle.getString("status");

        adapter = new ChengJieAdvanceOrderListAdapter(getContext(), listBeans);

        xRecyclerView.setRefreshProgressStyle(ProgressStyle.BallSpinFadeLoader);
        xRecyclerView.setLoadingMoreProgressStyle(ProgressStyle.SquareSpin);
        xRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);

        // A grid with one span behaves as a single-column list.
        xRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        xRecyclerView.setAdapter(adapter);

        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // The list restarts at page 1, and the no-more flag is cleared so load-more works
                // again after a refresh.
                page = 1;
                getMasterOrderList();
                xRecyclerView.setNoMore(false);
            }

            @Override
            public void onLoadMore() {
                // With page 2 and totalPage 3, load-more requests page 3. On the next call 3 >= 3,
                // so it only shows the no-more state.
                if (page >= totalPage) {
                    xRecyclerView.setNoMore(true);
                } else {
                    page++;
                    getMasterOrderList();
                }
            }
        });

        adapter.setOnItemClickListener(new ChengJieAdvanceOrderListAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                //订单详情
                Bundle bundle = new Bundle();
                // The detail screen receives type "1" along with the order id and the two money
                // values taken from the clicked row.
                bundle.putString("orderId", listBeans.get(position).orderid);
                bundle.putString("type", "1");
                bundle.putString("leijimoney", listBeans.get(position).leijimoney);
                bundle.putString("advancedsmoney", listBeans.get(position).advancedsmoney);
                ActivitySwitcher.startFragment(getActivity(), AdvanceOrderDetailFra.class, bundle);
            }
        });

        adapter.setOnButtonClickListener(new ChengJieAdvanceOrderListAdapter.OnButtonClickListener() {
            @Override
            public void OnButtonClickListener(int type, int position) {
                String state = listBeans.get(position).state;
                // Only button type 2 acts. Its action depends on the row's state: "2" posts the
                // order action, and "5" opens either the first evaluation or the follow-up
                // evaluation, depending on pingstate1.
                switch (type) {
                    case 2:
                        switch (state) {
                            case "2":
                                advancedsordersqys(listBeans.get(position).orderid);
                                break;
                            case "5":
                                // A pingstate1 of "0" opens ChengJieOrderEvaluateFra, and any
                                // other value opens ChengJieOrderAddEvaluateFra. Both receive type
                                // 3 and the same row fields.
                                if (listBeans.get(position).pingstate1.equals("0")) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("orderid", listBeans.get(position).orderid);
                                    bundle.putString("head", listBeans.get(position).guzhuicon);
                                    bundle.putString("name", listBeans.get(position).guzhuname);
                                    bundle.putString("classifyName", listBeans.get(position).advancedsname);
                                    bundle.putString("title", listBeans.get(position).advancedstitle);
                                    bundle.putString("zbTime", listBeans.get(position).zbtime);
                                    bundle.putString("endTime", listBeans.get(position).endtime);
                                    bundle.putInt("type", 3);
                                    ActivitySwitcher.startFragment(getActivity(), ChengJieOrderEvaluateFra.class, bundle);
                                } else {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("orderid", listBeans.get(position).orderid);
                                    bundle.putInt("type", 3);
                                    bundle.putString("head", listBeans.get(position).guzhuicon);
                                    bundle.putString("name", listBeans.get(position).guzhuname);
                                    bundle.putString("classifyName", listBeans.get(position).advancedsname);
                                    bundle.putString("title", listBeans.get(position).advancedstitle);
                                    bundle.putString("zbTime", listBeans.get(position).zbtime);
                                    bundle.putString("endTime", listBeans.get(position).endtime);
                                    ActivitySwitcher.startFragment(getActivity(), ChengJieOrderAddEvaluateFra.class, bundle);
                                }
                                break;
                            default:
                                break;
                        }
                        break;
                    default:
                        break;
                }
            }
        });

        // Does the same as the list's onRefresh, so both refresh gestures reload page 1.
        swipeLy.setOnRefreshListener(() -> {
            page = 1;
            getMasterOrderList();
            xRecyclerView.setNoMore(false);
        });

        // Starts the first load through the listener's onRefresh.
        xRecyclerView.refresh();
    }


    private void getMasterOrderList() {
        //如果没登陆。
        if (StringUtil.isEmpty(userId)) {
            xRecyclerView.refreshComplete();
            xRecyclerView.loadMoreComplete();
            swipeLy.setRefreshing(false);
            return;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "getmychengjieadvancedsorder");
        map.put("uid", userId);
        map.put("state", status);
        // The page number is sent as a string.
        map.put("nowPage", page + "");

        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean bean) {
                // Indicators are stopped first, so they end even if the result is empty.
                xRecyclerView.refreshComplete();
                xRecyclerView.loadMoreComplete();
                swipeLy.setRefreshing(false);

                // totalPage changes only when the response carries a non-blank value and otherwise
                // keeps its old value.
                if (!StringUtil.isEmpty(bean.getTotalPage()))
                    totalPage = Integer.parseInt(bean.getTotalPage());

                // Page 1 replaces the list by clearing it and then appending. Later pages only
                // append.
                if (page == 1) {
                    listBeans.clear();
                    adapter.notifyDataSetChanged();
                }

                if (!ListUtil.isEmpty(bean.getDataList())) {
                    listBeans.addAll(bean.getDataList());
                }
                adapter.notifyDataSetChanged();

                // The list is hidden only when the first page comes back empty. An empty later
                // page keeps the rows already loaded.
                if (page == 1 && ListUtil.isEmpty(bean.getDataList())) {
                    xRecyclerView.setVisibility(View.GONE);
                } else {
                    xRecyclerView.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // Rolling the page back means the next load-more asks for the same page again: a
                // failure on page 3 leaves page at 2, and the retry requests 3.
                if (page > 1) {
                    page--;
                }
                xRecyclerView.refreshComplete();
                xRecyclerView.loadMoreComplete();
                swipeLy.setRefreshing(false);
            }
        });
    }

    /**
     * 进行中状态的订单按钮操作
     * */
    private void advancedsordersqys(String orderid) {
        // Posts the action for one order.
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "advancedsordersqys");
        map.put("uid", userId);
        map.put("orderid", orderid);

        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean bean) {
                // On success this list reloads from page 1, and the event lets the other
                // registered lists, one per tab, reload as well.
                xRecyclerView.refresh();
                eventCenter.sendType(EventCenter.EventType.EVT_DOADVANCEORDER);
            }

            // A failed action is ignored, and the list stays as it was.
            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the two registrations made in initView.
        eventCenter.unregistEvent(this, EventCenter.EventType.EVT_DOORDER);
        eventCenter.unregistEvent(this, EventCenter.EventType.EVT_DOADVANCEORDER);
    }

    @Override
    public void onEvent(EventCenter.HcbEvent event) {
        switch (event.type) {
            case EVT_DOORDER:
            case EVT_DOADVANCEORDER:
                // Either event reloads this list from page 1 through the same path as a pull-down
                // refresh.
                xRecyclerView.refresh();
                break;
            default:
                break;
        }
    }
}
