/*
 * Shows an order confirmation screen. onCreateView inflates fra_confirm_order, binds the annotated
 * views with ButterKnife and then runs initView, which gives the list an adapter and makes the
 * add-service text clickable. A tap on that text passes ChooseServiceFra to
 * ActivitySwitcher.startFragment. onDestroyView releases the bindings through the Unbinder kept
 * from onCreateView.
 */
package lxkj.com.yugong.ui.fragment.order;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.ArrayList;

import lxkj.com.yugong.R;
import lxkj.com.yugong.adapter.ConfirmOrderItemAdapter;
import lxkj.com.yugong.biz.ActivitySwitcher;
import lxkj.com.yugong.ui.fragment.TitleFragment;
import lxkj.com.yugong.view.MyListView;

public class ConfirmOrderFra extends TitleFragment implements View.OnClickListener {
    /**
     * Set in onCreateView and used by onDestroyView to null the view fields, so a view must have
     * been created before it is destroyed.
     */
    Unbinder unbinder;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvPhoneNum)
    TextView tvPhoneNum;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.llAddress)
    LinearLayout llAddress;
    @BindView(R.id.tvAddService)
    TextView tvAddService;
    @BindView(R.id.lv)
    MyListView lv;
    @BindView(R.id.tvMoney)
    TextView tvMoney;
    @BindView(R.id.tvPay)
    TextView tvPay;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_confirm_order, container, false);
        // Binding has to come before initView, which uses lv and tvAddService; without it those
        // fields would still be null.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        // The adapter is given a new empty list, so the list starts with no rows.
        lv.setAdapter(new ConfirmOrderItemAdapter(mContext, new ArrayList<>()));
        tvAddService.setOnClickListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super, once per created view; calling it a second time without a new bind
        // makes the binding object throw.
        unbinder.unbind();
    }

    @Override
    public void onClick(View view) {
        // Only tvAddService is registered with this listener, so any other id matches no case and
        // does nothing.
        switch (view.getId()) {
            case R.id.tvAddService:
                ActivitySwitcher.startFragment(act, ChooseServiceFra.class);
                break;
        }
    }

    @Override
    public String getTitleName() {
        return "提交订单";
    }
}
