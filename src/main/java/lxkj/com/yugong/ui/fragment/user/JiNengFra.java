/*
 * Shows a paged, pull-to-refresh list of skills that the server returns for the command
 * "getuserinfoskills", for the current userId and the "auid" from the fragment's arguments.
 * initView wires the list listeners to getList and starts the first load. getList's callbacks
 * merge each page into listBeans, the list the adapter also holds, and move page back when a
 * request fails. The add button is made visible only when auid equals userId, and it opens
 * PushSkillFra only for certain AppConsts.isauth values. Tapping a row opens SkillDetailFra; an
 * EVT_XIAJIA event or a tap on the empty image reloads from page 1.
 */
package lxkj.com.yugong.ui.fragment.user;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lxkj.com.yugong.AppConsts;
import lxkj.com.yugong.R;
import lxkj.com.yugong.adapter.JiNengAdapter;
import lxkj.com.yugong.bean.DataListBean;
import lxkj.com.yugong.bean.ResultBean;
import lxkj.com.yugong.biz.ActivitySwitcher;
import lxkj.com.yugong.biz.EventCenter;
import lxkj.com.yugong.http.SpotsCallBack;
import lxkj.com.yugong.http.Url;
import lxkj.com.yugong.ui.fragment.CachableFrg;
import lxkj.com.yugong.ui.fragment.skill.PushSkillFra;
import lxkj.com.yugong.ui.fragment.skill.SkillDetailFra;
import lxkj.com.yugong.utils.ListUtil;
import lxkj.com.yugong.utils.StringUtil;
import lxkj.com.yugong.utils.ToastUtil;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 技能
 */

public class JiNengFra extends CachableFrg {

    @BindView(R.id.xRecyclerView)
    XRecyclerView xRecyclerView;
    @BindView(R.id.iv_kong)
    ImageView ivKong;
    Unbinder unbinder;
    @BindView(R.id.tvAddJN)
    TextView tvAddJN;

    JiNengAdapter adapter;
    private List<DataListBean> listBeans;
    private int page = 1;
    /**
     * totalPage starts at 1, so a load-more before the first response has set it reports no more
     * pages.
     */
    private int totalPage = 1;
    private String auid;

    @Override
    protected int rootLayout() {
        return R.layout.fra_jn;
    }

    @Override
    protected void initView() {
        eventCenter.registEvent(this, EventCenter.EventType.EVT_XIAJIA);
        // Requires an arguments Bundle; without an "auid" key, auid is null, the add button keeps
        // its layout visibility and null is put into the request.
        auid = getArguments().getString("auid");

        // auid is checked first so a null value never reaches equals.
        if (auid != null && auid.equals(userId)) {
            tvAddJN.setVisibility(View.VISIBLE);
        }

        listBeans = new ArrayList<>();
        adapter = new JiNengAdapter(getContext(), listBeans);
        xRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        xRecyclerView.setRefreshProgressStyle(22);
        xRecyclerView.setLoadingMoreProgressStyle(4);
        xRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        xRecyclerView.setAdapter(adapter);
        xRecyclerView.setLoadingListener(new com.jcodecraeer.xrecyclerview.XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getList();
                xRecyclerView.setNoMore(false);
            }

            @Override
            public void onLoadMore() {
                // With totalPage 2, page 2 ends paging, while page 1 moves to 2 and requests it.
                if (page >= totalPage) {
                    xRecyclerView.setNoMore(true);
                } else {
                    page++;
                    getList();
                }
            }
        });
        adapter.setOnItemClickListener(new JiNengAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int postion) {
                Bundle bundle = new Bundle();
                // Passes both the row's skillsid and its userid, the latter under the key uid.
                bundle.putString("skillsid", listBeans.get(postion).skillsid);
                bundle.putString("uid", listBeans.get(postion).userid);
                ActivitySwitcher.startFragment(getActivity(), SkillDetailFra.class, bundle);
            }
        });
        xRecyclerView.refresh();

        //重新刷新
        ivKong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries from page 1 and shows the list again; onSuccess hides it once more if
                // the first page is still empty.
                xRecyclerView.refresh();
                xRecyclerView.setVisibility(View.VISIBLE);
                ivKong.setVisibility(View.GONE);
            }
        });

        tvAddJN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only isauth values "2" or "5" open the publish screen; any other value shows a
                // toast and nothing opens.
                if (AppConsts.isauth.equals("2")||AppConsts.isauth.equals("5")){
                    ActivitySwitcher.startFragment(getActivity(), PushSkillFra.class);
                }else {
                    ToastUtil.show("需要实名认证后才能发布技能");
                }
            }
        });
    }

    private void getList() {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "getuserinfoskills");
        map.put("uid", userId);
        map.put("auid", auid);
        map.put("pageCount", 20);
        map.put("nowPage", "" + page);
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onFailure(Request request, Exception e) {
                // The base callback's failure handling runs before page is moved back.
                super.onFailure(request, e);
                // Undo the load-more increment so the same page is asked for again: a failed page
                // 3 leaves page at 2.
                if (page > 1) {
                    page--;
                }
                xRecyclerView.refreshComplete();
                xRecyclerView.loadMoreComplete();
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                xRecyclerView.refreshComplete();
                xRecyclerView.loadMoreComplete();
                if (!StringUtil.isEmpty(resultBean.getTotalPage())) {
                    totalPage = Integer.parseInt(resultBean.getTotalPage());
                }
                if (page == 1) {
                    listBeans.clear();
                    adapter.notifyDataSetChanged();
                }
                // The empty image appears only for an empty first page; an empty later page keeps
                // the loaded rows visible.
                if (page == 1 && ListUtil.isEmpty(resultBean.getDataList())) {
                    xRecyclerView.setVisibility(View.GONE);
                    ivKong.setVisibility(View.VISIBLE);
                } else {
                    xRecyclerView.setVisibility(View.VISIBLE);
                    ivKong.setVisibility(View.GONE);
                }

                // A null data list adds nothing, but the adapter is still notified.
                if (resultBean.getDataList() != null) {
                    listBeans.addAll(resultBean.getDataList());
                }
                adapter.notifyDataSetChanged();

            }

            @Override
            public void onError(Response response, int i, Exception e) {
                if (page > 1) {
                    page--;
                }
                xRecyclerView.refreshComplete();
                xRecyclerView.loadMoreComplete();

            }
        });

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView so events stop once the fragment is destroyed.
        eventCenter.unregistEvent(this, EventCenter.EventType.EVT_XIAJIA);
    }

    @Override
    public void onEvent(EventCenter.HcbEvent event) {
        switch (event.type) {
            case EVT_XIAJIA:
                xRecyclerView.refresh();
                break;
        }
    }
}
