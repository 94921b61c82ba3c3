/*
 * Shows a voucher list in an XRecyclerView, with a tvNoUse label above it and the title supplied
 * by getTitleName. onCreateView inflates the layout and binds views before initView runs, since
 * initView configures xRecyclerView. page and totalPage drive the refresh and load-more callbacks,
 * and load-more is switched off. Tapping a row opens OrderDetailFra. onDestroyView releases the
 * bindings.
 */
package lxkj.com.yugong.ui.fragment.ticket;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;

import lxkj.com.yugong.R;
import lxkj.com.yugong.adapter.TicketAdapter;
import lxkj.com.yugong.biz.ActivitySwitcher;
import lxkj.com.yugong.ui.fragment.TitleFragment;
import lxkj.com.yugong.ui.fragment.order.OrderDetailFra;

public class SelectTicketFra extends TitleFragment {


    Unbinder unbinder;

    @BindView(R.id.tvNoUse)
    TextView tvNoUse;
    @BindView(R.id.xRecyclerView)
    XRecyclerView xRecyclerView;

    TicketAdapter adapter;
    List listBeans;

    /**
     * Current page and page count; both start at 1, so a load-more request stops at once until
     * totalPage grows.
     */
    private int page = 1;
    private int totalPage = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fra_selectticket, container,false);
        // Binding must come before initView, which dereferences xRecyclerView.
        unbinder = ButterKnife.bind(this,rootView);

        initView();

        return rootView;
    }

    private void initView() {

        adapter = new TicketAdapter(getContext(),listBeans);
        // One column in vertical orientation makes the staggered grid a plain single-column list.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);

        manager.setAutoMeasureEnabled(true);
        xRecyclerView.setLayoutManager(manager);
        xRecyclerView.setHasFixedSize(true);
        xRecyclerView.setLayoutManager(manager);
        xRecyclerView.setLoadingMoreEnabled(false);
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts from page 1, and setNoMore(false) clears any no-more state left
                // by an earlier load-more.
                page = 1;
                getGoodsList();
                xRecyclerView.setNoMore(false);
            }

            @Override
            public void onLoadMore() {
                // With page 1 and totalPage 1 this marks no more data and returns without
                // incrementing page.
                if (page >= totalPage) {
                    xRecyclerView.setNoMore(true);
                    return;
                }
                page++;
                getGoodsList();
            }
        });
        xRecyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener((int position)->{
            // The position is not used; every row opens the same detail fragment.
            ActivitySwitcher.startFragment(getActivity(), OrderDetailFra.class);
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields once the view is destroyed; a second call would throw from the
        // binding.
        unbinder.unbind();
    }

    private void getGoodsList()
    {
    }

    @Override
    public String getTitleName() {
        return "代金券";
    }
}
