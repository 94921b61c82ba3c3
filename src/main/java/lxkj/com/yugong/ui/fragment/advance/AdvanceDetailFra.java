/*
 * Shows one advance: it hides the host's navigation bar, colours the status bar, and fills the
 * publisher header from an "advancedsdetail" request. A three-page pager sits under the header,
 * and its third page is never kept: selecting it opens UserHomeFra for the publisher and jumps
 * back to the last page. The detail answer also sets state and, when no uid was passed, uid; the
 * share popup reads both when it is built, and following needs uid. From the popup, tvShareSj and
 * tvShareXj send "allpronameuodown" and the other entries share a link. Following toggles isAttent
 * and the local fan count.
 */
package lxkj.com.yugong.ui.fragment.advance;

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
import lxkj.com.yugong.ui.fragment.task.EvaluateFra;
import lxkj.com.yugong.ui.fragment.task.ShopFra;
import lxkj.com.yugong.ui.fragment.user.UserHomeFra;
import lxkj.com.yugong.utils.DisplayUtil;
import lxkj.com.yugong.utils.PicassoUtil;
import lxkj.com.yugong.utils.ShareUtil;
import lxkj.com.yugong.utils.StringUtil;
import lxkj.com.yugong.utils.ToastUtil;

import okhttp3.Response;

/**
 * 进阶详情：the publisher header over three tabs (detail, evaluations, and the shop, which opens the
 * publisher's home page). Started with "advancedsid" and, from the advance list, the publisher's
 * "uid".
 */

public class AdvanceDetailFra extends TitleFragment implements View.OnClickListener {

    @BindView(R.id.ivMore)
    ImageView ivMore;
    @BindView(R.id.tvUserGuanZhu)
    TextView tvUserGuanZhu;
    @BindView(R.id.tvUserFenSi)
    TextView tvUserFenSi;
    @BindView(R.id.tvUserZhiMa)
    TextView tvUserZhiMa;
    @BindView(R.id.ivHead)
    CircleImageView ivHead;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvAttent)
    TextView tvAttent;
    @BindView(R.id.tab)
    XTabLayout tab;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    /**
     * Holds the header bindings from onCreateView until onDestroyView; the detail callback checks
     * tvName for null, because the answer can arrive after unbinding.
     */
    Unbinder unbinder;
    /**
     * Sent with every request and built into every share link.
     */
    private String advancedsid;

    /**
     * Order matches the tab titles ss; index 2 is the shop slot that onPageSelected redirects.
     */
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * The last page other than the shop, so always 0 or 1; the pager returns here after leaving
     * for the shop.
     */
    private int lastPosition = 0;
    /**
     * The publisher's id, used for the shop redirect, follow requests and the popup's owner check;
     * null until the detail answer when no "uid" argument was given.
     */
    private String uid;
    /**
     * Replaced by the detail answer, possibly with null; "1" makes the popup show tvShareSj
     * instead of tvShareXj.
     */
    private String state = "0";//进阶状态

    /**
     * Both values are changed locally after each follow success rather than reloaded from the
     * server.
     */
    private boolean isAttent = false;//是否已经关注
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
        // Writes 2 into the static AppConsts.LYType, which keeps its value after this screen
        // closes.
        AppConsts.LYType = 2;
        // Calls act directly, so this screen requires a NaviActivity host; the layout's own ivBack
        // takes the place of the bar's back control.
        act.hindNaviBar();
        mImmersionBar = ImmersionBar.with(getActivity());
        mImmersionBar.statusBarColor(R.color.appBlue);
        mImmersionBar.init();

        ivBack.setOnClickListener(this);
        ivMore.setOnClickListener(this);
        tvAttent.setOnClickListener(this);
        // "advancedsid" is required. A caller that does not pass "uid" gets it from the detail
        // answer.
        advancedsid = getArguments().getString("advancedsid");
        // getArguments() must be non-null here; a null uid is filled in later by getAdvanceDetail.
        uid = getArguments().getString("uid");

        String[] ss = new String[]{"详情", "评价", "店铺"};

        // One Bundle serves the detail and evaluation pages; the evaluation page receives both
        // "advancedsid" and "id", each equal to advancedsid.
        Bundle bundle = new Bundle();
        bundle.putString("advancedsid", advancedsid);
        DetailAdvanceFra detailAdvanceFra = new DetailAdvanceFra();
        detailAdvanceFra.setArguments(bundle);


        EvaluateFra evaluateFra = new EvaluateFra();
        bundle.putString("id", advancedsid);
        evaluateFra.setArguments(bundle);

        // Gets no arguments; it only fills the third tab slot, which onPageSelected redirects away
        // from.
        ShopFra shopFra = new ShopFra();

        fragments.add(detailAdvanceFra);
        fragments.add(evaluateFra);
        fragments.add(shopFra);

        // Fixed mode spreads the three tabs over the full width.
        tab.setTabMode(XTabLayout.MODE_FIXED);
        viewPager.setAdapter(new MFragmentStatePagerAdapter(getChildFragmentManager(), fragments, ss));
        tab.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // 店铺页不在本页展示，跳转到用户主页并回到上一个页签
                if (position == 2) {
                    // Worked example: on page 1 the user picks the shop tab (2); UserHomeFra opens
                    // with "auid" set to uid, and setCurrentItem(1) runs onPageSelected again with
                    // 1, which stores lastPosition = 1. Before the detail answer, uid may still be
                    // null here.
                    Bundle bundle = new Bundle();
                    bundle.putString("auid", uid);
                    ActivitySwitcher.startFragment(act, UserHomeFra.class, bundle);

                    viewPager.setCurrentItem(lastPosition);
                } else {
                    lastPosition = position;
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Started after the pager is set up; its answer later fills uid and state, which the popup
        // and the shop redirect read.
        getAdvanceDetail();
    }

    /**
     * Loads the publisher header and the advance state; on error the header keeps its layout
     * defaults.
     */
    private void getAdvanceDetail() {

        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "advancedsdetail");
        // userId defaults to an empty string, so a logged-out user sends an empty uid rather than
        // omitting it.
        if (userId != null) {
            map.put("uid", userId);
        }
        map.put("advancedsid", advancedsid);

        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // A null tvName means the view was unbound before the answer arrived, so nothing
                // is touched.
                if (tvName == null) {
                    return;
                }

                DataObjectBean dataobject = resultBean.getDataobject();
                if (dataobject != null) {
                    tvName.setText(dataobject.username);
                    // The avatar is loaded at 50 dp square, converted to pixels for this device.
                    PicassoUtil.setImag(mContext, dataobject.usericon, ivHead, DisplayUtil.dip2px(mContext, 50), DisplayUtil.dip2px(mContext, 50));
                    tvUserZhiMa.setText("芝麻分：" + dataobject.userzhima);
                    if (!StringUtil.isEmpty(dataobject.useraddress)) {
                        tvAddress.setText(dataobject.useraddress);
                    }
                    tvUserGuanZhu.setText("关注：" + dataobject.userguanzhu);

                    // The fan count is kept as an int so that follow actions can adjust it
                    // locally; a null userfensi leaves the previous count, 0 on the first load.
                    if (dataobject.userfensi != null) {
                        fensiNum = Integer.parseInt(dataobject.userfensi);
                    }
                    tvUserFenSi.setText("粉丝：" + dataobject.userfensi);
                    // Only "1" means the user already follows the publisher; null or any other
                    // value shows the follow action.
                    if (dataobject.getIsguanzhu() != null &&dataobject.getIsguanzhu().equals("1")) {
                        tvAttent.setText("已关注");
                        isAttent = true;
                    } else {
                        tvAttent.setText("关注");
                        isAttent = false;
                    }

                    state = dataobject.state;
                    // A uid passed in the arguments wins over the one in the answer.
                    if (StringUtil.isEmpty(uid)) {
                        uid = dataobject.userid;
                    }
                }

            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }


    /**
     * Sends the listing-state request for this advance; on success the screen closes before the
     * event is broadcast.
     */
    private void allpronameuodown() {

        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "allpronameuodown");
        if (userId != null) {
            map.put("uid", userId);
        }
        // tvShareSj and tvShareXj both send this identical request; nothing in it tells the two
        // apart.
        map.put("type", "4");
        map.put("objid", advancedsid);

        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                ToastUtil.show("成功！");
                act.finishSelf();
                eventCenter.sendType(EventCenter.EventType.EVT_XIAJIA);
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Toggles following of the publisher, which needs uid from the arguments or the detail answer;
     * the caller has already sent logged-out users to login.
     */
    private void addfollowuser() {

        // The publisher is known once the detail answer has come.
        if (StringUtil.isEmpty(uid)) {
            return;
        }
        // Blocks following yourself before any request is made.
        if (uid.equals(userId)) {
            ToastUtil.show("自己不能关注自己");
            return;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "addfollowuser");
        map.put("uid", userId);//当前关注用户的uid，登录用户
        map.put("auid", uid);//被关注者的uid

        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // The response body is not read: the flag simply flips. For example, following a
                // publisher with 12 fans makes isAttent true and shows 13.
                isAttent = !isAttent;

                if (isAttent) {
                    fensiNum++;
                } else {
                    fensiNum--;
                }
                // With the view gone, only the text update is skipped; the event below is still
                // sent.
                if (tvAttent != null) {
                    tvAttent.setText(isAttent ? "已关注" : "关注");
                    tvUserFenSi.setText("粉丝：" + fensiNum);
                }

                //发通知
                eventCenter.sendType(EventCenter.EventType.EVT_ADDATTENT);
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Rebuilt on each ivMore tap, so every popup reflects the current state and uid.
     */
    SharePop sharePop;

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.ivMore:

                sharePop = new SharePop(getActivity());
                sharePop.showAtLocation(ivMore, Gravity.BOTTOM, 0, 0);
                // Dims the whole window; poponDismissListener restores full opacity when the popup
                // closes.
                backgroundAlpha(0.3f);
                break;
            // Clicks from SharePop's buttons arrive here, because the popup registers this
            // fragment as their listener.
            case R.id.tv_share_sj:
                sharePop.dismiss();
                allpronameuodown();

                break;
            case R.id.tv_share_xj:
                sharePop.dismiss();
                allpronameuodown();
                break;
            case R.id.tv_share_pyq:
                sharePop.dismiss();
                // The shared link is Url.SHARETIEURL plus "jjdetail?advancedsid=" and the id,
                // titled with tvName's current text, which is the layout default if the detail
                // answer has not yet arrived.
                ShareUtil.getInstance().share(act, Url.SHARETIEURL + "jjdetail?advancedsid=" + advancedsid, tvName.getText().toString(), SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.tv_share_wx:
                sharePop.dismiss();
                ShareUtil.getInstance().share(act, Url.SHARETIEURL + "jjdetail?advancedsid=" + advancedsid, tvName.getText().toString(), SHARE_MEDIA.WEIXIN);
                break;
            case R.id.tv_share_qq:
                sharePop.dismiss();
                ShareUtil.getInstance().share(act, Url.SHARETIEURL + "jjdetail?advancedsid=" + advancedsid, tvName.getText().toString(), SHARE_MEDIA.QQ);
                break;

            case R.id.ivBack:
                act.finishSelf();

                break;

            case R.id.tvAttent:

                // Logged-out users are sent to LoginFra and no follow request is made.
                if (StringUtil.isEmpty(userId)) {
                    ActivitySwitcher.startFragment(getActivity(), LoginFra.class);
                    return;
                }

                addfollowuser();
                break;
        }
    }

    /**
     * Sets the alpha of the activity's whole window: 0.3 dims it behind the popup, and 1 restores
     * it.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getActivity().getWindow().setAttributes(lp);
    }

    @Override
    public String getTitleName() {
        return "";
    }

    /**
     * An inner class, so it reads the fragment's state, uid and userId at construction; an open
     * popup does not change if they change later.
     */
    public class SharePop extends PopupWindow {

        @BindView(R.id.tv_share_sj)
        TextView tvShareSj;
        @BindView(R.id.tv_share_xj)
        TextView tvShareXj;
        @BindView(R.id.tv_share_wx)
        TextView tvShareWx;
        @BindView(R.id.tv_share_pyq)
        TextView tvSharePyq;
        @BindView(R.id.tv_share_qq)
        TextView tvShareQq;
        @BindView(R.id.tv_cancel)
        TextView tvCancel;
        @BindView(R.id.linear_share)
        LinearLayout linearShare;

        public SharePop(Activity activity) {
            super(activity);

            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            View contentView = inflater.inflate(R.layout.layout_pop_skill, null);

            ButterKnife.bind(this, contentView);

            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

            // The fragment is the listener, so these ids must stay handled in
            // AdvanceDetailFra.onClick.
            tvShareSj.setOnClickListener(AdvanceDetailFra.this);
            tvShareXj.setOnClickListener(AdvanceDetailFra.this);
            tvSharePyq.setOnClickListener(AdvanceDetailFra.this);
            tvShareWx.setOnClickListener(AdvanceDetailFra.this);
            tvShareQq.setOnClickListener(AdvanceDetailFra.this);

            // Shows exactly one of tvShareSj and tvShareXj according to state; the owner check
            // below runs afterwards and can hide both.
            if (state != null && state.equals("1")) {
                tvShareXj.setVisibility(View.GONE);
                tvShareSj.setVisibility(View.VISIBLE);
            } else {
                tvShareXj.setVisibility(View.VISIBLE);
                tvShareSj.setVisibility(View.GONE);
            }

            // 只有发布者本人可以上架/下架
            if (StringUtil.isEmpty(userId) || !userId.equals(uid)) {
                tvShareXj.setVisibility(View.GONE);
                tvShareSj.setVisibility(View.GONE);
            }

            this.setContentView(contentView);
            this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

            // Being focusable and outside-touchable with a non-null background lets a touch
            // outside the popup, or the back key, dismiss it.
            this.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            this.setOutsideTouchable(true);
            this.setFocusable(true);
            this.setBackgroundDrawable(new BitmapDrawable());
            // Every dismissal, whether by tvCancel, a share button, an outside touch or a tap
            // above the panel, goes through this listener and restores the window alpha.
            this.setOnDismissListener(new poponDismissListener());
            this.setAnimationStyle(R.style.AnimBottom);

            // A release above the top edge of linear_share dismisses the popup: with that top at
            // 400 px, a release at y = 250 dismisses and one at 500 does not. The variable width
            // holds that top edge, and every touch that reaches the content view is consumed.
            contentView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    int width = contentView.findViewById(R.id.linear_share).getTop();
                    int x = (int) event.getY();
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (x < width) {
                            dismiss();
                        }
                    }
                    return true;
                }
            });
        }
    }

    /**
     * Undoes the dimming from the ivMore click by setting the window alpha back to 1.
     */
    class poponDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }
}
