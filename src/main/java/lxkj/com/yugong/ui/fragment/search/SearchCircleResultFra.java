/*
 * Shows paged circle search results for a query and lets the user search again from the same
 * screen. The query arrives in the arguments under "content". A search from the keyboard or the
 * search icon stores the trimmed text in `content` and calls `xRecyclerView.refresh()`. That fires
 * `onRefresh`, which resets `page` and calls `getList`. Load-more raises `page` until it reaches
 * the `totalPage` from the last response. The network callback rebuilds or extends `listBeans`,
 * which the adapter displays. Tapping a row opens the circle detail screen with that row's
 * `circlesid`.
 */
package lxkj.com.yugong.ui.fragment.search;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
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
import lxkj.com.yugong.manager.WrapContentLinearLayoutManager;
import lxkj.com.yugong.ui.fragment.TitleFragment;
import lxkj.com.yugong.ui.fragment.circle.CircleDetailFra;
import lxkj.com.yugong.ui.fragment.circle.adapter.CircleAdapter;
import lxkj.com.yugong.utils.ListUtil;
import lxkj.com.yugong.utils.StringUtil;
import lxkj.com.yugong.utils.ToastUtil;

import okhttp3.Response;

public class SearchCircleResultFra extends TitleFragment implements View.OnClickListener{

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.ivDelete)
    ImageView ivDelete;
    @BindView(R.id.ivSearch)
    ImageView ivSearch;
    @BindView(R.id.xRecyclerView)
    XRecyclerView xRecyclerView;

    /**
     * Returned by `ButterKnife.bind` in `onCreateView` and released in `onDestroyView`, which
     * nulls the bound views.
     */
    Unbinder unbinder;
    CircleAdapter adapter;
    /**
     * Passed to the adapter at construction; every change below is followed by
     * `notifyDataSetChanged` so the list on screen matches it.
     */
    private List<DataListBean> listBeans;

    /**
     * Query sent to the server; it is replaced only when a non-blank trimmed text is submitted, so
     * a rejected empty search keeps the previous results and query.
     */
    private String content;
    /**
     * One-based page number read by `getList` at call time: reset to 1 on refresh, incremented on
     * load-more, and stepped back by one when a request fails.
     */
    private int page=1;
    /**
     * Starts at 1, so a load-more before any response has `page >= totalPage` and just shows the
     * no-more footer.
     */
    private int totalPage =1;



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_search_result, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        act.hindNaviBar();

        initView();
        return rootView;
    }

    private void initView(){
        ivBack.setOnClickListener(this);
        ivSearch.setOnClickListener(this);
        ivDelete.setOnClickListener(this);

        // Handles only the keyboard's search action; it returns true (consumed) even when the text
        // is blank and only a toast is shown.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if(!StringUtil.isEmpty(etSearch.getText().toString().trim())){
                        content = etSearch.getText().toString().trim();
                        // A new query is fetched through `refresh()` rather than `getList`
                        // directly, so `onRefresh` resets `page` to 1 first.
                        xRecyclerView.refresh();
                    }else{
                        ToastUtil.show("搜索內容不能為空");
                    }
                    return true;
                }
                return false;
            }
        });

        // Requires arguments containing "content"; `SearchFra.toSearch` supplies them.
        content = getArguments().getString("content");
        etSearch.setText(content);

        listBeans = new ArrayList<>();
        adapter = new CircleAdapter(getContext(),listBeans);

        xRecyclerView.setRefreshProgressStyle(22);
        xRecyclerView.setLoadingMoreProgressStyle(4);
        xRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);

        xRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getContext()));
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // `page` must be reset before `getList`, because `getList` reads it when building
                // the request, and page 1 makes the callback clear the old rows.
                page = 1;
                getList();
                // Re-enables load-more after an earlier `setNoMore(true)` from the previous query.
                xRecyclerView.setNoMore(false);
            }
            @Override
            public void onLoadMore() {
                // Example with `totalPage` 3: successive load-mores request pages 2 and 3; the
                // next one sends no request and sets no-more.
                if (page >= totalPage) {
                    xRecyclerView.setNoMore(true);
                } else {
                    page ++;
                    getList();
                }
            }
        });
        xRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new CircleAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int i) {
                Bundle bundle = new Bundle();
                // Position `i` indexes `listBeans` directly, so the rows shown must stay in step
                // with this list.
                bundle.putString("circlesid",listBeans.get(i).circlesid);
                ActivitySwitcher.startFragment(act, CircleDetailFra.class,bundle);
            }
        });

        // Initial load for the query taken from the arguments.
        xRecyclerView.refresh();
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ivBack:
                act.finishSelf();
                break;
            case R.id.ivDelete:
                // Clears only the input field; the shown results stay until the next search.
                etSearch.setText("");
                break;
            case R.id.ivSearch:
                if(!StringUtil.isEmpty(etSearch.getText().toString().trim())){
                    content = etSearch.getText().toString().trim();
                    xRecyclerView.refresh();
                }else{
                    ToastUtil.show("搜索內容不能為空");
                }
                break;
        }
    }

    /**
     * Posts one page request with the current `content` and `page`, at 20 rows per page, with the
     * paging values sent as strings.
     */
    private void getList(){
        Map<String,Object> params = new HashMap<>();
        params.put("cmd", "homepagesearchcircles");
        // City is a fixed value, not taken from the user.
        params.put("city", "郑州市");
        params.put("uid", userId);
        params.put("content", content);
        params.put("nowPage", page+"");
        params.put("pageCount", "20");
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(getContext()) {

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // The response can arrive after `onDestroyView` has unbound and nulled the views,
                // so nothing is touched then.
                if (xRecyclerView == null) {
                    return;
                }
                // Both spinners are stopped because the request may have come from either refresh
                // or load-more.
                xRecyclerView.refreshComplete();
                xRecyclerView.loadMoreComplete();
                // Page 1 replaces the rows; later pages append to them.
                if(page == 1){
                    listBeans.clear();
                    adapter.notifyDataSetChanged();
                }
                // `totalPage` keeps its previous value when the response omits it.
                if(!StringUtil.isEmpty(resultBean.getTotalPage())){
                    totalPage = Integer.parseInt(resultBean.getTotalPage());
                }
                // An empty page leaves the list unchanged.
                if(!ListUtil.isEmpty(resultBean.getDataList())){
                    listBeans.addAll(resultBean.getDataList());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // Rolling back `page` lets the next load-more retry the same page; page 1 is never
                // lowered. This runs before the view check, so paging state stays consistent even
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
        return "";
    }
}
