/*
 * Inflates the membership success layout, binds its one link and releases the binding when the
 * view is destroyed. A tap on the link starts UserLevelFra through the host activity and then
 * finishes that activity, in this order, so the new screen is launched while act is still running.
 */
package lxkj.com.yugong.ui.fragment.user;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import lxkj.com.yugong.R;
import lxkj.com.yugong.biz.ActivitySwitcher;
import lxkj.com.yugong.ui.fragment.TitleFragment;

/**
 * 开通会员成功
 * <p>
 * Tells the user the membership is open; "查看详情" replaces this screen with the user's level.
 */
public class OpenVipSuccessFra extends TitleFragment {

    @BindView(R.id.tvSeeDetail)
    TextView tvSeeDetail;
    /**
     * Kept from onCreateView so that onDestroyView can release the bound link.
     */
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_open_vip_success, container, false);
        // Binding has to follow inflation, because the link is looked up inside rootView.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        tvSeeDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Started before finishSelf, so the launch uses an activity that has not yet been
                // finished.
                ActivitySwitcher.startFragment(act, UserLevelFra.class);
                act.finishSelf();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound view once the fragment's view is gone.
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        // The text the base fragment shows as the title.
        return "开通成功";
    }
}
