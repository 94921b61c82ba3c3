/*
 * Shows and edits the profile of the user identified by userId. It fetches the current values from
 * the server and lets the user change each field through pickers, popups or other fragments. When
 * onRightClicked fires, it sends only the changed fields. Values coming back from other screens
 * arrive as EventBus Bundles keyed by requestCode. Each edit sets a matching is*Added flag and
 * enables act.right. A timer-driven bar widens to the completenum percentage while a tag icon
 * spins, and skill entries live in skillsList, which keeps one empty placeholder entry at its end.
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
import android.support.annotation.NonNull;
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

public class UserInforFra
        extends TitleFragment implements NaviRightListener {

    @BindView(R.id.ll_icon)
    LinearLayout llIcon;
    @BindView(R.id.ll_nickname)
    LinearLayout llNickname;
    @BindView(R.id.ll_birthday)
    LinearLayout llBirthday;
    @BindView(R.id.ll_city)
    LinearLayout llCity;
    @BindView(R.id.ll_school)
    LinearLayout llSchool;
    @BindView(R.id.ll_merchant)
    LinearLayout llMerchant;
    @BindView(R.id.ll_verify)
    LinearLayout llVerify;
    @BindView(R.id.gv_content)
    MyGridView gvContent;

    @BindView(R.id.sv_content)
    ScrollView svContent;

    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_school)
    TextView tvSchool;
    @BindView(R.id.tv_merchant)
    TextView tvMerchant;
    @BindView(R.id.tv_verify)
    TextView tvVerify;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    /**
     * Released in onDestroyView; ButterKnife's unbind also clears the bound view fields, which is
     * why the timer tick checks the progress bar views for null.
     */
    Unbinder unbinder;
    private String phone;
    @BindView(R.id.iv_tag)
    ImageView ivTag;
    @BindView(R.id.ll_targetUp)
    LinearLayout llTargetUp;
    @BindView(R.id.ll_targetDown)
    LinearLayout llTargetDown;
    @BindView(R.id.tv_target)
    TextView tvTarget;
    @BindView(R.id.ll_gender)
    LinearLayout llGender;
    @BindView(R.id.tv_gender)
    TextView tvGender;
    private String nickname;
    private String isxiu;
    private String birthday;
    private String sex;
    private String city;
    private String shopdesc;
    /**
     * Merchant image paths. They are handed unchanged to ChangeMerchantFra and are put into the
     * save request only when isMerchantImageAdded is set.
     */
    private ArrayList<String> shopdescimage;
    private String completenum;
    private String icon;
    private String school;
    private TimePickerView tpvBirthday;
    private OptionsPickerView opvGender;
    private OptionsPickerView opvCity;
    /**
     * Province names in picker order. city() fills this list on a worker thread from the
     * citys.json asset.
     */
    private ArrayList<String> provinceNameArrayList;
    /**
     * cityArrayList.get(i) holds the city names of provinceNameArrayList.get(i). The two lists are
     * appended in the same step, so their indexes stay aligned.
     */
    private ArrayList<ArrayList<String>> cityArrayList;
    /**
     * Request code for the image selector; onActivityResult reacts only to this code.
     */
    private static final int SELECT_IMAGE = 0;
    /**
     * Must equal the case the permission proxy handles (1), which routes a grant to
     * pmsLocationSuccess.
     */
    private static final int PERMISSION_SELECT_IMAGE = 1;

    //技能认证
    private ArrayList<SkillsListBean> skillsList;
    /**
     * Created once in getUserInforFormLocal over skillsList itself, so changes to the list show
     * after notifyDataSetChanged.
     */
    private AddSkillVerifyGridViewAdapter addSkillVerifyGridViewAdapter;
    /**
     * Written by the adapter's onDelete. deleteSkillVerify reads it to pick the sid, and its
     * success callback reads it again to remove the same entry.
     */
    private int currentSkillVerifyDeleteIndex;


    private ObjectAnimator tagRotationOA;
    /**
     * Pixels added to the bar per tick. STOP_TARGET_ANIMATION (-1) marks the animation as idle,
     * and startTargetAnimator starts only while this field holds exactly that value.
     */
    private double widthAddPer = STOP_TARGET_ANIMATION;

    private static final double STOP_TARGET_ANIMATION = -1;

    /**
     * Number of timer ticks the bar takes to reach its full length; at one tick per 10 ms, that is
     * about one second.
     */
    private static final int WIDTH_ADD_COUNT = 100;

    /**
     * Ticks left in the current run; every timer tick decrements it.
     */
    private int widthAddCount;
    private Timer inforTimer;
    private TimerTask inforTimerTask;
    private String isstaff;

    /**
     * Each flag records that a field changed on this screen, and handIn includes a field only when
     * its flag is true. The private code here only ever sets these flags, never clears them, so a
     * field changed once is sent on every later save.
     */
    private boolean isNameAdded;
    private boolean isBirthdayAdded;
    private boolean isGenderAdded;
    private boolean isCityAdded;
    private boolean isSchoolAdded;
    private boolean isMerchantNoteAdded;
    private boolean isMerchantImageAdded;
    private boolean isIconAdded;

    @Override
    public void onRightClicked(View view) {
        handIn();
    }

    /**
     * Always sends cmd updatepersoninformation and uid, plus only the flagged fields. For example,
     * after only a school change the map holds cmd, uid and school.
     */
    private void handIn() {
        //提交服务器
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "updatepersoninformation");
        map.put("uid", userId);
        if (isIconAdded) {
            map.put("icon", icon);
        }
        if (isNameAdded) {
            map.put("nickname", nickname);
        }
        if (isGenderAdded) {
            map.put("sex", sex);
        }
        if (isBirthdayAdded) {
            map.put("birthday", birthday);
        }
        if (isCityAdded) {
            map.put("city", city);
        }
        if (isSchoolAdded) {
            map.put("school", school);
        }
        if (isMerchantNoteAdded) {
            map.put("shopdesc", shopdesc);
        }
        if (isMerchantImageAdded) {
            // The image list is put into the map as a list, not as a joined string.
            map.put("shopdescimage", shopdescimage);
        }
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map,
                new SpotsCallBack<ResultBean>(getContext()) {
                    @Override
                    public void onSuccess(Response response, ResultBean resultBean) {
                        // On success it opens the user's home fragment with auid set to this
                        // user's id.
                        Bundle bundle = new Bundle();
                        bundle.putString("auid",userId);
                        ActivitySwitcher.startFragment(getActivity(), lxkj.com.yugong.ui.fragment.user.UserHomeFra.class,bundle);

                    }

                    @Override
                    public void onFailure(Request request, Exception e) {
                        super.onFailure(request, e);
                    }

                    // Errors are ignored here. Fields and flags stay as they are, so pressing save
                    // again resends them.
                    @Override
                    public void onError(Response response, int errorCode, Exception e) {

                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reapplied on every resume, so returning to this screen restores a white status bar with
        // dark text.
        mImmersionBar = ImmersionBar.with(getActivity());
        mImmersionBar.statusBarColor(R.color.white);
        mImmersionBar.statusBarDarkFont(true);
        mImmersionBar.init();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_user_infor, container, false);
        // Views must be bound before initView runs, because initView reads ivTag, gvContent and
        // the progress bar views.
        unbinder = ButterKnife.bind(this, rootView);

        initView();

        return rootView;
    }

    private void initView() {

        // Paired with the unregister in onDestroyView; while the view exists, any posted Bundle
        // reaches onEvent.
        EventBus.getDefault().register(this);

        setListener();

        getUserInforData();
    }

    private void getUserInforData() {
        // Local setup runs first so that the animator, the skill list and the adapter exist before
        // the server response starts the animation and merges skills.
        getUserInforFormLocal();

        getUserInforFormServer();
    }

    private void getUserInforFormLocal() {
        // isstaff is taken from the hosting activity's intent extras, not from fragment arguments.
        Bundle bundle = getActivity().getIntent().getExtras();
        if (bundle != null) {
            isstaff = bundle.getString("isstaff", null);
        }

        //初始化功能
        initInforAnimator();

        //技能认证
        if (skillsList == null) {
            // The list starts with one empty SkillsListBean that has no sid. It is the trailing
            // placeholder that setUserInforData and onEvent strip and then re-append around every
            // insertion.
            skillsList = new ArrayList<>();
            skillsList.add(new SkillsListBean());
        }

        if (addSkillVerifyGridViewAdapter == null) {
            addSkillVerifyGridViewAdapter = new AddSkillVerifyGridViewAdapter(getContext(), R.layout.item_skill_verify,
                    skillsList, new AddSkillVerifyGridViewAdapter.Callback() {
                @Override
                public void onAdd() {
                    addSkillVerify();
                }

                @Override
                public void onShow(int position) {
                    // Opens the detail popup for the tapped entry, skipping null entries.
                    if (skillsList != null && !skillsList.isEmpty()) {
                        SkillsListBean skillsListBean = skillsList.get(position);
                        if (skillsListBean != null) {
                            showSkillVerify(skillsListBean);
                        }
                    }
                }

                @Override
                public void onDelete(int position) {
                    // Stored in a field because the delete request finishes asynchronously and its
                    // callback needs the same index.
                    currentSkillVerifyDeleteIndex = position;
                    deleteSkillVerify();
                }
            });
            gvContent.setAdapter(addSkillVerifyGridViewAdapter);
        } else {
            addSkillVerifyGridViewAdapter.notifyDataSetChanged();
        }

        // The save control stays disabled until an edit calls enableHandIn.
        act.right.setEnabled(false);
    }

    private void addSkillVerify() {
        Bundle bundle = new Bundle();
        // Type 0 is passed to AddSkillVerifyFra. onEvent's 1008 case appends an entry sent back
        // under skillsListBean.
        bundle.putInt("skillVerifyType", 0);
        ActivitySwitcher.startFragment(getActivity(), AddSkillVerifyFra.class, bundle);
    }

    private void showSkillVerify(SkillsListBean skillsListBean) {
        // Shows the entry's name, image and state in an XPopup built from the skill_verify layout.
        SkillVerifyView skillVerifyView = new SkillVerifyView(getContext(), skillsListBean.getName(), skillsListBean.getImage(),
                skillsListBean.getState(), R.layout.skill_verify);
        XPopup.Builder builder = new XPopup.Builder(getContext());
        builder.asCustom(skillVerifyView).show();
    }

    private void deleteSkillVerify() {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "deletememberskills");
        map.put("uid", userId);
        // The sid comes from the entry at the stored index, read before the request is sent.
        map.put("sid", skillsList.get(currentSkillVerifyDeleteIndex).getSid());
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map,
                new SpotsCallBack<ResultBean>(getContext()) {
                    @Override
                    public void onSuccess(Response response, ResultBean resultBean) {
                        // The local entry is removed only after the server answers with a body, so
                        // a failed request leaves the grid unchanged.
                        if (resultBean != null) {
                            if (skillsList != null && !skillsList.isEmpty()) {
                                skillsList.remove(currentSkillVerifyDeleteIndex);
                                addSkillVerifyGridViewAdapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Request request, Exception e) {
                        super.onFailure(request, e);
                    }

                    @Override
                    public void onError(Response response, int errorCode, Exception e) {
                    }
                });
    }

    private void initInforAnimator() {
        // The timer and task are created only when missing. stopTargetAnimator nulls both, and a
        // cancelled Timer cannot be scheduled again.
        if (inforTimer == null) {
            inforTimer = new Timer();
        }

        if (inforTimerTask == null) {
            inforTimerTask = new TimerTask() {
                @Override
                public void run() {
                    // Timer threads must not touch views, so each tick moves its work to the UI
                    // thread.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            //逐步加宽进度条
                            if (widthAddCount-- > 0 && widthAddPer != 0 && llTargetDown != null && llTargetUp != null) {
                                // Width grows linearly. With llTargetDown 600 px wide and
                                // completenum 45, widthAddPer is 2.7. The first tick gives
                                // (int)(2.7 × 1) = 2 px and the last gives 2.7 × 100 = 270 px,
                                // which is 45% of the track.
                                int width = (int) (widthAddPer * (100 - widthAddCount));
                                int height = llTargetDown.getHeight();
                                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
                                // The upper bar is placed over the lower one by copying its top
                                // and left offsets, so the filled part starts where the track
                                // starts.
                                layoutParams.topMargin = llTargetDown.getTop();
                                layoutParams.leftMargin = llTargetDown.getLeft();
                                llTargetUp.setLayoutParams(layoutParams);
                            } else {
                                stopTargetAnimator();
                            }
                        }
                    });
                }
            };
        }


        if (tagRotationOA == null) {
            // One full turn every 750 ms at constant speed, repeating until stopTargetAnimator
            // pauses or ends it.
            tagRotationOA = ObjectAnimator.ofFloat(ivTag, "rotation", 0, 360);
            tagRotationOA.setDuration(750);
            tagRotationOA.setInterpolator(new LinearInterpolator());
            tagRotationOA.setRepeatCount(-1);
            tagRotationOA.setRepeatMode(ValueAnimator.RESTART);
        }
    }

    private void startTargetAnimator() {
        // Nothing is animated when completenum is empty or zero. The value must be numeric text,
        // because parseDouble is applied to it.
        if (TextUtils.isEmpty(completenum) || Double.parseDouble(completenum) == 0) {
            return;
        }

        // After stopTargetAnimator has nulled the timer, this returns, so the animation cannot
        // start again until initInforAnimator runs again.
        if (inforTimer == null || inforTimerTask == null || llTargetUp == null || llTargetDown == null || tagRotationOA == null) {
            return;
        }

        //动画未运行时才开始
        if (widthAddPer != -1) {
            return;
        }

        double completenumInt = Double.parseDouble(completenum);
        // Values above 100 are capped so the bar never grows wider than the track.
        if (completenumInt > 100) {
            completenumInt = 100;
        }

        //增加过度宽度
        widthAddCount = WIDTH_ADD_COUNT;
        // Uses the track's current width, so the layout must already be measured when the server
        // response arrives.
        widthAddPer = (double) (llTargetDown.getWidth() * (completenumInt / 100)) / (double) widthAddCount;

        // The first tick runs immediately, then one every 10 ms.
        inforTimer.schedule(inforTimerTask, 0, 10);
        tagRotationOA.start();
    }

    private void stopTargetAnimator() {
        if (inforTimerTask != null) {
            // The task and the timer are both cancelled and dropped, so no further tick touches
            // the views.
            inforTimerTask.cancel();
            inforTimerTask = null;
        }
        if (inforTimer != null) {
            inforTimer.cancel();
            inforTimer = null;
        }

        // ObjectAnimator.pause exists from API 19 and leaves the icon at its current angle. Older
        // versions call end, which jumps to the final rotation value.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            tagRotationOA.pause();
        } else {
            tagRotationOA.end();
        }
        // Resetting to -1 marks the animation as idle again.
        widthAddPer = STOP_TARGET_ANIMATION;
    }

    private void getUserInforFormServer() {

        Map<String, Object> map = new HashMap<>();
        // Loads the stored profile; the response is applied by setUserInforData.
        map.put("cmd", "getpersoninformation");
        map.put("uid", userId);
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map,
                new SpotsCallBack<ResultBean>(getContext()) {
                    @Override
                    public void onSuccess(Response response, ResultBean resultBean) {

                        // A null body is skipped; otherwise every field is applied.
                        if (resultBean != null) {
                            setUserInforData(resultBean);
                        }
                    }

                    @Override
                    public void onFailure(Request request, Exception e) {
                        super.onFailure(request, e);
                    }

                    @Override
                    public void onError(Response response, int errorCode, Exception e) {

                    }
                });

    }

    private void setUserInforData(ResultBean resultBean) {
        // Each field is stored in its member even when empty, but only non-empty values are
        // written to the views, so missing values keep the layout's default text.
        DataObjectBean dataObjectBean = resultBean.getDataobject();
        if (dataObjectBean != null) {
            phone = dataObjectBean.getPhone();
            if (!TextUtils.isEmpty(phone)) {
            }

            nickname = dataObjectBean.getNickname();
            if (!TextUtils.isEmpty(nickname)) {
                tvNickname.setText(nickname);
            }

            isxiu = dataObjectBean.getIsxiu();
            if (!TextUtils.isEmpty(isxiu)) {
            }

            icon = dataObjectBean.getIcon();
            if (!TextUtils.isEmpty(icon)) {
                RequestOptions options = new RequestOptions().circleCrop().autoClone();
                // Relative paths get Url.BASE_URL_IMAGE prepended, and values starting with http
                // are used as they are. The image is circle-cropped.
                GlideUtils.getInstance().glideLoad(getActivity(), icon.startsWith("http") ? icon :
                        Url.BASE_URL_IMAGE + icon, ivIcon, options);
            }

            birthday = dataObjectBean.getBirthday();
            if (!TextUtils.isEmpty(birthday)) {
                tvBirthday.setText(birthday);
            }

            sex = dataObjectBean.getSex();
            if (!TextUtils.isEmpty(sex)) {
                // A sex value of "0" shows as 男 (male) and any other non-empty value as 女
                // (female), matching the gender picker's indexes.
                tvGender.setText("0".equals(sex) ? "男" : "女");
            }

            city = dataObjectBean.getCity();
            if (!TextUtils.isEmpty(city)) {
                tvCity.setText(city);
            }

            school = dataObjectBean.getSchool();
            if (!TextUtils.isEmpty(school)) {
                tvSchool.setText(school);
            }

            shopdesc = dataObjectBean.getShopdesc();
            if (!TextUtils.isEmpty(shopdesc)) {
                tvMerchant.setText(shopdesc);
            }

            shopdescimage = dataObjectBean.getShopdescimage();
            if (shopdescimage != null && !shopdescimage.isEmpty()) {
            }

            completenum = dataObjectBean.getCompletenum();
            if (!TextUtils.isEmpty(completenum)) {
                tvTarget.setText(completenum);
                // Starting the animation here ties the progress bar to the arrival of server data.
                startTargetAnimator();
            }

            ArrayList<SkillsListBean> skillsListNew = dataObjectBean.getSkillsList();
            if (skillsListNew != null && !skillsListNew.isEmpty()) {
                if (skillsList != null && !skillsList.isEmpty()) {


                    //去除最后一项
                    int index = skillsList.size() - 1;
                    SkillsListBean lastSkillsListBean = skillsList.get(index);
                    if (TextUtils.isEmpty(lastSkillsListBean.getSid())) {
                        skillsList.remove(index);
                    }

                    for (SkillsListBean skillsListBean : skillsListNew) {
                        boolean isAdded = true;
                        for (SkillsListBean skillsList : skillsList) {
                            // Duplicates are detected by sid equality alone.
                            if (skillsList.getSid().equals(skillsListBean.getSid())) {
                                isAdded = false;
                                break;
                            }
                        }

                        if (isAdded) {
                            skillsList.add(skillsListBean);
                        }
                    }

                    //新增技能认证
                    skillsList.add(new SkillsListBean());

                    if (addSkillVerifyGridViewAdapter != null) {
                        addSkillVerifyGridViewAdapter.notifyDataSetChanged();
                    }
                }
            }


        }
    }


    @OnClick({R.id.ll_icon, R.id.ll_nickname, R.id.ll_birthday, R.id.ll_city,
            R.id.ll_school, R.id.ll_merchant, R.id.ll_verify, R.id.ll_gender})
    public void onViewClicked(View view) {
        // One handler serves all eight rows and dispatches by view id.
        switch (view.getId()) {
            case R.id.ll_icon://头像
                icon();
                break;
            case R.id.ll_nickname://昵称
                nickname();
                break;
            case R.id.ll_birthday://生日
                birthday();
                break;
            case R.id.ll_city://城市
                city();
                break;
            case R.id.ll_school://学校
                school();
                break;
            case R.id.ll_merchant://介绍
                merchant();
                break;
            case R.id.ll_verify://认证
                verify();
                break;
            case R.id.ll_gender://性别
                gender();
                break;
        }
    }

    /**
     * On first use, the province and city lists are loaded from the citys.json asset on a worker
     * thread behind a loading popup, then city() calls itself again to build the picker. Later
     * taps reuse the built picker.
     */
    private void city() {
        if (opvCity == null) {
            // The lists exist but the picker does not yet, which is the second pass after loading.
            if (provinceNameArrayList != null && !provinceNameArrayList.isEmpty() &&
                    cityArrayList != null && !cityArrayList.isEmpty()) {
                opvCity = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        if (provinceNameArrayList != null && !provinceNameArrayList.isEmpty() &&
                                cityArrayList != null && !cityArrayList.isEmpty()) {
                            // options1 picks the province and options2 a city within it. For
                            // example, names [P1, P2] with cities [[c1, c2], [c3]] and options 1
                            // and 0 give c3. Only the city name is kept; the province serves only
                            // the empty check.
                            String province = provinceNameArrayList.get(options1);
                            String city = cityArrayList.get(options1).get(options2);
                            if (TextUtils.isEmpty(province) || TextUtils.isEmpty(city)) {
                                return;
                            }

                            UserInforFra.this.city = city;
                            tvCity.setText(UserInforFra.this.city);

                            isCityAdded = true;
                            enableHandIn();
                        }
                    }
                })
                        .setCancelText("取消")
                        .setCancelColor(getResources().getColor(R.color.black_AA))
                        .setSubmitText("确定")
                        .setSubmitColor(getResources().getColor(R.color.appBlue))
                        .setSubCalSize(15)
                        .setTitleText("请选择常驻城市")
                        .setTitleSize(20)
                        .setTitleColor(Color.BLACK)
                        .setTitleBgColor(Color.parseColor("#FAFAFA"))
                        .setContentTextSize(18)
                        .setTextColorCenter(getResources().getColor(R.color.appBlue))
                        .setTextColorOut(getResources().getColor(R.color.black_AA))
                        .setBgColor(Color.WHITE)
                        .setDividerType(WheelView.DividerType.FILL)
                        .setDividerColor(getResources().getColor(R.color.translate))
                        .setSelectOptions(0, 0, 0)
                        .setCyclic(false, false, false)
                        .isRestoreItem(true)
                        .setOutSideCancelable(true)
                        .isDialog(false)
                        .build();
                // The third list is null, so the picker shows two columns.
                opvCity.setPicker(provinceNameArrayList, cityArrayList, null);
                opvCity.show();
                return;
            }

            //获取数据源
            BasePopupView basePopupView = new XPopup.Builder(getContext())
                    .hasStatusBarShadow(false)
                    .dismissOnTouchOutside(true)
                    .asLoading(null).show();

            new Thread(new Runnable() {
                @Override
                public void run() {
                    AssetManager assetManager = getContext().getAssets();
                    String result = null;
                    InputStream inputStream = null;
                    if (assetManager != null) {
                        try {
                            inputStream = assetManager.open("citys.json");
                            // The whole asset is read into one buffer sized by available() and
                            // decoded as UTF-8.
                            byte[] sources = new byte[inputStream.available()];
                            inputStream.read(sources);
                            result = new String(sources, "UTF-8");
                        } catch (IOException e) {
                            e.printStackTrace();
                            result = null;
                        } finally {
                            if (inputStream != null) {
                                try {
                                    inputStream.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }

                    if (!TextUtils.isEmpty(result)) {
                        AddressBean addressBean = JSONUtils.parseJSON(result, AddressBean.class);
                        if (addressBean != null) {
                            ArrayList<ProvinceBean> provinceBeans = addressBean.getProvinces();
                            if (provinceBeans != null && !provinceBeans.isEmpty()) {
                                // Both lists are rebuilt from scratch. A province is added only if
                                // it has a non-empty name and at least one city, and its city list
                                // is added in the same step so the indexes match.
                                provinceNameArrayList = new ArrayList<>();
                                cityArrayList = new ArrayList<>();
                                for (ProvinceBean provinceBean : provinceBeans) {
                                    String provinceName = provinceBean.getProvinceName();
                                    ArrayList<CityBean> cityBeans = provinceBean.getCitys();
                                    if (!TextUtils.isEmpty(provinceName) && cityBeans != null &&
                                            !cityBeans.isEmpty()) {
                                        provinceNameArrayList.add(provinceBean.getProvinceName());

                                        ArrayList<String> provinceCityArrayList = new ArrayList<>();
                                        for (CityBean cityBean : cityBeans) {
                                            provinceCityArrayList.add(cityBean.getCitysName());
                                        }
                                        cityArrayList.add(provinceCityArrayList);
                                    }
                                }
                            }
                        }
                    }
                    // Back on the UI thread, city() runs again only while the loading popup is
                    // still showing. A popup the user dismissed therefore cancels the picker but
                    // keeps the loaded lists for the next tap.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (basePopupView.isShow()) {
                                basePopupView.dismiss();
                                city();
                            }
                        }
                    });
                }
            }).start();
        } else {
            opvCity.show();
        }
    }

    private void birthday() {
        if (tpvBirthday == null) {
            Calendar startDate = Calendar.getInstance();
            // The selectable range runs from 1900-01-01 to today.
            startDate.set(1900, 0, 1);
            Calendar endDate = Calendar.getInstance();
            Calendar selectedDate = Calendar.getInstance();
            if (!TextUtils.isEmpty(birthday)) {
                // Expects birthday as yyyy-MM-dd. "1995-07-03" sets year 1995, month index 6
                // (Calendar months start at 0) and day 3. The picker is built once, so this preset
                // reflects birthday only at the first opening.
                String[] splitBirthday = birthday.split("-");
                if (splitBirthday.length >= 3) {
                    int year = Integer.parseInt(splitBirthday[0]);
                    int month = Integer.parseInt(splitBirthday[1]) - 1;
                    int day = Integer.parseInt(splitBirthday[2]);
                    selectedDate.set(year, month, day);
                }
            }

            // Only the year, month and day columns are shown, between the range set above. The
            // chosen date is formatted back to yyyy-MM-dd.
            tpvBirthday = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                    String selectBirthday = simpleDateFormat.format(date);
                    // The |= keeps the flag true once set. If the first edit picks the stored
                    // date, the flag stays false and nothing changes, yet enableHandIn still runs.
                    isBirthdayAdded |= TextUtils.isEmpty(birthday) || !birthday.equals(selectBirthday);

                    if (isBirthdayAdded) {
                        birthday = selectBirthday;
                        tvBirthday.setText(birthday);
                    }
                    enableHandIn();
                }
            })
                    .setTitleText("请选择出生日期")
                    .setTitleSize(20)
                    .setTitleColor(Color.BLACK)
                    .setTitleBgColor(Color.parseColor("#FAFAFA"))
                    .setCancelText("取消")
                    .setCancelColor(getResources().getColor(R.color.black_AA))
                    .setSubmitText("确定")
                    .setSubmitColor(getResources().getColor(R.color.appBlue))
                    .setSubCalSize(15)
                    .setContentTextSize(18)
                    .setTextColorCenter(getResources().getColor(R.color.appBlue))
                    .setTextColorOut(getResources().getColor(R.color.black_AA))
                    .setDividerType(WheelView.DividerType.FILL)
                    .setDividerColor(getResources().getColor(R.color.translate))
                    .setBgColor(Color.WHITE)
                    .setOutSideColor(Color.WHITE)
                    .setRangDate(startDate, endDate)
                    .setDate(selectedDate)
                    .setType(new boolean[]{true, true, true, false, false, false})
                    .setLabel("年 ", "月 ", "日  ", "时", "分", "秒")
                    .setLineSpacingMultiplier(1.5f)
                    .isCenterLabel(true)
                    .setLunarCalendar(false)
                    .setOutSideCancelable(false)
                    .setGravity(Gravity.CENTER)
                    .isCyclic(true)
                    .isDialog(false)
                    .build();
            tpvBirthday.show();
        } else {
            tpvBirthday.show();
        }
    }

    private void gender() {
        if (opvGender == null) {
            // Index 0 is 男 and index 1 is 女, and the chosen index becomes sex as "0" or "1". The
            // initial selection parses sex as an integer, so sex must be empty or numeric.
            List<String> genderList = new ArrayList<>();
            genderList.add("男");
            genderList.add("女");
            opvGender = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    String selectGender = String.valueOf(options1);
                    // Same sticky flag as for the birthday: picking the stored value before any
                    // change leaves the flag false.
                    isGenderAdded |= TextUtils.isEmpty(sex) || !sex.equals(selectGender);
                    if (isGenderAdded) {
                        sex = selectGender;
                        tvGender.setText("0".equals(sex) ? "男" : "女");
                    }
                    enableHandIn();
                }
            })
                    .setCancelText("取消")
                    .setCancelColor(getResources().getColor(R.color.black_AA))
                    .setSubmitText("确定")
                    .setSubmitColor(getResources().getColor(R.color.appBlue))
                    .setSubCalSize(15)
                    .setTitleText("请选择性别")
                    .setTitleSize(20)
                    .setTitleColor(Color.BLACK)
                    .setTitleBgColor(Color.parseColor("#FAFAFA"))
                    .setContentTextSize(18)
                    .setTextColorCenter(getResources().getColor(R.color.appBlue))
                    .setTextColorOut(getResources().getColor(R.color.black_AA))
                    .setBgColor(Color.WHITE)
                    .setDividerType(WheelView.DividerType.FILL)
                    .setDividerColor(getResources().getColor(R.color.translate))
                    .setSelectOptions(TextUtils.isEmpty(sex) ? 0 : Integer.parseInt(sex), 0, 0)
                    .setCyclic(false, false, false)
                    .isRestoreItem(true)
                    .setOutSideCancelable(true)
                    .isDialog(false)
                    .build();
            opvGender.setPicker(genderList, null, null);
            opvGender.show();
        } else {
            opvGender.show();
        }
    }

    private void verify() {
        // Always shows a fixed notice that real-name verification is complete.
        showText("认证提示", "实名认证已完成，请勿重复认证");
    }

    private void showText(String title, String showText) {
        // Both callbacks are empty, so the popup only displays the message.
        ConfirmTextView confirmTextView = new ConfirmTextView(getContext(), title, showText, R.layout.confirm_text,
                new ConfirmTextView.Callback() {
                    @Override
                    public void onConfirm() {

                    }

                    @Override
                    public void onCancel() {

                    }
                });
        XPopup.Builder builder = new XPopup.Builder(getContext());
        builder.asCustom(confirmTextView).show();
    }

    private void merchant() {
        Bundle bundle = new Bundle();
        // Passes the current note and image list. onEvent's 1002 case accepts the edited values
        // back under shopdesc and shopdescimage.
        bundle.putString("merchantNote", shopdesc);
        bundle.putStringArrayList("merchantImage", shopdescimage);
        ActivitySwitcher.startFragment(getActivity(), ChangeMerchantFra.class, bundle);
    }

    private void school() {
        // Opens ChangeSchoolFra without arguments. onEvent's 1003 case takes a school sent back
        // under that key.
        ActivitySwitcher.startFragment(getActivity(), ChangeSchoolFra.class);
    }

    private void nickname() {
        // The nickname editor opens only when isxiu is "0". Any other value, including empty,
        // shows the notice that the nickname can be changed only once.
        if (!TextUtils.isEmpty(isxiu) && "0".equals(isxiu)) {
            Bundle bundle = new Bundle();
            bundle.putString("nickname", nickname);
            ActivitySwitcher.startFragment(getActivity(), ChangeNicknameFra.class, bundle);
        } else {
            showText("温馨提示", "昵称仅可修改一次");
        }
    }

    private void icon() {
        // From API 23 the storage and camera permissions are requested at runtime, and a grant
        // continues in pmsLocationSuccess. Older versions select the image directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            MPermissions.requestPermissions(this, PERMISSION_SELECT_IMAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA);
        } else {
            selectImage();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // MPermissions routes the result to the permission proxy, which calls pmsLocationSuccess
        // on a grant for PERMISSION_SELECT_IMAGE; a denial does nothing.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @PermissionGrant(PERMISSION_SELECT_IMAGE)
    public void pmsLocationSuccess() {
        selectImage();
    }

    private void selectImage() {
        Intent intent = new Intent(getContext(), MultiImageSelectorActivity.class);
        // The camera entry is shown, and at most one image can be selected.
        intent.putExtra("show_camera", true);
        intent.putExtra("max_select_count", 1);
        intent.putExtra("select_count_mode", 1);
        // Started through the hosting activity with SELECT_IMAGE as the request code.
        act.startActivityForResult(intent, SELECT_IMAGE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful pick for SELECT_IMAGE that returns at least one path leads to an
        // upload.
        if (requestCode == SELECT_IMAGE && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                ArrayList<String> resultListSrc =
                        data.getStringArrayListExtra("select_result");
                if (resultListSrc != null && !resultListSrc.isEmpty()) {
                    uploadImage(resultListSrc);
                }
            }
        }
    }

    private void uploadImage(ArrayList<String> resultListSrc) {
        //压缩图片
        List<String> listOfString = new ArrayList<String>();

        for (int i = 0; i < resultListSrc.size(); i++) {
            listOfString.add(resultListSrc.get(i));
        }

        List<File> resultList = new ArrayList<>();
        try {
            // Luban compresses synchronously on the calling thread. An IOException leaves
            // resultList empty, which leads to the failure toast below.
            resultList.addAll(Luban.with(getContext()).
                    load(listOfString).
                    get());
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (!ListUtil.isEmpty(resultList)) {
            Map<String, List<File>> map = new HashMap<>();
            // All compressed files are sent under the form key file.
            map.put("file", resultList);
            mOkHttpHelper.post_file(mContext, Url.UPLOAD_IMAGE_MULTIPLE, map, new SpotsCallBack<ResultBean>(mContext) {
                @Override
                public void onSuccess(Response response, ResultBean resultBean) {
                    if (resultBean != null) {
                        //在视图中显示上传后的图片
                        setImage(resultBean);
                    }
                }

                @Override
                public void onError(Response response, int errorCode, Exception e) {

                }
            });
        } else {
            Toast.makeText(act, "上传失败，图片为空", Toast.LENGTH_SHORT).show();
        }
    }

    //在视图中显示上传后的图片
    private void setImage(ResultBean resultBean) {
        // The first path in dataobject2 becomes the new icon. An empty or missing list returns
        // early and leaves icon unchanged.
        List<String> dataObject2 = resultBean.getDataobject2();
        if (dataObject2 != null && !dataObject2.isEmpty()) {
            icon = dataObject2.get(0);
        } else {
            return;
        }

        if (!TextUtils.isEmpty(icon)) {
            RequestOptions associationOption = new RequestOptions().circleCrop().autoClone();
            GlideUtils.getInstance().glideLoad(getActivity(), icon.startsWith("http") ? icon :
                    Url.BASE_URL_IMAGE + icon, ivIcon, associationOption);

            // The icon is flagged only after it loads into the view, so handIn sends the uploaded
            // path.
            isIconAdded = true;
            enableHandIn();
        }
    }

    private void enableHandIn() {
        // Any edit enables the save control. Only getUserInforFormLocal disables it, so it stays
        // enabled until the view is created again.
        act.right.setEnabled(true);
    }

    /**
     * EventBus delivers every posted Bundle here. With the default thread mode this runs on the
     * poster's thread, and because it updates views, posts must come from the main thread. A
     * missing requestCode reads as -1 and is ignored, like any unknown code.
     */
    @Subscribe
    public void onEvent(Bundle bundle) {
        int requestCode = bundle.getInt("requestCode", -1);
        switch (requestCode) {
            case 1001: {//昵称
                String nicknameNew = bundle.getString("nickname", null);
                if (!TextUtils.isEmpty(nicknameNew)) {
                    nickname = nicknameNew;
                    tvNickname.setText(nickname);
                    isNameAdded = true;
                    enableHandIn();
                }
                break;
            }
            case 1002: {//商家说明
                String shopdescNew = bundle.getString("shopdesc", null);
                if (!TextUtils.isEmpty(shopdescNew)) {
                    shopdesc = shopdescNew;
                    tvMerchant.setText(shopdesc);
                    isMerchantNoteAdded = true;
                    enableHandIn();
                }

                // Images are handled separately from the note. Only the last entry is checked, so
                // ["a.jpg", "b.jpg", ""] becomes ["a.jpg", "b.jpg"].
                ArrayList<String> shopdescimageNew = bundle.getStringArrayList("shopdescimage");
                if (shopdescimageNew != null && !shopdescimageNew.isEmpty()) {
                    int index = shopdescimageNew.size() - 1;
                    if (TextUtils.isEmpty(shopdescimageNew.get(index))) {
                        shopdescimageNew.remove(index);
                    }

                    shopdescimage = shopdescimageNew;
                    isMerchantImageAdded = true;
                    enableHandIn();
                }
                break;
            }
            case 1003: {//学校
                String schoolNew = bundle.getString("school", null);
                if (!TextUtils.isEmpty(schoolNew)) {
                    school = schoolNew;
                    tvSchool.setText(school);
                    isSchoolAdded = true;
                    enableHandIn();
                }
                break;
            }
            case 1008: {//技能认证新增
                // Same placeholder rule as the server merge: [A, placeholder] plus C gives [A, C,
                // placeholder]. Unlike the merge, this path has no sid check.
                SkillsListBean skillsListBean = (SkillsListBean) bundle.getSerializable("skillsListBean");
                if (skillsListBean != null) {
                    if (skillsList != null && !skillsList.isEmpty()) {
                        //去除最后一项
                        int index = skillsList.size() - 1;
                        SkillsListBean lastSkillsListBean = skillsList.get(index);
                        if (TextUtils.isEmpty(lastSkillsListBean.getSid())) {
                            skillsList.remove(index);
                        }

                        //新增技能认证
                        skillsList.add(skillsListBean);
                        skillsList.add(new SkillsListBean());

                        if (addSkillVerifyGridViewAdapter != null) {
                            addSkillVerifyGridViewAdapter.notifyDataSetChanged();
                        }
                    }
                }
                break;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Unregistered before unbinding so no event writes to released views.
        EventBus.getDefault().unregister(this);

        // Cancels the timer so no tick touches the views after they are unbound.
        stopTargetAnimator();

        unbinder.unbind();
    }

    private void setListener() {
    }

    @Override
    public String getTitleName() {
        // Screen title 个人资料 (personal profile).
        return "个人资料";
    }

    @Override
    public int rightText() {
        return R.string.svae;
    }
}
