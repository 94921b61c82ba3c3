/*
 * Shows a savings-target screen: the amount still needed, a bar that fills to the ratio of current
 * to target money while an icon spins, a day/hour/minute/second countdown to the target's end
 * time, and a paged list of wallet records. onResume restyles the title bar and calls
 * getTargetManageData. That method first builds the timers and the rotation animator, then sends
 * two independent server requests, one for the target and one for a list page. The bar and the
 * countdown each run on a java.util.Timer whose task posts its view changes back to the UI thread.
 * onPause cancels both timers and sets them to null, so the next onResume builds fresh ones.
 * Paging state lives in currentIndex and maxIndex, and merged rows are kept unique by wid.
 */
package lxkj.com.yugong.ui.fragment._target;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.gyf.barlibrary.ImmersionBar;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import lxkj.com.yugong.R;
import lxkj.com.yugong.adapter.MyWalletItemAdapter;
import lxkj.com.yugong.bean.DataListBean;
import lxkj.com.yugong.bean.DataObjectBean;
import lxkj.com.yugong.bean.ResultBean;
import lxkj.com.yugong.biz.ActivitySwitcher;
import lxkj.com.yugong.http.SpotsCallBack;
import lxkj.com.yugong.http.Url;
import lxkj.com.yugong.ui.fragment.TitleFragment;
import lxkj.com.yugong.utils.SharePrefUtil;

import okhttp3.Request;
import okhttp3.Response;

//目标管理
public class TargetManageFra extends TitleFragment {

    /**
     * Number of ticks the progress bar takes to reach its final width; each tick adds widthAddPer
     * pixels, so at the 10 ms period used in startTargetAnimator the fill takes about 100 × 10 ms
     * = 1 s.
     */
    private static final int WIDTH_ADD_COUNT = 100;//宽度随之增加
    /**
     * Sentinel held by widthAddPer while no fill is running; startTargetAnimator only starts when
     * it sees this value, and stopTargetAnimator puts it back.
     */
    private static final double STOP_TARGET_ANIMATION = -1.0;//停止进度动画

    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.tv_endTime)
    TextView tvEndTime;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.tv_hour)
    TextView tvHour;
    @BindView(R.id.tv_minute)
    TextView tvMinute;
    @BindView(R.id.tv_second)
    TextView tvSecond;
    @BindView(R.id.tv_target)
    TextView tvTarget;
    @BindView(R.id.ll_targetDown)
    LinearLayout llTargetDown;
    @BindView(R.id.ll_targetUp)
    LinearLayout llTargetUp;
    @BindView(R.id.iv_tag)
    ImageView ivTag;
    @BindView(R.id.xRV_content)
    XRecyclerView xRVContent;
    Unbinder unbinder;

    /**
     * Time left until the end time, split into units: second and minute stay in 0–59, hour in
     * 0–23, and day is unbounded; setTargetData sets them and the countdown task lowers them once
     * a second.
     */
    private long day;
    private long hour;
    private long minute;
    private long second;
    /**
     * Created lazily by initCountdown and set to null by stopCountdown, because a cancelled Timer
     * cannot schedule again.
     */
    private Timer countdownTimer;
    private TimerTask countdownTimerTask;

    /**
     * Pixels added to the bar's width on each tick, or STOP_TARGET_ANIMATION while idle.
     */
    private double widthAddPer = STOP_TARGET_ANIMATION;//目标宽度每次增加的量
    /**
     * Kept as the server's strings and parsed with Double.parseDouble wherever a number is needed.
     */
    private String targetsallmoney;//目标金额
    private String targetsnowmoney;//当前金额
    private Timer targetTimer;
    private TimerTask targetTimerTask;
    /**
     * Ticks left in the current fill; set to WIDTH_ADD_COUNT on start and lowered once per tick.
     */
    private int widthAddCount;//目标宽度改变次数
    private ObjectAnimator tagRotationOA;//旋转动画

    /**
     * Rows per page, sent to the server as pageCount.
     */
    private final int LIST_PAGE_COUNT = 10;
    /**
     * Page of the latest request; onLoadMore raises it before asking, and a failed request lowers
     * it again.
     */
    private int currentIndex;
    /**
     * Total page count from the last list response; onLoadMore stops asking once currentIndex
     * passes it.
     */
    private int maxIndex;
    /**
     * Rows from every page loaded so far; the adapter is built over this list, and later pages are
     * appended to it.
     */
    private List<DataListBean> targetManageDataList;
    private MyWalletItemAdapter targetManageItemAdapter;

    public TargetManageFra() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_target_manage, container, false);
        // The binder returned here is released in onDestroyView, which sets the bound view fields
        // back to null.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        setListener();
    }

    private void setListener() {
        // Pull-to-refresh restarts at page 1, and load-more moves one page forward.
        xRVContent.setLoadingListener(new XRecyclerView.LoadingListener() {

            @Override
            public void onRefresh() {
                // Clears the old rows and redraws before the request, so setContentData rebuilds
                // the list starting from page 1.
                if (null != targetManageDataList) {
                    targetManageDataList.clear();
                }
                if (null != targetManageItemAdapter) {
                    targetManageItemAdapter.notifyDataSetChanged();
                }
                currentIndex = 1;
                getContentData();
                // Turns load-more back on in case an earlier page had set it to no-more.
                xRVContent.setNoMore(false);
            }

            @Override
            public void onLoadMore() {
                // The page number goes up before the check. For example, with maxIndex 3 and
                // currentIndex 3 it becomes 4 and no request is sent, and it stays at 4 until the
                // next refresh.
                if (++currentIndex > maxIndex) {
                    xRVContent.setNoMore(true);
                } else {
                    getContentData();
                }
            }

        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The status bar and the title colours are set on every resume.
        mImmersionBar = ImmersionBar.with(getActivity());
        mImmersionBar.statusBarColor(R.color.appBlue);
        mImmersionBar.statusBarDarkFont(false);
        mImmersionBar.init();
        act.arrowLeft.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.ic_back_white), null, null, null);
        act.titleTv.setTextColor(0xffffffff);
        act.titleTv.setBackgroundColor(getResources().getColor(R.color.appBlue));
        act.bottomLine.setBackgroundColor(getResources().getColor(R.color.appBlue));
        // Reloaded on every resume, which balances onPause stopping both timers.
        getTargetManageData();
    }

    //获取目标管理数据
    private void getTargetManageData() {
        // Local setup must come first, so the timers and the animator exist when the server reply
        // calls startTargetAnimator and startCountdown.
        getTargetManageFormLocal();
        getTargetManageFormServer();
    }

    //获取目标管理本地数据
    private void getTargetManageFormLocal() {
        xRVContent.setRefreshProgressStyle(22);
        xRVContent.setLoadingMoreProgressStyle(4);
        xRVContent.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        // A single-column grid lays the rows out as a plain vertical list.
        xRVContent.setLayoutManager(new GridLayoutManager(getContext(), 1));

        initTargetAnimator();
        initCountdown();
    }

    //初始化目标动画数据
    private void initTargetAnimator() {
        // Built only when null; after stopTargetAnimator has set both to null, a fresh pair is
        // made here.
        if (null == targetTimer) {
            targetTimer = new Timer();
        }
        if (null == targetTimerTask) {
            targetTimerTask = new TimerTask() {

                @Override
                public void run() {
                    // TimerTask runs on the Timer's own thread, so its view changes are posted to
                    // the UI thread.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The post-decrement compares the old count. With a count of 100, the
                            // first tick leaves 99 and sets the width to widthAddPer × 1. The
                            // hundredth tick leaves 0 and sets widthAddPer × 100, the full width.
                            // The next tick sees 0 and stops; a zero step or unbound views also
                            // stop it.
                            if ((widthAddCount--) > 0 &&
                                    (widthAddPer != (double) 0) &&
                                    null != llTargetDown &&
                                    null != llTargetUp) {
                                // The top bar copies the track's height and its top and left
                                // offsets, so it grows rightward over the track from its left
                                // edge.
                                FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(
                                        (int) (widthAddPer * (WIDTH_ADD_COUNT - widthAddCount)),
                                        llTargetDown.getHeight()
                                );
                            flp.topMargin = llTargetDown.getTop();
                            flp.leftMargin = llTargetDown.getLeft();
                            llTargetUp.setLayoutParams(flp);
                        } else {
                            stopTargetAnimator();
                        }
                    }
                });
            }
        };
    }
        // Spins ivTag through a full turn every 750 ms at a constant speed; -1 is
        // ValueAnimator.INFINITE and 1 is RESTART, so it loops until stopTargetAnimator pauses or
        // ends it.
        if (null == tagRotationOA) {
            tagRotationOA = ObjectAnimator.ofFloat(ivTag, "rotation", 0f, 360f);
            tagRotationOA.setDuration(750);
            tagRotationOA.setInterpolator(new LinearInterpolator());
            tagRotationOA.setRepeatCount(-1);
            tagRotationOA.setRepeatMode(1);
        }
    }

    private void startTargetAnimator() {
        // Runs only when both amounts are non-empty and non-zero, the timer objects and views
        // exist, and no fill is running, because widthAddPer still holds the sentinel.
        if (!(TextUtils.isEmpty(targetsallmoney) ||
                TextUtils.isEmpty(targetsnowmoney) ||
                Double.parseDouble(targetsallmoney) == (double) 0 ||
                Double.parseDouble(targetsnowmoney) == (double) 0 ||
                null == targetTimer ||
                null == targetTimerTask ||
                null == llTargetUp ||
                null == llTargetDown ||
                null == tagRotationOA ||
                widthAddPer != STOP_TARGET_ANIMATION)) {
            double targetsNowMoney = Double.parseDouble(targetsnowmoney);
            double targetsAllMoney = Double.parseDouble(targetsallmoney);
            // Clamping keeps the bar within the track once the current amount passes the target.
            if (targetsNowMoney > targetsAllMoney) {
                targetsNowMoney = targetsAllMoney;
            }
            widthAddCount = WIDTH_ADD_COUNT;
            // For example, a 300 px track with 50 saved toward 200 gives 300 × 0.25 / 100 = 0.75
            // px per tick, ending at 75 px.
            widthAddPer = llTargetDown.getWidth() * (targetsNowMoney / targetsAllMoney) / ((double) widthAddCount);
            // The first tick runs at once, then one every 10 ms.
            targetTimer.schedule(targetTimerTask, 0, 10);
            tagRotationOA.start();
        }
    }

    /**
     * Cancels both timer objects and sets them to null so initTargetAnimator builds new ones, then
     * restores the sentinel so the next startTargetAnimator may run again.
     */
    private void stopTargetAnimator() {
        if (null != targetTimerTask) {
            targetTimerTask.cancel();
            targetTimerTask = null;
        }
        if (null != targetTimer) {
            targetTimer.cancel();
            targetTimer = null;
        }
        // ObjectAnimator.pause exists from API 19 (KITKAT); on older devices the spin is ended
        // instead.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            tagRotationOA.pause();
        } else {
            tagRotationOA.end();
        }
        widthAddPer = STOP_TARGET_ANIMATION;
    }

    /**
     * The two requests are independent, and their replies may come back in either order.
     */
    private void getTargetManageFormServer() {
        getTargetData();
        getContentData();
    }

    private void getTargetData() {
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "getnowtargets");
        params.put("uid", userId);
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(getContext()) {

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // A null tvMoney means the views are already unbound, so the reply is dropped.
                if (null != resultBean && null != tvMoney) {
                    setTargetData(resultBean);
                }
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

    private void setTargetData(ResultBean resultBean) {
        DataObjectBean dataObjectBean = resultBean.getDataobject();
        if (null != dataObjectBean) {
            String content = dataObjectBean.getContent();
            if (!TextUtils.isEmpty(content)) {
            }
            targetsallmoney = dataObjectBean.getMoney();
            targetsnowmoney = dataObjectBean.getTargetsnowmoney();
            if (!(TextUtils.isEmpty(targetsallmoney) ||
                    TextUtils.isEmpty(targetsnowmoney))) {

                // For example, a target of "1000" with "250" saved shows 750.00 with the sign
                // visible. A remaining amount of zero or less shows the reached text and hides the
                // sign.
                Double surplusMoney =
                        Double.parseDouble(targetsallmoney) -
                        Double.parseDouble(targetsnowmoney);
                if (surplusMoney > 0d) {
                    tvMoney.setText(new DecimalFormat("0.00").format(surplusMoney));
                    tvSign.setVisibility(View.VISIBLE);
                } else {
                    tvMoney.setText("目标已达成");
                    tvSign.setVisibility(View.GONE);
                }

                tvTarget.setText(targetsnowmoney);

                // The fill starts only here, once both amounts are known.
                startTargetAnimator();
            }
            String weekmoney = dataObjectBean.getWeekmoney();
            if (!TextUtils.isEmpty(weekmoney)) {
            }
            String monthmoney = dataObjectBean.getMonthmoney();
            if (!TextUtils.isEmpty(monthmoney)) {
            }
            String weekday = dataObjectBean.getWeekday();
            if (!TextUtils.isEmpty(weekday)) {
                // The week index is stored in shared preferences under "targetInformWeekIndex";
                // Integer.parseInt throws on text that is not an integer.
                SharePrefUtil.saveInt(getContext(),
                        "targetInformWeekIndex",
                        Integer.parseInt(weekday)
                );
            }
            String adtime = dataObjectBean.getAdtime();
            if (!TextUtils.isEmpty(adtime)) {
            }
            String endTime = dataObjectBean.getEndtime();
            if (!TextUtils.isEmpty(endTime)) {

                // A midnight end time is shown as a date only, then the time is appended again so
                // the parse below gets the full pattern.
                endTime = endTime.replace(" 00:00:00", "");
                tvEndTime.setText(endTime);

                if (!endTime.endsWith(" 00:00:00")) {
                    endTime += " 00:00:00";
                }
                try {
                    long now = new Date().getTime();
                    // SimpleDateFormat reads the text in the device's default time zone.
                    long end = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(endTime).getTime();
                    long time = end - now;
                    // The countdown starts only for an end time still in the future; otherwise the
                    // unit fields and their text are left as they were.
                    if (time > 0) {

                        //统计秒
                        time /= 1000;
                        // Each unit is the remainder after dividing by the smaller units. For
                        // 93,784,000 ms: 93,784 s gives second 4, 1,563 min gives minute 3, 26 h
                        // gives hour 2, and 26 / 24 gives day 1.
                        second = time % 60;
                        tvSecond.setText(String.valueOf(second));
                        //统计分
                        time /= 60;
                        minute = time % 60;
                        tvMinute.setText(String.valueOf(minute));
                        //统计时
                        time /= 60;
                        hour = time % 24;
                        tvHour.setText(String.valueOf(hour));
                        //统计天
                        day = time / 24;
                        tvDay.setText(String.valueOf(day));

                        startCountdown();
                    }
                } catch (ParseException pE) {
                    pE.printStackTrace();
                }
            }
        }
    }

    /**
     * Each tick counts down like a clock, borrowing from the next larger unit when a smaller one
     * runs out.
     */
    private void initCountdown() {
        if (null == countdownTimer) {
            countdownTimer = new Timer();
        }
        if (null == countdownTimerTask) {
            countdownTimerTask = new TimerTask() {

                @Override
                public void run() {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Example: from 1 day 0:00:00, second, minute and hour each drop below
                            // zero in turn, and the day branch turns the display into 0 days
                            // 23:59:59.
                            if (--second >= 0) {
                                tvSecond.setText(String.valueOf(second));
                            } else if (minute > 0 || hour > 0 || day > 0) {
                                if (--minute >= 0) {
                                    second = 59;
                                    tvSecond.setText(String.valueOf(second));
                                    tvMinute.setText(String.valueOf(minute));
                                } else {
                                    if (hour > 0 || day > 0) {
                                        if (--hour >= 0) {
                                            second = 59;
                                            tvSecond.setText(String.valueOf(second));
                                            minute = 59;
                                            tvMinute.setText(String.valueOf(minute));
                                            tvHour.setText(String.valueOf(hour));
                                        } else if (day > 0) {
                                            if ((--day) >= 0) {
                                                second = 59;
                                                tvSecond.setText(String.valueOf(second));
                                                minute = 59;
                                                tvMinute.setText(String.valueOf(minute));
                                                hour = 23;
                                                tvHour.setText(String.valueOf(hour));
                                                tvDay.setText(String.valueOf(day));
                                            }
                                        } else {
                                            second = 59;
                                            tvSecond.setText(String.valueOf(second));
                                            minute = 59;
                                            tvMinute.setText(String.valueOf(minute));
                                            tvHour.setText("0");
                                        }
                                    } else {
                                        second = 59;
                                        tvSecond.setText(String.valueOf(second));
                                        tvMinute.setText("0");
                                    }
                                }
                            } else {
                                // Once every unit is zero, the timer is cancelled and the display
                                // reset.
                                stopCountdown();
                            }
                        }
                    });
                }
            };
        }
    }

    private void startCountdown() {
        // Skips the start when no time is left. Any existing task is replaced, because a TimerTask
        // can be scheduled only once; the first tick comes after one second.
        if (null != countdownTimer && !(day == 0 && hour == 0 && minute == 0 && second == 0)) {
            if (null != countdownTimerTask) {
                countdownTimerTask.cancel();
                countdownTimerTask = null;
            }
            initCountdown();
            countdownTimer.schedule(countdownTimerTask, 1000, 1000);
        }
    }

    /**
     * Besides cancelling the timer, it zeroes all four displayed units.
     */
    private void stopCountdown() {
        if (null != countdownTimerTask) {
            countdownTimerTask.cancel();
            countdownTimerTask = null;
        }
        if (null != countdownTimer) {
            countdownTimer.cancel();
            countdownTimer = null;
        }

        tvDay.setText("0");
        tvHour.setText("0");
        tvMinute.setText("0");
        tvSecond.setText("0");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void getContentData() {
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "mywalletlist");
        params.put("uid", userId);
        // Sends a fixed type of 0, the current page number and the page size.
        params.put("type", String.valueOf(0));
        params.put("nowPage", String.valueOf(currentIndex));
        params.put("pageCount", String.valueOf(LIST_PAGE_COUNT));
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(getContext()) {

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // A null list view means the views are already unbound, so the reply is dropped.
                if (xRVContent == null) {
                    return;
                }
                // Both indicators are ended, since either a refresh or a load-more may have sent
                // this request.
                xRVContent.refreshComplete();
                xRVContent.loadMoreComplete();
                if (null != resultBean) {
                    setContentData(resultBean);
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                // Moves back to the page that failed, so the next load-more asks for it again; the
                // number never drops below 1 this way.
                if (currentIndex > 1) {
                    currentIndex--;
                }
                if (xRVContent == null) {
                    return;
                }
                xRVContent.refreshComplete();
                xRVContent.loadMoreComplete();
            }

            @Override
            public void onFailure(Request request, Exception e) {
                super.onFailure(request, e);
                if (currentIndex > 1) {
                    currentIndex--;
                }
                if (xRVContent == null) {
                    return;
                }
                xRVContent.refreshComplete();
                xRVContent.loadMoreComplete();
            }
        });
    }

    private void setContentData(ResultBean resultBean) {
        // Integer.parseInt throws if the total page count is missing or not a whole number.
        maxIndex = Integer.parseInt(resultBean.getTotalPage());
        List<DataListBean> dataListBeans = resultBean.getDataList();
        // A null list shows a toast saying there are no records, while an empty list only turns
        // off load-more.
        if (null == dataListBeans) {
            Toast.makeText(act, "暂无进阶记录", Toast.LENGTH_SHORT).show();
        } else if (dataListBeans.isEmpty()) {
            xRVContent.setNoMore(true);
        } else {
            //将新一页的数据刷新
            if (null == targetManageDataList) {
                targetManageDataList = new ArrayList<>();
            }
            // A row is added only if no held row has an equal wid. The check also covers rows
            // added earlier from the same page, so two rows with one wid in a reply leave a single
            // row.
            for (DataListBean newDataListBean : dataListBeans) {
                boolean isNew = true;
                for (DataListBean oldDataListBean : targetManageDataList) {
                    if (oldDataListBean.getWid().equals(newDataListBean.getWid())) {
                        isNew = false;
                        break;
                    }
                }
                if (isNew) {
                    targetManageDataList.add(newDataListBean);
                }
            }
            // The adapter is built once, over the shared list; later pages only trigger a redraw.
            if (null == targetManageItemAdapter) {
                targetManageItemAdapter = new MyWalletItemAdapter(getContext(), R.layout.item_my_wallet, targetManageDataList, new MyWalletItemAdapter.Callback() {

                    @Override
                    public void onMore(int i) {

                    }
                });
                xRVContent.setAdapter(targetManageItemAdapter);
            } else {
                targetManageItemAdapter.notifyDataSetChanged();
            }
        }
    }

    @OnClick(R.id.tv_more)
    public void onViewClicked() {
        // Opens TargetHistoryFra.
        ActivitySwitcher.startFragment(getActivity(), TargetHistoryFra.class);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Both timers stop here, and onResume builds them again; resetting widthAddPer also lets
        // the fill replay.
        stopTargetAnimator();
        stopCountdown();
    }

    @Override
    public String getTitleName() {
        return "目标管理";
    }
}
