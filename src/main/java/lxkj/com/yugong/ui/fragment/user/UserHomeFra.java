/*
 * Shows a user's profile screen: a header with ratings, money totals and follow counts, a follow
 * button, and eight tabbed child fragments that all receive the same "auid". onCreateView inflates
 * and binds the layout, then initView builds the tabs and posts "getuserinfo". That request's
 * callback fills the header and seeds isAttent, fensiNum, guanzhucount and fensicount. Tapping the
 * follow button runs addfollowuser, whose success flips isAttent, moves fensiNum by one and sends
 * an EVT_ADDATTENT event. The counts stored here are forwarded to FollowAndFansFra from onClick.
 */
package lxkj.com.yugong.ui.fragment.user;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.androidkun.xtablayout.XTabLayout;
import com.gyf.barlibrary.ImmersionBar;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lxkj.com.yugong.R;
import lxkj.com.yugong.adapter.MFragmentStatePagerAdapter;
import lxkj.com.yugong.bean.DataObjectBean;
import lxkj.com.yugong.bean.ResultBean;
import lxkj.com.yugong.biz.ActivitySwitcher;
import lxkj.com.yugong.biz.EventCenter;
import lxkj.com.yugong.http.SpotsCallBack;
import lxkj.com.yugong.http.Url;
import lxkj.com.yugong.ui.fragment.TitleFragment;
import lxkj.com.yugong.ui.fragment._follow.FollowAndFansFra;
import lxkj.com.yugong.ui.fragment.login.LoginFra;
import lxkj.com.yugong.utils.DisplayUtil;
import lxkj.com.yugong.utils.PicassoUtil;
import lxkj.com.yugong.utils.StringUtil;
import lxkj.com.yugong.utils.ToastUtil;

import okhttp3.Response;

/**
 * 功能描述:用户主页
 */
public class UserHomeFra extends TitleFragment implements View.OnClickListener {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvUserZhiMa)
    TextView tvUserZhiMa;
    @BindView(R.id.tvUserGuanZhu)
    TextView tvUserGuanZhu;
    @BindView(R.id.tvUserFenSi)
    TextView tvUserFenSi;
    @BindView(R.id.tvStar)
    TextView tvStar;
    @BindView(R.id.tvAllIncome)
    TextView tvAllIncome;
    @BindView(R.id.tvAllExpenditure)
    TextView tvAllExpenditure;
    @BindView(R.id.tab)
    XTabLayout tab;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.collapsing)
    CollapsingToolbarLayout collapsing;
    @BindView(R.id.tvGuzhujiufen)
    TextView tvGuzhujiufen;
    @BindView(R.id.tvGuzhuwancheng)
    TextView tvGuzhuwancheng;
    @BindView(R.id.tvFuwujiufen)
    TextView tvFuwujiufen;
    @BindView(R.id.tvFuwuwancheng)
    TextView tvFuwuwancheng;
    @BindView(R.id.tvAttent)
    TextView tvAttent;
    @BindView(R.id.activity_main)
    CoordinatorLayout activityMain;
    @BindView(R.id.ivHead)
    CircleImageView ivHead;

    Unbinder unbinder;

    private List<Fragment> fragments = new ArrayList<>();
    private String auid;//被关注人的userid
    /**
     * Seeded from the server's isguanzhu and flipped after each successful addfollowuser call; its
     * new value decides whether the fan count goes up or down.
     */
    private boolean isAttent;//默认为未关注
    /**
     * Both count strings stay "0" until getuserinfo succeeds; they are forwarded unchanged to
     * FollowAndFansFra.
     */
    private String guanzhucount = "0";//用户关注数量
    private String fensicount = "0";//用户粉丝数量

    /**
     * Numeric copy of fensicount used for local updates. For example, "12" parses to 12, a
     * successful follow raises it to 13, and the label then reads "粉丝：13".
     */
    int fensiNum = 0;//粉丝数量


    /**
     * The status-bar colour and light font are reapplied on every resume, so the blue bar is
     * restored on returning to this screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        mImmersionBar = ImmersionBar.with(getActivity());
        mImmersionBar.statusBarColor(R.color.appBlue);
        mImmersionBar.statusBarDarkFont(false);
        mImmersionBar.init();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding must come before initView, which uses the bound views straight away.
        rootView = inflater.inflate(R.layout.fra_home_user, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        act.hindNaviBar();
        ivBack.setOnClickListener(this);
        auid = getArguments().getString("auid");
        //如果是自己点进来  不显示关注按钮
        if (auid.equals(userId)) {
            tvAttent.setVisibility(View.INVISIBLE);
        }
        // The titles and the fragments list are paired by position, so both must keep the same
        // order and the same count of eight.
        String[] titles = {"首页", "技能", "任务", "空间", "公益求助", "创业项目", "进阶", "评价"};
        // One Bundle holding auid is given to every tab fragment.
        Bundle bundle = new Bundle();
        bundle.putString("auid", auid);
        ShouYeFra shouYeFra = new ShouYeFra();
        shouYeFra.setArguments(bundle);
        JiNengFra jiNengFra = new JiNengFra();
        jiNengFra.setArguments(bundle);
        RenWuFra renWuFra = new RenWuFra();
        renWuFra.setArguments(bundle);
        KongJianFra kongJianFra = new KongJianFra();
        kongJianFra.setArguments(bundle);
        GyqzFra gyqzFra = new GyqzFra();
        gyqzFra.setArguments(bundle);
        CyxmFra cyxmFra = new CyxmFra();
        cyxmFra.setArguments(bundle);
        JinJieFra jinJieFra = new JinJieFra();
        jinJieFra.setArguments(bundle);
        PingJiaFra pingJiaFra = new PingJiaFra();
        pingJiaFra.setArguments(bundle);
        fragments.add(shouYeFra);
        fragments.add(jiNengFra);
        fragments.add(renWuFra);
        fragments.add(kongJianFra);
        fragments.add(gyqzFra);
        fragments.add(cyxmFra);
        fragments.add(jinJieFra);
        fragments.add(pingJiaFra);
        // Scrollable mode lets all eight tabs fit on narrow screens.
        tab.setTabMode(XTabLayout.MODE_SCROLLABLE);
        viewPager.setAdapter(new MFragmentStatePagerAdapter(getChildFragmentManager(), fragments, titles));
        // The tabs are linked after the adapter is set, so the tab layout can build its tabs from
        // the adapter's pages.
        tab.setupWithViewPager(viewPager);
        tvStar.setOnClickListener(this);
        tvUserGuanZhu.setOnClickListener(this);
        tvUserFenSi.setOnClickListener(this);
        tvAttent.setOnClickListener(this);

        if (auid != null) {
            getuserinfo();
        }
    }

    /**
     * @interface 功能描述:获取用户信息
     */
    private void getuserinfo() {
        // The request matches the one ShouYeFra sends, so the header and the first tab each fetch
        // the profile separately.
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "getuserinfo");
        map.put("uid", userId);
        map.put("auid", auid);
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                DataObjectBean dataobject = resultBean.getDataobject();
                if (dataobject != null) {
                    //用户姓名
                    tvName.setText(dataobject.getNickname());
                    Log.e("[onSuccess]", "[Nickname]" + dataobject.getNickname());
                    //用户头像
                    PicassoUtil.setImag(mContext, dataobject.getIcon(), ivHead,
                            DisplayUtil.dip2px(mContext, 50), DisplayUtil.dip2px(mContext, 50));
                    //芝麻分
                    tvUserZhiMa.setText("芝麻分：" + dataobject.getZhima());
                    //等级
                    tvStar.setText("星级：" + dataobject.getGrade());
                    //关注数量
                    guanzhucount = dataobject.getGuanzhucount();
                    tvUserGuanZhu.setText("关注：" + guanzhucount);
                    //粉丝数量
                    fensicount = dataobject.getFensicount();
                    // fensicount is stored even when empty, but fensiNum and the fan label change
                    // only for a non-empty value; otherwise fensiNum stays 0.
                    if (!TextUtils.isEmpty(fensicount)) {
                        fensiNum = Integer.parseInt(fensicount);
                        tvUserFenSi.setText("粉丝：" + fensicount);
                    }
                    //总收入
                    tvAllIncome.setText(dataobject.getAllincome() + "元");
                    //总支出
                    tvAllExpenditure.setText(dataobject.getAllexpenditure() + "元");
                    //雇主纠纷率
                    tvGuzhujiufen.setText(dataobject.getGuzhujiufen() + "%");
                    //雇主完成率
                    tvGuzhuwancheng.setText(dataobject.getGuzhuwancheng() + "%");
                    //服务方纠纷率
                    tvFuwujiufen.setText(dataobject.getFuwujiufen() + "%");
                    //服务方完成率
                    tvFuwuwancheng.setText(dataobject.getFuwuwancheng() + "%");
                    //判断是否关注过此人
                    if (dataobject.getIsguanzhu() != null && dataobject.getIsguanzhu().equals("1")) {
                        isAttent = true;
                        tvAttent.setText("已关注");
                    } else {
                        isAttent = false;
                        tvAttent.setText("关注");
                    }
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * @interface 功能描述:关注
     */
    private void addfollowuser() {
        // Following yourself is refused with a toast, and no request is sent.
        if (auid.equals(userId)) {
            ToastUtil.show("自己不能关注自己");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "addfollowuser");
        map.put("uid", userId);
        map.put("auid", auid);
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // The request is the same for following and unfollowing; success flips the local
                // flag, and the count change below follows the new state.
                isAttent = !isAttent;
                if (isAttent) {
                    fensiNum += 1;
                    tvAttent.setText("已关注");
                } else {
                    fensiNum -= 1;
                    tvAttent.setText("关注");
                }
                tvUserFenSi.setText("粉丝：" + fensiNum);
                // Tells other screens listening on eventCenter that the follow relation changed.
                eventCenter.sendType(EventCenter.EventType.EVT_ADDATTENT);
            }

            // On failure isAttent, fensiNum and the button text stay as they were.
            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }


    @Override
    public void onClick(View view) {
        // A fresh Bundle is created on each click; only some branches fill it.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.ivBack:
                act.finishSelf();
                break;
            case R.id.tvStar://星级
                bundle.putString("auid", auid);
                ActivitySwitcher.startFragment(act, UserStarFra.class, bundle);
                break;
            case R.id.tvUserGuanZhu://关注
                // The following and fan lists open only on your own profile; followFansType 0
                // selects the following list and 1 selects the fan list.
                if (userId.equals(auid)) {//只能查看自己的
                    bundle.putInt("followFansType", 0);
                    bundle.putString("guanzhucount", guanzhucount);
                    bundle.putString("fensicount", fensicount);
                    ActivitySwitcher.startFragment(getActivity(), FollowAndFansFra.class, bundle);
                }
                break;
            case R.id.tvUserFenSi://粉丝
                if (userId.equals(auid)) {
                    bundle.putInt("followFansType", 1);
                    bundle.putString("guanzhucount", guanzhucount);
                    bundle.putString("fensicount", fensicount);
                    ActivitySwitcher.startFragment(getActivity(), FollowAndFansFra.class, bundle);
                }
                break;
            case R.id.tvAttent:
                // A viewer who is not signed in is sent to the login screen instead of triggering
                // a follow request.
                if (StringUtil.isEmpty(userId)) {
                    ActivitySwitcher.startFragment(getActivity(), LoginFra.class);
                    return;
                }
                addfollowuser();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after the parent's teardown nulls the bound view fields.
        unbinder.unbind();
    }

    /**
     * An empty title is returned because this screen draws its own header in the layout.
     */
    @Override
    public String getTitleName() {
        return "";
    }
}
