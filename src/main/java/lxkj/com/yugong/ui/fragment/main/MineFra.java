/*
 * Builds the profile ("mine") tab: it shows the signed-in member's details, a paged horizontal
 * strip of topics, a target progress bar and a grid of function shortcuts, and routes taps to
 * other screens. Each onResume first rebuilds the local parts in getMineDataFormLocal, then asks
 * the server for member data (only when userId is set) and for the topic list. setUserData copies
 * the member fields into this fragment and into AppConsts, and the click handlers later read those
 * fields to choose a screen and fill its Bundle. The target bar is animated by a Timer and a
 * rotating tag; initTargetAnimator must run before startTargetAnimator, and stopTargetAnimator
 * drops both so the next resume builds them again.
 */
package lxkj.com.yugong.ui.fragment.main;

import android.animation.ObjectAnimator;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SnapHelper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.request.RequestOptions;
import com.gyf.barlibrary.ImmersionBar;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import lxkj.com.yugong.AppConsts;
import lxkj.com.yugong.R;
import lxkj.com.yugong.adapter.MyFunctionAdapter;
import lxkj.com.yugong.adapter.TopicAdapter;
import lxkj.com.yugong.bean.DataListBean;
import lxkj.com.yugong.bean.DataObjectBean;
import lxkj.com.yugong.bean.MyFunctionItem;
import lxkj.com.yugong.bean.ResultBean;
import lxkj.com.yugong.biz.ActivitySwitcher;
import lxkj.com.yugong.biz.EventCenter;
import lxkj.com.yugong.http.BaseCallback;
import lxkj.com.yugong.http.SpotsCallBack;
import lxkj.com.yugong.http.Url;
import lxkj.com.yugong.ui.activity.MainActivity;
import lxkj.com.yugong.ui.fragment.CachableFrg;
import lxkj.com.yugong.ui.fragment._board.StarBoardFra;
import lxkj.com.yugong.ui.fragment._follow.FollowAndFansFra;
import lxkj.com.yugong.ui.fragment._function.ComplaintCenterFra;
import lxkj.com.yugong.ui.fragment._function.FeedbackFra;
import lxkj.com.yugong.ui.fragment._function.InviteFriendFra;
import lxkj.com.yugong.ui.fragment._function.MyServiceFra;
import lxkj.com.yugong.ui.fragment._function.MySettingFra;
import lxkj.com.yugong.ui.fragment._function.VIPCenterFra;
import lxkj.com.yugong.ui.fragment._function.VerifyCenterFra;
import lxkj.com.yugong.ui.fragment._mine.EnterpriseInforFra;
import lxkj.com.yugong.ui.fragment._mine.UserInforFra;
import lxkj.com.yugong.ui.fragment._target.MyTargetFra;
import lxkj.com.yugong.ui.fragment._target.TargetManageFra;
import lxkj.com.yugong.ui.fragment._wallet.MyWalletFra;
import lxkj.com.yugong.ui.fragment.login.LoginFra;
import lxkj.com.yugong.ui.fragment.tie.TieDetailFra;
import lxkj.com.yugong.ui.fragment.user.UserHomeFra;
import lxkj.com.yugong.ui.fragment.user.UserStarFra;
import lxkj.com.yugong.utils.GlideUtils;
import lxkj.com.yugong.utils.SharePrefUtil;
import lxkj.com.yugong.utils.StringUtil;
import lxkj.com.yugong.view.ConfirmTextView;
import lxkj.com.yugong.view.MyGridView;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 我的Fragment
 */

public class MineFra extends CachableFrg {

    /**
     * The views below are filled by ButterKnife.bind in onCreateView and set back to null by
     * unbind in onDestroyView, so callbacks that arrive later check swipeRefreshLayout for null to
     * tell whether the view still exists.
     */
    @BindView(R.id.iv_company)
    ImageView ivCompany;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.ll_zhiMaScore)
    LinearLayout llZhiMaScore;
    @BindView(R.id.iv_tag)
    ImageView ivTag;
    @BindView(R.id.ll_targetUp)
    LinearLayout llTargetUp;
    @BindView(R.id.ll_targetDown)
    LinearLayout llTargetDown;
    @BindView(R.id.ll_target)
    LinearLayout llTarget;
    @BindView(R.id.tv_target)
    TextView tvTarget;
    @BindView(R.id.tv_grade)
    TextView tvGrade;
    @BindView(R.id.ll_grade)
    LinearLayout llGrade;
    @BindView(R.id.tv_zhiMaScore)
    TextView tvZhiMaScore;
    @BindView(R.id.tv_rank)
    TextView tvRank;
    @BindView(R.id.ll_rank)
    LinearLayout llRank;
    @BindView(R.id.tv_followCount)
    TextView tvFollowCount;
    @BindView(R.id.ll_followCount)
    LinearLayout llFollowCount;
    @BindView(R.id.tv_fansCount)
    TextView tvFansCount;
    @BindView(R.id.ll_fansCount)
    LinearLayout llFansCount;
    @BindView(R.id.tv_collect)
    TextView tvCollect;
    @BindView(R.id.ll_more)
    LinearLayout llMore;
    @BindView(R.id.tv_income)
    TextView tvIncome;
    @BindView(R.id.tv_expenses)
    TextView tvExpenses;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.ll_wallet)
    LinearLayout llWallet;
    @BindView(R.id.tv_topicMore)
    TextView tvTopicMore;
    /**
     * Shown as a horizontal list with a PagerSnapHelper, so one topic card settles in view at a
     * time; the layout manager and helper are rebuilt on every resume.
     */
    @BindView(R.id.rv_topic)
    RecyclerView rvTopic;
    /**
     * Its adapter is built from myFunctionItems, and the click position in setListener maps
     * straight to that array's order (0 is 我的客服, 7 is 我的设置).
     */
    @BindView(R.id.gv_function)
    MyGridView gvFunction;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Set in onCreateView and used in onDestroyView to release the bound views.
     */
    Unbinder unbinder;
    //话题所在的集合以及它适配
    private List<DataListBean> topicDataList;
    /**
     * Created once, on the first non-empty topic response; later responses only refill
     * topicDataList and notify it.
     */
    private TopicAdapter topicAdapter;
    //当前的话题下表
    private int currentTopicIndex;
    //话题总数
    private int maxTopicIndex;
    //加载的每页加载的总数
    private final int LIST_PAGE_COUNT = 10;

    // 动画使用
    private Timer targetTimer;
    /**
     * Re-created by initTargetAnimator after stopTargetAnimator sets it to null, because a
     * cancelled TimerTask cannot be scheduled again.
     */
    private TimerTask targetTimerTask;
    /**
     * Spins ivTag endlessly while the target bar grows; it is paused or ended in
     * stopTargetAnimator.
     */
    private ObjectAnimator tagRotationOA;
    /**
     * Number of timer ticks the bar takes to reach its final width; at 10 ms per tick that is
     * about one second.
     */
    private static final int WIDTH_ADD_COUNT = 100;
    /**
     * Ticks left in the current run; counts down from WIDTH_ADD_COUNT in the timer task.
     */
    private int widthAddCount;
    /**
     * Sentinel for widthAddPer meaning no animation is running; startTargetAnimator refuses to
     * start unless widthAddPer equals it.
     */
    private static final double STOP_TARGET_ANIMATION = -1.0;
    /**
     * Pixels added to the bar per tick, or STOP_TARGET_ANIMATION when idle; it also acts as the
     * running flag.
     */
    private double widthAddPer = STOP_TARGET_ANIMATION;

    //用户信息字段pojo
    private String phone;
    /**
     * Each of these holds the last value from getmemberinformation; whenever the response has a
     * data object they are overwritten as sent, empty or null included, and they stay null until
     * the first response.
     */
    private String nickname;
    private String grade;
    private String integral;
    private String guanzhucount;
    private String fensicount;
    private String targetsstate;
    private String targetsallmoney;
    private String targetsnowmoney;
    private String isauth;
    private String usertype;
    private String endtime;
    private String istargetpush;
    private String ispush;
    private String isstaff;
    private String qrcode;
    private String isadvanced;
    private String ispayword;

    //我的功能
    private MyFunctionItem[] myFunctionItems;

    /**
     * Runs each time the tab becomes visible, so the member and topic data are fetched again on
     * every return to this screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        // The status bar colour and light icons are set again on each resume, since other screens
        // may have changed them.
        mImmersionBar = ImmersionBar.with(getActivity());
        mImmersionBar.statusBarColor(R.color.appBlue)
                .statusBarDarkFont(false)
                .init();
        // Reloads local setup and then server data; see getMineData for the order.
        getMineData();
    }

    /**
     * Subscribes to info-update events and wires the refresh and grid listeners once, before any
     * onResume.
     */
    @Override
    protected void initView() {
        // After registration, onEvent receives these events and reloads the page.
        eventCenter.registEvent(this, EventCenter.EventType.EVT_UPDATAINFO);
        setListener();
    }

    /**
     * Both a login and an info update call the same reload, so the header and topics reflect the
     * new account or edited profile.
     */
    @Override
    public void onEvent(EventCenter.HcbEvent event) {
        super.onEvent(event);
        switch (event.type) {
            case EVT_LOGIN:
            case EVT_UPDATAINFO:
                getMineData();
                break;
        }
    }

    /**
     * Local setup must run first: it resets currentTopicIndex to 1 and rebuilds the animator
     * objects that setUserData's startTargetAnimator needs.
     */
    private void getMineData() {
        getMineDataFormLocal();
        getMineDataFormServer();
    }

    /**
     * Used by pull-to-refresh too, which skips the local setup and so keeps the current animator
     * objects and page index.
     */
    private void getMineDataFormServer() {
        // With no userId only the topics are fetched; the header keeps its existing texts.
        if (!StringUtil.isEmpty(userId))
            getUserData();
        getTopicData();
    }

    /**
     * Posts getconversationlist for one page of topics; success replaces the shown list, and every
     * outcome stops the refresh spinner if the view is still bound.
     */
    private void getTopicData() {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "getconversationlist");
        map.put("uid", userId);
        // currentTopicIndex is set to 1 in getMineDataFormLocal and not changed elsewhere here, so
        // this asks for page 1 with LIST_PAGE_COUNT (10) items.
        map.put("nowPage", String.valueOf(currentTopicIndex));
        map.put("pageCount", String.valueOf(LIST_PAGE_COUNT));
        // The callback may run after the view is destroyed, hence the null checks on
        // swipeRefreshLayout before touching views.
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new BaseCallback<ResultBean>() {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // setTopicData is only called while the view is bound, since it touches rvTopic.
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                    if (resultBean != null) {
                        setTopicData(resultBean);
                    }
                }
            }

            // Error and failure only end the spinner and leave the last shown topics in place.
            @Override
            public void onError(Response response, int errorCode, Exception e) {
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    /**
     * Replaces the shown topics with the response's list; an empty or null list returns early, so
     * the previous topics stay on screen.
     */
    private void setTopicData(ResultBean resultBean) {
        List<DataListBean> currentList = resultBean.getDataList();
        // For example, a refresh that returns zero topics keeps the earlier cards rather than
        // clearing the strip.
        if (currentList == null || currentList.isEmpty())
            return;
        // The list is refilled in place rather than replaced, and the adapter receives this same
        // reference when it is created, after which notifyDataSetChanged is called.
        if (topicDataList == null) {
            topicDataList = new ArrayList<>();
        } else {
            topicDataList.clear();
        }
        topicDataList.addAll(currentList);
        // The first non-empty response creates the adapter and attaches it; later ones only notify
        // it.
        if (topicAdapter == null) {
            topicAdapter = new TopicAdapter(getContext(), R.layout.item_topic, topicDataList, new TopicAdapter.Callback() {
                @Override
                public void onAnswer(int position) {
                    // Guards against a callback arriving when there are no topics to read from.
                    if (topicDataList == null || topicDataList.isEmpty())
                        return;
                    // Opens the topic detail screen with the item's did as its "id".
                    DataListBean currentDataBean = topicDataList.get(position);
                    Bundle bundle = new Bundle();
                    bundle.putString("id", currentDataBean.getDid());
                    ActivitySwitcher.startFragment(getActivity(), TieDetailFra.class, bundle);
                }

                @Override
                public void onGood(int position) {

                }
            });
            rvTopic.setAdapter(topicAdapter);
        } else {
            // Full redraw because the whole list was cleared and refilled.
            topicAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Posts getmemberinformation with the user id and the "code" stored in shared preferences
     * (empty string if absent), then hands the result to setUserData while the view is bound.
     */
    private void getUserData() {
        if (StringUtil.isEmpty(userId)) return;
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "getmemberinformation");
        map.put("uid", userId);
        // SharePrefUtil is read with a default of "", so a missing code is sent as an empty
        // string.
        map.put("code", SharePrefUtil.getString(getContext(), "code", ""));
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new BaseCallback<ResultBean>() {
            // Matches the API level annotation on setUserData, which this success path calls.
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                    if (resultBean != null)
                        setUserData(resultBean);
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    /**
     * Copies the member fields into this fragment, several views, shared preferences and
     * AppConsts; a null data object leaves everything as it was.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void setUserData(ResultBean resultBean) {
        DataObjectBean dataObjectBean = resultBean.getDataobject();
        if (dataObjectBean != null) {
            String id = dataObjectBean.getUid();
            // userId changes only when the response carries a non-empty uid.
            if (!TextUtils.isEmpty(id)) {
                userId = id;
            }
            // The phone is stored in preferences only when non-empty, so an empty value keeps the
            // earlier saved one.
            phone = dataObjectBean.getPhone();
            if (!TextUtils.isEmpty(phone)) {
                SharePrefUtil.saveString(getContext(), "phone", phone);
            }
            nickname = dataObjectBean.getNickname();
            if (!TextUtils.isEmpty(nickname)) {
                tvCompany.setText(nickname);
            }
            String image = dataObjectBean.getIcon();
            if (!TextUtils.isEmpty(image)) {
                // Relative icon paths get Url.BASE_URL_IMAGE prefixed; values already starting
                // with "http" are used as given.
                if (!image.startsWith("http")) {
                    image = Url.BASE_URL_IMAGE + image;
                }
                // Loaded with a circle crop into the header avatar.
                GlideUtils.getInstance().glideLoad(getActivity(), image, ivCompany, new RequestOptions().circleCrop().autoClone());
            }
            String zhimaScore = dataObjectBean.getZhima();
            if (!TextUtils.isEmpty(zhimaScore)) {
                // A score of "0" is shown as 未授权; any other non-empty value is shown as sent.
                String showStr = "0".equals(zhimaScore) ? "未授权" : zhimaScore;
                tvZhiMaScore.setText(showStr);
            }
            grade = dataObjectBean.getGrade();
            if (!TextUtils.isEmpty(grade)) {
                tvGrade.setText(grade);
            }
            integral = dataObjectBean.getIntegral();
            if (!TextUtils.isEmpty(integral)) {
            }
            guanzhucount = dataObjectBean.getGuanzhucount();
            if (!TextUtils.isEmpty(guanzhucount)) {
                tvFollowCount.setText(guanzhucount);
            }
            fensicount = dataObjectBean.getFensicount();
            if (!TextUtils.isEmpty(fensicount)) {
                tvFansCount.setText(fensicount);
            }
            String rankStr = dataObjectBean.getXingchengbang();
            if (!TextUtils.isEmpty(rankStr)) {
                tvRank.setText(rankStr);
            }
            String incomeStr = dataObjectBean.getAllincome();
            if (!TextUtils.isEmpty(incomeStr)) {
                tvIncome.setText(incomeStr);
            }
            String balanceStr = dataObjectBean.getBalance();
            if (!TextUtils.isEmpty(balanceStr)) {
                SharePrefUtil.saveString(getContext(), "balance", balanceStr);
                tvBalance.setText(balanceStr);
            }
            String expensesStr = dataObjectBean.getAllexpenditure();
            if (!TextUtils.isEmpty(expensesStr)) {
                tvExpenses.setText(expensesStr);
            }
            targetsstate = dataObjectBean.getTargetsstate();
            if (!TextUtils.isEmpty(targetsstate)) {
            }
            targetsallmoney = dataObjectBean.getTargetsallmoney();
            targetsnowmoney = dataObjectBean.getTargetsnowmoney();
            // The bar is shown and animated only when both the total and the current amount are
            // present; the text shows the current amount.
            if (!TextUtils.isEmpty(targetsallmoney) && !TextUtils.isEmpty(targetsnowmoney)) {
                tvTarget.setText(targetsnowmoney);
                startTargetAnimator();
            }
            isauth = dataObjectBean.getIsauth();
            if (!TextUtils.isEmpty(isauth)) {
            }
            usertype = dataObjectBean.getUsertype();
            if (!TextUtils.isEmpty(usertype)) {
            }
            endtime = dataObjectBean.getEndtime();
            if (!TextUtils.isEmpty(endtime)) {
            }
            istargetpush = dataObjectBean.getIstargetpush();
            if (!TextUtils.isEmpty(istargetpush)) {
                // The saved flag is true when the server sends "0": "0" stores true, "1" stores
                // false, and an empty value leaves the old flag.
                SharePrefUtil.saveBoolean(getContext(), "targetMessageInfor", "0".equals(istargetpush));
            }
            ispush = dataObjectBean.getIspush();
            if (!TextUtils.isEmpty(ispush)) {
                // Same rule as the target flag: "0" stores true for the other-message setting.
                SharePrefUtil.saveBoolean(getContext(), "otherMessageInfor", "0".equals(ispush));
            }
            isstaff = dataObjectBean.getIsstaff();
            if (!TextUtils.isEmpty(isstaff)) {
            }
            qrcode = dataObjectBean.getQrcode();
            if (!TextUtils.isEmpty(qrcode)) {
            }
            isadvanced = dataObjectBean.getIsadvanced();
            if (!TextUtils.isEmpty(isadvanced)) {
            }
            ispayword = dataObjectBean.getIspayword();
            if (!TextUtils.isEmpty(ispayword)) {
            }


            // These globals are set from the data object whatever the values are, so nulls from
            // the server overwrite earlier ones.
            AppConsts.username = resultBean.getDataobject().getNickname();
            AppConsts.usertype = resultBean.getDataobject().getUsertype();
            AppConsts.isauth = resultBean.getDataobject().getIsauth();
            AppConsts.ispayword = resultBean.getDataobject().getIspayword();
            AppConsts.isadvanced = resultBean.getDataobject().getIsadvanced();
        }
    }

    /**
     * Resets the topic page and rebuilds the strip's layout, snapping and scroll listener, the
     * animator objects and the function grid; run on every resume before the server calls.
     */
    private void getMineDataFormLocal() {
        // Creates the timer, task and rotation if they are null, which they are after a previous
        // onPause.
        initTargetAnimator();
        // Pages start at 1 for the getconversationlist request.
        currentTopicIndex = 1;
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvTopic.setLayoutManager(layoutManager);
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        // A new PagerSnapHelper is attached on each resume, and attaching throws if the
        // RecyclerView still has a fling listener, so the old one is cleared first.
        rvTopic.setOnFlingListener(null);
        // Removes the previous PagerSnapListener and the old helper's listener so they do not pile
        // up across resumes.
        rvTopic.clearOnScrollListeners();
        pagerSnapHelper.attachToRecyclerView(rvTopic);
        // The page callbacks are empty, so snapping only aligns cards and triggers no loading.
        rvTopic.addOnScrollListener(new PagerSnapListener(pagerSnapHelper, new OnPagerSnapChangeListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            }

            @Override
            public void onPageSelected(int position) {
            }
        }));
        // The order of this array fixes which position each case in the grid click handler
        // handles.
        myFunctionItems = new MyFunctionItem[]{new MyFunctionItem(R.mipmap.my_kefu, "我的客服"),
                new MyFunctionItem(R.mipmap.my_haoyou, "邀请好友"),
                new MyFunctionItem(R.mipmap.my_huiyuanzhongxin, "会员中心"),
                new MyFunctionItem(R.mipmap.my_chengshihehuoren, "城市合伙人"),
                new MyFunctionItem(R.mipmap.my_renzhengzhongxin, "认证中心"),
                new MyFunctionItem(R.mipmap.my_weiquanzhongxin, "维权中心"),
                new MyFunctionItem(R.mipmap.my_yijianfankui, "意见反馈"),
                new MyFunctionItem(R.mipmap.my_shezhi, "我的设置")};
        gvFunction.setAdapter(new MyFunctionAdapter(getContext(), R.layout.item_my_function, myFunctionItems));
    }

    /**
     * 目标动画初始化
     */
    private void initTargetAnimator() {
        // Each part is created only when null, so calls after a stop rebuild exactly what
        // stopTargetAnimator cleared.
        if (targetTimer == null) {
            targetTimer = new Timer();
        }
        if (targetTimerTask == null) {
            targetTimerTask = new TimerTask() {
                @Override
                public void run() {
                    // Timer ticks run on a background thread, so the layout change is posted to
                    // the UI thread.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Stops when the ticks run out, when the step is zero (for example the
                            // bar had zero width when started), or when the views are unbound.
                            if ((widthAddCount--) <= 0 || widthAddPer == 0 || llTargetDown == null || llTargetUp == null) {
                                stopTargetAnimator();
                                return;
                            }
                            // Width grows linearly with ticks done; with a step of 1.5 px the
                            // first tick gives (int)(1.5*1) = 1 and the 100th gives 150.
                            int currentWidth = (int) (widthAddPer * (WIDTH_ADD_COUNT - widthAddCount));
                            int currentHeight = llTargetDown.getHeight();
                            // The upper bar is laid over the lower one by copying its height, top
                            // and left, so only the width changes.
                            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(currentWidth, currentHeight);
                            layoutParams.topMargin = llTargetDown.getTop();
                            layoutParams.leftMargin = llTargetDown.getLeft();
                            llTargetUp.setLayoutParams(layoutParams);
                        }
                    });
                }
            };
        }
        if (tagRotationOA == null) {
            // One turn in 750 ms with a linear interpolator, repeating forever from 0 each time,
            // gives a steady spin.
            tagRotationOA = ObjectAnimator.ofFloat(ivTag, "rotation", 0, 360);
            tagRotationOA.setDuration(750);
            tagRotationOA.setInterpolator(new LinearInterpolator());
            tagRotationOA.setRepeatCount(-1);
            tagRotationOA.setRepeatMode(ObjectAnimator.RESTART);
        }
    }

    /**
     * Starts the bar growth and tag spin once per run; it does nothing if either amount is empty
     * or zero, if any animator part or view is missing, or if a run is already going.
     */
    private void startTargetAnimator() {
        if (TextUtils.isEmpty(targetsallmoney) || TextUtils.isEmpty(targetsnowmoney))
            return;
        // Both amounts are parsed as doubles; a zero total or zero current amount leaves the bar
        // unanimated.
        if (Double.parseDouble(targetsallmoney) == 0 || Double.parseDouble(targetsnowmoney) == 0)
            return;
        // widthAddPer differs from STOP_TARGET_ANIMATION only while a run is active, so repeated
        // responses do not schedule the task twice.
        if (targetTimer == null || targetTimerTask == null || llTargetUp == null || llTargetDown == null || tagRotationOA == null || widthAddPer != STOP_TARGET_ANIMATION)
            return;
        double current = Double.parseDouble(targetsnowmoney);
        double all = Double.parseDouble(targetsallmoney);
        // The current amount is capped at the total so the bar never exceeds full width; 1500 of
        // 1000 draws as 1000 of 1000.
        double per = current > all ? all : current;
        widthAddCount = WIDTH_ADD_COUNT;
        // Step per tick is full width times the ratio over 100 ticks; a 500 px bar at 300 of 1000
        // gives 500*0.3/100 = 1.5 px.
        widthAddPer = llTargetDown.getWidth() * (per / all) / (double) widthAddCount;
        //10毫秒刷新一次，马上执行
        targetTimer.schedule(targetTimerTask, 0, 10);
        // The tag spin starts right after the 10 ms timer is scheduled with no delay.
        tagRotationOA.start();
    }

    /**
     * Ends a run: cancels and drops the task and timer, halts the spin and marks the animation
     * idle so a later start is allowed.
     */
    private void stopTargetAnimator() {
        if (targetTimerTask != null) {
            // Nulling both makes initTargetAnimator build new ones, since a cancelled Timer or
            // TimerTask cannot be scheduled again.
            targetTimerTask.cancel();
            targetTimerTask = null;
        }
        if (targetTimer != null) {
            targetTimer.cancel();
            targetTimer = null;
        }
        // pause keeps the current angle on API 19 and above; older versions end the animation
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            tagRotationOA.pause();
        } else {
            tagRotationOA.end();
        }
        // Resetting the step to the sentinel is what lets startTargetAnimator run again.
        widthAddPer = STOP_TARGET_ANIMATION;
    }

    /**
     * Wires pull-to-refresh and the function grid; called once from initView.
     */
    private void setListener() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh repeats only the server requests; each callback ends the spinner.
                getMineDataFormServer();
            }
        });
        // Each position matches an entry in myFunctionItems; most entries first send a signed-out
        // user to the login screen.
        gvFunction.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // The shared bundle is filled only by the branches that pass data on.
                switch (position) {
                    case 0:
                        ActivitySwitcher.startFragment(getActivity(), MyServiceFra.class);
                        break;
                    case 1:
                        // The invite screen receives the member's qrcode from the last
                        // setUserData.
                        if (StringUtil.isEmpty(userId)) {
                            ActivitySwitcher.startFragment(getActivity(), LoginFra.class);
                        } else {
                            bundle.putString("qrcode", qrcode);
                            ActivitySwitcher.startFragment(getActivity(), InviteFriendFra.class, bundle);
                        }
                        break;
                    case 2:
                        if (StringUtil.isEmpty(userId)) {
                            ActivitySwitcher.startFragment(getActivity(), LoginFra.class);
                        } else {
                            // With no isauth yet nothing opens; "5" and "2" open the VIP centre,
                            // and any other value offers verification first.
                            if (!TextUtils.isEmpty(isauth)) {
                                switch (isauth) {
                                    case "5":
                                        //企业身份认证通过
                                        bundle.putInt("verifyType", 1);
                                        bundle.putBoolean("isVIP", "1".equals(usertype));
                                        bundle.putString("endtime", endtime);
                                        // This is true only for "1": "1" gives true, while "0",
                                        // empty or null give false.
                                        bundle.putBoolean("ispayword", !(TextUtils.isEmpty(ispayword) || !"1".equals(ispayword)));
                                        ActivitySwitcher.startFragment(getActivity(), VIPCenterFra.class, bundle);
                                        break;
                                    case "2":
                                        //个人身份认证通过
                                        bundle.putInt("verifyType", 0);
                                        bundle.putBoolean("isVIP", "1".equals(usertype));
                                        bundle.putString("endtime", endtime);
                                        bundle.putBoolean("ispayword", !(TextUtils.isEmpty(ispayword) || !"1".equals(ispayword)));
                                        ActivitySwitcher.startFragment(getActivity(), VIPCenterFra.class, bundle);
                                        break;
                                    default:
                                        // Confirming opens the verification centre with the
                                        // member's isstaff value.
                                        showText("认证提示", "完成实名认证，方可开通会员", new ConfirmTextView.Callback() {
                                            @Override
                                            public void onCancel() {
                                            }

                                            @Override
                                            public void onConfirm() {
                                                Bundle bundle1 = new Bundle();
                                                bundle1.putString("isstaff", isstaff);
                                                ActivitySwitcher.startFragment(getActivity(), VerifyCenterFra.class, bundle1);
                                            }
                                        });
                                        break;
                                }
                            }
                        }
                        break;
                    case 3:
                        // City partner only shows a notice; both buttons just close it.
                        showText("温馨提示", "尚未开启，敬请期待", new ConfirmTextView.Callback() {
                            @Override
                            public void onCancel() {
                            }

                            @Override
                            public void onConfirm() {
                            }
                        });
                        break;
                    case 4:
                        if (StringUtil.isEmpty(userId)) {
                            ActivitySwitcher.startFragment(getActivity(), LoginFra.class);
                        } else {
                            if (!TextUtils.isEmpty(isauth)) {
                                // "5" and "2" fall through to one notice that verification is
                                // already done; any other value goes straight to the verification
                                // centre.
                                switch (isauth) {
                                    case "5":
                                        //企业通过
                                    case "2":
                                        //个人通过
                                        showText("认证提示", "已完成认证，无需重复认证", new ConfirmTextView.Callback() {
                                            @Override
                                            public void onCancel() {
                                            }

                                            @Override
                                            public void onConfirm() {
                                            }
                                        });
                                        break;
                                    // Any status other than passed, including rejected or pending,
                                    // opens verification directly.
                                    default:
                                        //尚未认证通过，前往认证
                                        Bundle bundle1 = new Bundle();
                                        bundle1.putString("isstaff", isstaff);
                                        ActivitySwitcher.startFragment(getActivity(), VerifyCenterFra.class, bundle1);
                                        break;
                                }
                            }
                        }
                        break;
                    case 5:
                        if (StringUtil.isEmpty(userId)) {
                            ActivitySwitcher.startFragment(getActivity(), LoginFra.class);
                        } else {
                            ActivitySwitcher.startFragment(getActivity(), ComplaintCenterFra.class);
                        }
                        break;
                    case 6:
                        if (StringUtil.isEmpty(userId)) {
                            ActivitySwitcher.startFragment(getActivity(), LoginFra.class);
                        } else {
                            ActivitySwitcher.startFragment(getActivity(), FeedbackFra.class);
                        }
                        break;
                    case 7:
                        // Settings opens for signed-out users too, with the pay-password flag as
                        // computed for the VIP centre.
                        bundle.putBoolean("ispayword", !(TextUtils.isEmpty(ispayword) || !"1".equals(ispayword)));
                        ActivitySwitcher.startFragment(getActivity(), MySettingFra.class, bundle);
                        break;
                }
            }
        });
    }

    /**
     * 文字提示
     *
     * @param title    标题
     * @param text     内容
     * @param callback 回调
     */
    private void showText(String title, String text, ConfirmTextView.Callback callback) {
        // Wraps the text in a ConfirmTextView and shows it as a custom XPopup; the callback
        // decides what each button does.
        ConfirmTextView confirmTextView = new ConfirmTextView(getContext(), title, text, R.layout.confirm_text, callback);
        new XPopup.Builder(getContext()).asCustom(confirmTextView).show();
    }

    /**
     * Lets the snap listener report page changes along with raw scroll events.
     */
    private interface OnPagerSnapChangeListener {
        void onPageSelected(int position);

        void onScrollStateChanged(RecyclerView recyclerView, int newState);

        void onScrolled(RecyclerView recyclerView, int dx, int dy);
    }

    /**
     * Turns RecyclerView scroll events into page-selected events by asking the SnapHelper which
     * card is snapped when scrolling stops.
     */
    private class PagerSnapListener extends RecyclerView.OnScrollListener {
        private SnapHelper snapHelper;
        private OnPagerSnapChangeListener onPagerSnapChangeListener;
        /**
         * Starts at -1 so the first idle state reports page 0 as selected.
         */
        private int oldPosition = -1;

        public PagerSnapListener(SnapHelper snapHelper, OnPagerSnapChangeListener onPagerSnapChangeListener) {
            this.snapHelper = snapHelper;
            this.onPagerSnapChangeListener = onPagerSnapChangeListener;
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (null != onPagerSnapChangeListener) {
                onPagerSnapChangeListener.onScrolled(recyclerView, dx, dy);
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            // findSnapView returns the card the helper would align to; if none is found, position
            // stays 0.
            View view = snapHelper.findSnapView(layoutManager);
            int position = 0;
            if (view != null) {
                position = layoutManager.getPosition(view);
            }
            if (onPagerSnapChangeListener != null) {
                onPagerSnapChangeListener.onScrollStateChanged(recyclerView, newState);
                // State 0 is RecyclerView's idle state, so a page is reported once the scroll
                // settles, and only when it differs from the last one.
                if (newState == 0 && oldPosition != position) {
                    oldPosition = position;
                    onPagerSnapChangeListener.onPageSelected(position);
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the view from rootLayout; binding right after fills the
        // @BindView fields before initView or onResume use them.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected int rootLayout() {
        return R.layout.fra_mine;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound fields to null, which the network callbacks' null checks rely on.
        unbinder.unbind();
    }

    /**
     * Avatar and name share company(), and ll_more and tv_collect share more(); the other ids each
     * have their own handler.
     */
    @OnClick({R.id.ll_more, R.id.iv_company, R.id.tv_company, R.id.ll_zhiMaScore, R.id.ll_target, R.id.ll_grade, R.id.ll_rank, R.id.ll_followCount, R.id.ll_fansCount, R.id.tv_collect, R.id.ll_wallet, R.id.tv_topicMore})
    public void onViewClicked(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.iv_company:
            case R.id.tv_company:
                company();
                break;
            case R.id.ll_zhiMaScore:
                zhiMaScore();
                break;
            case R.id.ll_target:
                target();
                break;
            case R.id.ll_grade:
                grade();
                break;
            case R.id.ll_rank:
                rank();
                break;
            case R.id.ll_followCount:
                followCount();
                break;
            case R.id.ll_fansCount:
                fansCount();
                break;
            case R.id.ll_more:
            case R.id.tv_collect:
                more();
                break;
            case R.id.ll_wallet:
                wallet();
                break;
            case R.id.tv_topicMore:
                topicMore();
                break;
        }
    }

    /**
     * Switches MainActivity's tab host to tab 3, so this fragment must be hosted by MainActivity.
     */
    private void topicMore() {
        ((MainActivity) getActivity()).mTabHost.setCurrentTab(3);
    }

    /**
     * Only sends signed-out users to login; signed-in users get no action.
     */
    private void zhiMaScore() {
        if (StringUtil.isEmpty(userId)) {
            ActivitySwitcher.startFragment(getActivity(), LoginFra.class);
        }
    }

    /**
     * Picks a screen from isauth: "6" or "3" offers re-verification, "4" or "1" shows a pending
     * notice, "2" opens personal info, "5" opens enterprise info, "0" offers verification; other
     * or empty values do nothing.
     */
    private void company() {
        if (StringUtil.isEmpty(userId)) {
            ActivitySwitcher.startFragment(getActivity(), LoginFra.class);
        } else {
            if (!TextUtils.isEmpty(isauth)) {
                Bundle bundle = new Bundle();
                bundle.putString("isstaff", isstaff);
                // The bundle with isstaff is only used by the two passed cases.
                switch (isauth) {
                    //审核驳回
                    case "6":
                    case "3":
                        showText("认证提示", "实名认证失败，请重新认证", new ConfirmTextView.Callback() {
                            @Override
                            public void onCancel() {
                            }

                            @Override
                            public void onConfirm() {
                                Bundle bundle1 = new Bundle();
                                bundle1.putString("isstaff", isstaff);
                                ActivitySwitcher.startFragment(getActivity(), VerifyCenterFra.class, bundle1);
                            }
                        });
                        break;
                    //审核中
                    case "4":
                    case "1":
                        showText("认证提示", "实名认证审核中，认证完成方可查看", new ConfirmTextView.Callback() {
                            @Override
                            public void onCancel() {
                            }

                            @Override
                            public void onConfirm() {
                            }
                        });
                        break;
                    case "2":
                        //个人通过
                        ActivitySwitcher.startFragment(getActivity(), UserInforFra.class, bundle);
                        break;
                    case "5":
                        //企业通过
                        ActivitySwitcher.startFragment(getActivity(), EnterpriseInforFra.class, bundle);
                        break;
                    case "0":
                        //未认证
                        showText("认证提示", "完成实名认证，方可查看详情", new ConfirmTextView.Callback() {
                            @Override
                            public void onCancel() {
                            }

                            @Override
                            public void onConfirm() {
                                Bundle bundle1 = new Bundle();
                                bundle1.putString("isstaff", isstaff);
                                ActivitySwitcher.startFragment(getActivity(), VerifyCenterFra.class, bundle1);
                            }
                        });
                        break;
                }
            }
        }
    }

    /**
     * Uses the same isauth rules as company(), except both passed states open the member's own
     * home page with auid set to userId.
     */
    private void more() {
        if (StringUtil.isEmpty(userId)) {
            ActivitySwitcher.startFragment(getActivity(), LoginFra.class);
        } else {
            if (!TextUtils.isEmpty(isauth)) {
                switch (isauth) {
                    //审核驳回
                    case "6":
                    case "3":
                        showText("认证提示", "实名认证失败，请重新认证", new ConfirmTextView.Callback() {
                            @Override
                            public void onCancel() {
                            }

                            @Override
                            public void onConfirm() {
                                Bundle bundle1 = new Bundle();
                                bundle1.putString("isstaff", isstaff);
                                ActivitySwitcher.startFragment(getActivity(), VerifyCenterFra.class, bundle1);
                            }
                        });
                        break;
                    //审核中
                    case "4":
                    case "1":
                        showText("认证提示", "实名认证审核中，认证完成方可查看", new ConfirmTextView.Callback() {
                            @Override
                            public void onCancel() {
                            }

                            @Override
                            public void onConfirm() {
                            }
                        });
                        break;
                    case "5":
                        //企业通过
                    case "2":
                        //个人通过
                        Bundle bundle = new Bundle();
                        bundle.putString("auid", userId);
                        ActivitySwitcher.startFragment(getActivity(), UserHomeFra.class, bundle);
                        break;
                    case "0":
                        //未认证
                        showText("认证提示", "完成实名认证，方可查看详情", new ConfirmTextView.Callback() {
                            @Override
                            public void onCancel() {
                            }

                            @Override
                            public void onConfirm() {
                                Bundle bundle1 = new Bundle();
                                bundle1.putString("isstaff", isstaff);
                                ActivitySwitcher.startFragment(getActivity(), VerifyCenterFra.class, bundle1);
                            }
                        });
                        break;
                }
            }
        }
    }

    /**
     * A targetsstate of "1" opens target management; any other value, empty included, opens target
     * creation with the member's nickname.
     */
    private void target() {
        if (StringUtil.isEmpty(userId)) {
            ActivitySwitcher.startFragment(getActivity(), LoginFra.class);
        } else {
            // The empty check is redundant with equals but keeps null from ever reaching the
            // branch choice.
            if (!TextUtils.isEmpty(targetsstate) && "1".equals(targetsstate)) {
                //管理目标
                ActivitySwitcher.startFragment(getActivity(), TargetManageFra.class);
            } else {
                //创建目标
                Bundle bundle = new Bundle();
                bundle.putString("nickname", nickname);
                ActivitySwitcher.startFragment(getActivity(), MyTargetFra.class, bundle);
            }
        }
    }

    /**
     * The wallet screen receives isstaff from the last member response.
     */
    private void wallet() {
        if (StringUtil.isEmpty(userId)) {
            ActivitySwitcher.startFragment(getActivity(), LoginFra.class);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("isstaff", isstaff);
            ActivitySwitcher.startFragment(getActivity(), MyWalletFra.class, bundle);
        }
    }

    /**
     * Opens the star screen for the member's own id.
     */
    private void grade() {
        if (StringUtil.isEmpty(userId)) {
            ActivitySwitcher.startFragment(getActivity(), LoginFra.class);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("auid", userId);
            ActivitySwitcher.startFragment(getActivity(), UserStarFra.class, bundle);
        }
    }

    private void rank() {
        if (StringUtil.isEmpty(userId)) {
            ActivitySwitcher.startFragment(getActivity(), LoginFra.class);
        } else {
            ActivitySwitcher.startFragment(getActivity(), StarBoardFra.class);
        }
    }

    /**
     * Type 1 opens the follow-and-fans screen on fans; followCount passes 0 for the follow list,
     * and both pass the current counts.
     */
    private void fansCount() {
        if (StringUtil.isEmpty(userId)) {
            ActivitySwitcher.startFragment(getActivity(), LoginFra.class);
        } else {
            Bundle bundle = new Bundle();
            // The counts are the strings from the last response and may be null before it arrives.
            bundle.putInt("followFansType", 1);
            bundle.putString("guanzhucount", guanzhucount);
            bundle.putString("fensicount", fensicount);
            ActivitySwitcher.startFragment(getActivity(), FollowAndFansFra.class, bundle);
        }
    }

    private void followCount() {
        if (StringUtil.isEmpty(userId)) {
            ActivitySwitcher.startFragment(getActivity(), LoginFra.class);
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("followFansType", 0);
            bundle.putString("guanzhucount", guanzhucount);
            bundle.putString("fensicount", fensicount);
            ActivitySwitcher.startFragment(getActivity(), FollowAndFansFra.class, bundle);
        }
    }

    /**
     * Posts addfollowuser with userId as both uid and auid; success and error are not handled, and
     * failure uses SpotsCallBack's own handling.
     */
    private void collect() {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "addfollowuser");
        map.put("uid", userId);
        map.put("auid", userId);
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {

            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                super.onFailure(request, e);
            }
        });
    }

    /**
     * Stopping here cancels the timer before the fragment leaves the screen, and the next onResume
     * rebuilds the animator through getMineDataFormLocal.
     */
    @Override
    public void onPause() {
        super.onPause();
        stopTargetAnimator();
    }
}
