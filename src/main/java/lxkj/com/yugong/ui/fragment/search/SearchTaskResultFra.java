/*
 * Shows a paged list of tasks that match a search query, lets the user run a new query, and opens
 * a task's detail screen when a row is tapped. The first query comes from the "content" argument.
 * Both the search button and the keyboard's search action store the trimmed text in content and
 * call xRecyclerView.refresh(). The refresh listener resets page to 1 and calls getList, and the
 * load-more listener moves page forward until it reaches totalPage. The getList callback rebuilds
 * or extends listBeans, which the adapter shares. An EVT_XIAJIA event also forces a refresh; it is
 * registered in initView and unregistered in onDestroyView.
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
import lxkj.com.yugong.adapter.TaskListAdapter;
import lxkj.com.yugong.bean.DataListBean;
import lxkj.com.yugong.bean.ResultBean;
import lxkj.com.yugong.biz.ActivitySwitcher;
import lxkj.com.yugong.biz.EventCenter;
import lxkj.com.yugong.http.SpotsCallBack;
import lxkj.com.yugong.http.Url;
import lxkj.com.yugong.manager.WrapContentLinearLayoutManager;
import lxkj.com.yugong.ui.fragment.TitleFragment;
import lxkj.com.yugong.ui.fragment.task.TaskDetailFra;
import lxkj.com.yugong.utils.ListUtil;
import lxkj.com.yugong.utils.StringUtil;
import lxkj.com.yugong.utils.ToastUtil;

import okhttp3.Response;

/**
 * 任务搜索结果
 */
public class SearchTaskResultFra extends TitleFragment implements View.OnClickListener {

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
     * page is the 1-based page that was last requested, and totalPage comes from the last
     * successful response. Example: with totalPage 3, load-more requests pages 2 and 3, and the
     * next pull finds page >= totalPage and only marks the list as having no more pages.
     */
    private int page = 1;
    private int totalPage = 1;

    /**
     * This is the same list instance that is handed to the adapter, so it is changed in place and
     * then notifyDataSetChanged is called. Replacing it with a new list would leave the adapter
     * showing the old one.
     */
    private List<DataListBean> listBeans;
    TaskListAdapter adapter;
    /**
     * content is the query sent under the "content" key. After the initial argument, only a
     * non-empty trimmed search overwrites it.
     */
    private String content;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_search_result, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        act.hindNaviBar();
        // initView must run after ButterKnife.bind, because it uses the bound view fields straight
        // away.
        initView();
        return rootView;
    }

    private void initView() {
        // Must stay paired with the unregistration in onDestroyView, because onEvent touches
        // xRecyclerView.
        eventCenter.registEvent(this, EventCenter.EventType.EVT_XIAJIA);
        ivBack.setOnClickListener(this);
        ivSearch.setOnClickListener(this);
        ivDelete.setOnClickListener(this);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                //搜索
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    // Blank or whitespace-only input shows a toast and keeps the previous query.
                    // The action is consumed (returns true) in both branches.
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

        // Bundle.getString returns null when the key is absent, and that null then becomes the
        // query until the user searches.
        content = getArguments().getString("content");
        etSearch.setText(content);

        listBeans = new ArrayList<>();
        adapter = new TaskListAdapter(getContext(), listBeans);

        xRecyclerView.setRefreshProgressStyle(22);
        xRecyclerView.setLoadingMoreProgressStyle(4);
        xRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        xRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getContext()));
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // page is reset before getList so that the success callback sees page == 1 and
                // clears the old rows. setNoMore(false) re-enables load-more after an earlier
                // end-of-list.
                page = 1;
                getList();
                xRecyclerView.setNoMore(false);
            }

            @Override
            public void onLoadMore() {
                // No request is made past the last known page. totalPage starts at 1, so load-more
                // does nothing until a response reports more pages.
                if (page >= totalPage) {
                    xRecyclerView.setNoMore(true);
                    return;
                }
                page++;
                getList();
            }
        });
        xRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new TaskListAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                //任务详情
                Bundle bundle = new Bundle();
                // position is used directly as an index into listBeans, so it relies on the
                // adapter's positions matching that list.
                bundle.putString("tasksid", listBeans.get(position).tasksid);
                bundle.putString("uid", listBeans.get(position).userid);
                ActivitySwitcher.startFragment(act, TaskDetailFra.class, bundle);
            }
        });

        // Starts the first load by way of onRefresh, which shows the refresh header instead of
        // calling getList silently.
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
                // Only empties the box. content and the shown results stay until the next search.
                etSearch.setText("");
                break;
        }
    }

    /**
     * Builds the request for the current page and query, then sends it. Whether rows are replaced
     * or appended depends on page at the moment the response arrives.
     */
    private void getList() {
        Map<String, String> map = new HashMap<>();
        map.put("cmd", "homepagesearchtasks");
        map.put("city", "郑州市");
        map.put("uid", userId);
        map.put("content", content);
        map.put("nowPage", page + "");
        // The page size is fixed at 20. nowPage is sent as the decimal string of page.
        map.put("pageCount", "20");

        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // If the response arrives after onDestroyView, unbind has already set the view
                // fields to null, so the callback returns without touching views or the list.
                if (xRecyclerView == null) {
                    return;
                }
                xRecyclerView.refreshComplete();
                xRecyclerView.loadMoreComplete();
                // A response for page 1 replaces the rows; any later page appends to them.
                if (page == 1) {
                    listBeans.clear();
                    adapter.notifyDataSetChanged();
                }
                // If the response has no totalPage, the previous value is kept.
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
                // Example: load-more to page 3 fails, page drops back to 2, and the next load-more
                // requests page 3 again. A failed page 1 stays at 1.
                if (page > 1) {
                    page--;
                }
                if (xRecyclerView == null) {
                    return;
                }
                // On failure the indicators still stop and the page counter steps back. The list is
                // not touched here.
                xRecyclerView.refreshComplete();
                xRecyclerView.loadMoreComplete();
            }
        });
    }

    @Override
    public void onEvent(EventCenter.HcbEvent event) {
        switch (event.type) {
            case EVT_XIAJIA:
                // The event reloads from page 1 through the same refresh path as a manual search.
                xRecyclerView.refresh();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the view fields to null, which the network callbacks check.
        unbinder.unbind();
        eventCenter.unregistEvent(this, EventCenter.EventType.EVT_XIAJIA);
    }
}
