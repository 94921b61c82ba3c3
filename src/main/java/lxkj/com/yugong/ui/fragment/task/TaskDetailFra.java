/*
 * Shows a task's publisher card and a three-tab pager, and lets the viewer follow the publisher,
 * share a link to the task, or send the allpronameuodown request. onCreateView binds the views and
 * calls initView, which reads tasksid and uid from the arguments, builds the tabs and starts
 * getDetail. The detail response fills the header and sets isAttent, fensiNum and state. Later
 * steps share those fields: addfollowuser toggles isAttent and fensiNum, and the SharePop built on
 * the first ivMore tap reads state and uid to choose its extra action. Clicks from the fragment
 * and from the popup all go through the fragment's one onClick.
 */
package lxkj.com.yugong.ui.fragment.task;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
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

import com.androidkun.xtablayout.XTabLayout;
import com.gyf.barlibrary.ImmersionBar;
import com.umeng.socialize.bean.SHARE_MEDIA;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lxkj.com.yugong.AppConsts;
import lxkj.com.yugong.R;
import lxkj.com.yugong.adapter.MFragmentStatePagerAdapter;
import lxkj.com.yugong.bean.DataObjectBean;
import lxkj.com.yugong.bean.ResultBean;
import lxkj.com.yugong.biz.ActivitySwitcher;
import lxkj.com.yugong.biz.EventCenter;
import lxkj.com.yugong.http.SpotsCallBack;
import lxkj.com.yugong.http.Url;
import lxkj.com.yugong.ui.fragment.TitleFragment;
import lxkj.com.yugong.ui.fragment.login.LoginFra;
import lxkj.com.yugong.ui.fragment.user.UserHomeFra;
import lxkj.com.yugong.utils.DisplayUtil;
import lxkj.com.yugong.utils.PicassoUtil;
import lxkj.com.yugong.utils.ShareUtil;
import lxkj.com.yugong.utils.StringUtil;
import lxkj.com.yugong.utils.ToastUtil;

import okhttp3.Response;

/**
 * 任务详情
 */

public class TaskDetailFra extends TitleFragment implements View.OnClickListener {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.ivMore)
    ImageView ivMore;
    @BindView(R.id.tvAttent)
    TextView tvAttent;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvUserZhiMa)
    TextView tvUserZhiMa;
    @BindView(R.id.tvUserGuanZhu)
    TextView tvUserGuanZhu;
    @BindView(R.id.tvUserFenSi)
    TextView tvUserFenSi;
    Unbinder unbinder;
    @BindView(R.id.ivHead)
    CircleImageView ivHead;
    @BindView(R.id.tab)
    XTabLayout tab;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Pages in tab order; index 2 is never left showing, see onPageSelected.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * The last selected page index other than 2, used to snap back from the shop tab.
     */
    private int lastPosition = 0;
    private String tasksid;
    private String uid;//发布者的uid
    /**
     * Copied from the detail response and read by SharePop to choose between its two extra
     * actions; it stays "0" until a response with a state arrives.
     */
    private String state = "0";//任务的状态
    private boolean isAttent = false;//是否关注了发布者
    /**
     * Follower count kept locally, so a follow or unfollow can change the label by one without
     * refetching.
     */
    int fensiNum = 0;//粉丝数

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_task_detail, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        AppConsts.LYType = 3;
        // The caller supplies both values: tasksid keys every request here, and uid identifies the
        // publisher for the child pages, the user home page and the self-follow check.
        tasksid = getArguments().getString("tasksid");
        uid = getArguments().getString("uid");

        act.hindNaviBar();
        mImmersionBar = ImmersionBar.with(getActivity());
        mImmersionBar.statusBarColor(R.color.appBlue);
        mImmersionBar.init();

        ivBack.setOnClickListener(this);
        ivMore.setOnClickListener(this);
        tvAttent.setOnClickListener(this);

        // Titles match fragments by index: 0 detail, 1 evaluation, 2 shop.
        String[] titles = {"详情", "评价", "店铺"};
        // One Bundle is shared by the detail and evaluation pages; ShopFra gets no arguments
        // because its tab is never left on screen.
        Bundle bundle = new Bundle();
        bundle.putString("id", tasksid);
        bundle.putString("uid", uid);
        DetailFra detailFra = new DetailFra();
        detailFra.setArguments(bundle);
        EvaluateFra evaluateFra = new EvaluateFra();
        evaluateFra.setArguments(bundle);
        ShopFra shopFra = new ShopFra();
        fragments.add(detailFra);
        fragments.add(evaluateFra);
        fragments.add(shopFra);

        tab.setTabMode(1);
        MFragmentStatePagerAdapter adapter = new MFragmentStatePagerAdapter(getChildFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);
        tab.setupWithViewPager(viewPager);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // 店铺页不直接展示，而是跳转到发布者主页并回到上一页
                if (position == 2) {
                    Bundle bundle = new Bundle();
                    bundle.putString("auid", uid);
                    ActivitySwitcher.startFragment(act, UserHomeFra.class, bundle);
                    // Jumping back fires onPageSelected again with lastPosition, which only stores
                    // it again. Example: while on tab 1, selecting tab 2 opens UserHomeFra with
                    // auid = uid and the pager returns to tab 1.
                    viewPager.setCurrentItem(lastPosition);
                } else {
                    lastPosition = position;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Runs after the views and pager are wired so that the response can fill them.
        getDetail();
    }

    private void getDetail() {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "tasksdetail");
        // The viewer's userId is added only when it is non-null; tasksid is always sent.
        if (userId != null) {
            map.put("uid", userId);
        }
        map.put("tasksid", tasksid);
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // A null tvName means onDestroyView has already unbound the views, so a late
                // response is dropped.
                if (tvName == null) {
                    return;
                }
                DataObjectBean dataobject = resultBean.getDataobject();
                if (dataobject != null) {
                    tvName.setText(dataobject.username);
                    PicassoUtil.setImag(mContext, dataobject.usericon, ivHead, DisplayUtil.dip2px(mContext, 50), DisplayUtil.dip2px(mContext, 50));
                    tvUserZhiMa.setText("芝麻分：" + dataobject.userzhima);
                    // An empty address leaves the view's current text in place instead of blanking
                    // it.
                    if (!StringUtil.isEmpty(dataobject.useraddress)) {
                        tvAddress.setText(dataobject.useraddress);
                    }
                    tvUserGuanZhu.setText("关注：" + dataobject.userguanzhu);
                    // A missing count leaves fensiNum at its previous value; the label below still
                    // prints the raw field.
                    if (dataobject.userfensi != null) {
                        fensiNum = Integer.parseInt(dataobject.userfensi);
                    }
                    tvUserFenSi.setText("粉丝：" + dataobject.userfensi);
                    // Only the exact string "1" counts as following; null or any other value shows
                    // the unfollowed text.
                    if (dataobject.getIsguanzhu() != null && dataobject.getIsguanzhu().equals("1")) {
                        tvAttent.setText("已关注");
                        isAttent = true;
                    } else {
                        tvAttent.setText("关注");
                        isAttent = false;
                    }
                    // Saved for SharePop, which reads it only when the popup is first built.
                    state = dataobject.state;
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    //关注用户
    private void addfollowuser() {
        // Following yourself is refused locally, before any request is sent.
        if (uid.equals(userId)) {
            ToastUtil.show("自己不能关注自己");
            return;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "addfollowuser");
        // The request is the same whether or not the viewer already follows; the success handler
        // flips the local state instead of reading a result.
        map.put("uid", userId);
        map.put("auid", uid);
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // With the views already unbound, only the event is posted, so other screens still
                // hear of the change.
                if (tvAttent == null) {
                    eventCenter.sendType(EventCenter.EventType.EVT_ADDATTENT);
                    return;
                }
                // Example: with isAttent false and fensiNum 10, a success makes them true and 11
                // and the label reads 粉丝：11; a second success returns them to false and 10.
                isAttent = !isAttent;
                if (isAttent) {
                    fensiNum++;
                    tvAttent.setText("已关注");
                } else {
                    fensiNum--;
                    tvAttent.setText("关注");
                }
                tvUserFenSi.setText("粉丝：" + fensiNum);
                eventCenter.sendType(EventCenter.EventType.EVT_ADDATTENT);
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    //下架
    private void allpronameuodown() {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "allpronameuodown");
        if (userId != null) {
            map.put("uid", userId);
        }
        // The request is keyed by objid = tasksid with type "1"; userId is sent only when present.
        map.put("type", "1");
        map.put("objid", tasksid);
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // On success the screen closes and EVT_XIAJIA is posted so that other screens can
                // react.
                ToastUtil.show("下架成功！");
                act.finishSelf();
                eventCenter.sendType(EventCenter.EventType.EVT_XIAJIA);
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views; pending callbacks then find null fields and return early.
        unbinder.unbind();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                act.finishSelf();
                break;
            case R.id.ivMore:
                // The popup is built on the first tap and reused after that, so its constructor
                // runs once per fragment instance.
                if (sharePop == null) {
                    sharePop = new SharePop(getActivity());
                }
                sharePop.showAtLocation(ivMore, Gravity.BOTTOM, 0, 0);
                // Dims the activity window to 0.3 opacity; poponDismissListener restores it to 1
                // when the popup closes.
                backgroundAlpha(0.3f);
                break;
            case R.id.tv_share_pyq:
                // Every share case uses the link Url.SHARETIEURL + "taskdetail?tasksid=" + tasksid
                // and takes its title from the publisher name in tvName; the cases differ only in
                // the SHARE_MEDIA target.
                ShareUtil.getInstance().share(act, Url.SHARETIEURL + "taskdetail?tasksid=" + tasksid, tvName.getText().toString(), SHARE_MEDIA.WEIXIN_CIRCLE);
                sharePop.dismiss();
                break;
            case R.id.tv_share_wx:
                sharePop.dismiss();
                ShareUtil.getInstance().share(act, Url.SHARETIEURL + "taskdetail?tasksid=" + tasksid, tvName.getText().toString(), SHARE_MEDIA.WEIXIN);
                break;
            case R.id.tv_share_qq:
                ShareUtil.getInstance().share(act, Url.SHARETIEURL + "taskdetail?tasksid=" + tasksid, tvName.getText().toString(), SHARE_MEDIA.QQ);
                sharePop.dismiss();
                break;
            // tv_share_xj and tv_share_sj both send the same allpronameuodown request, and
            // SharePop shows at most one of them.
            case R.id.tv_share_xj:
                sharePop.dismiss();
                allpronameuodown();
                break;
            case R.id.tv_share_sj:
                sharePop.dismiss();
                allpronameuodown();
                break;
            case R.id.tvAttent:
                // A viewer who is not logged in is sent to LoginFra instead of following.
                if (StringUtil.isEmpty(userId)) {
                    ActivitySwitcher.startFragment(act, LoginFra.class);
                } else {
                    addfollowuser();
                }
                break;
        }
    }

    @Override
    public String getTitleName() {
        return "";
    }

    /**
     * 分享
     */
    SharePop sharePop;

    /**
     * Changes the alpha of the whole activity window's layout params; 1 is fully opaque.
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

    /**
     * A bottom sheet of share buttons plus one action that depends on state. Its buttons other
     * than cancel call back into TaskDetailFra.onClick.
     */
    public class SharePop extends PopupWindow {

        @BindView(R.id.tv_share_wx)
        TextView tvShareWx;
        @BindView(R.id.tv_share_pyq)
        TextView tvSharePyq;
        @BindView(R.id.tv_share_qq)
        TextView tvShareQq;
        @BindView(R.id.tv_share_sj)
        TextView tvShareSj;
        @BindView(R.id.tv_share_xj)
        TextView tvShareXj;
        @BindView(R.id.tv_cancel)
        TextView tvCancel;
        @BindView(R.id.linear_share)
        LinearLayout linearShare;

        public SharePop(final Activity activity) {
            super(activity);
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.layout_pop_share, null);
            // Binding has to happen before the listeners below use the fields.
            ButterKnife.bind(this, view);

            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            tvShareSj.setOnClickListener(TaskDetailFra.this);
            tvShareXj.setOnClickListener(TaskDetailFra.this);
            tvSharePyq.setOnClickListener(TaskDetailFra.this);
            tvShareWx.setOnClickListener(TaskDetailFra.this);
            tvShareQq.setOnClickListener(TaskDetailFra.this);

            // Visibility is decided from state and uid when the popup is constructed. A state of
            // "1" shows tvShareSj; any other value, including the default "0", shows tvShareXj.
            if (state != null && state.equals("1")) {
                tvShareXj.setVisibility(View.GONE);
                tvShareSj.setVisibility(View.VISIBLE);
            } else {
                tvShareXj.setVisibility(View.VISIBLE);
                tvShareSj.setVisibility(View.GONE);
            }

            // 只有发布者本人可以上架/下架
            if (StringUtil.isEmpty(userId) || !userId.equals(uid)) {
                // Example: with userId "5" and uid "7", both are hidden even when state is "1".
                tvShareXj.setVisibility(View.GONE);
                tvShareSj.setVisibility(View.GONE);
            }

            setContentView(view);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            setInputMethodMode(INPUT_METHOD_NEEDED);
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            setOutsideTouchable(true);
            setFocusable(true);
            BitmapDrawable drawable = new BitmapDrawable();
            setBackgroundDrawable(drawable);
            // Runs on each dismissal of the popup and puts the window back to full opacity.
            setOnDismissListener(new poponDismissListener());
            setAnimationStyle(R.style.AnimBottom);
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // A touch on the content view that is released above the top of linear_share
                    // dismisses the popup. Example: with linear_share's top at 600 px, lifting at
                    // y 300 dismisses it and lifting at y 700 does not.
                    int height = view.findViewById(R.id.linear_share).getTop();
                    int y = (int) event.getY();
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (y < height) {
                            dismiss();
                        }
                    }
                    // Returning true consumes every touch event on the content view.
                    return true;
                }
            });
        }

    }
}
