/*
 * Shows one advanced-service order fetched from the server and adapts the screen to the order's
 * state and to whether the current user is the employer or the service provider. onCreateView
 * binds the views, and initView reads the fragment arguments, registers for EVT_DOORDER and
 * requests the detail. The success callback fills the views and stores type, fuwuid, guzhuid and
 * hetong, which onClick later reads. Clicks can abandon the order after a confirm dialog, open the
 * report screen, open the other party's home page, or preview the contract image. onDestroyView
 * unbinds the views and unregisters the event.
 */
package lxkj.com.yugong.ui.fragment.order.advance;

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

public class AdvanceOrderDetailFra extends TitleFragment implements View.OnClickListener{

    Unbinder unbinder;
    @BindView(R.id.tvAppremarke)
    TextView tvAppremarke;
    @BindView(R.id.tvShenstate)
    TextView tvShenstate;
    @BindView(R.id.tvShtime)
    TextView tvShtime;
    @BindView(R.id.llBjs)
    LinearLayout llBjs;
    @BindView(R.id.llHt)
    LinearLayout llHt;
    @BindView(R.id.tvJbAppremarke)
    TextView tvJbAppremarke;
    @BindView(R.id.tvJbShenstate)
    TextView tvJbShenstate;
    @BindView(R.id.tvJbShtime)
    TextView tvJbShtime;
    @BindView(R.id.llJb)
    LinearLayout llJb;
    @BindView(R.id.tvInfoType)
    TextView tvInfoType;
    @BindView(R.id.tvInfo2)
    TextView tvInfo2;
    @BindView(R.id.tvClassifyName)
    TextView tvClassifyName;
    @BindView(R.id.tvOfferMoney)
    TextView tvOfferMoney;
    @BindView(R.id.tvTasksContent1)
    TextView tvTasksContent1;
    @BindView(R.id.gvDetail)
    NineGridView gvDetail;
    @BindView(R.id.tvTasksBudgets)
    TextView tvTasksBudgets;
    @BindView(R.id.tvReport)
    TextView tvReport;
    @BindView(R.id.tvFangQi)
    TextView tvFangQi;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvSkills)
    TextView tvSkills;
    @BindView(R.id.tvJbBjstime)
    TextView tvJbBjstime;
    @BindView(R.id.tvShenremarke)
    TextView tvShenremarke;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvGuzhuname)
    TextView tvGuzhuname;
    @BindView(R.id.tvBjstime)
    TextView tvBjstime;
    @BindView(R.id.llItem)
    LinearLayout llItem;
    @BindView(R.id.llJnbj)
    LinearLayout llJnbj;
    @BindView(R.id.ivZbState)
    ImageView ivZbState;
    @BindView(R.id.tvState)
    TextView tvState;
    @BindView(R.id.tvSeeInfoType)
    TextView tvSeeInfoType;
    @BindView(R.id.tvTjTime)
    TextView tvTjTime;
    @BindView(R.id.tvZbTime)
    TextView tvZbTime;
    /**
     * orderId, leijimoney and advancedsmoney come only from the arguments. type starts from the
     * arguments and is replaced once the detail loads. fuwuid and guzhuid stay null until a
     * response arrives.
     */
    private String orderId, type, leijimoney, advancedsmoney,fuwuid,guzhuid;
    /**
     * Stays null until a response carries a contract. The tvSeeHt click checks it for emptiness
     * before opening a preview.
     */
    private String hetong;
    @BindView(R.id.tvMoney)
    TextView tvMoney;
    /**
     * Reused on every contract click and cleared first, so it holds exactly one entry when handed
     * to the preview.
     */
    ArrayList<ImageInfo> describeImages = new ArrayList<>();
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_order_detail_skill, container, false);
        // The Unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;

    }

    private void initView() {
        // This registration is paired with the unregistration in onDestroyView. While registered,
        // any EVT_DOORDER closes this screen through onEvent.
        eventCenter.registEvent(this, EventCenter.EventType.EVT_DOORDER);

        // Assumes arguments were supplied with these keys. The two money values are shown exactly
        // as passed and are never refreshed from the response.
        orderId = getArguments().getString("orderId");
        type = getArguments().getString("type");
        leijimoney = getArguments().getString("leijimoney");
        advancedsmoney = getArguments().getString("advancedsmoney");
        // Without an orderId no request is made and every view keeps its layout defaults.
        if (orderId != null) {
            getOrderById();
        }

        // The listeners are attached before the response arrives. An early tap on tvSeeInfoType
        // therefore uses the argument type and null party ids.
        tvFangQi.setOnClickListener(this);
        tvReport.setOnClickListener(this);
        tvSeeInfoType.setOnClickListener(this);
        tvSeeHt.setOnClickListener(this);
    }

    /**
     * ButterKnife binds this field in the same bind call as the others, so where it is declared
     * does not matter.
     */
    @BindView(R.id.tvSeeHt)
    TextView tvSeeHt;

    /**
     * Posts a JSON body with cmd, uid and orderid to the single server URL and fills the screen
     * from resultBean.dataobject.
     */
    private void getOrderById() {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "getmyadvancedsorderdetail");
        map.put("uid", userId);
        map.put("orderid", orderId);
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // The response can arrive after the view is destroyed and unbound. Touching the
                // views then would fail, so the callback returns.
                if (getView() == null) {
                    return;
                }

                DataObjectBean data = resultBean.dataobject;
                // type is derived by comparing ids. With userId "12" and guzhuid "12", type
                // becomes "0", so the provider's details are shown.
                if(data != null){
                    // "0": the current user is the employer, "1": the current user is the service provider
                    if (userId.equals(data.guzhuid)) {
                        type = "0";
                    } else {
                        type = "1";
                    }
                    if(data.hetong != null){
                        hetong = data.hetong;
                    }
                    // The state codes run from "0" to "11". Any other value leaves tvState at its
                    // layout text. Only "7" and "9" fill extra panels.
                    switch (data.state) {
                        case "0":
                            tvState.setText("待沟通");
                            tvFangQi.setVisibility(View.VISIBLE);
                            // State "0" hides these views. If an end time is present, tvInfo2 is
                            // shown again further down, because that check runs after this switch.
                            ivZbState.setVisibility(View.INVISIBLE);
                            llJnbj.setVisibility(View.GONE);
                            tvInfo2.setVisibility(View.GONE);
                            break;
                        case "1":
                            tvState.setText("待付款");
                            tvFangQi.setVisibility(View.VISIBLE);
                            break;
                        case "2":
                            tvState.setText("进行中");
                            // The report button is shown and then hidden again when the current
                            // user is the employer, so only the provider side sees it in states
                            // "2" and "3".
                            tvReport.setVisibility(View.VISIBLE);
                            if(data.guzhuid != null){
                                if (data.guzhuid.equals(userId)) {
                                    tvReport.setVisibility(View.GONE);
                                }
                            }
                            break;
                        case "3":
                            tvState.setText("等待雇主验收");
                            tvReport.setVisibility(View.VISIBLE);
                            if(data.guzhuid != null){
                                if (data.guzhuid.equals(userId)) {
                                    tvReport.setVisibility(View.GONE);
                                }
                            }
                            break;
                        case "4":
                            tvState.setText("等待雇主付款");
                            break;
                        case "5":
                            tvState.setText("交易完成");
                            break;
                        case "6":
                            tvState.setText("审核中");
                            break;
                        case "7":
                            tvState.setText("已审核");
                            // State "7" fills the llBjs panel with the submission and the
                            // platform's decision.
                            setBjsData(data);
                            break;
                        case "8":
                            tvState.setText("审核中");
                            break;
                        case "9":
                            tvState.setText("已审核");
                            // State "9" fills the llJb panel with the employer's report and the
                            // platform's ruling.
                            setJbData(data);
                            break;
                        case "10":
                            tvState.setText("未中标");
                            ivZbState.setVisibility(View.INVISIBLE);
                            break;
                        case "11":
                            tvState.setText("已放弃");
                            ivZbState.setVisibility(View.INVISIBLE);
                            break;
                    }
                }

                // Everything below dereferences data, so a missing dataobject leaves the rest of
                // the screen untouched.
                if (data == null) {
                    return;
                }
                // Stored so the profile button can open the other party: fuwuid when type is "0",
                // guzhuid when type is "1".
                guzhuid = data.guzhuid;
                fuwuid = data.fuwuid;
                switch (type) {
                    case "0":
                        tvInfoType.setText("服务商信息");
                        tvSeeInfoType.setText("查看服务商信息");
                        tvName.setText("联系人：" + data.fuwuname);
                        break;
                    case "1":
                        tvInfoType.setText("雇主信息");
                        tvSeeInfoType.setText("查看雇主信息");
                        tvName.setText("联系人：" + data.guzhuname);
                        break;
                }
                tvClassifyName.setText(data.advancedsname);
                tvTitle.setText(data.advancedstitle);
                // The actual task period is shown only when an end time exists. It combines
                // advancedsbegintime with getEndtime().
                if(!StringUtil.isEmpty(data.getEndtime())){
                    tvInfo2.setVisibility(View.VISIBLE);
                    tvInfo2.setText("实际任务周期：" + data.advancedsbegintime + " 至 " + data.getEndtime());
                }else{
                    tvInfo2.setVisibility(View.GONE);
                }

                tvOfferMoney.setText(data.offermoney + "元/单");
                tvTasksContent1.setText(data.advancedscontent);
                // Each image URL serves as both thumbnail and full image. The adapter is set only
                // when the list is non-null; an empty list gives an adapter with no images.
                ArrayList<ImageInfo> imageInfo = new ArrayList<>();
                if (data.advancedsimage != null) {

                    for (int i = 0; i < data.advancedsimage.size(); i++) {
                        ImageInfo info = new ImageInfo();
                        info.setThumbnailUrl(data.advancedsimage.get(i));
                        info.setBigImageUrl(data.advancedsimage.get(i));
                        imageInfo.add(info);
                    }

                    gvDetail.setAdapter(new NineGridViewClickAdapter(mContext, imageInfo));
                }
                tvTasksBudgets.setText("¥" + advancedsmoney);
                // An empty accumulated amount shows a placeholder instead of "¥" followed by
                // nothing.
                if(StringUtil.isEmpty(leijimoney)){
                    tvMoney.setText("暂无");
                }else{
                    tvMoney.setText("¥" + leijimoney);
                }
                if(!StringUtil.isEmpty(data.getAdtime())){
                    tvTjTime.setVisibility(View.VISIBLE);
                    tvTjTime.setText("提交时间：" + data.getAdtime());
                }else{
                    tvTjTime.setVisibility(View.GONE);
                }
                if(!StringUtil.isEmpty(data.zbtime)){
                    tvZbTime.setVisibility(View.VISIBLE);
                    tvZbTime.setText("中标时间：" + data.zbtime);
                }else{
                    tvZbTime.setVisibility(View.GONE);
                }
                // Entries whose state is "0" are skipped. Every other entry inflates one row that
                // is appended to llItem.
                if (data.detailList != null) {
                    for (int i = 0; i <data.detailList.size(); i++) {
                        if(!data.detailList.get(i).getState().equals("0")){
                            addItemView(data.detailList.get(i));
                        }
                    }
                }
                // tvEndTime is hidden when there is no end time. Nothing in this method makes it
                // visible again.
                if(!StringUtil.isEmpty(data.getEndtime())){
                    tvEndTime.setText("关闭交易时间：" + data.getEndtime());
                }else{
                    tvEndTime.setVisibility(View.GONE);
                }
            }

            // Errors leave the screen as it was laid out. Any error feedback is whatever
            // SpotsCallBack itself provides.
            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    @Override
    public String getTitleName() {
        return "订单详情";
    }


    /**
     * Makes llBjs visible and labels the submission time, reason and handling time. shenstate "0"
     * or "1" chooses the result text; any other value leaves tvShenstate unchanged. A null field
     * shows as "null" through string concatenation.
     */
    private void setBjsData(DataObjectBean data) {
        llBjs.setVisibility(View.VISIBLE);
        tvBjstime.setText("提交时间：" + data.bjstime);
        tvAppremarke.setText("原因：" + data.appremarke);
        switch (data.shenstate) {
            case "0":
                tvShenstate.setText("平台处理结果：同意");
                break;
            case "1":
                tvShenstate.setText("平台处理结果：不同意");
                break;
        }
        tvShtime.setText("平台处理时间：" + data.shtime);

    }

    /**
     * Fills the panel for state 9. The result and handling-time text go to tvJbShenstate and
     * tvJbShtime, inside llJb.
     */
    private void setJbData(DataObjectBean data) {
        // The reporter label always names the employer, using guzhuname. shenstate "0" settles the
        // money to the employer and "1" to the provider; any other value leaves the text
        // unchanged.
        llJb.setVisibility(View.VISIBLE);
        tvGuzhuname.setText("举报人：雇主（" + data.guzhuname + "）");
        tvJbBjstime.setText("提交时间：" + data.bjstime);
        tvJbAppremarke.setText("原因：" + data.appremarke);
        switch (data.shenstate) {
            case "0":
                tvJbShenstate.setText("平台处理结果：结算钱给雇主");
                break;
            case "1":
                tvJbShenstate.setText("平台处理结果：结算钱给服务商");
                break;
        }
        tvShenremarke.setText("平台留言：" + data.shenremarke);
        tvJbShtime.setText("平台处理时间：" + data.shtime);

    }

    /**
     * Inflates one payment row with no parent and adds it to llItem. A row with neither a pay time
     * nor an acceptance time is still added, with both parts hidden.
     */
    private void addItemView(DetailListBean detailListBean) {
        View view = View.inflate(mContext, R.layout.item_view_order_detail, null);
        TextView tvMoney = (TextView) view.findViewById(R.id.tvMoney);
        TextView tvPayTime = (TextView) view.findViewById(R.id.tvPayTime);
        LinearLayout llPay = (LinearLayout) view.findViewById(R.id.llPay);
        TextView tvShenTime = (TextView) view.findViewById(R.id.tvShenTime);
        // The amount and pay time are shown only when a pay time exists. Otherwise the whole llPay
        // block is hidden.
        if(!StringUtil.isEmpty(detailListBean.getPaytime())){
            tvMoney.setText("¥" + detailListBean.getMoney());
            tvPayTime.setText(detailListBean.getPaytime());
        }else{
            llPay.setVisibility(View.GONE);
        }

        // Shows when the provider applied for acceptance. The line is hidden when that time is
        // empty.
        if(!StringUtil.isEmpty(detailListBean.getShentime())){
            tvShenTime.setText("服务商申请验收时间：" + detailListBean.getShentime());
        }else{
            tvShenTime.setVisibility(View.GONE);
        }
        llItem.addView(view);

    }

    /**
     * Sends the abandon command for this order. On success it closes the hosting screen, then
     * broadcasts EVT_DOORDER so other registered screens can react.
     */
    private void advancedsorderfq() {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "advancedsorderfq");
        map.put("uid", userId);
        map.put("orderid", orderId);
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                act.finishSelf();
                eventCenter.sendType(EventCenter.EventType.EVT_DOORDER);
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        // The views are unbound and the event is unregistered, so later events or callbacks do not
        // reach a destroyed view.
        super.onDestroyView();
        unbinder.unbind();
        eventCenter.unregistEvent(this, EventCenter.EventType.EVT_DOORDER);
    }

    @Override
    public void onEvent(EventCenter.HcbEvent hcbEvent) {
        super.onEvent(hcbEvent);
        // Only EVT_DOORDER is handled here. Any other type goes only to the superclass handler.
        switch (hcbEvent.type) {

            case EVT_DOORDER:
                act.finishSelf();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // A single Bundle is shared by all branches; only the clicked branch fills it.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.tvFangQi:
                // advancedsorderfq runs only when the dialog's right button is pressed.
                new CustomDialog(getContext(), "温馨提示", "您确定放弃该交易吗？", new CustomDialog.onRightClickListener() {
                    @Override
                    public void onRightClickListener() {
                        advancedsorderfq();
                    }
                }).show();
                break;
            case R.id.tvReport:
                // OrderReportFra receives the order id and orderType 1.
                bundle.putString("orderid", orderId);
                bundle.putInt("orderType", 1);
                ActivitySwitcher.startFragment(act, OrderReportFra.class, bundle);
                break;
            case R.id.tvSeeInfoType:
                // Picks the other party's id based on the role from the response. If that id is
                // null, UserHomeFra opens with no "auid" key.
                switch (type) {
                    case "0":
                        if(fuwuid != null){
                            bundle.putString("auid", fuwuid);
                        }
                        break;
                    case "1":
                        if(guzhuid != null){
                            bundle.putString("auid", guzhuid);
                        }
                        break;
                }

                ActivitySwitcher.startFragment(act, UserHomeFra.class, bundle);
                break;
            case R.id.tvSeeHt:
                // The contract URL serves as both thumbnail and full image. It is passed to
                // ImagePreviewActivity as a one-item list starting at index 0.
                // overridePendingTransition(0, 0) removes the transition animation and requires
                // mContext to be an Activity.
                if (!StringUtil.isEmpty(hetong)) {
                    describeImages.clear();
                    ImageInfo info = new ImageInfo();
                    info.thumbnailUrl = hetong;
                    info.bigImageUrl = hetong;
                    describeImages.add(info);
                    Intent intent = new Intent(mContext, ImagePreviewActivity.class);
                    bundle.putSerializable("IMAGE_INFO", describeImages);
                    bundle.putInt("CURRENT_ITEM", 0);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                    ((Activity) mContext).overridePendingTransition(0, 0);
                } else {
                    // With no contract URL, no preview opens and a toast explains why.
                    ToastUtil.show("没有上传合同，无法查看");
                }
                break;
        }

    }


}
