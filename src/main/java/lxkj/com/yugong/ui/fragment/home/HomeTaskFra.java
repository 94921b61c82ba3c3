/*
 * Shows the home screen's paged task list for the current city, with project id and image copied
 * onto fixed rows. initView sets up the list and calls getProject, whose callbacks call getList.
 * Each getList success appends the page and runs mergeData over the whole list. The page counter,
 * totalPage and both lists are shared by the refresh and load-more callbacks and by onEvent, which
 * restarts the chain on a city change or on EVT_XIAJIA.
 */
package lxkj.com.yugong.ui.fragment.home;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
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

import lxkj.com.yugong.AppConsts;
import lxkj.com.yugong.R;
import lxkj.com.yugong.bean.DataListBean;
import lxkj.com.yugong.bean.ResultBean;
import lxkj.com.yugong.biz.ActivitySwitcher;
import lxkj.com.yugong.biz.EventCenter;
import lxkj.com.yugong.http.SpotsCallBack;
import lxkj.com.yugong.http.Url;
import lxkj.com.yugong.ui.fragment.CachableFrg;
import lxkj.com.yugong.ui.fragment.home.adapter.HomeTaskAdapter;
import lxkj.com.yugong.ui.fragment.task.TaskDetailFra;
import lxkj.com.yugong.utils.ListUtil;
import lxkj.com.yugong.utils.StringUtil;

import okhttp3.Request;
import okhttp3.Response;

public class HomeTaskFra extends CachableFrg {
    @BindView(R.id.xRecyclerView)
    XRecyclerView xRecyclerView;
    @BindView(R.id.iv_kong)
    ImageView ivKong;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;

    HomeTaskAdapter adapter;
    private int page = 1;
    private int totalPage = 1;

    /**
     * Backing list given to the adapter; it is cleared and filled in place so the adapter keeps
     * seeing the same list.
     */
    private List<DataListBean> listBeans;
    /**
     * Projects from the last successful getProject; only mergeData reads them.
     */
    private List<DataListBean> projectList;
    Unbinder unbinder;

    @Override
    protected int rootLayout() {
        return R.layout.layout_xrecyclerview_no;
    }

    @Override
    protected void initView() {
        eventCenter.registEvent(this, EventCenter.EventType.EVT_CHANGECITY);
        eventCenter.registEvent(this, EventCenter.EventType.EVT_HOMETOTOP);
        // Handled in onEvent the same way as a city change.
        eventCenter.registEvent(this, EventCenter.EventType.EVT_XIAJIA);


        projectList = new ArrayList<>();
        listBeans = new ArrayList<>();
        adapter = new HomeTaskAdapter(getContext(), listBeans);
        xRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        // 设置刷新样式
        xRecyclerView.setRefreshProgressStyle(22);
        xRecyclerView.setLoadingMoreProgressStyle(4);//设置刷新动画
        xRecyclerView.getDefaultRefreshHeaderView()
                .setRefreshTimeVisible(true);//通过代码方式设置RefreshHeader的状态
        xRecyclerView.setAdapter(adapter);
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getList();
            }

            @Override
            public void onLoadMore() {
                // Load-more stops at the totalPage from the last response: with totalPage 2, one
                // scroll fetches page 2 and the next only marks the footer as having no more data.
                if (page < totalPage) {
                    page++;
                    getList();
                } else {
                    xRecyclerView.setNoMore(true);
                }
            }
        });
        adapter.setOnItemClickListener(new HomeTaskAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                Bundle bundle = new Bundle();
                // The tapped position indexes listBeans directly.
                bundle.putString("tasksid", listBeans.get(position).tasksid);
                bundle.putString("uid", listBeans.get(position).userid);
                ActivitySwitcher.startFragment(getActivity(), TaskDetailFra.class, bundle);

            }
        });
        // The list is first loaded from getProject's callbacks, after the projects have arrived
        // or the request has failed.
        getProject();
    }

    private void getList() {
        // Request body: cmd selects the server action, and the city is read from AppConsts.city at
        // send time, so a changed city applies to the next request.
        Map map = new HashMap<>();
        map.put("cmd", "homepagetasks");
        map.put("city", AppConsts.city);
        map.put("pageCount", -1);
        map.put("nowPage", page + "");

        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onFailure(Request request, Exception e) {
                super.onFailure(request, e);
                xRecyclerView.refreshComplete();
                // Both completion calls are made because this one callback serves both refresh and
                // load-more requests.
                xRecyclerView.loadMoreComplete();
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                xRecyclerView.refreshComplete();
                xRecyclerView.loadMoreComplete();
                // The empty state is shown only for an empty first page; an empty later page
                // leaves existing rows visible.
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
                // On page 1 the old rows are dropped first, so a refresh replaces the list.
                if (page == 1) {
                    listBeans.clear();
                    adapter.notifyDataSetChanged();
                }
                if (!ListUtil.isEmpty(resultBean.getDataList()))
                    listBeans.addAll(resultBean.getDataList());
                // mergeData also notifies the adapter, which makes the appended rows appear.
                mergeData();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                xRecyclerView.refreshComplete();
                xRecyclerView.loadMoreComplete();
            }
        });
    }

    /**
     * On error getList is still called, so the list loads without projects.
     */
    private void getProject() {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "homepagetaskslibraryEntrepreneurship");
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onError(Response response, int code, Exception e) {
                // projectList is not changed here, so any projects from an earlier success stay
                // merged.
                getList();
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Cleared before filling so a reload replaces the projects; a null dataList leaves
                // none.
                projectList.clear();
                if (resultBean.getDataList() != null)
                    projectList.addAll(resultBean.getDataList());
                getList();
            }
        });
    }

    /**
     * Writes project fields onto rows of listBeans: row 1 gets project 0, and row 2 + 7k gets
     * project k for k ≥ 1 while such a project exists. With 3 projects and 20 rows, rows 1, 9 and
     * 16 are filled.
     */
    private void mergeData() {
        // With no projects or no rows nothing is merged, but the adapter is still notified.
        if (projectList.size() > 0 && listBeans.size() >= 1) {
            for (int i = 0; i < listBeans.size(); i++) {
                if (i == 1) {
                    listBeans.get(i).entrepreneurshipid = projectList.get(0).entrepreneurshipid;
                    listBeans.get(i).entrepreneurshipimage = projectList.get(0).entrepreneurshipimage;
                } else if ((i - 2) % 7 == 0) {
                    // Row 0 never gets here because -2 % 7 is -2 in Java; row 2 does, but its
                    // index 0 is excluded below.
                    int projectIndex = (i - 2) / 7;
                    if (projectIndex > 0 && projectList.size() > projectIndex) {
                        listBeans.get(i).entrepreneurshipid = projectList.get(projectIndex).entrepreneurshipid;
                        listBeans.get(i).entrepreneurshipimage = projectList.get(projectIndex).entrepreneurshipimage;
                    }
                }
            }
        }
        // Called even when nothing was merged, because getList relies on it to show appended rows.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onEvent(EventCenter.HcbEvent event) {
        super.onEvent(event);
        switch (event.type) {
            case EVT_CHANGECITY:
            // Either event restarts from page 1 and refetches projects, whose callbacks then
            // reload the list.
            case EVT_XIAJIA:
                page = 1;
                getProject();
                break;
            case EVT_HOMETOTOP:
                // No scroll while the list is hidden by the empty state.
                if (xRecyclerView.isShown()) {
                    xRecyclerView.scrollToPosition(0);
                }
                break;
        }
    }
}
