/*
 * Shows the payment-success screen titled "付款成功"; its one button only sends EVT_TOHOME through the
 * shared eventCenter and does no navigation here. Views are bound in onCreateView before initView
 * adds the click listener, and unbound in onDestroyView.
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
import lxkj.com.yugong.biz.EventCenter;
import lxkj.com.yugong.ui.fragment.TitleFragment;

public class PaySuccessFra extends TitleFragment{

    @BindView(R.id.tvToHome)
    TextView tvToHome;

    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fra_paysuccess, container, false);

        unbinder = ButterKnife.bind(this, rootView);

        initView();

        return rootView;
    }

    private void initView() {

        tvToHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Whoever listens for this event decides where to go.
                eventCenter.sendType(EventCenter.EventType.EVT_TOHOME);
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
        return "付款成功";
    }
}
