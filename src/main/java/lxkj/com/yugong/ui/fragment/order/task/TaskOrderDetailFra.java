/*
 * Shows one task order loaded from the server by order id, and lets the user abandon it, report
 * it, open the other party's profile or preview the contract image. onCreateView binds the views
 * and calls initView, which reads the arguments and starts getOrderById. That request's success
 * callback fills the fields guzhuid, fuwuid, type and hetong, which onClick reads later, so a
 * click made before the response arrives sees the values from the arguments or null. The page
 * listens for EVT_DOORDER and closes itself when it arrives; abandoning the order finishes the
 * page and then sends that same event.
 */
package lxkj.com.yugong.ui.fragment.order.task;

import android.Manifest;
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
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionGrant;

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
import lxkj.com.yugong.utils.TellUtil;
import lxkj.com.yugong.utils.ToastUtil;
import lxkj.com.yugong.view.CustomDialog;

import okhttp3.Response;

/*
 *任务详情
 */
public class TaskOrderDetailFra extends TitleFragment implements View.OnClickListener {

	@BindView(R.id.tvName)
	TextView             tvName;
	@BindView(R.id.tvFangQi)
	TextView             tvFangQi;
	@BindView(R.id.tvReport)
	TextView             tvReport;
	@BindView(R.id.tvClassifyName)
	TextView             tvClassifyName;
	@BindView(R.id.tvTitle)
	TextView             tvTitle;
	@BindView(R.id.tvSkills)
	TextView             tvSkills;
	@BindView(R.id.tvInfo1)
	TextView             tvInfo1;
	@BindView(R.id.tvInfo2)
	TextView             tvInfo2;
	@BindView(R.id.tvTasksContent1)
	TextView             tvTasksContent1;
	@BindView(R.id.tvTasksContent2)
	TextView             tvTasksContent2;
	@BindView(R.id.gvDetail)
	NineGridView         gvDetail;
	@BindView(R.id.gvYaoQiu)
	NineGridView         gvYaoQiu;
	@BindView(R.id.tvTasksBudgets)
	TextView             tvTasksBudgets;
	@BindView(R.id.tvMoney)
	TextView             tvMoney;
	@BindView(R.id.tvTjTime)
	TextView             tvTjTime;
	@BindView(R.id.llItem)
	LinearLayout         llItem;
	@BindView(R.id.tvEndTime)
	TextView             tvEndTime;
	@BindView(R.id.tvInfoType)
	TextView             tvInfoType;
	@BindView(R.id.tvSeeInfoType)
	TextView             tvSeeInfoType;
	@BindView(R.id.tvSeeHt)
	TextView             tvSeeHt;
	@BindView(R.id.tvState)
	TextView             tvState;
	@BindView(R.id.ivZbState)
	ImageView            ivZbState;
	@BindView(R.id.llRwbj)
	LinearLayout         llRwbj;
	@BindView(R.id.tvZbTime)
	TextView             tvZbTime;
	@BindView(R.id.tvGuzhuname)
	TextView             tvGuzhuname;
	@BindView(R.id.tvJbBjstime)
	TextView             tvJbBjstime;
	@BindView(R.id.tvJbAppremarke)
	TextView             tvJbAppremarke;
	@BindView(R.id.tvJbShenstate)
	TextView             tvJbShenstate;
	@BindView(R.id.tvShenremarke)
	TextView             tvShenremarke;
	@BindView(R.id.tvJbShtime)
	TextView             tvJbShtime;
	@BindView(R.id.llJb)
	LinearLayout         llJb;
	@BindView(R.id.tvOfferMoney)
	TextView             tvOfferMoney;
	@BindView(R.id.tvBjstime)
	TextView             tvBjstime;
	@BindView(R.id.tvAppremarke)
	TextView             tvAppremarke;
	@BindView(R.id.tvShenstate)
	TextView             tvShenstate;
	@BindView(R.id.tvShtime)
	TextView             tvShtime;
	@BindView(R.id.llBjs)
	LinearLayout         llBjs;
	Unbinder unbinder;

	/**
	 * Read from the "orderId" argument; when it is null, no detail request is made.
	 */
	private String orderId;
	/**
	 * Starts from the "type" argument but is overwritten on load by comparing userId with guzhuid;
	 * it picks the labels and which id onClick sends to the profile page.
	 */
	private String type;//  0 当前用户为雇主， 1 当前用户为服务商
	private String status;
	/**
	 * Reused for every contract preview and cleared first, so it holds only the current contract
	 * image.
	 */
	ArrayList<ImageInfo>describeImages            = new ArrayList<>();//合同预览图片
	private String phone;

	/**
	 * Comes only from the arguments, not from the response; it is shown only when non-empty.
	 */
	private String leijimoney;//累计提交酬劳
	/**
	 * Contract image URL, kept from the response only when non-null; the contract button checks it
	 * for emptiness.
	 */
	private String hetong;
	/**
	 * Both ids are taken from each response as-is and may be null, in which case onClick opens the
	 * profile page without an "auid".
	 */
	private String fuwuid;//服务商id
	private String guzhuid;//雇主id

	public TaskOrderDetailFra() {
		// Required empty public constructor
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// Assigns the inherited rootView so the base fragment can reach the inflated layout.
		rootView = inflater.inflate(R.layout.fra_order_detail_task, container, false);
		unbinder = ButterKnife.bind(this, rootView);
		initView();
		return rootView;
	}

	private void initView() {
		// Registered before loading so any order change closes the page; onDestroyView removes
		// this registration.
		eventCenter.registEvent(this, EventCenter.EventType.EVT_DOORDER);
		// getArguments() must not be null here, otherwise this line throws a NullPointerException.
		orderId = getArguments().getString("orderId");
		type = getArguments().getString("type");
		leijimoney = getArguments().getString("leijimoney");
		// Without an order id the layout keeps its default text, but the click listeners are still
		// attached.
		if (orderId != null) {
			getOrderById();
		}
		tvFangQi.setOnClickListener(this);
		tvReport.setOnClickListener(this);
		tvSeeInfoType.setOnClickListener(this);
		tvSeeHt.setOnClickListener(this);
	}

	//获取订单详情
	private void getOrderById() {
		// cmd selects the server action, uid is the current user and orderid is the order to load.
		Map<String, Object> map = new HashMap<>();
		map.put("cmd", "getmytasksorderdetail");
		map.put("uid", userId);
		map.put("orderid", orderId);

		// onError is empty, so a failed request leaves the page unfilled with no message.
		mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {
			@Override
			public void onSuccess(Response response, ResultBean bean) {
				DataObjectBean dataobject = bean.dataobject;
				if (dataobject != null) {
					guzhuid=dataobject.guzhuid;
					fuwuid=dataobject.fuwuid;

					//角色转换
					if (userId.equals(dataobject.guzhuid)) {
						type = "0";
					} else {
						type = "1";
					}
					if (dataobject.hetong!=null){
						hetong=dataobject.hetong;
					}

					//状态     0 待沟通， 1 待付款， 2 进行中， 3 等待雇主验收， 4 等待雇主付款， 5 交易完成 , 6/8 审核中, 7/9 已审核, 10 未中标，11 已放弃
					switch (dataobject.state) {
						case "0":
							tvState.setText("待沟通");
							tvFangQi.setVisibility(View.VISIBLE);
							ivZbState.setVisibility(View.INVISIBLE);
							llRwbj.setVisibility(View.GONE);
							break;
						case "1":
							tvState.setText("待付款");
							tvFangQi.setVisibility(View.VISIBLE);
							break;
						case "2":
							tvState.setText("进行中");
							tvReport.setVisibility(View.VISIBLE);
							// In states 2 and 3 the report button is shown to the service provider
							// only; a null guzhuid leaves it visible.
							if (guzhuid!=null){
								if (guzhuid.equals(userId)){
									tvReport.setVisibility(View.GONE);
								}
							}
							break;
						case "3":
							tvState.setText("等待雇主验收");
							tvReport.setVisibility(View.VISIBLE);
							if (guzhuid!=null){
								if (guzhuid.equals(userId)){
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
							setBjsData(dataobject);
							break;
						case "8":
							tvState.setText("审核中");
							break;
						case "9":
							tvState.setText("已审核");
							setJbData(dataobject);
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
				// The switch above already needed a non-null object; this return stops the rest of
				// the filling.
				if (dataobject == null) {
					return;
				}
				// type is always "0" or "1" at this point; only the employer view shows the
				// provider's skills.
				switch (type) {
					case "0":
						tvInfoType.setText("服务商信息");
						tvSeeInfoType.setText("查看服务商信息");

						tvName.setText("联系人："+dataobject.fuwuname);
						tvSkills.setVisibility(View.VISIBLE);
						tvSkills.setText("技能："+dataobject.applyskills);

						break;
					case "1":
						tvInfoType.setText("雇主信息");
						tvSeeInfoType.setText("查看雇主信息");

						tvName.setText("联系人："+dataobject.guzhuname);

						break;
				}

				tvClassifyName.setText(dataobject.tasksname);
				tvTitle.setText(dataobject.taskstitle);
				// The default text covers any tasksconditions value outside 0 to 2.
				String tasksconditions = "男女不限";
				switch (dataobject.tasksconditions) {
					case "0":
						tasksconditions = "只限男";
						break;
					case "1":
						tasksconditions = "只限女";
						break;
					case "2":
						tasksconditions = "男女不限";
						break;
				}
				// getEndtime() is also used below as the closing time, so both lines show the same
				// value.
				tvInfo1.setText("任务周期：" + dataobject.tasksbegintime + " 至 " + dataobject.getEndtime() + "  |  " + tasksconditions);
				// Example: begin 2020-01-01 and tasksendtime 2020-01-05 shows the actual period
				// line; an empty tasksendtime hides it.
				if (!StringUtil.isEmpty(dataobject.tasksendtime)) {
					tvInfo2.setVisibility(View.VISIBLE);
					tvInfo2.setText("实际任务周期：" + dataobject.tasksbegintime + " 至 " + dataobject.tasksendtime);
				} else {
					tvInfo2.setVisibility(View.GONE);
				}
				tvOfferMoney.setText(dataobject.offermoney+"元/单");
				tvTasksContent1.setText(dataobject.taskscontent1);
				tvTasksContent2.setText(dataobject.taskscontent2);

				// Each URL serves as both the thumbnail and the full image; a null list leaves the
				// grid without an adapter.
				ArrayList<ImageInfo> imageInfos = new ArrayList<>();
				if (dataobject.tasksimages1 != null) {
					for (int i = 0; i < dataobject.tasksimages1.size(); i++) {
						ImageInfo imageInfo = new ImageInfo();
						imageInfo.setThumbnailUrl(dataobject.tasksimages1.get(i));
						imageInfo.setBigImageUrl(dataobject.tasksimages1.get(i));
						imageInfos.add(imageInfo);
					}
					gvDetail.setAdapter(new NineGridViewClickAdapter(mContext, imageInfos));
				}
				ArrayList<ImageInfo> imageInfos1 = new ArrayList<>();
				if (dataobject.tasksimages2 != null) {
					for (int i = 0; i < dataobject.tasksimages2.size(); i++) {
						ImageInfo imageInfo = new ImageInfo();
						imageInfo.setThumbnailUrl(dataobject.tasksimages2.get(i));
						imageInfo.setBigImageUrl(dataobject.tasksimages2.get(i));
						imageInfos1.add(imageInfo);
					}
					gvYaoQiu.setAdapter(new NineGridViewClickAdapter(mContext, imageInfos1));
				}

				tvTasksBudgets.setText("¥" + dataobject.tasksbudgets);

				/**累计支付报酬*/
				if (!StringUtil.isEmpty(leijimoney)) {
					tvMoney.setText("¥" + leijimoney);

				}

				/**提交时间*/
				if(!StringUtil.isEmpty(dataobject.getAdtime())){
					tvTjTime.setVisibility(View.VISIBLE);
					tvTjTime.setText("提交时间："+dataobject.getAdtime());

				}else{
					tvTjTime.setVisibility(View.GONE);
				}
				// The award time row is shown only when zbtime is non-empty.
				if (!StringUtil.isEmpty(dataobject.zbtime)){
					tvZbTime.setVisibility(View.VISIBLE);
					tvZbTime.setText("中标时间："+dataobject.zbtime);
				}else{
					tvZbTime.setVisibility(View.GONE);
				}

				/**订单明细*/
				if (dataobject.detailList != null) {
					for (int i = 0; i < dataobject.detailList.size(); i++) {
						if (!dataobject.detailList.get(i).getState().equals("0")){
							addItemView(dataobject.detailList.get(i));
						}
					}
				}

				// When it is present, only the text is set, so visibility stays as the layout
				// defines it.
				if(!StringUtil.isEmpty(dataobject.getEndtime())){
					tvEndTime.setText("关闭交易时间："+dataobject.getEndtime());
				}else{
					tvEndTime.setVisibility(View.GONE);
				}


			}

			@Override
			public void onError(Response response, int code, Exception e) {

			}
		});
	}

	/**
	 * Fills the bounty-request review panel for state 7; a shenstate of 0 means agreed, 1 means
	 * refused, and any other value leaves that line's text unset.
	 */
	private void setBjsData(DataObjectBean dataobject) {
		llBjs.setVisibility(View.VISIBLE);
		tvBjstime.setText("提交时间："+dataobject.bjstime);
		tvAppremarke.setText("原因："+dataobject.appremarke);
		switch (dataobject.shenstate){//申请赏金  0:同意 1：不同意
			case "0":
				tvShenstate.setText("平台处理结果：同意");
				break;
			case "1":
				tvShenstate.setText("平台处理结果：不同意");
				break;
		}
		tvShtime.setText("平台处理时间："+dataobject.shtime);

	}

	/**
	 * Fills the report review panel for state 9; the reporter is always labelled as the employer,
	 * and shenstate 0 or 1 says whether money goes to the employer or the provider.
	 */
	private void setJbData(DataObjectBean dataobject) {
		llJb.setVisibility(View.VISIBLE);
		tvGuzhuname.setText("举报人：雇主（" + dataobject.guzhuname + "）");
		tvJbBjstime.setText("提交时间：" + dataobject.bjstime);
		tvJbAppremarke.setText("原因：" + dataobject.appremarke);
		switch (dataobject.shenstate){//举报处理  0:结算钱给雇主 1：结算钱给服务商
			case "0":
				tvJbShenstate.setText("平台处理结果：结算钱给雇主");
				break;
			case "1":
				tvJbShenstate.setText("平台处理结果：结算钱给服务商");
				break;
		}
		tvShenremarke.setText("平台留言："+dataobject.shenremarke);
		tvJbShtime.setText("平台处理时间：" + dataobject.shtime);
	}

	/**
	 * Builds one row per detail entry; the local tvMoney refers to the row's view, not to the
	 * field.
	 */
	private void addItemView(DetailListBean listBean) {
		View   itemView = View.inflate(mContext, R.layout.item_view_order_detail, null);
		TextView tvMoney = (TextView) itemView.findViewById(R.id.tvMoney);
		TextView tvPayTime = (TextView) itemView.findViewById(R.id.tvPayTime);
		LinearLayout llPay = (LinearLayout) itemView.findViewById(R.id.llPay);
		TextView tvShenTime = (TextView) itemView.findViewById(R.id.tvShenTime);
		// Without a pay time the whole payment block is hidden; without a review time the
		// acceptance-time line is hidden.
		if (!StringUtil.isEmpty(listBean.getPaytime())) {
			tvMoney.setText("¥" + listBean.getMoney());
			tvPayTime.setText(listBean.getPaytime());
		}else{
			llPay.setVisibility(View.GONE);
		}
		if (!StringUtil.isEmpty(listBean.getShentime())) {
			tvShenTime.setText("服务商申请验收时间："+listBean.getShentime());
		}else{
			tvShenTime.setVisibility(View.GONE);
		}


		llItem.addView(itemView);
	}
	/**
	 * Sends the abandon command for this order. On success it finishes the hosting activity and
	 * then sends EVT_DOORDER so other pages listening for it react; a failure is silent.
	 */
	private void tasksorderfq() {
		Map<String, Object> map = new HashMap<>();
		map.put("cmd", "tasksorderfq");
		map.put("uid", userId);
		map.put("orderid", orderId);

		mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {
			@Override
			public void onSuccess(Response response, ResultBean bean) {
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


	/**
	 * Reached through the permission proxy when code 1004 is granted; it dials only when phone is
	 * non-empty.
	 */
	@PermissionGrant(1004)
	public void pmsLocationSuccess() {
		if (!StringUtil.isEmpty(phone)) {
			TellUtil.tell(getContext(), phone);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Passes the result to MPermissions, which sends it to the proxy's grant or denied for
		// this fragment.
		MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	private void checkPmsLocation() {
		MPermissions.requestPermissions(this, 1004, Manifest.permission.CALL_PHONE);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Unbinds the views and drops the event registration so a destroyed view is not touched
		// again.
		unbinder.unbind();
		eventCenter.unregistEvent(this, EventCenter.EventType.EVT_DOORDER);
	}

	@Override
	public void onEvent(EventCenter.HcbEvent event) {
		super.onEvent(event);
		switch (event.type) {
			// This event also arrives after this page's own abandon request.
			case EVT_DOORDER://订单变动时关闭页面
				act.finishSelf();
				break;
		}
	}

	@Override
	public void onClick(View v) {
		// A fresh Bundle per click is filled only by the case that needs it.
		Bundle bundle = new Bundle();
		switch (v.getId()) {
			case R.id.tvFangQi:
				// The abandon request runs only after the user confirms with the dialog's right
				// button.
				new CustomDialog(getContext(), "温馨提示", "您确定放弃该交易吗？", new CustomDialog.onRightClickListener() {
					@Override
					public void onRightClickListener() {
						tasksorderfq();
					}
				}).show();
				break;
			case R.id.tvReport:
				// The report page receives this order under the key "orderid", with orderType 0.
				bundle.putString("orderid", orderId);
				bundle.putInt("orderType", 0);
				ActivitySwitcher.startFragment(act, OrderReportFra.class, bundle);
				break;
			case R.id.tvSeeInfoType:
				// The employer opens the provider's profile and the provider opens the employer's;
				// with a null id the page still starts, but without "auid".
				switch (type) {
					case "0":
						if (fuwuid!=null){
							bundle.putString("auid", fuwuid);
						}
						break;
					case "1":
						if (guzhuid!=null){
							bundle.putString("auid", guzhuid);
						}
						break;
				}
				ActivitySwitcher.startFragment(act, UserHomeFra.class, bundle);
				break;
			case R.id.tvSeeHt://合同
				// Wraps the single contract URL as a one-item list starting at index 0; the cast
				// below needs mContext to be an Activity, and passing 0, 0 turns off the
				// transition animation.
				if (!StringUtil.isEmpty(hetong)){
					describeImages.clear();
					ImageInfo imageInfop = new ImageInfo();
					imageInfop.setThumbnailUrl(hetong);
					imageInfop.setBigImageUrl(hetong);
					describeImages.add(imageInfop);

					Intent intent1 = new Intent(mContext, ImagePreviewActivity.class);
					bundle.putSerializable("IMAGE_INFO", describeImages);
					bundle.putInt("CURRENT_ITEM", 0);
					intent1.putExtras(bundle);
					mContext.startActivity(intent1);
					((Activity) mContext).overridePendingTransition(0, 0);
				}else{
					ToastUtil.show("没有上传合同，无法查看");
				}

				break;
		}
	}
}
