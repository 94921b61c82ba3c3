/*
 * Shows the user's history orders in a paged, pull-to-refresh list, optionally narrowed to a start
 * and end date picked from date pickers. onCreateView inflates the layout, binds the views and
 * then calls initView, which sets up the list, the item and button clicks and the first load.
 * getHistoryOrderList posts the page and any chosen dates, and its callback fills listBeans, the
 * list the adapter also holds. Picking a date only stores it; the search button reloads from page
 * 1 with the stored dates. onDestroyView unbinds the views, which is why the callbacks first check
 * xRecyclerView for null.
 */
package lxkj.com.yugong.ui.fragment.user;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lxkj.com.yugong.R;
import lxkj.com.yugong.adapter.HistoryOrderAdapter;
import lxkj.com.yugong.bean.DataListBean;
import lxkj.com.yugong.bean.ResultBean;
import lxkj.com.yugong.biz.ActivitySwitcher;
import lxkj.com.yugong.http.SpotsCallBack;
import lxkj.com.yugong.http.Url;
import lxkj.com.yugong.ui.fragment.TitleFragment;
import lxkj.com.yugong.ui.fragment.order.OrderDetailFra;
import lxkj.com.yugong.utils.DateUtil;
import lxkj.com.yugong.utils.ListUtil;
import lxkj.com.yugong.utils.StringUtil;
import lxkj.com.yugong.utils.ToastUtil;

import okhttp3.Response;

public class HistoryOrderFra extends TitleFragment implements View.OnClickListener {


    @BindView(R.id.tvSelectStart)
    TextView tvSelectStart;
    @BindView(R.id.tvSelectEnd)
    TextView tvSelectEnd;
    @BindView(R.id.tvSearch)
    TextView tvSearch;
    @BindView(R.id.xRecyclerView)
    XRecyclerView xRecyclerView;
    Unbinder unbinder;


    List<DataListBean> listBeans;
    HistoryOrderAdapter adapter;

    /**
     * Dates as yyyy-MM-dd strings, sent as time1 and time2; they stay null until picked, and a
     * null one is left out of the request.
     */
    private String startTime, endTime;
    private int page = 1;
    private int totalPage = 1;

    /**
     * The picked Date values, kept so each picker can check a new date against the other end of
     * the range.
     */
    private Date start, end;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_history_order, container, false);
        // Binding must come before initView, which uses the bound views right away.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        listBeans = new ArrayList<>();
        adapter = new HistoryOrderAdapter(getContext(), listBeans);
        xRecyclerView.setRefreshProgressStyle(22);
        xRecyclerView.setLoadingMoreProgressStyle(4);
        xRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        xRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        xRecyclerView.setLoadingListener(new com.jcodecraeer.xrecyclerview.XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getHistoryOrderList();
                xRecyclerView.setNoMore(false);
            }

            @Override
            public void onLoadMore() {
                // With totalPage 4, page 4 ends paging, while page 2 moves to 3 and requests it.
                if (page >= totalPage) {
                    xRecyclerView.setNoMore(true);
                } else {
                    page++;
                    getHistoryOrderList();
                }
            }
        });
        xRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new HistoryOrderAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int postion) {
                //跳转到订单详情
                Bundle bundle = new Bundle();
                // The clicked row's id becomes the orderId argument of OrderDetailFra.
                bundle.putString("orderId", listBeans.get(postion).getId());
                ActivitySwitcher.startFragment(getActivity(), OrderDetailFra.class, bundle);
            }
        });
        tvSelectStart.setOnClickListener(this);
        tvSelectEnd.setOnClickListener(this);
        tvSearch.setOnClickListener(this);

        xRecyclerView.refresh();
    }

    private void getHistoryOrderList() {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "getHistoryOrderList");
        map.put("uid", userId);
        if (startTime != null)
            map.put("time1", startTime);
        if (endTime != null)
            map.put("time2", endTime);
        map.put("nowPage", "" + page);
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // The response can arrive after onDestroyView has unbound the views; returning
                // here skips all view and list updates, including totalPage.
                if (xRecyclerView == null)
                    return;
                xRecyclerView.refreshComplete();
                xRecyclerView.loadMoreComplete();
                if (!StringUtil.isEmpty(resultBean.getTotalPage())) {
                    totalPage = Integer.parseInt(resultBean.getTotalPage());
                }
                // Page 1 replaces the rows, so a refresh or a new search does not keep rows from
                // the earlier query.
                if (page == 1) {
                    listBeans.clear();
                    adapter.notifyDataSetChanged();
                }
                if (!ListUtil.isEmpty(resultBean.getDataList())) {
                    listBeans.addAll(resultBean.getDataList());
                    adapter.notifyDataSetChanged();
                }
                // Visibility follows all rows accumulated so far, not only this response's list.
                if (ListUtil.isEmpty(listBeans)) {
                    xRecyclerView.setVisibility(View.GONE);
                } else {
                    xRecyclerView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Response response, int i, Exception e) {
                // The page rollback happens before the null check, so it also applies when the
                // views are already gone.
                if (page > 1)
                    page--;
                if (xRecyclerView == null)
                    return;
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvSelectStart:

                // The type flags turn on year, month and day only.
                TimePickerView picker = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        if (end != null) {
                            // Rejects a start later than the chosen end: with end on the 10th and
                            // a start on the 12th, end.compareTo returns -1 and a toast is shown;
                            // the same day is accepted.
                            if (end.compareTo(date) == -1) {
                                ToastUtil.show("结束时间不得小于开始时间，请重新选择");
                                return;
                            }
                        }
                        // Only a date that passes the check updates both the Date and the string
                        // sent to the server.
                        start = date;
                        String time = DateUtil.formatDate(date.getTime(), "yyyy-MM-dd");
                        tvSelectStart.setText(time);
                        startTime = time;
                    }
                }).setCancelColor(R.color.txt_lv1).setType(new boolean[]{true, true, true, false, false, false}).build();
                picker.show();

                break;
            case R.id.tvSelectEnd:
                picker = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        if (start != null) {
                            // Mirror of the start check: an end before the chosen start gives -1
                            // and is rejected, leaving end and endTime unchanged.
                            if (date.compareTo(start) == -1) {
                                ToastUtil.show("结束时间不得小于开始时间，请重新选择");
                                return;
                            }
                        }
                        end = date;
                        String time = DateUtil.formatDate(date.getTime(), "yyyy-MM-dd");
                        tvSelectEnd.setText(time);
                        endTime = time;
                    }
                }).setCancelColor(R.color.txt_lv1).setType(new boolean[]{true, true, true, false, false, false}).build();
                picker.show();

                break;
            case R.id.tvSearch:
                // Search reloads from page 1 with whatever startTime and endTime hold now; no
                // filter is sent until this is tapped.
                page = 1;
                getHistoryOrderList();
                break;

        }
    }

    @Override
    public String getTitleName() {
        return "历史订单";
    }

}
