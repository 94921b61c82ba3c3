/*
 * Shows paged space search results for a query passed in the fragment arguments under "content",
 * and lets the user edit and resubmit it. initView wires the search box, the buttons and the
 * XRecyclerView. Each refresh resets page to 1 and calls getList, and each load-more advances page
 * until it reaches totalPage. getList posts the query and page to the server, and its callback
 * either replaces listBeans (page 1) or appends to it, then updates totalPage. An EVT_XIAJIA event
 * re-runs the current search from page one.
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
import lxkj.com.yugong.biz.EventCenter;
import lxkj.com.yugong.http.SpotsCallBack;
import lxkj.com.yugong.http.Url;
import lxkj.com.yugong.manager.WrapContentLinearLayoutManager;
import lxkj.com.yugong.ui.fragment.TitleFragment;
import lxkj.com.yugong.ui.fragment.space.SpaceDetailFra;
import lxkj.com.yugong.ui.fragment.space.adapter.SpaceAdapter;
import lxkj.com.yugong.utils.ListUtil;
import lxkj.com.yugong.utils.StringUtil;
import lxkj.com.yugong.utils.ToastUtil;

import okhttp3.Response;

/**
 * Describe:搜索结果界面
 */
public class SearchSpaceResultFra extends TitleFragment implements View.OnClickListener {

    /**
     * Returned by ButterKnife.bind in onCreateView; unbinding it in onDestroyView nulls the bound
     * view fields below.
     */
    Unbinder unbinder;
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
     * Current query, seeded from the arguments and replaced only by a non-blank trimmed entry, so
     * getList sends the last accepted search.
     */
    private String content;

    /**
     * Shared by reference with the adapter: getList changes it in place and then notifies the
     * adapter, and item clicks index into it by position.
     */
    private List<DataListBean> listBeans;
    SpaceAdapter adapter;

    /**
     * 1-based page most recently requested; totalPage starts at 1, so load-more stops before the
     * first response reports a real count.
     */
    private int page = 1;
    private int totalPage = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_search_result, container, false);
        // Binding has to happen before initView, which dereferences every bound view.
        unbinder = ButterKnife.bind(this, rootView);
        act.hindNaviBar();
        initView();
        return rootView;
    }

    private void initView() {
        // Paired with the unregistration in onDestroyView.
        eventCenter.registEvent(this, EventCenter.EventType.EVT_XIAJIA);

        ivBack.setOnClickListener(this);
        ivSearch.setOnClickListener(this);
        ivDelete.setOnClickListener(this);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard search action is consumed; other actions return false so the
                // EditText handles them normally. A blank entry keeps the previous content and
                // shows a toast instead of searching.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!StringUtil.isEmpty(etSearch.getText().toString().trim())) {
                        content = etSearch.getText().toString().trim();
                        // refresh drives the onRefresh listener below, which restarts at page 1
                        // with the new content.
                        xRecyclerView.refresh();
                    } else {
                        ToastUtil.show("搜索內容不能為空");
                    }
                    return true;
                }
                return false;
            }
        });

        // getArguments is dereferenced directly, so the fragment must be started with a Bundle;
        // its "content" seeds both the box and the first request.
        content = getArguments().getString("content");
        etSearch.setText(content);

        listBeans = new ArrayList<>();
        adapter = new SpaceAdapter(getContext(), listBeans);

        xRecyclerView.setRefreshProgressStyle(22);
        xRecyclerView.setLoadingMoreProgressStyle(4);
        xRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        xRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getContext()));
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Setting page to 1 before getList makes its callback clear the old results;
                // setNoMore(false) re-enables load-more after an earlier search reached its end.
                page = 1;
                getList();
                xRecyclerView.setNoMore(false);
            }

            @Override
            public void onLoadMore() {
                // Example: with totalPage 3, load-more requests pages 2 and 3, and the next
                // attempt at page 3 only marks the list as having no more.
                if (page >= totalPage) {
                    xRecyclerView.setNoMore(true);
                } else {
                    ++page;
                    getList();
                }
            }
        });
        xRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new SpaceAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                Bundle bundle = new Bundle();
                // Passes the clicked result's spacesid, and its userid as "uid", to the detail
                // screen.
                bundle.putString("spacesid", listBeans.get(position).spacesid);
                bundle.putString("uid", listBeans.get(position).userid);
                ActivitySwitcher.startFragment(act, SpaceDetailFra.class, bundle);
            }
        });

        // First load, using the query from the arguments.
        xRecyclerView.refresh();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                act.finishSelf();
                break;
            case R.id.ivDelete:
                // Clearing the box leaves content and the shown results unchanged; a new search
                // still needs the search icon or the keyboard action.
                etSearch.setText("");
                break;
            case R.id.ivSearch:
                if (!StringUtil.isEmpty(etSearch.getText().toString().trim())) {
                    content = etSearch.getText().toString().trim();
                    xRecyclerView.refresh();
                } else {
                    ToastUtil.show("搜索內容不能為空");
                }
                break;
        }
    }

    /**
     * Posts one page request with content, page and a fixed page size of 20; the callback
     * reconciles listBeans with the page that was asked for.
     */
    private void getList() {
        final Map<String, String> map = new HashMap<>();
        map.put("cmd", "homepagesearchspaces");
        map.put("city", "郑州市");
        map.put("uid", userId);
        map.put("content", content);
        map.put("nowPage", "" + page);
        map.put("pageCount", "20");
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean bean) {
                // The response can arrive after onDestroyView has unbound the views, which leaves
                // this field null; returning skips all view updates.
                if (xRecyclerView == null) {
                    return;
                }
                // Both completions are signalled because either a refresh or a load-more may have
                // started this request.
                xRecyclerView.refreshComplete();
                xRecyclerView.loadMoreComplete();
                // Page 1 means a fresh search, so old results are dropped even when the new
                // response carries no items.
                if (page == 1) {
                    listBeans.clear();
                    adapter.notifyDataSetChanged();
                }

                // totalPage keeps its previous value when the response omits it.
                if (!StringUtil.isEmpty(bean.getTotalPage())) {
                    totalPage = Integer.parseInt(bean.getTotalPage());
                }

                if (!ListUtil.isEmpty(bean.getDataList())) {
                    listBeans.addAll(bean.getDataList());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                if (xRecyclerView == null) {
                    return;
                }
                xRecyclerView.refreshComplete();
                xRecyclerView.loadMoreComplete();
                // Undoes the increment from onLoadMore so the next load-more retries the same
                // page; for example, a failed page 3 sets page back to 2, and the next load-more
                // asks for 3 again.
                if (page > 1) {
                    page--;
                }
            }
        });
    }


    @Override
    public String getTitleName() {
        return "";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the views, which the network callbacks check before touching them.
        unbinder.unbind();
        eventCenter.unregistEvent(this, EventCenter.EventType.EVT_XIAJIA);
    }

    @Override
    public void onEvent(EventCenter.HcbEvent event) {
        switch (event.type) {
            case EVT_XIAJIA:
                // Re-runs the current search from page 1 when EVT_XIAJIA is posted.
                xRecyclerView.refresh();
                break;
        }
    }
}
