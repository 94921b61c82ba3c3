/*
 * Shows the wallet balance and a paged list of income or expense entries, switched by two tab
 * buttons, plus a withdraw button. Creating the view binds the widgets, sets up the list and
 * selects the income tab. Selecting a tab or pulling to refresh clears the list, resets the page
 * to 1 and calls getContentData, and loading more requests the next page. A successful response
 * updates the balance and the total page count and appends the entries. The tab and paging state
 * are kept in currentType, currentIndex, maxIndex and walletDataList, and the request callbacks,
 * the refresh listener and the tab buttons all read and write these fields.
 */
package lxkj.com.yugong.ui.fragment._wallet;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.gyf.barlibrary.ImmersionBar;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lxkj.com.yugong.R;
import lxkj.com.yugong.adapter.MyWalletItemAdapter;
import lxkj.com.yugong.bean.DataListBean;
import lxkj.com.yugong.bean.DataObjectBean;
import lxkj.com.yugong.bean.ResultBean;
import lxkj.com.yugong.biz.ActivitySwitcher;
import lxkj.com.yugong.http.SpotsCallBack;
import lxkj.com.yugong.http.Url;
import lxkj.com.yugong.ui.fragment.TitleFragment;
import lxkj.com.yugong.view.ConfirmTextView;

import okhttp3.Request;
import okhttp3.Response;

public class MyWalletFra extends TitleFragment {

	@BindView(R.id.tv_balance)
	TextView tvBalance;
	@BindView(R.id.bt_withDrawal)
	Button btWithDrawal;
	@BindView(R.id.bt_income)
	Button btIncome;
	@BindView(R.id.bt_expend)
	Button btExpend;
	@BindView(R.id.xRV_content)
	XRecyclerView xRVContent;
	Unbinder unbinder;
	/**
	 * Page size sent as pageCount with every list request.
	 */
	private final int LIST_PAGE_COUNT = 10;
	// 收入 或 支出
	private int currentType;
	/**
	 * Created on the first non-empty page and handed to the adapter, so it is cleared in place,
	 * never replaced, to keep the adapter reading the same list.
	 */
	private List<DataListBean> walletDataList;
	private MyWalletItemAdapter walletItemAdapter;
	/**
	 * Total page count from the latest successful response; it stays 0 until a response arrives.
	 */
	private int maxIndex;
	/**
	 * 1-based page requested next; with maxIndex 3 after page 3, load more makes it 4, which is
	 * past 3, so no request is sent.
	 */
	private int currentIndex;
	/**
	 * Taken from the host activity's intent extras, null when absent.
	 */
	private String isstaff;

	@Override
	public void onResume() {
		super.onResume();
		mImmersionBar = ImmersionBar.with(getActivity());
		mImmersionBar.statusBarColor(R.color.appBlue);
		mImmersionBar.statusBarDarkFont(false);
		mImmersionBar.init();
		act.arrowLeft.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.ic_back_white), null, null, null);
		act.titleTv.setTextColor(Color.WHITE);
		act.titleTv.setBackgroundColor(getResources().getColor(R.color.appBlue));
		act.bottomLine.setBackgroundColor(getResources().getColor(R.color.appBlue));
		btWithDrawal.setEnabled(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fra_my_wallet, container, false);
		// Binding must come first because initView touches the bound views.
		unbinder = ButterKnife.bind(this, rootView);
		initView();
		return rootView;
	}

	private void initView() {
		setListener();
		getMyWalletData();
	}

	private void setListener() {
		xRVContent.setLoadingListener(new XRecyclerView.LoadingListener() {
			@Override
			public void onRefresh() {
				if (walletDataList != null) {
					walletDataList.clear();
				}
				if (walletItemAdapter != null) {
					walletItemAdapter.notifyDataSetChanged();
				}
				currentIndex = 1;
				getContentData();
				// Clears an earlier end-of-list flag so load more works again after a refresh.
				xRVContent.setNoMore(false);
			}

			@Override
			public void onLoadMore() {
				// The page is advanced before the check; if the request then fails, the callbacks
				// step it back.
				currentIndex++;
				if (currentIndex > maxIndex) {
					xRVContent.setNoMore(true);
				} else {
					getContentData();
				}
			}
		});
	}

	// 1.默认展示收入
	private void getMyWalletData() {
		// 首先从本地获取 数据  然后再从服务器获取最新数据
		getMyWalletFormLocal();
		getMyWalletFormServer();
	}


	private void getMyWalletFormServer() {
		reSetIncomeData();
	}

	private void getMyWalletFormLocal() {
		Bundle extras = getActivity().getIntent().getExtras();
		if (extras != null) {
			isstaff = extras.getString("isstaff", null);
		}

		xRVContent.setRefreshProgressStyle(22);
		xRVContent.setLoadingMoreProgressStyle(4);
		xRVContent.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
		// A span count of 1 lays entries out in a single column.
		xRVContent.setLayoutManager(new GridLayoutManager(getContext(), 1));
	}

	@Override
	public String getTitleName() {
		return "我的钱包";
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Sets the bound view fields to null, which is why the request callbacks check xRVContent
		// before using it.
		unbinder.unbind();
	}

	@OnClick({R.id.bt_withDrawal, R.id.bt_income, R.id.bt_expend})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.bt_withDrawal:
				withDrawal();
				break;
			case R.id.bt_income:
				income();
				break;
			case R.id.bt_expend:
				expend();
				break;
		}
	}


	/**
	 * 提现
	 */
	private void withDrawal() {
		String balance = tvBalance.getText().toString();
		// Uses the balance text last set from the server; for example "0.00" parses to 0.0 and
		// shows the no-balance popup instead.
		if (!TextUtils.isEmpty(balance) && Double.parseDouble(balance) > 0) {
			withDrawalMoney();
		} else {
			showText("温馨提示", "暂无余额，无法提现");
		}
	}

	/*提现*/
	private void withDrawalMoney() {
		// Stays disabled until onResume, so a second tap cannot open the withdrawal screen twice.
		btWithDrawal.setEnabled(false);
		ActivitySwitcher.startFragment(getActivity(), WithdrawMoneyFra.class);
	}

	// XPopup 进行提示
	private void showText(String title, String text) {
		// Both callbacks do nothing, so the popup only informs.
		ConfirmTextView textView = new ConfirmTextView(getContext(), title, text, R.layout.confirm_text, new ConfirmTextView.Callback() {
			@Override
			public void onConfirm() {
			}

			@Override
			public void onCancel() {
			}
		});
		new XPopup.Builder(getContext()).asCustom(textView).show();
	}


	/*收入*/
	private void income() {
		// Tapping the tab that is already selected neither resets nor refetches.
		if (currentType != 0) {
			reSetIncomeData();
		}
	}

	/*重置收入*/
	private void reSetIncomeData() {
		// Selected state and bold text mark the active tab; the list is emptied and the adapter
		// notified before fetching, so rows of the other type disappear at once.
		currentType = 0;
		btIncome.setSelected(true);
		btIncome.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		btExpend.setSelected(false);
		btExpend.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
		if (walletDataList != null) {
			walletDataList.clear();
		}
		if (walletItemAdapter != null) {
			walletItemAdapter.notifyDataSetChanged();
		}
		currentIndex = 1;
		getContentData();
	}

	/*我的支出*/
	private void expend() {
		if (currentType != 1) {
			reSetExpendData();
		}
	}

	/*重置支出*/
	private void reSetExpendData() {
		currentType = 1;
		btIncome.setSelected(false);
		btIncome.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
		btExpend.setSelected(true);
		btExpend.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		if (walletDataList != null) {
			walletDataList.clear();
		}
		if (walletItemAdapter != null) {
			walletItemAdapter.notifyDataSetChanged();
		}
		currentIndex = 1;
		getContentData();
	}

	// 2.获取内容数据
	private void getContentData() {
		// Every value except uid is sent as a string.
		Map<String, Object> params = new HashMap<>();
		params.put("cmd", "mywalletlist");
		params.put("uid", userId);
		params.put("type", String.valueOf(currentType));
		params.put("nowPage", String.valueOf(currentIndex));
		params.put("pageCount", String.valueOf(LIST_PAGE_COUNT));
		mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(getContext()) {
			@Override
			public void onFailure(Request request, Exception e) {
				super.onFailure(request, e);
				// Undoes the increment from onLoadMore, so the next load more retries the same
				// page; page 1 is never lowered.
				if (currentIndex > 1) {
					currentIndex--;
				}
				// The view may already be unbound if the response arrives after onDestroyView.
				if (xRVContent == null) {
					return;
				}
				xRVContent.refreshComplete();
				xRVContent.loadMoreComplete();
			}

			@Override
			public void onSuccess(Response response, ResultBean resultBean) {
				if (xRVContent == null) {
					return;
				}
				xRVContent.refreshComplete();
				xRVContent.loadMoreComplete();

				if (resultBean != null) {
					setContentData(resultBean);
				}
			}

			@Override
			public void onError(Response response, int code, Exception e) {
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
		DataObjectBean dataObject = resultBean.getDataobject();
		if (dataObject != null) {
			String balance = dataObject.getBalance();
			if (!TextUtils.isEmpty(balance)) {
				tvBalance.setText(balance);
			}

			String fenlv = dataObject.getFenlv();
			if (!TextUtils.isEmpty(fenlv)) {

			}
		}
		// maxIndex is refreshed on every successful response, so onLoadMore uses the latest total.
		String totalPage = resultBean.getTotalPage();
		maxIndex = Integer.parseInt(totalPage);
		List<DataListBean> dataList = resultBean.getDataList();
		if (dataList != null) {
			// An empty page marks the end of the list.
			if (dataList.isEmpty()) {
				xRVContent.setNoMore(true);
			} else {
				if (walletDataList == null) {
					walletDataList = new ArrayList<>();
				}
				walletDataList.addAll(dataList);
				// The adapter is created once, on the first non-empty page; later pages only
				// notify it.
				if (walletItemAdapter == null) {
					walletItemAdapter = new MyWalletItemAdapter(getContext(), R.layout.item_my_wallet, walletDataList, new MyWalletItemAdapter.Callback() {
						@Override
						public void onMore(int position) {

						}
					});
					xRVContent.setAdapter(walletItemAdapter);
				} else {
					walletItemAdapter.notifyDataSetChanged();
				}
			}
		}
	}
}
