/*
 * Shows one top-level comment, passed in as the "bean" argument, as a header above a paged list of
 * its replies, with an input box for posting a reply and a button for liking it. initView reads
 * the arguments, fills the header and sets up the XRecyclerView's refresh and load-more callbacks,
 * which both go through getList; the page and totalPage fields are shared between those callbacks
 * and getList's responses. Tapping a reply row or the header sets auid, which commentTie later
 * uses to decide who the reply addresses. AppConsts.LYType chooses one of four command and id-key
 * families, and getList, doZan and commentTie all use the same choice.
 */
package lxkj.com.yugong.ui.fragment.task;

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

import lxkj.com.yugong.AppConsts;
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

public class LeaveMessageReplyListFra extends TitleFragment {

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


    /**
     * The adapter is given the same listBeans instance, so getList changes that list in place and
     * then only has to notify the adapter.
     */
    ReplyListAdapter adapter;
    private List<DataListBean> listBeans;
    private DataListBean bean;
    /**
     * did is the parent item's id, sent under the key that LYType selects; firstid is the top
     * comment's id taken from bean, and no list is fetched without it.
     */
    private String did, firstid;
    private String floor;
    /**
     * A null auid means commentTie leaves out the "auid" key, so the reply goes to the top
     * comment.
     */
    private String auid;//点击那个用户的uid
    /**
     * Starts out true only when bean.iszan is "1"; after that it flips on each successful like
     * request.
     */
    private boolean isZan = false;//是否点赞评论
    /**
     * page is the 1-based page last requested; totalPage is updated from the server and caps
     * load-more.
     */
    private int page = 1;
    private int totalPage = 1;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_replylist, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        // initView writes to the bound views, so it has to run after ButterKnife.bind.
        initView();

        return rootView;
    }

    protected void initView() {
        // getArguments() is dereferenced directly, so the fragment must be created with arguments;
        // floor and bean are each optional.
        did = getArguments().getString("did");
        bean = (DataListBean) getArguments().getSerializable("bean");
        floor = getArguments().getString("floor");

        if (floor != null)
            tvFloor.setText(floor + "楼");

        if (bean != null) {
            firstid = bean.firstid;

            // The screen title shows the reply count from bean.secondcount and is only set when a
            // bean is present.
            act.setTitle(bean.secondcount + "条回复");
            tvContent.setText(bean.getContent());
            tvName.setText(bean.username);
            tvTime.setText(bean.getTime());

            tvZanNum.setText(bean.zancount);
            // Any iszan value other than "1", including null, leaves the unliked icon in place.
            if (bean.getIszan() != null && bean.getIszan().equals("1")) {
                isZan = true;
            }
            if (isZan) {
                ivZan.setImageResource(R.mipmap.ic_zans);
            } else {
                ivZan.setImageResource(R.mipmap.ic_zan);
            }

            PicassoUtil.setImag(mContext, bean.usericon, ivHead, DisplayUtil.dip2px(mContext, 50),
                    DisplayUtil.dip2px(mContext, 50));
        }


        // The list is created before the adapter so that both hold the same instance.
        listBeans = new ArrayList<>();
        adapter = new ReplyListAdapter(getContext(), listBeans);

        xRecyclerView.setRefreshProgressStyle(22);//设置刷新样式
        xRecyclerView.setLoadingMoreProgressStyle(4);
        xRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        // A GridLayoutManager with a span count of 1 gives a single column.
        xRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Resetting page to 1 makes getList clear the list on success; setNoMore(false)
                // turns load-more back on after an earlier end of data.
                page = 1;
                getList();
                xRecyclerView.setNoMore(false);
            }

            @Override
            public void onLoadMore() {
                // With totalPage 3, a page of 3 only shows the no-more footer, while a page of 2
                // becomes 3 and is requested.
                if (page >= totalPage) {
                    xRecyclerView.setNoMore(true);
                } else {
                    page++;
                    getList();
                }
            }
        });
        xRecyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new ReplyListAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                // Stores the tapped reply's author so commentTie sends it as auid; the input is
                // cleared and the hint names that author.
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
            public void onClick(View view) {
                auid = null;//回复楼主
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
                // A user who is not logged in is sent to the login screen and no like request is
                // made.
                if (StringUtil.isEmpty(userId)) {
                    ActivitySwitcher.startFragment(act, LoginFra.class);
                } else {
                    doZan();
                }
            }
        });

        // Without a firstid the list stays empty until a refresh.
        if (firstid != null) {
            getList();
        }
    }

    private void getList() {
        Map<String, Object> map = new HashMap<>();
        // For LYType 0 to 3 this adds a command and an id key; for any other value neither is
        // added, and only firstid and page are sent.
        switch (AppConsts.LYType) {
            case 0:
                map.put("cmd", "skillssecondmessagelist");
                map.put("skillsid", did);
                break;
            case 1:
                map.put("cmd", "spacessecondmessagelist");
                map.put("spacesid", did);
                break;
            case 2:
                map.put("cmd", "advancedssecondmessagelist");
                map.put("advancedsid", did);
                break;
            case 3:
                map.put("cmd", "taskssecondmessagelist");
                map.put("tasksid", did);
                break;
        }
        map.put("firstid", firstid);
        map.put("page", page + "");

        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBeans) {
                // totalPage keeps its old value when the server returns an empty total.
                if (!StringUtil.isEmpty(resultBeans.getTotalPage())) {
                    totalPage = Integer.parseInt(resultBeans.getTotalPage());
                }
                // Both calls run so that whichever indicator, refresh or load-more, is active gets
                // stopped.
                xRecyclerView.refreshComplete();
                xRecyclerView.loadMoreComplete();

                // Page 1 replaces the contents and later pages are appended; after a refresh, page
                // 1 is 20 rows if the server returned 20.
                if (page == 1) {
                    listBeans.clear();
                    adapter.notifyDataSetChanged();
                }
                listBeans.addAll(resultBeans.getDataList());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // Undoes the page increment from onLoadMore so the next scroll asks for the same
                // page again; a failed page 2 puts page back to 1.
                if (page > 1) {
                    page--;
                }
                xRecyclerView.refreshComplete();
                xRecyclerView.loadMoreComplete();
            }
        });
    }

    /**
     * 点赞
     */
    private void doZan() {
        // Uses the same LYType switch as getList, but sends only the user id and firstid, with no
        // parent id.
        Map<String, Object> params = new HashMap<>();
        switch (AppConsts.LYType) {
            case 0:
                params.put("cmd", "addskillszan");
                break;
            case 1:
                params.put("cmd", "addspaceszan");
                break;
            case 2:
                params.put("cmd", "addadvancedszan");
                break;
            case 3:
                params.put("cmd", "addtaskszan");
                break;
        }
        params.put("uid", userId);
        params.put("firstid", firstid);

        OkHttpHelper.getInstance().post_json(mContext, Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(mContext) {

            @Override
            public void onSuccess(Response response, ResultBean bean) {
                // The response body is not read. The local state flips and the count is taken from
                // the displayed text, so "5" while unliked becomes liked with "6", and an unlike
                // never goes below 0.
                isZan = !isZan;
                if (isZan) {
                    ivZan.setImageResource(R.mipmap.ic_zans);
                    int num = Integer.parseInt(tvZanNum.getText().toString());
                    num = num + 1;
                    tvZanNum.setText(num + "");
                } else {
                    ivZan.setImageResource(R.mipmap.ic_zan);
                    int num = Integer.parseInt(tvZanNum.getText().toString());
                    if (num > 0) num = num - 1;
                    tvZanNum.setText(num + "");
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Leaves failure handling to SpotsCallBack's default, while onError below is left
                // empty.
                super.onFailure(request, e);
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    /**
     * The binding class wires a click on tv_comment to this method.
     */
    @OnClick(R.id.tv_comment)
    public void commentTie() {
        if (StringUtil.isEmpty(userId)) {
            ActivitySwitcher.startFragment(act, LoginFra.class);
            return;
        }

        // Trimmed, so input that is only whitespace counts as empty and shows the prompt toast.
        String content = etReply.getText().toString().trim();
        if (StringUtil.isEmpty(content)) {
            ToastUtil.show("请输入回复内容");
            return;
        }

        Map<String, Object> map = new HashMap<>();
        switch (AppConsts.LYType) {
            case 0:
                map.put("cmd", "addskillssecondmessage");
                map.put("skillsid", did);
                break;
            case 1:
                map.put("cmd", "addspacessecondmessage");
                map.put("spacesid", did);
                break;
            case 2:
                map.put("cmd", "addadvancedssecondmessage");
                map.put("advancedsid", did);
                break;
            case 3:
                map.put("cmd", "addtaskssecondmessage");
                map.put("tasksid", did);
                break;
        }

        map.put("uid", userId);
        map.put("firstid", firstid);
        // auid is only sent after a reply row has been tapped and no later tap on the header has
        // cleared it.
        if (auid != null) {
            map.put("auid", auid);
        }
        map.put("content", content);

        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean bean) {
                // On success this closes the host activity and sends EVT_LY through eventCenter.
                ToastUtil.show("成功！");
                act.finish();
                eventCenter.sendType(EventCenter.EventType.EVT_LY);
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This clears every bound view field, so view code must not run after this point.
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "回复";
    }

}
