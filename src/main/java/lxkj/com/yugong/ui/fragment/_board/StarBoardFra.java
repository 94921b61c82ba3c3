/*
 * Shows a worker ranking in a pull-to-refresh list that loads from the server ten rows at a time,
 * with two buttons switching between the overall board and the monthly board. A refresh resets
 * page to 1, and getStarBoardData posts the current type and page. Its reply replaces starList on
 * page 1 and appends to it on later pages, and the totalPage it returns decides when load-more
 * stops. Switching boards changes currentType, restyles the buttons, empties the list and
 * refreshes, so each request reads the shared fields currentType and page at the moment it is
 * sent. Tapping a row opens the user home screen with that row's user id.
 */
package lxkj.com.yugong.ui.fragment._board;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lxkj.com.yugong.AppConsts;
import lxkj.com.yugong.R;
import lxkj.com.yugong.adapter.StarBoardItemAdapter;
import lxkj.com.yugong.bean.DataListBean;
import lxkj.com.yugong.bean.ResultBean;
import lxkj.com.yugong.biz.ActivitySwitcher;
import lxkj.com.yugong.http.SpotsCallBack;
import lxkj.com.yugong.http.Url;
import lxkj.com.yugong.ui.fragment.TitleFragment;
import lxkj.com.yugong.ui.fragment.user.UserHomeFra;
import lxkj.com.yugong.utils.ListUtil;
import lxkj.com.yugong.utils.StringUtil;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 工友星级榜
 * <p>
 * The ranking of workers, either overall or for this month (switched by two buttons), page by
 * page. Tapping a row opens that worker's home page.
 */
public class StarBoardFra extends TitleFragment {

    /**
     * Rows asked for per request, sent as pageCount.
     */
    private static final int LIST_PAGE_COUNT = 10;

    @BindView(R.id.bt_total)
    Button btTotal;
    @BindView(R.id.bt_month)
    Button btMonth;
    @BindView(R.id.xRV_starBoard)
    XRecyclerView xRVStarBoard;
    Unbinder unbinder;

    /**
     * AppConsts.TYPE_STAR_TOTAL or TYPE_STAR_MOUNTH, sent as "type".
     */
    private int currentType = AppConsts.TYPE_STAR_TOTAL;
    /**
     * The 1-based page last requested. onLoadMore raises it before fetching, and the error
     * callbacks lower it again.
     */
    private int page = 1;
    /**
     * Pages the server reports for the current board. It stays 1 until a reply carries a non-empty
     * totalPage.
     */
    private int totalPage = 1;
    /**
     * Rows shown, in server order across all pages loaded so far. Row clicks index into this list.
     */
    private List<DataListBean> starList = new ArrayList<>();
    private StarBoardItemAdapter starBoardItemAdapter;

    @Override
    public String getTitleName() {
        return "星级榜";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_star_board, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        // The adapter loads avatars through the activity, so it gets the activity as its context.
        starBoardItemAdapter = new StarBoardItemAdapter(getActivity(), R.layout.item_star_board, starList, new StarBoardItemAdapter.Callback() {
            @Override
            public void onMore(int position) {
                // The tapped row's user id goes to the user home screen as "auid".
                Bundle bundle = new Bundle();
                bundle.putString("auid", starList.get(position).getUserid());
                ActivitySwitcher.startFragment(getActivity(), UserHomeFra.class, bundle);
            }
        });
        xRVStarBoard.setRefreshProgressStyle(22);
        xRVStarBoard.setLoadingMoreProgressStyle(4);
        xRVStarBoard.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        // A grid with one span lays the rows out as a single column.
        xRVStarBoard.setLayoutManager(new GridLayoutManager(getContext(), 1));
        xRVStarBoard.setAdapter(starBoardItemAdapter);
        xRVStarBoard.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh always starts again from the first page. setNoMore(false) turns
                // load-more back on after an earlier last page turned it off.
                page = 1;
                getStarBoardData();
                xRVStarBoard.setNoMore(false);
            }

            @Override
            public void onLoadMore() {
                // No request is made past the last known page. With totalPage 3 and page 3, the
                // list just shows its end. At page 2, page becomes 3 and page 3 is fetched.
                if (page >= totalPage) {
                    xRVStarBoard.setNoMore(true);
                } else {
                    page++;
                    getStarBoardData();
                }
            }
        });
        // The buttons are styled for the starting board before the first load. refresh() runs
        // onRefresh, which fetches page 1.
        setState();
        xRVStarBoard.refresh();
    }

    @OnClick({R.id.bt_total, R.id.bt_month})
    public void onViewClicked(View view) {
        int type = view.getId() == R.id.bt_month ? AppConsts.TYPE_STAR_MOUNTH : AppConsts.TYPE_STAR_TOTAL;
        // Tapping the board already shown does nothing.
        if (type != currentType) {
            currentType = type;
            setState();
            // Old rows are cleared at once so the previous board does not stay on screen while the
            // new one loads. refresh() then starts again from page 1.
            starList.clear();
            starBoardItemAdapter.notifyDataSetChanged();
            xRVStarBoard.refresh();
        }
    }

    /**
     * The shown board's button is selected and bold, the other normal.
     */
    private void setState() {
        boolean total = currentType == AppConsts.TYPE_STAR_TOTAL;
        btTotal.setSelected(total);
        btTotal.setTypeface(Typeface.defaultFromStyle(total ? Typeface.BOLD : Typeface.NORMAL));
        btMonth.setSelected(!total);
        btMonth.setTypeface(Typeface.defaultFromStyle(total ? Typeface.NORMAL : Typeface.BOLD));
    }

    private void getStarBoardData() {
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "getstarboardlist");
        params.put("uid", userId);
        // These values are read when the request is built, so it carries whichever board and page
        // were current at that moment.
        params.put("type", String.valueOf(currentType));
        params.put("nowPage", String.valueOf(page));
        params.put("pageCount", String.valueOf(LIST_PAGE_COUNT));
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // The binding sets the views to null on unbind, so a reply that arrives after the
                // view is destroyed is dropped here.
                if (xRVStarBoard == null) {
                    return;
                }
                // Both spinners are stopped, because the reply may answer either a refresh or a
                // load-more.
                xRVStarBoard.refreshComplete();
                xRVStarBoard.loadMoreComplete();
                if (!StringUtil.isEmpty(resultBean.getTotalPage())) {
                    totalPage = Integer.parseInt(resultBean.getTotalPage());
                }
                // Page 1 replaces the rows; later pages are appended, so the ranks keep counting.
                if (page == 1) {
                    starList.clear();
                }
                if (!ListUtil.isEmpty(resultBean.getDataList())) {
                    starList.addAll(resultBean.getDataList());
                }
                starBoardItemAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // This undoes the page++ of a failed load-more, so the next load-more asks for the
                // same page again. A failed refresh stays on page 1.
                if (page > 1) {
                    page--;
                }
                if (xRVStarBoard == null) {
                    return;
                }
                xRVStarBoard.refreshComplete();
                xRVStarBoard.loadMoreComplete();
            }

            @Override
            public void onFailure(Request request, Exception e) {
                // After the superclass's own handling, this does the same page rollback and
                // spinner reset as onError.
                super.onFailure(request, e);
                if (page > 1) {
                    page--;
                }
                if (xRVStarBoard == null) {
                    return;
                }
                xRVStarBoard.refreshComplete();
                xRVStarBoard.loadMoreComplete();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views. Callbacks still in flight then see xRVStarBoard as null.
        unbinder.unbind();
    }
}
