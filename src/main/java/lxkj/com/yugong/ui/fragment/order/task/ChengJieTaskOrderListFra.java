/*
 * Shows one status page of the task orders the user undertook, loading rows of
 * getmychengjietasksorder for the "status" argument page by page into listBeans, which the adapter
 * displays. Pull-to-refresh on either the XRecyclerView or the SwipeRefreshLayout resets page to 1
 * and reloads, while load-more raises page until it reaches the server's totalPage. A row's action
 * button either sends tasksordersqys or opens an evaluate screen, depending on the order's state.
 * EVT_DOORDER and EVT_DOTASKORDER are registered in initView and dropped in onDestroy, and either
 * one makes the page reload from its first page.
 */
package lxkj.com.yugong.ui.fragment.order.task;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.Unbinder;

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
import lxkj.com.yugong.http.BaseCallback;
import lxkj.com.yugong.http.SpotsCallBack;
import lxkj.com.yugong.http.Url;
import lxkj.com.yugong.ui.fragment.CachableFrg;
import lxkj.com.yugong.ui.fragment.order.ChengJieOrderAddEvaluateFra;
import lxkj.com.yugong.ui.fragment.order.ChengJieOrderEvaluateFra;
import lxkj.com.yugong.ui.fragment.order.task.adapter.ChengJieTaskOrderListAdapter;
import lxkj.com.yugong.utils.ListUtil;
import lxkj.com.yugong.utils.StringUtil;

import okhttp3.Request;
import okhttp3.Response;

/**
 * One status page of the task orders the user undertook: the rows of getmychengjietasksorder for the
 * "status" argument, with request-acceptance and evaluate actions.
 */
public class ChengJieTaskOrderListFra extends CachableFrg {

    /**
     * Order state sent as "state" in each list request; it is read once from the arguments in
     * initView.
     */
    private String status = "";
    /**
     * The 1-based page being requested. It is raised before a load-more request and lowered again
     * if that request fails, so after each reply it names the last page held.
     */
    private int page = 1;
    /**
     * Page count reported by the server; because it starts at 1, a load-more before the first
     * successful reply only reports that there is no more.
     */
    private int totalPage = 1;

    Unbinder unbinder;
    @BindView(R.id.xRecyclerView)
    XRecyclerView xRecyclerView;
    @BindView(R.id.iv_kong)
    ImageView ivKong;
    @BindView(R.id.swipe_ly)
    SwipeRefreshLayout swipeLy;


    ChengJieTaskOrderListAdapter adapter;
    /**
     * The same list object the adapter was built with. It is changed in place and followed by
     * notifyDataSetChanged, and it is never replaced.
     */
    List<DataListBean> listBeans;

    @Override
    protected int rootLayout() {
        return R.layout.layout_xrecyclerview;
    }

    @Override
    protected void initView() {
        eventCenter.registEvent(this, EventCenter.EventType.EVT_DOORDER);
        eventCenter.registEvent(this, EventCenter.EventType.EVT_DOTASKORDER);

        listBeans = new ArrayList<>();
        // getArguments() is null for a page built without arguments, so this line would throw;
        // ChengJieTaskOrderFra sets a status on every page it builds.
        status = getArguments().getString("status");

        adapter = new ChengJieTaskOrderListAdapter(getContext(), listBeans);
        xRecyclerView.setRefreshProgressStyle(22);
        xRecyclerView.setLoadingMoreProgressStyle(4);
        xRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        // A grid with a single span lays the rows out as one column.
        xRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        xRecyclerView.setAdapter(adapter);

        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Resetting page to 1 makes the reply clear the old rows, and setNoMore(false)
                // lets load-more run again after an earlier end.
                page = 1;
                getMasterOrderList();
                xRecyclerView.setNoMore(false);
            }


            @Override
            public void onLoadMore() {
                // Example: with totalPage 3 after the first reply, two load-mores fetch pages 2
                // and 3, and a third one only marks the list as ended.
                if (page >= totalPage) {
                    // setNoMore(true)表示没有更多数据可以加载
                    xRecyclerView.setNoMore(true);
                } else {
                    page++;
                    getMasterOrderList();
                }
            }
        });

        adapter.setOnItemClickListener(new ChengJieTaskOrderListAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                // Opens the detail screen for the tapped order, passing type "1" and the order's
                // leijimoney.
                Bundle bundle = new Bundle();
                bundle.putString("orderId", listBeans.get(position).orderid);
                bundle.putString("type", "1");
                bundle.putString("leijimoney", listBeans.get(position).leijimoney);
                ActivitySwitcher.startFragment(getActivity(), TaskOrderDetailFra.class, bundle);
            }
        });

        adapter.setOnButtonClickListener(new ChengJieTaskOrderListAdapter.OnButtonClickListener() {
            @Override
            public void OnButtonClickListener(int type, int position) {
                // Only button type 2 does anything, and what it does depends on the row's state;
                // types 0 and 1, and any other state, do nothing.
                String state = listBeans.get(position).state;
                switch (type) {
                    case 0:
                        break;
                    case 1:
                        break;
                    case 2:
                        switch (state) {
                            // State "2" sends tasksordersqys for this order.
                            case "2":
                                tasksordersqys(listBeans.get(position).orderid);
                                break;
                            case "5":
                                // State "5" opens the evaluate screen when pingstate1 is "0", and
                                // the add-evaluate screen otherwise. Both pass type as an int of
                                // 0, the task type.
                                if (listBeans.get(position).pingstate1.equals("0")) {

                                    Bundle bundle = new Bundle();
                                    bundle.putString("orderid", listBeans.get(position).orderid);
                                    bundle.putString("head", listBeans.get(position).guzhuicon);
                                    bundle.putString("name", listBeans.get(position).guzhuname);
                                    bundle.putString("classifyName", listBeans.get(position).tasksname);
                                    bundle.putString("title", listBeans.get(position).taskstitle);
                                    bundle.putString("zbTime", listBeans.get(position).zbtime);
                                    bundle.putString("endTime", listBeans.get(position).endtime);
                                    bundle.putInt("type", 0);
                                    ActivitySwitcher.startFragment(getActivity(), ChengJieOrderEvaluateFra.class, bundle);
                                } else {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("orderid", listBeans.get(position).orderid);
                                    bundle.putInt("type", 0);
                                    bundle.putString("head", listBeans.get(position).guzhuicon);
                                    bundle.putString("name", listBeans.get(position).guzhuname);
                                    bundle.putString("classifyName", listBeans.get(position).tasksname);
                                    bundle.putString("title", listBeans.get(position).taskstitle);
                                    bundle.putString("zbTime", listBeans.get(position).zbtime);
                                    bundle.putString("endTime", listBeans.get(position).endtime);
                                    ActivitySwitcher.startFragment(getActivity(), ChengJieOrderAddEvaluateFra.class, bundle);
                                }
                                break;
                        }
                        break;
                }
            }
        });

        // The swipe layout gives a second pull-to-refresh that performs the same reset as the
        // XRecyclerView's onRefresh.
        swipeLy.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getMasterOrderList();
                xRecyclerView.setNoMore(false);
            }
        });

        // Starts the first load through the refresh listener above, which sets page to 1.
        xRecyclerView.refresh();
    }

    private void getMasterOrderList() {
        // With an empty userId nothing is requested; the indicators are only stopped so that they
        // do not keep spinning.
        if (StringUtil.isEmpty(userId)) {
            xRecyclerView.refreshComplete();
            xRecyclerView.loadMoreComplete();
            swipeLy.setRefreshing(false);
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "getmychengjietasksorder");
        map.put("uid", userId);
        map.put("state", status);
        // nowPage is sent as a string, for example "2" for the second page.
        map.put("nowPage", page + "");
        // onFailure, onSuccess and onError each stop both XRecyclerView indicators and the swipe
        // spinner.
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new BaseCallback<ResultBean>() {
            @Override
            public void onFailure(Request request, Exception e) {
                // This undoes the increment of a failed load-more: if page 3 fails, page goes back
                // to 2, so the next load-more asks for page 3 again. A failed refresh stays at
                // page 1.
                if (page > 1) {
                    page--;
                }
                xRecyclerView.refreshComplete();
                xRecyclerView.loadMoreComplete();
                swipeLy.setRefreshing(false);
            }

            @Override
            public void onSuccess(Response response, ResultBean bean) {
                xRecyclerView.refreshComplete();
                xRecyclerView.loadMoreComplete();
                swipeLy.setRefreshing(false);

                // totalPage keeps its previous value when the reply carries none.
                if (!StringUtil.isEmpty(bean.getTotalPage())) {
                    totalPage = Integer.parseInt(bean.getTotalPage());
                }

                // A first-page reply replaces the rows, while replies for later pages append to
                // them.
                if (page == 1) {
                    listBeans.clear();
                    adapter.notifyDataSetChanged();
                }
                if (!ListUtil.isEmpty(bean.getDataList())) {
                    listBeans.addAll(bean.getDataList());
                }
                adapter.notifyDataSetChanged();
                // An empty first page hides the list; any non-empty reply, or any reply for a
                // later page, shows it again.
                if (page == 1 && ListUtil.isEmpty(bean.getDataList())) {
                    xRecyclerView.setVisibility(View.GONE);
                } else {
                    xRecyclerView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // An error reply gets the same page rollback as onFailure.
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

    /**
     * Sends tasksordersqys for order id s as the current user. An error reply is ignored, which
     * leaves the list as it was.
     */
    private void tasksordersqys(String s) {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "tasksordersqys");
        map.put("uid", userId);
        map.put("orderid", s);
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean bean) {
                // After success, the list is reloaded and EVT_DOTASKORDER is broadcast so other
                // screens registered for it can reload too.
                xRecyclerView.refresh();
                eventCenter.sendType(EventCenter.EventType.EVT_DOTASKORDER);
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the two events registered in initView, so that they stop reaching this
        // destroyed page.
        eventCenter.unregistEvent(this, EventCenter.EventType.EVT_DOORDER);
        eventCenter.unregistEvent(this, EventCenter.EventType.EVT_DOTASKORDER);
    }

    @Override
    public void onEvent(EventCenter.HcbEvent event) {
        // Either event reloads the list from its first page through refresh().
        switch (event.type) {
            case EVT_DOORDER:
            case EVT_DOTASKORDER:
                xRecyclerView.refresh();
                break;
        }
    }
}
