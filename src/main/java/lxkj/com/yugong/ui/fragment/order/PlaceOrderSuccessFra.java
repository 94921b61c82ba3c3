/*
 * Shows a confirmation screen after an order is placed. The detail link opens the order list with
 * a status argument, and this screen then closes itself. ButterKnife binds the views in
 * onCreateView and releases them in onDestroyView.
 */
package lxkj.com.yugong.ui.fragment.order;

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
 * 下单成功
 * <p>
 * Tells the user the order was placed; "查看详情" replaces this screen with the order list (status
 * "1", the list's own default).
 */
public class PlaceOrderSuccessFra extends TitleFragment {

    @BindView(R.id.tvSeeDetail)
    TextView tvSeeDetail;
    /**
     * Created in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_place_order_success, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        // Set up in code rather than through a ButterKnife click binding. Only the text view is
        // bound through the unbinder.
        tvSeeDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The status goes into the bundle as the string "1", not as an int, so the
                // receiving fragment must read it with getString.
                bundle.putString("status", "1");
                ActivitySwitcher.startFragment(act, OrderListFra.class, bundle);
                // This screen is closed right after the list is started, so the user goes on to
                // the list without this screen staying open.
                act.finishSelf();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings after the superclass has handled view destruction.
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "下单成功";
    }
}
