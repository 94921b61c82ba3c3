/*
 * Lists, in pages of 20, the results of the getuserinfotasks command for the viewer userId and the
 * user passed as "auid", and opens TaskDetailFra for a tapped row. XRecyclerView's pull-to-refresh
 * resets page to 1, and its load-more advances page. Both go through getList, whose callback
 * replaces or appends to listBeans. An empty first page swaps the list for the ivKong image, which
 * refreshes again when tapped. An EVT_XIAJIA event from EventCenter also triggers a refresh.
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
import lxkj.com.yugong.adapter.TaskListAdapter;
import lxkj.com.yugong.bean.DataListBean;
import lxkj.com.yugong.bean.ResultBean;
import lxkj.com.yugong.biz.ActivitySwitcher;
import lxkj.com.yugong.biz.EventCenter;
import lxkj.com.yugong.http.BaseCallback;
import lxkj.com.yugong.http.Url;
import lxkj.com.yugong.ui.fragment.CachableFrg;
import lxkj.com.yugong.ui.fragment.task.TaskDetailFra;
import lxkj.com.yugong.utils.ListUtil;
import lxkj.com.yugong.utils.StringUtil;

import okhttp3.Request;
import okhttp3.Response;

public class RenWuFra extends CachableFrg {
    Unbinder unbinder;

    @BindView(R.id.xRecyclerView)
    XRecyclerView xRecyclerView;
    @BindView(R.id.iv_kong)
    ImageView ivKong;

    TaskListAdapter adapter;
    private String auid;
    /**
     * Rows shown by the adapter. They are cleared only when a page-1 reply succeeds.
     */
    private List<DataListBean> listBeans;
    private int page = 1;
    /**
     * Set from each reply that carries a total page count. Load-more stops once page reaches it.
     */
    private int totalPage = 1;

    @Override
    protected int rootLayout() {
        return R.layout.fra_renwu;
    }

    @Override
    protected void initView() {
        // Registering makes onEvent receive EVT_XIAJIA events for this fragment.
        eventCenter.registEvent(this, EventCenter.EventType.EVT_XIAJIA);
        auid = getArguments().getString("auid");
        listBeans = new ArrayList<>();
        adapter = new TaskListAdapter(getContext(), listBeans);
        xRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        //刷新样式
        xRecyclerView.setRefreshProgressStyle(22);
        xRecyclerView.setLoadingMoreProgressStyle(4);
        xRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        xRecyclerView.setAdapter(adapter);
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page 1 and turns load-more back on, since reaching the end
                // of the data earlier may have turned it off.
                page = 1;
                getList();
                xRecyclerView.setNoMore(false);
            }

            @Override
            public void onLoadMore() {
                // At the last page, load-more shows its end-of-data state instead of sending a
                // request. With totalPage 2, page 2 stops here, while page 1 moves to 2 and calls
                // getList.
                if (page >= totalPage) {
                    xRecyclerView.setNoMore(true);
                    return;
                }
                page++;
                getList();
            }
        });
        adapter.setOnItemClickListener(new TaskListAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int i) {
                Bundle bundle = new Bundle();
                // The tasksid and userid of the tapped row are passed on to TaskDetailFra in the
                // bundle.
                bundle.putString("tasksid", listBeans.get(i).tasksid);
                bundle.putString("uid",listBeans.get(i).userid);
                ActivitySwitcher.startFragment(getActivity(), TaskDetailFra.class, bundle);
            }
        });
        // refresh starts the first load by way of the listener's onRefresh.
        xRecyclerView.refresh();
        ivKong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retrying from the empty image shows the list again before the reply arrives. If
                // page 1 is still empty, onSuccess hides the list again.
                xRecyclerView.refresh();
                xRecyclerView.setVisibility(View.VISIBLE);
                ivKong.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onEvent(EventCenter.HcbEvent event) {
        switch (event.type) {
            case EVT_XIAJIA:
                // Any EVT_XIAJIA event reloads the list from page 1.
                xRecyclerView.refresh();
                break;
        }
    }

    private void getList() {
        Map<String, Object> param = new HashMap<>();
        param.put("cmd", "getuserinfotasks");
        // uid is the userId field held by the base fragment, while auid is the user whose rows are
        // listed.
        param.put("uid", userId);
        param.put("auid", auid);
        param.put("pageCount", 20);
        param.put("nowPage", "" + page);
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, param, new BaseCallback<ResultBean>() {
            @Override
            public void onFailure(Request request, Exception e) {
                // Failure and error stop the spinners and step back a load-more page, and the list
                // is left as it was.
                xRecyclerView.refreshComplete();
                xRecyclerView.loadMoreComplete();
                if (page > 1) {
                    page--;
                }
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Both spinners are stopped, whichever action started the request.
                xRecyclerView.refreshComplete();
                xRecyclerView.loadMoreComplete();
                if (!StringUtil.isEmpty(resultBean.getTotalPage())) {
                    totalPage = Integer.parseInt(resultBean.getTotalPage());
                }
                if (page == 1) {
                    listBeans.clear();
                    adapter.notifyDataSetChanged();
                }
                // Only an empty or null page 1 shows the empty image. An empty later page keeps
                // the list visible.
                if (page == 1 && ListUtil.isEmpty(resultBean.getDataList())){
                    xRecyclerView.setVisibility(View.GONE);
                    ivKong.setVisibility(View.VISIBLE);
                }else {
                    xRecyclerView.setVisibility(View.VISIBLE);
                    ivKong.setVisibility(View.GONE);
                }
                // A null data list adds nothing, so a null page still stops the spinners without
                // throwing.
                if (resultBean.getDataList()!= null) {
                    listBeans.addAll(resultBean.getDataList());
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                xRecyclerView.refreshComplete();
                xRecyclerView.loadMoreComplete();
                if (page > 1) {
                    page--;
                }
            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }
}
