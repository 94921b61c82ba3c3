/*
 * Lists the circles fetched with type "1" for the signed-in user as the first page of MyCircleFra,
 * and reloads whenever an EVT_DOCIRCLE event arrives. initView wires the pull-to-refresh list and
 * the swipe layout to the same getList call and starts the first load with refresh(). getList
 * rebuilds the shared listBeans in place from the server reply and toggles which container is
 * visible. It stops the spinners on success, on error and when no user is set. Registration with
 * eventCenter in initView is paired with unregistration in onDestroy.
 */
package lxkj.com.yugong.ui.fragment.circle;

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
import lxkj.com.yugong.http.SpotsCallBack;
import lxkj.com.yugong.http.Url;
import lxkj.com.yugong.ui.fragment.CachableFrg;
import lxkj.com.yugong.ui.fragment.circle.adapter.CircleAdapter;
import lxkj.com.yugong.utils.ListUtil;
import lxkj.com.yugong.utils.StringUtil;

import okhttp3.Response;

/**
 * 我创建的圈子列表（type 为 1）
 *
 */
public class MyCreateCircleFra extends CachableFrg {

    @BindView(R.id.xRecyclerView)
    XRecyclerView xRecyclerView;
    @BindView(R.id.iv_kong)
    ImageView ivKong;
    @BindView(R.id.swipe_ly)
    SwipeRefreshLayout swipeLy;

    List<DataListBean> listBeans;
    CircleAdapter adapter;

    Unbinder unbinder;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView so events stop reaching a destroyed fragment.
        eventCenter.unregistEvent(this, EventCenter.EventType.EVT_DOCIRCLE);
    }

    @Override
    protected int rootLayout() {
        return R.layout.fra_my_add;
    }

    @Override
    protected void initView() {
        eventCenter.registEvent(this, EventCenter.EventType.EVT_DOCIRCLE);

        listBeans = new ArrayList<>();
        adapter = new CircleAdapter(getContext(), listBeans);
        xRecyclerView.setRefreshProgressStyle(22);
        xRecyclerView.setLoadingMoreProgressStyle(4);
        xRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        xRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        xRecyclerView.setAdapter(adapter);
        // Load-more is kept off: the request has no page parameter and onLoadMore is empty.
        xRecyclerView.setNoMore(true);
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {

            @Override
            public void onRefresh() {
                getList();
                xRecyclerView.setNoMore(true);
            }

            @Override
            public void onLoadMore() {

            }
        });

        adapter.setOnItemClickListener(new CircleAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                Bundle bundle = new Bundle();
                // Opens the detail page for the tapped circle, identified by its circlesid from
                // the shared list.
                bundle.putString("circlesid", listBeans.get(position).circlesid);
                ActivitySwitcher.startFragment(getActivity(), CircleDetailFra.class, bundle);
            }
        });

        // Must follow setLoadingListener, since refresh() reaches getList through that listener.
        xRecyclerView.refresh();
        swipeLy.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getList();
            }
        });
        
    }

    private void getList() {
        // Without a user id both indicators are stopped and nothing is requested.
        if (StringUtil.isEmpty(userId)) {
            xRecyclerView.refreshComplete();
            swipeLy.setRefreshing(false);
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "getmycircles");
        map.put("uid", userId);
        // "1" is the only difference from MyAddFra's request, which sends "0".
        map.put("type", "1");
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                swipeLy.setRefreshing(false);
                xRecyclerView.refreshComplete();
                // The in-place clear and addAll keep the adapter pointing at the same list.
                listBeans.clear();
                adapter.notifyDataSetChanged();
                listBeans.addAll(resultBean.getDataList());
                adapter.notifyDataSetChanged();

                // An empty reply sets the list GONE and swipeLy VISIBLE; a non-empty reply does
                // the reverse.
                if (ListUtil.isEmpty(resultBean.getDataList())) {
                    xRecyclerView.setVisibility(View.GONE);
                    swipeLy.setVisibility(View.VISIBLE);
                } else {
                    xRecyclerView.setVisibility(View.VISIBLE);
                    swipeLy.setVisibility(View.GONE);
                }

            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // The old rows stay on error; only the indicators stop.
                xRecyclerView.refreshComplete();
                swipeLy.setRefreshing(false);
            }
        });
    }


    @Override
    public void onEvent(EventCenter.HcbEvent event) {
        switch (event.type) {
            // An EVT_DOCIRCLE event triggers a full reload through refresh(), which reaches
            // getList via the loading listener.
            case EVT_DOCIRCLE:
                xRecyclerView.refresh();
                break;

        }
    }


}
