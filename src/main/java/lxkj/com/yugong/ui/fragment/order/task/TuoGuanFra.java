/*
 * Lets the user pick one of three escrow payment plans for an order, split the offered amount into
 * percentage installments, and submit the plan to the server before moving on to payment. initView
 * reads the order and its offer from the fragment arguments and wires every click and text
 * listener. onClick updates the shared selection state (type, type1Times, type3Times), and
 * changeState redraws the icons, counters and visible inputs from that state. On the pay button,
 * getDetaListBean validates the visible percentage fields and fills detailList through getBean,
 * and only a non-empty list leads to tasksordertuoguan posting the plan. A successful reply opens
 * PayOrderFra with the returned order number and amount, and an EVT_PAYSUCCESS event then leads to
 * act.finishSelf().
 */
package lxkj.com.yugong.ui.fragment.order.task;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import lxkj.com.yugong.R;
import lxkj.com.yugong.bean.DataListBean;
import lxkj.com.yugong.bean.DetailListBean;
import lxkj.com.yugong.bean.ResultBean;
import lxkj.com.yugong.biz.ActivitySwitcher;
import lxkj.com.yugong.biz.EventCenter;
import lxkj.com.yugong.http.SpotsCallBack;
import lxkj.com.yugong.http.Url;
import lxkj.com.yugong.ui.fragment.TitleFragment;
import lxkj.com.yugong.ui.fragment.order.PayOrderFra;
import lxkj.com.yugong.utils.DecimalUtil;
import lxkj.com.yugong.utils.ToastUtil;

import okhttp3.Response;

/**
 * 选择托管方式
 */
public class TuoGuanFra extends TitleFragment implements View.OnClickListener {


    /**
     * The three llType rows are bound by ButterKnife in onCreateView and are the tappable plan
     * choices; tapping one sets type to "1", "2" or "3" in onClick.
     */
    @BindView(R.id.llType1)
    LinearLayout llType1;
    @BindView(R.id.llType2)
    LinearLayout llType2;
    @BindView(R.id.llType3)
    LinearLayout llType3;
    @BindView(R.id.ivType1)
    ImageView ivType1;
    /**
     * Minus and plus buttons for the installment count of plan 1; onClick keeps that count within
     * 2 to 5.
     */
    @BindView(R.id.ivReduceType1)
    ImageView ivReduceType1;
    @BindView(R.id.ivAddType1)
    ImageView ivAddType1;
    /**
     * Percentage fields for installments one to five of plan 1. Only et1Type1 has a watcher that
     * previews its amount in tvMoney1, and changeState shows et3 to et5 according to type1Times.
     */
    @BindView(R.id.et1Type1)
    EditText et1Type1;
    @BindView(R.id.et2Type1)
    EditText et2Type1;
    @BindView(R.id.et3Type1)
    EditText et3Type1;
    /**
     * Holds the second row of plan 1 inputs; changeState sets it to GONE below four installments,
     * so that row takes no space.
     */
    @BindView(R.id.llInput2Type1)
    LinearLayout llInput2Type1;
    @BindView(R.id.et4Type1)
    EditText et4Type1;
    @BindView(R.id.et5Type1)
    EditText et5Type1;
    @BindView(R.id.ivType2)
    ImageView ivType2;
    /**
     * Plan 2 has exactly two percentage fields and no count controls, so a passing plan 2 yields
     * two installments.
     */
    @BindView(R.id.et1Type2)
    EditText et1Type2;
    @BindView(R.id.et2Type2)
    EditText et2Type2;
    @BindView(R.id.ivType3)
    ImageView ivType3;
    /**
     * Minus and plus buttons for plan 3; they follow the same 2 to 5 bounds as plan 1, but with
     * their own counter.
     */
    @BindView(R.id.ivReduceType3)
    ImageView ivReduceType3;
    @BindView(R.id.ivAddType3)
    ImageView ivAddType3;
    @BindView(R.id.et1Type3)
    EditText et1Type3;
    @BindView(R.id.et2Type3)
    EditText et2Type3;
    @BindView(R.id.et3Type3)
    EditText et3Type3;
    @BindView(R.id.llInput2Type3)
    LinearLayout llInput2Type3;
    @BindView(R.id.et4Type3)
    EditText et4Type3;
    @BindView(R.id.et5Type3)
    EditText et5Type3;
    /**
     * Show type1Times and type3Times; changeState writes both on every redraw.
     */
    @BindView(R.id.tvTimesType1)
    TextView tvTimesType1;
    @BindView(R.id.tvTimesType3)
    TextView tvTimesType3;
    @BindView(R.id.tvPay)
    TextView tvPay;
    /**
     * Kept from the bind in onCreateView so that onDestroyView can release the bound views.
     */
    Unbinder unbinder;
    @BindView(R.id.tvOfferMoney)
    TextView tvOfferMoney;
    /**
     * Order passed in the arguments under "bean"; initView copies its orderid and offermoney into
     * fields.
     */
    DataListBean bean;
    @BindView(R.id.tvMoney1)
    TextView tvMoney1;
    @BindView(R.id.tvMoney2)
    TextView tvMoney2;
    @BindView(R.id.tvMoney3)
    TextView tvMoney3;
    /**
     * Label in front of the offer; initView sets its text from orderType.
     */
    @BindView(R.id.tvMoneyType)
    TextView tvMoneyType;



    /**
     * The chosen plan is kept as a string and sent unchanged as the "type" request parameter, and
     * onClick refuses to pay while it is still "0".
     */
    private String type = "0";//0表示尚未选择托管方式
    /**
     * Installment counts for plans 1 and 3. Each starts at the minimum of 2, and onClick keeps it
     * within 2 to 5.
     */
    private int type1Times = 2;
    private int type3Times = 2;
    /**
     * Created once in initView and reused: it is cleared before each submit, filled by
     * getDetaListBean and then sent as "detailList".
     */
    private List<DetailListBean> detailList;
    /**
     * Read from the arguments; Bundle.getInt yields 0 when the key is absent, so a missing value
     * falls into the task case.
     */
    private int orderType = 0;//0任务，1技能，3进阶
    private String orderid;
    /**
     * Offer amount as a string. It is the base that each percentage is multiplied against, both in
     * the live previews and in getBean.
     */
    private String offermoney;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated and the fields are bound before initView runs, because initView
        // uses the bound views at once.
        rootView = inflater.inflate(R.layout.fra_tuoguan, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        // Registers this fragment for the pay-success event that onEvent handles.
        eventCenter.registEvent(this, EventCenter.EventType.EVT_PAYSUCCESS);
        orderType = getArguments().getInt("orderType");
        // If the bean is absent, orderid and offermoney stay null and the offer label keeps its
        // inflated text.
        bean = (DataListBean) getArguments().getSerializable("bean");
        if (bean != null) {
            orderid = bean.orderid;
            offermoney = bean.offermoney;
            tvOfferMoney.setText("¥" + bean.offermoney);
        }
        // Only orderType 0, 1 and 3 set a label; any other value leaves tvMoneyType as inflated.
        switch (orderType) {
            case 0://任务
                tvMoneyType.setText("任务报价：");
                break;
            case 1://技能
                tvMoneyType.setText("技能报价：");

                break;
            case 3://进阶
                tvMoneyType.setText("进阶报价：");
                break;
        }

        detailList = new ArrayList<>();

        // All three plan rows, the four count buttons and the pay button are routed to this
        // fragment's onClick.
        llType1.setOnClickListener(this);
        llType2.setOnClickListener(this);
        llType3.setOnClickListener(this);
        ivReduceType1.setOnClickListener(this);
        ivReduceType3.setOnClickListener(this);
        ivAddType1.setOnClickListener(this);
        ivAddType3.setOnClickListener(this);
        // Live preview for the first installment of plan 1: each edit of et1Type1 recomputes the
        // amount shown in tvMoney1.
        et1Type1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty field is skipped because BigDecimal cannot parse an empty string, so
                // the last amount stays on screen.
                if (TextUtils.isEmpty(s)) {
                    return;
                }
                // Shifting the decimal point two places turns a percent into a fraction, so "25"
                // becomes "0.25"; with an offer of 80, multiplyWithScale then gives 20.00.
                String multiply = new BigDecimal(s.toString()).movePointLeft(2).toPlainString();
                String money = DecimalUtil.multiplyWithScale(offermoney, multiply, 2);
                tvMoney1.setText(money);
            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });
        // Same preview for the first field of plan 2, written to tvMoney2.
        et1Type2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)) {
                    return;
                }
                String multiply = new BigDecimal(s.toString()).movePointLeft(2).toPlainString();
                String money = DecimalUtil.multiplyWithScale(offermoney, multiply, 2);
                tvMoney2.setText(money);
            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });
        // Same preview for the first field of plan 3, written to tvMoney3.
        et1Type3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)) {
                    return;
                }
                String multiply = new BigDecimal(s.toString()).movePointLeft(2).toPlainString();
                String money = DecimalUtil.multiplyWithScale(offermoney, multiply, 2);
                tvMoney3.setText(money);
            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });

        // The pay button goes through the tvPay case of onClick, which validates the inputs before
        // any request is made.
        tvPay.setOnClickListener(this);
    }

    /**
     * Sends the chosen plan and its installments; onClick calls it only after getDetaListBean has
     * filled detailList.
     */
    private void tasksordertuoguan() {
        HashMap<String, Object> params = new HashMap<>();
        // The command name depends on orderType, so the same payload goes to the task, skill or
        // advanced command for 0, 1 and 3.
        switch (orderType) {
            case 0:
                // 任务
                params.put("cmd", "tasksordertuoguan");
                break;
            case 1:
                // 技能
                params.put("cmd", "skillsordertuoguan");
                break;
            case 3:
                // 进阶
                params.put("cmd", "advancedsordertuoguan");
                break;
        }
        params.put("uid", userId);
        params.put("orderid", orderid);
        params.put("type", type + "");
        params.put("detailList", detailList);

        // Posts the parameters as JSON to the server URL, and SpotsCallBack parses the reply into
        // a ResultBean.
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // The server's order number and amount are forwarded to PayOrderFra under
                // "orderNum" and "money"; this screen is finished in onEvent once EVT_PAYSUCCESS
                // arrives.
                Bundle bundle = new Bundle();
                bundle.putString("orderNum", resultBean.ordernum);
                bundle.putString("money", resultBean.money);
                ActivitySwitcher.startFragment(act, PayOrderFra.class, bundle);
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });

    }

    @Override
    public String getTitleName() {
        return "选择托管方式";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinds after the superclass teardown, pairing with the bind in onCreateView.
        unbinder.unbind();
    }


    /**
     * The superclass sees the event first. Only EVT_PAYSUCCESS, registered in initView, is acted
     * on here, by calling act.finishSelf().
     */
    @Override
    public void onEvent(EventCenter.HcbEvent event) {
        super.onEvent(event);
        switch (event.type) {
            case EVT_PAYSUCCESS:
                act.finishSelf();
                break;
        }
    }

    /**
     * Each selection or count change ends in changeState, so the screen is redrawn from the fields
     * instead of being patched view by view.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.llType1:
                // Tapping a row that is already chosen keeps type as it is but still redraws.
                if (!type.equals("1")) {
                    type = "1";
                }
                changeState();
                break;
            case R.id.llType2:
                if (!type.equals("2")) {
                    type = "2";
                }
                changeState();
                break;
            case R.id.llType3:
                if (!type.equals("3")) {
                    type = "3";
                }
                changeState();
                break;

            // The counts are clamped, with minus stopping at 2 and plus at 5, so changeState and
            // getDetaListBean only see 2, 3, 4 or 5. For example, three taps on plus from 2 reach
            // 5, and a fourth tap leaves it at 5.
            case R.id.ivReduceType1:
                if (type1Times > 2) {
                    type1Times--;
                }
                changeState();
                break;
            case R.id.ivAddType1:
                if (type1Times < 5) {
                    type1Times++;
                }
                changeState();
                break;
            // Plan 3 has its own counter with the same bounds, so switching plans resets neither
            // count.
            case R.id.ivReduceType3:
                if (type3Times > 2) {
                    type3Times--;
                }
                changeState();
                break;
            case R.id.ivAddType3:
                if (type3Times < 5) {
                    type3Times++;
                }
                changeState();
                break;
            case R.id.tvPay:
                // No plan has been chosen yet, so a prompt is shown and nothing is sent.
                if (type.equals("0")) {
                    ToastUtil.show("请选择托管方式！");
                    return;
                }
                // Clearing first stops repeated taps from piling up entries. getDetaListBean
                // returns before adding anything when a check fails, so an empty list here means
                // validation failed and the request is skipped.
                detailList.clear();
                getDetaListBean();
                if (detailList.size() == 0) return;
                tasksordertuoguan();
                break;
        }

    }


    /**
     * Redraws the selection icons, both counters and the visibility of the optional percentage
     * fields from type, type1Times and type3Times.
     */
    private void changeState() {
        tvTimesType1.setText(type1Times + "");
        tvTimesType3.setText(type3Times + "");
        // One icon resource marks the chosen row and the other marks the remaining two; with type
        // "0" no branch runs and the icons stay as inflated.
        switch (type) {
            case "1":
                ivType1.setImageResource(R.mipmap.fukuan_xuanzhong);
                ivType2.setImageResource(R.mipmap.fukuan_weixuanzhong);
                ivType3.setImageResource(R.mipmap.fukuan_weixuanzhong);

                break;
            case "2":
                ivType1.setImageResource(R.mipmap.fukuan_weixuanzhong);
                ivType2.setImageResource(R.mipmap.fukuan_xuanzhong);
                ivType3.setImageResource(R.mipmap.fukuan_weixuanzhong);
                break;
            case "3":
                ivType1.setImageResource(R.mipmap.fukuan_weixuanzhong);
                ivType2.setImageResource(R.mipmap.fukuan_weixuanzhong);
                ivType3.setImageResource(R.mipmap.fukuan_xuanzhong);
                break;
        }

        // Plan 1 fields by count: at 2, et3 to et5 are hidden; 3 shows et3; 4 opens the second row
        // and shows et4; 5 also shows et5. Hidden single fields use INVISIBLE, which keeps their
        // space, while the second row uses GONE.
        switch (type1Times) {
            case 2:
                et3Type1.setVisibility(View.INVISIBLE);
                llInput2Type1.setVisibility(View.GONE);
                et4Type1.setVisibility(View.INVISIBLE);
                et5Type1.setVisibility(View.INVISIBLE);
                break;
            case 3:
                et3Type1.setVisibility(View.VISIBLE);
                llInput2Type1.setVisibility(View.GONE);
                et4Type1.setVisibility(View.INVISIBLE);
                et5Type1.setVisibility(View.INVISIBLE);
                break;
            case 4:
                et3Type1.setVisibility(View.VISIBLE);
                llInput2Type1.setVisibility(View.VISIBLE);
                et4Type1.setVisibility(View.VISIBLE);
                et5Type1.setVisibility(View.INVISIBLE);
                break;
            case 5:
                et3Type1.setVisibility(View.VISIBLE);
                llInput2Type1.setVisibility(View.VISIBLE);
                et4Type1.setVisibility(View.VISIBLE);
                et5Type1.setVisibility(View.VISIBLE);
                break;
        }
        // Same mapping for plan 3, driven by type3Times.
        switch (type3Times) {
            case 2:
                et3Type3.setVisibility(View.INVISIBLE);
                llInput2Type3.setVisibility(View.GONE);
                et4Type3.setVisibility(View.INVISIBLE);
                et5Type3.setVisibility(View.INVISIBLE);
                break;
            case 3:
                et3Type3.setVisibility(View.VISIBLE);
                llInput2Type3.setVisibility(View.GONE);
                et4Type3.setVisibility(View.INVISIBLE);
                et5Type3.setVisibility(View.INVISIBLE);
                break;
            case 4:
                et3Type3.setVisibility(View.VISIBLE);
                llInput2Type3.setVisibility(View.VISIBLE);
                et4Type3.setVisibility(View.VISIBLE);
                et5Type3.setVisibility(View.INVISIBLE);
                break;
            case 5:
                et3Type3.setVisibility(View.VISIBLE);
                llInput2Type3.setVisibility(View.VISIBLE);
                et4Type3.setVisibility(View.VISIBLE);
                et5Type3.setVisibility(View.VISIBLE);
                break;
        }

    }

    /**
     * Validates the fields of the chosen plan for its current count and, if they pass, appends one
     * DetailListBean per installment to detailList. Each failure shows a toast and returns before
     * any add, so detailList ends up either empty or complete.
     */
    private void getDetaListBean() {
        // Gathers the field texts for the sum check when there are three or more installments; the
        // two-field cases pass their strings to DecimalUtil.add directly.
        List<String> list = new ArrayList<>();
        switch (type) {
            case "1":

                // Only the fields that are visible for type1Times are checked and sent; values
                // left in fields hidden by a lower count are ignored.
                switch (type1Times) {
                    case 2:
                        // Each required field must be non-empty before any parsing happens.
                        if (TextUtils.isEmpty(et1Type1.getText()) || TextUtils.isEmpty(et2Type1.getText())) {
                            ToastUtil.show("百分比不能为空");
                            return;
                        }
                        // The total from DecimalUtil.add is parsed to a double and must equal
                        // exactly 100: 60 and 40 pass, while 60 and 30 show the error toast.
                        if (Double.parseDouble(DecimalUtil.add(et1Type1.getText().toString(), et2Type1.getText().toString())) != 100) {
                            ToastUtil.show("百分比输入有误，请重新输入");
                            return;
                        }
                        // Installment indexes start at "1" and follow the order of the fields, and
                        // each field's text is kept as that installment's proportion.
                        detailList.add(getBean("1", et1Type1.getText().toString()));
                        detailList.add(getBean("2", et2Type1.getText().toString()));

                        break;
                    case 3:
                        if (TextUtils.isEmpty(et1Type1.getText()) || TextUtils.isEmpty(et2Type1.getText()) || TextUtils.isEmpty(et3Type1.getText())) {
                            ToastUtil.show("百分比不能为空");
                            return;
                        }
                        list.add(et1Type1.getText().toString());
                        list.add(et2Type1.getText().toString());
                        list.add(et3Type1.getText().toString());
                        // Three-part check: for example, 50, 30 and 20 total 100 and pass.
                        if (Double.parseDouble(DecimalUtil.add(list)) != 100) {
                            ToastUtil.show("百分比输入有误，请重新输入");
                            return;
                        }
                        detailList.add(getBean("1", et1Type1.getText().toString()));
                        detailList.add(getBean("2", et2Type1.getText().toString()));
                        detailList.add(getBean("3", et3Type1.getText().toString()));
                        break;
                    case 4:
                        if (TextUtils.isEmpty(et1Type1.getText()) || TextUtils.isEmpty(et2Type1.getText()) || TextUtils.isEmpty(et3Type1.getText()) || TextUtils.isEmpty(et4Type1.getText())) {
                            ToastUtil.show("百分比不能为空");
                            return;
                        }
                        list.add(et1Type1.getText().toString());
                        list.add(et2Type1.getText().toString());
                        list.add(et3Type1.getText().toString());
                        list.add(et4Type1.getText().toString());
                        if (Double.parseDouble(DecimalUtil.add(list)) != 100) {
                            ToastUtil.show("百分比输入有误，请重新输入");
                            return;
                        }
                        detailList.add(getBean("1", et1Type1.getText().toString()));
                        detailList.add(getBean("2", et2Type1.getText().toString()));
                        detailList.add(getBean("3", et3Type1.getText().toString()));
                        detailList.add(getBean("4", et4Type1.getText().toString()));
                        break;
                    case 5:
                        if (TextUtils.isEmpty(et1Type1.getText()) || TextUtils.isEmpty(et2Type1.getText()) || TextUtils.isEmpty(et3Type1.getText()) || TextUtils.isEmpty(et4Type1.getText()) || TextUtils.isEmpty(et5Type1.getText())) {
                            ToastUtil.show("百分比不能为空");
                            return;
                        }
                        list.add(et1Type1.getText().toString());
                        list.add(et2Type1.getText().toString());
                        list.add(et3Type1.getText().toString());
                        list.add(et4Type1.getText().toString());
                        list.add(et5Type1.getText().toString());
                        if (Double.parseDouble(DecimalUtil.add(list)) != 100) {
                            ToastUtil.show("百分比输入有误，请重新输入");
                            return;
                        }
                        detailList.add(getBean("1", et1Type1.getText().toString()));
                        detailList.add(getBean("2", et2Type1.getText().toString()));
                        detailList.add(getBean("3", et3Type1.getText().toString()));
                        detailList.add(getBean("4", et4Type1.getText().toString()));
                        detailList.add(getBean("5", et5Type1.getText().toString()));
                        break;
                }


                break;
            case "2":
                // Plan 2 ignores both counters and uses only its two fields.
                if (TextUtils.isEmpty(et1Type2.getText()) || TextUtils.isEmpty(et2Type2.getText())) {
                    ToastUtil.show("百分比不能为空");
                    return;
                }
                if (Double.parseDouble(DecimalUtil.add(et1Type2.getText().toString(), et2Type2.getText().toString())) != 100) {
                    ToastUtil.show("百分比输入有误，请重新输入");
                    return;
                }
                detailList.add(getBean("1", et1Type2.getText().toString()));
                detailList.add(getBean("2", et2Type2.getText().toString()));
                break;
            case "3":
                // Plan 3 repeats the plan 1 rules with its own fields and with type3Times.
                switch (type3Times) {
                    case 2:
                        if (TextUtils.isEmpty(et1Type3.getText()) || TextUtils.isEmpty(et2Type3.getText())) {
                            ToastUtil.show("百分比不能为空");
                            return;
                        }
                        if (Double.parseDouble(DecimalUtil.add(et1Type3.getText().toString(), et2Type3.getText().toString())) != 100) {
                            ToastUtil.show("百分比输入有误，请重新输入");
                            return;
                        }
                        detailList.add(getBean("1", et1Type3.getText().toString()));
                        detailList.add(getBean("2", et2Type3.getText().toString()));

                        break;
                    case 3:
                        if (TextUtils.isEmpty(et1Type3.getText()) || TextUtils.isEmpty(et2Type3.getText()) || TextUtils.isEmpty(et3Type3.getText())) {
                            ToastUtil.show("百分比不能为空");
                            return;
                        }
                        list.add(et1Type3.getText().toString());
                        list.add(et2Type3.getText().toString());
                        list.add(et3Type3.getText().toString());
                        if (Double.parseDouble(DecimalUtil.add(list)) != 100) {
                            ToastUtil.show("百分比输入有误，请重新输入");
                            return;
                        }
                        detailList.add(getBean("1", et1Type3.getText().toString()));
                        detailList.add(getBean("2", et2Type3.getText().toString()));
                        detailList.add(getBean("3", et3Type3.getText().toString()));
                        break;
                    case 4:
                        if (TextUtils.isEmpty(et1Type3.getText()) || TextUtils.isEmpty(et2Type3.getText()) || TextUtils.isEmpty(et3Type3.getText()) || TextUtils.isEmpty(et4Type3.getText())) {
                            ToastUtil.show("百分比不能为空");
                            return;
                        }
                        list.add(et1Type3.getText().toString());
                        list.add(et2Type3.getText().toString());
                        list.add(et3Type3.getText().toString());
                        list.add(et4Type3.getText().toString());
                        if (Double.parseDouble(DecimalUtil.add(list)) != 100) {
                            ToastUtil.show("百分比输入有误，请重新输入");
                            return;
                        }
                        detailList.add(getBean("1", et1Type3.getText().toString()));
                        detailList.add(getBean("2", et2Type3.getText().toString()));
                        detailList.add(getBean("3", et3Type3.getText().toString()));
                        detailList.add(getBean("4", et4Type3.getText().toString()));
                        break;
                    case 5:
                        if (TextUtils.isEmpty(et1Type3.getText()) || TextUtils.isEmpty(et2Type3.getText()) || TextUtils.isEmpty(et3Type3.getText()) || TextUtils.isEmpty(et4Type3.getText()) || TextUtils.isEmpty(et5Type3.getText())) {
                            ToastUtil.show("百分比不能为空");
                            return;
                        }
                        list.add(et1Type3.getText().toString());
                        list.add(et2Type3.getText().toString());
                        list.add(et3Type3.getText().toString());
                        list.add(et4Type3.getText().toString());
                        list.add(et5Type3.getText().toString());
                        if (Double.parseDouble(DecimalUtil.add(list)) != 100) {
                            ToastUtil.show("百分比输入有误，请重新输入");
                            return;
                        }
                        detailList.add(getBean("1", et1Type3.getText().toString()));
                        detailList.add(getBean("2", et2Type3.getText().toString()));
                        detailList.add(getBean("3", et3Type3.getText().toString()));
                        detailList.add(getBean("4", et4Type3.getText().toString()));
                        detailList.add(getBean("5", et5Type3.getText().toString()));
                        break;
                }

                break;
        }


    }

    /**
     * @param type       付款期数
     * @param percentage 百分比
     */
    private DetailListBean getBean(String type, String percentage) {
        DetailListBean bean = new DetailListBean();
        // paycounts receives the installment index passed as type, not the chosen plan.
        bean.setPaycounts(type);
        bean.setProportions(percentage);
        // The percentage becomes an exact fraction, and then it is multiplied by the offer and
        // held to two decimal places. For example, "30" with offermoney "200" gives 0.30 and then
        // 60.00.
        String multiply = new BigDecimal(percentage).movePointLeft(2).toPlainString();
        String money = DecimalUtil.multiplyWithScale(multiply, offermoney, 2);
        bean.setMoney(money);
        return bean;

    }

}
