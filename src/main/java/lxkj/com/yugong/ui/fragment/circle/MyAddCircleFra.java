/*
 * Lists the circles the current user has joined. The list is fetched with "getmycircles" for
 * userId with type "0". It uses the same pattern as ClassifyListFra: a shared listBeans, an
 * adapter, two refresh controls calling getList, an immediate first refresh, and a tap that opens
 * CircleDetailFra by circlesid. It adds a back button that closes the activity and a search bar
 * that opens SearchFra with type 6. Paging is off, so every refresh reloads the whole list.
 */
package lxkj.com.yugong.ui.fragment.circle;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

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
import lxkj.com.yugong.biz.ActivitySwitcher;
import lxkj.com.yugong.biz.EventCenter;
import lxkj.com.yugong.http.SpotsCallBack;
import lxkj.com.yugong.http.Url;
import lxkj.com.yugong.ui.fragment.TitleFragment;
import lxkj.com.yugong.ui.fragment.circle.adapter.CircleAdapter;
import lxkj.com.yugong.ui.fragment.search.SearchFra;
import lxkj.com.yugong.utils.ListUtil;
import lxkj.com.yugong.utils.StringUtil;

import okhttp3.Response;

/**
 * 作用:我加入的圈子
 */
public class MyAddCircleFra extends TitleFragment {

    @BindView(R.id.xRecyclerView)
    XRecyclerView xRecyclerView;
    @BindView(R.id.iv_kong)
    ImageView ivKong;
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.llSearch)
    LinearLayout llSearch;
    @BindView(R.id.swipe_ly)
    SwipeRefreshLayout swipeLy;
    CircleAdapter adapter;
    /**
     * Cleared and refilled by getList. Item clicks index it by adapter position.
     */
    List<DataListBean> listBeans;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_circle_my_add, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        act.hindNaviBar();
        // Registers this fragment with eventCenter for EVT_DOORDER events.
        eventCenter.registEvent(this, EventCenter.EventType.EVT_DOORDER);
        listBeans = new ArrayList<>();
        adapter = new CircleAdapter(getContext(), listBeans);
        xRecyclerView.setRefreshProgressStyle(22);
        xRecyclerView.setLoadingMoreProgressStyle(4);
        xRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        // A span count of 1 makes the grid a single-column list.
        xRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        xRecyclerView.setAdapter(adapter);
        // onLoadMore is empty, so the footer is held in its no-more state here and again after
        // each refresh.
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
                // The position is valid for listBeans because the adapter is notified only after
                // the list has been rebuilt.
                bundle.putString("circlesid", listBeans.get(position).circlesid);
                ActivitySwitcher.startFragment(getActivity(), CircleDetailFra.class, bundle);
            }
        });
        // The listener is already attached, so this refresh runs getList for the first load.
        xRecyclerView.refresh();
        // A second refresh control. Both controls call the same getList, and its callbacks stop
        // both spinners.
        swipeLy.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getList();
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                act.finishSelf();
            }
        });
        llSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 6);
                ActivitySwitcher.startFragment(getActivity(), SearchFra.class, bundle);
            }
        });
    }

    private void getList() {
        // Without a userId, no request is sent, and the rows and both indicators are left as they
        // are.
        if (StringUtil.isEmpty(userId)) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "getmycircles");
        map.put("uid", userId);
        map.put("type", "0");
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Both spinners stop whichever control started the load.
                swipeLy.setRefreshing(false);
                xRecyclerView.refreshComplete();
                listBeans.clear();
                adapter.notifyDataSetChanged();
                // The reply must carry a non-null data list, because ArrayList.addAll throws a
                // NullPointerException for null.
                listBeans.addAll(resultBean.getDataList());
                adapter.notifyDataSetChanged();
                // An empty result shows swipeLy and hides the recycler. A non-empty result does
                // the opposite, so only one of them is visible.
                if (ListUtil.isEmpty(resultBean.getDataList())) {
                    xRecyclerView.setVisibility(View.GONE);
                    swipeLy.setVisibility(View.VISIBLE);
                } else {
                    xRecyclerView.setVisibility(View.VISIBLE);
                    swipeLy.setVisibility(View.GONE);
                }
            }

            // On failure, the current rows and the visibility of both views stay as they were;
            // only the spinners stop.
            @Override
            public void onError(Response response, int code, Exception e) {
                xRecyclerView.refreshComplete();
                swipeLy.setRefreshing(false);
            }
        });
    }


    @Override
    public String getTitleName() {
        return "我加入的圈子";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onCreateView. The same bindings cannot be unbound a second
        // time.
        unbinder.unbind();
    }
}
