/*
 * Shows a paged, pull-to-refresh list of items that the server returns for the command
 * "getuserinfowelfares", for the current userId and the "auid" passed in the fragment's arguments.
 * initView builds the adapter over listBeans, wires the refresh and load-more listeners to getList
 * and starts the first load. getList's callbacks merge each page into that same list and notify
 * the adapter. The listeners and callbacks share page and totalPage: page moves forward before a
 * request and steps back if it fails. An EVT_XIAJIA event or a tap on the empty image reloads from
 * page 1, and tapping a row opens HelpDetailFra with its welfaresid.
 */
package lxkj.com.yugong.ui.fragment.user;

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

import lxkj.com.yugong.R;
import lxkj.com.yugong.adapter.GyqzAdapter;
import lxkj.com.yugong.bean.DataListBean;
import lxkj.com.yugong.bean.ResultBean;
import lxkj.com.yugong.biz.ActivitySwitcher;
import lxkj.com.yugong.biz.EventCenter;
import lxkj.com.yugong.http.BaseCallback;
import lxkj.com.yugong.http.Url;
import lxkj.com.yugong.ui.fragment.CachableFrg;
import lxkj.com.yugong.ui.fragment.help.HelpDetailFra;
import lxkj.com.yugong.utils.ListUtil;
import lxkj.com.yugong.utils.StringUtil;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 福利
 */

public class GyqzFra extends CachableFrg {

    @BindView(R.id.xRecyclerView)
    XRecyclerView xRecyclerView;
    Unbinder unbinder;
    @BindView(R.id.iv_kong)
    ImageView ivKong;

    GyqzAdapter adapter;
    /**
     * The adapter holds this same list instance, so rows are changed in place and followed by
     * notifyDataSetChanged; assigning a new list would leave the adapter showing the old one.
     */
    private List<DataListBean> listBeans;
    /**
     * page is the 1-based page last requested; totalPage starts at 1, so a load-more before any
     * response has set it marks the list as finished.
     */
    private int page = 1;
    private int totalPage = 1;
    private String auid;

    @Override
    protected int rootLayout() {
        return R.layout.fra_renwu;
    }

    @Override
    protected void initView() {
        eventCenter.registEvent(this, EventCenter.EventType.EVT_XIAJIA);
        // Requires an arguments Bundle; a missing "auid" key leaves auid null, and it is then put
        // into the request map as null.
        auid = getArguments().getString("auid");

        listBeans = new ArrayList<>();
        adapter = new GyqzAdapter(getContext(), listBeans);
        xRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        xRecyclerView.setRefreshProgressStyle(22);
        xRecyclerView.setLoadingMoreProgressStyle(4);
        xRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        xRecyclerView.setAdapter(adapter);
        xRecyclerView.setLoadingListener(new com.jcodecraeer.xrecyclerview.XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getList();
                // Clears any earlier no-more state so load-more works again after a refresh.
                xRecyclerView.setNoMore(false);
            }

            @Override
            public void onLoadMore() {
                // With totalPage 3, page 3 ends paging, while page 2 moves to 3 and requests it.
                if (page >= totalPage) {
                    xRecyclerView.setNoMore(true);
                } else {
                    page++;
                    getList();
                }
            }
        });
        adapter.setOnItemClickListener(new GyqzAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int postion) {
                Bundle bundle = new Bundle();
                bundle.putString("welfaresid", listBeans.get(postion).welfaresid);
                ActivitySwitcher.startFragment(getActivity(), HelpDetailFra.class, bundle);
            }
        });
        // Starts the first load through the refresh listener, which resets page to 1.
        xRecyclerView.refresh();


        //重新刷新
        ivKong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                xRecyclerView.refresh();
                xRecyclerView.setVisibility(View.VISIBLE);
                ivKong.setVisibility(View.GONE);
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        eventCenter.unregistEvent(this, EventCenter.EventType.EVT_XIAJIA);
    }

    @Override
    public void onEvent(EventCenter.HcbEvent event) {
        super.onEvent(event);
        switch (event.type) {
            case EVT_XIAJIA:
                // Reloads from page 1 whenever an EVT_XIAJIA event arrives while this fragment is
                // registered.
                xRecyclerView.refresh();
                break;
        }
    }

    private void getList() {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "getuserinfowelfares");
        map.put("uid", userId);
        map.put("auid", auid);
        map.put("pageCount", 20);
        map.put("nowPage", "" + page);
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new BaseCallback<ResultBean>() {
            @Override
            public void onFailure(Request request, Exception e) {
                // Undo the increment from onLoadMore so the next load-more asks for the same page
                // again: a failed page 3 leaves page at 2, and the next load-more requests 3
                // again.
                if (page > 1) {
                    page--;
                }
                xRecyclerView.refreshComplete();
                xRecyclerView.loadMoreComplete();
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                xRecyclerView.refreshComplete();
                xRecyclerView.loadMoreComplete();
                // Only a non-empty value replaces totalPage; otherwise the count from an earlier
                // response stays.
                if (!StringUtil.isEmpty(resultBean.getTotalPage())) {
                    totalPage = Integer.parseInt(resultBean.getTotalPage());
                }
                if (page == 1) {
                    listBeans.clear();
                    adapter.notifyDataSetChanged();
                }
                // The empty image is shown only when the first page has no rows; an empty later
                // page keeps the list visible.
                if (page == 1 && ListUtil.isEmpty(resultBean.getDataList())) {
                    xRecyclerView.setVisibility(View.GONE);
                    ivKong.setVisibility(View.VISIBLE);
                } else {
                    xRecyclerView.setVisibility(View.VISIBLE);
                    ivKong.setVisibility(View.GONE);
                }

                if (resultBean.getDataList() != null) {
                    listBeans.addAll(resultBean.getDataList());
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int i, Exception e) {
                if (page > 1) {
                    page--;
                }
                xRecyclerView.refreshComplete();
                xRecyclerView.loadMoreComplete();

            }

            @Override
            public void onResponse(Response response) {

            }
        });

    }
}
