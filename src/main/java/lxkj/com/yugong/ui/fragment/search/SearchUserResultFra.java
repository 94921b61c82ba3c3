/*
 * Shows a paged list of users who match a search query and opens a user's home screen when a row
 * is tapped. The first query comes from the "content" argument, and later queries come from the
 * search icon or the keyboard's search action, each of which stores the trimmed text and calls
 * xRecyclerView.refresh(). Refresh resets page to 1 before getList, and load-more increments page
 * while it is below totalPage. The getList callback clears listBeans on page 1, appends each
 * non-empty result, and updates totalPage. No event subscription is made here, so results change
 * only through the user's own actions.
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
import lxkj.com.yugong.ui.fragment.user.UserHomeFra;
import lxkj.com.yugong.ui.fragment.user.adpter.UserAdapter;
import lxkj.com.yugong.utils.ListUtil;
import lxkj.com.yugong.utils.StringUtil;
import lxkj.com.yugong.utils.ToastUtil;

import okhttp3.Response;

/**
 * 用户搜索结果
 */
public class SearchUserResultFra extends TitleFragment implements View.OnClickListener {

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
    Unbinder unbinder;

    /**
     * page is the 1-based page that was last requested, and totalPage is the page count from the
     * latest successful response. Load-more is allowed only while page < totalPage.
     */
    private int page = 1;
    private int totalPage = 1;

    /**
     * This list is shared with the adapter and changed in place. A new list would not reach the
     * adapter.
     */
    private List<DataListBean> listBeans;
    UserAdapter adapter;
    /**
     * The query sent as "content". It is replaced only by a non-empty trimmed search.
     */
    private String content;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_search_result, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        act.hindNaviBar();
        // Runs after binding, because initView dereferences the bound views.
        initView();
        return rootView;
    }

    private void initView() {
        ivBack.setOnClickListener(this);
        ivSearch.setOnClickListener(this);
        ivDelete.setOnClickListener(this);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                //搜索
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    // Whitespace-only input counts as empty: it gives a toast and leaves the
                    // previous query and results in place.
                    if (!StringUtil.isEmpty(etSearch.getText().toString().trim())) {
                        content = etSearch.getText().toString().trim();
                        xRecyclerView.refresh();
                    } else {
                        ToastUtil.show("搜索內容不能為空");
                    }
                    return true;
                }
                return false;
            }
        });

        // If the "content" key is absent, getString returns null and that null is used as the
        // query.
        content = getArguments().getString("content");
        etSearch.setText(content);

        listBeans = new ArrayList<>();
        adapter = new UserAdapter(getContext(), listBeans);

        xRecyclerView.setRefreshProgressStyle(22);
        xRecyclerView.setLoadingMoreProgressStyle(4);
        xRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        xRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getContext()));
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // The reset must come before getList, because the callback's page == 1 check
                // decides whether old rows are cleared.
                page = 1;
                getList();
                xRecyclerView.setNoMore(false);
            }

            @Override
            public void onLoadMore() {
                // Example: after a first response with totalPage 2, one load-more requests page 2,
                // and the next only sets no-more.
                if (page >= totalPage) {
                    xRecyclerView.setNoMore(true);
                    return;
                }
                page++;
                getList();
            }
        });
        xRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new UserAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                //用户主页
                Bundle bundle = new Bundle();
                // The tapped row's userid is passed under "auid". position indexes listBeans
                // directly.
                bundle.putString("auid", listBeans.get(position).userid);
                ActivitySwitcher.startFragment(act, UserHomeFra.class, bundle);
            }
        });

        // Triggers onRefresh for the initial load.
        xRecyclerView.refresh();
    }

    @Override
    public String getTitleName() {
        return "";
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                act.finishSelf();
                break;
            case R.id.ivSearch:
                if (!StringUtil.isEmpty(etSearch.getText().toString().trim())) {
                    content = etSearch.getText().toString().trim();
                    xRecyclerView.refresh();
                } else {
                    ToastUtil.show("搜索內容不能為空");
                }
                break;
            case R.id.ivDelete:
                // The query and list stay unchanged until a new search.
                etSearch.setText("");
                break;
        }
    }

    /**
     * Sends the search for the current page and query. The callback reads page when the response
     * arrives, not when the request was made.
     */
    private void getList() {
        Map<String, String> map = new HashMap<>();
        map.put("cmd", "homepagesearchuser");
        map.put("city", "郑州市");
        map.put("uid", userId);
        map.put("content", content);
        map.put("nowPage", page + "");
        // The page size is fixed at 20 rows.
        map.put("pageCount", "20");

        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // The views are null after onDestroyView has unbound them, so a late response is
                // ignored entirely.
                if (xRecyclerView == null) {
                    return;
                }
                xRecyclerView.refreshComplete();
                xRecyclerView.loadMoreComplete();
                // Page 1 replaces the shown rows; later pages are appended.
                if (page == 1) {
                    listBeans.clear();
                    adapter.notifyDataSetChanged();
                }
                // A missing totalPage leaves the previous count in effect.
                if (!StringUtil.isEmpty(resultBean.getTotalPage())) {
                    totalPage = Integer.parseInt(resultBean.getTotalPage());
                }
                if (!ListUtil.isEmpty(resultBean.getDataList())) {
                    listBeans.addAll(resultBean.getDataList());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // Errors still stop both indicators. The list is not changed here; a failed
                // load-more steps the page back so it is requested again.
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
        // Unbinding nulls the view fields, which the getList callbacks check before use.
        unbinder.unbind();
    }

}
