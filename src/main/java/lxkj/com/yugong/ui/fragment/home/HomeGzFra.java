/*
 * Shows the signed-in user's followed list as a paged pull-to-refresh list, with project entries
 * from a second request attached to some rows. initView sets up the list and its listeners, then
 * calls getProject. The success and error handlers of getProject both call getList, so projects
 * are loaded before the first page is merged. The loading listener and getList share page and
 * totalPage: refresh resets page to 1, load more advances it, and a failed request steps it back.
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

import lxkj.com.yugong.R;
import lxkj.com.yugong.bean.DataListBean;
import lxkj.com.yugong.bean.ResultBean;
import lxkj.com.yugong.biz.ActivitySwitcher;
import lxkj.com.yugong.biz.EventCenter;
import lxkj.com.yugong.http.SpotsCallBack;
import lxkj.com.yugong.http.Url;
import lxkj.com.yugong.ui.fragment.CachableFrg;
import lxkj.com.yugong.ui.fragment.home.adapter.HomeGzAdapter;
import lxkj.com.yugong.ui.fragment.login.LoginFra;
import lxkj.com.yugong.ui.fragment.user.UserHomeFra;
import lxkj.com.yugong.utils.ListUtil;
import lxkj.com.yugong.utils.StringUtil;

import okhttp3.Request;
import okhttp3.Response;

public class HomeGzFra extends CachableFrg {
    @BindView(R.id.xRecyclerView)
    XRecyclerView xRecyclerView;
    Unbinder unbinder;
    @BindView(R.id.iv_kong)
    ImageView ivKong;
    HomeGzAdapter adapter;
    private List<DataListBean> listBeans;
    /**
     * page is the page last requested and starts at 1; totalPage comes from the server and caps
     * load more.
     */
    private int page = 1, totalPage = 1;
    private List<DataListBean> projectList;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;

    @Override
    protected void initView() {
        eventCenter.registEvent(this, EventCenter.EventType.EVT_ADDATTENT);
        eventCenter.registEvent(this, EventCenter.EventType.EVT_HOMETOTOP);
        projectList = new ArrayList<>();
        listBeans = new ArrayList<>();
        adapter = new HomeGzAdapter(getContext(), listBeans);
        xRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        xRecyclerView.setRefreshProgressStyle(22);
        xRecyclerView.setLoadingMoreProgressStyle(4);
        xRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        xRecyclerView.setAdapter(adapter);
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getList();
            }

            @Override
            public void onLoadMore() {
                // With page 2 of 2 already loaded, load more sends no request and marks the list
                // as finished instead.
                if (page < totalPage) {
                    page++;
                    getList();
                } else {
                    xRecyclerView.setNoMore(true);
                }
            }
        });
        adapter.setOnItemClickListener(new HomeGzAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("auid", listBeans.get(position).userid);
                ActivitySwitcher.startFragment(getActivity(), UserHomeFra.class, bundle);
            }
        });
        ivKong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no signed-in user, getList would return without sending, so the indicators
                // are stopped here and the login screen opens instead of a refresh.
                if (StringUtil.isEmpty(userId)) {
                    xRecyclerView.refreshComplete();
                    xRecyclerView.loadMoreComplete();
                    ActivitySwitcher.startFragment(getActivity(), LoginFra.class);
                    return;
                }
                xRecyclerView.refresh();

            }
        });
        getProject();
    }

    private void getList() {
        // Without a user id nothing is sent, and the loading indicators are left as they are.
        if (StringUtil.isEmpty(userId)) return;
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "getmyfollowlist");
        map.put("uid", userId);
        map.put("pageCount", 20);
        map.put("nowPage", page + "");
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onFailure(Request request, Exception e) {
                super.onFailure(request, e);
                // Stepping back keeps page on the last page that loaded: if page 3 fails, page
                // returns to 2 and the next load more asks for 3 again. Page 1 is never lowered.
                if (page > 1) {
                    page--;
                }
                xRecyclerView.refreshComplete();
                xRecyclerView.loadMoreComplete();
            }

            @Override
            public void onSuccess(Response response, ResultBean bean) {
                xRecyclerView.refreshComplete();
                xRecyclerView.loadMoreComplete();
                // An empty first page hides the list and shows the scroll view in its place; any
                // later page, even an empty one, keeps the list visible.
                if (ListUtil.isEmpty(bean.dataList) && page == 1) {
                    xRecyclerView.setVisibility(View.GONE);
                    scrollView.setVisibility(View.VISIBLE);
                } else {
                    xRecyclerView.setVisibility(View.VISIBLE);
                    scrollView.setVisibility(View.GONE);
                }
                // totalPage keeps its old value when the server sends none.
                if (!StringUtil.isEmpty(bean.getTotalPage())) {
                    totalPage = Integer.parseInt(bean.getTotalPage());
                }
                // A first page replaces the rows instead of adding to them; listBeans is the list
                // handed to the adapter, so the change is announced at once.
                if (page == 1) {
                    listBeans.clear();
                    adapter.notifyDataSetChanged();
                }
                if (!ListUtil.isEmpty(bean.getDataList())) {
                    listBeans.addAll(bean.getDataList());

                }
                mergeData();

            }

            @Override
            public void onError(Response response, int code, Exception e) {
                if (page > 1) {
                    page--;
                }
                xRecyclerView.refreshComplete();
                xRecyclerView.loadMoreComplete();
            }
        });
    }

    private void getProject() {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "followlibraryEntrepreneurship");
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean bean) {
                // The old projects are dropped even when the response has no data list, which
                // leaves mergeData with nothing to attach.
                projectList.clear();
                if (bean.getDataList() != null) {
                    projectList.addAll(bean.getDataList());
                }
                // getList is called on both success and error, so the list still loads when no
                // projects arrive.
                getList();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                getList();
            }
        });
    }

    // Puts a project into item 1 and into every 7th item after item 2
    private void mergeData() {
        // With 3 projects, row 1 gets project 0, rows 9 and 16 get projects 1 and 2, and row 23
        // gets none. Row 2 fits the step but would map to project 0, so index > 0 skips it. Row 0
        // never matches, since -2 % 7 is -2 in Java. Every row is rewritten after each page.
        if (projectList.size() > 0) {
            if (listBeans.size() >= 1) {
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
        }
        // The adapter is redrawn even when nothing was merged, so newly added rows still appear.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onEvent(EventCenter.HcbEvent event) {
        super.onEvent(event);
        switch (event.type) {
            case EVT_ADDATTENT:
                // Resetting page and calling getProject fetches the projects again and then the
                // first page of the list.
                page = 1;
                getProject();
                break;
            case EVT_HOMETOTOP:
                // Scrolling happens only while the list is on screen.
                if (xRecyclerView.isShown())
                    xRecyclerView.scrollToPosition(0);
                break;
        }
    }

    @Override
    protected int rootLayout() {
        return R.layout.layout_xrecyclerview_no;
    }
}
