/*
 * Loads the user's earlier targets from the server, one page at a time, into a pull-to-refresh
 * list. Pulling down resets page to 1 and reloads. Scrolling to the end either marks the list as
 * finished, when page has reached totalPage, or advances page and loads the next one. page,
 * totalPage and historyList are shared between these listeners and the request callbacks, and a
 * failed load of a later page steps page back so that the same page is requested again next time.
 */
package lxkj.com.yugong.ui.fragment._target;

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
import lxkj.com.yugong.adapter.MyWalletItemAdapter;
import lxkj.com.yugong.bean.DataListBean;
import lxkj.com.yugong.bean.ResultBean;
import lxkj.com.yugong.http.SpotsCallBack;
import lxkj.com.yugong.http.Url;
import lxkj.com.yugong.ui.fragment.TitleFragment;
import lxkj.com.yugong.utils.ListUtil;
import lxkj.com.yugong.utils.StringUtil;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 历史目标
 * <p>
 * The user's earlier targets, page by page, with pull-to-refresh and load-more: each row shows the
 * target's note, its period and its amount.
 */
public class TargetHistoryFra extends TitleFragment {

    /**
     * Sent to the server as pageCount, the number of rows per page.
     */
    private static final int LIST_PAGE_COUNT = 10;

    @BindView(R.id.xRV_content)
    XRecyclerView xRVContent;
    Unbinder unbinder;

    /**
     * page is the last page requested, counted from 1; totalPage comes from the last answer.
     */
    private int page = 1;
    private int totalPage = 1;
    private List<DataListBean> historyList = new ArrayList<>();
    private MyWalletItemAdapter historyAdapter;

    @Override
    public String getTitleName() {
        return "历史目标";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_target_history, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        // historyList is handed to the adapter once and afterwards only changed in place, each
        // change followed by notifyDataSetChanged.
        historyAdapter = new MyWalletItemAdapter(getContext(), R.layout.item_my_wallet, historyList, new MyWalletItemAdapter.Callback() {
            @Override
            public void onMore(int position) {

            }
        });
        xRVContent.setRefreshProgressStyle(22);
        xRVContent.setLoadingMoreProgressStyle(4);
        xRVContent.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        // A grid with one column lays the rows out as a single vertical list.
        xRVContent.setLayoutManager(new GridLayoutManager(getContext(), 1));
        xRVContent.setAdapter(historyAdapter);
        xRVContent.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getHistoryData();
                // Resets the finished flag so load-more works again after a refresh.
                xRVContent.setNoMore(false);
            }

            @Override
            public void onLoadMore() {
                // Example: with totalPage 3, a load-more after page 3 only shows the no-more
                // footer and sends no request.
                if (page >= totalPage) {
                    xRVContent.setNoMore(true);
                } else {
                    page++;
                    getHistoryData();
                }
            }
        });
        // Runs onRefresh, which loads page 1.
        xRVContent.refresh();
    }

    private void getHistoryData() {
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "gethistorytargets");
        params.put("uid", userId);
        // Page numbers go out as strings, e.g. the third load-more after a refresh sends nowPage
        // "4".
        params.put("nowPage", String.valueOf(page));
        params.put("pageCount", String.valueOf(LIST_PAGE_COUNT));
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // The answer may arrive after onDestroyView has unbound the views, which nulls
                // xRVContent; the data is then dropped.
                if (xRVContent == null) {
                    return;
                }
                // Both completions are called because the same request serves both refresh and
                // load-more.
                xRVContent.refreshComplete();
                xRVContent.loadMoreComplete();
                if (!StringUtil.isEmpty(resultBean.getTotalPage())) {
                    // totalPage is kept from the previous answer when this one leaves it empty.
                    totalPage = Integer.parseInt(resultBean.getTotalPage());
                }
                // Page 1 replaces the rows; later pages are appended.
                if (page == 1) {
                    historyList.clear();
                }
                if (!ListUtil.isEmpty(resultBean.getDataList())) {
                    historyList.addAll(resultBean.getDataList());
                }
                historyAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // Undoes the increment from onLoadMore so the failed page is requested again; page
                // 1 is never lowered.
                if (page > 1) {
                    page--;
                }
                if (xRVContent == null) {
                    return;
                }
                xRVContent.refreshComplete();
                xRVContent.loadMoreComplete();
            }

            @Override
            public void onFailure(Request request, Exception e) {
                super.onFailure(request, e);
                // Same rollback as in onError, run after the superclass's own handling.
                if (page > 1) {
                    page--;
                }
                if (xRVContent == null) {
                    return;
                }
                xRVContent.refreshComplete();
                xRVContent.loadMoreComplete();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife binding, after which a late answer finds xRVContent null.
        unbinder.unbind();
    }
}
