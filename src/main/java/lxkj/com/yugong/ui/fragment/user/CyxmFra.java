/*
 * Paged list of a user's entries from getuserinfoEntrepreneurship, shown in an XRecyclerView with
 * pull-to-refresh and load-more. The auid argument chooses whose list is shown. page and totalPage
 * drive paging, and listBeans is shared with the adapter, so each change to it is followed by
 * notifyDataSetChanged. An empty first page hides the list and shows ivKong, and tapping ivKong
 * starts a new refresh. Tapping an item opens ProjectDetailFra with its id, adding a "tag" extra
 * when auid equals the current userId.
 */
package lxkj.com.yugong.ui.fragment.user;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lxkj.com.yugong.R;
import lxkj.com.yugong.adapter.CyxmAdapter;
import lxkj.com.yugong.bean.DataListBean;
import lxkj.com.yugong.bean.ResultBean;
import lxkj.com.yugong.biz.ActivitySwitcher;
import lxkj.com.yugong.http.BaseCallback;
import lxkj.com.yugong.http.Url;
import lxkj.com.yugong.ui.fragment.CachableFrg;
import lxkj.com.yugong.ui.fragment.project.ProjectDetailFra;
import lxkj.com.yugong.utils.ListUtil;
import lxkj.com.yugong.utils.StringUtil;

import okhttp3.Request;
import okhttp3.Response;

public class CyxmFra extends CachableFrg {


    @BindView(R.id.xRecyclerView)
    XRecyclerView xRecyclerView;
    @BindView(R.id.iv_kong)
    ImageView ivKong;

    CyxmAdapter adapter;

    /**
     * Read from the arguments in initView. It must be present, since the item click calls
     * auid.equals.
     */
    private String auid;

    private List<DataListBean> listBeans;
    /**
     * Pages are numbered from 1; totalPage is updated from each response that carries it.
     */
    private int page = 1;//页码
    private int totalPage = 1;//总页数

    @Override
    protected int rootLayout() {
        return R.layout.fra_renwu;
    }

    @Override
    protected void initView() {

        // getArguments() must be non-null here, or initView throws.
        auid = this.getArguments().getString("auid");
        listBeans = new ArrayList<>();
        adapter = new CyxmAdapter(getContext(),listBeans);
        xRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        xRecyclerView.setRefreshProgressStyle(22);//设置下拉刷新样式
        xRecyclerView.setLoadingMoreProgressStyle(4);//设置加载更多样式
        xRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);//显示上次刷新时间
        xRecyclerView.setAdapter(adapter);

        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh goes back to page 1 and clears the no-more flag, so load-more works
                // again after reaching the end.
                page = 1;
                getList();
                xRecyclerView.setNoMore(false);
            }

            @Override
            public void onLoadMore() {
                // Example: with totalPage 3, being on page 3 marks no more data; being on page 2
                // moves to page 3 and fetches it.
                if (page >= totalPage) {
                    xRecyclerView.setNoMore(true);

                } else {
                    page++;
                    getList();
                }
            }
        });
        adapter.setOnItemClickListener(new CyxmAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("entrepreneurshipid", listBeans.get(position).entrepreneurshipid);
                // The "tag" extra is added only when the list belongs to the signed-in user.
                if (auid.equals(userId)){
                    bundle.putString("tag","tag");
                }
                ActivitySwitcher.startFragment(getActivity(), ProjectDetailFra.class, bundle);

            }
        });
        // The first load goes through the list's refresh path rather than calling getList
        // directly.
        xRecyclerView.refresh();

        ivKong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                xRecyclerView.refresh();
                xRecyclerView.setVisibility(View.VISIBLE);
                ivKong.setVisibility(View.GONE);
            }
        });
    }


    private void getList() {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "getuserinfoEntrepreneurship");
        map.put("uid", userId);
        map.put("auid", auid);
        // Asks for 20 rows per page; nowPage is sent as a string.
        map.put("pageCount", 20);
        map.put("nowPage", page + "");
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new BaseCallback<ResultBean>() {

            @Override
            public void onFailure(Request request, Exception e) {
                // Undoes the load-more increment so the next load-more asks for the same page
                // again. Page 1 is never decremented.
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

                if (!StringUtil.isEmpty(bean.getTotalPage())) {
                    // If the response has no totalPage, the previous value is kept. A non-numeric
                    // value makes parseInt throw.
                    totalPage = Integer.parseInt(bean.getTotalPage());
                }
                // A first-page response replaces the list; later pages are appended below.
                if (page == 1) {
                    listBeans.clear();
                    adapter.notifyDataSetChanged();
                }
                // The empty state shows only on page 1. An empty later page leaves the rows
                // already loaded visible.
                if (page == 1 && ListUtil.isEmpty(bean.getDataList())) {
                    xRecyclerView.setVisibility(View.GONE);
                    ivKong.setVisibility(View.VISIBLE);
                } else {
                    xRecyclerView.setVisibility(View.VISIBLE);
                    ivKong.setVisibility(View.GONE);
                }
                if (bean.getDataList() != null){
                    listBeans.addAll(bean.getDataList());
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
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
