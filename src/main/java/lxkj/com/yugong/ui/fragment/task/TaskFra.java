/*
 * Shows a paged list of tasks fetched from the server, with pull-to-refresh, load-more and three
 * filter popups (sort, category, screen) whose choices become request parameters. On start it
 * requests the category tree and the project list in parallel. The project reply then calls
 * mRecyclerView.refresh(), whose onRefresh reloads page 1 through getClassifyList. Each page reply
 * is added to listBeans, and mergeData then writes project ids and images onto certain rows.
 * Filter picks, the EVT_XIAJIA event and the swipe layout all restart from page 1 the same way,
 * and the page counter is stepped back when a later page fails.
 */
package lxkj.com.yugong.ui.fragment.task;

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
import lxkj.com.yugong.ui.fragment.home.adapter.HomeTaskAdapter;
import lxkj.com.yugong.ui.fragment.login.LoginFra;
import lxkj.com.yugong.ui.fragment.search.SearchFra;
import lxkj.com.yugong.utils.ListUtil;
import lxkj.com.yugong.utils.StringUtil;
import lxkj.com.yugong.view.PopClassify;
import lxkj.com.yugong.view.PopRecommend;
import lxkj.com.yugong.view.PopScreen;

import okhttp3.Request;
import okhttp3.Response;

/*  任务列表
 */
public class TaskFra extends TitleFragment implements NaviActivity.NaviRigthImageListener, View.OnClickListener {

    @BindView(R.id.xRecyclerView)
    XRecyclerView mRecyclerView;

    Unbinder unbinder;

    @BindView(R.id.iv_kong)
    ImageView ivKong;

    @BindView(R.id.swipe_ly)
    SwipeRefreshLayout swipeLy;
    HomeTaskAdapter adapter;
    /**
     * Rows shown by the adapter. They are cleared when page 1 arrives and appended for later
     * pages, and mergeData writes project fields onto its entries.
     */
    private List<DataListBean> listBeans;

    @BindView(R.id.flZntj)
    FrameLayout flZntj;

    @BindView(R.id.flFl)
    FrameLayout flFl;

    @BindView(R.id.flSx)
    FrameLayout flSx;

    /**
     * Projects from getProject, read by mergeData by index: entry 0 goes to row 1, and entry k (k
     * ≥ 1) goes to row 2 + 7k.
     */
    private List<DataListBean> projectList;

    PopRecommend recommendPop;

    PopClassify classifyPop;
    /**
     * Two-level category tree from gettasksclass; the category popup picks a second-level id out
     * of it by position.
     */
    private List<DataListBean> classifyList;

    /**
     * Current page sent as nowPage, and the last page the server reported. onLoadMore stops once
     * page reaches totalPage; for example, page 3 with totalPage 3 sets no more.
     */
    private int page = 1;
    private int totalPage = 1;
    /**
     * Filter values. Each one left null is left out of the taskslibrary request.
     */
    private String sort;
    private String classid;
    private String screen1,screen2,screen3,screen4,screen5,screen6;

    PopScreen screenPop;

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
        projectList = new ArrayList<>();
        listBeans = new ArrayList<>();
        classifyList = new ArrayList<>();
        adapter = new HomeTaskAdapter(getContext(), listBeans);

        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(4);
        mRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getContext()));

        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 makes onSuccess clear the list, and setNoMore(false) lets
                // load-more run again after an earlier last page.
                page = 1;
                getClassifyList();
                mRecyclerView.setNoMore(false);
            }

            @Override
            public void onLoadMore() {
                if (page >= totalPage) {
                    mRecyclerView.setNoMore(true);
                } else {
                    page++;
                    getClassifyList();
                }
            }
        });


        mRecyclerView.setAdapter(adapter);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);


                // State 0 is RecyclerView.SCROLL_STATE_IDLE. When scrolling stops, the adapter is
                // told so and rebinds every row; any other state only flags scrolling.
                if (newState == 0) {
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

        adapter.setOnItemClickListener(new HomeTaskAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                Bundle bundle = new Bundle();
                // position indexes listBeans directly, so adapter rows and list entries must stay
                // in step.
                bundle.putString("tasksid", listBeans.get(position).tasksid);
                bundle.putString("uid", listBeans.get(position).userid);

                ActivitySwitcher.startFragment(act, TaskDetailFra.class, bundle);
            }
        });

        swipeLy.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Without a userId the pull goes to login and stops the spinner at once. With one,
                // it reloads from the first page.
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

        // Both requests start together. getProject triggers the first list load only after the
        // project request has returned, so mergeData has any projects on the first page.
        gettasksclass();
        getProject();

        flZntj.setOnClickListener(this);
        flFl.setOnClickListener(this);
        flSx.setOnClickListener(this);
    }

    private void getClassifyList() {

        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "taskslibrary");
        map.put("city", "郑州市");
        map.put("longitude", lng);
        map.put("latitude", lat);

        // classid, sort and screen1 to screen6 are sent only when set, so null means no filter on
        // that field.
        if (classid != null) {
            map.put("classid", classid);
        }

        if (sort != null) {
            map.put("sort", sort);
        }

        if(screen1 != null){
            map.put("screen1",screen1);
        }

        if(screen2 != null){
            map.put("screen2",screen2);
        }

        if(screen3 != null){
            map.put("screen3",screen3);
        }

        if(screen4 != null){
            map.put("screen4",screen4);
        }

        if(screen5 != null){
            map.put("screen5",screen5);
        }

        if(screen6 != null){
            map.put("screen6",screen6);
        }

        map.put("nowPage", "" + page);

        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new BaseCallback<ResultBean>() {

            @Override
            public void onFailure(Request request, Exception e) {
                // A failed later page steps page back, so the next load-more asks for the same
                // page again; page 1 stays at 1.
                if (page > 1) {
                    page--;
                }
                // swipeLy is null after unbind in onDestroyView, so a reply that arrives after the
                // view is gone stops here.
                if (swipeLy == null) {
                    return;
                }
                swipeLy.setRefreshing(false);
                mRecyclerView.refreshComplete();
                mRecyclerView.loadMoreComplete();
            }

            @Override
            public void onSuccess(Response response, ResultBean bean) {
                if (swipeLy == null) {
                    return;
                }
                swipeLy.setRefreshing(false);
                mRecyclerView.refreshComplete();
                mRecyclerView.loadMoreComplete();

                // Page 1 replaces the list; later pages append to it.
                if (page == 1) {
                    listBeans.clear();
                    adapter.notifyDataSetChanged();
                }

                // totalPage keeps its old value when the reply carries none.
                if (!StringUtil.isEmpty(bean.getTotalPage())) {
                    totalPage = Integer.parseInt(bean.getTotalPage());
                }

                if (!ListUtil.isEmpty(bean.getDataList())) {

                    listBeans.addAll(bean.getDataList());
                    adapter.notifyDataSetChanged();

                }
                // mergeData runs over the whole list on every page, so rows from earlier pages are
                // assigned again with the same indices.
                mergeData();
                // An empty first page hides the list, while an empty later page keeps it visible.
                if ((page == 1) && ListUtil.isEmpty(bean.getDataList())) {
                    mRecyclerView.setVisibility(View.GONE);

                } else {
                    mRecyclerView.setVisibility(View.VISIBLE);

                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                if (page > 1) {
                    page--;
                }
                if (swipeLy == null) {
                    return;
                }
                swipeLy.setRefreshing(false);
                mRecyclerView.refreshComplete();
                mRecyclerView.loadMoreComplete();

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    private void gettasksclass(){
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "gettasksclass");

        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new BaseCallback<ResultBean>() {
            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean bean) {

                // Filled once per view, since initView creates a new classifyList before calling
                // this.
                if (!ListUtil.isEmpty(bean.getDataList())) {
                    classifyList.addAll(bean.getDataList());
                }

            }

            @Override
            public void onError(Response response, int code, Exception e) {
                swipeLy.setRefreshing(false);
                mRecyclerView.refreshComplete();
                mRecyclerView.loadMoreComplete();

            }

            @Override
            public void onResponse(Response response) {

            }

        });
    }

    private void getProject() {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "taskslibraryEntrepreneurship");

        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean bean) {
                // Projects are stored before refresh so the page-1 reply can merge them. refresh
                // also runs on error, so the task list still loads without projects.
                if (bean.getDataList() != null) {
                    projectList.addAll(bean.getDataList());
                }

                mRecyclerView.refresh();

            }

            @Override
            public void onError(Response response, int code, Exception e) {
                mRecyclerView.refresh();
            }
        });
    }

    // 在第 2 条及之后每隔 7 条的位置插入创业项目
    private void mergeData() {

        // Fields are copied onto existing rows, and no rows are inserted. With 3 projects and 20
        // rows, row 1 gets project 0. Row 2 gives index 0 and is skipped by index > 0. Row 9 gets
        // project 1 and row 16 gets project 2.
        if (projectList.size() > 0 && listBeans.size() >= 1) {
            for (int i = 0; i < listBeans.size(); i++) {

                if (i == 1) {
                    listBeans.get(i).entrepreneurshipid = projectList.get(0).entrepreneurshipid;
                    listBeans.get(i).entrepreneurshipimage = projectList.get(0).entrepreneurshipimage;
                } else {
                    if ((i - 2) % 7 == 0) {

                        int index = (i - 2) / 7;
                        if (index > 0 && projectList.size() > index) {
                            listBeans.get(i).entrepreneurshipid = projectList.get(index).entrepreneurshipid;
                            listBeans.get(i).entrepreneurshipimage = projectList.get(index).entrepreneurshipimage;
                        }
                    }
                }
            }
        }

        adapter.notifyDataSetChanged();

    }


    @Override
    public String getTitleName() {
        return "任务库";
    }

    @Override
    public int rightImg() {
        return R.mipmap.ic_search_main;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views, which the swipeLy null checks in the callbacks rely on;
        // the event registration made in initView is removed here as well.
        unbinder.unbind();
        eventCenter.unregistEvent(this, EventCenter.EventType.EVT_XIAJIA);

    }

    @Override
    public void onEvent(EventCenter.HcbEvent event) {
        switch (event.type) {
            case EVT_XIAJIA:
                // Reloads from page 1 through the loading listener's onRefresh.
                mRecyclerView.refresh();

                break;
        }
    }


    @Override
    public void onRightClicked(View v) {

        Bundle bundle = new Bundle();
        bundle.putInt("type", 1);
        ActivitySwitcher.startFragment(act, SearchFra.class, bundle);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.flZntj:

                // Each popup is built on the first click and reused after that, so its listener
                // and constructor arguments are fixed at that point.
                if (recommendPop == null) {
                    recommendPop = new PopRecommend(getActivity(), new PopRecommend.OnSelect() {
                        @Override
                        public void onSelect(int position) {


                            // The chosen position is sent as the sort value; for example, position
                            // 2 becomes "2".
                            sort = position + "";
                            mRecyclerView.refresh();

                        }
                    }, 1);
                }

                recommendPop.showAtLocation(flZntj, Gravity.RIGHT, 0, 0);

                break;

            case R.id.flFl:

                if (classifyPop == null) {
                    classifyPop = new PopClassify(getActivity(), new PopClassify.OnSelect() {
                        @Override
                        public void onSelect(int position, int selectPos) {

                            // position selects the top-level category and selectPos its
                            // second-level entry; the resulting id replaces any earlier classid.
                            classid = classifyList.get(position).getSecondList().get(selectPos).getSecondid();
                            mRecyclerView.refresh();

                        }
                    }, classifyList);
                }


                // All three popups are anchored on flZntj.
                classifyPop.showAtLocation(flZntj, Gravity.RIGHT, 0, 0);

                break;

            case R.id.flSx:

                if(screenPop == null){
                    screenPop = new PopScreen(getActivity(), new PopScreen.OnSelect() {
                        @Override
                        public void onSelect(String screen1, String screen2,String screen3,String screen4,String screen5,String screen6) {

                            // All six screen values are replaced together, so a null from the
                            // popup removes that filter from the next request.
                            TaskFra.this.screen1 = screen1;
                            TaskFra.this.screen2 = screen2;
                            TaskFra.this.screen3 = screen3;
                            TaskFra.this.screen4 = screen4;
                            TaskFra.this.screen5 = screen5;
                            TaskFra.this.screen6 = screen6;

                            mRecyclerView.refresh();
                        }
                    },1);
                }
                screenPop.showAtLocation(flZntj,Gravity.RIGHT,0,0);

                break;
        }
    }
}
