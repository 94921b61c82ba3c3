/*
 * Shows a paged, pull-to-refresh list of spaces, with popups that filter it by sort order,
 * category and six screen values. On view creation it starts the category and project requests,
 * and either callback of the project request calls refresh on the list, which runs the onRefresh
 * listener to fetch page 1. Each fetch builds its request from the shared filter fields and the
 * page counter. Its success callback replaces or extends listBeans, then mergeData writes project
 * ids and images onto fixed rows. Filter choices and EVT_XIAJIA events store their values and call
 * refresh again, so the list restarts at page 1.
 */
package lxkj.com.yugong.ui.fragment.space;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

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
import lxkj.com.yugong.http.BaseCallback;
import lxkj.com.yugong.http.SpotsCallBack;
import lxkj.com.yugong.http.Url;
import lxkj.com.yugong.manager.WrapContentLinearLayoutManager;
import lxkj.com.yugong.ui.activity.NaviActivity;
import lxkj.com.yugong.ui.fragment.TitleFragment;
import lxkj.com.yugong.ui.fragment.login.LoginFra;
import lxkj.com.yugong.ui.fragment.search.SearchFra;
import lxkj.com.yugong.ui.fragment.space.adapter.SpaceAdapter;
import lxkj.com.yugong.utils.ListUtil;
import lxkj.com.yugong.utils.StringUtil;
import lxkj.com.yugong.utils.ToastUtil;
import lxkj.com.yugong.view.PopRecommend;
import lxkj.com.yugong.view.PopScreen;
import lxkj.com.yugong.view.PopSingleClassify;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Acts as the click listener for the three filter frames and as the listener for the activity's
 * right title image, which opens search.
 */
public class SpaceFra extends TitleFragment implements NaviActivity.NaviRigthImageListener, View.OnClickListener {
    @BindView(R.id.xRecyclerView)
    XRecyclerView mRecyclerView;
    @BindView(R.id.iv_kong)
    ImageView ivKong;
    @BindView(R.id.swipe_ly)
    SwipeRefreshLayout swipeLy;
    @BindView(R.id.flZntj)
    FrameLayout flZntj;
    @BindView(R.id.flFl)
    FrameLayout flFl;
    @BindView(R.id.flSx)
    FrameLayout flSx;
    Unbinder unbinder;
    SpaceAdapter adapter;
    PopSingleClassify classifyPop;
    PopScreen screenPop;
    PopRecommend recommendPop;

    /**
     * The same list object is handed to the adapter, so it is only cleared and appended in place;
     * replacing it would leave the adapter showing a stale list.
     */
    private List<DataListBean> listBeans;
    /**
     * Filled by getspacesclass. The category popup's selected index is read against this list.
     */
    private List<DataListBean> classifyList;
    /**
     * Project entries that mergeData spreads across the space rows; it is only appended to.
     */
    private List<DataListBean> projectList;
    /**
     * Each of these filters is sent only when non-null, so null means that filter is off.
     */
    private String classid;
    private String screen1;
    private String screen2;
    private String screen3;
    private String screen4;
    private String screen5;
    private String screen6;
    private String sort;
    /**
     * Page being requested, starting at 1. It is raised before a load-more request and lowered
     * again if that request fails.
     */
    private int page = 1;
    /**
     * Last page number reported by the server; it stays 1 until a response supplies one.
     */
    private int totalPage = 1;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_task, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();

        return rootView;
    }

    private void initView() {

        eventCenter.registEvent(this, EventCenter.EventType.EVT_XIAJIA);

        listBeans = new ArrayList<>();
        classifyList = new ArrayList<>();
        projectList = new ArrayList<>();
        adapter = new SpaceAdapter(getContext(), listBeans);
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(4);
        mRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getContext()));
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Resets to page 1 and clears the no-more state, so load-more works again after an
                // earlier load reached the end.
                page = 1;
                getClassifyList();
                mRecyclerView.setNoMore(false);
            }

            @Override
            public void onLoadMore() {
                // For example, with totalPage 3 and page already 3, no request is sent and the
                // footer switches to no-more.
                if (page >= totalPage) {
                    mRecyclerView.setNoMore(true);
                    return;
                }
                page++;
                getClassifyList();
            }
        });
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {

                super.onScrollStateChanged(recyclerView, newState);

                // The adapter's scrolling flag is set while any scroll is in progress. Only when
                // the list comes to rest is the flag cleared and every row rebound.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {//滑动停止

                    adapter.setScrolling(false);

                    adapter.notifyDataSetChanged();

                } else
                    adapter.setScrolling(true);

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        adapter.setOnItemClickListener(new SpaceAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                Bundle bundle = new Bundle();
                // The click position is used directly as an index into listBeans, the same list
                // the adapter displays.
                bundle.putString("spacesid", listBeans.get(position).spacesid);
                bundle.putString("uid", listBeans.get(position).userid);
                ActivitySwitcher.startFragment(act, SpaceDetailFra.class, bundle);
            }
        });
        swipeLy.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A swipe refresh needs a logged-in user. Without one it opens login and stops the
                // spinner without fetching.
                if (StringUtil.isEmpty(userId)) {
                    ActivitySwitcher.startFragment(getActivity(), LoginFra.class);
                    swipeLy.setRefreshing(false);
                } else {
                    page = 1;
                    getClassifyList();
                }

            }
        });

        mRecyclerView.setVisibility(View.VISIBLE);

        // These two requests run independently. Only the project request's callbacks trigger the
        // first list load.
        getspacesclass();
        getProject();

        flZntj.setOnClickListener(this);
        flFl.setOnClickListener(this);
        flSx.setOnClickListener(this);
    }


    //获取空间列表
    private void getClassifyList() {
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "spacesslibrary");
        params.put("city", "郑州市");
        params.put("longitude", lng);
        params.put("latitude", lat);

        // The filters are optional parameters. Any that are null are left out, so the server gets
        // no value for them.
        if (classid != null)
            params.put("classid", classid);
        if (sort != null) {
            params.put("sort", sort);
        }
        if (screen1 != null)
            params.put("screen1", screen1);
        if (screen2 != null)
            params.put("screen2", screen2);
        if (screen3 != null)
            params.put("screen3", screen3);
        if (screen4 != null)
            params.put("screen4", screen4);
        if (screen5 != null)
            params.put("screen5", screen5);
        if (screen6 != null)
            params.put("screen6", screen6);
        params.put("nowPage", page + "");

        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, params, new BaseCallback<ResultBean>() {
            @Override
            public void onSuccess(Response response, ResultBean result) {
                // swipeLy is null once the view bindings are cleared in onDestroyView, so a
                // response that arrives after that touches no views.
                if (swipeLy == null) {
                    return;
                }
                swipeLy.setRefreshing(false);
                mRecyclerView.refreshComplete();
                mRecyclerView.loadMoreComplete();
                // Page 1 replaces the list and later pages append to it. The early notify shows
                // the cleared state before the new rows are added.
                if (page == 1) {
                    listBeans.clear();
                    adapter.notifyDataSetChanged();
                }

                // A blank totalPage keeps the previous value, which still limits onLoadMore.
                if (!StringUtil.isEmpty(result.getTotalPage())) {
                    totalPage = Integer.parseInt(result.getTotalPage());
                }

                if (!ListUtil.isEmpty(result.getDataList())) {
                    listBeans.addAll(result.getDataList());
                    adapter.notifyDataSetChanged();
                }

                // Runs over the whole list after every page, so rows added by later pages also
                // receive projects.
                mergeData();

                // The list is hidden only when the first page comes back empty. An empty later
                // page leaves the existing rows visible.
                if (page == 1 && ListUtil.isEmpty(result.getDataList())) {
                    mRecyclerView.setVisibility(View.GONE);
                } else {
                    mRecyclerView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onResponse(Response response) {

            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // Rolling back the page number means the next load-more asks for the same page
                // again. Page 1 is never lowered. This happens before the view check, so it holds
                // even after the view is gone.
                if (page > 1) page--;
                if (swipeLy == null) {
                    return;
                }
                swipeLy.setRefreshing(false);
                mRecyclerView.refreshComplete();
                mRecyclerView.loadMoreComplete();
            }

            @Override
            public void onFailure(Request request, Exception e) {
                if (page > 1) page--;
                if (swipeLy == null) {
                    return;
                }
                swipeLy.setRefreshing(false);
                mRecyclerView.refreshComplete();
                mRecyclerView.loadMoreComplete();
            }
        });
    }

    //获取合作项目
    private void getProject() {
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "spaceslibraryEntrepreneurship");


        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean result) {

                // Appended rather than replaced; initView is the only caller shown.
                if (result.getDataList() != null)
                    projectList.addAll(result.getDataList());
                // The list load runs whether the project request succeeds or fails.
                mRecyclerView.refresh();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                mRecyclerView.refresh();
            }
        });
    }


    //合并项目和空间列表
    private void mergeData() {


        // Row 1 gets project 0, and each row i = 2 + 7k with k ≥ 1 gets project k. With 3 projects
        // and 20 rows: row 1 gets project 0, row 9 gets project 1 and row 16 gets project 2. Row 2
        // (k = 0) is skipped by the index > 0 test. Other rows keep whatever project fields they
        // already had.
        if (projectList.size() > 0 && listBeans.size() >= 1) {
            for (int i = 0; i < listBeans.size(); i++) {
                if (i == 1) {
                    listBeans.get(i).entrepreneurshipid = projectList.get(0).entrepreneurshipid;
                    listBeans.get(i).entrepreneurshipimage = projectList.get(0).entrepreneurshipimage;

                } else if ((i - 2) % 7 == 0) {

                    // For example, i = 16 gives (16 - 2) / 7 = 2. A project is assigned only when
                    // projectList has more than 2 entries.
                    int index = (i - 2) / 7;
                    if (index > 0 && projectList.size() > index) {
                        listBeans.get(i).entrepreneurshipid = projectList.get(index).entrepreneurshipid;
                        listBeans.get(i).entrepreneurshipimage = projectList.get(index).entrepreneurshipimage;
                    }
                }

            }
        }

        // Notifies even when nothing was merged, so the list is rebound after every page.
        adapter.notifyDataSetChanged();
    }


    //获取分类列表
    private void getspacesclass() {
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "getspacesclass");


        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean result) {

                // Appended once on success. The category popup refuses to open while this list is
                // still empty.
                if (!ListUtil.isEmpty(result.getDataList())) {
                    classifyList.addAll(result.getDataList());
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // A failed category request stops any running refresh and load-more indicators.
                swipeLy.setRefreshing(false);
                mRecyclerView.refreshComplete();
                mRecyclerView.loadMoreComplete();
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound view fields to null, which the list callbacks test through
        // swipeLy.
        unbinder.unbind();

        eventCenter.unregistEvent(this, EventCenter.EventType.EVT_XIAJIA);
    }

    @Override
    public void onEvent(EventCenter.HcbEvent event) {

        // An EVT_XIAJIA event reloads the list from page 1 through refresh.
        switch (event.type) {
            case EVT_XIAJIA:
                mRecyclerView.refresh();
        }
    }

    @Override
    public String getTitleName() {
        return "空间";
    }

    @Override
    public int rightImg() {
        return R.mipmap.ic_search_main;
    }

    @Override
    public void onRightClicked(View v) {
        Bundle bundle = new Bundle();
        // Opens search with type 3.
        bundle.putInt("type", 3);
        ActivitySwitcher.startFragment(act, SearchFra.class, bundle);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.flZntj:
                // Each popup is built on first use and reused afterwards, so its listener and
                // options are fixed when it is created.
                if (recommendPop == null) {
                    recommendPop = new PopRecommend(getActivity(), new PopRecommend.OnSelect() {
                        @Override
                        public void onSelect(int index) {

                            // The chosen index is sent as the sort parameter, and the list reloads
                            // from page 1.
                            sort = index + "";
                            mRecyclerView.refresh();
                        }
                    }, 3);

                }
                recommendPop.showAtLocation(flZntj, Gravity.RIGHT, 0, 0);

                break;
            case R.id.flFl:
                if (ListUtil.isEmpty(classifyList)) {
                    ToastUtil.show("暂无可选择的分类");
                    return;
                }

                if (classifyPop == null)
                    classifyPop = new PopSingleClassify(getActivity(), new PopSingleClassify.OnSelect() {
                        @Override
                        public void onSelect(int index) {

                            // The selected index is mapped to that category's first id, which
                            // becomes the classid filter.
                            classid = classifyList.get(index).getFirstid();
                            mRecyclerView.refresh();
                        }
                    }, classifyList);
                // All three popups are shown anchored to flZntj.
                classifyPop.showAtLocation(flZntj, Gravity.RIGHT, 0, 0);

                break;
            case R.id.flSx:

                if (screenPop == null)
                    screenPop = new PopScreen(getActivity(), new PopScreen.OnSelect() {
                        @Override
                        public void onSelect(String screen1, String screen2, String screen3, String screen4, String screen5, String screen6) {

                            // All six values are overwritten, so any the popup returns as null
                            // drop out of the next request.
                            SpaceFra.this.screen1 = screen1;
                            SpaceFra.this.screen2 = screen2;
                            SpaceFra.this.screen3 = screen3;
                            SpaceFra.this.screen4 = screen4;
                            SpaceFra.this.screen5 = screen5;
                            SpaceFra.this.screen6 = screen6;
                            mRecyclerView.refresh();
                        }
                    }, 3);

                screenPop.showAtLocation(flZntj, Gravity.RIGHT, 0, 0);
                break;
        }
    }
}
