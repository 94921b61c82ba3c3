/*
 * Shows the members of one circle as a pull-to-refresh list. The circle id comes from the fragment
 * arguments and is passed to the adapter. It is also sent, with the user id, in the member-list
 * request. Every refresh reloads the whole list, whether the user pulled it, setup started it, or
 * an EVT_DOCIRCLE event triggered it. The list object is shared with the adapter, so it is cleared
 * and refilled in place rather than replaced.
 */
package lxkj.com.yugong.ui.fragment.circle;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lxkj.com.yugong.R;
import lxkj.com.yugong.bean.DataListBean;
import lxkj.com.yugong.bean.ResultBean;
import lxkj.com.yugong.biz.EventCenter;
import lxkj.com.yugong.http.SpotsCallBack;
import lxkj.com.yugong.http.Url;
import lxkj.com.yugong.ui.fragment.TitleFragment;
import lxkj.com.yugong.ui.fragment.circle.adapter.CircleMemberAdapter;
import lxkj.com.yugong.utils.ListUtil;

import okhttp3.Response;

/**
 * desc   : 圈子成员
 */
public class CircleMemberFra extends TitleFragment {
    Unbinder unbinder;
    @BindView(R.id.xRecyclerView)
    XRecyclerView mRecyclerView;

    CircleMemberAdapter adapter;

    /**
     * This is the same list instance the adapter reads. Assigning a new list here would leave the
     * adapter showing the old one.
     */
    private List<DataListBean> listBeans;

    private String circlesid;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_xrecyclerview_white, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        // Registered before the first load, so later circle events reach onEvent and trigger a
        // reload.
        eventCenter.registEvent(this, EventCenter.EventType.EVT_DOCIRCLE);


        // The arguments must carry "circlesid". If no arguments were set, getArguments() returns
        // null and this line throws.
        circlesid = getArguments().getString("circlesid");

        listBeans = new ArrayList<>();
        adapter = new CircleMemberAdapter(getContext(), listBeans, circlesid);

        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(4);
        mRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        // A one-column grid lays items out like a vertical list.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        mRecyclerView.setAdapter(adapter);
        // Paging is off, so onLoadMore stays empty and each load replaces the whole list.
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                getList();
            }

            @Override
            public void onLoadMore() {

            }
        });

        adapter.setOnItemClickListener(new CircleMemberAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int pos) {

            }
        });

        // Calls the listener's onRefresh, so the first load also goes through getList. This is why
        // the listener has to be set before this call.
        mRecyclerView.refresh();
    }


    private void getList() {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "circlesmemberlist");
        map.put("uid", userId);
        map.put("circlesid", circlesid);
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Both indicators are stopped on success and on error, so the list never stays in
                // a loading state.
                mRecyclerView.refreshComplete();
                mRecyclerView.loadMoreComplete();

                // The list is cleared before the emptiness check, so an empty reply also removes
                // what was shown before.
                listBeans.clear();
                adapter.notifyDataSetChanged();

                if (!ListUtil.isEmpty(resultBean.getDataList())) {
                    listBeans.addAll(resultBean.getDataList());
                    adapter.notifyDataSetChanged();
                }

                // With an empty reply the whole list view is hidden. A later event-driven refresh
                // that returns data shows it again.
                if (ListUtil.isEmpty(resultBean.getDataList())) {
                    mRecyclerView.setVisibility(View.GONE);
                } else {
                    mRecyclerView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                mRecyclerView.refreshComplete();
                mRecyclerView.loadMoreComplete();
            }
        });
    }


    @Override
    public void onEvent(EventCenter.HcbEvent event) {
        super.onEvent(event);
        switch (event.type) {
            case EVT_DOCIRCLE:
                // Reloads from the server each time the event center delivers EVT_DOCIRCLE. Other
                // event types are left to the base class.
                mRecyclerView.refresh();
                break;
        }
    }


    @Override
    public String getTitleName() {
        // Title string handed to the TitleFragment base class.
        return "圈子成员";
    }
}
