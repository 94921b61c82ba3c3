/*
 * Shows a grid of membership options and a pay button that opens OpenVipSuccessFra. onCreateView
 * inflates the layout, binds the view fields through ButterKnife, then wires the views in
 * initView. onDestroyView releases that binding, so gvVip and tvPay can only be used between those
 * two calls.
 */
package lxkj.com.yugong.ui.fragment.user;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.ArrayList;

import lxkj.com.yugong.R;
import lxkj.com.yugong.adapter.VipAdapter;
import lxkj.com.yugong.biz.ActivitySwitcher;
import lxkj.com.yugong.ui.fragment.TitleFragment;

///////////// 开通会员 /////////////
public class OpenVipFra extends TitleFragment {

    /**
     * Handle returned by ButterKnife.bind; calling unbind on it sets gvVip and tvPay back to null.
     */
    Unbinder unbinder;

    @BindView(R.id.gvVip)
    GridView gvVip;
    @BindView(R.id.tvPay)
    TextView tvPay;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_open_vip, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        // The adapter is handed a new, empty list here, and nothing else in this class adds to it.
        gvVip.setAdapter(new VipAdapter(mContext, new ArrayList<>()));
        tvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivitySwitcher.startFragment(act,OpenVipSuccessFra.class);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "开通会员";
    }
}
