/*
 * Screen for creating a savings target: a note, a total amount, and a weekday for reminders. The
 * end date is fixed to January 1 of next year, and the days remaining until then are shown. Each
 * change to the amount recomputes weekly and monthly figures from that day count. The submit
 * button is enabled only when the three isXAdded flags are all true. Submitting posts an
 * addtargets command and opens the target management screen.
 */
package lxkj.com.yugong.ui.fragment._target;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.contrarywind.view.WheelView;
import com.gyf.barlibrary.ImmersionBar;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lxkj.com.yugong.R;
import lxkj.com.yugong.bean.ResultBean;
import lxkj.com.yugong.biz.ActivitySwitcher;
import lxkj.com.yugong.http.SpotsCallBack;
import lxkj.com.yugong.http.Url;
import lxkj.com.yugong.ui.fragment.TitleFragment;
import lxkj.com.yugong.utils.DateUtil;
import lxkj.com.yugong.utils.SharePrefUtil;

import okhttp3.Request;
import okhttp3.Response;

public class MyTargetFra extends TitleFragment {

    Unbinder unbinder;

    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.sv_content)
    ScrollView svContent;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.et_note)
    EditText etNote;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.tv_note)
    TextView tvNote;
    @BindView(R.id.tv_weekTarget)
    TextView tvWeekTarget;
    @BindView(R.id.tv_monthTarget)
    TextView tvMonthTarget;
    @BindView(R.id.tv_endTime)
    TextView tvEndTime;
    @BindView(R.id.tv_remaindTime)
    TextView tvRemaindTime;
    @BindView(R.id.tv_remind)
    TextView tvRemind;
    @BindView(R.id.ll_remind)
    LinearLayout llRemind;
    @BindView(R.id.bt_handIn)
    Button btHandIn;
    /**
     * Built on the first reminder tap and reused after that.
     */
    private OptionsPickerView opvRemind;
    /**
     * An index into the weekday list, from 0 for Sunday to 6 for Saturday; it is sent to the
     * server as weekday.
     */
    private int currentRemindIndex;
    /**
     * Starts true, so an untouched note does not block submission; only clearing text that was
     * typed sets it false.
     */
    private boolean isNoteAdded = true;
    private boolean isMoneyAdded;
    private boolean isRemindAdded;

    @Override
    public void onResume() {
        super.onResume();
        // Re-applied on every resume so the blue status bar and white title return after another
        // screen has changed them.
        mImmersionBar = ImmersionBar.with(getActivity());
        mImmersionBar.statusBarColor(R.color.appBlue);
        mImmersionBar.statusBarDarkFont(false);
        mImmersionBar.init();

        act.arrowLeft.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.ic_back_white), null, null, null);
        act.titleTv.setTextColor(Color.WHITE);
        act.titleTv.setBackgroundColor(getResources().getColor(R.color.appBlue));
        act.bottomLine.setBackgroundColor(getResources().getColor(R.color.appBlue));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_my_target, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        initView();
        return rootView;
    }

    private void initView() {
        setListener();
        getMyTargetData();
    }

    private void setListener() {
        etNote.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each note or amount edit updates its flag and then re-checks the button.
                isNoteAdded = !TextUtils.isEmpty(s);
                enableHandIn();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                isMoneyAdded = !TextUtils.isEmpty(s);
                enableHandIn();
                // The averages follow every keystroke in the amount.
                reSetAverage(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Example: amount 365 with 365 days left gives 1 per day, so weekly 7.00 and monthly 30.00.
     * With 20 days left, weekly is 365/20*7 = 127.75 and monthly is the whole amount. With 7 or
     * fewer days, both show the amount as typed. Amounts of 0.3 or less skip the per-day split for
     * the monthly figure. When the remaining-days text is empty, the upper branch leaves both
     * figures as they were.
     */
    private void reSetAverage(CharSequence s) {
        // A lone "." is treated as empty, because Double.parseDouble would throw on it.
        if (TextUtils.isEmpty(s) || ".".equals(s.toString())) {
            tvWeekTarget.setText("0.00");
            tvMonthTarget.setText("0.00");
        } else {
            double money = Double.parseDouble(s.toString());
            if (money > 0.3) {
                String remain = tvRemaindTime.getText().toString();
                if (!TextUtils.isEmpty(remain)) {
                    int day = Integer.parseInt(remain);
                    if (day >= 30) {
                        double average = money / day;
                        tvWeekTarget.setText(new DecimalFormat("0.00").format(average * 7));
                        tvMonthTarget.setText(new DecimalFormat("0.00").format(average * 30));
                    } else if (day > 7) {
                        tvWeekTarget.setText(new DecimalFormat("0.00").format(money / day * 7));
                        // Whole-amount cases copy the raw input, so they are not formatted to two
                        // decimals.
                        tvMonthTarget.setText(s);
                    } else {
                        tvWeekTarget.setText(s);
                        tvMonthTarget.setText(s);
                    }
                }
            } else if (money > 0.07) {
                String remain = tvRemaindTime.getText().toString();
                if (!TextUtils.isEmpty(remain)) {
                    int day = Integer.parseInt(remain);
                    if (day > 7) {
                        tvWeekTarget.setText(new DecimalFormat("0.00").format(money / day * 7));
                    } else {
                        tvWeekTarget.setText(s);
                    }
                }
                tvMonthTarget.setText(s);
            } else {
                tvWeekTarget.setText(s);
                tvMonthTarget.setText(s);
            }
        }

    }

    private void enableHandIn() {
        // All three of note, amount and weekday must be present.
        btHandIn.setEnabled(isNoteAdded && isMoneyAdded && isRemindAdded);
    }

    private void getMyTargetData() {
        getMyTargetFormLocal();
        getMyTargetFormServer();
    }

    private void getMyTargetFormLocal() {
        Bundle extras = getActivity().getIntent().getExtras();
        if (extras != null) {
            String userName = extras.getString("nickname", null);
            if (!TextUtils.isEmpty(userName)) {
                tvName.setText(userName);
            }
        }

        // Limits the amount to two decimal places. Example: with dest "12.34" the dot is at 2, and
        // typing at the end (dend 5) gives 5-2 = 3, so the input is rejected. Typing into "12.3"
        // (dend 4) gives 2, so it is accepted.
        etMoney.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String dValue = dest.toString();
                int posDot = dValue.indexOf(".");
                if (posDot <= -1) {
                    return null;
                } else {
                    // Edits at or before the dot are always accepted, because there dend - posDot
                    // is below 3.
                    if (dend - posDot >= 3) {
                        //小数点后最多两位
                        return "";
                    }
                    return null;
                }
            }
        }});

        // 设置预计结束时间
        String nextYear = String.valueOf(DateUtil.getYear() + 1);
        // Only the year is shown; handIn adds "-01-01" to build the date.
        tvEndTime.setText(nextYear);

        // 设置预计结束剩余天数
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date1 = new Date();
            // Parsed in the default time zone as midnight on January 1 of next year.
            Date date2 = dateFormat.parse(nextYear + "-01-01 00:00:00");
            long seconds = date2.getTime() - date1.getTime();// 得到相差毫秒数
            // Integer division truncates, so 36.9 days left shows as 36.
            long days = seconds / (60 * 60 * 24 * 1000);
            tvRemaindTime.setText(String.valueOf(days));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.tv_more, R.id.ll_remind, R.id.bt_handIn})
    public void onViewClicked(View view) {
        // A single handler dispatches all three bound clicks by view id.
        switch (view.getId()) {
            case R.id.tv_more:
                more();
                break;
            case R.id.ll_remind:
                remind();
                break;
            case R.id.bt_handIn:
                handIn();
                break;
        }
    }

    private void handIn() {
        // Disabled until the request ends; onError and onFailure enable it again.
        btHandIn.setEnabled(false);

        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "addtargets");
        params.put("uid", userId);
        params.put("content", etNote.getText().toString());
        params.put("money", etMoney.getText().toString());
        // The weekly and monthly figures are sent exactly as displayed, including raw-input cases.
        params.put("weekmoney", tvWeekTarget.getText().toString());
        params.put("monthmoney", tvMonthTarget.getText().toString());
        params.put("endtime", tvEndTime.getText().toString() + "-01-01");
        params.put("weekday", String.valueOf(currentRemindIndex));

        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean result) {
                if (result != null) {
                    // A null result leaves the button disabled.
                    ActivitySwitcher.startFragment(getActivity(), TargetManageFra.class);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                btHandIn.setEnabled(true);
            }

            @Override
            public void onFailure(Request request, Exception e) {
                super.onFailure(request, e);
                btHandIn.setEnabled(true);
            }
        });
    }

    private void remind() {
        // The picker and its weekday list are built only once, so the list order defines what each
        // index means.
        if (opvRemind == null) {
            List<String> firstList = new ArrayList<>();
            firstList.add("星期日");
            firstList.add("星期一");
            firstList.add("星期二");
            firstList.add("星期三");
            firstList.add("星期四");
            firstList.add("星期五");
            firstList.add("星期六");

            opvRemind = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {//返回的分别是三个级别的选中位置
                    // options1 is the chosen row in the single-level list; it is also saved to
                    // preferences under targetInformWeekIndex.
                    currentRemindIndex = options1;
                    SharePrefUtil.saveInt(getContext(), "targetInformWeekIndex", currentRemindIndex);
                    tvRemind.setText(firstList.get(currentRemindIndex));
                    tvRemind.setTextColor(Color.BLACK);
                    isRemindAdded = true;
                    enableHandIn();
                }
            }).setTitleText("选择提醒日期").setTitleSize(18).setTitleColor(Color.BLACK).setTitleBgColor(Color.parseColor("#FAFAFA"))
                    .setCancelText("取消").setCancelColor(getResources().getColor(R.color.black_AA))
                    .setSubmitText("确定").setSubmitColor(getResources().getColor(R.color.appBlue))
                    .setSubCalSize(15).setContentTextSize(18)//滚轮文字大小
                    .setTextColorCenter(getResources().getColor(R.color.appBlue))
                    .setTextColorOut(getResources().getColor(R.color.black_AA))
                    .setBgColor(Color.WHITE).setDividerType(WheelView.DividerType.FILL).setDividerColor(getResources().getColor(R.color.translate))
                    .setSelectOptions(0, 0, 0)//设置默认选中项
                    .setCyclic(false, false, false)//禁止循环滚动
                    .isRestoreItem(true)//保存上次item
                    .setOutSideCancelable(true)
                    .isDialog(true)
                    .build();
            // Only one level of options is supplied, so the second and third wheels are null.
            opvRemind.setPicker(firstList, null, null);
            opvRemind.show();
        } else {
            opvRemind.show();
        }
    }

    private void more() {
        ActivitySwitcher.startFragment(getActivity(), TargetHistoryFra.class);
    }

    private void getMyTargetFormServer() {
    }

    @Override
    public String getTitleName() {
        return "我的目标";
    }
}
