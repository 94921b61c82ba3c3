/*
 * Shows the cancel-order request screen, with a reason list and a confirm button. initView creates
 * an empty raw list, hands it to ReasonAdapter, attaches the adapter to lvReason, and then calls
 * getReasonList. Views are bound on create and released in onDestroyView.
 */
package lxkj.com.yugong.ui.fragment.order;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.List;

import lxkj.com.yugong.R;
import lxkj.com.yugong.adapter.ReasonAdapter;
import lxkj.com.yugong.ui.fragment.TitleFragment;

/**
 * 取消订单申请
 */

public class CancelOrderFra extends TitleFragment {

    @BindView(R.id.lvReason)
    ListView lvReason;
    @BindView(R.id.btnConfirm)
    TextView btnConfirm;

    Unbinder unbinder;

    private ReasonAdapter adapter;
    /**
     * Raw List shared by reference with the adapter; entries added here appear once the adapter is
     * notified.
     */
    private List listBeans;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_cancle_order, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();

        return rootView;
    }

    private void initView() {
        // Must exist before the adapter is built, because the adapter keeps this same list
        // instance.
        listBeans = new ArrayList();
        adapter = new ReasonAdapter(mContext, listBeans);
        lvReason.setAdapter(adapter);

        getReasonList();
    }

    private void cancelOrder() {
    }

    private void getReasonList() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onCreateView; lvReason and btnConfirm are null afterwards.
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "取消订单申请";
    }
}
