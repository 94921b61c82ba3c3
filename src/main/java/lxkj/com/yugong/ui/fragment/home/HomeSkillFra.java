/*
 * Shows the home screen's paged list of skills for the current city, with project id and image
 * copied onto some rows. initView sets up the list and calls getProject, whose callbacks then call
 * getList for page 1. Each getList success appends a page to listBeans, and mergeData copies
 * project fields onto fixed rows. The page counter, totalPage and both lists are shared by the
 * pull-to-refresh and load-more callbacks and by onEvent, which restarts the chain when the city
 * changes.
 */
package lxkj.com.yugong.ui.fragment.home;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lxkj.com.yugong.AppConsts;
import lxkj.com.yugong.R;
import lxkj.com.yugong.bean.DataListBean;
import lxkj.com.yugong.bean.ResultBean;
import lxkj.com.yugong.biz.ActivitySwitcher;
import lxkj.com.yugong.biz.EventCenter;
import lxkj.com.yugong.http.SpotsCallBack;
import lxkj.com.yugong.http.Url;
import lxkj.com.yugong.ui.fragment.CachableFrg;
import lxkj.com.yugong.ui.fragment.home.adapter.HomeSkillAdapter;
import lxkj.com.yugong.ui.fragment.skill.SkillDetailFra;
import lxkj.com.yugong.utils.ListUtil;
import lxkj.com.yugong.utils.StringUtil;

import okhttp3.Request;
import okhttp3.Response;

public class HomeSkillFra extends CachableFrg {
    @BindView(R.id.xRecyclerView)
    XRecyclerView xRecyclerView;
    @BindView(R.id.iv_kong)
    ImageView ivKong;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;

    /**
     * Projects from the last successful getProject; only mergeData reads them, taking their
     * entrepreneurshipid and entrepreneurshipimage.
     */
    private List<DataListBean> projectList;
    HomeSkillAdapter adapter;
    /**
     * 1-based page last requested, sent by getList as nowPage; totalPage comes from the last
     * successful response and bounds load-more.
     */
    private int page = 1;
    private int totalPage = 1;
    /**
     * Backing list handed to the adapter, so it is cleared and filled in place rather than
     * replaced; the adapter and the click handler both index into it.
     */
    private List<DataListBean> listBeans;

    Unbinder unbinder;
    @Override
    protected int rootLayout() {
        return R.layout.layout_xrecyclerview_no;
    }

    @Override
    protected void initView() {
        // Both events are delivered to onEvent below.
        eventCenter.registEvent(this, EventCenter.EventType.EVT_CHANGECITY);
        eventCenter.registEvent(this, EventCenter.EventType.EVT_HOMETOTOP);

        projectList = new ArrayList<>();
        listBeans = new ArrayList<>();
        adapter = new HomeSkillAdapter(getContext(), listBeans);
        xRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        xRecyclerView.setRefreshProgressStyle(22);
        xRecyclerView.setLoadingMoreProgressStyle(4);
        xRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        xRecyclerView.setAdapter(adapter);
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts from page 1 so that getList's success branch clears the list
                // before adding.
                page = 1;
                getList();
            }

            @Override
            public void onLoadMore() {
                // Example: with totalPage 3, two scrolls fetch pages 2 and 3; at page 3 the footer
                // is marked as having no more data and no request is sent.
                if (page < totalPage) {
                    page++;
                    getList();
                } else {
                    xRecyclerView.setNoMore(true);
                }
            }
        });
        adapter.setOnItemClickListener(new HomeSkillAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                Bundle bundle = new Bundle();
                // The position indexes listBeans directly, so it must match the adapter's row
                // order.
                bundle.putString("skillsid", listBeans.get(position).skillsid);
                bundle.putString("uid",listBeans.get(position).userid);
                ActivitySwitcher.startFragment(getActivity(), SkillDetailFra.class, bundle);

            }
        });
        // The first list load happens in getProject's callbacks, not here, so projects are
        // normally in place before mergeData first runs.
        getProject();

        // The empty-state image sits in the scroll view shown when page 1 came back empty; tapping
        // it asks the list to refresh.
        ivKong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                xRecyclerView.refresh();
            }
        });
    }

    private void getList() {
        // Request body: cmd selects the server action, the city is read from AppConsts.city (set
        // by the city picker) at send time, and 20 rows are asked per page.
        Map map = new HashMap<>();
        map.put("cmd", "homepageskills");
        map.put("city", AppConsts.city);
        map.put("pageCount", 20);
        map.put("nowPage", page + "");

        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onFailure(Request request, Exception e) {
                super.onFailure(request, e);
                xRecyclerView.refreshComplete();
                xRecyclerView.loadMoreComplete();
                // Rolls the counter back so the next load-more asks for the same page again; page
                // 1 is never decremented.
                if (page > 1) page--;
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                xRecyclerView.refreshComplete();
                xRecyclerView.loadMoreComplete();

                // Only an empty first page switches to the empty state; an empty later page keeps
                // the rows already shown.
                if (ListUtil.isEmpty(resultBean.dataList) && page == 1) {
                    xRecyclerView.setVisibility(View.GONE);
                    scrollView.setVisibility(View.VISIBLE);
                } else {
                    xRecyclerView.setVisibility(View.VISIBLE);
                    scrollView.setVisibility(View.GONE);
                }

                // An empty totalPage keeps the previous bound; a non-numeric one makes parseInt
                // throw.
                if (!StringUtil.isEmpty(resultBean.getTotalPage())) {
                    totalPage = Integer.parseInt(resultBean.getTotalPage());
                }
                // On page 1 the old rows are dropped first, so a refresh or a city change replaces
                // the list instead of appending to it.
                if (page == 1) {
                    listBeans.clear();
                    adapter.notifyDataSetChanged();
                }
                if (!ListUtil.isEmpty(resultBean.getDataList()))
                    listBeans.addAll(resultBean.getDataList());
                // mergeData runs over the whole list after every page and also notifies the
                // adapter, which is what makes appended rows appear.
                mergeData();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                xRecyclerView.refreshComplete();
                xRecyclerView.loadMoreComplete();
                // Same rollback as in onFailure, so a failed load-more can be retried.
                if (page > 1) page--;
            }
        });
    }

    /**
     * If the server returns an error, the list is still loaded without projects. On a network
     * failure getList is never called and the list stays unloaded.
     */
    private void getProject() {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "homepageskillslibraryEntrepreneurship");
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onError(Response response, int code, Exception e) {
                // projectList is not touched here: it is empty on the first call, and on later
                // calls still holds the projects from the last successful request.
                getList();
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Clearing first makes a reload replace the projects; a null dataList leaves the
                // list empty.
                projectList.clear();
                if (resultBean.getDataList() != null)
                    projectList.addAll(resultBean.getDataList());
                getList();
            }
        });
    }

    /**
     * Copies project id and image onto fixed rows: project 0 goes to row 1 and project k (k ≥ 1)
     * to row 2 + 7k, so rows 1, 9, 16 and 23 get projects 0, 1, 2 and 3 while projects remain. The
     * fields are written into the beans themselves and stay until the list is cleared.
     */
    private void mergeData() {
        // With no projects or no rows nothing is merged, but the adapter is still notified.
        if (projectList.size() > 0 && listBeans.size() >= 1) {
            for (int i = 0; i < listBeans.size(); i++) {
                if (i == 1) {
                    listBeans.get(i).entrepreneurshipid = projectList.get(0).entrepreneurshipid;
                    listBeans.get(i).entrepreneurshipimage = projectList.get(0).entrepreneurshipimage;
                } else if ((i - 2) % 7 == 0) {
                    // Reached only when i - 2 is a multiple of 7; row 0 gives -2 in Java and does
                    // not match, and row 2 matches but its index 0 is excluded below.
                    int projectIndex = (i - 2) / 7;
                    if (projectIndex > 0 && projectList.size() > projectIndex) {
                        listBeans.get(i).entrepreneurshipid = projectList.get(projectIndex).entrepreneurshipid;
                        listBeans.get(i).entrepreneurshipimage = projectList.get(projectIndex).entrepreneurshipimage;
                    }
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onEvent(EventCenter.HcbEvent event) {
        super.onEvent(event);
        switch (event.type) {
            case EVT_CHANGECITY:
                // A city change starts over from page 1 and refetches projects, whose callbacks
                // then reload the list for the new AppConsts.city.
                page = 1;
                getProject();
                break;
            case EVT_HOMETOTOP:
                // Scrolling is skipped while the empty state hides the list.
                if (xRecyclerView.isShown()) {
                    xRecyclerView.scrollToPosition(0);
                }
                break;
        }
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The @BindView fields are null until this bind, which runs on the view the base class
        // returns.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields, so they must not be used after the view is destroyed.
        unbinder.unbind();
    }
}
