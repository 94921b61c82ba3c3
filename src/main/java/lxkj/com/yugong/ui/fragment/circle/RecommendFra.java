/*
 * Shows recommended posts in a pull-to-refresh, paged list, with a header card for the top hot
 * circle and a grid of further hot circles. initView builds the header and both adapters, wires
 * the loading listener and starts a refresh. That refresh runs getCirclesdynamiclist and
 * gethotcircles, whose callbacks fill listBeans and hotCircles in place and notify the adapters.
 * Tapping a post's action control records doPosition and did and opens a DoPop sheet, whose
 * report, block and delete buttons route back to onClick. The page stays dimmed while the sheet is
 * open, and poponDismissListener undims it on any dismissal.
 */
package lxkj.com.yugong.ui.fragment.circle;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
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
import lxkj.com.yugong.ui.fragment.CachableFrg;
import lxkj.com.yugong.ui.fragment.circle.adapter.TvAdapter;
import lxkj.com.yugong.ui.fragment.task.ReportFra;
import lxkj.com.yugong.ui.fragment.tie.TieDetailFra;
import lxkj.com.yugong.ui.fragment.tie.adapter.TieAdapter;
import lxkj.com.yugong.utils.ListUtil;
import lxkj.com.yugong.utils.StringUtil;

import okhttp3.Response;

public class RecommendFra extends CachableFrg implements View.OnClickListener{
    @BindView(R.id.xRecyclerView)
    XRecyclerView mRecyclerView;

    /**
     * The page last requested. It is reset to 1 on refresh and raised before each load-more. It is
     * stepped back when a load fails, so the failed page is asked for again.
     */
    private int page = 1;
    /**
     * Upper bound for load-more, taken from the server's totalPage when present. It starts at 1,
     * so load-more stops until a response reports more pages.
     */
    private int totalPage = 1;
    /**
     * Both lists are assigned only in initView and handed to the adapters there. Afterwards they
     * are only cleared and refilled, so the adapters keep reading the same lists.
     */
    private List<DataListBean> listBeans, hotCircles;
    TieAdapter tieAdapter;
    View headView;
    TextView tvTitle;
    TextView tvCommcount;
    GridView gvCircles;
    TvAdapter hotCircleAdapter;
    /**
     * Circle opened when the header card is tapped. It is null until gethotcircles returns at
     * least one circle.
     */
    private String hotCircleId;
    Unbinder unbinder;
    /**
     * Post id picked through the action sheet. deletedynamic sends it, and the report screen
     * receives it.
     */
    private String did;
    private int doPosition = -1;//操作的是哪条帖子
    /**
     * Guards the header so it is added only once. It also keeps the list visible while there are
     * no posts but the header has content.
     */
    private boolean isAddHead = false;

    @Override
    protected void initView() {
        // Inflated with no parent because it joins the list later, as a header view, and only
        // after gethotcircles returns data.
        headView = LayoutInflater.from(getContext()).inflate(R.layout.head_circle_recommend, null);
        headView.findViewById(R.id.flHead).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("circlesid", hotCircleId);
                ActivitySwitcher.startFragment(getActivity(), CircleDetailFra.class, bundle);
            }
        });
        tvTitle = headView.findViewById(R.id.tvTitle);
        tvCommcount = headView.findViewById(R.id.tvCommcount);
        gvCircles = headView.findViewById(R.id.gvCircles);
        hotCircles = new ArrayList<>();
        listBeans = new ArrayList<>();
        hotCircleAdapter = new TvAdapter(getContext(), hotCircles);
        tieAdapter = new TieAdapter(getContext(), listBeans);
        gvCircles.setAdapter(hotCircleAdapter);
        gvCircles.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A position equal to hotCircles.size(), one past the last circle, opens the full
                // circle list. Any lower position opens that circle's detail.
                if (position == hotCircles.size()) {
                    ActivitySwitcher.startFragment(getActivity(), AllCircleFra.class);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("circlesid", hotCircles.get(position).circlesid);
                    ActivitySwitcher.startFragment(getActivity(), CircleDetailFra.class, bundle);
                }

            }
        });

        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(4);
        mRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setLoadingMoreEnabled(true);

        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        mRecyclerView.setAdapter(tieAdapter);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts from page 1 and reloads both posts and hot circles. It also
                // re-enables the load-more footer that an earlier end of data marked as no-more.
                page = 1;
                getCirclesdynamiclist();
                gethotcircles();
                mRecyclerView.setNoMore(false);
            }

            @Override
            public void onLoadMore() {
                // With totalPage 3 and page 3, the footer shows no-more and no request is sent.
                // With page 2, page becomes 3 before the request.
                if (page >= totalPage) {
                    mRecyclerView.setNoMore(true);
                    return;
                }
                page++;
                getCirclesdynamiclist();
            }
        });
        tieAdapter.setOnItemClickListener(new TieAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                //帖子详情
                Bundle bundle = new Bundle();
                bundle.putString("id", listBeans.get(position).did);
                ActivitySwitcher.startFragment(getActivity(), TieDetailFra.class, bundle);
            }
        });
        tieAdapter.setOnItemDoClickListener(new TieAdapter.OnItemDoClickListener() {
            @Override
            public void OnItemDo(int position) {
                // Stored before ShowPop because the DoPop constructor reads doPosition to choose
                // between delete and report. deletedynamic later removes this same index.
                doPosition = position;
                did = listBeans.get(doPosition).did;
                ShowPop();
            }
        });
        // Starts a refresh through the listener above, which performs the first load of posts and
        // hot circles.
        mRecyclerView.refresh();
    }

    //获取推荐帖子
    private void getCirclesdynamiclist() {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "getdynamiclist");
        map.put("uid", userId);
        map.put("nowPage", page + "");
        // The response's page decides whether listBeans is replaced or appended to.
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Both completions are signalled because the same callback serves refresh and
                // load-more.
                mRecyclerView.refreshComplete();
                mRecyclerView.loadMoreComplete();
                // totalPage keeps its previous value when the response leaves it empty.
                if (!StringUtil.isEmpty(resultBean.getTotalPage()))
                    totalPage = Integer.parseInt(resultBean.getTotalPage());
                // A page-1 response replaces the list, and later pages append to it.
                if (page == 1) {
                    listBeans.clear();
                    tieAdapter.notifyDataSetChanged();
                }
                if (!ListUtil.isEmpty(resultBean.getDataList())) {
                    listBeans.addAll(resultBean.getDataList());
                    tieAdapter.notifyDataSetChanged();
                }
                // The list is hidden only when there are no posts and no header has been added. An
                // empty feed with hot circles still shows the header.
                if (ListUtil.isEmpty(listBeans) && !isAddHead) {
                    mRecyclerView.setVisibility(View.GONE);
                } else {
                    mRecyclerView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // The next load-more then asks for the same page again. Page 1 is never
                // decremented.
                if (page > 1) {
                    page--;
                }
                mRecyclerView.refreshComplete();
                mRecyclerView.loadMoreComplete();
            }
        });
    }

    //获取热门圈子
    private void gethotcircles() {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "gethotcircles");
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (!ListUtil.isEmpty(resultBean.getDataList())) {
                    // The first circle fills the header card. An empty response leaves the header
                    // and grid as they were.
                    hotCircleId = resultBean.getDataList().get(0).circlesid;
                    tvTitle.setText("#" + resultBean.getDataList().get(0).title + "#");
                    tvCommcount.setText(resultBean.getDataList().get(0).commcount + "条评论");
                    // The header is added on the first non-empty response only. Later refreshes
                    // just update its text.
                    if (!isAddHead) {
                        isAddHead = true;
                        mRecyclerView.addHeaderView(headView);
                    }
                    // The grid gets every circle after the first, since the first is shown in the
                    // header. For example, 5 circles give the header plus 4 grid cells, and 1
                    // circle gives an empty grid.
                    hotCircles.clear();
                    hotCircles.addAll(resultBean.dataList.subList(1, resultBean.dataList.size()));
                }
                hotCircleAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    //删除帖子
    private void deletedynamic() {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "deletedynamic");
        map.put("uid", userId);
        map.put("did", did);
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Removes the row at the index recorded when the sheet opened. That row is the
                // deleted post as long as listBeans has not changed since then.
                listBeans.remove(doPosition);
                tieAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }


    //点击删除或者举报等等
    DoPop doPop;

    /**
     * Builds a new sheet on each call and anchors it to the bottom of the window. It then dims the
     * activity to 0.3 alpha until poponDismissListener restores 1.
     */
    private void ShowPop() {
        doPop = new DoPop(getActivity());
        doPop.showAtLocation(mRecyclerView, Gravity.BOTTOM, 0, 0);
        backgroundAlpha(0.3f);
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        // Each action closes the sheet first, which fires the dismiss listener that undims the
        // page. Block (tvPb) does nothing beyond closing the sheet.
        switch (view.getId()) {
            case R.id.tvDelete://删除帖子
                if (doPop != null) {
                    doPop.dismiss();
                }
                deletedynamic();
                break;
            case R.id.tvJb:
                if (doPop != null) {
                    doPop.dismiss();
                }
                // The report screen receives the selected post id under the key did.
                bundle.putString("did", did);
                ActivitySwitcher.startFragment(getActivity(), ReportFra.class, bundle);
                break;
            case R.id.tvPb:
                if (doPop != null) {
                    doPop.dismiss();
                }
                break;
        }
    }

    /**
     * Bottom sheet of post actions. It is an inner class because it reads listBeans, doPosition
     * and userId and sends button clicks to the enclosing fragment.
     */
    public class DoPop extends PopupWindow {

        @BindView(R.id.tvJb)
        TextView tvJb;
        @BindView(R.id.tvPb)
        TextView tvPb;
        @BindView(R.id.tvDelete)
        TextView tvDelete;
        @BindView(R.id.tv_cancel)
        TextView tvCancel;
        @BindView(R.id.linear_share)
        LinearLayout linearShare;

        public DoPop(Activity context) {
            super(context);
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.layout_pop_circle, null);
            // Fills the annotated fields from the inflated layout. This must happen before
            // tvCancel and the other fields are used below.
            ButterKnife.bind(this, view);
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            // All three action buttons share the fragment's onClick, which switches on the view
            // id.
            tvJb.setOnClickListener(RecommendFra.this);
            tvPb.setOnClickListener(RecommendFra.this);
            tvDelete.setOnClickListener(RecommendFra.this);
            //判断是删除还是其它的
            if (listBeans.get(doPosition).userid.equals(userId)) {
                // On the user's own post only delete is shown. On another user's post only report
                // is shown.
                tvDelete.setVisibility(View.VISIBLE);
                tvJb.setVisibility(View.GONE);
            } else {
                tvDelete.setVisibility(View.GONE);
                tvJb.setVisibility(View.VISIBLE);
            }

            this.setContentView(view);
            this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            this.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            // Together with the focusable flag and the background drawable below, this lets a
            // touch outside the sheet dismiss it.
            this.setOutsideTouchable(true);
            this.setFocusable(true);
            this.setBackgroundDrawable(new BitmapDrawable());
            // Every dismissal goes through this listener, including cancel, outside taps and
            // action buttons, and it undims the page.
            this.setOnDismissListener(new poponDismissListener());
            this.setAnimationStyle(R.style.AnimBottom);
            view.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    // Lifting a finger above the top edge of linear_share closes the sheet. For
                    // example, if linear_share starts at y=200, an ACTION_UP at y=150 dismisses
                    // and one at y=250 does not. Returning true consumes all touches on the
                    // content view.
                    int height = view.findViewById(R.id.linear_share).getTop();

                    int y = (int) event.getY();

                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (y < height) {
                            dismiss();
                        }
                    }
                    return true;
                }
            });
        }
    }

    /**
     * Changes the alpha of the host activity's window attributes. It needs the fragment to be
     * attached, because it goes through getActivity.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getActivity().getWindow().setAttributes(lp);

    }

    class poponDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }

    @Override
    protected int rootLayout() {
        return R.layout.fra_circle_recommend;
    }
}
