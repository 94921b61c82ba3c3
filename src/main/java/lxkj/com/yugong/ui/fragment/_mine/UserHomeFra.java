/*
 * Shows a user's or company's home page. It reads the target user from the hosting activity's
 * intent extras, asks the server for that profile, and fills the header, follow counts and income,
 * expense and rate figures from the reply. initView runs once from onCreateView after ButterKnife
 * binding. The intent has to be read before the request, because targetUserID goes out as auid.
 * The reply is kept in fields that later click handlers read: isauth decides where a tap on the
 * avatar or name leads, the two counts go to the follow and fans list screen, and isguanzhu drives
 * the follow button, which collect flips after a successful follow request.
 */
package lxkj.com.yugong.ui.fragment._mine;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.request.RequestOptions;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lxkj.com.yugong.R;
import lxkj.com.yugong.bean.DataListBean;
import lxkj.com.yugong.bean.DataObjectBean;
import lxkj.com.yugong.bean.ResultBean;
import lxkj.com.yugong.bean.SkillsListBean;
import lxkj.com.yugong.biz.ActivitySwitcher;
import lxkj.com.yugong.http.SpotsCallBack;
import lxkj.com.yugong.http.Url;
import lxkj.com.yugong.ui.fragment.TitleFragment;
import lxkj.com.yugong.ui.fragment._follow.FollowAndFansFra;
import lxkj.com.yugong.ui.fragment._function.VerifyCenterFra;
import lxkj.com.yugong.utils.GlideUtils;
import lxkj.com.yugong.view.ConfirmTextView;

import okhttp3.Request;
import okhttp3.Response;

/**
 *   个人 - 主页
 */

public class UserHomeFra extends TitleFragment {

    /**
     * Holds the ButterKnife binding made in onCreateView; onDestroyView releases it, and its
     * unbind throws if called a second time.
     */
    Unbinder unbinder;
    //    用户 / 企业 信息
    @BindView(R.id.tv_collect)
    TextView tvCollect;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.tv_zhiMaScore)
    TextView tvZhiMaScore;
    @BindView(R.id.ll_zhiMaScore)
    LinearLayout llZhiMaScore;
    @BindView(R.id.tv_followCount)
    TextView tvFollowCount;
    @BindView(R.id.ll_followCount)
    LinearLayout llFollowCount;
    @BindView(R.id.tv_fansCount)
    TextView tvFansCount;
    @BindView(R.id.ll_fansCount)
    LinearLayout llFansCount;
    @BindView(R.id.iv_company)
    ImageView ivCompany;
    @BindView(R.id.tv_income)
    TextView tvIncome;
    @BindView(R.id.tv_guZhuJiuFenLv)
    TextView tvGuZhuJiuFenLv;
    @BindView(R.id.tv_guZhuWanChengLv)
    TextView tvGuZhuWanChengLv;
    @BindView(R.id.tv_expenses)
    TextView tvExpenses;
    @BindView(R.id.tv_fuWuShangJiuFenLv)
    TextView tvFuWuShangJiuFenLv;
    @BindView(R.id.tv_fuWuShangWanChengLv)
    TextView tvFuWuShangWanChengLv;
    @BindView(R.id.ll_more)
    LinearLayout llMore;

    /**
     * Comes from the intent extra "targetUserID". A null or empty value means the viewer's own
     * page; in that case setUserData may overwrite userId with the uid the server returns.
     */
    private String targetUserID;    // 目标用户ID
    private String phone;
    private String grade; // 用户等级
    private String guanzhucount;   // 关注数
    private String fensicount;    // 粉丝数
    /**
     * Raw authentication status string from the server; company() switches on it to pick a prompt
     * or a detail screen.
     */
    private String isauth;   // 认证状态
    private String shopdesc;   // 商家描述
    private ArrayList<String> shopdescimage; // 商家描述图片
    private String school;
    private String companyaddress;
    private String companycapital;
    private String companytime;
    private String companynum;
    private String companywebsite;
    private String companyfinancing;
    private String yingyezhizhao;   // 企业信息：营业执照
    /**
     * "1" means the viewer already follows this user, and any other non-empty value means not
     * following; collect flips it locally after a successful request.
     */
    private String isguanzhu;   // 是否关注
    /**
     * Taken unchanged from the intent and forwarded to every screen opened by company().
     */
    private String isstaff; // 是否员工
    private ArrayList<SkillsListBean> skillsList;    // 个人主页信息：技能列表
    private List<DataListBean> circleDataList;  // 个人主页信息：圈子列表

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to container
        // itself.
        rootView = inflater.inflate(R.layout.fra_user_home, container, false);
        // Binding has to come before initView, because getUserHomeFormLocal already sets
        // tvCollect's visibility.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    protected void initView() {
        setListener();

        getUserHomeData();
    }

    private void getUserHomeData() {
        // Runs before the server request so that targetUserID is set when it is sent as auid.
        getUserHomeFormLocal();

        getUserHomeFormServer();
    }

    private void getUserHomeFormServer() {
        getUserData();
    }

    private void getUserData() {
        Map<String, Object> map = new HashMap<>();
        // uid identifies the viewer and auid the profile being viewed; auid is null when no target
        // was passed in the intent.
        map.put("cmd", "getuserinfo");
        map.put("uid", userId);
        map.put("auid", targetUserID);
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // A null result leaves the screen as it was; an error response with a code shows
                // a short message.
                if (resultBean != null) {
                    setUserData(resultBean);
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Failure handling is left entirely to SpotsCallBack's default behaviour.
                super.onFailure(request, e);
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    private void setUserData(ResultBean resultBean) {
        // The profile lives in dataobject, while the circle list further down is read from
        // resultBean even when dataobject is null.
        DataObjectBean dataObjectBean = resultBean.getDataobject();
        if (dataObjectBean != null) {
            String uid = dataObjectBean.getUid();
            // A non-empty uid replaces userId only on the own page (no target user), so later
            // requests such as the follow call send this value.
            if (!TextUtils.isEmpty(uid) && TextUtils.isEmpty(targetUserID)) {
                userId = uid;
            }
            phone = dataObjectBean.getPhone();
            if (TextUtils.isEmpty(phone)) {

            }
            String nickname = dataObjectBean.getNickname();
            // Every display field follows the same rule: an empty value is skipped, so the view
            // keeps its layout text or the value from an earlier load.
            if (!TextUtils.isEmpty(nickname)) {
                tvCompany.setText(nickname);
            }
            String icon = dataObjectBean.getIcon();
            if (!TextUtils.isEmpty(icon)) {
                if (!icon.startsWith("http")) {
                    icon = Url.BASE_URL_IMAGE + icon;
                }
                GlideUtils.getInstance().glideLoad(getActivity(), icon, ivCompany, new RequestOptions().circleCrop().autoClone());
            }
            String zhima = dataObjectBean.getZhima();
            if (!TextUtils.isEmpty(zhima)) {
                // "0" is shown as 未授权 and any other value verbatim. For example, "650" shows 650.
                tvZhiMaScore.setText("0".equals(zhima) ? "未授权" : zhima);
            }
            grade = dataObjectBean.getGrade();
            if (TextUtils.isEmpty(grade)) {

            }
            guanzhucount = dataObjectBean.getGuanzhucount();
            if (!TextUtils.isEmpty(guanzhucount)) {
                tvFollowCount.setText(guanzhucount);
            }
            fensicount = dataObjectBean.getFensicount();
            if (!TextUtils.isEmpty(fensicount)) {
                tvFansCount.setText(fensicount);
            }
            String allincome = dataObjectBean.getAllincome();
            if (!TextUtils.isEmpty(allincome)) {
                tvIncome.setText(allincome);
            }
            String allexpenditure = dataObjectBean.getAllexpenditure();
            if (!TextUtils.isEmpty(allexpenditure)) {
                tvExpenses.setText(allexpenditure);
            }
            String guzhujiufen = dataObjectBean.getGuzhujiufen();
            if (!TextUtils.isEmpty(guzhujiufen)) {
                tvGuZhuJiuFenLv.setText(guzhujiufen);
            }
            String guzhuwancheng = dataObjectBean.getGuzhuwancheng();
            if (!TextUtils.isEmpty(guzhuwancheng)) {
                tvGuZhuWanChengLv.setText(guzhuwancheng);
            }
            String fuwujiufen = dataObjectBean.getFuwujiufen();
            if (!TextUtils.isEmpty(fuwujiufen)) {
                tvFuWuShangJiuFenLv.setText(fuwujiufen);
            }
            String fuwuwancheng = dataObjectBean.getFuwuwancheng();
            if (!TextUtils.isEmpty(fuwuwancheng)) {
                tvFuWuShangWanChengLv.setText(fuwuwancheng);
            }

            // From here on, most values are only stored. isauth is later read by company(), and
            // the two counts are read by fansCount and followCount.
            isauth = dataObjectBean.getIsauth();
            if (TextUtils.isEmpty(isauth)) {

            }
            shopdesc = dataObjectBean.getShopdesc();
            if (TextUtils.isEmpty(shopdesc)) {

            }
            shopdescimage = dataObjectBean.getShopdescimage();
            if (shopdescimage != null) {
                if (!shopdescimage.isEmpty()) {

                }
            }
            school = dataObjectBean.getSchool();
            if (TextUtils.isEmpty(school)) {

            }
            companyaddress = dataObjectBean.getCompanyaddress();
            if (TextUtils.isEmpty(companyaddress)) {

            }
            companycapital = dataObjectBean.getCompanycapital();
            if (TextUtils.isEmpty(companycapital)) {

            }
            companytime = dataObjectBean.getCompanytime();
            if (TextUtils.isEmpty(companytime)) {

            }
            companynum = dataObjectBean.getCompanynum();
            if (TextUtils.isEmpty(companynum)) {

            }
            companywebsite = dataObjectBean.getCompanywebsite();
            if (TextUtils.isEmpty(companywebsite)) {

            }
            companyfinancing = dataObjectBean.getCompanyfinancing();
            if (TextUtils.isEmpty(companyfinancing)) {

            }
            yingyezhizhao = dataObjectBean.getYingyezhizhao();
            if (TextUtils.isEmpty(yingyezhizhao)) {

            }
            isguanzhu = dataObjectBean.getIsguanzhu();
            if (!TextUtils.isEmpty(isguanzhu)) {
                // selected is true exactly when the button offers 关注 (follow). collect toggles the
                // same pair of states, so the two places must stay in step.
                if ("1".equals(isguanzhu)) {    // 关注了
                    tvCollect.setSelected(false);
                    tvCollect.setText("取消关注");
                } else {
                    tvCollect.setSelected(true);
                    tvCollect.setText("关注");
                }
            }
            skillsList = dataObjectBean.getSkillsList();
            if (skillsList != null) {
                if (!skillsList.isEmpty()) {

                }
            }
        }

        // Read outside the dataobject check, so a reply without a profile still replaces the
        // cached circle list.
        circleDataList = resultBean.getDataList();
        if (circleDataList != null) {
            if (!circleDataList.isEmpty()) {

            }
        }
    }

    private void getUserHomeFormLocal() {
        // getActivity() is non-null here because this runs from onCreateView while the fragment is
        // attached.
        Bundle bundle = getActivity().getIntent().getExtras();
        if (bundle != null) {
            targetUserID = bundle.getString("targetUserID", null);
            if (!TextUtils.isEmpty(targetUserID)) {
                // userId.equals is called directly, so userId must be non-null whenever a target
                // ID arrives in the intent.
                if (!userId.equals(targetUserID)) { //    目标用户ID不是自己
                    tvCollect.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE rather than GONE keeps the button's space, so the header layout
                    // does not shift on the own page.
                    tvCollect.setVisibility(View.INVISIBLE);
                }
            } else {
                tvCollect.setVisibility(View.INVISIBLE);
            }
            // Read only when extras exist; with no extras, isstaff stays null and targetUserID
            // stays unset.
            isstaff = bundle.getString("isstaff", null);
        }
    }

    /**
     * Wraps title and content in a ConfirmTextView built from R.layout.confirm_text and shows it
     * through XPopup as a custom popup.
     */
    private void showText(String title, String content) {
        ConfirmTextView confirmTextView = new ConfirmTextView(getContext(), title, content
                , R.layout.confirm_text, new ConfirmTextView.Callback() {
            @Override
            public void onConfirm() {

            }

            @Override
            public void onCancel() {

            }
        });
        new XPopup.Builder(getContext())
                .asCustom(confirmTextView)
                .show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.tv_company, R.id.ll_fansCount, R.id.ll_followCount, R.id.tv_collect, R.id.iv_company, R.id.ll_address, R.id.ll_zhiMaScore, R.id.ll_more})
    public void onViewClicked(View view) {
        Bundle bundle = new Bundle();
        // ll_address, ll_zhiMaScore and ll_more are wired to this method in the binding but have
        // no case here, so clicks on them have no effect.
        switch (view.getId()) {
            case R.id.iv_company:   // 公司 - 头像
            case R.id.tv_company:   // 公司 - 公司名
                company();
                break;
            case R.id.ll_fansCount:  // 信息 - 粉丝数
                fansCount();
                break;
            case R.id.ll_followCount: // 信息 - 关注数
                followCount();
                break;
            case R.id.tv_collect:  // 关注
                collect();
                break;
        }
    }

    private void company() {
        // Before the server reply arrives, or when it has no status, isauth is empty and the tap
        // does nothing.
        if (!TextUtils.isEmpty(isauth)) {
            Bundle bundle = new Bundle();
            bundle.putString("isstaff", isstaff);
            // "0" and "3"/"6" show a prompt and also open VerifyCenterFra. "1"/"4" only show a
            // prompt. "2" opens UserInforFra and "5" opens EnterpriseInforFra. Any other value is
            // ignored.
            switch (isauth) {   // 认证状态
                case "0":   // 未完成实名认证
                    showText("认证提示", "完成实名认证，方可查看详情");
                    ActivitySwitcher.startFragment(getActivity(), VerifyCenterFra.class, bundle);
                    break;
                case "1":
                case "4":   // 认证审核中
                    showText("认证提示", "实名认证审核中，认证完成方可查看");
                    break;
                case "2":   // 个人
                    ActivitySwitcher.startFragment(getActivity(), UserInforFra.class, bundle);
                    break;
                case "3":
                case "6":   // 认证失败
                    showText("认证提示", "实名认证失败，请重新认证");
                    ActivitySwitcher.startFragment(getActivity(), VerifyCenterFra.class, bundle);
                    break;
                case "5":   // 企业
                    ActivitySwitcher.startFragment(getActivity(), EnterpriseInforFra.class, bundle);
                    break;
            }
        }
    }

    private void fansCount() {
        Bundle bundle = new Bundle();
        if (!TextUtils.isEmpty(fensicount)) {
            // fensicount must be a plain integer string such as "12", because parseInt throws
            // NumberFormatException on anything else.
            bundle.putInt("fensicount", Integer.parseInt(fensicount));
        }
        // followFansType is 1 for the fans list here and 0 in followCount, and FollowAndFansFra
        // receives both under the same key.
        bundle.putInt("followFansType", 1);
        ActivitySwitcher.startFragment(getActivity(), FollowAndFansFra.class, bundle);
    }

    private void followCount() {
        Bundle bundle = new Bundle();
        bundle.putInt("followFansType", 0);
        // Unlike fansCount, both counts are passed as strings and may be null if the server has
        // not answered yet.
        bundle.putString("guanzhucount", guanzhucount);
        bundle.putString("fensicount", fensicount);
        ActivitySwitcher.startFragment(getActivity(), FollowAndFansFra.class, bundle);
    }

    private void collect() {
        Map<String, Object> map = new HashMap<>();
        // The same command is sent whether the viewer is following or not; only the local
        // isguanzhu value decides how the button changes afterwards.
        map.put("cmd", "addfollowuser");
        map.put("uid", userId);
        map.put("auid", targetUserID);
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (resultBean != null) {
                    // If isguanzhu was never loaded, a successful reply leaves the button
                    // unchanged.
                    if (!TextUtils.isEmpty(isguanzhu)) {
                        // For example, "1" becomes "0" and the button shows 关注 with selected true;
                        // "0" becomes "1" and it shows 取消关注 with selected false.
                        if ("1".equals(isguanzhu)) {    // 已关注，取消关注
                            isguanzhu = "0";
                            tvCollect.setSelected(true);
                            tvCollect.setText("关注");
                        } else {
                            isguanzhu = "1";
                            tvCollect.setSelected(false);
                            tvCollect.setText("取消关注");
                        }
                    }
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                super.onFailure(request, e);
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    private void setListener() {

    }

}
