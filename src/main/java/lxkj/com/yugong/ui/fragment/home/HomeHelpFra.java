/*
 * Shows a paged pull-to-refresh list of welfare entries for the city in AppConsts.city, with
 * project entries from a second request attached to some rows. initView sets up the list and its
 * listeners and calls getProject. The success and error handlers of getProject both call getList,
 * so projects are in place before a page is merged. The loading listener and getList share page
 * and totalPage. The city-change event and EVT_XIAJIA restart this chain from page 1.
 */
package lxkj.com.yugong.ui.fragment.home;

import android.os.Bundle;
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
import lxkj.com.yugong.ui.fragment.help.HelpDetailFra;
import lxkj.com.yugong.ui.fragment.home.adapter.HomeHelpAdapter;
import lxkj.com.yugong.utils.ListUtil;
import lxkj.com.yugong.utils.StringUtil;

import okhttp3.Request;
import okhttp3.Response;

public class HomeHelpFra extends CachableFrg {
    @BindView(R.id.xRecyclerView)
    XRecyclerView xRecyclerView;
    Unbinder unbinder;
    @BindView(R.id.iv_kong)
    ImageView ivKong;
    HomeHelpAdapter adapter;
    private List<DataListBean> listBeans;
    /**
     * page starts at 1 and is the page last requested; totalPage comes from each response.
     */
    private int page = 1, totalPage = 1;
    private List<DataListBean> projectList;

    @Override
    protected void initView() {
        eventCenter.registEvent(this, EventCenter.EventType.EVT_CHANGECITY);
        eventCenter.registEvent(this, EventCenter.EventType.EVT_HOMETOTOP);
        eventCenter.registEvent(this, EventCenter.EventType.EVT_XIAJIA);
        projectList = new ArrayList<>();
        listBeans = new ArrayList<>();
        adapter = new HomeHelpAdapter(getContext(), listBeans);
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
                // Once page reaches totalPage, load more sends nothing and marks the list as
                // having no more.
                if (page < totalPage) {
                    page++;
                    getList();
                } else {
                    xRecyclerView.setNoMore(true);
                }
            }
        });
        adapter.setOnItemClickListener(new HomeHelpAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                Bundle bundle = new Bundle();
                // The tapped row's welfaresid is passed to HelpDetailFra as its argument.
                bundle.putString("welfaresid", listBeans.get(position).welfaresid);
                ActivitySwitcher.startFragment(getActivity(), HelpDetailFra.class, bundle);
            }
        });
        ivKong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the image refreshes without any user check, because this list needs no
                // user id.
                xRecyclerView.refresh();
            }
        });
        getProject();

    }

    private void getList() {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "welfareslibrary");
        // The city is read when the request is sent, so a city change needs a fresh request, which
        // the EVT_CHANGECITY event triggers.
        map.put("city", AppConsts.city);
        map.put("pageCount", 20);
        map.put("nowPage", page + "");
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onFailure(Request request, Exception e) {
                super.onFailure(request, e);
                // A failed request on page 2 or later steps page back, so the next load more asks
                // for the same page again; for example, a failure on page 4 leaves page at 3.
                if (page > 1) page--;
                xRecyclerView.refreshComplete();
                xRecyclerView.loadMoreComplete();
            }

            @Override
            public void onSuccess(Response response, ResultBean bean) {
                xRecyclerView.refreshComplete();
                xRecyclerView.loadMoreComplete();
                // Only an empty first page hides the list; later empty pages leave it shown.
                if (ListUtil.isEmpty(bean.dataList) && page == 1) {
                    xRecyclerView.setVisibility(View.GONE);
                } else {
                    xRecyclerView.setVisibility(View.VISIBLE);
                }
                if (!StringUtil.isEmpty(bean.getTotalPage())) {
                    totalPage = Integer.parseInt(bean.getTotalPage());
                }
                // Page 1 replaces all rows, and later pages append to listBeans, the list handed
                // to the adapter.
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
                if (page > 1) page--;
                xRecyclerView.refreshComplete();
                xRecyclerView.loadMoreComplete();
            }
        });
    }

    private void getProject() {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "welfareslibraryEntrepreneurship");
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean bean) {
                // When the response has no data list, the previous projects are kept rather than
                // cleared.
                if (bean.getDataList() != null) {
                    projectList.clear();
                    projectList.addAll(bean.getDataList());
                }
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
        // With projects A, B and C and 20 rows, row 1 gets A, row 9 gets B and row 16 gets C. Row
        // 2 is skipped by index > 0, and row 0 never matches because -2 % 7 is -2. All rows are
        // rewritten after each page.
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
        // This runs for every page, so the redraw covers both appended rows and merged rows.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected int rootLayout() {
        return R.layout.layout_xrecyclerview;
    }

    @Override
    public void onEvent(EventCenter.HcbEvent event) {
        super.onEvent(event);
        switch (event.type) {
            case EVT_CHANGECITY:
            case EVT_XIAJIA:
                // Both events reset to page 1 and reload the projects before the list, so the rows
                // are rebuilt from the first page.
                page = 1;
                getProject();
                break;
            case EVT_HOMETOTOP:
                // Scrolls to the top only when the list is visible.
                if (xRecyclerView.isShown())
                    xRecyclerView.scrollToPosition(0);
                break;
        }
    }
}
