/*
 * Shows a withdrawal form in which the payout method chosen from a popup decides which account
 * rows are visible, when the submit button is enabled and which fields are sent. Text watchers and
 * selection callbacks set boolean readiness fields and then call enableHandle, which combines the
 * flags for the current method into the button's enabled state. In card mode, typing a card number
 * of 15 to 25 characters queries the Alipay card-info endpoint. checkBank accepts that answer only
 * when it matches the typed number and a bank in the banks.json asset list, which getBankData
 * loads on a worker thread. handIn posts the form as JSON and opens WithdrawMoneySuccessFra when
 * the reply is not null.
 */
package lxkj.com.yugong.ui.fragment._wallet;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.enums.PopupType;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lxj.xpopup.interfaces.XPopupCallback;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lxkj.com.yugong.R;
import lxkj.com.yugong.bean.BankBean;
import lxkj.com.yugong.bean.DataListBean;
import lxkj.com.yugong.bean.ResultBean;
import lxkj.com.yugong.biz.ActivitySwitcher;
import lxkj.com.yugong.http.BaseCallback;
import lxkj.com.yugong.http.SpotsCallBack;
import lxkj.com.yugong.http.Url;
import lxkj.com.yugong.ui.fragment.TitleFragment;
import lxkj.com.yugong.utils.JSONUtils;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Relies on the inherited rootView, mOkHttpHelper and userId, and gives TitleFragment its title
 * through getTitleName.
 */
public class WithdrawMoneyFra extends TitleFragment {

    @BindView(R.id.sv_content)
    ScrollView svContent;
    @BindView(R.id.ll_withdrawClazz)
    LinearLayout llWithdrawClazz;
    @BindView(R.id.iv_selectClazz)
    ImageView ivSelectClazz;
    @BindView(R.id.tv_withdrawClazz)
    TextView tvWithdrawClazz;
    @BindView(R.id.ll_aLiAccount)
    LinearLayout llALiAccount;
    @BindView(R.id.et_aLiAccount)
    EditText etALiAccount;
    @BindView(R.id.ll_aLiName)
    LinearLayout llALiName;
    @BindView(R.id.et_aLiName)
    EditText etALiName;
    @BindView(R.id.ll_cardAccount)
    LinearLayout llCardAccount;
    @BindView(R.id.et_cardAccount)
    EditText etCardAccount;
    @BindView(R.id.ll_cardName)
    LinearLayout llCardName;
    @BindView(R.id.et_cardName)
    EditText etCardName;
    @BindView(R.id.ll_cardBank)
    LinearLayout llCardBank;
    @BindView(R.id.tv_cardBank)
    TextView tvCardBank;
    @BindView(R.id.iv_selectCardBank)
    ImageView ivSelectCardBank;
    @BindView(R.id.ll_selectCardBank)
    LinearLayout llSelectCardBank;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.et_note)
    EditText etNote;
    @BindView(R.id.bt_handIn)
    Button btHandIn;
    /**
     * Set in onCreateView and released in onDestroyView. After unbind the bound view fields are
     * null, and the network callbacks below test for that before touching any view.
     */
    Unbinder unbinder;
    /**
     * Bank entries in the same order as cardBanks, index for index, filled by setBankData.
     */
    private List<DataListBean> cardBankArrayList;
    /**
     * Labels shown by the cardBank popup, each taken from the cardBankArrayList entry at the same
     * index.
     */
    private String[] cardBanks;
    /**
     * Id of the entry picked in the cardBank popup.
     */
    private String cardBankID;
    /**
     * Readiness flags read by enableHandle. Each one is recomputed when its input changes, and the
     * button state is derived from these flags rather than from the views.
     */
    private boolean isWithdrawClazzAdded;
    private boolean isALiAccountAdded;
    private boolean isALiNameAdded;
    private boolean isCardBankAdded;
    private boolean isCardAccountAdded;
    private boolean isCardNameAdded;
    private boolean isMoneyAdded;
    /**
     * Starts true and is not reassigned in this class, so the note field does not block
     * submission.
     */
    private boolean isNoteAdded = true;
    /**
     * Banks parsed from the banks.json asset, in which checkBank looks up the bank code returned
     * by the service. The worker thread in getBankData assigns it.
     */
    private ArrayList<BankBean> bankBeanArrayList;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_withdraw_money, container, false);
        // Binding has to happen after inflation and before initView, because both the listeners
        // and the local configuration use the bound views.
        unbinder = ButterKnife.bind(this, rootView);

        initView();
        return rootView;
    }

    /**
     * Listeners are attached first. The local configuration then hides every account row until a
     * method is chosen.
     */
    private void initView() {
        setListener();
        getWithdrawMoneyData();
    }

    /**
     * Each watcher does its work in onTextChanged and leaves the other two callbacks empty. Any
     * non-empty text marks a field as filled, so input made only of spaces also counts.
     */
    private void setListener() {
        etALiAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                isALiAccountAdded = !TextUtils.isEmpty(s);
                enableHandle();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etALiName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                isALiNameAdded = !TextUtils.isEmpty(s);
                enableHandle();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etCardAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //银行卡号长度在15-25之间，根据卡号自动识别银行信息
                if (!TextUtils.isEmpty(s) && (s.length() >= 15 && s.length() <= 25)) {
                    // Both flags drop while the lookup is pending, so the button stays disabled
                    // until checkBank confirms the bank for this exact number.
                    isCardBankAdded = false;
                    isCardAccountAdded = false;
                    enableHandle();
                    searchBank(s.toString());
                } else {
                    // Outside 15–25 characters no lookup runs and the account counts as
                    // unconfirmed, for example a 14-digit entry. isCardBankAdded keeps its earlier
                    // value, but card mode needs both flags.
                    isCardAccountAdded = false;
                    enableHandle();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etCardName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                isCardNameAdded = !TextUtils.isEmpty(s);
                enableHandle();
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
                // Only emptiness is checked here; the two-decimal limit comes from the InputFilter
                // set in getWithdrawMoneyFormLocal.
                isMoneyAdded = !TextUtils.isEmpty(s);
                enableHandle();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Asks the Alipay card-info endpoint which bank issued the number, with cardBinCheck=true in
     * the query. Each failure path blanks the bank label and clears both card flags, the same
     * reset checkBank performs on a mismatch.
     */
    private void searchBank(String s) {

        mOkHttpHelper.get("https://ccdcapi.alipay.com/validateAndCacheCardInfo.json?cardNo=" + s + "&cardBinCheck=true", new BaseCallback<String>() {

            @Override
            public void onFailure(Request request, Exception e) {
                // The response can arrive after onDestroyView. A null view means the binding was
                // released, so nothing is updated.
                if (tvCardBank == null) {
                    return;
                }
                tvCardBank.setText("");
                isCardBankAdded = false;
                isCardAccountAdded = false;
                enableHandle();
            }

            @Override
            public void onSuccess(Response response, String result) {
                if (tvCardBank == null) {
                    return;
                }
                // An empty body is handled like a failed lookup; a non-empty body is parsed into
                // ResultBean and checked.
                if (!TextUtils.isEmpty(result)) {
                    ResultBean resultBean = new Gson().fromJson(result, ResultBean.class);
                    checkBank(resultBean);
                } else {
                    tvCardBank.setText("");
                    isCardBankAdded = false;
                    isCardAccountAdded = false;
                    enableHandle();
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                if (tvCardBank == null) {
                    return;
                }
                tvCardBank.setText("");
                isCardBankAdded = false;
                isCardAccountAdded = false;
                enableHandle();
            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    /**
     * Confirms the card only when the reply names a bank, its key equals the number now in the
     * field, and that bank code appears in bankBeanArrayList. Each in-range keystroke sends a
     * request, so a reply for an earlier 16-digit entry fails the key test once the field holds 17
     * digits, and the flags are reset.
     */
    private void checkBank(ResultBean resultBean) {
        resultBean.getCardType();
        String bank = resultBean.getBank();
        String key = resultBean.getKey();
        resultBean.getStat();
        Log.e("[ResultBean]", "[bank]" + bank + "[key]" + key);

        if (!TextUtils.isEmpty(bank) && !TextUtils.isEmpty(key)) {
            if (key.equals(etCardAccount.getText().toString())) {
                // The list is loaded only after card mode has run getBankData. Until then every
                // lookup falls through to the reset below.
                if (bankBeanArrayList != null && !bankBeanArrayList.isEmpty()) {
                    for (BankBean item : bankBeanArrayList) {
                        Log.e("[BankBean]", "[bank]" + bank + "[code]" + item.getCode());
                        // The first entry whose code equals the reply's bank code supplies the
                        // displayed name. Returning here skips the reset.
                        if (bank.equals(item.getCode())) {
                            tvCardBank.setText(item.getName());
                            isCardBankAdded = true;
                            isCardAccountAdded = true;
                            enableHandle();
                            return;
                        }
                    }
                }
            }
        }
        // Reached when a field is missing, the key is stale, the list is not loaded or the code is
        // unknown.
        tvCardBank.setText("");
        isCardBankAdded = false;
        isCardAccountAdded = false;
        enableHandle();
    }

    /**
     * Local setup runs first; getWithdrawMoneyFormServer has an empty body.
     */
    private void getWithdrawMoneyData() {
        getWithdrawMoneyFormLocal();
        getWithdrawMoneyFormServer();
    }

    /**
     * Starts with every account row hidden and a one-entry method list, so the popup in
     * ithdrawClazz offers only position 0.
     */
    private void getWithdrawMoneyFormLocal() {
        //local config
        llALiAccount.setVisibility(View.GONE);
        llALiName.setVisibility(View.GONE);
        llCardBank.setVisibility(View.GONE);
        llCardAccount.setVisibility(View.GONE);
        llCardName.setVisibility(View.GONE);

        // A single label, which selects position 0 and therefore the Alipay branch.
        ithdrawClazzs = new String[]{"支付宝"};

        // 金额最多保留两位小数
        etMoney.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String content = dest.toString();
                int index = content.indexOf(".");
                // dest is the text before the edit, and dend is where the replaced span ends. For
                // "12.34" the dot is at 2, and typing at the end gives dend 5; 5 - 2 = 3, so the
                // edit is rejected. For "12.3", 4 - 2 = 2, so it is allowed. Edits left of the dot
                // give a negative difference and pass.
                if (content.contains(".") && (dend - index >= 3)) {
                    return "";
                }
                // Returning null keeps the typed text unchanged, while the empty string above
                // discards it.
                return null;
            }
        }});
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Tapping the bank row opens the keyboard on the card-number field instead of a picker,
     * because the bank label is filled from the card lookup.
     */
    @OnClick({R.id.ll_withdrawClazz, R.id.bt_handIn, R.id.ll_cardBank})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_withdrawClazz:
                ithdrawClazz();
                break;
            case R.id.bt_handIn:
                handIn();
                break;
            case R.id.ll_cardBank:
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(getContext().INPUT_METHOD_SERVICE);
                imm.showSoftInput(etCardAccount, 0);
                break;
        }
    }

    /**
     * Method labels shown by the popup; the index of the chosen label becomes currentType.
     */
    private String[] ithdrawClazzs;
    /**
     * The selected list position, which drives onSelect's branch, enableHandle's rule and the type
     * field in handIn. It starts at 0, so before any choice enableHandle applies the first rule,
     * which fails while isWithdrawClazzAdded is false.
     */
    private int currentType;

    /**
     * 提现方式
     */
    private void ithdrawClazz() {
        // Popup anchored to the method row. The arrow icon is selected while the popup shows and
        // cleared when it is dismissed.
        new XPopup.Builder(getContext())
                .atView(llWithdrawClazz)  // 依附于所点击的View，内部会自动判断在上方或者下方显示
                .hasShadowBg(false)
                .popupPosition(PopupPosition.Bottom)
                .popupType(PopupType.Center)  //设置Popup显示类型，可以设置为：Center, Bottom, AttachView
                .popupAnimation(PopupAnimation.ScrollAlphaFromTop)
                .setPopupCallback(new XPopupCallback() {
                    @Override
                    public void onCreated() {

                    }

                    @Override
                    public void onShow() {
                        ivSelectClazz.setSelected(true);
                    }

                    @Override
                    public void onDismiss() {
                        ivSelectClazz.setSelected(false);
                    }

                    @Override
                    public boolean onBackPressed() {
                        return false;
                    }
                })
                .asAttachList(ithdrawClazzs, null,
                        new OnSelectListener() {
                            @Override
                            public void onSelect(int position, String text) {
                                currentType = position;
                                String clazz = ithdrawClazzs[currentType];
                                if (!TextUtils.isEmpty(clazz)) {
                                    tvWithdrawClazz.setText(clazz);

                                    // Each branch sets row visibility and marks a method as
                                    // chosen. Positions outside 0–2 update only the label.
                                    switch (currentType) {
                                        case 0:
                                            ithdrawMoneyByALi();
                                            break;
                                        case 1:
                                            ithdrawMoneyByWeiXin();
                                            break;
                                        case 2:
                                            ithdrawMoneyByBank();
                                            break;
                                    }
                                }
                            }
                        })
                .show();
    }

    /**
     * Card mode shows the bank, number and name rows and starts loading the bank list that
     * checkBank needs to turn codes into names.
     */
    private void ithdrawMoneyByBank() {
        llALiAccount.setVisibility(View.GONE);
        llALiName.setVisibility(View.GONE);
        llCardBank.setVisibility(View.VISIBLE);
        llCardAccount.setVisibility(View.VISIBLE);
        llCardName.setVisibility(View.VISIBLE);

        isWithdrawClazzAdded = true;
        enableHandle();

        getBankData();
    }

    /**
     * The flags for the account and name fields are not reset when switching methods, so text
     * typed earlier still counts after switching back.
     */
    private void ithdrawMoneyByALi() {
        llALiAccount.setVisibility(View.VISIBLE);
        llALiName.setVisibility(View.VISIBLE);
        llCardBank.setVisibility(View.GONE);
        llCardAccount.setVisibility(View.GONE);
        llCardName.setVisibility(View.GONE);

        isWithdrawClazzAdded = true;
        enableHandle();
    }

    /**
     * Hides every account row, so enableHandle then needs only the amount and the chosen method.
     */
    private void ithdrawMoneyByWeiXin() {
        llALiAccount.setVisibility(View.GONE);
        llALiName.setVisibility(View.GONE);
        llCardBank.setVisibility(View.GONE);
        llCardAccount.setVisibility(View.GONE);
        llCardName.setVisibility(View.GONE);

        isWithdrawClazzAdded = true;
        enableHandle();
    }

    /**
     * Sets the button from the flags for the current method. A currentType outside 0–2 leaves the
     * button as it was.
     */
    private void enableHandle() {
        switch (currentType) {
            case 0:
                //支付宝
                btHandIn.setEnabled(isWithdrawClazzAdded && isMoneyAdded
                        && isNoteAdded && isALiAccountAdded && isALiNameAdded);
                break;
            case 1:
                //微信
                btHandIn.setEnabled(isWithdrawClazzAdded && isMoneyAdded
                        && isNoteAdded);
                break;
            case 2:
                //银行卡
                btHandIn.setEnabled(isWithdrawClazzAdded && isMoneyAdded
                        && isNoteAdded && isCardBankAdded
                        && isCardAccountAdded && isCardNameAdded);
                break;
        }
    }

    /**
     * 银行名称
     */
    private void cardBank() {
        // The unbraced if covers the whole builder chain, so nothing is shown while cardBanks is
        // null or empty.
        if (cardBanks != null && cardBanks.length > 0)


            new XPopup.Builder(getContext())
                    .atView(llCardBank)  // 依附于所点击的View，内部会自动判断在上方或者下方显示
                    .hasShadowBg(false)
                    .popupPosition(PopupPosition.Bottom)
                    .popupType(PopupType.Center)  //设置Popup显示类型，可以设置为：Center, Bottom, AttachView
                    .popupAnimation(PopupAnimation.ScrollAlphaFromTop)
                    .setPopupCallback(new XPopupCallback() {
                        @Override
                        public void onCreated() {

                        }

                        @Override
                        public void onShow() {
                            ivSelectClazz.setSelected(true);
                        }

                        @Override
                        public void onDismiss() {
                            ivSelectClazz.setSelected(false);
                        }

                        @Override
                        public boolean onBackPressed() {
                            return false;
                        }
                    })
                    .asAttachList(cardBanks, null,
                            new OnSelectListener() {
                                @Override
                                public void onSelect(int position, String text) {
                                    // position indexes cardBankArrayList directly, which works
                                    // because setBankData fills cardBanks from it in the same
                                    // order.
                                    DataListBean dataListBean = cardBankArrayList.get(position);
                                    cardBankID = dataListBean.getFirstid();
                                    String cardBank = dataListBean.getFirstname();
                                    // The label and flag change only when both id and name are
                                    // present, but cardBankID has already been stored either way.
                                    if (!TextUtils.isEmpty(cardBankID) && !TextUtils.isEmpty(cardBank)) {
                                        tvCardBank.setText(cardBank);
                                        isCardBankAdded = true;
                                        enableHandle();
                                    }
                                }
                            })
                    .show();

    }

    /**
     * Sends the form as one JSON command identified by cmd. The fields after type depend on
     * currentType.
     */
    private void handIn() {
        // Disabled for the length of the request so repeated taps do not submit twice. Only
        // onFailure and onError turn it back on.
        btHandIn.setEnabled(false);
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "applywithdrawal");
        map.put("uid", userId);
        map.put("type", String.valueOf(currentType));
        switch (currentType) {
            case 0:
                //0支付宝 1微信 2银行卡
                //支付宝
                map.put("accounts", etALiAccount.getText().toString());
                map.put("name", etALiName.getText().toString());
                break;
            case 1:
                //微信
                map.put("accounts", "微信账号");
                break;
            case 2:
                //银行卡
                map.put("bankname", tvCardBank.getText().toString());
                // Sent along with bankname, which is the label text filled in by checkBank or the
                // cardBank picker.
                map.put("accounts", etCardAccount.getText().toString());
                map.put("name", etCardName.getText().toString());
                break;
        }
        // Every value in the map, type included, is sent as a string.
        map.put("money", etMoney.getText().toString());
        map.put("remarks", etNote.getText().toString());

        // onFailure keeps SpotsCallBack's own handling through super, while onError here only
        // re-enables the button.
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onFailure(Request request, Exception e) {
                super.onFailure(request, e);
                btHandIn.setEnabled(true);
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // A null result leaves the button disabled and the screen unchanged.
                if (resultBean != null) {
                    ActivitySwitcher.startFragment(getActivity(), WithdrawMoneySuccessFra.class);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                btHandIn.setEnabled(true);
            }
        });
    }

    /**
     * Empty body; the form uses only the local configuration.
     */
    private void getWithdrawMoneyFormServer() {

    }

    /**
     * Loads the banks once: after a non-empty parse the guard skips later calls. A failed read
     * leaves the list unset or empty, so the next switch to card mode tries again.
     */
    private void getBankData() {
        if (bankBeanArrayList == null || bankBeanArrayList.isEmpty()) {
            // A loading popup covers the asset read and is dismissed from the worker thread
            // through runOnUiThread.
            BasePopupView basePopupView = new XPopup.Builder(getContext())
                    .hasStatusBarShadow(false)
                    .dismissOnTouchOutside(true)
                    .asLoading(null)
                    .show();

            // 在子线程读取 assets 中的银行列表
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The fragment may be detached by the time the thread runs, so a null context
                    // skips the read.
                    Context context = getContext();
                    AssetManager bankAsset = context != null ? context.getAssets() : null;
                    if (bankAsset != null) {
                        InputStream is = null;
                        String result = null;
                        try {
                            is = bankAsset.open("banks.json");
                            int length = is.available();
                            byte[] buffer = new byte[length];
                            is.read(buffer);
                            // byte[]转换成String类型
                            result = new String(buffer, "UTF-8");

                        } catch (IOException e) {
                            e.printStackTrace();
                        } finally {
                            // The stream is closed whether or not the read failed; an error on
                            // close is only printed.
                            if (is != null) {
                                try {
                                    is.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        // An IOException leaves result null, so the list keeps its previous value.
                        if (!TextUtils.isEmpty(result)) {
                            bankBeanArrayList = JSONUtils.jsonToArrayList(result, BankBean.class);
                        }
                    }
                    // Dismissing the popup needs the activity's UI thread. When the fragment is
                    // detached, the thread simply ends.
                    Activity activity = getActivity();
                    if (activity == null) {
                        return;
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // isShow avoids dismissing a popup that the user already closed by
                            // tapping outside, which dismissOnTouchOutside allows.
                            if (basePopupView.isShow()) {
                                basePopupView.dismiss();
                            }
                        }
                    });
                }
            }).start();
        }
    }

    /**
     * Copies a server bank list into cardBankArrayList, reusing the existing list, and rebuilds
     * cardBanks with each entry's getFirstname value at the same index. A null or empty list keeps
     * the previous data.
     */
    private void setBankData(ResultBean resultBean) {
        List<DataListBean> dataListBeans = resultBean.getDataList();
        if (dataListBeans != null && !dataListBeans.isEmpty()) {
            if (cardBankArrayList == null) {
                cardBankArrayList = new ArrayList<>();
            } else {
                cardBankArrayList.clear();
            }
            cardBankArrayList.addAll(dataListBeans);
            cardBanks = new String[cardBankArrayList.size()];
            for (int i = 0; i < cardBankArrayList.size(); i++) {
                DataListBean b = cardBankArrayList.get(i);
                cardBanks[i] = b.getFirstname();
            }
        }
    }

    /**
     * Title text supplied to TitleFragment.
     */
    @Override
    public String getTitleName() {
        return "提现";
    }

}
