/*
 * Shows a paged list of entries fetched from the server, filtered by sort, category and six
 * screening values chosen in popups, with project data merged into certain rows. On view creation
 * it registers for the EVT_XIAJIA event, wires the list and refresh controls, then requests
 * categories and projects. The project request's completion calls the list's refresh, which resets
 * page to 1 and calls getClassifyList. Each list response replaces or extends listBeans, the list
 * the adapter renders, and mergeData then stamps project fields onto rows. Filter fields persist
 * across requests once set.
 */
package lxkj.com.yugong.ui.fragment.advance;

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
import lxkj.com.yugong.ui.fragment.advance.adapter.AdvanceAdapter;
import lxkj.com.yugong.ui.fragment.login.LoginFra;
import lxkj.com.yugong.ui.fragment.search.SearchFra;
import lxkj.com.yugong.utils.ListUtil;
import lxkj.com.yugong.utils.StringUtil;
import lxkj.com.yugong.view.PopClassify;
import lxkj.com.yugong.view.PopRecommend;
import lxkj.com.yugong.view.PopScreen;

import okhttp3.Request;
import okhttp3.Response;

public class AdvanceFra extends TitleFragment implements NaviActivity.NaviRigthImageListener, View.OnClickListener {
    @BindView(R.id.xRecyclerView)
    XRecyclerView mRecyclerView;
    @BindView(R.id.iv_kong)
    ImageView ivKong;
    @BindView(R.id.swipe_ly)
    SwipeRefreshLayout swipeLy;
    Unbinder unbinder;
    @BindView(R.id.flZntj)
    FrameLayout flZntj;
    @BindView(R.id.flFl)
    FrameLayout flFl;
    @BindView(R.id.flSx)
    FrameLayout flSx;
    AdvanceAdapter adapter;
    /**
     * The same list object is given to the adapter, so adding, clearing or editing it and then
     * calling notifyDataSetChanged is how the screen updates.
     */
    private List<DataListBean> listBeans;
    private List<DataListBean> classifyList;
    PopRecommend recommendPop;
    PopClassify classifyPop;
    PopScreen screenPop;

    /**
     * Each filter stays null until its popup first reports a selection; once set, it is kept and
     * sent with every later request.
     */
    private String screen1, screen2, screen3, screen4, screen5, screen6, classid, sort;
    private List<DataListBean> projectList;
    /**
     * page is the 1-based page last requested; totalPage comes from the latest response and bounds
     * load-more.
     */
    private int page = 1, totalPage = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle bundle) {

        rootView = inflater.inflate(R.layout.fra_task, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        // Paired with the unregister call in onDestroyView for the same event type.
        eventCenter.registEvent(this, EventCenter.EventType.EVT_XIAJIA);
        listBeans = new ArrayList<>();
        classifyList = new ArrayList<>();
        projectList = new ArrayList<>();
        adapter = new AdvanceAdapter(getContext(), listBeans);
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(4);
        mRecyclerView
                .getDefaultRefreshHeaderView()
                .setRefreshTimeVisible(true);
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getContext()));
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

                // Pull-down restarts at the first page so onSuccess clears old rows before adding;
                // setNoMore(false) re-enables load-more that an earlier last page turned off.
                page = 1;
                getClassifyList();
                mRecyclerView.setNoMore(false);
            }

            @Override
            public void onLoadMore() {
                // Example: with totalPage 3 and page 3, no request is made and the footer shows no
                // more data; with page 2, page becomes 3 and that page is requested.
                if (page >= totalPage) {
                    mRecyclerView.setNoMore(true);

                    return;
                }
                page++;
                getClassifyList();
            }
        });
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new AdvanceAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                Bundle bundle = new Bundle();
                // Reads listBeans by adapter position, relying on the adapter showing listBeans in
                // order.
                bundle.putString("advancedsid", listBeans.get(position).advancedsid);
                bundle.putString("uid", listBeans.get(position).userid);
                ActivitySwitcher.startFragment(act, AdvanceDetailFra.class, bundle);

            }
        });
        swipeLy.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Unlike the list's own pull-down, this refresh path needs a logged-in user;
                // without one it opens login and stops the spinner so it does not stay shown.
                if (StringUtil.isEmpty(userId)) {
                    ActivitySwitcher.startFragment(getActivity(), LoginFra.class);
                    swipeLy.setRefreshing(false);
                    return;
                }
                page = 1;
                getClassifyList();
            }
        });

        mRecyclerView.setVisibility(View.VISIBLE);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //重新允许加载图片
                    adapter.setScrolling(false);
                    // A full rebind on idle redraws rows that were bound while image loading was
                    // off.
                    adapter.notifyDataSetChanged();
                } else {
                    //禁止加载图片
                    adapter.setScrolling(true);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
       // Neither request loads the list directly; getProject's callback calls refresh(), so the
       // first page is fetched after projects arrive and mergeData has something to place.
       getadvancedsclass();
        getProject();
        flZntj.setOnClickListener(this);
        flFl.setOnClickListener(this);
        flSx.setOnClickListener(this);
    }

    private void getClassifyList() {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "advancedslibrary");
        map.put("city", "郑州市");
        map.put("longitude", lng);
        map.put("latitude", lat);
        // City, position and page are always sent; category, sort and screen values are added only
        // when set, so unset filters are omitted rather than sent as null.
        if (classid != null) {
            map.put("classid", classid);
        }
        if (sort != null) {
            map.put("sort", sort);
        }
        if (screen1 != null) {
            map.put("screen1", screen1);
        }
        if (screen2 != null) {
            map.put("screen2", screen2);
        }
        if (screen3 != null) {
            map.put("screen3", screen3);
        }
        if (screen4 != null) {
            map.put("screen4", screen4);
        }
        if (screen5 != null) {
            map.put("screen5", screen5);
        }
        if (screen6 != null) {
            map.put("screen6", screen6);
        }
        map.put("nowPage", "" + page);
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new BaseCallback<ResultBean>() {
            @Override
            public void onResponse(Response response) {

            }

            @Override
            public void onSuccess(Response response, ResultBean bean) {
                // After onDestroyView the binding nulls the views, so a response arriving late
                // returns here instead of touching released views.
                if (mRecyclerView == null) {
                    return;
                }
                swipeLy.setRefreshing(false);
                mRecyclerView.refreshComplete();
                mRecyclerView.loadMoreComplete();
                // Page 1 means a fresh load, so old rows are dropped; later pages append.
                if (page == 1) {
                    listBeans.clear();
                    adapter.notifyDataSetChanged();
                }
                // totalPage keeps its previous value when the response leaves it empty.
                if (!StringUtil.isEmpty(bean.getTotalPage())) {
                    totalPage = Integer.parseInt(bean.getTotalPage());
                }
                if (!ListUtil.isEmpty(bean.getDataList())) {
                    listBeans.addAll(bean.getDataList());
                    adapter.notifyDataSetChanged();
                }
                // Runs after every page, so rows stamped earlier are stamped again with the same
                // projects.
                mergeData();
                // Only an empty first page hides the list; an empty later page leaves the loaded
                // rows visible.
                if (page == 1 && ListUtil.isEmpty(bean.getDataList())) {
                    mRecyclerView.setVisibility(View.GONE);

                } else {
                    mRecyclerView.setVisibility(View.VISIBLE);

                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                // Undoes the increment made by onLoadMore, so the next load-more asks for the same
                // page again; page never drops below 1.
                if (page > 1) {
                    page--;
                }
                if (mRecyclerView == null) {
                    return;
                }
                swipeLy.setRefreshing(false);
                mRecyclerView.refreshComplete();
                mRecyclerView.loadMoreComplete();
            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Same rollback as onError, for a request that got no response.
                if (page > 1) {
                    page--;
                }
                if (mRecyclerView == null) {
                    return;
                }
                swipeLy.setRefreshing(false);

                mRecyclerView.refreshComplete();
                mRecyclerView.loadMoreComplete();
            }
        });

    }

    //创业项目
    private void getProject() {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "advancedslibraryEntrepreneurship");
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean bean) {
                // projectList is only appended to and this request runs once per view creation.
                if (bean.getDataList() != null) {
                    projectList.addAll(bean.getDataList());
                }
                if (mRecyclerView != null) {
                    mRecyclerView.refresh();
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                // Refresh is triggered on error too, so the list still loads, just with no project
                // data to merge.
                if (mRecyclerView != null) {
                    mRecyclerView.refresh();
                }
            }
        });

    }

    // 把创业项目插到列表第 2 项，之后每隔 7 项插一个
    private void mergeData() {
        // Project data is written onto existing rows rather than inserted, so the row count stays
        // the same. Example with 20 rows and 3 projects: row 1 gets project 0; rows 2, 9 and 16
        // satisfy (i-2)%7==0 with index 0, 1 and 2; index 0 fails index>0, so row 9 gets project 1
        // and row 16 gets project 2. Row 0 gives (0-2)%7 == -2 and is left alone.
        if (projectList.size() > 0&&listBeans.size()>=1) {
            for (int i = 0; i < listBeans.size(); i++) {
                if (i == 1) {
                    listBeans.get(i).entrepreneurshipid = projectList.get(0).entrepreneurshipid;
                    listBeans.get(i).entrepreneurshipimage = projectList.get(0).entrepreneurshipimage;

                } else if ((i - 2) % 7 == 0) {
                    int index=(i-2)/7;
                    if(index>0&&projectList.size()>index){
                        listBeans.get(i).entrepreneurshipid = projectList.get(index).entrepreneurshipid;
                        listBeans.get(i).entrepreneurshipimage = projectList.get(index).entrepreneurshipimage;
                    }

                }
            }
        }
        // Runs even when nothing was merged.
        adapter.notifyDataSetChanged();
    }

    //进阶分类
    private void getadvancedsclass() {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "getadvancedsclass");
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean bean) {
                if (!ListUtil.isEmpty(bean.getDataList())) {
                    // The category popup is built from this list and its selection indexes into
                    // it.
                    classifyList.addAll(bean.getDataList());
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                // Only the failure path touches the refresh indicators, with the same
                // destroyed-view guard as the list request.
                if (mRecyclerView == null) {
                    return;
                }
                swipeLy.setRefreshing(false);
                mRecyclerView.refreshComplete();
                mRecyclerView.loadMoreComplete();
            }
        });

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views, which is what the callbacks' mRecyclerView null checks detect.
        unbinder.unbind();
        eventCenter.unregistEvent(this, EventCenter.EventType.EVT_XIAJIA);
    }

    @Override
    public void onEvent(EventCenter.HcbEvent wmsEventBus) {
        if (wmsEventBus.type.equals(EventCenter.EventType.EVT_XIAJIA)) {
            // Reloads from page 1 through the loading listener's onRefresh.
            mRecyclerView.refresh();
        }
    }

    @Override
    public String getTitleName() {
        return "进阶";
    }

    @Override
    public int rightImg() {
        return R.mipmap.ic_search_main;
    }

    @Override
    public void onRightClicked(View v) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", 4);
        ActivitySwitcher.startFragment(act, SearchFra.class, bundle);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.flZntj:
                // Each popup is built on first tap and reused afterward, so its callback and
                // constructor arguments are fixed from then on.
                if (recommendPop == null) {
                    recommendPop = new PopRecommend(getActivity(), new PopRecommend.OnSelect() {
                        @Override
                        public void onSelect(int position) {
                            // The chosen index becomes the sort value as a string, e.g. position 2
                            // sends sort "2"; refresh() then reloads page 1 with it.
                            sort = position + "";
                            mRecyclerView.refresh();
                        }
                    }, 4);
                }
                recommendPop.showAtLocation(flZntj, Gravity.RIGHT, 0, 0);
                break;
            case R.id.flFl:
                if (classifyPop == null) {
                    classifyPop = new PopClassify(getActivity(), new PopClassify.OnSelect() {
                        @Override
                        public void onSelect(int position, int pos) {
                            // position picks a first-level category in classifyList and pos a
                            // second-level entry within it; only the second-level id is sent as
                            // classid.
                            classid = classifyList.get(position).getSecondList().get(pos).getSecondid();
                            mRecyclerView.refresh();
                        }
                    }, classifyList);
                }
                classifyPop.showAtLocation(flZntj, Gravity.RIGHT, 0, 0);
                break;
            case R.id.flSx:
                if (screenPop == null) {
                    screenPop = new PopScreen(getActivity(), new PopScreen.OnSelect() {
                        @Override
                        public void onSelect(String screen1t, String screen2t, String screen3t, String screen4t, String screen5t, String screen6t) {
                            // All six values are replaced together, so a null from the popup
                            // removes that filter from later requests.
                            screen1 = screen1t;
                            screen2 = screen2t;
                            screen3 = screen3t;
                            screen4 = screen4t;
                            screen5 = screen5t;
                            screen6 = screen6t;
                            mRecyclerView.refresh();
                        }
                    }, 4);
                }
                screenPop.showAtLocation(flZntj, Gravity.RIGHT, 0, 0);
                break;

        }
    }
}
