/*
 * Shows and edits an enterprise profile. It first loads current values with the
 * getcompanyinformation command, fills the views, and starts a progress-bar fill and a spinning
 * tag, both driven by completenum. Edits come from in-place pickers (date, gender, province/city),
 * an avatar upload, or sub-pages that report back as EventBus Bundles. Each edit stores the value,
 * sets its own is...Added flag and enables the title-bar save button. Saving posts
 * updatecompanyinformation with only the flagged fields, then opens the user home page. EventBus
 * is registered in onCreateView through initView and unregistered in onDestroyView, where the
 * progress timer is also stopped.
 */
package lxkj.com.yugong.ui.fragment._mine;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.request.RequestOptions;
import com.contrarywind.view.WheelView;
import com.gyf.barlibrary.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionGrant;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import lxkj.com.yugong.R;
import lxkj.com.yugong.actlink.NaviRightListener;
import lxkj.com.yugong.adapter.AddSkillVerifyGridViewAdapter;
import lxkj.com.yugong.bean.AddressBean;
import lxkj.com.yugong.city.CityBean;
import lxkj.com.yugong.bean.DataObjectBean;
import lxkj.com.yugong.bean.ProvinceBean;
import lxkj.com.yugong.bean.ResultBean;
import lxkj.com.yugong.bean.SkillsListBean;
import lxkj.com.yugong.biz.ActivitySwitcher;
import lxkj.com.yugong.http.SpotsCallBack;
import lxkj.com.yugong.http.Url;
import lxkj.com.yugong.ui.fragment.TitleFragment;
import lxkj.com.yugong.ui.fragment.user.UserHomeFra;
import lxkj.com.yugong.utils.GlideUtils;
import lxkj.com.yugong.utils.JSONUtils;
import lxkj.com.yugong.utils.ListUtil;
import lxkj.com.yugong.view.ConfirmTextView;
import lxkj.com.yugong.view.MyGridView;
import lxkj.com.yugong.view.SkillVerifyView;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import top.zibin.luban.Luban;

/**
 * 企业资料
 */
public class EnterpriseInforFra extends TitleFragment implements NaviRightListener {
    /**
     * Marks the progress timer as idle. startTargetAnimator only proceeds while widthAddPer holds
     * this value, and stopTargetAnimator puts it back.
     */
    private static final double STOP_TARGET_ANIMATION = -1d;//animation per
    /**
     * Number of timer ticks used to grow the progress bar to its target width. At one tick every
     * 10 ms the fill takes about one second.
     */
    private static final int WIDTH_ADD_COUNT = 100;
    /**
     * Request code for the image selector activity. onActivityResult only handles results that
     * carry this code.
     */
    private static final int SELECT_IMAGE = 0;
    /**
     * Permission request code passed to MPermissions in icon(). The proxy maps a grant with this
     * code to pmsLocationSuccess.
     */
    private static final int PERMISSION_SELECT_IMAGE = 1;//requestcode
    @BindView(R.id.ll_icon)
    LinearLayout llIcon;
    @BindView(R.id.ll_nickname)
    LinearLayout llNickname;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.ll_gender)
    LinearLayout llGender;
    @BindView(R.id.ll_birthday)
    LinearLayout llBirthday;
    @BindView(R.id.ll_city)
    LinearLayout llCity;
    @BindView(R.id.sv_content)
    ScrollView svContent;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_gender)
    TextView tvGender;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.ll_verify)
    LinearLayout llVerify;
    @BindView(R.id.tv_verify)
    TextView tvVerify;
    @BindView(R.id.ll_merchant)
    LinearLayout llMerchant;
    @BindView(R.id.tv_merchant)
    TextView tvMerchant;
    /**
     * Bindings created in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    /**
     * Date picker built on first use and reused for both the birthday and the registration date.
     * currentTimeType chooses which field a confirmed date is written to.
     */
    private TimePickerView tpvTime;
    /**
     * Gender picker, built on the first tap and shown again on later taps.
     */
    private OptionsPickerView opvGender;
    /**
     * 公司注册时间
     */
    private String companytime;
    /**
     * 公司地址
     */
    private String companyaddress;
    /**
     * 公司注册资金
     */
    private String companycapital;
    /**
     * 公司人数
     */
    private String companynum;
    /**
     * 公司网址
     */
    private String companywebsite;
    /**
     * 融资情况
     */
    private String companyfinancing;
    /**
     * 公司简介
     */
    private String companydesc;
    /**
     * 公司简介图片
     */
    private ArrayList<String> companydescimage;
    @BindView(R.id.ll_create)
    LinearLayout llCreate;
    @BindView(R.id.tv_create)
    TextView tvCreate;
    @BindView(R.id.ll_capital)
    LinearLayout llCapital;
    @BindView(R.id.tv_capital)
    TextView tvCapital;
    @BindView(R.id.ll_people)
    LinearLayout llPeople;
    @BindView(R.id.tv_people)
    TextView tvPeople;
    @BindView(R.id.tv_target)
    TextView tvTarget;
    @BindView(R.id.ll_targetUp)
    LinearLayout llTargetUp;
    @BindView(R.id.ll_targetDown)
    LinearLayout llTargetDown;
    @BindView(R.id.ll_web)
    LinearLayout llWeb;
    @BindView(R.id.tv_web)
    TextView tvWeb;
    @BindView(R.id.ll_type)
    LinearLayout llType;
    @BindView(R.id.iv_tag)
    ImageView ivTag;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.gv_content)
    MyGridView gvContent;
    /**
     * City names per province, parallel to provinceNameArrayList: entry i holds the cities of
     * province i. Filled from citys.json on a background thread.
     */
    private ArrayList<ArrayList<String>> cityArrayList;
    private ArrayList<String> provinceNameArrayList;
    /**
     * Province/city picker built once the lists are loaded. It is shared by the resident-city row
     * and the company-address row.
     */
    private OptionsPickerView opvCity;
    //当前选择的是出生日期还是公司注册时间
    private int currentTimeType;
    //当前选择的是常驻城市还是公司地址
    private int currentCityType;
    /**
     * 企业联系人电话
     */
    private String phone;
    /**
     * 企业号是否认证
     */
    private String isstaff;
    /**
     * 个人昵称
     */
    private String nickname;
    /**
     * 是否能修改昵称 0 能修
     */
    private String isxiu;
    /**
     * 个人头像
     */
    private String icon;
    /**
     * 个人生日
     */
    private String birthday;
    /**
     * 用户性别 0 男 1 女
     */
    private String sex;
    /**
     * 常驻城市
     */
    private String city;
    /**
     * 完善资料进度
     */
    private String completenum;
    /**
     * 头像圈 动画
     */
    private ObjectAnimator tagRotationOA;
    /**
     * 资料进度条动画
     */
    private Timer inforTimer;
    /**
     * Task that advances the progress bar one step per tick. stopTargetAnimator cancels it and
     * sets it to null, so initInforAnimator must create a new one before the fill can start again.
     */
    private TimerTask inforTimerTask;
    /**
     * Ticks left in the current fill. It counts down from WIDTH_ADD_COUNT, and the fill ends once
     * it reaches zero.
     */
    private int widthAddCount;
    /**
     * Pixels added per tick, or STOP_TARGET_ANIMATION while idle. A value of 0 also makes the next
     * tick stop the animation.
     */
    private double widthAddPer = STOP_TARGET_ANIMATION;
    /**
     * 技能标签
     */
    private ArrayList<SkillsListBean> skillsList;
    /**
     * Adapter over skillsList. It is created once in getEnterpriseInforFormLocal and notified
     * whenever the list changes.
     */
    private AddSkillVerifyGridViewAdapter addSkillVerifyGridViewAdapter;
    /**
     * 当前删除的是第几个
     */
    private int currentSkillVerifyDeleteIndex;

    /**
     * 上传图标改变
     */
    private boolean isIconAdded;
    /**
     * Each is...Added flag marks a field the user changed on this page. handIn sends only flagged
     * fields, and nothing here clears a flag after a save.
     */
    private boolean isNameAdded;
    private boolean isGenderAdded;
    private boolean isBirthdayAdded;
    private boolean isCityAdded;
    private boolean isAddressAdded;
    private boolean isCapitalAdded;
    private boolean isCreateAdded;
    private boolean isWebAdded;
    private boolean isTypeAdded;
    private boolean isPeopleAdded;
    private boolean isMerchantNoteAdded;
    private boolean isMerchantImageAdded;

    /**
     * Save action from the title bar. Its button stays disabled until an edit calls enableHandIn.
     */
    @Override
    public void onRightClicked(View v) {
        handIn();
    }

    /**
     * 上传服务器
     */
    private void handIn() {
        // Builds a partial update: cmd and uid are always present, plus one entry per flagged
        // field, so unchanged fields are left out of the request.
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "updatecompanyinformation");
        params.put("uid", userId);

        if (isIconAdded) {
            params.put("icon", icon);
        }
        if (isNameAdded) {
            params.put("nickname", nickname);
        }
        if (isGenderAdded) {
            params.put("sex", sex);
        }
        if (isBirthdayAdded) {
            params.put("birthday", birthday);
        }
        if (isCityAdded) {
            params.put("city", city);
        }
        if (isAddressAdded) {
            params.put("companyaddress", companyaddress);
        }
        if (isCapitalAdded) {
            params.put("companycapital", companycapital);
        }
        if (isCreateAdded) {
            params.put("companytime", companytime);
        }
        if (isPeopleAdded) {
            params.put("companynum", companynum);
        }
        if (isWebAdded) {
            params.put("companywebsite", companywebsite);
        }
        // The financing value is flagged by isTypeAdded because it is edited through the ll_type
        // row and shown in tvType.
        if (isTypeAdded) {
            params.put("companyfinancing", companyfinancing);
        }
        if (isMerchantNoteAdded) {
            params.put("companydesc", companydesc);
        }
        if (isMerchantImageAdded) {
            // This list comes from event 1002, where a trailing empty entry has already been
            // removed.
            params.put("companydescimage", companydescimage);
        }

        // onError does nothing here, so a failed save leaves the page and its flags as they were.
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onFailure(Request request, Exception e) {
                super.onFailure(request, e);
            }

            // Navigation happens on any success callback; the ResultBean is not inspected.
            @Override
            public void onSuccess(Response response, ResultBean rb) {
                //请求成功   返回数据
                //回到用户主页页面
                Bundle bdUserHome = new Bundle();
                bdUserHome.putString("auid", userId);
                ActivitySwitcher.startFragment(getActivity(), UserHomeFra.class, bdUserHome);
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                //请求失败  失败信息
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();

        // Status bar is set to white with dark icons on every resume, so the style is restored
        // when returning from a sub-page or picker activity.
        mImmersionBar = ImmersionBar.with(getActivity());
        mImmersionBar.statusBarColor(R.color.white);
        mImmersionBar.statusBarDarkFont(true);
        mImmersionBar.init();
    }

    /**
     * 设置标题
     */
    @Override
    public String getTitleName() {
        return "个人资料";
    }

    @Override
    public int rightText() {
        // String resource for the title bar's right-hand label. Clicks on it reach onRightClicked.
        return R.string.svae;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_enterprise_infor, container, false);
        // Views must be bound before initView runs, because the local setup uses gvContent, ivTag
        // and the progress layouts.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        // Paired with unregister in onDestroyView. EventBus throws if the same subscriber
        // registers twice, so both calls must stay tied to the view lifecycle.
        EventBus.getDefault().register(this);
        setListener();
        getEnterpriseInforData();
    }

    /**
     * 获取企业信息数据
     */
    private void getEnterpriseInforData() {
        // Local setup runs first so the adapter, the skills placeholder and the animators exist
        // before the server reply fills them.
        getEnterpriseInforFormLocal();
        getEnterpriseInforFormServer();
    }

    /**
     * 获取本地的企业信息数据
     */
    private void getEnterpriseInforFormLocal() {
        //获取当前页面值
        Bundle bd = getActivity().getIntent().getExtras();
        if (bd != null) {
            // Defaults to null when the hosting activity's intent carries no such extra.
            isstaff = bd.getString("isstaff", null); //是否已经认证
        }

        //设置底部动画
        initInforAnimator();

        // The list always ends with an empty SkillsListBean that the grid shows as the add cell.
        // setEnterpriseInforData removes and re-appends it when merging server data.
        if (skillsList == null) {
            skillsList = new ArrayList<>();
            //添加最后一个空数据  用来添加
            skillsList.add(new SkillsListBean());
        }

        if (addSkillVerifyGridViewAdapter == null) {
            // Grid callbacks: the add cell opens AddSkillVerifyFra, a skill cell shows its details
            // in a popup, and delete removes the skill on the server and then locally.
            addSkillVerifyGridViewAdapter = new AddSkillVerifyGridViewAdapter(getContext(), R.layout.item_skill_verify, skillsList, new AddSkillVerifyGridViewAdapter.Callback() {
                @Override
                public void onAdd() {
                    addSkillVerify();
                }

                @Override
                public void onShow(int index) {
                    // Ignores taps that arrive while the list is missing or empty.
                    if (skillsList == null || skillsList.isEmpty()) {
                        return;
                    }
                    SkillsListBean bean = skillsList.get(index);
                    if (bean == null) {
                        return;
                    }
                    showSkillVerify(bean);
                }

                @Override
                public void onDelete(int index) {
                    // The index is kept in a field because deleteSkillVerify and its asynchronous
                    // callback both read it.
                    currentSkillVerifyDeleteIndex = index;
                    deleteSkillVerify();
                }
            });
            gvContent.setAdapter(addSkillVerifyGridViewAdapter);
        } else {
            // On later calls the existing adapter is only notified, not rebound.
            addSkillVerifyGridViewAdapter.notifyDataSetChanged();
        }

        // Save starts disabled; every edit handler ends by calling enableHandIn.
        act.right.setEnabled(false);
    }

    /**
     * 添加技能标签
     */
    private void addSkillVerify() {
        //需要跳转到技能标签页
        Bundle bdSkillVerify = new Bundle();
        bdSkillVerify.putInt("skillVerifyType", 1);//传递到技能标签页
        ActivitySwitcher.startFragment(getActivity(), AddSkillVerifyFra.class, bdSkillVerify);
    }

    /**
     * 显示技能标签
     */
    private void showSkillVerify(SkillsListBean bean) {
        // Builds the popup from the skill's name, image and state, then shows it as a custom
        // XPopup.
        SkillVerifyView asv = new SkillVerifyView(getContext(), bean.getName(), bean.getImage(), bean.getState(), R.layout.skill_verify);
        new XPopup.Builder(getContext())
                .asCustom(asv)
                .show();
    }

    /**
     * 删除技能标签
     */
    private void deleteSkillVerify() {
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "deletememberskills");
        params.put("uid", userId);
        // The sid of the tapped skill identifies it to the server.
        params.put("sid", skillsList.get(currentSkillVerifyDeleteIndex).getSid());

        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onFailure(Request request, Exception e) {
                super.onFailure(request, e);
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // The local list changes only after the server replies, so a failed request leaves
                // the grid unchanged.
                if (resultBean != null && skillsList != null && !skillsList.isEmpty()) {
                    skillsList.remove(currentSkillVerifyDeleteIndex);
                    addSkillVerifyGridViewAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * 设置底部动画
     */
    private void initInforAnimator() {
        // Creates each piece only if it is missing. Calling this again after stopTargetAnimator
        // rebuilds the discarded timer and task while keeping the rotation animator.
        if (inforTimer == null) {
            inforTimer = new Timer();
        }
        if (inforTimerTask == null) {
            inforTimerTask = new TimerTask() {
                @Override
                public void run() {
                    // TimerTask runs on the timer's own thread. getActivity() is null once the
                    // fragment is detached, and then the tick is skipped. View changes are posted
                    // to the UI thread.
                    Activity activity = getActivity();
                    if (activity == null) {
                        return;
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Post-decrement: the check uses the old count, so with 100 ticks the
                            // bar is drawn 100 times and the 101st tick stops the timer. The timer
                            // also stops if the views are already unbound.
                            if (widthAddCount-- <= 0 || widthAddPer == 0 || llTargetDown == null || llTargetUp == null) {
                                stopTargetAnimator();
                                return;
                            }
                            //设置进度条宽度
                            int width = (int) (widthAddPer * (WIDTH_ADD_COUNT - widthAddCount));
                            int height = llTargetDown.getHeight();
                            // Each tick places llTargetUp over llTargetDown with new FrameLayout
                            // params: the same top, left and height, and the computed width.
                            FrameLayout.LayoutParams lp2 = new FrameLayout.LayoutParams(width, height);
                            lp2.topMargin = llTargetDown.getTop();
                            lp2.leftMargin = llTargetDown.getLeft();
                            llTargetUp.setLayoutParams(lp2);
                        }
                    });
                }
            };
        }
        if (tagRotationOA == null) {
            //旋转360°
            tagRotationOA = ObjectAnimator.ofFloat(ivTag, "rotation", 0, 360);
            tagRotationOA.setDuration(750); //动画持续时间ms
            tagRotationOA.setInterpolator(new LinearInterpolator());
            tagRotationOA.setRepeatCount(ValueAnimator.INFINITE);
            tagRotationOA.setRepeatMode(ValueAnimator.RESTART);
        }
    }

    /**
     * 开始底部动画
     * STOP_TARGET_ANIMATION
     */
    private void startTargetAnimator() {
        // Does not start when progress is empty or zero, when a previous stop discarded the timer
        // pieces, or when views are missing. Double.parseDouble throws on a non-numeric
        // completenum.
        if (TextUtils.isEmpty(completenum) || Double.parseDouble(completenum) == 0 || inforTimer == null || inforTimerTask == null || llTargetUp == null || llTargetDown == null || tagRotationOA == null) {
            return;
        }
        // Guards against a double start. widthAddPer differs from -1 only while a fill is running,
        // and scheduling the same TimerTask twice throws IllegalStateException.
        if (!(widthAddPer == STOP_TARGET_ANIMATION)) {
            return;
        }
        widthAddCount = WIDTH_ADD_COUNT;
        // Spreads the target width over the ticks: track width × percent/100 ÷ ticks. The track
        // width is read now, so a track not yet laid out gives 0, which the first tick treats as a
        // stop.
        widthAddPer = llTargetDown.getWidth() * (Double.parseDouble(completenum) / 100d) / widthAddCount;
        // First tick runs immediately, then every 10 ms on the timer thread.
        inforTimer.schedule(inforTimerTask, 0, 10);

        // Rotation runs alongside the fill and stops with it, because the final tick calls
        // stopTargetAnimator.
        tagRotationOA.start();
    }

    /**
     * 停止底部定时器
     * STOP_TARGET_ANIMATION
     */
    private void stopTargetAnimator() {
        // A cancelled Timer or TimerTask cannot be scheduled again, so both are dropped.
        // startTargetAnimator then refuses to run until initInforAnimator makes new ones.
        if (inforTimerTask != null) {
            inforTimerTask.cancel();
            inforTimerTask = null;
        }
        if (inforTimer != null) {
            inforTimer.cancel();
            inforTimer = null;
        }
        // Animator.pause exists from API 19. Older versions end the animation instead, which jumps
        // it to its end value.
        if (Build.VERSION.SDK_INT >= 19) {
            tagRotationOA.pause();
        } else {
            tagRotationOA.end();
        }
        // Restoring the idle marker is what lets a later startTargetAnimator call proceed.
        widthAddPer = STOP_TARGET_ANIMATION;
    }

    /**
     * 从服务器获取数据
     */
    private void getEnterpriseInforFormServer() {
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "getcompanyinformation");
        params.put("uid", userId);

        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onFailure(Request request, Exception e) {
                super.onFailure(request, e);
            }

            @Override
            public void onSuccess(Response response, final ResultBean resultBean) {
                // A null result is skipped; otherwise every view is filled from its dataobject.
                if (resultBean != null) {
                    setEnterpriseInforData(resultBean);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * 设置企业信息
     */
    private void setEnterpriseInforData(ResultBean resultBean) {
        // With no dataobject the page keeps its layout defaults.
        DataObjectBean bean = resultBean.getDataobject();
        if (bean != null) {
            //调用数据 设置到每一个控件上
            //phone
            phone = bean.getPhone();
            if (!TextUtils.isEmpty(phone)) {
            }

            // Each value is stored even when empty, but only non-empty values replace the label
            // text. Loading never sets an is...Added flag, so server values are not re-sent unless
            // edited.
            nickname = bean.getNickname();
            if (!TextUtils.isEmpty(nickname)) {
                //设置个人信息
                tvNickname.setText(nickname);
            }
            // isxiu later decides whether the nickname row opens the editor.
            isxiu = bean.getIsxiu();
            if (!TextUtils.isEmpty(isxiu)) {
            }
            //头像
            icon = bean.getIcon(); //个人头像
            if (!TextUtils.isEmpty(icon)) {
                // Values starting with "http" load as-is; other values get Url.BASE_URL_IMAGE
                // prefixed. circleCrop draws a round avatar. setImage uses the same rule.
                GlideUtils.getInstance().glideLoad(getActivity(), icon.startsWith("http") ? icon : Url.BASE_URL_IMAGE + icon, ivIcon, new RequestOptions().circleCrop().autoClone());
            }
            //生日
            birthday = bean.getBirthday();
            if (!TextUtils.isEmpty(birthday)) {
                tvBirthday.setText(birthday);
            }
            //性別
            sex = bean.getSex();
            if (!TextUtils.isEmpty(sex)) {
                // "0" shows 男 and any other non-empty value shows 女. gender() stores picker index
                // 0 or 1 with the same meaning.
                tvGender.setText("0".equals(sex) ? "男" : "女");
            }
            //常驻城市
            city = bean.getCity();
            if (!TextUtils.isEmpty(city)) {
                tvCity.setText(city);
            }
            // The company-address picker (currentCityType 1) later writes to the same field and
            // label.
            companyaddress = bean.getCompanyaddress();
            if (!TextUtils.isEmpty(companyaddress)) {
                tvAddress.setText(companyaddress);
            }
            companycapital = bean.getCompanycapital();
            if (!TextUtils.isEmpty(companycapital)) {
                tvCapital.setText(companycapital);
            }
            companytime = bean.getCompanytime();
            if (!TextUtils.isEmpty(companytime)) {
                tvCreate.setText(companytime);
            }
            companynum = bean.getCompanynum();
            if (!TextUtils.isEmpty(companynum)) {
                tvPeople.setText(companynum);
            }
            companywebsite = bean.getCompanywebsite();
            if (!TextUtils.isEmpty(companywebsite)) {
                tvWeb.setText(companywebsite);
            }
            companyfinancing = bean.getCompanyfinancing();
            if (!TextUtils.isEmpty(companyfinancing)) {
                tvType.setText(companyfinancing);
            }
            companydesc = bean.getCompanydesc();
            if (!TextUtils.isEmpty(companydesc)) {
                tvMerchant.setText(companydesc);
            }
            companydescimage = bean.getCompanydescimage();
            if (companydescimage != null && !companydescimage.isEmpty()) {
            }
            //资料进度
            completenum = bean.getCompletenum(); //完善资料进度
            // Progress text is shown as received, and startTargetAnimator reads it as a
            // percentage.
            if (!TextUtils.isEmpty(completenum)) {
                tvTarget.setText(completenum);
                startTargetAnimator();
            }
            ArrayList<SkillsListBean> serverSkillsList = bean.getSkillsList();
            // The merge runs only when the server returned skills. skillsList holds at least the
            // placeholder here.
            if (serverSkillsList != null && !serverSkillsList.isEmpty()&&skillsList!=null&&!skillsList.isEmpty()) {
                int lastIndex = skillsList.size() - 1;
                // The trailing placeholder is recognised by its empty sid and removed, so new
                // items go in before it.
                if (TextUtils.isEmpty(skillsList.get(lastIndex).getSid())) {
                    skillsList.remove(lastIndex);
                }
                // Adds only server skills whose sid is not already listed, so repeated loads do
                // not duplicate. For example, local [A, +] and server [A, B] give [A, B, +].
                for (SkillsListBean serverBean : serverSkillsList) {
                    boolean addSkillVerify = true;
                    for (SkillsListBean skillsListBean : skillsList) {
                        String sid = skillsListBean.getSid();
                        if (sid.equals(serverBean.getSid())) {
                            addSkillVerify = false;
                            break;
                        }
                    }
                    if (addSkillVerify) {
                        skillsList.add(serverBean);
                    }
                }
                // Re-appends the placeholder so the add cell stays last.
                skillsList.add(new SkillsListBean());

                if (addSkillVerifyGridViewAdapter != null) {
                    addSkillVerifyGridViewAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @OnClick({R.id.ll_icon, R.id.ll_nickname, R.id.ll_gender, R.id.ll_birthday, R.id.ll_city, R.id.ll_verify, R.id.ll_merchant,R.id.ll_create, R.id.ll_address, R.id.ll_capital, R.id.ll_people, R.id.ll_web, R.id.ll_type})
    public void onViewClicked(View view) {
        // Each row click goes to its handler. Text rows open sub-pages that report back through
        // onEvent, while the date, gender and city rows open pickers in place.
        switch (view.getId()) {
            case R.id.ll_icon:
                icon();
                break;
            case R.id.ll_nickname:
                nickname();
                break;
            case R.id.ll_gender:
                gender();
                break;
            case R.id.ll_birthday:
                birthday();
                break;
            case R.id.ll_city:
                city();
                break;
            case R.id.ll_verify:
                verify();
                break;
            case R.id.ll_merchant:
                merchant();
                break;
            case R.id.ll_address:
                address();
                break;
            case R.id.ll_capital:
                capital();
                break;
            case R.id.ll_create:
                create();
                break;
            case R.id.ll_people:
                people();
                break;
            case R.id.ll_web:
                web();
                break;
            case R.id.ll_type:
                type();
                break;
        }
    }

    /**
     * 融资情况
     */
    private void type() {
        //跳转到融资情况页面
        ActivitySwitcher.startFragment(getActivity(), ChangeTypeFra.class);
    }

    /**
     * 公司网址
     */
    private void web() {
        Bundle bdWeb = new Bundle();
        // The current value is passed to the sub-page. onEvent takes a new value under request
        // code 1006 with the key companywebsite.
        bdWeb.putString("web", companywebsite);
        ActivitySwitcher.startFragment(getActivity(), ChangeWebFra.class, bdWeb);
    }

    /**
     * 公司注册资金
     */
    private void capital() {
        Bundle bdCapital = new Bundle();
        // onEvent takes a new value under request code 1005 with the key companycapital.
        bdCapital.putString("capital", companycapital);
        ActivitySwitcher.startFragment(getActivity(), ChangeCapitalFra.class, bdCapital);
    }

    /**
     * 公司人数
     */
    private void people() {
        Bundle bdPeople = new Bundle();
        // onEvent takes a new value under request code 1004 with the key companynum.
        bdPeople.putString("people", companynum);
        ActivitySwitcher.startFragment(getActivity(), ChangePeopleFra.class, bdPeople);
    }

    /**
     * 注册时间
     */
    private void create() {
        // Makes the shared date picker's listener write companytime instead of birthday.
        currentTimeType = 1;
        selectTime();
    }

    /**
     * 展示公司地址
     */
    private void address() {
        // Makes the shared city picker's listener write companyaddress instead of city.
        currentCityType = 1;
        selectCity();
    }

    /**
     * 公司简介
     */
    private void merchant() {
        Bundle bdMerchant = new Bundle();
        bdMerchant.putString("merchantNote", companydesc);
        // The image list is null if the server sent none.
        bdMerchant.putStringArrayList("merchantImage", companydescimage);
        ActivitySwitcher.startFragment(getActivity(), ChangeMerchantFra.class, bdMerchant);
    }

    private void city() {
        // 0 routes the picker result to the resident city.
        currentCityType = 0;
        selectCity();
    }

    /**
     * 展示地址
     */
    private void selectCity() {
        // The picker is built only once. Until then, the province/city lists must be loaded first.
        if (opvCity == null) {
            if (provinceNameArrayList == null || provinceNameArrayList.isEmpty() || cityArrayList == null || cityArrayList.isEmpty()) {
                //加载省市数据
                final BasePopupView popupView = new XPopup.Builder(getContext())
                        .hasStatusBarShadow(false)
                        .dismissOnTouchOutside(true)
                        .asLoading(null)
                        .show();
                // The asset read and the JSON parse run off the UI thread. The lists are assigned
                // here and read on the UI thread only after the runOnUiThread hand-off below.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        //开始获取数据
                        AssetManager assetManager = getContext().getAssets();
                        if (assetManager != null) {
                            String json = null;
                            InputStream is = null;
                            try {
                                is = assetManager.open("citys.json");
                                // The whole asset is read into one buffer sized by available() and
                                // decoded as UTF-8.
                                int size = is.available();
                                byte[] buffer = new byte[size];
                                is.read(buffer);
                                //读到了json字符流
                                json = new String(buffer, "UTF-8");
                            } catch (IOException e) {
                                e.printStackTrace();
                            } finally {
                                if (is != null) {
                                    try {
                                        is.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            // If reading failed, json is still null and the lists stay unset.
                            if (!TextUtils.isEmpty(json)) {
                                AddressBean addressBean = JSONUtils.parseJSON(json, AddressBean.class);
                                if (addressBean != null) {
                                    ArrayList<ProvinceBean> provinceBeans = addressBean.getProvinces();
                                    if (provinceBeans != null && !provinceBeans.isEmpty()) {
                                        provinceNameArrayList = new ArrayList<>();
                                        cityArrayList = new ArrayList<>();
                                        ArrayList<CityBean> cityBeans;
                                        ArrayList<String> cityNameArrayList;
                                        String provinceName;
                                        for (ProvinceBean provinceBean : provinceBeans) {
                                            provinceName = provinceBean.getProvinceName();
                                            cityBeans = provinceBean.getCitys();
                                            // Provinces without a name or without cities are
                                            // skipped whole. A province name and its city list are
                                            // always added together, so indices in both lists line
                                            // up.
                                            if (TextUtils.isEmpty(provinceName) || cityBeans == null || cityBeans.isEmpty()) {
                                                continue;
                                            }
                                            provinceNameArrayList.add(provinceBean.getProvinceName());

                                            cityNameArrayList = new ArrayList<>();
                                            for (CityBean cityBean : cityBeans) {
                                                cityNameArrayList.add(cityBean.getCitysName());
                                            }
                                            cityArrayList.add(cityNameArrayList);
                                        }
                                    }
                                }
                            }
                        }
                        // Back on the UI thread, the popup is closed and selectCity runs again. If
                        // the lists are now filled it builds and shows the picker; otherwise it
                        // starts another load. currentCityType is untouched, so the choice still
                        // goes to the row that was tapped.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                //在ui线程中
                                if (popupView.isShow()) {
                                    popupView.dismiss();
                                    //保留当前选择的是常驻城市还是公司地址
                                    selectCity();
                                }
                            }
                        });
                    }
                }).start();
            } else {
                // The listener reads currentCityType when a selection is confirmed, so one picker
                // serves both rows.
                opvCity = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {

                        if (provinceNameArrayList == null || provinceNameArrayList.isEmpty() || cityArrayList == null || cityArrayList.isEmpty()) {
                            //省市区数据为空
                            return;
                        }
                        // options1 indexes the province, and options2 indexes the city list of
                        // that province.
                        String province = provinceNameArrayList.get(options1);
                        String city = cityArrayList.get(options1).get(options2);
                        if (TextUtils.isEmpty(province) || TextUtils.isEmpty(city)) {
                            //数据为空
                            return;
                        }
                        String address = province + "  " + city;
                        //选择完毕之后
                        switch (currentCityType) {
                            // Both cases store the chosen city name, set the matching flag and
                            // enable save.
                            case 0:
                                EnterpriseInforFra.this.city = city;
                                tvCity.setText(EnterpriseInforFra.this.city);
                                isCityAdded = true;
                                enableHandIn();
                                break;
                            case 1:
                                companyaddress = city;
                                tvAddress.setText(companyaddress);
                                isAddressAdded = true;
                                enableHandIn();
                                break;
                        }
                    }
                })
                        .setCancelText("取消")//取消按钮文字
                        .setCancelColor(getResources().getColor(R.color.black_AA))//取消按钮文字颜色
                        .setSubmitText("确定")//确认按钮文字
                        .setSubmitColor(getResources().getColor(R.color.appBlue))//确定按钮文字颜色
                        .setSubCalSize(15)
                        .setTitleText("请选择常驻城市")//标题
                        .setTitleSize(20)//标题文字大小
                        .setTitleColor(Color.BLACK)//标题文字颜色
                        .setTitleBgColor(Color.parseColor("#FAFAFA"))//标题背景颜色
                        .setContentTextSize(18)//滚轮文字大小
                        .setTextColorCenter(getResources().getColor(R.color.appBlue))
                        .setTextColorOut(getResources().getColor(R.color.black_AA))
                        .setBgColor(Color.WHITE)
                        .setDividerType(WheelView.DividerType.FILL)
                        .setDividerColor(getResources().getColor(R.color.translate))
                        .setSelectOptions(0, 0, 0)//默认选中项
                        .setCyclic(false, false, false)//不循环滚动
                        .isRestoreItem(true)//切换时还原
                        .setOutSideCancelable(true)//点击外部消失
                        .isDialog(false)//是否显示为对话框样式
                        .build();
                // The third column is null, so the picker has two wheels.
                opvCity.setPicker(provinceNameArrayList, cityArrayList, null);//添加数据源
                opvCity.show();
            }

        } else {
            opvCity.show();
        }
    }

    /**
     * 生日
     */
    private void birthday() {
        currentTimeType = 0;
        selectTime();
    }

    /**
     * Opens the shared date picker. It is built on the first call only, so the range and the
     * initial selection are computed just once.
     */
    private void selectTime() {
        if (tpvTime == null) {
            //时间选择器
            Calendar startDate = Calendar.getInstance();
            // Earliest selectable date is 1900-01-01; the latest is the current moment held by
            // endDate.
            startDate.set(1900, 0, 1);
            Calendar endDate = Calendar.getInstance();
            Calendar selectedDate = Calendar.getInstance();
            //设置选择器中显示的时间
            if (!TextUtils.isEmpty(birthday)) {
                // Expects yyyy-MM-dd. Calendar months are zero-based, so "1996-04-01" becomes
                // set(1996, 3, 1). Fewer than three parts leave today selected, and non-numeric
                // parts throw NumberFormatException.
                String[] times = birthday.split("-"); //1996-04-01
                if (times.length >= 3) {
                    selectedDate.set(Integer.parseInt(times[0]), Integer.parseInt(times[1]) - 1, Integer.parseInt(times[2]));
                }
            }
            tpvTime = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    //设置选中的时间
                    SimpleDateFormat sdfBirthday = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                    String selectTime = sdfBirthday.format(date);
                    switch (currentTimeType) {
                        case 0:
                            // The flag is set when no date was stored or the chosen date differs
                            // from it. Once set, it stays set.
                            if (TextUtils.isEmpty(birthday) || !birthday.equals(selectTime)) {
                                isBirthdayAdded = true;
                                birthday = selectTime;
                                tvBirthday.setText(birthday);
                            }
                            break;
                        case 1:
                            // Same rule as the birthday, applied to the registration date.
                            if (TextUtils.isEmpty(companytime) || !companytime.equals(selectTime)) {
                                isCreateAdded = true;
                                companytime = selectTime;
                                tvCreate.setText(companytime);
                            }
                            break;
                    }
                    // Save is enabled after any confirmation, even when the date was unchanged.
                    enableHandIn();
                }
            })
                    .setTitleText("请选择出生日期")
                    .setTitleSize(20)//标题文字大小
                    .setTitleColor(Color.BLACK)//标题文字颜色
                    .setTitleBgColor(Color.parseColor("#FAFAFA"))//标题背景颜色
                    .setCancelText("取消")//取消按钮文字
                    .setCancelColor(getResources().getColor(R.color.black_AA))//取消按钮文字颜色
                    .setSubmitText("确定")//确认按钮文字
                    .setSubmitColor(getResources().getColor(R.color.appBlue))//确定按钮文字颜色
                    .setSubCalSize(15)
                    .setContentTextSize(18)
                    .setTextColorCenter(getResources().getColor(R.color.appBlue))
                    .setTextColorOut(getResources().getColor(R.color.black_AA))
                    .setDividerType(WheelView.DividerType.FILL)
                    .setDividerColor(getResources().getColor(R.color.translate))
                    .setBgColor(Color.WHITE)
                    .setOutSideColor(Color.WHITE)
                    .setRangDate(startDate, endDate)
                    .setDate(selectedDate)//设置选择器显示的时间
                    .setType(new boolean[]{true, true, true, false, false, false})
                    .setLabel("年 ", "月 ", "日  ", "时", "分", "秒")//标签文字
                    .setLineSpacingMultiplier(1.5f)//间距
                    .isCenterLabel(true)//是否只显示中间的标签
                    .setLunarCalendar(false)//农历
                    .setOutSideCancelable(false)//点击外部不消失
                    .setGravity(Gravity.CENTER)//滚轮文字居中
                    .isCyclic(true)//循环滚动
                    .isDialog(false)//是否显示为对话框样式
                    .build();
            tpvTime.show();
        } else {
            tpvTime.show();
        }
    }

    /**
     * 性别
     */
    private void gender() {
        // Built on the first tap. The preselected item comes from sex at that moment.
        if (opvGender == null) {
            final List<String> genders = new ArrayList<>();
            genders.add("男");
            genders.add("女");
            opvGender = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    // The picker index becomes the stored code: 0 gives "0" (男) and 1 gives "1"
                    // (女).
                    String selectGender = String.valueOf(options1);
                    if (TextUtils.isEmpty(sex) || !sex.equals(selectGender)) {
                        isGenderAdded = true;
                        //选择完毕之后
                        sex = selectGender;
                        tvGender.setText("0".equals(sex) ? "男" : "女");
                    }
                    enableHandIn();
                }
            })
                    .setCancelText("取消")//取消按钮文字
                    .setCancelColor(getResources().getColor(R.color.black_AA))//取消按钮文字颜色
                    .setSubmitText("确定")//确认按钮文字
                    .setSubmitColor(getResources().getColor(R.color.appBlue))//确定按钮文字颜色
                    .setSubCalSize(15)
                    .setTitleText("请选择性别")//标题
                    .setTitleSize(20)//标题文字大小
                    .setTitleColor(Color.BLACK)//标题文字颜色
                    .setTitleBgColor(Color.parseColor("#FAFAFA"))//标题背景颜色
                    .setContentTextSize(18)//滚轮文字大小
                    .setTextColorCenter(getResources().getColor(R.color.appBlue))
                    .setTextColorOut(getResources().getColor(R.color.black_AA))
                    .setBgColor(Color.WHITE)
                    .setDividerType(WheelView.DividerType.FILL)
                    .setDividerColor(getResources().getColor(R.color.translate))
                    .setSelectOptions(TextUtils.isEmpty(sex) ? 0 : Integer.parseInt(sex), 0, 0)//默认选中项
                    .setCyclic(false, false, false)//不循环滚动
                    .isRestoreItem(true)//切换时还原
                    .setOutSideCancelable(true)//点击外部消失
                    .isDialog(false)//是否显示为对话框样式
                    .build();
            // A single column of two entries, so options2 and options3 are unused in the listener.
            opvGender.setPicker(genders, null, null);//添加数据源
            opvGender.show();
        } else {
            opvGender.show();
        }
    }

    /**
     * 验证
     */
    private void verify() {
        // Shows the same notice whatever the account state.
        showText("认证提示", "实名认证已完成，请勿重复认证");
    }

    private void showText(String title, String note) {
        // Both callbacks are empty, so the popup only informs.
        ConfirmTextView ctv = new ConfirmTextView(getContext(), title, note, R.layout.confirm_text, new ConfirmTextView.Callback() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onConfirm() {
            }
        });
        new XPopup.Builder(getContext())
                .asCustom(ctv)
                .show();
    }

    /**
     * 昵称
     */
    private void nickname() {
        // Nickname is editable only when isxiu is exactly "0". Null, empty or any other value
        // shows the one-change notice instead.
        if (TextUtils.isEmpty(isxiu) || !"0".equals(isxiu)) {
            showText("温馨提示", "昵称仅可修改一次");
        } else {
            Bundle bdNickname = new Bundle();
            // The edited nickname comes back through onEvent under request code 1001.
            bdNickname.putString("nickname", nickname);
            //前往修改昵称页面  传递当前昵称  回调修改之后的昵称
            ActivitySwitcher.startFragment(getActivity(), ChangeNicknameFra.class, bdNickname);
        }
    }

    /**
     * 头像
     */
    private void icon() {
        // Runtime permissions apply from API 23. A grant travels through
        // onRequestPermissionsResult and the proxy to pmsLocationSuccess. A denial does nothing,
        // because the proxy's denied is empty.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //先请求权限
            MPermissions.requestPermissions(this, PERMISSION_SELECT_IMAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        } else {
            selectImage();
        }
    }

    /**
     * 重写  回调  获取权限结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to MPermissions is what lets the @PermissionGrant method run. Without it, a
        // grant would never reach selectImage.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * 获取权限之后的回调
     */
    @PermissionGrant(PERMISSION_SELECT_IMAGE)
    public void pmsLocationSuccess() {
        // Reached through the proxy when request code 1 is granted.
        selectImage();
    }

    /**
     * 选取图片
     */
    private void selectImage() {
        Intent intent = new Intent(getContext(), MultiImageSelectorActivity.class);
        // 是否显示调用相机拍照
        intent.putExtra("show_camera", true);
        // Limits the selection to one image. The chosen paths come back in the result under
        // select_result.
        intent.putExtra("max_select_count", 1);
        intent.putExtra("select_count_mode", 1);
        // Started through the hosting activity with SELECT_IMAGE; onActivityResult below checks
        // for that code.
        act.startActivityForResult(intent, SELECT_IMAGE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and results without data are ignored.
        if (requestCode == SELECT_IMAGE && resultCode == Activity.RESULT_OK && data != null) {
            //进行选择图片
            ArrayList<String> icons = data.getStringArrayListExtra("select_result");
            if (icons != null && !icons.isEmpty()) {
                uploadImage(icons);
            }
        }
    }

    /**
     * 上传图片---多图
     */
    private void uploadImage(ArrayList<String> imagePaths) {
        // Copies the selected paths into a List for Luban.
        List<String> mImages = new ArrayList<String>();
        for (int i = 0; i < imagePaths.size(); i++) {
            mImages.add(imagePaths.get(i));
        }
        List<File> files = new ArrayList<>();
        // Luban's get() compresses synchronously on the calling thread. An IOException is printed
        // and leaves files empty, which leads to the toast below.
        try {
            //同步获取
            files.addAll(Luban.with(getContext()).load(mImages).get());
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (!ListUtil.isEmpty(files)) {
            Map<String, List<File>> params = new HashMap<>();
            // All compressed files go under the single form key "file".
            params.put("file", files);
            mOkHttpHelper.post_file(mContext, Url.UPLOAD_IMAGE_MULTIPLE, params, new SpotsCallBack<ResultBean>(mContext) {

                @Override
                public void onSuccess(Response response, ResultBean result) {
                    if (result != null) {
                        setImage(result);
                    }
                }

                @Override
                public void onError(Response response, int code, Exception e) {

                }
            });
        } else {
            // Shown when compression produced no files.
            Toast.makeText(act, "上传失败，图片为空", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Applies the uploaded avatar from the server reply.
     */
    private void setImage(ResultBean result) {
        // Only the first returned path is used, since the selector allows one image.
        List<String> icons = result.getDataobject2();
        if (icons != null && !icons.isEmpty()) {
            icon = icons.get(0);
            if (!TextUtils.isEmpty(icon)) {
                GlideUtils.getInstance().glideLoad(getActivity(), icon.startsWith("http") ? icon : Url.BASE_URL_IMAGE + icon, ivIcon, new RequestOptions().circleCrop().autoClone());
                // The flag is set only after a non-empty server path, so a save sends that path
                // rather than the local file.
                isIconAdded = true;
                enableHandIn();
            }
        }
    }

    /**
     * Enables the title-bar save button. Nothing in this class disables it again after a save.
     */
    private void enableHandIn() {
        act.right.setEnabled(true);
    }

    /**
     * 传递数据
     */
    @Subscribe
    public void onEvent(Bundle bundle) {
        // A missing requestCode gives -1, which matches no case, and codes not listed below are
        // ignored.
        int requestCode = bundle.getInt("requestCode", -1);
        switch (requestCode) {
            case 1001:
                // An empty or null nickname is ignored and the current one is kept.
                String nickname = bundle.getString("nickname", null);
                if (!TextUtils.isEmpty(nickname)) {
                    EnterpriseInforFra.this.nickname = nickname;
                    tvNickname.setText(EnterpriseInforFra.this.nickname);
                    isNameAdded = true;
                    enableHandIn();
                }
                break;
            case 1002:
                // Text and images are handled independently; either one can update and flag its
                // field without the other.
                String shopdesc = bundle.getString("shopdesc", null);
                if (!TextUtils.isEmpty(shopdesc)) {
                    companydesc = shopdesc;
                    tvMerchant.setText(companydesc);
                    isMerchantNoteAdded = true;
                    enableHandIn();
                }
                ArrayList<String> shopdescimage = bundle.getStringArrayList("shopdescimage");
                if (shopdescimage != null && !shopdescimage.isEmpty()) {
                    // Drops a trailing empty entry, so ["a.jpg", "b.jpg", ""] becomes ["a.jpg",
                    // "b.jpg"]. Only the last entry is checked.
                    int lastIndex = shopdescimage.size() - 1;
                    if (TextUtils.isEmpty(shopdescimage.get(lastIndex))) {
                        shopdescimage.remove(lastIndex);
                    }
                    companydescimage = shopdescimage;
                    isMerchantImageAdded = true;
                    enableHandIn();
                }
                break;
            // Cases 1004 to 1007 share one pattern: a non-empty value replaces the field and its
            // label, sets its flag and enables save.
            case 1004:
                String companynum = bundle.getString("companynum", null);
                if (!TextUtils.isEmpty(companynum)) {
                    EnterpriseInforFra.this.companynum = companynum;
                    tvPeople.setText(EnterpriseInforFra.this.companynum);
                    isPeopleAdded = true;
                    enableHandIn();
                }
                break;
            case 1005:
                String companycapital = bundle.getString("companycapital", null);
                if (!TextUtils.isEmpty(companycapital)) {
                    EnterpriseInforFra.this.companycapital = companycapital;
                    tvCapital.setText(EnterpriseInforFra.this.companycapital);
                    isCapitalAdded = true;
                    enableHandIn();
                }
                break;
            case 1006:
                String companywebsite = bundle.getString("companywebsite", null);
                if (!TextUtils.isEmpty(companywebsite)) {
                    EnterpriseInforFra.this.companywebsite = companywebsite;
                    tvWeb.setText(EnterpriseInforFra.this.companywebsite);
                    isWebAdded = true;
                    enableHandIn();
                }
                break;
            case 1007:
                String companyfinancing = bundle.getString("companyfinancing", null);
                if (!TextUtils.isEmpty(companyfinancing)) {
                    EnterpriseInforFra.this.companyfinancing = companyfinancing;
                    tvType.setText(EnterpriseInforFra.this.companyfinancing);
                    isTypeAdded = true;
                    enableHandIn();
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering before unbind keeps events from reaching views that are about to be
        // released.
        EventBus.getDefault().unregister(this);
        // Cancels the timer so no tick posts layout changes after the views are gone, and pauses
        // or ends the tag rotation.
        stopTargetAnimator();
        unbinder.unbind();
    }

    private void setListener() {

    }

}
