/*
 * Shows a pull-to-refresh, load-more list of reviews for one item whose id arrives in the fragment
 * arguments. initView wires the list to an adapter over listBeans and starts a refresh. Each
 * refresh or load-more calls getList, which posts a request whose command is chosen by
 * AppConsts.LYType and, on reply, updates totalPage and the rows. page and totalPage are shared
 * between the loading listener and the reply callback: page decides whether a reply replaces or
 * extends the list, and totalPage stops further load-more calls.
 */
package lxkj.com.yugong.ui.fragment.task;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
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
import lxkj.com.yugong.http.BaseCallback;
import lxkj.com.yugong.http.Url;
import lxkj.com.yugong.ui.fragment.CachableFrg;
import lxkj.com.yugong.ui.fragment.task.adapter.TaskEvaluateAdapter;
import lxkj.com.yugong.utils.ListUtil;
import lxkj.com.yugong.utils.StringUtil;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 描述:任务的评价
 */

public class EvaluateFra extends CachableFrg {

    Unbinder unbinder;
    @BindView(R.id.xRecyclerView)
    XRecyclerView xRecyclerView;
    List<DataListBean> listBeans;
    TaskEvaluateAdapter adapter;
    /**
     * Current page, starting at 1. Refresh resets it and load more raises it.
     */
    private int page = 1;
    /**
     * Stays 1 until a reply carries a non-empty total page, so load more reports no more data
     * until then.
     */
    private int totalPage = 1;
    @BindView(R.id.iv_kong)
    ImageView ivKong;
    private String id;

    @Override
    protected int rootLayout() {
        return R.layout.fra_evaluate_task;
    }

    @Override
    protected void initView() {
        listBeans = new ArrayList<>();
        adapter = new TaskEvaluateAdapter(getContext(), listBeans);
        // Requires arguments holding an "id" string; with no arguments set, this line throws a
        // NullPointerException.
        id = getArguments().getString("id");
        new LinearLayoutManager(getContext());
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 1);
        xRecyclerView.setLayoutManager(gridLayoutManager);
        xRecyclerView.setRefreshProgressStyle(22);
        xRecyclerView.setLoadingMoreProgressStyle(4);
        xRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            //刷新
            @Override
            public void onRefresh() {
                page = 1;
                getList();
                xRecyclerView.setNoMore(false);
            }

            //加载更多
            @Override
            public void onLoadMore() {
                // Example: with totalPage 3, two load-more calls fetch pages 2 and 3, and a third
                // only marks the list as having no more data.
                if (page >= totalPage) {
                    //noMore
                    xRecyclerView.setNoMore(true);
                } else {
                    page++;
                    getList();
                }
            }
        });
        xRecyclerView.setAdapter(adapter);
        // Tapping the empty-state image starts a new refresh and shows the list again.
        ivKong.setOnClickListener(v -> {
            xRecyclerView.refresh();
            xRecyclerView.setVisibility(View.VISIBLE);
        });
        // Fires onRefresh through the listener, so the first page loads as soon as the view is set
        // up.
        xRecyclerView.refresh();
    }

    /**
     * 按 LYType 请求对应的评价列表
     */
    private void getList() {
        Map<String, Object> maps = new HashMap<>();
        // A LYType outside 0 to 3 adds neither a command nor an id; only the paging keys are sent.
        switch (AppConsts.LYType) {
            case 0:
                maps.put("cmd", "skillsreplylist");
                maps.put("skillsid", id);
                break;
            case 1:
                maps.put("cmd", "spacesreplylist");
                maps.put("spacesid", id);
                break;
            case 2:
                maps.put("cmd", "advancedsreplylist");
                maps.put("advancedsid", id);
                break;
            case 3:
                maps.put("cmd", "tasksreplylist");
                maps.put("tasksid", id);
                break;
        }
        maps.put("pageCount", "-1");
        maps.put("nowPage", "1");
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, maps, new BaseCallback<ResultBean>() {
            @Override
            public void onFailure(Request request, Exception e) {
                // Both completion calls run on every outcome, so whichever spinner is active
                // stops.
                xRecyclerView.refreshComplete();
                xRecyclerView.loadMoreComplete();
            }


            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                xRecyclerView.refreshComplete();
                xRecyclerView.loadMoreComplete();
                // An empty total page keeps the previous value; a non-numeric one makes parseInt
                // throw.
                if (!StringUtil.isEmpty(resultBean.getTotalPage()))
                    totalPage = Integer.parseInt(resultBean.getTotalPage());
                // A first-page reply replaces the old rows rather than adding to them.
                if (page == 1) {
                    listBeans.clear();
                    adapter.notifyDataSetChanged();
                }
                if (page == 1) {
                    // Hides the list when the first page has no rows; ivKong then offers the
                    // retry.
                    if (ListUtil.isEmpty(resultBean.getDataList())) {
                        xRecyclerView.setVisibility(View.GONE);
                    } else xRecyclerView.setVisibility(View.VISIBLE);
                } else {
                    xRecyclerView.setVisibility(View.VISIBLE);
                }
                // A null data list keeps the current rows; the adapter is notified either way.
                if (resultBean.getDataList() != null) listBeans.addAll(resultBean.getDataList());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onResponse(Response response) {
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                xRecyclerView.refreshComplete();
                xRecyclerView.loadMoreComplete();
            }
        });
    }
}
