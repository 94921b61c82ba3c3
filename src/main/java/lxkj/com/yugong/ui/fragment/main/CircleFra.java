package lxkj.com.yugong.ui.fragment.main;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.androidkun.xtablayout.XTabLayout;
import com.gyf.barlibrary.ImmersionBar;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lxkj.com.yugong.AppConsts;
import lxkj.com.yugong.R;
import lxkj.com.yugong.bean.DataListBean;
import lxkj.com.yugong.bean.DataObjectBean;
import lxkj.com.yugong.bean.MessageNumBean;
import lxkj.com.yugong.bean.ResultBean;
import lxkj.com.yugong.biz.ActivitySwitcher;
import lxkj.com.yugong.biz.EventCenter;
import lxkj.com.yugong.http.BaseCallback;
import lxkj.com.yugong.http.SpotsCallBack;
import lxkj.com.yugong.http.Url;
import lxkj.com.yugong.ui.fragment.CachableFrg;
import lxkj.com.yugong.ui.fragment.circle.AllCircleFra;
import lxkj.com.yugong.ui.fragment.circle.CircleDetailFra;
import lxkj.com.yugong.ui.fragment.circle.CreateCircleFra;
import lxkj.com.yugong.ui.fragment.circle.MyAddCircleFra;
import lxkj.com.yugong.ui.fragment.circle.MyCircleFra;
import lxkj.com.yugong.ui.fragment.circle.adapter.TvAdapter;
import lxkj.com.yugong.ui.fragment.login.LoginFra;
import lxkj.com.yugong.ui.fragment.search.SearchFra;
import lxkj.com.yugong.ui.fragment.task.ReportFra;
import lxkj.com.yugong.ui.fragment.tie.PushTieFra;
import lxkj.com.yugong.ui.fragment.tie.TieDetailFra;
import lxkj.com.yugong.ui.fragment.tie.adapter.TieAdapter;
import lxkj.com.yugong.utils.ListUtil;
import lxkj.com.yugong.utils.StringUtil;
import lxkj.com.yugong.utils.ToastUtil;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Circle tab. Shows a pull-to-refresh list of posts paged from the server, a header for hot
 * circles, and a popup for acting on one post.
 */
public class CircleFra extends CachableFrg implements View.OnClickListener {
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.llSearch)
    LinearLayout llSearch;
    @BindView(R.id.tvCreateCircle)
    TextView tvCreateCircle;
    @BindView(R.id.tab)
    XTabLayout tab;
    @BindView(R.id.ivPushTie)
    ImageView ivPushTie;
    @BindView(R.id.tvMyAdd)
    TextView tvMyAdd;
    @BindView(R.id.tvMine)
    TextView tvMine;
    @BindView(R.id.xRecyclerView)
    XRecyclerView mRecyclerView;
    @BindView(R.id.tvMessageNum)
    TextView tvMessageNum;
    Unbinder unbinder;
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * The page number starts at 1. Refresh resets it to 1, and load-more only advances it while it
     * is below totalPage.
     */
    private int page = 1;
    /**
     * Starts at 1, so load-more stops after the first page until a response reports a page count.
     */
    private int totalPage = 1;
    TieAdapter tieAdapter;
    private List<DataListBean> listBeans;
    /**
     * Index in listBeans of the post whose action popup was last opened. It stays -1 until a popup
     * is opened, and both the popup and the delete call read it.
     */
    private int doPosition = -1;
    DoPop doPop;
    /**
     * Id of that same post, stored together with doPosition so that report and delete send it.
     */
    private String did;
    View headView;
    TextView tvTitle;
    ImageView ivBg;
    TextView tvCommcount;
    GridView gvCircles;
    private List<DataListBean> hotCircles;
    TvAdapter hotCircleAdapter;
    /**
     * circlesid of the first hot circle, opened when the header card is tapped.
     */
    private String hotCircleId;
    /**
     * The header is added on the first non-empty hot-circle response only, so later refreshes do
     * not add it again.
     */
    private boolean isAddHead = false;

    @Override
    protected int rootLayout() {
        return R.layout.fra_circle;
    }

    @Override
    protected void initView() {
        // Registers for MessageNumBean posts on EventBus and for post-deletion events from
        // EventCenter.
        EventBus.getDefault().register(this);
        eventCenter.registEvent(this, EventCenter.EventType.EVT_DELETE_TIE);
        // Inflated without a parent. It becomes a list header only after hot circles arrive.
        headView = LayoutInflater.from(getContext()).inflate(R.layout.head_circle_recommend, null);
        headView.findViewById(R.id.flHead).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("circlesid", hotCircleId);
                ActivitySwitcher.startFragment(getActivity(), CircleDetailFra.class, bundle);
            }
        });
        tvTitle = (TextView) headView.findViewById(R.id.tvTitle);
        ivBg = (ImageView) headView.findViewById(R.id.ivBg);
        tvCommcount = (TextView) headView.findViewById(R.id.tvCommcount);
        gvCircles = (GridView) headView.findViewById(R.id.gvCircles);
        hotCircles = new ArrayList<>();
        listBeans = new ArrayList<>();
        hotCircleAdapter = new TvAdapter(getContext(), hotCircles);
        tieAdapter = new TieAdapter(getContext(), listBeans);
        gvCircles.setAdapter(hotCircleAdapter);
        gvCircles.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // 最后一项为“全部圈子”入口
                if (i == hotCircles.size()) {
                    ActivitySwitcher.startFragment(getActivity(), AllCircleFra.class);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("circlesid", hotCircles.get(i).circlesid);
                    ActivitySwitcher.startFragment(getActivity(), CircleDetailFra.class, bundle);
                }
            }
        });
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(4);
        mRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setLoadingMoreEnabled(true);
        // A span count of 1 gives a single-column list.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        mRecyclerView.setAdapter(tieAdapter);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh reloads page 1 and the hot circles. It also turns load-more back on
                // after setNoMore(true) turned it off.
                page = 1;
                getCirclesdynamiclist();
                gethotcircles();
                mRecyclerView.setNoMore(false);
            }

            @Override
            public void onLoadMore() {
                // With totalPage 3, load-more fetches pages 2 and 3. The next attempt only marks
                // the list as having no more.
                if (page >= totalPage) {
                    mRecyclerView.setNoMore(true);
                } else {
                    page++;
                    getCirclesdynamiclist();
                }
            }
        });
        tieAdapter.setOnItemClickListener(new TieAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int i) {
                Bundle bundle = new Bundle();
                bundle.putString("id", listBeans.get(i).did);
                ActivitySwitcher.startFragment(getActivity(), TieDetailFra.class, bundle);
            }
        });
        tieAdapter.setOnItemDoClickListener(new TieAdapter.OnItemDoClickListener() {
            @Override
            public void OnItemDo(int i) {
                // The position and id are stored before ShowPop because DoPop's constructor reads
                // listBeans.get(doPosition).
                doPosition = i;
                did = listBeans.get(doPosition).did;
                ShowPop();
            }
        });
        // Triggers onRefresh, which performs the first page load.
        mRecyclerView.refresh();
        llSearch.setOnClickListener(this);
        tvCreateCircle.setOnClickListener(this);
        ivPushTie.setOnClickListener(this);
        tvMyAdd.setOnClickListener(this);
        tvMine.setOnClickListener(this);
        getMessageCount();
    }

    private void getCirclesdynamiclist() {
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "getdynamiclist");
        params.put("uid", userId);
        // The page number is sent as a string, for example "2".
        params.put("nowPage", page + "");
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(getContext()) {

            @Override
            public void onSuccess(Response response, ResultBean bean) {
                // Both loading states end on every response, whichever of refresh or load-more
                // started it.
                mRecyclerView.refreshComplete();
                mRecyclerView.loadMoreComplete();
                if (!StringUtil.isEmpty(bean.getTotalPage())) {
                    // A blank totalPage keeps the previous value.
                    totalPage = Integer.parseInt(bean.getTotalPage());
                }
                // Page 1 replaces the list; later pages append to it.
                if (page == 1) {
                    listBeans.clear();
                    tieAdapter.notifyDataSetChanged();
                }
                if (!ListUtil.isEmpty(bean.getDataList())) {
                    listBeans.addAll(bean.getDataList());
                    tieAdapter.notifyDataSetChanged();
                }
                // Hidden only while there are no posts and no hot-circle header.
                if (ListUtil.isEmpty(listBeans) && !isAddHead) {
                    mRecyclerView.setVisibility(View.GONE);
                } else {
                    mRecyclerView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                if (page > 1) {
                    page--;
                }
                mRecyclerView.refreshComplete();
                mRecyclerView.loadMoreComplete();
            }
        });
    }

    private void gethotcircles() {
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "gethotcircles");
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean bean) {
                // 第一项作为头部推荐，其余显示在网格中
                if (!ListUtil.isEmpty(bean.getDataList())) {
                    // With 5 items, item 0 fills the header and items 1 to 4 fill the grid. With
                    // one item the grid is empty.
                    hotCircleId = bean.getDataList().get(0).circlesid;
                    tvTitle.setText("#" + bean.getDataList().get(0).title + "#");
                    tvCommcount.setText(bean.getDataList().get(0).commcount + "条评论");
                    if (!isAddHead) {
                        isAddHead = true;
                        mRecyclerView.addHeaderView(headView);
                        mRecyclerView.setVisibility(View.VISIBLE);
                    }
                    hotCircles.clear();
                    hotCircles.addAll(bean.dataList.subList(1, bean.dataList.size()));
                }
                // Runs even on an empty response, so the grid keeps its previous content.
                hotCircleAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    private void deletedynamic() {
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "deletedynamic");
        params.put("uid", userId);
        params.put("did", did);
        final String deleteId = did;
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean bean) {
                // Removes the post whose id was sent, wherever it now sits in the list.
                for (int k = 0; k < listBeans.size(); k++) {
                    if (deleteId != null && deleteId.equals(listBeans.get(k).did)) {
                        listBeans.remove(k);
                        break;
                    }
                }
                tieAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    private void ShowPop() {
        doPop = new CircleFra.DoPop(getActivity());
        // The popup is anchored to the bottom of the window. The activity window is dimmed to 0.3
        // alpha until dismissing restores it.
        doPop.showAtLocation(mRecyclerView, Gravity.BOTTOM, 0, 0);
        backgroundAlpha(0.3f);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Status bar settings are reapplied on every resume because they belong to the activity
        // window.
        mImmersionBar = ImmersionBar.with(getActivity());
        mImmersionBar.statusBarColor(R.color.appBlue);
        mImmersionBar.statusBarDarkFont(false);
        mImmersionBar.init();
    }

    @Override
    public void onClick(View view) {
        // Handles the toolbar views here and also the popup's tvJb, tvPb and tvDelete, which DoPop
        // registers with this fragment. tvPb has no case here, so tapping it does nothing.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.llSearch:
                bundle.putInt("type", 6);
                ActivitySwitcher.startFragment(getActivity(), SearchFra.class, bundle);
                break;
            case R.id.tvCreateCircle:
                // Every action except search sends a user who is not logged in to login and stops
                // there.
                if (StringUtil.isEmpty(userId)) {
                    ActivitySwitcher.startFragment(getActivity(), LoginFra.class);
                    return;
                }
                // Only usertype "1" may create a circle; other users get a toast.
                if (AppConsts.usertype.equals("1")) {
                    ActivitySwitcher.startFragment(getActivity(), CreateCircleFra.class);
                } else {
                    ToastUtil.show("非会员用户不能创建圈子");
                }
                break;
            case R.id.ivPushTie:
                if (StringUtil.isEmpty(userId)) {
                    ActivitySwitcher.startFragment(getActivity(), LoginFra.class);
                    return;
                }
                ActivitySwitcher.startFragment(getActivity(), PushTieFra.class);
                break;
            case R.id.tvMyAdd:
                if (StringUtil.isEmpty(userId)) {
                    ActivitySwitcher.startFragment(getActivity(), LoginFra.class);
                    return;
                }
                ActivitySwitcher.startFragment(getActivity(), MyAddCircleFra.class);
                break;
            case R.id.tvMine:
                if (StringUtil.isEmpty(userId)) {
                    ActivitySwitcher.startFragment(getActivity(), LoginFra.class);
                    return;
                }
                ActivitySwitcher.startFragment(getActivity(), MyCircleFra.class);
                break;
            case R.id.tvJb:
                if (StringUtil.isEmpty(userId)) {
                    ActivitySwitcher.startFragment(getActivity(), LoginFra.class);
                    return;
                }
                // Reports the post that was stored when the popup opened.
                bundle.putString("did", did);
                ActivitySwitcher.startFragment(getActivity(), ReportFra.class, bundle);
                if (doPop != null) {
                    doPop.dismiss();
                }
                break;
            case R.id.tvDelete:
                if (StringUtil.isEmpty(userId)) {
                    ActivitySwitcher.startFragment(getActivity(), LoginFra.class);
                    return;
                }
                // The popup closes at once. The list changes only when the delete response
                // arrives.
                deletedynamic();
                if (doPop != null) {
                    doPop.dismiss();
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(MessageNumBean messageNumBean) {
        if (tvMessageNum == null) {// 视图未绑定时不处理
            return;
        }
        // The badge shows only for a non-null count other than "0".
        if (messageNumBean.getAllcount() != null && !messageNumBean.getAllcount().equals("0")) {
            tvMessageNum.setText(messageNumBean.getAllcount());
            tvMessageNum.setVisibility(View.VISIBLE);
        } else {
            tvMessageNum.setVisibility(View.GONE);
        }
    }

    private void getMessageCount() {
        if (StringUtil.isEmpty(userId)) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "getcirclesmesscount");
        params.put("uid", userId);
        // Errors and failures are ignored, so the badge keeps its current state.
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, params, new BaseCallback<ResultBean>() {
            @Override
            public void onSuccess(Response response, ResultBean bean) {
                DataObjectBean dataobject = bean.getDataobject();
                if (dataobject.allcount != null && !dataobject.allcount.equals("0")) {
                    tvMessageNum.setText(dataobject.allcount);
                    tvMessageNum.setVisibility(View.VISIBLE);
                } else {
                    tvMessageNum.setVisibility(View.GONE);
                }
                // Broadcasts the counts so subscribers update their badges, including this
                // fragment's own onGetMessage.
                EventBus.getDefault().post(new MessageNumBean(dataobject.zancommcount, dataobject.shencount, dataobject.allcount));
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    @Override
    public void onEvent(EventCenter.HcbEvent event) {
        super.onEvent(event);
        // When another screen deletes a post, the list reloads from page 1.
        switch (event.type) {
            case EVT_DELETE_TIE:
                mRecyclerView.refresh();
                break;
        }

    }

    Unbinder unbinder1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields to the view the base class creates. onDestroyView releases
        // them.
        unbinder1 = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder1.unbind();
    }

    /**
     * Bottom action sheet for one post. It reads doPosition when it is built, so doPosition must
     * be set before it is created.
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
            ButterKnife.bind(this, view);
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
            tvJb.setOnClickListener(CircleFra.this);
            tvPb.setOnClickListener(CircleFra.this);
            tvDelete.setOnClickListener(CircleFra.this);
            // 自己的帖子可删除，他人的帖子可举报
            if (listBeans.get(doPosition).userid.equals(userId)) {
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
            this.setOutsideTouchable(true);
            this.setFocusable(true);
            // A non-null background lets outside taps dismiss the popup on older platform
            // versions.
            this.setBackgroundDrawable(new BitmapDrawable());
            this.setOnDismissListener(new poponDismissListener());
            this.setAnimationStyle(R.style.AnimBottom);
            // A touch released above linear_share's top edge closes the popup. Every touch is
            // consumed.
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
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
     * Restores full window brightness however the popup closes.
     */
    class poponDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }

    /**
     * Sets the activity window's alpha, from 0 to 1. 0.3 dims it while the popup shows, and 1
     * restores it.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getActivity().getWindow().setAttributes(lp);
    }
}
