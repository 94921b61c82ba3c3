/*
 * Runs the settings screen. It inflates the layout, binds its views, shows the installed version
 * name, labels the pay-password row from the host activity's intent extras and asks the server
 * whether a newer build exists. Every tappable row goes through onViewClicked. The account rows
 * open login when userId is empty; otherwise they open a fragment, passing an int extra that picks
 * its mode. The update row depends on updataAddress, which only the version check's success
 * callback sets. Logout, the pause handler and the download service share no state beyond the
 * fragment's views.
 */
package lxkj.com.yugong.ui.fragment._function;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.NotificationBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;

import java.util.HashMap;
import java.util.Map;

import lxkj.com.yugong.R;
import lxkj.com.yugong.bean.ResultBean;
import lxkj.com.yugong.biz.ActivitySwitcher;
import lxkj.com.yugong.biz.EventCenter;
import lxkj.com.yugong.http.BaseCallback;
import lxkj.com.yugong.http.SpotsCallBack;
import lxkj.com.yugong.http.Url;
import lxkj.com.yugong.service.DownloadService;
import lxkj.com.yugong.ui.fragment.TitleFragment;
import lxkj.com.yugong.ui.fragment.WebFra;
import lxkj.com.yugong.ui.fragment._setting.CheckPhoneFra;
import lxkj.com.yugong.ui.fragment._setting.NormalQuestionFra;
import lxkj.com.yugong.ui.fragment._setting.SetMessageInforFra;
import lxkj.com.yugong.ui.fragment.login.LoginFra;
import lxkj.com.yugong.utils.AppUtils;
import lxkj.com.yugong.utils.SharePrefUtil;
import lxkj.com.yugong.utils.StringUtil;
import lxkj.com.yugong.utils.ToastUtil;

import okhttp3.Request;
import okhttp3.Response;

/*
 * 设置页面
 * */
public class MySettingFra extends TitleFragment {

    @BindView(R.id.ll_reSetLoginPassword)
    LinearLayout llReSetLoginPassword;
    @BindView(R.id.ll_reSetPayPassword)
    LinearLayout llReSetPayPassword;
    @BindView(R.id.tv_reSetPayPassword)
    TextView tvReSetPayPassword;
    @BindView(R.id.ll_changePhone)
    LinearLayout llChangePhone;
    @BindView(R.id.ll_targetMessageInfor)
    LinearLayout llTargetMessageInfor;
    @BindView(R.id.ll_otherMessageInfor)
    LinearLayout llOtherMessageInfor;
    @BindView(R.id.ll_serviceAgreement)
    LinearLayout llServiceAgreement;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.ll_updateVersion)
    LinearLayout llUpdateVersion;
    @BindView(R.id.ll_normalQuestion)
    LinearLayout llNormalQuestion;
    @BindView(R.id.ll_aboutUs)
    LinearLayout llAboutUs;
    @BindView(R.id.bt_logout)
    Button btLogout;
    @BindView(R.id.tv_versionPre)
    TextView tvVersionPre;
    @BindView(R.id.pb_download)
    ProgressBar pbDownload;
    private String adtime, num, ver, content, apkurl;
    Unbinder unbinder;

    /**
     * Download address of a newer build. It stays null unless the server reports a version code
     * above the installed one, and the update click uses null to mean "already latest".
     */
    private String updataAddress;
    private static final int REQUEST_PERMISSIONS_UPDATE_VERSION = 0X000;
    public static final String ACTION_DOWNLOAD_PROGRESS = "my_download_progress";
    public static final String ACTION_DOWNLOAD_SUCCESS = "my_download_success";
    public static final String ACTION_DOWNLOAD_FAIL = "my_download_fail";

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup savedInstanceState, @Nullable Bundle extras) {
        // The second parameter is the container despite its name. It is passed only for layout
        // params, with attachToRoot false, so the view is returned rather than added to it.
        rootView = inflater.inflate(R.layout.fra_my_setting, savedInstanceState, false);
        // Binding must come before initView, because initView writes to tvVersion. The returned
        // Unbinder is kept so onDestroyView can release the views.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    /*
     * 初始化视图
     * */
    private void initView() {
        //版本名
        tvVersion.setText(AppUtils.getVersionName(mContext));
        //设置显示的数据
        getMySettingData();
    }

    /*
     * 获取设置页面的数据
     * */
    private void getMySettingData() {
        // The local step sets the pay-password label at once. The server step is asynchronous, so
        // its result arrives only after the view has been built.
        getMySettingFormLocal();
        getMySettingFormServer();
    }

    /*
     * 从服务器获取
     * */
    private void getMySettingFormServer() {
        getVersionData();
    }

    /*
     * 服务器版本更新
     * */
    private void getVersionData() {

        Map<String, Object> params = new HashMap<>();
        // The command name is the only parameter, so the server answers with its current build and
        // does not need the user id.
        params.put("cmd", "checkUpdate");

        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onFailure(Request request, Exception e) {
                super.onFailure(request, e);
                //数据获取失败
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Compares the server's build number with the installed version code. For example,
                // num "12" against code 10 gives 12 > 10, so apkurl is stored. A num of "10"
                // against code 10 leaves updataAddress null. A null num skips the parse entirely.
                if (resultBean.dataobject.getNum() != null && Integer.parseInt(resultBean.dataobject.getNum()) > AppUtils.getVersionCode(getContext())) {
                    updataAddress = resultBean.dataobject.getApkurl();
                }
            }

            // An error response is ignored, so updataAddress keeps its last value and the update
            // row reports the latest version.
            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });

    }

    /*
     * 本地获取
     * */
    private void getMySettingFormLocal() {
        // Reads the extras of the host activity's launching intent, not this fragment's arguments.
        // With no extras the label keeps the text from the layout.
        Bundle bundle = getActivity().getIntent().getExtras();
        if (bundle != null) {
            // A missing key counts as false and yields the "set pay password" text. Only an
            // explicit true switches it to "reset".
            boolean ispayword = bundle.getBoolean("ispayword", false);
            if (ispayword) {
                tvReSetPayPassword.setText("重置支付密码");
            } else {
                tvReSetPayPassword.setText("设置支付密码");
            }
        }
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every bound view field and click listener, so no callback that runs after this
        // may touch the views.
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "设置";
    }

    @OnClick({R.id.ll_reSetLoginPassword, R.id.ll_reSetPayPassword, R.id.ll_changePhone,
            R.id.ll_targetMessageInfor, R.id.ll_otherMessageInfor, R.id.ll_serviceAgreement,
            R.id.ll_updateVersion, R.id.ll_normalQuestion, R.id.ll_aboutUs, R.id.bt_logout})
    public void onViewClicked(View view) {

        // One handler serves all ten rows listed in the annotation. A row missing from this switch
        // would do nothing when clicked.
        switch (view.getId()) {
            case R.id.ll_reSetLoginPassword:
                reSetLoginPassword();
                break;
            case R.id.ll_reSetPayPassword:
                reSetPayPassword();
                break;
            case R.id.ll_changePhone:
                changePhone();
                break;
            case R.id.ll_targetMessageInfor:
                targetMessageInfor();
                break;
            case R.id.ll_otherMessageInfor:
                otherMessageInfor();
                break;
            case R.id.ll_serviceAgreement:
                serviceAgreement();
                break;
            case R.id.ll_updateVersion:

                // Only null is tested here, so the outcome depends on whether the success callback
                // of getVersionData has run yet.
                if (updataAddress == null) {
                    ToastUtil.show("当前已是最新版本");
                } else {
                    updata();
                }
                break;
            case R.id.ll_normalQuestion:
                normalQuestion();
                break;
            case R.id.ll_aboutUs:
                aboutUs();
                break;
            case R.id.bt_logout:
                /**
                 * 退出登录
                 * */
                logout();
                break;
        }

    }

    private void logout() {

        // The logout request is built before the cached uid is cleared below, so it still carries
        // the current userId.
        outlogin();
        //关闭当前Activity
        act.finishSelf();
        //通知其他界面
        eventCenter.sendType(EventCenter.EventType.EVT_LOGOUT);

        //清空缓存uid
        SharePrefUtil.saveString(mContext, "uid", null);
        // Login opens last, after the logout event and after the uid has been cleared.
        ActivitySwitcher.startFragment(getActivity(), LoginFra.class);

    }

    //退出登录接口
    private void outlogin() {
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "outlogin");
        params.put("uid", userId);

        // Every callback is empty, so the server's reply never affects the local logout that
        // follows.
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, params, new BaseCallback<ResultBean>() {

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {

            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    /*
     * 关于我们
     * */
    private void aboutUs() {
        Bundle bundle = new Bundle();
        // The web fragment takes its page from the "url" extra and its heading from the "title"
        // extra. serviceAgreement uses the same pair of keys.
        bundle.putString("url", Url.ABOUT_US_URL);
        bundle.putString("title", "关于我们");
        ActivitySwitcher.startFragment(getActivity(), WebFra.class, bundle);
    }

    /*
     * 常见问题
     * */
    private void normalQuestion() {
        ActivitySwitcher.startFragment(getActivity(), NormalQuestionFra.class);
    }

    /*
     * 版本更新
     * */
    private void updata() {
        // Guards against an empty address as well as null. For such an address no download is
        // started and no message is shown.
        if (!TextUtils.isEmpty(updataAddress)) {
            // Asks the user with a "update now?" dialog, then downloads the file from
            // updataAddress. Progress appears only in a notification, because the downloading
            // dialog is turned off.
            AllenVersionChecker
                    .getInstance()
                    .downloadOnly(
                            UIData.create()
                                    .setDownloadUrl(updataAddress)
                                    .setTitle("提示")
                                    .setContent("是否立即更新")
                    )
                    .setNotificationBuilder(NotificationBuilder.create()
                            .setRingtone(true)
                            .setIcon(R.mipmap.logo)
                            .setTicker("版本更新")
                            .setContentTitle("版本更新")
                            .setContentText("正在下载....")
                    )
                    .setShowDownloadingDialog(false)
                    .executeMission(getContext());
        }

    }


    /*
     * 处理权限回调
     * */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only forwards the result. This fragment does not itself act on any permission request
        // code.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /*
     * 服务条文
     * */
    private void serviceAgreement() {
        Bundle bundle = new Bundle();
        bundle.putString("url", Url.SERVICE_AGREEMENT_URL);
        bundle.putString("title", "服务条文");
        ActivitySwitcher.startFragment(getActivity(), WebFra.class, bundle);
    }

    /*
     * 其他信息设置
     * */
    private void otherMessageInfor() {
        if (StringUtil.isEmpty(userId)) {
            // The same gate runs before each account action: an empty userId sends the user to
            // login instead.
            ActivitySwitcher.startFragment(getActivity(), LoginFra.class);
        } else {
            Bundle bundle = new Bundle();
            // The value 1 selects the "other" information mode of SetMessageInforFra.
            // targetMessageInfor passes 0 to the same fragment.
            bundle.putInt("messageInforType", 1);
            ActivitySwitcher.startFragment(getActivity(), SetMessageInforFra.class, bundle);
        }


    }

    /*
     * 目地信息设置
     * */
    private void targetMessageInfor() {
        if (StringUtil.isEmpty(userId)) {
            ActivitySwitcher.startFragment(getActivity(), LoginFra.class);
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("messageInforType", 0);
            ActivitySwitcher.startFragment(getActivity(), SetMessageInforFra.class, bundle);
        }


    }

    /*
     * 更换手机号
     * */
    private void changePhone() {
        if (StringUtil.isEmpty(userId)) {
            ActivitySwitcher.startFragment(getActivity(), LoginFra.class);
        } else {
            //进入验证手机号界面
            Bundle bundle = new Bundle();
            // All three account actions open CheckPhoneFra to verify the phone first. intentType
            // selects what follows: 0 is the login password, 1 the pay password and 2 changing the
            // phone.
            bundle.putInt("intentType", 2);
            ActivitySwitcher.startFragment(getActivity(), CheckPhoneFra.class, bundle);
        }


    }


    /*
     * 重置支付密码
     * */
    private void reSetPayPassword() {
        if (StringUtil.isEmpty(userId)) {
            ActivitySwitcher.startFragment(getActivity(), LoginFra.class);
        } else {
            //进入验证手机号界面
            Bundle bundle = new Bundle();
            bundle.putInt("intentType", 1);
            ActivitySwitcher.startFragment(getActivity(), CheckPhoneFra.class, bundle);
        }


    }


    /*
     * 重置登录密码
     * */
    private void reSetLoginPassword() {
        if (StringUtil.isEmpty(userId)) {
            ActivitySwitcher.startFragment(getActivity(), LoginFra.class);
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("intentType", 0);
            ActivitySwitcher.startFragment(getActivity(), CheckPhoneFra.class, bundle);
        }


    }

    @Override
    public void onPause() {
        super.onPause();
        // Sends the download service an intent whose "fag" extra is "stop", every time the
        // fragment pauses.
        Intent intent = new Intent(getContext(), DownloadService.class);
        intent.putExtra("fag", "stop");
        act.startService(intent);
        // The progress bar is reset here. onPause runs before onDestroyView, so the view is still
        // bound at this point.
        pbDownload.setProgress(0);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

    }

}
