/*
 * Sets up a two-column staggered list whose pull-to-refresh and load-more listeners both go
 * through getGoodsList. The page and totalPage fields follow the same rules as in
 * MaterialLibraryFra. rootLayout supplies the layout that holds the bound XRecyclerView. initView
 * uses that view, so it depends on the view being bound first.
 */
package lxkj.com.yugong.ui.fragment.material;

import android.support.v7.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.Unbinder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;

import lxkj.com.yugong.R;
import lxkj.com.yugong.adapter.MeterialListAdapter;
import lxkj.com.yugong.ui.fragment.CachableFrg;

/**
 * 材料单列表
 */
public class MeterialListFra extends CachableFrg {

    Unbinder unbinder;
    MeterialListAdapter adapter;
    List listBeans;
    private int page = 1;
    private int totalPage = 1;
    @BindView(R.id.xRecyclerView)
    XRecyclerView xRecyclerView;

    @Override
    protected int rootLayout() {
        // This layout must contain a view with id xRecyclerView for the binding to succeed.
        return R.layout.layout_xrecyclerview_margin;
    }

    @Override
    protected void initView() {
        adapter = new MeterialListAdapter(getContext(), listBeans);
        StaggeredGridLayoutManager linearlayout = new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL);
        linearlayout.setAutoMeasureEnabled(true);
        xRecyclerView.setLayoutManager(linearlayout);
        xRecyclerView.setHasFixedSize(true);
        xRecyclerView.setLayoutManager(linearlayout);
        // Load-more is switched off on the view, so only pull-to-refresh is offered even though an
        // onLoadMore handler is set.
        xRecyclerView.setLoadingMoreEnabled(false);
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts from page 1 and re-enables the load-more footer.
                page = 1;
                getGoodsList();
                xRecyclerView.setNoMore(false);
            }

            @Override
            public void onLoadMore() {
                // Same stop rule as the material library: page at or past totalPage only shows the
                // no-more footer.
                if (page >= totalPage) {
                    xRecyclerView.setNoMore(true);
                } else {
                    page++;
                    getGoodsList();
                }
            }
        });
        xRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MeterialListAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {

            }
        });
    }

    private void getGoodsList() {
    }


}
