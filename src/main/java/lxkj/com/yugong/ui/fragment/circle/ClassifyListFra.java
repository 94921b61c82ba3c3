/*
 * Lists the circles that belong to one category, whose id arrives in the fragment arguments under
 * "classid". initView creates the list and adapter and connects two refresh controls, the
 * XRecyclerView pull header and the SwipeRefreshLayout, to getList. It then starts the first load
 * straight away. getList posts "getclasscircles", replaces the contents of listBeans with the
 * reply, and switches which of the two views is visible. Tapping a row opens CircleDetailFra with
 * that row's circlesid. There is no paging: each refresh reloads the whole list.
 */
package lxkj.com.yugong.ui.fragment.circle;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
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
import lxkj.com.yugong.http.SpotsCallBack;
import lxkj.com.yugong.http.Url;
import lxkj.com.yugong.ui.fragment.CachableFrg;
import lxkj.com.yugong.ui.fragment.circle.adapter.CircleAdapter;
import lxkj.com.yugong.utils.ListUtil;

import okhttp3.Response;

/**
 * 作用:单个分区下的分类列表
 */
public class ClassifyListFra extends CachableFrg {

    /**
     * Bound by ClassifyListFra_ViewBinding. The unbinder field stays null in the code shown here.
     */
    @BindView(R.id.xRecyclerView)
    XRecyclerView xRecyclerView;
    @BindView(R.id.iv_kong)
    ImageView ivKong;
    @BindView(R.id.swipe_ly)
    SwipeRefreshLayout swipeLy;
    Unbinder unbinder;
    CircleAdapter adapter;
    /**
     * The single backing list. getList clears and refills this same object, and the item click
     * handler indexes into it by adapter position.
     */
    List<DataListBean> listBeans;
    private String classid;

    @Override
    protected int rootLayout() {
        return R.layout.fra_my_add;
    }


    @Override
    protected void initView() {
        // Requires an arguments bundle. If the "classid" key is absent, the value is null and it
        // is still put into the request map.
        classid = getArguments().getString("classid");
        listBeans = new ArrayList<>();
        adapter = new CircleAdapter(getContext(), listBeans);
        xRecyclerView.setRefreshProgressStyle(22);
        xRecyclerView.setLoadingMoreProgressStyle(4);
        xRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        // A GridLayoutManager with a span count of 1 lays the items out as a plain one-column
        // list.
        xRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        xRecyclerView.setAdapter(adapter);
        // Load-more is never used, because onLoadMore is empty. Marking the list as having no more
        // items keeps the footer from asking for another page.
        xRecyclerView.setNoMore(true);
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                getList();
                // Sets the no-more state again after each pull-refresh so the footer stays off.
                xRecyclerView.setNoMore(true);
            }

            @Override
            public void onLoadMore() {

            }
        });
        adapter.setOnItemClickListener(new CircleAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                Bundle bundle = new Bundle();
                // The position maps directly onto listBeans. This works because the adapter is
                // only notified after listBeans has been fully rebuilt.
                bundle.putString("circlesid", listBeans.get(position).circlesid);
                ActivitySwitcher.startFragment(getActivity(), CircleDetailFra.class, bundle);
            }
        });
        // The loading listener is set before this call, so the header-driven onRefresh performs
        // the first getList.
        xRecyclerView.refresh();
        // A second refresh path. Both paths end in the same getList call, and the callbacks stop
        // both indicators.
        swipeLy.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getList();
            }
        });
    }

    private void getList() {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "getclasscircles");
        map.put("classid", classid);
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Stops both indicators whichever control started the load, so neither spinner
                // keeps running.
                swipeLy.setRefreshing(false);
                xRecyclerView.refreshComplete();
                // Clears and notifies before adding, so the adapter never shows old rows mixed
                // with new ones. A null data list leaves the list empty.
                listBeans.clear();
                adapter.notifyDataSetChanged();
                if (resultBean.getDataList() != null) {
                    listBeans.addAll(resultBean.getDataList());
                }
                adapter.notifyDataSetChanged();
                // An empty result hides the recycler and shows swipeLy. A non-empty result does
                // the reverse, so exactly one of them is visible after each success.
                if (ListUtil.isEmpty(resultBean.getDataList())) {
                    xRecyclerView.setVisibility(View.GONE);
                    swipeLy.setVisibility(View.VISIBLE);
                } else {
                    xRecyclerView.setVisibility(View.VISIBLE);
                    swipeLy.setVisibility(View.GONE);
                }
            }

            // On failure, the current rows and the visibility of both views are left unchanged;
            // only the spinners stop.
            @Override
            public void onError(Response response, int code, Exception e) {
                xRecyclerView.refreshComplete();
                swipeLy.setRefreshing(false);
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
