/*
 * Shows one circle's page: a header filled by one request, a paged list of posts filled by
 * another, and two popups, one to share the circle and one to act on a single post. initView wires
 * the listeners and starts both loads. getCirclesdetail fills the header, sets isjiaru and then
 * reloads the post list, whose length and paging depend on that flag. page, totalPage and
 * listBeans are shared by the refresh and load-more listener, the list callback and onEvent. The
 * post popup reads doPosition and did, which the item's do-click sets before the popup is built,
 * and onClick serves both the page's views and the rows of both popups.
 */
package lxkj.com.yugong.ui.fragment.circle;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.barlibrary.ImmersionBar;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.umeng.socialize.bean.SHARE_MEDIA;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lxkj.com.yugong.R;
import lxkj.com.yugong.bean.DataListBean;
import lxkj.com.yugong.bean.DataObjectBean;
import lxkj.com.yugong.bean.ResultBean;
import lxkj.com.yugong.biz.ActivitySwitcher;
import lxkj.com.yugong.biz.EventCenter;
import lxkj.com.yugong.http.SpotsCallBack;
import lxkj.com.yugong.http.Url;
import lxkj.com.yugong.ui.fragment.TitleFragment;
import lxkj.com.yugong.ui.fragment.login.LoginFra;
import lxkj.com.yugong.ui.fragment.task.ReportFra;
import lxkj.com.yugong.ui.fragment.tie.PushTieFra;
import lxkj.com.yugong.ui.fragment.tie.TieDetailFra;
import lxkj.com.yugong.ui.fragment.tie.adapter.TieAdapter;
import lxkj.com.yugong.utils.DisplayUtil;
import lxkj.com.yugong.utils.ListUtil;
import lxkj.com.yugong.utils.PicassoUtil;
import lxkj.com.yugong.utils.ShareUtil;
import lxkj.com.yugong.utils.StringUtil;
import lxkj.com.yugong.utils.ToastUtil;

import okhttp3.Response;

/**
 * Acts as the click listener for its own views and for the popup rows, which pass
 * CircleDetailFra.this to setOnClickListener.
 */
public class CircleDetailFra extends TitleFragment implements View.OnClickListener {

    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.ivShare)
    ImageView ivShare;
    @BindView(R.id.ivUserIcon)
    CircleImageView ivUserIcon;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvMemberCount)
    TextView tvMemberCount;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.llMember)
    LinearLayout llMember;
    @BindView(R.id.ivHead)
    ImageView ivHead;
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.ivHead0)
    CircleImageView ivHead0;
    @BindView(R.id.ivHead1)
    CircleImageView ivHead1;
    @BindView(R.id.ivHead2)
    CircleImageView ivHead2;
    @BindView(R.id.tvShenCount)
    TextView tvShenCount;
    @BindView(R.id.tvAdd)
    TextView tvAdd;
    @BindView(R.id.xRecyclerView)
    XRecyclerView mRecyclerView;
    @BindView(R.id.ivPushTie)
    ImageView ivPushTie;
    @BindView(R.id.tvHint)
    TextView tvHint;


    private TieAdapter tieAdapter;
    /**
     * Handed to TieAdapter and changed only here; each change is followed by notifyDataSetChanged.
     */
    private List<DataListBean> listBeans;
    /**
     * 1-based page sent as nowPage; page 1 replaces the list, any higher page appends to it.
     */
    private int page = 1;
    /**
     * Last page number from the server; starting at 1 keeps load-more from requesting page 2
     * before any response has set it.
     */
    private int totalPage = 1;

    /**
     * Read from the fragment arguments and sent with every request and the share link.
     */
    private String circlesid;
    /**
     * Post id picked through an item's do-click; used by the report and delete actions.
     */
    private String did;

    /**
     * True only when the detail response's isjiaru is "1"; drives the join label, the post button
     * and whether the post list is cut to two.
     */
    private boolean isjiaru = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_circle_detail, container, false);
        // Binding has to happen before initView, which uses the bound views straight away.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        // Both event types are handled in onEvent.
        eventCenter.registEvent(this, EventCenter.EventType.EVT_DELETE_TIE);
        eventCenter.registEvent(this, EventCenter.EventType.EVT_DOCIRCLE);
        act.hindNaviBar();
        mImmersionBar = ImmersionBar.with(getActivity());
        mImmersionBar.statusBarColor(R.color.light_bar);
        mImmersionBar.init();

        ivBack.setOnClickListener(this);
        llMember.setOnClickListener(this);
        ivPushTie.setOnClickListener(this);
        tvAdd.setOnClickListener(this);
        ivShare.setOnClickListener(this);

        listBeans = new ArrayList<>();
        tieAdapter = new TieAdapter(getContext(), listBeans);

        // The caller must supply a "circlesid" argument; a fragment started with no arguments
        // fails here, because getArguments returns null.
        circlesid = getArguments().getString("circlesid");

        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(4);
        mRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        // A GridLayoutManager with span count 1 lays the posts out in one column.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        mRecyclerView.setAdapter(tieAdapter);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 makes the list callback clear the old posts, and
                // setNoMore(false) lets load-more run again after a previous end.
                page = 1;
                getCirclesdynamiclist();
                mRecyclerView.setNoMore(false);
            }

            @Override
            public void onLoadMore() {
                // For example, with page 3 and totalPage 3 no request is sent and the footer shows
                // that there is no more.
                if (page >= totalPage) {
                    mRecyclerView.setNoMore(true);
                } else {
                    // page moves forward before the request; onError moves it back if the request
                    // fails.
                    page++;
                    getCirclesdynamiclist();
                }
            }
        });

        tieAdapter.setOnItemClickListener(new TieAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                Bundle bundle = new Bundle();
                // The detail page gets the post's did under the key "id".
                bundle.putString("id", listBeans.get(position).did);
                ActivitySwitcher.startFragment(act, TieDetailFra.class, bundle);
            }
        });

        tieAdapter.setOnItemDoClickListener(new TieAdapter.OnItemDoClickListener() {
            @Override
            public void OnItemDo(int pos) {
                // These must be set before ShowPop, since the DoPop constructor reads
                // listBeans.get(doPosition) to choose its rows.
                doPosition = pos;
                did = listBeans.get(doPosition).did;
                ShowPop();
            }
        });

        // The header loads on its own request; refresh() fires onRefresh, which loads page 1 of
        // the posts.
        getCirclesdetail();
        mRecyclerView.refresh();
    }

    /**
     * Posts circlesdetail for this circle and user, fills the header, and on success reloads the
     * post list with whatever page is current.
     */
    private void getCirclesdetail() {
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "circlesdetail");
        params.put("uid", userId);
        params.put("circlesid", circlesid);//圈子id
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                DataObjectBean objectBean = resultBean.getDataobject();
                // With a null dataobject nothing on the page changes and the list is not reloaded
                // from here.
                if (objectBean != null) {
                    PicassoUtil.setImag(mContext, objectBean.usericon, ivUserIcon, DisplayUtil.dip2px(getContext(), 50), DisplayUtil.dip2px(getContext(), 50));
                    tvTitle.setText(objectBean.title);
                    tvMemberCount.setText("成员：" + objectBean.membercount);
                    tvContent.setText(objectBean.getContent());

                    PicassoUtil.setImag(mContext, objectBean.image, ivHead, DisplayUtil.dip2px(getContext(), 50), DisplayUtil.dip2px(getContext(), 50));
                    tvUserName.setText(objectBean.username);

                    // Up to three member avatars are shown in order: a list of five fills ivHead0
                    // to ivHead2 from entries 0 to 2, and an empty list changes nothing.
                    if (objectBean.userimage != null) {
                        switch (objectBean.userimage.size()) {
                            case 0:

                                break;
                            case 1:
                                ivHead0.setVisibility(View.VISIBLE);
                                PicassoUtil.setImag(mContext, objectBean.userimage.get(0), ivHead0, DisplayUtil.dip2px(getContext(), 50), DisplayUtil.dip2px(getContext(), 50));
                                break;
                            case 2:
                                ivHead0.setVisibility(View.VISIBLE);
                                ivHead1.setVisibility(View.VISIBLE);

                                PicassoUtil.setImag(mContext, objectBean.userimage.get(0), ivHead0, DisplayUtil.dip2px(getContext(), 50), DisplayUtil.dip2px(getContext(), 50));
                                PicassoUtil.setImag(mContext, objectBean.userimage.get(1), ivHead1, DisplayUtil.dip2px(getContext(), 50), DisplayUtil.dip2px(getContext(), 50));
                                break;
                            default:
                                ivHead0.setVisibility(View.VISIBLE);
                                ivHead1.setVisibility(View.VISIBLE);
                                ivHead2.setVisibility(View.VISIBLE);

                                PicassoUtil.setImag(mContext, objectBean.userimage.get(0), ivHead0, DisplayUtil.dip2px(getContext(), 50), DisplayUtil.dip2px(getContext(), 50));
                                PicassoUtil.setImag(mContext, objectBean.userimage.get(1), ivHead1, DisplayUtil.dip2px(getContext(), 50), DisplayUtil.dip2px(getContext(), 50));
                                PicassoUtil.setImag(mContext, objectBean.userimage.get(2), ivHead2, DisplayUtil.dip2px(getContext(), 50), DisplayUtil.dip2px(getContext(), 50));
                                break;
                        }
                    }

                    //申请数量
                    if (!StringUtil.isEmpty(objectBean.shencount) && !objectBean.shencount.equals("0")) {
                        // An empty or "0" count leaves the badge as it is; "42" shows 42 and "150"
                        // shows 99+. Any other text fails in parseInt.
                        tvShenCount.setVisibility(View.VISIBLE);
                        if (Integer.parseInt(objectBean.shencount) < 100) {
                            tvShenCount.setText(objectBean.shencount);
                        } else {
                            tvShenCount.setText("99+");
                        }
                    }

                    // Only the exact string "1" counts as joined; null or any other value means
                    // not joined.
                    isjiaru = objectBean.isjiaru != null && objectBean.isjiaru.equals("1");

                    // Members get the post button and no hint; everyone else sees the hint and no
                    // post button.
                    if (isjiaru) {
                        tvAdd.setText("已加入");
                        tvHint.setVisibility(View.GONE);
                        ivPushTie.setVisibility(View.VISIBLE);
                    } else {
                        tvAdd.setText("申请加入");
                        tvHint.setVisibility(View.VISIBLE);
                        ivPushTie.setVisibility(View.GONE);
                    }

                    // The list reloads after isjiaru is set so that the two-post cap follows the
                    // membership just received.
                    getCirclesdynamiclist();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Posts getcirclesdynamiclist for the current page and merges the result into listBeans,
     * ending whichever refresh or load-more started it.
     */
    private void getCirclesdynamiclist() {
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "getcirclesdynamiclist");
        params.put("uid", userId);
        params.put("circlesid", circlesid);//圈子id
        params.put("nowPage", page + "");
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {

                // Both calls run on every response because the same callback serves refresh and
                // load-more.
                mRecyclerView.refreshComplete();
                mRecyclerView.loadMoreComplete();

                // An empty totalPage keeps the previous value.
                if (!StringUtil.isEmpty(resultBean.getTotalPage())) {
                    totalPage = Integer.parseInt(resultBean.getTotalPage());
                }

                if (page == 1) {
                    // Clearing on page 1 makes a refresh replace the list instead of adding
                    // duplicates.
                    listBeans.clear();
                    tieAdapter.notifyDataSetChanged();
                }

                // non-members see at most the first two posts
                if (!isjiaru) {
                    if (!ListUtil.isEmpty(resultBean.getDataList())) {
                        // For example, 7 posts returned keeps entries 0 and 1, and 1 post keeps
                        // that one; load-more is switched off only when some posts came back.
                        listBeans.addAll(resultBean.getDataList().subList(0, Math.min(2, resultBean.getDataList().size())));
                        mRecyclerView.setLoadingMoreEnabled(false);
                    }
                } else {
                    // Members page freely, so load-more is switched back on.
                    mRecyclerView.setLoadingMoreEnabled(true);
                    if (!ListUtil.isEmpty(resultBean.getDataList()))
                        listBeans.addAll(resultBean.getDataList());
                }

                tieAdapter.notifyDataSetChanged();
                // Visibility follows only this response's list, not the total in listBeans.
                if (ListUtil.isEmpty(resultBean.getDataList())) {
                    mRecyclerView.setVisibility(View.GONE);
                } else {
                    mRecyclerView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // Stepping back lets the next load-more ask for the same page again; page 1 never
                // drops to 0.
                if (page > 1) {
                    page--;
                }
                mRecyclerView.refreshComplete();
                mRecyclerView.loadMoreComplete();
            }
        });
    }

    /**
     * Sends a join request for this circle, or opens login when there is no userId; success only
     * shows a toast and leaves isjiaru and the button text unchanged.
     */
    private void applycircles() {
        if (StringUtil.isEmpty(userId)) {
            ActivitySwitcher.startFragment(act, LoginFra.class);
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "applycircles");//申请加入圈子
        params.put("uid", userId);
        params.put("circlesid", circlesid);//圈子id
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                ToastUtil.show("已申请，请等待审核");
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Deletes post did for the current user, or opens login when there is no userId; on success
     * the entry at doPosition is removed locally without reloading.
     */
    private void deletedynamic() {
        if (StringUtil.isEmpty(userId)) {
            ActivitySwitcher.startFragment(act, LoginFra.class);
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "deletedynamic");//删除帖子
        params.put("uid", userId);
        params.put("did", did);//帖子id
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {

                // doPosition is an int, so this removes by index, and it assumes the list has not
                // changed since the popup was opened.
                listBeans.remove(doPosition);
                tieAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * -1 until the first do-click; DoPop and deletedynamic need it set to a valid index.
     */
    private int doPosition = -1;

    /**
     * Builds a new DoPop for the current doPosition, shows it at the bottom of the window and dims
     * the activity to 0.3; poponDismissListener restores full opacity.
     */
    private void ShowPop() {
        doPop = new DoPop(getActivity());
        // ivBack only supplies the window token; Gravity.BOTTOM places the popup at the screen's
        // bottom edge.
        doPop.showAtLocation(ivBack, Gravity.BOTTOM, 0, 0);
        backgroundAlpha(0.3f);//0.0-1.0
    }

    /**
     * Set on both popups so that closing either one brings the activity back to alpha 1.
     */
    class poponDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }

    @Override
    public void onEvent(EventCenter.HcbEvent event) {
        super.onEvent(event);
        switch (event.type) {
            // Resets paging, clears the no-more state and reloads both the header and the first
            // page of posts.
            case EVT_DOCIRCLE:
                page = 1;
                mRecyclerView.setNoMore(false);
                getCirclesdetail();
                getCirclesdynamiclist();
                break;
            case EVT_DELETE_TIE:
                // refresh() goes through onRefresh, so the list restarts at page 1.
                mRecyclerView.refresh();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases only the fragment's own view fields; the popups' bindings are kept elsewhere.
        unbinder.unbind();
    }

    @Override
    public void onClick(View v) {
        Bundle bundle;
        switch (v.getId()) {
            case R.id.ivBack:
                act.finishSelf();
                break;
            case R.id.ivShare:
                // A new SharePop is built on every tap; its constructor dims the activity before
                // it is shown.
                sharePop = new SharePop(getActivity());
                sharePop.showAtLocation(ivPushTie, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.llMember:
                bundle = new Bundle();
                bundle.putString("circlesid", circlesid);
                ActivitySwitcher.startFragment(act, CircleMemberFra.class, bundle);
                break;
            case R.id.ivPushTie:
                // return rather than break, so a logged-out user is sent to login and nothing else
                // runs.
                if (StringUtil.isEmpty(userId)) {
                    ActivitySwitcher.startFragment(act, LoginFra.class);
                    return;
                }
                bundle = new Bundle();
                bundle.putString("circlesid", circlesid);
                ActivitySwitcher.startFragment(act, PushTieFra.class, bundle);
                break;
            case R.id.tvAdd:
                applycircles();
                break;
            // tvJb comes from DoPop; it needs a logged-in user and passes the selected did to the
            // report page.
            case R.id.tvJb:
                if (StringUtil.isEmpty(userId)) {
                    ActivitySwitcher.startFragment(act, LoginFra.class);
                    return;
                }
                if (doPop != null) {
                    doPop.dismiss();
                }
                bundle = new Bundle();
                bundle.putString("did", did);
                ActivitySwitcher.startFragment(act, ReportFra.class, bundle);
                break;
            // tvPb only closes the popup.
            case R.id.tvPb:
                if (doPop != null) {
                    doPop.dismiss();
                }
                break;
            case R.id.tvDelete:
                // Dismissing first restores the activity's alpha before the delete request starts.
                if (doPop != null) {
                    doPop.dismiss();
                }
                deletedynamic();
                break;
            // The three share cases differ only in the SHARE_MEDIA target; each builds SHARETIEURL
            // plus "qzdetail?circlesid=" and the id, and uses the header title as the share text.
            case R.id.tv_share_pyq:
                if (sharePop != null) {
                    sharePop.dismiss();
                }
                ShareUtil.getInstance().share(act, Url.SHARETIEURL + "qzdetail?circlesid=" + circlesid, tvTitle.getText().toString(), SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.tv_share_qq:
                if (sharePop != null) {
                    sharePop.dismiss();
                }
                ShareUtil.getInstance().share(act, Url.SHARETIEURL + "qzdetail?circlesid=" + circlesid, tvTitle.getText().toString(), SHARE_MEDIA.QQ);
                break;
            case R.id.tv_share_wx:
                if (sharePop != null) {
                    sharePop.dismiss();
                }
                ShareUtil.getInstance().share(act, Url.SHARETIEURL + "qzdetail?circlesid=" + circlesid, tvTitle.getText().toString(), SHARE_MEDIA.WEIXIN);
                break;
        }
    }

    //pop分享
    SharePop sharePop;

    /**
     * Popup built from layout_pop_tie that keeps only the share rows and cancel; the share rows
     * report to the fragment's onClick.
     */
    public class SharePop extends PopupWindow {
        @BindView(R.id.tv_share_wx)
        TextView tvShareWx;
        @BindView(R.id.tv_share_pyq)
        TextView tvSharePyq;
        @BindView(R.id.tv_share_qq)
        TextView tvShareQq;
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

        public SharePop(Activity context) {
            super(context);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final View view = inflater.inflate(R.layout.layout_pop_tie, null);
            ButterKnife.bind(this, view);

            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            // The shared layout also holds the post action rows, which have no use when sharing
            // the circle.
            tvJb.setVisibility(View.GONE);
            tvPb.setVisibility(View.GONE);
            tvDelete.setVisibility(View.GONE);
            tvSharePyq.setOnClickListener(CircleDetailFra.this);
            tvShareWx.setOnClickListener(CircleDetailFra.this);
            tvShareQq.setOnClickListener(CircleDetailFra.this);
            this.setContentView(view);
            this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            this.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            this.setOutsideTouchable(true);
            this.setFocusable(true);
            // A non-null background with outside-touchable and focusable set lets outside touches
            // and the back key close the popup.
            this.setBackgroundDrawable(new BitmapDrawable());
            // Dims while still being built, so the activity darkens before showAtLocation runs.
            backgroundAlpha(0.3f);
            this.setOnDismissListener(new CircleDetailFra.poponDismissListener());

            this.setAnimationStyle(R.style.AnimBottom);

            // On ACTION_UP, a touch whose y is above linear_share's top closes the popup: with
            // that top at 400, a release at y 120 dismisses and one at 500 does not; returning
            // true keeps every gesture on the root.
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

    //pop 举报 屏蔽 删除
    DoPop doPop;

    /**
     * Popup from layout_pop_circle for one post; the rows shown depend on whether the post at
     * doPosition belongs to the current user.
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

        public DoPop(Activity activity) {
            super(activity);
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final View view = inflater.inflate(R.layout.layout_pop_circle, null);
            ButterKnife.bind(this, view);

            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            tvJb.setOnClickListener(CircleDetailFra.this);
            tvPb.setOnClickListener(CircleDetailFra.this);
            tvDelete.setOnClickListener(CircleDetailFra.this);

            // The author sees tvDelete and not tvJb, anyone else the reverse; tvPb keeps its
            // layout visibility in both cases.
            if (listBeans.get(doPosition).userid.equals(userId)) {//自己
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
            this.setBackgroundDrawable(new BitmapDrawable());
            // DoPop does not dim itself; ShowPop sets the alpha after showing it.
            this.setOnDismissListener(new poponDismissListener());

            this.setAnimationStyle(R.style.AnimBottom);

            // Same rule as in SharePop: a release above linear_share closes the popup.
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

    @Override
    public String getTitleName() {
        return "";
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha 0.0-1.0
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the host activity's window, so it needs the fragment attached; 0.3
        // dims while a popup is open and 1 restores.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getActivity().getWindow().setAttributes(lp);
    }
}
