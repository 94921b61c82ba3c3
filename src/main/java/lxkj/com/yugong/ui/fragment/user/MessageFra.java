/*
 * Shows the user's messages as a paged list and lets the user mark one as read or clear them all.
 * onCreateView inflates the layout, binds mRecyclerView and calls initView, which sets up refresh
 * and load-more around getMessageList and fetches the first page. Tapping an item sends
 * readMessage and, when the item has a url, opens WebFra with that url and title; the right-hand
 * title button, through onRightClicked, sends clearMessageList. All three requests share listBeans
 * with the adapter and update it in their success callbacks.
 */
package lxkj.com.yugong.ui.fragment.user;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jpush.android.api.JPushInterface;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lxkj.com.yugong.R;
import lxkj.com.yugong.actlink.NaviRightListener;
import lxkj.com.yugong.adapter.MessageAdapter;
import lxkj.com.yugong.bean.DataListBean;
import lxkj.com.yugong.bean.ResultBean;
import lxkj.com.yugong.biz.ActivitySwitcher;
import lxkj.com.yugong.http.SpotsCallBack;
import lxkj.com.yugong.http.Url;
import lxkj.com.yugong.ui.fragment.TitleFragment;
import lxkj.com.yugong.ui.fragment.WebFra;
import lxkj.com.yugong.utils.ListUtil;
import lxkj.com.yugong.utils.StringUtil;
import lxkj.com.yugong.utils.ToastUtil;

import okhttp3.Response;

public class MessageFra extends TitleFragment implements NaviRightListener {

    Unbinder unbinder;
    MessageAdapter adapter;
    /**
     * page counts from 1 and is reset by refresh; totalPage is replaced from each reply that
     * carries one.
     */
    private List<DataListBean> listBeans;
    private int page = 1;
    private int totalPage = 1;

    @BindView(R.id.xRecyclerView)
    XRecyclerView mRecyclerView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_xrecyclerview_white, container, false);
        // Binding must happen before initView, which uses mRecyclerView; the unbinder is kept for
        // onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        listBeans = new ArrayList<>();
        adapter = new MessageAdapter(getContext(), listBeans);
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(4);
        mRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getMessageList();
                mRecyclerView.setNoMore(false);
            }

            @Override
            public void onLoadMore() {
                // Same cap as in the other lists: at page 2 of 2 no further request is sent.
                if (page >= totalPage) {
                    mRecyclerView.setNoMore(true);
                } else {
                    page++;
                    getMessageList();
                }
            }
        });

        adapter.setOnItemClickListener(new MessageAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int potion) {
                // The read request is sent on every tap, whether or not the item is already read.
                readMessage(potion);

                if (!StringUtil.isEmpty(listBeans.get(potion).getUrl())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", listBeans.get(potion).getUrl());
                    bundle.putString("title", listBeans.get(potion).getTitle());
                    ActivitySwitcher.startFragment(act, WebFra.class, bundle);
                }

            }
        });

        // Loads page 1 directly instead of through mRecyclerView.refresh(), so onRefresh is not
        // involved in the first load.
        getMessageList();
    }

    private void getMessageList() {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "getMessageList");
        map.put("uid", userId);
        // Only the page number is sent; no page size is passed with this request.
        map.put("nowPage", page + "");

        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {

            @Override
            public void onSuccess(Response response, ResultBean bean) {
                // mRecyclerView is nulled by unbind in onDestroyView, so a reply arriving after
                // the view is gone returns here without touching the list.
                if (mRecyclerView == null) {
                    return;
                }
                mRecyclerView.refreshComplete();
                mRecyclerView.loadMoreComplete();
                if (!StringUtil.isEmpty(bean.getTotalPage())) {
                    totalPage = Integer.parseInt(bean.getTotalPage());
                }
                if (page == 1) {
                    listBeans.clear();
                    adapter.notifyDataSetChanged();
                }

                if (!ListUtil.isEmpty(bean.getDataList())) {
                    listBeans.addAll(bean.getDataList());
                    adapter.notifyDataSetChanged();
                }

                // Visibility follows the loaded list: the list is hidden only when it holds no
                // items.
                if (ListUtil.isEmpty(listBeans)) {
                    mRecyclerView.setVisibility(View.GONE);
                } else {
                    mRecyclerView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                // Rolls back the load-more increment before the null check, so page is corrected
                // even when the view is already gone.
                if (page > 1) {
                    page--;
                }
                if (mRecyclerView == null) {
                    return;
                }
                mRecyclerView.refreshComplete();
                mRecyclerView.loadMoreComplete();
            }

        });


    }

    private void clearMessageList() {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "clearMessageaList");
        map.put("uid", userId);
        // The push registration id from JPushInterface is sent as the token alongside the user id.
        map.put("token", JPushInterface.getRegistrationID(mContext));

        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {

            @Override
            public void onSuccess(Response response, ResultBean bean) {
                ToastUtil.show("已清空");
                // On success the local list is emptied to match; the content of the server reply
                // is not read.
                listBeans.clear();
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }

        });


    }

    /**
     * potion is final because the callback reads it later to mark that same index as read.
     */
    private void readMessage(final int potion) {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "readMessage");
        map.put("uid", userId);
        map.put("id", listBeans.get(potion).getId());

        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {

            @Override
            public void onSuccess(Response response, ResultBean bean) {
                // The read flag is set locally to "1" and the adapter redrawn, without reloading
                // the page.
                listBeans.get(potion).setIsRead("1");
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }

        });


    }

    @Override
    public void onRightClicked(View v) {
        clearMessageList();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings, which nulls mRecyclerView; the late-callback null checks rely on
        // that.
        unbinder.unbind();
    }

    @Override
    public int rightText() {
        return R.string.none;
    }

    @Override
    public String getTitleName() {
        return "消息";
    }
}
