/*
 * Shows one skill listing: a header with the poster's name, avatar, address and counters, a
 * three-tab pager, a follow button, and a bottom popup for sharing and for taking the listing down
 * or putting it back up. onCreateView binds the views and calls initView. initView reads skillsid
 * and uid from the arguments, builds the tabs and fires getSkillDetail, whose response fills the
 * header and sets state, fensiNum and isAttent. Those fields are read later, when the popup is
 * built and when a follow succeeds. Clicks from the header and from the popup's share and listing
 * views all go through onClick.
 */
package lxkj.com.yugong.ui.fragment.skill;

import android.app.Activity;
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
 * 技能
 */
public class SkillDetailFra extends TitleFragment implements View.OnClickListener {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.ivMore)
    ImageView ivMore;
    @BindView(R.id.tvAttent)
    TextView tvAttent;
    /**
     * Kept from onCreateView until onDestroyView releases the bound views through it.
     */
    Unbinder unbinder;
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
    @BindView(R.id.ivHead)
    CircleImageView ivHead;
    @BindView(R.id.tab)
    XTabLayout tab;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * The three tab pages in tab order; index 2 is never left on screen, see onPageSelected.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Last tab index the pager was allowed to stay on, used to jump back when the third tab is
     * chosen.
     */
    private int lastPosition = 0;

    private String skillsid;
    /**
     * Listing state from the detail response; the popup shows tvShareSj when it equals "1" and
     * tvShareXj otherwise, so a popup opened before the response arrives shows tvShareXj.
     */
    private String state = "0";

    /**
     * Id of the user who posted the skill, compared with the signed-in userId to block self-follow
     * and to hide the listing toggles from anyone else.
     */
    private String uid;
    private boolean isAttent = false;
    /**
     * Follower count kept locally so a follow toggle can update its label without fetching the
     * detail again.
     */
    int fensiNum = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_task_detail, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        AppConsts.LYType = 0;
        act.hindNaviBar();
        mImmersionBar = ImmersionBar.with(getActivity());
        mImmersionBar.statusBarColor(R.color.appBlue);
        mImmersionBar.init();

        ivBack.setOnClickListener(this);
        ivMore.setOnClickListener(this);
        tvAttent.setOnClickListener(this);

        // The arguments Bundle is required here; there is no fallback if it or either key is
        // missing.
        skillsid = getArguments().getString("skillsid");
        uid = getArguments().getString("uid");

        String[] ss = new String[]{"详情", "评价", "店铺"};

        Bundle bundle = new Bundle();
        bundle.putString("skillsid", skillsid);
        // Both keys carry the skill id, and DetailSkillFra and EvaluateFra share this one Bundle.
        bundle.putString("id", skillsid);

        DetailSkillFra detailSkillFra = new DetailSkillFra();
        detailSkillFra.setArguments(bundle);
        EvaluateFra evaluateFra = new EvaluateFra();
        evaluateFra.setArguments(bundle);
        // ShopFra gets no arguments; its tab only acts as a trigger, because selecting it opens
        // UserHomeFra instead.
        ShopFra shopFra = new ShopFra();

        fragments.add(detailSkillFra);
        fragments.add(evaluateFra);
        fragments.add(shopFra);

        tab.setTabMode(XTabLayout.MODE_FIXED);
        viewPager.setAdapter(new MFragmentStatePagerAdapter(getChildFragmentManager(), fragments, ss));
        tab.setupWithViewPager(viewPager);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Selecting tab 2 opens the poster's UserHomeFra and jumps back. From tab 0,
                // swiping to 2 starts UserHomeFra, then setCurrentItem(0) fires onPageSelected(0),
                // which stores 0 again, so lastPosition never holds 2.
                if (i == 2) {
                    Bundle bundle = new Bundle();
                    bundle.putString("auid", uid);
                    ActivitySwitcher.startFragment(act, UserHomeFra.class, bundle);
                    viewPager.setCurrentItem(lastPosition);
                } else {
                    lastPosition = i;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // The header keeps its layout defaults until this asynchronous request returns.
        getSkillDetail();
    }

    private void getSkillDetail() {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "skillsdetail");
        // userId is sent only when signed in; without it the request still goes out, and a missing
        // isguanzhu falls through to the plain follow label below.
        if (userId != null) {
            map.put("uid", userId);
        }
        map.put("skillsid", skillsid);

        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                DataObjectBean dataobject = resultBean.getDataobject();
                // A null dataobject leaves every header view and field unchanged, so state stays
                // "0" and fensiNum stays 0 on first load.
                if (dataobject != null) {
                    tvName.setText(dataobject.username);
                    PicassoUtil.setImag(mContext, dataobject.usericon, ivHead, DisplayUtil.dip2px(mContext, 50f), DisplayUtil.dip2px(mContext, 50f));
                    tvUserZhiMa.setText("芝麻分：" + dataobject.userzhima);
                    tvAddress.setText(dataobject.useraddress);
                    tvUserGuanZhu.setText("关注：" + dataobject.userguanzhu);
                    if (dataobject.userfensi != null) {
                        // When userfensi is null, fensiNum keeps its earlier value.
                        fensiNum = Integer.parseInt(dataobject.userfensi);
                    }
                    tvUserFenSi.setText("粉丝：" + dataobject.userfensi);
                    // Only the exact string "1" counts as followed; null or any other value shows
                    // the plain follow label.
                    if (dataobject.getIsguanzhu() != null && dataobject.getIsguanzhu().equals("1")) {
                        tvAttent.setText("已关注");
                        isAttent = true;
                    } else {
                        tvAttent.setText("关注");
                        isAttent = false;
                    }

                    // Read by SharePop when it is next constructed, not by a popup already on
                    // screen.
                    state = dataobject.state;
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }


    /**
     * 下架上架商品
     */
    private void allpronameuodown() {
        // The same request, type "2" with the skill id as objid, serves both tvShareSj and
        // tvShareXj.
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "allpronameuodown");
        if (userId != null) {
            map.put("uid", userId);
        }
        map.put("type", "2");
        map.put("objid", skillsid);

        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                ToastUtil.show("下架成功！");
                // After this screen is closed, EVT_XIAJIA is sent through eventCenter for other
                // screens to react to.
                act.finishSelf();
                eventCenter.sendType(EventCenter.EventType.EVT_XIAJIA);
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }


    /**
     * 关注
     */
    private void addfollowuser() {
        // Stops a self-follow before any request; onClick has already sent users with an empty
        // userId to login, so userId is set here.
        if (uid.equals(userId)) {
            ToastUtil.show("自己不能关注自己");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "addfollowuser");
        map.put("uid", userId);
        map.put("auid", uid);

        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // The same addfollowuser command both follows and unfollows, and the local flag
                // flips only on success. Example: with 12 followers and not followed, a success
                // sets isAttent true, fensiNum 13 and the label "粉丝：13"; a second success brings
                // it back to 12.
                isAttent = !isAttent;
                if (isAttent) {
                    fensiNum++;
                    tvAttent.setText("已关注");
                } else {
                    fensiNum--;
                    tvAttent.setText("关注");
                }
                tvUserFenSi.setText("粉丝：" + fensiNum);
                // EVT_ADDATTENT is sent for both follow and unfollow.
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
        // Nulls every view field bound in onCreateView.
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        // Returns no title text; this layout's own back and more icons serve as the header
        // controls.
        return "";
    }

    /**
     * Recreated on each ivMore tap. The tv_share_* cases below rely on it being set, which holds
     * because those views exist only inside a popup that has been shown.
     */
    SharePop sharePop;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                act.finishSelf();
                break;
            case R.id.ivMore:
                // A fresh popup each time, so its toggle visibility reflects the current state and
                // userId.
                sharePop = new SharePop(getActivity());
                // The window is dimmed right after this; poponDismissListener restores alpha 1
                // however the popup closes.
                sharePop.showAtLocation(ivMore, Gravity.BOTTOM, 0, 0);
                //设置页面背景为灰色
                backgroundAlpha(0.3f);
                break;
            // Both listing toggles send the same request. Dismissing first lifts the dim before
            // the screen closes on success.
            case R.id.tv_share_sj: // 上下架
                sharePop.dismiss();
                allpronameuodown();
                break;

            case R.id.tv_share_xj: // 上下架
                sharePop.dismiss();
                allpronameuodown();
                break;
            case R.id.tv_share_qq: // qq
                // Every share target gets the same link, built from Url.SHARETIEURL plus the skill
                // id, together with tvName's current text.
                ShareUtil.getInstance().share(act, Url.SHARETIEURL + "skilldetail?skillsid=" + skillsid, tvName.getText().toString(), SHARE_MEDIA.QQ);
                sharePop.dismiss();
                break;
            case R.id.tv_share_wx: // 微信
                ShareUtil.getInstance().share(act, Url.SHARETIEURL + "skilldetail?skillsid=" + skillsid, tvName.getText().toString(), SHARE_MEDIA.WEIXIN);
                sharePop.dismiss();
                break;
            case R.id.tv_share_pyq: // 朋友圈
                ShareUtil.getInstance().share(act, Url.SHARETIEURL + "skilldetail?skillsid=" + skillsid, tvName.getText().toString(), SHARE_MEDIA.WEIXIN_CIRCLE);
                sharePop.dismiss();
                break;

            case R.id.tvAttent:
                // Users who are not signed in are sent to login instead of following.
                if (StringUtil.isEmpty(userId)) {
                    ActivitySwitcher.startFragment(getActivity(), LoginFra.class);
                } else {
                    addfollowuser();
                }
                break;
        }
    }

    /**
     * Inner, non-static class: it registers the enclosing fragment as its click listener and reads
     * state, userId and uid directly.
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

        public SharePop(final Activity context) {
            super(context);
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.layout_pop_skill, null);
            // Fills the seven fields through SkillDetailFra$SharePop_ViewBinding.
            ButterKnife.bind(this, view);

            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });

            // The share and listing buttons route to SkillDetailFra.onClick, which dispatches on
            // view id; only cancel is handled inside the popup.
            tvShareSj.setOnClickListener(SkillDetailFra.this);
            tvShareXj.setOnClickListener(SkillDetailFra.this);
            tvSharePyq.setOnClickListener(SkillDetailFra.this);
            tvShareWx.setOnClickListener(SkillDetailFra.this);
            tvShareQq.setOnClickListener(SkillDetailFra.this);

            // Exactly one of the two listing toggles is visible, chosen from state as it is at
            // construction time.
            if (state != null && state.equals("1")) {
                tvShareXj.setVisibility(View.GONE);
                tvShareSj.setVisibility(View.VISIBLE);
            } else {
                tvShareXj.setVisibility(View.VISIBLE);
                tvShareSj.setVisibility(View.GONE);
            }

            // Users who are signed out or are not the poster see neither toggle; this overrides
            // the choice above.
            if (StringUtil.isEmpty(userId) || !userId.equals(uid)) {
                tvShareXj.setVisibility(View.GONE);
                tvShareSj.setVisibility(View.GONE);
            }

            // 设置弹出窗体的View
            this.setContentView(view);
            // 设置弹出窗体的宽
            this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            // 设置弹出窗体的高
            this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            // 设置允许键盘弹入
            this.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            // 设置弹出窗体可点击
            this.setOutsideTouchable(true);
            this.setFocusable(true);

            // A non-null background, together with focusable and outside-touchable, lets outside
            // taps and the back key dismiss the popup on older platform versions.
            this.setBackgroundDrawable(new BitmapDrawable());

            // 关闭时恢复背景透明度
            this.setOnDismissListener(new poponDismissListener());
            // 设置弹出窗体动画效果
            this.setAnimationStyle(R.style.AnimBottom);

            // 触摸位置在选择框上方时关闭弹出框
            view.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    // The root view fills the popup, and a release above linear_share's top edge
                    // closes it. Example: with linear_share's top at 120 px, a release at y 80
                    // dismisses and a release at y 200 does not.
                    int height = view.findViewById(R.id.linear_share).getTop();
                    int y = (int) event.getY();
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (y < height) {
                            dismiss();
                        }
                    }
                    // Returning true consumes every touch that reaches the root, including those
                    // below the threshold.
                    return true;
                }
            });
        }
    }

    //弹窗关闭的事件，将背景透明度改回来
    class poponDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            // Undoes backgroundAlpha(0.3f), so cancel, share, outside taps and touches above the
            // panel all brighten the window again.
            backgroundAlpha(1f);
        }

    }

    /**
     * 设置屏幕的背景透明度
     *
     * @param alpha
     */
    public void backgroundAlpha(float alpha) {
        // Changes the alpha of the whole activity window, not just this fragment; 1f is fully
        // opaque, and the fragment must be attached for getActivity to return a window.
        WindowManager.LayoutParams attributes = getActivity().getWindow().getAttributes();
        attributes.alpha = alpha;
        getActivity().getWindow().setAttributes(attributes);
    }
}
