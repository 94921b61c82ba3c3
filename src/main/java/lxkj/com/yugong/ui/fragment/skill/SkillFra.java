/*
 * Shows a paged, filterable list of skills fetched from the server, with pull-to-refresh,
 * load-more, and a swipe refresh that sends users without a userId to login. On creation it
 * requests the classification tree and the project list. When the project request finishes,
 * successfully or not, it triggers a list refresh that loads page 1. Each page is fetched by
 * getClassifyList using the current filter fields and page number, then merged into listBeans,
 * after which mergeData copies project entries onto fixed rows. The three filter popups and the
 * EVT_XIAJIA event all end in a refresh from page 1.
 */
package lxkj.com.yugong.ui.fragment.skill;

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
import lxkj.com.yugong.ui.fragment.home.adapter.HomeSkillAdapter;
import lxkj.com.yugong.ui.fragment.login.LoginFra;
import lxkj.com.yugong.ui.fragment.search.SearchFra;
import lxkj.com.yugong.utils.ListUtil;
import lxkj.com.yugong.utils.StringUtil;
import lxkj.com.yugong.view.PopClassify;
import lxkj.com.yugong.view.PopRecommend;
import lxkj.com.yugong.view.PopScreen;

import okhttp3.Request;
import okhttp3.Response;

public class SkillFra extends TitleFragment implements NaviActivity.NaviRigthImageListener, View.OnClickListener {

    /**
     * Returned by ButterKnife.bind in onCreateView; unbinding it in onDestroyView nulls the bound
     * views, which is why the network callbacks check swipeLy for null.
     */
    Unbinder unbinder;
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

    /**
     * Page being requested, counted from 1; set to 1 on every refresh, incremented before a
     * load-more request, and stepped back if that request fails.
     */
    private int page = 1;
    /**
     * Last page number reported by the server; onLoadMore stops requesting once page reaches it,
     * and a response without a total leaves it unchanged.
     */
    private int totalPage = 1;

    // 技能
    private List<DataListBean> listBeans;

    /**
     * Project entries from getProject that mergeData copies onto skill rows; they are loaded
     * before the first list load, because that load is triggered from getProject's callback.
     */
    private List<DataListBean> projectList;
    /**
     * Classification tree from getskillsclass, handed to the classify popup and read by index when
     * the user picks an entry.
     */
    private List<DataListBean> classifyList;
    /**
     * Filter values sent with each list request; a null field is left out of the request, and each
     * one is set only by its popup's selection.
     */
    private String classid, sort, screen1, screen2, screen3, screen4, screen5, screen6;

    HomeSkillAdapter adapter;

    PopClassify classifyPop;
    PopRecommend recommendPop;
    PopScreen screenPop;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_task, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        initView();

        return rootView;
    }

    private void initView() {

        // 注册
        eventCenter.registEvent(this, EventCenter.EventType.EVT_XIAJIA);

        // listBeans is passed to the adapter below and afterwards is only cleared or appended to,
        // never reassigned.
        listBeans = new ArrayList<>();
        classifyList = new ArrayList<>();
        projectList = new ArrayList<>();

        adapter = new HomeSkillAdapter(getContext(), listBeans);

        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(4);
        mRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getContext()));
        // 设置上啦刷新监听
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh always restarts from page 1 and re-enables load-more, which may have
                // been switched off by setNoMore(true).
                page = 1;
                getClassifyList();
                mRecyclerView.setNoMore(false);
            }

            @Override
            public void onLoadMore() {
                // Example: with totalPage 3 and page 3, no request is sent and the footer shows
                // that there is no more data.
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

                // The adapter is told whether the list is moving, and once it settles a full
                // redraw lets every visible item rebind with the flag off.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {  // 当不滚动时
                    adapter.setScrolling(false);
                    adapter.notifyDataSetChanged();
                } else {
                    adapter.setScrolling(true);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });
        adapter.setOnItemClickListener(new HomeSkillAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                // 技能点击去详情
                Bundle bundle = new Bundle();
                // The details screen receives the tapped row's skill id and its owner's user id.
                bundle.putString("skillsid", listBeans.get(position).skillsid);
                bundle.putString("uid", listBeans.get(position).userid);
                ActivitySwitcher.startFragment(act, SkillDetailFra.class, bundle);

            }

        });

        swipeLy.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Without a logged-in user, the swipe gesture opens login instead of reloading and
                // stops the spinner at once.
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


        // 请求
        getskillsclass();  // 分类
        getProject();


        // 点击事件
        flZntj.setOnClickListener(this);
        flFl.setOnClickListener(this);
        flSx.setOnClickListener(this);

    }


    // 技能 - 列表
    private void getClassifyList() {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "skillslibrary");
        // The city is a fixed value, sent with every list request.
        map.put("city", "郑州市");
        if (classid != null) {
            map.put("classid", classid);   // 分类id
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
        // The page number is sent as a string, like the other parameters.
        map.put("nowPage", page + "");
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new BaseCallback<ResultBean>() {
            @Override
            public void onResponse(Response response) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // The bound views are nulled when the view is destroyed, so a response that
                // arrives after that is dropped.
                if (swipeLy == null) {
                    return;
                }
                swipeLy.setRefreshing(false);
                mRecyclerView.refreshComplete();
                mRecyclerView.loadMoreComplete();

                // Page 1 replaces the list contents, while later pages append to them.
                if (page == 1) {
                    listBeans.clear();
                    adapter.notifyDataSetChanged();
                }

                if (!StringUtil.isEmpty(resultBean.getTotalPage())) {
                    // A numeric string is expected here; an empty or missing total leaves
                    // totalPage at its previous value.
                    totalPage = Integer.parseInt(resultBean.getTotalPage());
                }

                if (!ListUtil.isEmpty(resultBean.getDataList())) {
                    listBeans.addAll(resultBean.getDataList());
                    adapter.notifyDataSetChanged();
                }

                // Merging runs over the whole list after every page, so rows from earlier pages
                // are assigned the same projects again.
                mergeData();

                // The list is hidden only when page 1 comes back empty; an empty later page keeps
                // the rows already shown.
                if (page == 1 && ListUtil.isEmpty(resultBean.getDataList())) {
                    mRecyclerView.setVisibility(View.GONE);
                } else {
                    mRecyclerView.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                // Undoes the increment from onLoadMore so that the next load-more requests the
                // same page again; a refresh is already at page 1 and is left there.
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
            public void onFailure(Request request, Exception e) {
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
        });
    }

    private void getskillsclass() {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "getskillsclass");
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // This request is made only from initView, so the tree is filled once and never
                // cleared.
                if (!ListUtil.isEmpty(resultBean.getDataList())) {
                    classifyList.addAll(resultBean.getDataList());
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                swipeLy.setRefreshing(false);
                mRecyclerView.refreshComplete();
                mRecyclerView.loadMoreComplete();
            }
        });
    }

    // 项目
    private void getProject() {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "skillslibraryEntrepreneurship");   // 创业
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (resultBean.getDataList() != null) {
                    projectList.addAll(resultBean.getDataList());
                }

                // Whether or not projects arrived, refresh runs the loading listener's onRefresh,
                // which sets page 1 and starts the first list load.
                if (mRecyclerView != null) {
                    mRecyclerView.refresh();
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                if (mRecyclerView != null) {
                    mRecyclerView.refresh();
                }
            }
        });
    }

    /**
     * 展示广告位
     */
    private void mergeData() {
        // Example with three projects and twenty skills: row 1 gets project 0, and rows 9 and 16
        // get projects 1 and 2. Row 2 also satisfies the modulus, but its index is 0 and is
        // skipped; row 0 gives -2 % 7, which is not 0; and rows beyond the last project get
        // nothing.
        if (projectList.size() > 0 && listBeans.size() >= 1) {
            for (int i = 0; i < listBeans.size(); i++) {
                if (i == 1) {
                    listBeans.get(i).entrepreneurshipid = projectList.get(0).entrepreneurshipid;
                    listBeans.get(i).entrepreneurshipimage = projectList.get(0).entrepreneurshipimage;
                } else if ((i - 1 - 1) % 7 == 0) {
                    int index = (i - 1 - 1) / 7;
                    if (index > 0) {
                        if (projectList.size() > index) {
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
        return "技能库";
    }

    @Override
    public int rightImg() {
        return R.mipmap.ic_search_main;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Unbinding nulls the bound views, and the event registration from initView is dropped
        // next, so onEvent no longer reaches the list.
        unbinder.unbind();

        // 销毁
        eventCenter.unregistEvent(this, EventCenter.EventType.EVT_XIAJIA);

    }


    @Override
    public void onEvent(EventCenter.HcbEvent event) {
        switch (event.type) {
            case EVT_XIAJIA:   // 列表下架
                // A listing being taken down reloads the list from page 1.
                mRecyclerView.refresh();
                break;
        }
    }

    @Override
    public void onRightClicked(View v) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", 2);
        ActivitySwitcher.startFragment(act, SearchFra.class, bundle);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.flZntj:
                // Each popup is built on its first click and reused afterwards, so the arguments
                // given to its constructor stay fixed from then on.
                if (recommendPop == null) {
                    recommendPop = new PopRecommend(getActivity(), new PopRecommend.OnSelect() {
                        @Override
                        public void onSelect(int position) {
                            // The chosen row index becomes the sort value; for example, position 0
                            // sends sort "0".
                            sort = position + "";
                            mRecyclerView.refresh();
                        }
                    }, 2);
                }
                recommendPop.showAtLocation(flZntj, Gravity.RIGHT, 0, 0);
                break;
            case R.id.flFl:
                if (classifyPop == null) {
                    classifyPop = new PopClassify(getActivity(), new PopClassify.OnSelect() {
                        @Override
                        public void onSelect(int parentPosition, int childPosition) {
                            // Only the second-level id is kept as the filter; the parent position
                            // just locates it in classifyList.
                            classid = classifyList.get(parentPosition).getSecondList().get(childPosition).getSecondid();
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
                        public void onSelect(String s, String s1, String s2, String s3, String s4, String s5) {
                            // All six screen values are replaced together, so a null from the
                            // popup drops that filter from the next request.
                            screen1 = s;
                            screen2 = s1;
                            screen3 = s2;
                            screen4 = s3;
                            screen5 = s4;
                            screen6 = s5;
                            mRecyclerView.refresh();
                        }
                    }, 1);
                }
                screenPop.showAtLocation(flZntj, Gravity.RIGHT, 0, 0);
                break;
        }
    }
}
