/*
 * Shows one comment, passed in as "bean" with "did" and "floor", at the top of the screen and
 * pages through its replies below it. Replies load only when the bean supplies firstid.
 * Pull-to-refresh restarts from page 1, and load-more advances until totalPage. Tapping a reply
 * sets auid to that reply's author, tapping the top block clears it, and submit sends auid only
 * when it is set. Liking toggles the icon and count only after the server accepts the request, and
 * a logged-out user is sent to the login screen instead.
 */
package lxkj.com.yugong.ui.fragment.tie;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lxkj.com.yugong.R;
import lxkj.com.yugong.bean.DataListBean;
import lxkj.com.yugong.bean.ResultBean;
import lxkj.com.yugong.biz.ActivitySwitcher;
import lxkj.com.yugong.biz.EventCenter;
import lxkj.com.yugong.http.OkHttpHelper;
import lxkj.com.yugong.http.SpotsCallBack;
import lxkj.com.yugong.http.Url;
import lxkj.com.yugong.ui.fragment.TitleFragment;
import lxkj.com.yugong.ui.fragment.login.LoginFra;
import lxkj.com.yugong.ui.fragment.tie.adapter.ReplyListAdapter;
import lxkj.com.yugong.utils.DisplayUtil;
import lxkj.com.yugong.utils.KeyboardUtil;
import lxkj.com.yugong.utils.PicassoUtil;
import lxkj.com.yugong.utils.StringUtil;
import lxkj.com.yugong.utils.ToastUtil;

import okhttp3.Request;
import okhttp3.Response;

public class ReplyListFra extends TitleFragment {
    @BindView(R.id.xRecyclerView)
    XRecyclerView xRecyclerView;
    Unbinder unbinder;
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_floor)
    TextView tvFloor;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.iv_zan)
    ImageView ivZan;
    @BindView(R.id.tv_zanNum)
    TextView tvZanNum;
    @BindView(R.id.ll_zan)
    LinearLayout llZan;
    @BindView(R.id.et_reply)
    EditText etReply;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.ll_top)
    LinearLayout llTop;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_replylist, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    /**
     * did and firstid are sent with the list, like and reply requests alike.
     */
    private String did, firstid;
    private DataListBean bean;
    private String floor;

    protected void initView() {
        did = getArguments().getString("did");
        bean = (DataListBean) getArguments().getSerializable("bean");
        floor = getArguments().getString("floor");

        if (floor != null) {
            // Without a floor argument, the floor label keeps its layout text.
            tvFloor.setText(floor + "楼");
        }

        if (bean != null) {
            // firstid is only ever set from the bean, so without a bean no replies are requested.
            firstid = bean.firstid;

            act.setTitle(bean.secondcount + "条回复");
            tvContent.setText(bean.getContent());
            tvName.setText(bean.username);
            tvTime.setText(bean.getTime());
            // doZan later parses this text as an integer, so zancount must hold digits.
            tvZanNum.setText(bean.zancount);
            // Only the value "1" counts as already liked; null or any other value leaves isZan
            // false.
            if (bean.getIszan() != null && bean.getIszan().equals("1")) {
                isZan = true;
            }

            if (isZan) {
                ivZan.setImageResource(R.mipmap.ic_zans);
            } else {
                ivZan.setImageResource(R.mipmap.ic_zan);
            }

            PicassoUtil.setImag(mContext, bean.usericon, ivHead, DisplayUtil.dip2px(mContext, 50), DisplayUtil.dip2px(mContext, 50));

        }

        listBeans = new ArrayList<>();
        adapter = new ReplyListAdapter(getContext(), listBeans);
        xRecyclerView.setRefreshProgressStyle(22);
        xRecyclerView.setLoadingMoreProgressStyle(4);
        xRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        xRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // page is reset before fetching so that the response replaces the list;
                // setNoMore(false) re-enables load-more after an earlier end-of-list.
                page = 1;
                getList();
                xRecyclerView.setNoMore(false);
            }

            @Override
            public void onLoadMore() {
                // For example, with totalPage 3 and page 3, the list is marked as finished and no
                // request is sent.
                if (page >= totalPage) {
                    xRecyclerView.setNoMore(true);
                    return;
                }
                page++;
                getList();
            }
        });

        xRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new ReplyListAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                // The reply goes to this item's author. The hint shows the author's name, and the
                // input is cleared so the new reply starts empty.
                auid = listBeans.get(position).userid;
                etReply.setText("");
                etReply.setHint("回复：" + listBeans.get(position).username);
                etReply.setFocusable(true);
                etReply.setFocusableInTouchMode(true);
                etReply.requestFocus();
                KeyboardUtil.showKeyboard(etReply);
            }
        });

        llTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing auid makes the next reply go to the comment itself rather than to a
                // reply's author.
                auid = null;
                etReply.setText("");
                etReply.setHint("回复：");
                etReply.setFocusable(true);
                etReply.setFocusableInTouchMode(true);
                etReply.requestFocus();
                KeyboardUtil.showKeyboard(etReply);
            }
        });

        llZan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty userId means not logged in, so the login screen opens instead of the
                // like request.
                if (StringUtil.isEmpty(userId)) {
                    ActivitySwitcher.startFragment(act, LoginFra.class);
                } else {
                    doZan();
                }
            }
        });

        if (firstid != null) {
            getList();
        }
    }

    /**
     * totalPage starts at 1, so until a response reports more pages, load-more stops after the
     * first page.
     */
    private int page = 1, totalPage = 1;
    private List<DataListBean> listBeans;
    ReplyListAdapter adapter;

    private void getList() {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "dynamicsecondcommentlist");
        map.put("did", did);
        map.put("firstid", firstid);
        map.put("page", page + "");

        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // totalPage changes only when the server sends a non-empty value; otherwise the
                // previous value is kept.
                if (!StringUtil.isEmpty(resultBean.getTotalPage())) {
                    totalPage = Integer.parseInt(resultBean.getTotalPage());
                }
                // Both indicators are stopped because the same request serves both refresh and
                // load-more.
                xRecyclerView.refreshComplete();
                xRecyclerView.loadMoreComplete();
                // Page 1 replaces the list and later pages append to it.
                if (page == 1) {
                    listBeans.clear();
                    adapter.notifyDataSetChanged();
                }
                listBeans.addAll(resultBean.getDataList());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // Rolls back the page that load-more advanced, so the next load-more asks for the
                // same page again. Page 1 is never decremented.
                if (page > 1) {
                    page--;
                }
                xRecyclerView.refreshComplete();
                xRecyclerView.loadMoreComplete();
            }
        });
    }

    private boolean isZan = false;

    private void doZan() {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "adddynamicscommzan");
        map.put("uid", userId);
        map.put("did", did);
        map.put("firstid", firstid);

        OkHttpHelper.getInstance().post_json(mContext, Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onFailure(Request request, Exception e) {
                super.onFailure(request, e);
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // The state flips only on success, so a failed request leaves the icon and count
                // unchanged.
                isZan = !isZan;
                if (isZan) {
                    ivZan.setImageResource(R.mipmap.ic_zans);
                    // The count is taken from the displayed text. For example, 5 becomes 6 on a
                    // like; on an unlike 6 becomes 5, and 0 stays 0.
                    int num = Integer.parseInt(tvZanNum.getText().toString()) + 1;
                    tvZanNum.setText("" + num);
                } else {
                    ivZan.setImageResource(R.mipmap.ic_zan);
                    int num = Integer.parseInt(tvZanNum.getText().toString());
                    if (num > 0) {
                        num--;
                    }
                    tvZanNum.setText("" + num);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    /**
     * Null means the reply is addressed to the comment; otherwise it holds the userid of the
     * reply's author.
     */
    private String auid;

    //提交评论
    @OnClick(R.id.tv_comment)
    public void commentTie() {
        if (StringUtil.isEmpty(userId)) {
            ActivitySwitcher.startFragment(act, LoginFra.class);
            return;
        }

        // Trimming makes whitespace-only input count as empty.
        String content = etReply.getText().toString().trim();
        if (StringUtil.isEmpty(content)) {
            ToastUtil.show("请输入回复内容");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "adddynamicsecondmessage");
        map.put("uid", userId);
        map.put("did", did);
        map.put("firstid", firstid);
        if (auid != null) {
            map.put("auid", auid);
        }
        map.put("content", content);

        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                ToastUtil.show("成功！");
                // On success the screen closes and EVT_REPLY is sent through eventCenter; onError
                // does nothing, so the typed text stays for another try.
                act.finish();
                eventCenter.sendType(EventCenter.EventType.EVT_REPLY);
            }

            @Override
            public void onError(Response response, int code, Exception e) {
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
        return "回复";
    }
}
