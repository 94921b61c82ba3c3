/*
 * Paged list of the current user's evaluations from getEvaluateList, shown in an XRecyclerView
 * with pull-to-refresh and load-more. page and totalPage track paging. listBeans is shared with
 * the adapter: it is replaced on page 1 and appended to on later pages. Tapping an entry opens
 * OrderDetailFra with its orderid. No page size is sent, and an empty first page only hides the
 * list.
 */
package lxkj.com.yugong.ui.fragment.user;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lxkj.com.yugong.R;
import lxkj.com.yugong.adapter.EvaluatListAdapter;
import lxkj.com.yugong.bean.DataListBean;
import lxkj.com.yugong.bean.ResultBean;
import lxkj.com.yugong.biz.ActivitySwitcher;
import lxkj.com.yugong.http.SpotsCallBack;
import lxkj.com.yugong.http.Url;
import lxkj.com.yugong.ui.fragment.TitleFragment;
import lxkj.com.yugong.ui.fragment.order.OrderDetailFra;
import lxkj.com.yugong.utils.ListUtil;
import lxkj.com.yugong.utils.StringUtil;

import okhttp3.Response;

public class EvaluateListFra extends TitleFragment {
    @BindView(R.id.xRecyclerView)
    XRecyclerView xRecyclerView;
    Unbinder unbinder;


    List<DataListBean> listBeans;
    EvaluatListAdapter adapter;
    private int page = 1;//页码
    private int totalPage = 1;//总页数

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_xrecyclerview, container, false);
        // Binding must come before initView, which uses xRecyclerView. The Unbinder is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {

        listBeans = new ArrayList<>();
        adapter = new EvaluatListAdapter(getContext(),listBeans);
        xRecyclerView.setRefreshProgressStyle(22);//设置下拉刷新样式
        xRecyclerView.setLoadingMoreProgressStyle(4);//设置加载更多样式
        xRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);//显示上次刷新时间
        xRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh goes back to page 1 and clears the no-more flag.
                page = 1;
                getEvaluateList();
                xRecyclerView.setNoMore(false);
            }

            @Override
            public void onLoadMore() {
                // Example: with totalPage 2, being on page 2 marks no more data; being on page 1
                // moves to page 2 and fetches it.
                if (page >= totalPage) {
                    xRecyclerView.setNoMore(true);
                } else {
                    page++;
                    getEvaluateList();

                }
            }
        });
        xRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new EvaluatListAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("orderId", listBeans.get(position).orderid);
                ActivitySwitcher.startFragment(getActivity(), OrderDetailFra.class, bundle);
            }
        });
        // The first load goes through the refresh path rather than calling getEvaluateList
        // directly.
        xRecyclerView.refresh();
    }

    private void getEvaluateList() {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "getEvaluateList");
        map.put("uid",  userId);
        // Only uid and nowPage are sent, so the page size is left to the server.
        map.put("nowPage", page + "");
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean bean) {
                // A response can arrive after onDestroyView has unbound the views. Returning here
                // avoids using the cleared field.
                if (xRecyclerView == null) {
                    return;
                }
                if (!StringUtil.isEmpty(bean.getTotalPage())) {
                    // The previous totalPage is kept when the response has none; a non-numeric
                    // value makes parseInt throw.
                    totalPage = Integer.parseInt(bean.getTotalPage());
                }
                xRecyclerView.refreshComplete();
                xRecyclerView.loadMoreComplete();
                if (page == 1) {
                    listBeans.clear();
                    adapter.notifyDataSetChanged();
                }
                if (bean.getDataList() != null) {
                    listBeans.addAll(bean.getDataList());
                }
                adapter.notifyDataSetChanged();
                // Only an empty first page hides the list; nothing else is shown in its place
                // here.
                if (page == 1 && ListUtil.isEmpty(bean.getDataList())) {
                    xRecyclerView.setVisibility(View.GONE);
                } else {
                    xRecyclerView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // The page is rolled back before the view check, so the counter stays right even
                // after the view is gone.
                if (page > 1) {
                    page--;
                }
                if (xRecyclerView == null) {
                    return;
                }
                xRecyclerView.refreshComplete();
                xRecyclerView.loadMoreComplete();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "评价列表";
    }
}
