/*
 * Shows one skill order in detail and lets the user act on it. initView reads the order id and two
 * money strings from the arguments, then posts a request whose response fills the views. Which
 * views show depends on the order's state code and on whether the current user is the employer or
 * the provider. Clicks let the user give up the order, report it, open the other party's home
 * page, or preview the contract image. The screen registers for EVT_DOORDER when built and
 * unregisters when its view is destroyed; each such event closes it, and a successful give-up
 * sends that event itself.
 */
package lxkj.com.yugong.ui.fragment.order.skill;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.lzy.ninegrid.preview.ImagePreviewActivity;
import com.lzy.ninegrid.preview.NineGridViewClickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import lxkj.com.yugong.R;
import lxkj.com.yugong.bean.DataObjectBean;
import lxkj.com.yugong.bean.DetailListBean;
import lxkj.com.yugong.bean.ResultBean;
import lxkj.com.yugong.biz.ActivitySwitcher;
import lxkj.com.yugong.biz.EventCenter;
import lxkj.com.yugong.http.SpotsCallBack;
import lxkj.com.yugong.http.Url;
import lxkj.com.yugong.ui.fragment.TitleFragment;
import lxkj.com.yugong.ui.fragment.order.OrderReportFra;
import lxkj.com.yugong.ui.fragment.user.UserHomeFra;
import lxkj.com.yugong.utils.StringUtil;
import lxkj.com.yugong.utils.ToastUtil;
import lxkj.com.yugong.view.CustomDialog;

import okhttp3.Response;

/**
 * 技能订单详情Fra
 */
public class SkillOrderDetailFra extends TitleFragment implements View.OnClickListener {
    @BindView(R.id.tvClassifyName)
    TextView tvClassifyName;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.llJnbj)
    LinearLayout llJnbj;//技能报价
    @BindView(R.id.tvInfo2)
    TextView tvInfo2;//实际周期
    @BindView(R.id.tvOfferMoney)
    TextView tvOfferMoney;//服务商报价
    @BindView(R.id.tvTasksBudgets)
    TextView tvTasksBudgets;
    @BindView(R.id.tvTasksContent1)
    TextView tvTasksContent1;
    @BindView(R.id.tvMoney)
    TextView tvMoney;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;
    @BindView(R.id.llHt)
    LinearLayout llHt;
    @BindView(R.id.llBjs)
    LinearLayout llBjs;
    @BindView(R.id.tvBjstime)
    TextView tvBjstime;
    @BindView(R.id.tvAppremarke)
    TextView tvAppremarke;
    @BindView(R.id.tvShenstate)
    TextView tvShenstate;
    @BindView(R.id.tvShenremarke)
    TextView tvShenremarke;
    @BindView(R.id.tvShtime)
    TextView tvShtime;
    @BindView(R.id.tvTjTime)
    TextView tvTjTime;
    @BindView(R.id.tvZbTime)
    TextView tvZbTime;
    @BindView(R.id.tvInfoType)
    TextView tvInfoType;
    @BindView(R.id.tvSeeInfoType)
    TextView tvSeeInfoType;
    @BindView(R.id.llItem)
    LinearLayout llItem;
    @BindView(R.id.llJb)
    LinearLayout llJb;
    @BindView(R.id.tvGuzhuname)
    TextView tvGuzhuname;
    @BindView(R.id.tvJbBjstime)
    TextView tvJbBjstime;
    @BindView(R.id.tvJbAppremarke)
    TextView tvJbAppremarke;
    @BindView(R.id.tvJbShenstate)
    TextView tvJbShenstate;
    @BindView(R.id.tvJbShtime)
    TextView tvJbShtime;
    @BindView(R.id.tvReport)
    TextView tvReport;
    @BindView(R.id.tvSeeHt)
    TextView tvSeeHt;
    @BindView(R.id.gvDetail)
    NineGridView gvDetail;
    @BindView(R.id.ivZbState)
    ImageView ivZbState;
    @BindView(R.id.tvSkills)
    TextView tvSkills;
    @BindView(R.id.tvState)
    TextView tvState;
    @BindView(R.id.tvFangQi)
    TextView tvFangQi;
    /**
     * Both ids are set only after a detail response with a data object arrives, so a click on
     * tvSeeInfoType before then starts the user page without an "auid" extra.
     */
    private String orderId,guzhuid,fuwuid;//订单ID
    /**
     * Starts as the "type" argument, but onSuccess replaces it: "0" when the current user is the
     * order's employer, "1" otherwise. It selects which party's name and id the screen uses.
     */
    private String type;
    private String leijimoney;//累计收益
    private String skillsmoney;//技能需求报价
    /**
     * Contract image URL from the latest response; it is only overwritten when the response
     * carries a non-null value, so an earlier value survives a response without one.
     */
    private String hetong;
    /**
     * Reused for every contract preview and cleared first, so the preview always gets exactly one
     * image.
     */
    ArrayList<ImageInfo> describeImages = new ArrayList<>();
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_order_detail_skill, container, false);
        // Binding must come before initView, which sets listeners and visibility on the bound
        // views.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        // Paired with the unregister in onDestroyView; without it, events would reach a fragment
        // whose views are unbound.
        eventCenter.registEvent(this, EventCenter.EventType.EVT_DOORDER);
        // Requires the fragment to be started with arguments, since getArguments() returning null
        // would make these getString calls throw.
        orderId = getArguments().getString("orderId");
        type = getArguments().getString("type");
        leijimoney = getArguments().getString("leijimoney");
        skillsmoney = getArguments().getString("skillsmoney");
        // With no order id, no request is sent and the layout keeps its default visibility and
        // texts.
        if (orderId != null) {
            getOrderById();
        }
        tvFangQi.setOnClickListener(this);
        tvReport.setOnClickListener(this);
        tvSeeInfoType.setOnClickListener(this);
        tvSeeHt.setOnClickListener(this);
        // Hidden until a response supplies an end time, when onSuccess shows it with the actual
        // period.
        tvInfo2.setVisibility(View.GONE);
    }

    private void getOrderById() {
        Map<String, Object> map = new HashMap();
        map.put("cmd", "getmyskillsorderdetail");
        map.put("uid", userId);
        map.put("orderid", orderId);
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean bean) {
                // The reply can arrive after the view is destroyed and unbound; returning here
                // avoids writing to views that no longer exist.
                if (getView() == null) {
                    return;
                }
                DataObjectBean dataobject = bean.dataobject;
                if (dataobject != null) {
                    // Compares the logged-in user with the employer id. For example, userId "12"
                    // and guzhuid "12" give type "0", so the provider's details are shown.
                    if (userId.equals(dataobject.guzhuid)) {
                        type = "0";
                    }else type = "1";
                    if (dataobject.hetong != null) {
                        hetong = dataobject.hetong;
                    }
                    // Maps the state code to a label. States 9 and 7 also fill the report and
                    // review panels, and 11, 10 and 0 hide the bid icon. An unknown code leaves
                    // the label as the layout has it.
                    switch (dataobject.state) {
                        case "11":
                            tvState.setText("已放弃");
                            ivZbState.setVisibility(View.INVISIBLE);
                            break;
                        case "10":
                            tvState.setText("未中标");
                            ivZbState.setVisibility(View.INVISIBLE);
                            break;
                        case "9":
                            tvState.setText("已审核");
                            setJbData(dataobject);
                            break;
                        case "8":
                            tvState.setText("审核中");
                            break;
                        case "7":
                            tvState.setText("已审核");
                            setBjsData(dataobject);
                            break;
                        case "6":
                            tvState.setText("审核中");
                            break;
                        case "5":
                            tvState.setText("交易完成");
                            break;
                        case "4":
                            tvState.setText("等待雇主付款");
                            break;
                        case "3":
                            tvState.setText("等待雇主验收");
                            // The report button is shown only for states 2 and 3, and the next
                            // check hides it again when the viewer is the employer.
                            tvReport.setVisibility(View.VISIBLE);
                            if (dataobject.guzhuid != null && dataobject.guzhuid.equals(userId)){
                                tvReport.setVisibility(View.GONE);
                            }
                            break;
                        case "2":
                            tvState.setText("进行中");
                            tvReport.setVisibility(View.VISIBLE);
                            if (dataobject.guzhuid != null && dataobject.guzhuid.equals(userId)){
                                tvReport.setVisibility(View.GONE);
                            }
                            break;
                        case "1":
                            tvState.setText("待付款");
                            // The give-up button is offered only in states 0 and 1.
                            tvFangQi.setVisibility(View.VISIBLE);
                            break;
                        case "0":
                            tvState.setText("待沟通");
                            tvFangQi.setVisibility(View.VISIBLE);
                            ivZbState.setVisibility(View.INVISIBLE);
                            // In state 0 the quote and contract sections are also hidden.
                            llJnbj.setVisibility(View.GONE);
                            llHt.setVisibility(View.GONE);
                            break;
                        default:
                            break;
                    }
                }
                // With no data object the method stops here, so the ids stay null and none of the
                // fields below are filled.
                if (dataobject == null) {
                    return;
                }
                // Kept for onClick, which opens the other party's page with one of these ids.
                guzhuid = dataobject.guzhuid;
                fuwuid = dataobject.fuwuid;
                // type is "0" or "1" from the check above, so exactly one branch runs. The
                // employer sees provider details, and the provider sees employer details.
                switch (type) {
                    case "0":
                        tvInfoType.setText("服务商信息");
                        tvSeeInfoType.setText("查看服务商信息");
                        tvName.setText("联系人：" + dataobject.fuwuname);
                        // The skills line appears only in the employer's view and only when the
                        // provider listed skills.
                        if (!StringUtil.isEmpty(dataobject.applyskills)) {
                            tvSkills.setVisibility(View.VISIBLE);
                            tvSkills.setText("技能：" + dataobject.applyskills);
                        }
                        break;
                    case "1":
                        tvInfoType.setText("雇主信息");
                        tvSeeInfoType.setText("查看雇主信息");
                        tvName.setText("联系人：" + dataobject.guzhuname);
                        break;
                }
                tvClassifyName.setText(dataobject.skillssidname);
                tvTitle.setText(dataobject.skillsname);
                // The end time drives both this period line and the closing-time line further
                // down.
                if (!StringUtil.isEmpty(dataobject.getEndtime())) {
                    tvInfo2.setVisibility(View.VISIBLE);
                    tvInfo2.setText("实际周期：" + dataobject.skillsbegintime + " 至 " + dataobject.getEndtime());
                } else tvInfo2.setVisibility(View.GONE);
                tvOfferMoney.setText(dataobject.offermoney + "元/单");
                tvTasksContent1.setText(dataobject.skillscontent);
                // Each image URL serves as both thumbnail and full image. The grid adapter is set
                // only when the image list is non-null.
                ArrayList<ImageInfo> lists = new ArrayList<>();
                if (dataobject.skillsimage != null) {
                    for (int i = 0; i < dataobject.skillsimage.size(); i++) {
                        ImageInfo imageInfo = new ImageInfo();
                        imageInfo.setThumbnailUrl(dataobject.skillsimage.get(i));
                        imageInfo.setBigImageUrl(dataobject.skillsimage.get(i));
                        lists.add(imageInfo);
                    }
                    gvDetail.setAdapter(new NineGridViewClickAdapter(mContext, lists));
                }
                // The budget comes from the arguments, not from the response; an empty or missing
                // value shows "暂无".
                if (!StringUtil.isEmpty(skillsmoney)) {
                    tvTasksBudgets.setText("¥" + skillsmoney);
                } else tvTasksBudgets.setText("暂无");
                tvMoney.setText("¥" + leijimoney);
                if (!StringUtil.isEmpty(dataobject.getAdtime())) {
                    tvTjTime.setVisibility(View.VISIBLE);
                    tvTjTime.setText("提交时间：" + dataobject.getAdtime());
                } else tvTjTime.setVisibility(View.GONE);
                if (!StringUtil.isEmpty(dataobject.zbtime)) {
                    tvZbTime.setVisibility(View.VISIBLE);
                    tvZbTime.setText("中标时间：" + dataobject.zbtime);
                } else tvZbTime.setVisibility(View.GONE);
                // Entries whose state is "0" are skipped, and each other entry adds one row under
                // llItem.
                if (dataobject.detailList != null) {
                    for (int i = 0; i < dataobject.detailList.size(); i++) {
                        if (!dataobject.detailList.get(i).getState().equals("0")) {
                            addItemView(dataobject.detailList.get(i));
                        }
                    }
                }
                // Without an end time, the closing-time line is hidden.
                if (!StringUtil.isEmpty(dataobject.getEndtime())) {
                    tvEndTime.setText("关闭交易时间：" + dataobject.getEndtime());
                } else tvEndTime.setVisibility(View.GONE);
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    //举报处理结果
    private void setJbData(DataObjectBean dataobject) {
        // Used for state 9. It shows who reported the order, why, and the platform ruling:
        // shenstate "0" settles the money to the employer and "1" to the provider. Any other value
        // leaves the ruling text unchanged.
        llJb.setVisibility(View.VISIBLE);
        tvGuzhuname.setText("举报人：雇主（" + dataobject.guzhuname + "）");
        tvJbBjstime.setText("提交时间：" + dataobject.bjstime);
        tvJbAppremarke.setText("原因：" + dataobject.appremarke);
        switch (dataobject.shenstate) {
            case "0":
                tvJbShenstate.setText("平台处理结果：结算钱给雇主");
                break;
            case "1":
                tvJbShenstate.setText("平台处理结果：结算钱给服务商");
                break;
        }
        tvShenremarke.setText("平台留言：" + dataobject.shenremarke);
        tvJbShtime.setText("平台处理时间：" + dataobject.shtime);
    }

    //状态7的平台审核结果
    private void setBjsData(DataObjectBean dataobject) {
        // Used for state 7. The panel is shown, then hidden again when shenstate is empty, so it
        // stays visible only once the platform has reviewed the order.
        llBjs.setVisibility(View.VISIBLE);
        tvBjstime.setText("提交时间：" + dataobject.bjstime);
        tvAppremarke.setText("原因：" + dataobject.appremarke);
        if (!StringUtil.isEmpty(dataobject.shenstate)) {
            // "0" means the platform agreed and "1" that it refused. Other codes leave the result
            // text as it was, but the handling time is still written.
            switch (dataobject.shenstate) {
                case "0":
                    tvShenstate.setText("平台处理结果：同意");
                    break;
                case "1":
                    tvShenstate.setText("平台处理结果：不同意");
                    break;
            }
            tvShtime.setText("平台处理时间：" + dataobject.shtime);
        } else llBjs.setVisibility(View.GONE);
    }

    private void addItemView(DetailListBean bean) {
        // Inflated without a parent and then appended to llItem. The payment part shows only when
        // there is a pay time, and the acceptance line only when there is an acceptance time.
        View view = View.inflate(mContext, R.layout.item_view_order_detail, null);
        TextView tvMoney = view.findViewById(R.id.tvMoney);
        TextView tvPayTime = view.findViewById(R.id.tvPayTime);
        LinearLayout llPay = view.findViewById(R.id.llPay);
        TextView tvShenTime = view.findViewById(R.id.tvShenTime);
        if (!StringUtil.isEmpty(bean.getPaytime())) {
            tvMoney.setText("¥" + bean.getMoney());
            tvPayTime.setText(bean.getPaytime());
        } else llPay.setVisibility(View.GONE);
        if (!StringUtil.isEmpty(bean.getShentime())) {
            tvShenTime.setText("服务商申请验收时间：" + bean.getShentime());
        } else tvShenTime.setVisibility(View.GONE);
        llItem.addView(view);
    }

    //技能需求订单放弃
    private void skillsorderfq() {
        // Posts the give-up command for this order as the current user, the same id pair used by
        // the detail request.
        Map<String, Object> map = new HashMap();
        map.put("cmd", "skillsorderfq");
        map.put("uid", userId);
        map.put("orderid", orderId);
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean bean) {
                // On success the screen closes, then EVT_DOORDER is broadcast so other screens
                // registered for it can react.
                act.finishSelf();
                eventCenter.sendType(EventCenter.EventType.EVT_DOORDER);
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    @Override
    public String getTitleName() {
        return "订单详情";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Matches the registration in initView, so no more events reach this fragment once its
        // view is gone.
        eventCenter.unregistEvent(this, EventCenter.EventType.EVT_DOORDER);
    }

    @Override
    public void onEvent(EventCenter.HcbEvent hcbEvent) {
        super.onEvent(hcbEvent);
        switch (hcbEvent.type) {
            case EVT_DOORDER:
                // Any EVT_DOORDER closes this screen, including events sent by other screens.
                act.finishSelf();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // A fresh bundle for each click, filled only by the branch that needs it.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.tvFangQi:
                // Giving up runs only when the user confirms with the dialog's right button.
                new CustomDialog(getContext(), "温馨提示", "您确定放弃该交易吗？", new CustomDialog.onRightClickListener() {
                    @Override
                    public void onRightClickListener() {
                        skillsorderfq();
                    }
                }).show();
                break;
            case R.id.tvReport:
                // The report screen receives the order id under "orderid" with orderType 1.
                bundle.putString("orderid", orderId);
                bundle.putInt("orderType", 1);
                ActivitySwitcher.startFragment(act, OrderReportFra.class, bundle);
                break;
            case R.id.tvSeeInfoType:
                // Picks the other party's id: with type "0" the provider's, with "1" the
                // employer's. If the id is still null, the page opens without it.
                switch (type) {
                    case "0":
                        if (fuwuid != null) {
                            bundle.putString("auid",fuwuid);
                        }
                        break;
                    case "1":
                        if (guzhuid != null) {
                            bundle.putString("auid",guzhuid);
                        }
                        break;
                }
                ActivitySwitcher.startFragment(act, UserHomeFra.class,bundle);
                break;
            case R.id.tvSeeHt:
                // With a contract URL, it opens the library preview with one image; "IMAGE_INFO"
                // carries the list and "CURRENT_ITEM" 0 starts at that image. Without a contract
                // URL, a toast is shown instead.
                if (!StringUtil.isEmpty(hetong)) {
                    describeImages.clear();
                    ImageInfo imageInfo = new ImageInfo();
                    imageInfo.bigImageUrl = hetong;
                    imageInfo.thumbnailUrl = hetong;
                    describeImages.add(imageInfo);
                    Intent intent = new Intent(mContext, ImagePreviewActivity.class);
                    bundle.putSerializable("IMAGE_INFO", describeImages);
                    bundle.putInt("CURRENT_ITEM", 0);
                    intent.putExtras(bundle);
                    // mContext must be an Activity for the cast below.
                    // overridePendingTransition(0, 0) turns off the transition animation.
                    mContext.startActivity(intent);
                    ((Activity) mContext).overridePendingTransition(0, 0);
                } else ToastUtil.show("没有上传合同，无法查看");
                break;
        }
    }
}
