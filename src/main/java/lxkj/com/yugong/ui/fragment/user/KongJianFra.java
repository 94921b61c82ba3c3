/*
 * Lists entries for the user named by the auid argument, asking the server for 20 per page and
 * showing them in an XRecyclerView. initView sets up the adapter on listBeans, hooks refresh and
 * load-more to getList and triggers the first refresh; getList's callback rebuilds or extends
 * listBeans and chooses between the list and the ivKong empty image. An item tap opens
 * SpaceDetailFra with the item's spacesid and its userid passed as uid, and EVT_XIAJIA events,
 * subscribed in initView and dropped in onDestroy, reload page one.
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
import lxkj.com.yugong.adapter.KongJianAdapter;
import lxkj.com.yugong.bean.DataListBean;
import lxkj.com.yugong.bean.ResultBean;
import lxkj.com.yugong.biz.ActivitySwitcher;
import lxkj.com.yugong.biz.EventCenter;
import lxkj.com.yugong.http.BaseCallback;
import lxkj.com.yugong.http.Url;
import lxkj.com.yugong.ui.fragment.CachableFrg;
import lxkj.com.yugong.ui.fragment.space.SpaceDetailFra;
import lxkj.com.yugong.utils.ListUtil;
import lxkj.com.yugong.utils.StringUtil;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 空间
 */
public class KongJianFra extends CachableFrg {
    KongJianAdapter adapter;
    Unbinder unbinder;

    @BindView(R.id.xRecyclerView)
    XRecyclerView xRecyclerView;
    @BindView(R.id.iv_kong)
    ImageView ivKong;

    /**
     * page is the last page asked for and totalPage the count from the latest reply that had one;
     * starting both at 1 means load-more does nothing until a reply raises totalPage.
     */
    private int page = 1;
    private int totalPage = 1;
    private String auid;
    private List<DataListBean> listBeans;


    @Override
    protected int rootLayout() {
        return R.layout.fra_renwu;
    }


    @Override
    protected void initView() {
        eventCenter.registEvent(this, EventCenter.EventType.EVT_XIAJIA);
        auid = getArguments().getString("auid");

        listBeans =new ArrayList<>();
        adapter = new KongJianAdapter(getContext(), listBeans);
        xRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        xRecyclerView.setRefreshProgressStyle(22);
        xRecyclerView.setLoadingMoreProgressStyle(4);
        xRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        xRecyclerView.setAdapter(adapter);
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // With page back at 1, the success callback empties listBeans before adding the
                // fresh items.
                page = 1;
                getList();
                xRecyclerView.setNoMore(false);
            }

            @Override
            public void onLoadMore() {
                // Example: after a reply with totalPage 2, one load-more fetches page 2 and the
                // next only sets the no-more footer.
                if (page >= totalPage) {
                    xRecyclerView.setNoMore(true);
                } else {
                    // Incremented ahead of the request; onError and onFailure decrement it again
                    // so the same page is fetched on the next attempt.
                    page++;
                    getList();
                }
            }
        });

        adapter.setOnItemClickListener(new KongJianAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int postion) {
                Bundle bundle1 = new Bundle();
                bundle1.putString("spacesid",listBeans.get(postion).spacesid);
                // The bundle's uid is the item's owner, not the logged-in userId sent with
                // getList.
                bundle1.putString("uid",listBeans.get(postion).userid);
                ActivitySwitcher.startFragment(getActivity(), SpaceDetailFra.class,bundle1);
            }
        });

        xRecyclerView.refresh();

        //点击刷新
        ivKong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries from page one; if that page is again empty, onSuccess hides the list and
                // shows ivKong again.
                xRecyclerView.refresh();
                xRecyclerView.setVisibility(View.VISIBLE);
                ivKong.setVisibility(View.GONE);
            }
        });


    }

    //获取空间
    private void getList() {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "getuserinfospaces");
        map.put("uid", userId);
        map.put("auid", auid);
        map.put("pageCount", 20);
        map.put("nowPage", page + "");

        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new BaseCallback<ResultBean>() {

            @Override
            public void onResponse(Response arg0) {
            }

            @Override
            public void onSuccess(Response response, ResultBean bean) {
                xRecyclerView.refreshComplete();
                xRecyclerView.loadMoreComplete();
                // totalPage keeps its old value when the reply's total is empty; parseInt throws
                // on a non-numeric one.
                if (!StringUtil.isEmpty(bean.getTotalPage())) {
                    totalPage = Integer.parseInt(bean.getTotalPage());
                }
                if (page == 1) {
                    listBeans.clear();
                    adapter.notifyDataSetChanged();
                }

                // The empty image is shown only for an empty first page; later empty pages leave
                // the list visible.
                if (page == 1 && ListUtil.isEmpty(bean.getDataList())) {
                    xRecyclerView.setVisibility(View.GONE);
                    ivKong.setVisibility(View.VISIBLE);
                } else {
                    xRecyclerView.setVisibility(View.VISIBLE);
                    ivKong.setVisibility(View.GONE);
                }

                if (bean.getDataList() != null) {
                    listBeans.addAll(bean.getDataList());
                }
                adapter.notifyDataSetChanged();

            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                // Page 1 is never decremented, so a failed refresh retries page 1.
                if (page > 1) {
                    page--;
                }
                xRecyclerView.refreshComplete();
                xRecyclerView.loadMoreComplete();
            }

            @Override
            public void onFailure(Request arg0, Exception arg1) {
                if (page > 1) {
                    page--;
                }
                xRecyclerView.refreshComplete();
                xRecyclerView.loadMoreComplete();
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
        // Only EVT_XIAJIA is handled, matching the single type registered in initView; it reloads
        // from page one.
        switch (event.type) {
            case EVT_XIAJIA: {
                xRecyclerView.refresh();
                break;
            }
        }
    }
}
