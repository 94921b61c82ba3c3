/*
 * Shows the user's level screen: a score, a level label, a paged list and a link to the level
 * rules. The list uses pull-to-refresh and load-more, which share the page and totalPage counters
 * and call getGoodsList for each page. Tapping the rules label opens WebFra with a title and
 * Url.PIC.
 */
package lxkj.com.yugong.ui.fragment.user;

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
import lxkj.com.yugong.adapter.LevelListAdapter;
import lxkj.com.yugong.biz.ActivitySwitcher;
import lxkj.com.yugong.http.Url;
import lxkj.com.yugong.ui.fragment.TitleFragment;
import lxkj.com.yugong.ui.fragment.WebFra;

public class UserLevelFra extends TitleFragment {
    @BindView(R.id.tvScore)
    TextView tvScore;
    @BindView(R.id.tvLev)
    TextView tvLev;
    @BindView(R.id.lv)
    XRecyclerView xRecyclerView;
    @BindView(R.id.tvDjgz)
    TextView tvDjgz;

    /**
     * Pages are counted from 1, and totalPage caps load-more. With both at their starting value of
     * 1, the first load-more finds 1 >= 1 and only marks the list as having no more pages.
     */
    private int page = 1;
    private int totalPage = 1;
    List listBeans;
    LevelListAdapter adapter;

    Unbinder unbinder;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_user_level, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        adapter = new LevelListAdapter(getContext(), listBeans);
        // A staggered grid with one vertical column lays the items out as a plain list.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setAutoMeasureEnabled(true);
        xRecyclerView.setLayoutManager(layoutManager);
        xRecyclerView.setHasFixedSize(true);
        xRecyclerView.setLayoutManager(layoutManager);
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh goes back to the first page and clears the no-more flag so load-more can
                // fetch again.
                page = 1;
                getGoodsList();
                xRecyclerView.setNoMore(false);
            }

            @Override
            public void onLoadMore() {
                // Example: with page 2 and totalPage 3, the page moves to 3 and is fetched; the
                // next load-more sees 3 >= 3 and stops.
                if (page >= totalPage) {
                    xRecyclerView.setNoMore(true);
                } else {
                    page++;
                    getGoodsList();
                }
            }
        });
        xRecyclerView.setAdapter(adapter);
        tvDjgz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title and url are passed to WebFra in a Bundle.
                Bundle bundle = new Bundle();
                bundle.putString("title", "等级规则");
                bundle.putString("url", Url.PIC);
                ActivitySwitcher.startFragment(getActivity(), WebFra.class, bundle);

            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The bound views are null after this, including xRecyclerView, which the loading listener
        // uses.
        unbinder.unbind();
    }

    private void getGoodsList() {


    }

    @Override
    public String getTitleName() {
        return "我的等级";
    }
}
