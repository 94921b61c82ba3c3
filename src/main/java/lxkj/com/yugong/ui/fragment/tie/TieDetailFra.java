/*
 * Shows one post: its author, text, image grid, linked circle, like count and comment list. It
 * also lets the user comment, reply, like, follow, share, report or delete. initView reads the
 * post id from the arguments and starts two independent requests, one for the detail and one for
 * the comment list. The detail response fills the author id (uid), circle id and like/follow flags
 * that the click handlers rely on later. Each write action reloads comments or flips local state
 * only after a successful response. Two popups, ReplyPop and SharePop, dim the window while open
 * and send their clicks back into this fragment.
 */
package lxkj.com.yugong.ui.fragment.tie;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.lzy.ninegrid.preview.NineGridViewClickAdapter;
import com.umeng.socialize.bean.SHARE_MEDIA;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lxkj.com.yugong.R;
import lxkj.com.yugong.bean.DataListBean;
import lxkj.com.yugong.bean.DataObjectBean;
import lxkj.com.yugong.bean.ResultBean;
import lxkj.com.yugong.biz.ActivitySwitcher;
import lxkj.com.yugong.biz.EventCenter;
import lxkj.com.yugong.http.SpotsCallBack;
import lxkj.com.yugong.http.Url;
import lxkj.com.yugong.ui.activity.NaviActivity;
import lxkj.com.yugong.ui.fragment.TitleFragment;
import lxkj.com.yugong.ui.fragment.circle.CircleDetailFra;
import lxkj.com.yugong.ui.fragment.login.LoginFra;
import lxkj.com.yugong.ui.fragment.task.ReportFra;
import lxkj.com.yugong.ui.fragment.tie.adapter.TieCommentAdapter;
import lxkj.com.yugong.utils.DisplayUtil;
import lxkj.com.yugong.utils.KeyboardUtil;
import lxkj.com.yugong.utils.ListUtil;
import lxkj.com.yugong.utils.PicassoUtil;
import lxkj.com.yugong.utils.ShareUtil;
import lxkj.com.yugong.utils.StringUtil;
import lxkj.com.yugong.utils.ToastUtil;

import okhttp3.Request;
import okhttp3.Response;

/**
 * A single onClick serves the fragment's own views and the SharePop's items. It dispatches on view
 * id, so ids in the two layouts must not collide.
 */
public class TieDetailFra extends TitleFragment implements NaviActivity.NaviRigthImageListener, View.OnClickListener{
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ivUsericon)
    CircleImageView ivUsericon;
    @BindView(R.id.tvUsername)
    TextView tvUsername;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvAttent)
    TextView tvAttent;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.gvPic)
    NineGridView gvPic;
    @BindView(R.id.ivCirclesImage)
    ImageView ivCirclesImage;
    @BindView(R.id.tvCirclesTitle)
    TextView tvCirclesTitle;
    @BindView(R.id.tvCount)
    TextView tvCount;
    @BindView(R.id.tvEnterCircle)
    TextView tvEnterCircle;
    @BindView(R.id.ivZan)
    ImageView ivZan;
    @BindView(R.id.tvZanNum)
    TextView tvZanNum;
    @BindView(R.id.tv_commentNum)
    TextView tvCommentNum;
    @BindView(R.id.lv_comment)
    RecyclerView lvComment;
    @BindView(R.id.et_comment)
    EditText etComment;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.llZan)
    LinearLayout llZan;
    @BindView(R.id.llCircle)
    LinearLayout llCircle;
    Unbinder unbinder;

    /**
     * Post id taken from the "id" argument. It is sent as "did" in every request and built into
     * the share link.
     */
    private String id;
    /**
     * Page number sent as nowPage. Each reload resets it to 1, which makes getCommentList replace
     * the list instead of appending.
     */
    private int page = 1;
    /**
     * Parsed from the list response's totalPage whenever that value is non-empty.
     */
    private int totalPage = 1;
    /**
     * Whether the current user has liked the post. It is set from the detail's iszan and flipped
     * after each successful like request.
     */
    private boolean isZan = false;
    /**
     * Follow state of the author. It is set from the detail's isguanzhu and flipped after each
     * successful follow request.
     */
    private boolean isAttent = false;
    /**
     * Stays null unless the detail response carries a circle id. tvEnterCircle does nothing while
     * it is null.
     */
    private String circlesid;
    /**
     * Author's user id from the detail response. It stays null until that response arrives, which
     * hides delete in SharePop and makes addfollowuser return early.
     */
    private String uid;
    /**
     * Holds the most recently opened share popup, so onClick can dismiss it after a share, report,
     * hide or delete.
     */
    SharePop sharePop;
    /**
     * Comment count shown as "(n)". It is parsed from commcount and then raised locally by one
     * after each successful top-level comment.
     */
    private int commentNum = 0;

    private TieCommentAdapter recommentAdapter;
    /**
     * Backing list shared with recommentAdapter. It is changed in place and followed by
     * notifyDataSetChanged, never replaced, so the adapter keeps seeing the same list.
     */
    private List<DataListBean> recommentList;
    DataObjectBean dataObjectBean;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_tie_detail, container, false);
        // Binding has to happen before initView, which uses the bound views straight away.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }
    private void initView(){
        // Subscribes to EVT_REPLY so a reply posted elsewhere reloads the comment list through
        // onEvent. onDestroyView removes the subscription.
        eventCenter.registEvent(this, EventCenter.EventType.EVT_REPLY);
        // getArguments() must be non-null here. A missing "id" key only skips the two initial
        // requests.
        id = getArguments().getString("id");
        recommentList = new ArrayList<>();
        recommentAdapter = new TieCommentAdapter(mContext, recommentList, id);
        lvComment.setLayoutManager(new LinearLayoutManager(mContext));
        lvComment.setAdapter(recommentAdapter);
        // The adapter reports which row was tapped. ReplyPop reads that row's username and firstid
        // from recommentList at the same index.
        recommentAdapter.setOnReplyListener(new TieCommentAdapter.OnReplyListener() {
            @Override
            public void onReply(int posiiton) {
                ReplyPop replyPop = new ReplyPop(getActivity(), posiiton);
                replyPop.showAtLocation(tvComment, Gravity.BOTTOM, 0, 0);
            }
        });
        tvComment.setOnClickListener(this);
        tvEnterCircle.setOnClickListener(this);
        llZan.setOnClickListener(this);
        tvAttent.setOnClickListener(this);

        // Without a post id nothing is loaded, so uid and circlesid stay null and the follow and
        // enter-circle actions do nothing.
        if (id != null){
            getDetail();
            getCommentList();
        }
    }

    private void getDetail(){
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "circlesdynamicdetail");
        params.put("did", id);
        params.put("uid", userId);
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // The response can arrive after onDestroyView has nulled the bound views.
                // Returning early avoids writing into views that are gone.
                if (tvTitle == null) return;
                dataObjectBean = resultBean.getDataobject();
                if (dataObjectBean != null){
                    uid = dataObjectBean.userid;
                    tvTitle.setText(dataObjectBean.title);
                    tvTime.setText("发布时间：" + dataObjectBean.time);
                    PicassoUtil.setImag(mContext, dataObjectBean.usericon, ivUsericon,
                            DisplayUtil.dip2px(mContext, 50), DisplayUtil.dip2px(mContext, 50));
                    PicassoUtil.setImag(mContext, dataObjectBean.circlesimage, ivCirclesImage,
                            DisplayUtil.dip2px(mContext, 50), DisplayUtil.dip2px(mContext, 50));
                    tvContent.setText(dataObjectBean.getContent());
                    tvUsername.setText(dataObjectBean.username);

                    // Each image URL is used for both the thumbnail and the full-size preview. For
                    // example, a post with three URLs gives three ImageInfo entries in the same
                    // order.
                    ArrayList<ImageInfo> imageInfo = new ArrayList<>();
                    for (int i = 0; i < dataObjectBean.images.size(); i++){
                        ImageInfo info = new ImageInfo();
                        info.setThumbnailUrl(dataObjectBean.images.get(i));
                        info.setBigImageUrl(dataObjectBean.images.get(i));
                        imageInfo.add(info);
                    }
                    gvPic.setAdapter(new NineGridViewClickAdapter(mContext, imageInfo));

                    // The circle card shows only when the post belongs to a circle. The circle id
                    // is stored only in that case, so a later refresh without a circle keeps any
                    // earlier circlesid.
                    if (dataObjectBean.circlesid != null){
                        llCircle.setVisibility(View.VISIBLE);
                        circlesid = dataObjectBean.circlesid;
                        tvCirclesTitle.setText(dataObjectBean.circlestitle);
                        tvCount.setText("成员：" + dataObjectBean.membercount
                                + "   " + dataObjectBean.dongtaicount + "条帖子");
                    }else {
                        llCircle.setVisibility(View.GONE);
                    }

                    tvZanNum.setText(dataObjectBean.zancount);
                    if (dataObjectBean.commcount != null){
                        // commcount must be a decimal integer string, because it seeds commentNum,
                        // which commentTie later increments.
                        commentNum = Integer.parseInt(dataObjectBean.commcount);
                        tvCommentNum.setText("(" + dataObjectBean.commcount + ")");
                    }

                    // The flags arrive as strings, and only "1" counts as set. null or any other
                    // value shows the empty icon or the unfollowed label.
                    if (dataObjectBean.iszan != null && dataObjectBean.iszan.equals("1")){
                        isZan = true;
                        ivZan.setImageResource(R.mipmap.ic_zans);
                    }else {
                        isZan = false;
                        ivZan.setImageResource(R.mipmap.ic_zan);
                    }
                    if (dataObjectBean.getIsguanzhu() != null && dataObjectBean.getIsguanzhu().equals("1")){
                        isAttent = true;
                        tvAttent.setText("已关注");
                    }else {
                        isAttent = false;
                        tvAttent.setText("关注");
                    }
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * 获取评论列表
     */
    private void getCommentList(){
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "dynamiccommentlist");
        params.put("did", id);
        params.put("uid", userId);
        params.put("nowPage", page);
        // Requests page `page` with pageCount "-1". Only page 1 clears the list first.
        params.put("pageCount", "-1");
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (!StringUtil.isEmpty(resultBean.getTotalPage())) {
                    totalPage = Integer.parseInt(resultBean.getTotalPage());
                }
                // The list is cleared on page 1 so a reload after posting replaces the old
                // comments instead of duplicating them. An empty or missing dataList on page 1
                // therefore leaves the list empty.
                if (page == 1) {
                    recommentList.clear();
                    recommentAdapter.notifyDataSetChanged();
                }
                if (!ListUtil.isEmpty(resultBean.getDataList())) {
                    recommentList.addAll(resultBean.getDataList());
                }
                recommentAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                super.onFailure(request, e);
            }
        });
    }

    /**
     * Posts a top-level comment on this post. On success it refreshes the list from page 1 and
     * updates the visible count without refetching the detail.
     */
    private void commentTie(String str){
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "adddynamicfirstmessage");
        params.put("uid", userId);
        params.put("did", id);
        params.put("content", str);
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Guards against a response that arrives after the view has been destroyed, when
                // etComment and tvCommentNum are null.
                if (etComment == null) return;
                ToastUtil.show("成功！");
                page = 1;
                getCommentList();
                etComment.setText("");
                // The count is raised locally. For example, "(4)" becomes "(5)" after one
                // successful comment.
                commentNum++;
                tvCommentNum.setText("(" + commentNum + ")");
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * The parameter id shadows the field. Here it is the parent comment's firstid, while this.id
     * below is still the post id.
     */
    private void replyComment(String str, String id){
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "adddynamicsecondmessage");
        params.put("uid", userId);
        params.put("did", this.id);
        params.put("content", str);
        params.put("firstid", id);
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Unlike commentTie, this leaves commentNum and tvCommentNum unchanged, so replies
                // do not change the displayed count.
                ToastUtil.show("成功！");
                page = 1;
                getCommentList();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Sends the same command whether liking or unliking. The local state flips only after a
     * successful response.
     */
    private void doZanTie() {
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "adddynamicszan");
        params.put("did", id);
        params.put("uid", userId);
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // The flip happens before the count is adjusted, so the new state decides the
                // sign. For example, "5" with isZan false becomes isZan true, "6" and the filled
                // icon; tapping again gives "5" and the empty icon.
                isZan = !isZan;
                // The current like count is read back from the label, so tvZanNum must hold a
                // plain integer at this point.
                int num = Integer.parseInt(tvZanNum.getText().toString());
                if (isZan){
                    num = num + 1;
                    ivZan.setImageResource(R.mipmap.ic_zans);
                }else {
                    num = num - 1;
                    ivZan.setImageResource(R.mipmap.ic_zan);
                }
                tvZanNum.setText(num + "");
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    private void addfollowuser(){
        // 详情未加载成功时没有作者id
        if (uid == null){
            return;
        }
        // The author id is compared with the logged-in user to block self-follow on the client
        // side.
        if (uid.equals(userId)){
            ToastUtil.show("自己不能关注自己");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "addfollowuser");
        params.put("uid", userId);
        params.put("auid", uid);
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                isAttent = !isAttent;
                if (isAttent){
                    tvAttent.setText("已关注");
                }else {
                    tvAttent.setText("关注");
                }
                // Other screens subscribed to EVT_ADDATTENT are told that a follow changed,
                // whichever way it went.
                eventCenter.sendType(EventCenter.EventType.EVT_ADDATTENT);
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Deletes the post and closes the screen. Without a logged-in user it opens login instead.
     */
    private void deletedynamic(){
        if (StringUtil.isEmpty(userId)){
            ActivitySwitcher.startFragment(act, LoginFra.class);
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "deletedynamic");
        params.put("uid", userId);
        params.put("did", id);
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                ToastUtil.show("删除成功！");
                // The host is finished before the event is sent. Listeners for EVT_DELETE_TIE (for
                // example a list holding this post) can then drop it.
                act.finishSelf();
                eventCenter.sendType(EventCenter.EventType.EVT_DELETE_TIE);
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind, every @BindView field is null. Callbacks still in flight must check for
        // this before touching views.
        unbinder.unbind();
        // Matches the registration in initView so this fragment stops receiving EVT_REPLY after
        // its view is gone.
        eventCenter.unregistEvent(this, EventCenter.EventType.EVT_REPLY);
    }

    @Override
    public void onEvent(EventCenter.HcbEvent event) {
        super.onEvent(event);
        switch (event.type){
            // A reply event restarts from page 1, so the list is replaced rather than appended.
            case EVT_REPLY:
                page = 1;
                getCommentList();
                break;
        }
    }

    @Override
    public String getTitleName() {
        return "详情";
    }

    @Override
    public int rightImg() {
        // The icon shown on the host's title bar. Tapping it reaches onRightClicked.
        return R.mipmap.ic_more_black;
    }

    @Override
    public void onRightClicked(View v) {
        // A new popup is built on every tap, so the delete/report choice reflects the current uid.
        // The field keeps only the latest one.
        sharePop = new SharePop(getActivity());
        sharePop.showAtLocation(tvComment, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onClick(View view) {
        // The Bundle is filled only by the enter-circle and report branches and is ignored by the
        // rest.
        Bundle bundle = new Bundle();
        switch (view.getId()){
            case R.id.tv_share_wx:
                if (sharePop != null) sharePop.dismiss();
                // All three share targets use the same link, the post's share URL plus its did,
                // with the currently shown title as the share text. Before the detail loads, that
                // title is whatever the layout holds.
                ShareUtil.getInstance().share(act, Url.SHARETIEURL+ "tiezidetail?did=" + id, tvTitle.getText().toString(), SHARE_MEDIA.WEIXIN);
                break;
            case R.id.tv_share_pyq:
                if (sharePop != null) sharePop.dismiss();
                ShareUtil.getInstance().share(act, Url.SHARETIEURL+ "tiezidetail?did=" + id, tvTitle.getText().toString(), SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.tv_share_qq:
                if (sharePop != null) sharePop.dismiss();
                ShareUtil.getInstance().share(act, Url.SHARETIEURL+ "tiezidetail?did=" + id, tvTitle.getText().toString(), SHARE_MEDIA.QQ);
                break;
            case R.id.tv_comment:
                if (StringUtil.isEmpty(userId)){
                    ActivitySwitcher.startFragment(act, LoginFra.class);
                    return;
                }
                // The input is trimmed, so whitespace-only text counts as empty and only shows a
                // toast.
                String str = etComment.getText().toString().trim();
                if (!StringUtil.isEmpty(str))
                    commentTie(str);
                else ToastUtil.show("请输入评论内容！");
                // The field is cleared and the keyboard hidden whether or not a request was sent.
                etComment.setText("");
                KeyboardUtil.hideKeyboard(act);
                break;
            case R.id.llZan:
                if (StringUtil.isEmpty(userId)){
                    ActivitySwitcher.startFragment(act, LoginFra.class);
                    return;
                }
                doZanTie();
                break;
            case R.id.tvEnterCircle:
                if (StringUtil.isEmpty(userId)){
                    ActivitySwitcher.startFragment(act, LoginFra.class);
                    return;
                }
                // A logged-in user may still tap here before the detail loads or on a post without
                // a circle. circlesid is then null and nothing happens.
                if (circlesid != null) {
                    bundle.putString("circlesid", circlesid);
                    ActivitySwitcher.startFragment(act, CircleDetailFra.class, bundle);
                }
                break;
            // This branch only closes the popup and sends no request.
            case R.id.tvPb:
                if (sharePop != null) sharePop.dismiss();
                break;
            case R.id.tvJb:
                if (StringUtil.isEmpty(userId)){
                    ActivitySwitcher.startFragment(act, LoginFra.class);
                    return;
                }
                bundle.putString("did", id);
                ActivitySwitcher.startFragment(act, ReportFra.class, bundle);
                if (sharePop != null) sharePop.dismiss();
                break;
            // No login check is done here. addfollowuser returns early if uid is null and refuses
            // when uid equals userId.
            case R.id.tvAttent:
                addfollowuser();
                break;
            // The popup is dismissed right after the request is started, without waiting for its
            // result.
            case R.id.tvDelete:
                if (StringUtil.isEmpty(userId)){
                    ActivitySwitcher.startFragment(act, LoginFra.class);
                    return;
                }
                deletedynamic();
                if (sharePop != null) sharePop.dismiss();
                break;
        }
    }

    /**
     * Attached to both popups so that any dismissal, whether cancel, outside tap or back, restores
     * full window opacity.
     */
    class poponDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            // 隐藏后的操作
            backgroundAlpha(1f);
        }
    }

    /**
     * 设置背景透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the host activity's whole window. For example, 0.3 dims it while a
        // popup is open and 1 restores it.
        WindowManager.LayoutParams lp = getActivity().getWindow()
                .getAttributes();
        lp.alpha = bgAlpha;
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * Bottom popup for replying to one comment. It is created per tap with the tapped row's
     * position and posts through replyComment.
     */
    public class ReplyPop extends PopupWindow {
        @BindView(R.id.tv_cancel)
        TextView tvCancel;
        @BindView(R.id.tv_send)
        TextView tvSend;
        @BindView(R.id.et_content)
        EditText etContent;
        @BindView(R.id.linear_reply)
        LinearLayout linearReply;

        private int position;

        public ReplyPop(Activity context, int posiiton) {
            super(context);
            LayoutInflater inflater =
                    (LayoutInflater) context
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.layout_pop_reply, null);
            ButterKnife.bind(this, view);
            // posiiton must be a valid index into recommentList at construction time. The hint and
            // parent id are read once here.
            etContent.setHint("回复" + recommentList.get(posiiton).getUsername());
            // The parent id is captured now, so a list reload while the popup is open does not
            // change which comment the reply targets.
            final String parentFirstid = recommentList.get(posiiton).firstid;
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
            tvSend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String str = etContent.getText().toString().trim();
                    // Empty or whitespace-only input keeps the popup open and only shows a toast.
                    if (StringUtil.isEmpty(str)){
                        ToastUtil.show("请输入回复内容！");
                        return;
                    }
                    // The popup is dismissed before the request, so the window alpha is restored
                    // at once.
                    dismiss();
                    replyComment(str, parentFirstid);
                    etContent.setText("");
                    KeyboardUtil.hideKeyboard(act);
                }
            });
            // 设置View
            this.setContentView(view);
            // 设置弹出窗体的width
            this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
            // 设置弹出窗体的height
            this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
            // Lets the popup take focus and show the keyboard for etContent, panning the window
            // instead of resizing it.
            this.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            // 点击外部后消失
            this.setOutsideTouchable(true);
            // 获取焦点
            this.setFocusable(true);
            // 设置弹出窗体的背景
            this.setBackgroundDrawable(new BitmapDrawable());
            // The window is dimmed at construction, before showAtLocation is called.
            // poponDismissListener undoes this.
            backgroundAlpha(.3f);
            //添加pop窗口关闭事件，主要是实现关闭时改变背景的透明度
            this.setOnDismissListener(new poponDismissListener());
            // 设置动画
            this.setAnimationStyle(R.style.AnimBottom);
            // 实现点击弹出PopupWindow以外的区域取消PopupWindow
            view.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    int height = view.findViewById(R.id.linear_reply)
                            .getTop();
                    int y = (int) event.getY();
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (y < height) {
                            // 如果相对pop位于上方，点击，才执行取消操作
                            dismiss();
                        }
                    }
                    // Returning true consumes every touch on the root view, including presses that
                    // do not dismiss.
                    return true;
                }
            });
        }

    }

    /**
     * Bottom popup with share targets, report, hide, delete and cancel. Apart from cancel, its
     * buttons are handled by the fragment's onClick.
     */
    public class SharePop extends PopupWindow {
        @BindView(R.id.tv_share_wx)
        TextView tvShareWx;
        @BindView(R.id.tv_share_pyq)
        TextView tvSharePyq;
        @BindView(R.id.tv_share_qq)
        TextView tvShareQq;
        @BindView(R.id.tvJb)
        TextView tvJb;
        @BindView(R.id.tvPb)
        TextView tvPb;
        @BindView(R.id.tvDelete)
        TextView tvDelete;
        @BindView(R.id.tv_cancel)
        TextView tvCancel;
        @BindView(R.id.linear_share)
        LinearLayout linearShare;

        public SharePop(Activity context) {
            super(context);
            LayoutInflater inflater =
                    (LayoutInflater) context
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.layout_pop_tie, null);
            ButterKnife.bind(this, view);
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
            // The fragment is the listener, so these ids must not clash with cases meant for the
            // fragment's own views.
            tvJb.setOnClickListener(TieDetailFra.this);
            tvPb.setOnClickListener(TieDetailFra.this);
            tvDelete.setOnClickListener(TieDetailFra.this);
            tvSharePyq.setOnClickListener(TieDetailFra.this);
            tvShareWx.setOnClickListener(TieDetailFra.this);
            tvShareQq.setOnClickListener(TieDetailFra.this);
            // Delete shows only when the loaded author id equals the logged-in user. Otherwise
            // report shows, including when uid is still null because the detail has not loaded.
            if (uid != null && uid.equals(userId)) {
                tvDelete.setVisibility(View.VISIBLE);
                tvJb.setVisibility(View.GONE);
            } else {
                tvDelete.setVisibility(View.GONE);
                tvJb.setVisibility(View.VISIBLE);
            }
            // 设置View
            this.setContentView(view);
            // 设置弹出窗体的width
            this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
            // 设置弹出窗体的height
            this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
            this.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            // 点击外部后消失
            this.setOutsideTouchable(true);
            // 获取焦点
            this.setFocusable(true);
            // 设置弹出窗体的背景
            this.setBackgroundDrawable(new BitmapDrawable());
            // The dimming and outside-tap handling match ReplyPop. Here the panel's top edge comes
            // from linear_share.
            backgroundAlpha(.3f);
            //添加pop窗口关闭事件，主要是实现关闭时改变背景的透明度
            this.setOnDismissListener(new poponDismissListener());
            // 设置动画
            this.setAnimationStyle(R.style.AnimBottom);
            // 实现点击弹出PopupWindow以外的区域取消PopupWindow
            view.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    // Releases above the share panel's top edge dismiss the popup. Touches on the
                    // panel itself are handled by its child views first.
                    int height = view.findViewById(R.id.linear_share)
                            .getTop();
                    int y = (int) event.getY();
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (y < height) {
                            // 如果相对pop位于上方，点击，才执行取消操作
                            dismiss();
                        }
                    }
                    return true;
                }
            });
        }

    }

}
