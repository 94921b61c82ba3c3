/*
 * Shows the user's messages in one paged list that switches between two kinds, system (type 0) and
 * interaction (type 1), fetched from the server one page at a time. Switching kind or pulling to
 * refresh clears the list, goes back to page 1 and requests again, while load-more raises the page
 * index until it passes the server's total page count. Each reply appends to a list shared with
 * the adapter. Tapping a row first asks the server to mark it read, and only a non-null reply
 * marks the row read locally and opens a screen chosen by the message kind and its type code.
 */
package lxkj.com.yugong.ui.fragment._message;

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
import lxkj.com.yugong.adapter.MessageItemAdapter;
import lxkj.com.yugong.bean.DataListBean;
import lxkj.com.yugong.bean.ResultBean;
import lxkj.com.yugong.biz.ActivitySwitcher;
import lxkj.com.yugong.http.SpotsCallBack;
import lxkj.com.yugong.http.Url;
import lxkj.com.yugong.ui.fragment.TitleFragment;
import lxkj.com.yugong.ui.fragment.WebFra;
import lxkj.com.yugong.ui.fragment._function.ComplaintCenterFra;
import lxkj.com.yugong.ui.fragment._target.TargetManageFra;
import lxkj.com.yugong.ui.fragment.order.advance.AdvanceOrderDetailFra;
import lxkj.com.yugong.ui.fragment.order.skill.SkillOrderDetailFra;
import lxkj.com.yugong.ui.fragment.order.space.SpaceOrderDetailFra;
import lxkj.com.yugong.ui.fragment.order.task.TaskOrderDetailFra;
import lxkj.com.yugong.ui.fragment.project.ProjectDetailFra;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 消息
 */
public class MessageFra extends TitleFragment {

    @BindView(R.id.bt_system)
    Button btSystem;
    @BindView(R.id.bt_interaction)
    Button btInteraction;
    @BindView(R.id.xRV_content)
    XRecyclerView xRVContent;
    @BindView(R.id.sv_content)
    ScrollView svContent;

    /**
     * Page size, sent as pageCount on every list request.
     */
    private final int TEAM_LIST_PAGE_COUNT = 10; // 每页个数
    /**
     * 0 means system messages and 1 means interaction messages. It picks the list cmd, the type
     * sent when reading a message and how a tapped message opens. It starts at 0 as an int
     * default.
     */
    private int currentType; // 当前模块
    /**
     * 1-based page number sent as nowPage. Load-more raises it, and a failed request lowers it
     * again.
     */
    private int currentIndex; // 当前页号
    /**
     * Total page count from the last successful reply. Before any reply it is 0, so a load-more at
     * that point just shows the end of the list.
     */
    private int maxIndex; // 页数的最大索引值
    /**
     * Created on the first non-empty page and handed to the adapter, so clearing or appending here
     * changes what the list shows.
     */
    private List<DataListBean> messageDataList; // 列表数据
    private MessageItemAdapter messageItemAdapter; // 列表适配器
    /**
     * Position of the row tapped last. Both the read reply and showMessage index the list with it.
     */
    private int currentReadMessageIndex; // 当前阅读消息的索引值
    /**
     * Sequence number of the latest list request. Replies to earlier requests are ignored.
     */
    private int contentRequestSeq;

    /**
     * Set in onCreateView and used in onDestroyView to release the bound views.
     */
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_message, container, false);

        // Binding has to come before initView, because setListener and reSetSystem use the bound
        // list and buttons.
        unbinder = ButterKnife.bind(this, rootView);

        initView();

        return rootView;
    }

    private void initView() {
        setListener();
        // The list is configured before the first request, so the first page arrives in a list
        // that already has a layout manager.
        getMessageData();
    }

    private void setListener() {
        xRVContent.setLoadingListener(new XRecyclerView.LoadingListener() {
            // Clears the rows and starts again from page 1.
            @Override
            public void onRefresh() {
                if (messageDataList != null)
                    messageDataList.clear();
                if (messageItemAdapter != null)
                    messageItemAdapter.notifyDataSetChanged();
                currentIndex = 1;
                getContentData();
                // Runs after the request is sent and turns load-more back on after an earlier end
                // of list.
                xRVContent.setNoMore(false);
            }

            // Example: with maxIndex 3 and currentIndex 3, the index becomes 4 and no request is
            // sent. It stays at 4 until a refresh or a tab switch sets it back to 1.
            @Override
            public void onLoadMore() {
                currentIndex++;
                if (currentIndex > maxIndex) {
                    xRVContent.setNoMore(true);
                } else {
                    getContentData();
                }
            }
        });
    }

    private void getMessageData() {
        getMessageFormLocal();
        getMessageFormServer();
    }

    /**
     * Only configures the view: the progress styles, the last-refresh time in the header and a
     * one-column grid that lays rows out as a vertical list.
     */
    private void getMessageFormLocal() {
        xRVContent.setRefreshProgressStyle(22);// 设置下拉动画
        xRVContent.setLoadingMoreProgressStyle(4);// 加载动画
        xRVContent.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);// 可显示上次刷新的时间
        xRVContent.setLayoutManager(new GridLayoutManager(getContext(), 1)); // 设置布局管理器
    }

    /**
     * Starts on the system tab. reSetSystem requests page 1 here even though currentType is
     * already 0.
     */
    private void getMessageFormServer() {
        reSetSystem();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.bt_system, R.id.bt_interaction})
    public void onViewClicked(View view) {
        // Tapping the tab that is already selected does nothing, because system() and
        // interaction() reset only when the kind changes.
        switch (view.getId()) {
            case R.id.bt_system:
                system();
                break;
            case R.id.bt_interaction:
                interaction();
                break;
        }
    }

    private void interaction() {
        if (currentType != 1)
            reSetInteraction();
    }

    /**
     * Selects and bolds the interaction tab, unbolds the other, clears the shown rows and asks for
     * page 1 of interaction messages.
     */
    private void reSetInteraction() {
        // 设置交互式
        currentType = 1;
        btSystem.setSelected(false);
        btSystem.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        btInteraction.setSelected(true);
        btInteraction.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // 清空数据
        if (messageDataList != null)
            messageDataList.clear();
        if (messageItemAdapter != null)
            messageItemAdapter.notifyDataSetChanged();

        currentIndex = 1;
        getContentData();
    }

    private void system() {
        if (currentType != 0)
            reSetSystem();
    }

    /**
     * Works like reSetInteraction but for system messages. It is also the start-up path.
     */
    private void reSetSystem() {
        // 设置系统式
        currentType = 0;
        btSystem.setSelected(true);
        btSystem.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        btInteraction.setSelected(false);
        btInteraction.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        // 清空数据
        if (messageDataList != null)
            messageDataList.clear();
        if (messageItemAdapter != null)
            messageItemAdapter.notifyDataSetChanged();

        currentIndex = 1;
        getContentData();
    }

    /**
     * Builds the list request from currentType, currentIndex and the page size. Any currentType
     * other than 0 or 1 leaves cmd out.
     */
    private void getContentData() {
        Map<String, Object> params = new HashMap<>();
        switch (currentType) {
            case 0:
                params.put("cmd", "getsysmessage");
                break;
            case 1:
                params.put("cmd", "gethudongmessage");
                break;
        }
        params.put("uid", userId);
        params.put("nowPage", String.valueOf(currentIndex));
        params.put("pageCount", String.valueOf(TEAM_LIST_PAGE_COUNT));
        // Every outcome of the latest request ends both the refresh and load-more indicators,
        // whichever one started the request.
        final int requestSeq = ++contentRequestSeq;
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(getContext()) {

            @Override
            public void onFailure(Request request, Exception e) {
                super.onFailure(request, e);
                // xRVContent is null after unbind, so a reply that arrives once the view is gone
                // returns here.
                if (xRVContent == null || requestSeq != contentRequestSeq)
                    return;
                xRVContent.refreshComplete();
                xRVContent.loadMoreComplete();
                // Undoes the load-more increment so the next load-more asks for the same page
                // again. Page 1 is never lowered.
                if (currentIndex > 1)
                    currentIndex--;
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (xRVContent == null || requestSeq != contentRequestSeq)
                    return;
                xRVContent.refreshComplete();
                xRVContent.loadMoreComplete();
                // A null body still ends the indicators but leaves the list and maxIndex
                // unchanged.
                if (resultBean != null) {
                    setContentData(resultBean);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                if (xRVContent == null || requestSeq != contentRequestSeq)
                    return;
                xRVContent.refreshComplete();
                xRVContent.loadMoreComplete();
                // Same rollback as onFailure. Unlike onFailure, this does not call the superclass
                // method.
                if (currentIndex > 1)
                    currentIndex--;
            }
        });
    }

    /**
     * Appends one page to the shared list and creates the adapter the first time a page has rows.
     */
    private void setContentData(ResultBean resultBean) {
        // totalPage must be a numeric string. Otherwise parseInt throws NumberFormatException, and
        // that includes null.
        maxIndex = Integer.parseInt(resultBean.getTotalPage());
        List<DataListBean> dataList = resultBean.getDataList();
        // An empty page ends paging, and rows already shown stay.
        if (dataList == null || dataList.isEmpty()) {
            xRVContent.setNoMore(true);
        } else {
            xRVContent.setNoMore(false);
            if (messageDataList == null)
                messageDataList = new ArrayList<>();
            messageDataList.addAll(dataList);
            // The adapter is made once and holds messageDataList, so later pages only need
            // notifyDataSetChanged.
            if (messageItemAdapter == null) {
                messageItemAdapter = new MessageItemAdapter(getContext(), R.layout.item_message_v2, messageDataList, new MessageItemAdapter.Callback() {

                    @Override
                    public void onMore(int position) {
                        // The position comes from the adapter. A row without a mid is never sent
                        // to readMessage.
                        currentReadMessageIndex = position;
                        String id = messageDataList.get(currentReadMessageIndex).getMid();
                        if (!TextUtils.isEmpty(id))
                            readMessage(id);
                    }
                });
                xRVContent.setAdapter(messageItemAdapter);
            } else {
                messageItemAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Asks the server to mark one message read, sending the current kind as type. Opening the
     * message waits for this reply.
     */
    private void readMessage(final String id) {
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "readmessage");
        params.put("uid", userId);
        params.put("type", String.valueOf(currentType));
        params.put("mid", id);
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(getContext()) {

            @Override
            public void onFailure(Request request, Exception e) {
                // A failure only runs the superclass handling, and the message does not open.
                super.onFailure(request, e);
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Only a non-null success marks the row read and opens it, and only while the
                // tapped message is still at that position. Errors leave it unread.
                if (resultBean != null && currentReadMessageIndex < messageDataList.size()
                        && id.equals(messageDataList.get(currentReadMessageIndex).getMid())) {
                    showMessage(resultBean);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    /**
     * Marks the tapped row read in memory, then opens a screen for it. System messages pick their
     * target from a numeric type string, and interaction messages open the info screen with title,
     * protype and time.
     */
    private void showMessage(ResultBean resultBean) {
        if (messageDataList == null || messageDataList.isEmpty())
            return;
        // The read reply has already checked this index against the list size, so the get is in
        // range when called from there.
        DataListBean dataBean = messageDataList.get(currentReadMessageIndex);
        dataBean.setIsread("1");
        if (messageItemAdapter != null) {
            messageItemAdapter.notifyDataSetChanged();
        }
        Bundle data = new Bundle();
        switch (currentType) {
            case 0:
                String typeStr = dataBean.getType();
                if (!TextUtils.isEmpty(typeStr)) {
                    // parseInt throws NumberFormatException on a non-numeric type string. Codes
                    // outside 1 to 58 match no case, so nothing opens.
                    int type = Integer.parseInt(typeStr);
                    switch (type) {
                        case 1: // 跳转至webFra详情连接
                            String url = dataBean.getUrl();
                            // A type 1 message without a URL opens nothing, although it is already
                            // marked read.
                            if (!TextUtils.isEmpty(url)) {
                                data.putString("url", url);
                                data.putString("title", "系统消息");
                                ActivitySwitcher.startFragment(getActivity(), WebFra.class, data);
                            }
                            break;
                        case 2: // 跳转到目标管理
                            ActivitySwitcher.startFragment(getActivity(), TargetManageFra.class);
                            break;
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                            showMessageInfor(dataBean, typeStr);
                            break;
                        case 8:
                        case 9:
                        case 10:
                        case 11:
                        case 12:
                            showMessageInfor(dataBean, typeStr);
                            break;
                        case 13:
                        case 14:
                        case 15:
                            // Types 13 to 15 and 29 open the same project detail, passing objid as
                            // entrepreneurshipid.
                            data.putString("entrepreneurshipid", dataBean.objid);
                            data.putString("tag", "tag");
                            ActivitySwitcher.startFragment(act, ProjectDetailFra.class, data);
                            break;
                        case 16:
                        case 17:
                        case 18:
                        case 19:
                        case 20:
                        case 21:
                        case 22:
                        case 23:
                        case 24:
                        case 25:
                        case 26:
                        case 27:
                            ActivitySwitcher.startFragment(getActivity(), ComplaintCenterFra.class);
                            break;
                        case 28:
                            showMessageInfor(dataBean, typeStr);
                            break;
                        case 29:
                            data.putString("entrepreneurshipid", dataBean.objid);
                            data.putString("tag", "tag");
                            ActivitySwitcher.startFragment(act, ProjectDetailFra.class, data);
                            break;
                        case 30:
                        case 31:
                        case 32:
                        case 33:
                        case 34:
                        case 35:
                        case 36:
                        case 37:
                        case 38:
                            // All order types pass objid as orderId with type "0". The task,
                            // skill, advance and space detail screens differ in which placeholder
                            // amounts they also receive.
                            data.putString("orderId", dataBean.objid);
                            data.putString("type", "0");
                            data.putString("leijimoney", "暂无"); // 累计金额
                            ActivitySwitcher.startFragment(act, TaskOrderDetailFra.class, data);
                            break;
                        case 39:
                        case 40:
                        case 41:
                        case 42:
                        case 43:
                        case 44:
                        case 45:
                        case 46:
                        case 47:
                            data.putString("orderId", dataBean.objid);
                            data.putString("type", "0");
                            data.putString("leijimoney", "暂无"); // 累计金额
                            data.putString("skillsmoney", "暂无");  // 技能金额
                            ActivitySwitcher.startFragment(act, SkillOrderDetailFra.class, data);
                            break;
                        case 48:
                        case 49:
                        case 50:
                        case 51:
                        case 52:
                        case 53:
                        case 54:
                        case 55:
                        case 56:
                            data.putString("orderId", dataBean.objid);
                            data.putString("type", "0");
                            data.putString("leijimoney", "暂无"); // 累计金额
                            data.putString("advancedsmoney", "暂无");
                            ActivitySwitcher.startFragment(act, AdvanceOrderDetailFra.class, data);
                            break;
                        case 57:
                        case 58:
                            data.putString("orderId", dataBean.objid);
                            data.putString("type", "0");
                            ActivitySwitcher.startFragment(act, SpaceOrderDetailFra.class, data);
                            break;
                    }
                }
                break;
            case 1:
                String title = dataBean.getTitle();
                String protype = dataBean.getProtype();
                String time = dataBean.getTime();
                // All three fields must be non-empty, or nothing opens even though the row is
                // already marked read.
                if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(protype) && !TextUtils.isEmpty(time)) {
                    data.putInt("messageType", 1); // 互动消息
                    data.putString("messageTypeCode", protype);
                    data.putString("messageContent", title);
                    data.putString("messageTime", time);
                    ActivitySwitcher.startFragment(getActivity(), MessageInforFra.class, data);
                }
                break;
        }
    }

    /**
     * Opens the shared info screen for a system message as messageType 0, passing the type code
     * string. Nothing opens if content or time is empty.
     */
    private void showMessageInfor(DataListBean dataBean, String type) {
        String content = dataBean.getContent();
        String time = dataBean.getTime();
        if (!TextUtils.isEmpty(content) && !TextUtils.isEmpty(time)) {
            Bundle data = new Bundle();
            data.putInt("messageType", 0); // 系统消息
            data.putString("messageTypeCode", type);
            data.putString("messageContent", content);
            data.putString("messageTime", time);
            ActivitySwitcher.startFragment(getActivity(), MessageInforFra.class, data);
        }
    }

    /**
     * Supplies this screen's title text.
     */
    @Override
    public String getTitleName() {
        return "消息";
    }
}
