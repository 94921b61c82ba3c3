/*
 * Shows paged rows from the server for the user id passed as the "auid" argument, in one of two
 * tabs. Type 0 sends the mypaycommlist command and shows one score row, and type 1 sends
 * myservicecommlist and shows four. Tapping a tab button changes type and calls setState, which
 * resets page to 1, swaps the header and button styling, and fires the matching request. Both tabs
 * share listBeans, page and totalPage. Load-more from BGARefreshLayout raises page and calls the
 * same request, and each callback either appends the results or steps page back on failure.
 */
package lxkj.com.yugong.ui.fragment.user;

import android.graphics.Typeface;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lxkj.com.yugong.R;
import lxkj.com.yugong.bean.DataListBean;
import lxkj.com.yugong.bean.DataObjectBean;
import lxkj.com.yugong.bean.ResultBean;
import lxkj.com.yugong.http.SpotsCallBack;
import lxkj.com.yugong.http.Url;
import lxkj.com.yugong.ui.fragment.CachableFrg;
import lxkj.com.yugong.ui.fragment.task.adapter.TaskEvaluateAdapter;
import lxkj.com.yugong.utils.StringUtil;

import okhttp3.Request;
import okhttp3.Response;

public class PingJiaFra extends CachableFrg implements BGARefreshLayout.BGARefreshLayoutDelegate {
    Unbinder unbinder;
    @BindView(R.id.btnWgmd)
    Button btnWgmd;
    @BindView(R.id.btnWfwd)
    Button btnWfwd;
    @BindView(R.id.llTopWgmd)
    LinearLayout llTopWgmd;
    @BindView(R.id.llTopWfwd)
    LinearLayout llTopWfwd;
    @BindView(R.id.xRecyclerView)
    RecyclerView xRecyclerView;
    @BindView(R.id.bgRefreshLayout)
    BGARefreshLayout bgRefreshLayout;
    @BindView(R.id.pb_zonghe)
    ProgressBar pbZonghe;
    @BindView(R.id.tvzonghe)
    TextView tvzonghe;
    @BindView(R.id.pb_ziliang)
    ProgressBar pbZiliang;
    @BindView(R.id.tvziliang)
    TextView tvziliang;
    @BindView(R.id.pb_suducount)
    ProgressBar pbSuducount;
    @BindView(R.id.tvsuducount)
    TextView tvsuducount;
    @BindView(R.id.pb_taiducount)
    ProgressBar pbTaiducount;
    @BindView(R.id.tvtaiducount)
    TextView tvtaiducount;
    @BindView(R.id.pb_xiaolvcount)
    ProgressBar pbXiaolvcount;
    @BindView(R.id.tvxiaolvcount)
    TextView tvxiaolvcount;

    TaskEvaluateAdapter adapter;
    private String auid;
    /**
     * Backing list owned by this fragment and shared with the adapter. Both tabs write into it,
     * and a successful page 1 of either tab clears it.
     */
    private List<DataListBean> listBeans;
    /**
     * 1-based page last requested. It is raised before a load-more and lowered again if that
     * request fails.
     */
    private int page = 1;
    /**
     * Page count from the last successful response. It starts at 1, so no load-more can happen
     * before the first reply arrives.
     */
    private int totalPage = 1;
    private int type = 0;//0 雇主评价    1服务评价

    @Override
    protected int rootLayout() {
        return R.layout.fra_pingjia;
    }

    @Override
    protected void initView() {
        // The fragment must be given an arguments bundle holding an "auid" string. Without a
        // bundle, getArguments returns null and this line throws.
        auid = getArguments().getString("auid");
        listBeans = new ArrayList<>();
        adapter = new TaskEvaluateAdapter(getContext(), listBeans);
        xRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        xRecyclerView.setAdapter(adapter);
        // Pull-down refresh is turned off and only load-more at the bottom is used.
        // onBGARefreshLayoutBeginRefreshing just ends any refresh that does start.
        bgRefreshLayout.setPullDownRefreshEnable(false);
        bgRefreshLayout.setDelegate(this);
        bgRefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(getContext(), true));
        adapter.setOnItemClickListener(new TaskEvaluateAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int i) {

            }
        });
        btnWgmd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the tab that is already selected does nothing, so the current list is
                // not reloaded.
                if (type != 0) {
                    type = 0;
                    setState();
                }
            }
        });
        btnWfwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type != 1) {
                    type = 1;
                    setState();
                }
            }
        });
        // Loads the type 0 tab once at start, because type starts at 0.
        setState();
    }

    private void setState() {
        // Every tab change restarts at page 1, so the next successful reply clears the list and
        // refreshes the header scores.
        page = 1;
        switch (type) {
            case 0:
                llTopWgmd.setVisibility(View.VISIBLE);
                llTopWfwd.setVisibility(View.GONE);
                btnWgmd.setSelected(true);
                btnWgmd.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                btnWfwd.setSelected(false);
                btnWfwd.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                getPayList();
                break;
            case 1:
                llTopWgmd.setVisibility(View.GONE);
                llTopWfwd.setVisibility(View.VISIBLE);
                btnWgmd.setSelected(false);
                btnWgmd.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                btnWfwd.setSelected(true);
                btnWfwd.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                getServiceList();
                break;
        }
    }

    /**
     * Requests one page of 20 rows for type 0. nowPage is sent as a string, while pageCount is
     * sent as an int.
     */
    private void getPayList() {
        Map<String, Object> param = new HashMap<>();
        param.put("cmd", "mypaycommlist");
        param.put("uid", auid);
        param.put("pageCount", 20);
        param.put("nowPage", "" + page);
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, param, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onFailure(Request request, Exception e) {
                super.onFailure(request, e);
                bgRefreshLayout.endLoadingMore();
                // Undoing the increment makes the next load-more ask for the same page again. Page
                // 1 is never lowered.
                if (page > 1) page--;
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                bgRefreshLayout.endLoadingMore();
                DataObjectBean bean = resultBean.getDataobject();
                if (page == 1) {
                    // The score arrives as a string and is parsed and truncated for the bar, so
                    // "4.8" becomes 4, while the text shows the raw string. A null or non-numeric
                    // value throws here.
                    pbZonghe.setProgress((int) Double.parseDouble(bean.zonghecount));
                    tvzonghe.setText(bean.zonghecount);
                }
                // totalPage keeps its old value when the response leaves the count empty.
                if (!StringUtil.isEmpty(resultBean.getTotalPage())) {
                    totalPage = Integer.parseInt(resultBean.getTotalPage());
                }
                // Page 1 replaces the list and later pages append to it. With 20 rows per page,
                // loading page 2 grows the list from 20 to 40 rows.
                if (page == 1) {
                    listBeans.clear();
                    adapter.notifyDataSetChanged();
                }
                listBeans.addAll(resultBean.getDataList());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // Handled like onFailure, but without the superclass call.
                bgRefreshLayout.endLoadingMore();
                if (page > 1) page--;
            }
        });
    }

    /**
     * Uses the same paging and callbacks as getPayList, but for type 1. On page 1 it fills four
     * score bars instead of one.
     */
    private void getServiceList() {
        Map<String, Object> param = new HashMap<>();
        param.put("cmd", "myservicecommlist");
        param.put("uid", auid);
        param.put("pageCount", 20);
        param.put("nowPage", "" + page);
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, param, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onFailure(Request request, Exception e) {
                super.onFailure(request, e);
                bgRefreshLayout.endLoadingMore();
                if (page > 1) page--;
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                bgRefreshLayout.endLoadingMore();
                DataObjectBean bean = resultBean.getDataobject();
                if (page == 1) {
                    // Each of the four scores is parsed and truncated for its bar in the same way
                    // as in getPayList, and any one that is not numeric throws.
                    pbZiliang.setProgress((int) Double.parseDouble(bean.ziliangcount));
                    tvziliang.setText(bean.ziliangcount);
                    pbSuducount.setProgress((int) Double.parseDouble(bean.suducount));
                    tvsuducount.setText(bean.suducount);
                    pbTaiducount.setProgress((int) Double.parseDouble(bean.taiducount));
                    tvtaiducount.setText(bean.taiducount);
                    pbXiaolvcount.setProgress((int) Double.parseDouble(bean.xiaolvcount));
                    tvxiaolvcount.setText(bean.xiaolvcount);
                }
                if (!StringUtil.isEmpty(resultBean.getTotalPage())) {
                    totalPage = Integer.parseInt(resultBean.getTotalPage());
                }
                if (page == 1) {
                    listBeans.clear();
                    adapter.notifyDataSetChanged();
                }
                listBeans.addAll(resultBean.getDataList());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                bgRefreshLayout.endLoadingMore();
                if (page > 1) page--;
            }
        });
    }


    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Closes the pull-down refresh at once, since nothing is reloaded on it.
        bgRefreshLayout.endRefreshing();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false tells BGARefreshLayout there is nothing more to load. With totalPage 3,
        // a load-more at page 3 stops here, while one at page 2 moves to page 3 and fetches it.
        if (page >= totalPage) {
            return false;
        }
        page++;
        // The fetch follows the current tab, so the new page is appended to that tab's rows.
        switch (type) {
            case 0:
                getPayList();
                break;
            case 1:
                getServiceList();
                break;
        }
        return true;
    }
}
