/*
 * Shows a searchable, paged two-column list of materials from the server, and hands the tapped
 * material back to the calling activity as its result. initView wires refresh, load-more, the
 * search button, the keyboard search action, the clear icon and the back button, then loads the
 * first page. Every load goes through getMaterialsList, which reads the search box at request time
 * and sends the current page. On success, page 1 replaces the list and later pages are appended,
 * and totalPage is updated; on error the page counter steps back. The page and totalPage fields
 * are shared between the list listeners and the response handler.
 */
package lxkj.com.yugong.ui.fragment.material;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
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
import lxkj.com.yugong.adapter.MeterialListAdapter;
import lxkj.com.yugong.bean.DataListBean;
import lxkj.com.yugong.bean.MaterialsListBean;
import lxkj.com.yugong.bean.ResultBean;
import lxkj.com.yugong.http.SpotsCallBack;
import lxkj.com.yugong.http.Url;
import lxkj.com.yugong.ui.fragment.TitleFragment;
import lxkj.com.yugong.utils.KeyboardUtil;
import lxkj.com.yugong.utils.ListUtil;
import lxkj.com.yugong.utils.StringUtil;
import lxkj.com.yugong.utils.ToastUtil;

import okhttp3.Response;

/**
 * 材料库
 */
public class MaterialLibraryFra extends TitleFragment {

    /**
     * Kept so onDestroyView can release the view fields bound in onCreateView.
     */
    Unbinder unbinder;
    MeterialListAdapter adapter;
    /**
     * The list given to the adapter when it is built; it is cleared and filled in place, never
     * replaced, and each change is followed by notifyDataSetChanged.
     */
    List<DataListBean> listBeans;
    /**
     * One-based page number sent as nowPage; set to 1 by refresh and search, raised by load-more,
     * and lowered again when a later page fails.
     */
    private int page = 1;
    /**
     * Page count from the last successful response; starting at 1 means a load-more before any
     * response only shows the no-more footer.
     */
    private int totalPage = 1;
    @BindView(R.id.tvBack)
    TextView tvBack;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.ivDelete)
    ImageView ivDelete;
    @BindView(R.id.tvSearch)
    TextView tvSearch;
    @BindView(R.id.xRecyclerView)
    XRecyclerView xRecyclerView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_metarial, container, false);
        // Binding must happen before initView, which uses every bound view.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        act.hindNaviBar();
        listBeans = new ArrayList<>();
        adapter = new MeterialListAdapter(getContext(), listBeans);
        // Two columns, scrolling vertically.
        StaggeredGridLayoutManager linearlayout = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager
                .VERTICAL);
        linearlayout.setAutoMeasureEnabled(true);
        xRecyclerView.setRefreshProgressStyle(22);
        xRecyclerView.setLoadingMoreProgressStyle(4);
        xRecyclerView.getDefaultRefreshHeaderView();
        xRecyclerView.setLayoutManager(linearlayout);
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 makes the success handler clear the list before adding;
                // setNoMore(false) re-enables load-more after an earlier end of list.
                page = 1;
                getMaterialsList();
                xRecyclerView.setNoMore(false);
            }

            @Override
            public void onLoadMore() {
                // With totalPage 3, page 3 only shows the no-more footer, while page 2 moves to
                // page 3 and fetches it.
                if (page >= totalPage) {
                    xRecyclerView.setNoMore(true);
                } else {
                    page++;
                    getMaterialsList();
                }
            }
        });
        xRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MeterialListAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                // The picked material always starts with a quantity of "1"; its name, id, price
                // and SKU name are copied from the tapped row.
                MaterialsListBean bean = new MaterialsListBean();
                bean.setNumber("1");
                bean.setName(listBeans.get(position).getTitle());
                bean.setMaterialsId(listBeans.get(position).getId());
                bean.setPrice(listBeans.get(position).getPrice());
                bean.setSkuName(listBeans.get(position).getSkuName());
                Intent intent = new Intent();
                intent.putExtra("bean", bean);
                // OrderMeterialListFra.onActivityResult only accepts result code 1 and reads the
                // "bean" extra, so both must stay in step with it.
                act.setResult(1, intent);
                act.finish();
            }
        });
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty box only shows a toast and sends no request; otherwise the search
                // restarts from page 1 so the old results are replaced.
                if (TextUtils.isEmpty(etSearch.getText())) {
                    ToastUtil.show("请输入搜索关键字");
                } else {
                    page = 1;
                    getMaterialsList();
                }
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled; returning false for other actions
                // leaves them to the default handling. The keyboard is hidden before the empty
                // check, so it closes in both cases.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtil.hideKeyboard(act);
                    if (TextUtils.isEmpty(etSearch.getText())) {
                        ToastUtil.show("请输入搜索关键字");
                        return true;
                    }
                    page = 1;
                    getMaterialsList();
                    return true;
                }
                return false;
            }
        });
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text does not reload; the next refresh or load-more is sent without
                // a name filter.
                etSearch.setText("");
            }
        });
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                act.finishSelf();
            }
        });
        // First load, with an empty search box and page 1.
        getMaterialsList();
    }


    @Override
    public String getTitleName() {
        return "材料库";
    }

    /**
     * 材料列表
     */
    private void getMaterialsList() {
        // Read at request time, so load-more pages use whatever text is in the box at that moment,
        // even if it was edited after the last search.
        String content = etSearch.getText().toString();
        Map<String, Object> maps = new HashMap<>();
        maps.put("cmd", "getMaterialsList");
        // With no text, name is left out and the request carries only cmd and nowPage.
        if (!StringUtil.isEmpty(content)) {
            maps.put("name", content);
        }

        maps.put("nowPage", page + "");
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, maps, new
                SpotsCallBack<ResultBean>(getContext()) {
                    @Override
                    public void onSuccess(Response response, final ResultBean resultBean) {
                        // When the response has no total page count, the previous totalPage is
                        // kept.
                        if (!StringUtil.isEmpty(resultBean.getTotalPage()))
                            totalPage = Integer.parseInt(resultBean.getTotalPage());
                        // Both indicators are stopped, since the same handler serves refresh,
                        // search and load-more.
                        xRecyclerView.refreshComplete();
                        xRecyclerView.loadMoreComplete();
                        // The first page replaces the current rows; any later page is appended
                        // after them.
                        if (page == 1) {
                            listBeans.clear();
                            adapter.notifyDataSetChanged();
                        }
                        listBeans.addAll(resultBean.getDataList());
                        adapter.notifyDataSetChanged();
                        // Only an empty first page hides the list; an empty later page leaves the
                        // rows already shown visible.
                        if (page == 1 && ListUtil.isEmpty(resultBean.getDataList())) {
                            //显示空页面
                            xRecyclerView.setVisibility(View.GONE);

                        } else {
                            //不显示空页面
                            xRecyclerView.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(Response response, int errorCode, Exception e) {
                        // Stops the spinners so the user can pull or scroll again.
                        xRecyclerView.refreshComplete();
                        xRecyclerView.loadMoreComplete();
                        // A failed later page is asked for again on the next load-more.
                        if (page > 1) {
                            page--;
                        }
                    }

                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields once the view is gone.
        unbinder.unbind();
    }
}
