/*
 * Shows a paged list of the users the current user follows, or of the user's fans, and switches
 * between the two with two tab buttons. The starting mode (0 follows, 1 fans) and the counts shown
 * on the buttons come from the host activity's intent. reSetFollow and reSetFans highlight their
 * button, clear the shared list, go back to page 1 and call getContentData, which posts
 * "myfollowlist". setContentData adds each page to followAndFansDataList and stores the total page
 * count, which onLoadMore checks before it asks for more. Tapping a row's follow control posts
 * "addfollowuser"; on success that row's isFollow flips and the follow count changes.
 */
package lxkj.com.yugong.ui.fragment._follow;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lxkj.com.yugong.R;
import lxkj.com.yugong.adapter.FollowAndFansItemAdapter;
import lxkj.com.yugong.bean.DataListBean;
import lxkj.com.yugong.bean.ResultBean;
import lxkj.com.yugong.http.SpotsCallBack;
import lxkj.com.yugong.http.Url;
import lxkj.com.yugong.ui.fragment.TitleFragment;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Des： 关注和粉丝
 */

public class FollowAndFansFra extends TitleFragment {

    @BindView(R.id.bt_follow)
    Button btFollow;
    @BindView(R.id.bt_fans)
    Button btFans;
    @BindView(R.id.xRV_content)
    XRecyclerView xRVContent;
    @BindView(R.id.sv_content)
    ScrollView svContent;

    /**
     * The adapter and the list are both created on the first non-empty page. The adapter keeps a
     * reference to the list, so later code clears and refills the list in place instead of
     * replacing it.
     */
    private FollowAndFansItemAdapter followAndFansItemAdapter;
    private List<DataListBean> followAndFansDataList;

    Unbinder unbinder;
    /**
     * 0 for follows, 1 for fans, or -1 when the intent has no "followFansType"; it is sent as the
     * request's "type".
     */
    private int currentType;
    /**
     * The follow count as a string; it changes locally each time a row is followed or unfollowed.
     */
    private String guanzhucount;
    /**
     * The row of the most recent follow tap, read again when the server replies.
     */
    private int currentFollowOrUnFollowIndex;
    /**
     * Page number starting at 1, sent as "nowPage".
     */
    private int currentIndex;
    private final int TEAM_LIST_PAGE_COUNT = 10;
    /**
     * Total pages from the latest response; it is 0 until the first page arrives.
     */
    private int maxIndex;


    @Override
    public String getTitleName() {
        return "关注和粉丝";
    }


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fra_follow_fans, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        initView();

        return rootView;
    }


    private void initView() {
        setListener();
        getFollowAndFansData();
    }

    private void setListener() {
        xRVContent.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh empties the list and redraws it before loading page 1 again.
                if (null != followAndFansDataList) {
                    followAndFansDataList.clear();
                }
                if (null != followAndFansItemAdapter) {
                    followAndFansItemAdapter.notifyDataSetChanged();
                }
                currentIndex = 1;
                getContentData();
            }

            @Override
            public void onLoadMore() {
                // With maxIndex 3 and currentIndex 3, the index becomes 4, which is greater than
                // 3, so no request is sent and only the loading footer is stopped.
                currentIndex++;
                if (currentIndex <= maxIndex) {
                    getContentData();
                } else {
                    xRVContent.loadMoreComplete();
                }
            }
        });
    }

    private void getFollowAndFansData() {
        getFollowAndFansFormLocal();

        getFollowAndFansFormServer();
    }

    private void getFollowAndFansFormLocal() {
        Bundle bundle = getActivity().getIntent().getExtras();
        if (null != bundle) {
            // With the default of -1 neither case in getFollowAndFansFormServer matches, so
            // nothing loads until a tab is tapped.
            currentType = bundle.getInt("followFansType", -1);
            guanzhucount = bundle.getString("guanzhucount", null);
            if (!TextUtils.isEmpty(guanzhucount)) {
                // For example, guanzhucount "12" gives the label "关注 (12)".
                btFollow.setText("关注" + " (" + guanzhucount + ")");
            }
            String fensicount = bundle.getString("fensicount", null);
            if (!TextUtils.isEmpty(fensicount)) {
                btFans.setText("粉丝" + " (" + fensicount + ")");
            }
        }

        xRVContent.setRefreshProgressStyle(22);
        xRVContent.setLoadingMoreProgressStyle(4);
        xRVContent.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        // A grid with a span count of 1 lays the items out as a single-column list.
        xRVContent.setLayoutManager(new GridLayoutManager(getContext(), 1));
    }

    private void getFollowAndFansFormServer() {
        switch (currentType) {
            case 0:
                reSetFollow();
                break;
            case 1:
                reSetFans();
                break;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.bt_follow, R.id.bt_fans})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_follow:
                follow();
                break;
            case R.id.bt_fans:
                fans();
                break;
        }
    }


    private void fans() {
        // Tapping the tab that is already selected does nothing, so the list is not reloaded.
        if (currentType != 1) {
            reSetFans();
        }
    }

    private void reSetFans() {
        currentType = 1;
        btFollow.setSelected(false);
        btFollow.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        btFans.setSelected(true);
        btFans.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // Clearing the list and notifying the adapter before the request removes the other tab's
        // rows at once, and page 1 starts a fresh list.
        if (null != followAndFansDataList) {
            followAndFansDataList.clear();
        }
        if (null != followAndFansItemAdapter) {
            followAndFansItemAdapter.notifyDataSetChanged();
        }
        currentIndex = 1;
        getContentData();
    }

    private void follow() {
        if (currentType != 0) {
            reSetFollow();
        }
    }

    private void reSetFollow() {
        currentType = 0;
        btFollow.setSelected(true);
        btFollow.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        btFans.setSelected(false);
        btFans.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        if (null != followAndFansDataList) {
            followAndFansDataList.clear();
        }
        if (null != followAndFansItemAdapter) {
            followAndFansItemAdapter.notifyDataSetChanged();
        }
        currentIndex = 1;
        getContentData();
    }


    /**
     * userId and mOkHttpHelper come from TitleFragment. The same request serves refresh, load more
     * and tab switches, which differ only in type and page.
     */
    private void getContentData() {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("cmd", "myfollowlist");
        paramsMap.put("uid", userId);
        paramsMap.put("type", String.valueOf(currentType));
        paramsMap.put("nowPage", String.valueOf(currentIndex));
        paramsMap.put("pageCount", String.valueOf(TEAM_LIST_PAGE_COUNT));
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, paramsMap, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onFailure(Request request, Exception e) {
                super.onFailure(request, e);
                // xRVContent is null after onDestroyView, so a reply that arrives after the view
                // is gone does nothing.
                if (null == xRVContent) {
                    return;
                }
                // Both indicators are stopped, because the request may have come from either a
                // pull-to-refresh or a load more.
                xRVContent.refreshComplete();
                xRVContent.loadMoreComplete();
            }

            @Override
            public void onSuccess(Response response, ResultBean vSecondBean) {
                if (null == xRVContent) {
                    return;
                }
                xRVContent.refreshComplete();
                xRVContent.loadMoreComplete();
                if (null != vSecondBean) {
                    setContentData(vSecondBean);
                }

            }

            @Override
            public void onError(Response response, int code, Exception e) {
                if (null == xRVContent) {
                    return;
                }
                xRVContent.refreshComplete();
                xRVContent.loadMoreComplete();
            }

        });
    }

    private void setContentData(ResultBean vSecondBean) {


        String totalPage = vSecondBean.getTotalPage();
        // maxIndex is updated even when the page comes back empty, so load more stops at the
        // server's reported total.
        maxIndex = Integer.parseInt(totalPage);
        List<DataListBean> dataList = vSecondBean.getDataList();
        if (null != dataList && !dataList.isEmpty()) {
            if (null == followAndFansDataList) {
                followAndFansDataList = new ArrayList<>();
            }
            followAndFansDataList.addAll(dataList);

            // The adapter is built once, over the shared list; later pages only notify it of the
            // appended rows.
            if (null == followAndFansItemAdapter) {
                followAndFansItemAdapter = new FollowAndFansItemAdapter(getContext(), R.layout.item_follow_fans, followAndFansDataList,
                        new FollowAndFansItemAdapter.Callback() {
                            //关注或取关
                            @Override
                            public void onFollow(int currentFollowOrUnFollowIndex) {
                                // The row index is stored before the request, because the reply
                                // does not say which row it belongs to.
                                FollowAndFansFra.this.currentFollowOrUnFollowIndex = currentFollowOrUnFollowIndex;
                                String followedByUserId = followAndFansDataList.get(FollowAndFansFra.this.currentFollowOrUnFollowIndex).getUserid();
                                if (!TextUtils.isEmpty(followedByUserId)) {
                                    followOrUnFollow(followedByUserId);
                                }
                            }
                        });

                xRVContent.setAdapter(followAndFansItemAdapter);
            } else {
                followAndFansItemAdapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * "addfollowuser" is sent for both following and unfollowing; what the reply means is decided
     * locally from the row's current isFollow value.
     */
    private void followOrUnFollow(String followedByUserId) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("cmd", "addfollowuser");
        paramsMap.put("uid", userId);
        //被关注人
        paramsMap.put("auid", followedByUserId);
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, paramsMap, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onFailure(Request request, Exception e) {
                super.onFailure(request, e);

            }

            @Override
            public void onSuccess(Response response, ResultBean vSecondBean) {

                if (null != vSecondBean) {
                    followOrUnFollow(vSecondBean);
                }

            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

        });
    }

    private void followOrUnFollow(ResultBean vSecondBean) {
        if (null != followAndFansDataList && !followAndFansDataList.isEmpty()) {
            // Uses the stored index against the list as it stands when the reply arrives.
            DataListBean dataListBean = followAndFansDataList.get(currentFollowOrUnFollowIndex);

            String isFollow = dataListBean.getIsFollow();
            if (!TextUtils.isEmpty(isFollow)) {
                // With guanzhucount "12" and a row whose isFollow is "1", the row becomes "0" and
                // the label becomes "关注 (11)"; any other non-empty value becomes "1" and the count
                // goes up by one.
                if ("1".equals(isFollow)) {
                    dataListBean.setIsFollow("0");
                    if (!TextUtils.isEmpty(guanzhucount)) {
                        int currentGuanZhuCount = Integer.parseInt(guanzhucount);
                        currentGuanZhuCount--;
                        guanzhucount = String.valueOf(currentGuanZhuCount);
                        btFollow.setText("关注" + " (" + guanzhucount + ")");
                    }
                } else {
                    dataListBean.setIsFollow("1");
                    if (!TextUtils.isEmpty(guanzhucount)) {
                        int currentGuanZhuCount = Integer.parseInt(guanzhucount);
                        currentGuanZhuCount++;
                        guanzhucount = String.valueOf(currentGuanZhuCount);
                        btFollow.setText("关注" + " (" + guanzhucount + ")");
                    }
                }
                // Redraws the rows so the toggled row shows its new follow state.
                if (null != followAndFansItemAdapter) {
                    followAndFansItemAdapter.notifyDataSetChanged();
                }
            }
        }
    }
}
