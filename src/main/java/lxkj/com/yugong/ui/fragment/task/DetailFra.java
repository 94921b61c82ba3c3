/*
 * Shows one task's details and gives a logged-in user message, reply, report and sign-up actions.
 * initView reads the task id and the publisher's uid from the arguments, attaches adapters to the
 * shared lists, and then sends four POST requests to Url.THE_SERVER_URL, each named by its "cmd"
 * parameter. The success callbacks fill the views or refill the lists in place and notify the
 * adapters. The message list is fetched again after a reply and on every EVT_LY event. Sign-up
 * joins the skill cards selected in BaoMingDialog into one comma-separated string, and the reply
 * popup dims the window until it is dismissed.
 */
package lxkj.com.yugong.ui.fragment.task;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.lzy.ninegrid.preview.NineGridViewClickAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lxkj.com.yugong.AppConsts;
import lxkj.com.yugong.R;
import lxkj.com.yugong.bean.DataListBean;
import lxkj.com.yugong.bean.DataObjectBean;
import lxkj.com.yugong.bean.ResultBean;
import lxkj.com.yugong.biz.ActivitySwitcher;
import lxkj.com.yugong.biz.EventCenter;
import lxkj.com.yugong.http.SpotsCallBack;
import lxkj.com.yugong.http.Url;
import lxkj.com.yugong.ui.fragment.CachableFrg;
import lxkj.com.yugong.ui.fragment.login.LoginFra;
import lxkj.com.yugong.ui.fragment.task.adapter.LvLiuYanAdapter;
import lxkj.com.yugong.ui.fragment.task.adapter.lvZbgsAdapter;
import lxkj.com.yugong.utils.KeyboardUtil;
import lxkj.com.yugong.utils.StringUtil;
import lxkj.com.yugong.utils.ToastUtil;
import lxkj.com.yugong.view.BaoMingDialog;
import lxkj.com.yugong.view.MyListView;

import okhttp3.Response;

public class DetailFra extends CachableFrg implements View.OnClickListener, BaoMingDialog.onConfirmClickListener {


    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvDays)
    TextView tvDays;
    @BindView(R.id.tvConditions)
    TextView tvConditions;
    @BindView(R.id.tvaddress)
    TextView tvaddress;
    @BindView(R.id.tvcount2)
    TextView tvcount2;
    @BindView(R.id.tvCount3)
    TextView tvCount3;
    @BindView(R.id.tvclassname)
    TextView tvclassname;
    @BindView(R.id.tvbudgets)
    TextView tvbudgets;
    @BindView(R.id.tvlooknum)
    TextView tvlooknum;
    @BindView(R.id.tvcontent2)
    TextView tvcontent2;
    @BindView(R.id.tvcontent1)
    TextView tvcontent1;
    @BindView(R.id.tvLyNum)
    TextView tvLyNum;
    @BindView(R.id.lineLy)
    View lineLy;
    @BindView(R.id.rvLY)
    MyListView rvLY;
    @BindView(R.id.llLy)
    LinearLayout llLy;
    @BindView(R.id.tvZbgs)
    TextView tvZbgs;
    @BindView(R.id.lineZbgs)
    View lineZbgs;
    @BindView(R.id.rvGs)
    MyListView rvGs;
    @BindView(R.id.llGs)
    LinearLayout llGs;
    @BindView(R.id.tvLy)
    TextView tvLy;
    @BindView(R.id.tvJb)
    TextView tvJb;
    @BindView(R.id.tvBm)
    TextView tvBm;
    @BindView(R.id.gvDetail)
    NineGridView gvDetail;
    @BindView(R.id.gvYaoQiu)
    NineGridView gvYaoQiu;
    /**
     * tasksid keys every request. uid is compared with the logged-in userId in taskssignup.
     * applyskills holds the last joined skill string.
     */
    private String tasksid, uid, applyskills;
    Unbinder unbinder;
    /**
     * lyList feeds the message adapter, and ReplyPop looks up entries by position in it. zbList
     * feeds the winning-bid adapter. tagList is handed by reference to BaoMingDialog.
     */
    private List<DataListBean> lyList, zbList, tagList;
    LvLiuYanAdapter liuYanAdapter;
    lvZbgsAdapter zbgsAdapter;

    @Override
    protected void initView() {
        // Paired with unregistEvent in onDestroy, so EVT_LY refreshes arrive only while the
        // fragment exists.
        eventCenter.registEvent(this, EventCenter.EventType.EVT_LY);
        AppConsts.LYType = 3;
        // The arguments must carry "uid", because taskssignup calls uid.equals without a null
        // check.
        tasksid = getArguments().getString("id");
        uid = getArguments().getString("uid");
        // The lists are created before the adapters and are never reassigned. The callbacks only
        // clear them and add to them, so the adapters keep seeing the same instances.
        lyList = new ArrayList<>();
        zbList = new ArrayList<>();
        tagList = new ArrayList<>();
        liuYanAdapter = new LvLiuYanAdapter(getContext(), lyList);
        zbgsAdapter = new lvZbgsAdapter(getContext(), zbList);
        rvLY.setAdapter(liuYanAdapter);
        rvGs.setAdapter(zbgsAdapter);
        rvLY.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // The floor number is the one-based row position as a string: row 0 becomes "1".
                // All three values go in through putSerializable.
                bundle.putSerializable("bean", (Serializable) lyList.get(position));
                bundle.putSerializable("floor", position + 1 + "");
                bundle.putSerializable("did", tasksid);
                ActivitySwitcher.startFragment(getActivity(), LeaveMessageReplyListFra.class, bundle);
            }
        });
        liuYanAdapter.setOnReplyListener(new LvLiuYanAdapter.OnReplyListener() {
            @Override
            public void onReply(int posiiton) {
                // tvBm only supplies a window token. BOTTOM gravity with zero offsets places the
                // popup at the bottom edge of the window.
                new ReplyPop(getActivity(), posiiton).showAtLocation(tvBm, Gravity.BOTTOM, 0, 0);
            }
        });
        llLy.setOnClickListener(this);
        llGs.setOnClickListener(this);
        tvLy.setOnClickListener(this);
        tvJb.setOnClickListener(this);
        tvBm.setOnClickListener(this);
        // The four requests run at the same time, and their callbacks can arrive in any order. The
        // last two return at once for a user who is not logged in.
        getlDetail();
        tasksfirstmessagelist();
        taskswinningbid();
        tasksgetskillscard();
    }

    private void getlDetail() {
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "tasksdetail");
        // The detail request is also sent for guests; uid is added only when a user is logged in.
        if (userId != null) {
            params.put("uid", userId);
        }
        params.put("tasksid", tasksid);
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                DataObjectBean bean = resultBean.getDataobject();
                if (bean != null) {
                    tvTitle.setText(bean.title);
                    tvclassname.setText(bean.classname);
                    tvDays.setText("任务周期：" + bean.days + "天");
                    // The codes "0", "1" and "2" map to male only, female only and either. Any
                    // other value leaves tvConditions showing its layout text.
                    switch (bean.conditions) {
                        case "0":
                            tvConditions.setText("只限男");
                            break;
                        case "1":
                            tvConditions.setText("只限女");
                            break;
                        case "2":
                            tvConditions.setText("男女不限");
                            break;
                    }
                    tvcount2.setText("成交" + bean.count2 + "单");
                    tvCount3.setText("剩余：" + bean.count3 + "单");
                    tvbudgets.setText(bean.budgets);
                    tvlooknum.setText(bean.looknum + "人浏览");
                    tvcontent2.setText(bean.content2);
                    tvcontent1.setText(bean.content1);
                    tvaddress.setText(bean.address);

                    // Each URL serves as both the thumbnail and the full image. When images1 is
                    // null, the grid gets no adapter at all.
                    ArrayList<ImageInfo> imageInfo = new ArrayList<>();
                    if (bean.images1 != null) {
                        for (int i = 0; i < bean.images1.size(); i++) {
                            ImageInfo info = new ImageInfo();
                            info.setThumbnailUrl(bean.images1.get(i));
                            info.setBigImageUrl(bean.images1.get(i));
                            imageInfo.add(info);
                        }
                        gvDetail.setAdapter(new NineGridViewClickAdapter(getContext(), imageInfo));
                    }
                    ArrayList<ImageInfo> imageInfo2 = new ArrayList<>();
                    if (bean.images2 != null) {
                        for (int i = 0; i < bean.images2.size(); i++) {
                            ImageInfo info = new ImageInfo();
                            info.setThumbnailUrl(bean.images2.get(i));
                            info.setBigImageUrl(bean.images2.get(i));
                            imageInfo2.add(info);
                        }
                        gvYaoQiu.setAdapter(new NineGridViewClickAdapter(getContext(), imageInfo2));
                    }
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {


            }
        });
    }


    private void tasksfirstmessagelist() {
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "tasksfirstmessagelist");
        if (userId != null) {
            params.put("uid", userId);
        }
        params.put("tasksid", tasksid);
        params.put("nowPage", "1");
        params.put("pageCount", "-1");
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {

                // Clearing before addAll makes a refetch replace the entries. The tab label
                // follows the list size, so 5 entries show "留言(5)". A null data list keeps the old
                // entries and the old count.
                if (resultBean.getDataList() != null) {
                    lyList.clear();
                    lyList.addAll(resultBean.getDataList());
                    tvLyNum.setText("留言(" + lyList.size() + ")");
                    liuYanAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {


            }
        });
    }


    private void taskswinningbid() {
        // Guests skip the winning-bid request, so zbList stays empty and the winning-bid tab shows
        // no rows.
        if (StringUtil.isEmpty(userId)) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "taskswinningbid");
        if (userId != null) {
            params.put("uid", userId);
        }
        params.put("tasksid", tasksid);
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {

                if (resultBean.getDataList() != null) {
                    zbList.clear();
                    zbList.addAll(resultBean.getDataList());

                    zbgsAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {


            }
        });
    }


    private void tasksgetskillscard() {
        if (StringUtil.isEmpty(userId)) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "tasksgetskillscard");
        if (userId != null) {
            params.put("uid", userId);
        }
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {

                // Results are added to tagList without clearing it. This method is called only
                // from initView.
                if (resultBean.getDataList() != null) {
                    tagList.addAll(resultBean.getDataList());
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {


            }
        });
    }


    private void taskssignup(String applyskills) {
        // A user's own task is rejected locally, before any request is sent.
        if (uid.equals(userId)) {
            ToastUtil.show("自己发布的不可以自己报名！");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "taskssignup");
        if (userId != null) {
            params.put("uid", userId);
        }
        params.put("tasksid", tasksid);
        // When no skill card is selected, this sends an empty string.
        params.put("applyskills", applyskills);
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                ToastUtil.show("报名成功！");
            }

            @Override
            public void onError(Response response, int code, Exception e) {


            }
        });
    }

    /**
     * Posts a second-level reply under the first-level message identified by firstid. On success
     * it fetches the first-level list again so the shown messages update.
     */
    private void replyComment(String content, String firstid) {
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "addtaskssecondmessage");
        params.put("uid", userId);
        params.put("tasksid", tasksid);
        params.put("content", content);
        params.put("firstid", firstid);
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {

                ToastUtil.show("成功！");
                // The refetch goes through the same clear-and-fill path as the first load.
                tasksfirstmessagelist();

            }

            @Override
            public void onError(Response response, int code, Exception e) {


            }
        });
    }


    @Override
    public void onClick(View v) {
        // A single bundle is shared by every case; only the report and leave-message cases fill
        // it.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            // Switches to the messages tab, which requires login. The list that is not shown gets
            // GONE so it takes no space. The unselected underline gets INVISIBLE so the tab header
            // keeps its height.
            case R.id.llLy:
                if (StringUtil.isEmpty(userId)) {
                    ActivitySwitcher.startFragment(getActivity(), LoginFra.class);
                    return;
                }
                rvGs.setVisibility(View.GONE);
                rvLY.setVisibility(View.VISIBLE);
                lineLy.setVisibility(View.VISIBLE);
                tvLyNum.setTextColor(getResources().getColor(R.color.main_color));
                lineZbgs.setVisibility(View.INVISIBLE);
                tvZbgs.setTextColor(getResources().getColor(R.color.txt_lv4));
                break;
            // The winning-bid tab opens without a login check; it is the mirror image of the
            // messages case.
            case R.id.llGs:
                rvGs.setVisibility(View.VISIBLE);
                rvLY.setVisibility(View.GONE);
                lineLy.setVisibility(View.INVISIBLE);
                tvLyNum.setTextColor(getResources().getColor(R.color.txt_lv4));
                lineZbgs.setVisibility(View.VISIBLE);
                tvZbgs.setTextColor(getResources().getColor(R.color.main_color));
                break;
            case R.id.tvLy:
                if (StringUtil.isEmpty(userId)) {
                    ActivitySwitcher.startFragment(getActivity(), LoginFra.class);
                    return;
                }
                bundle.putString("id", tasksid);
                ActivitySwitcher.startFragment(getActivity(), LeaveMessageFra.class, bundle);
                break;
            case R.id.tvJb:
                if (StringUtil.isEmpty(userId)) {
                    ActivitySwitcher.startFragment(getActivity(), LoginFra.class);
                    return;
                }
                bundle.putString("id", tasksid);
                ActivitySwitcher.startFragment(getActivity(), ReportFra.class, bundle);

                break;
            case R.id.tvBm:
                if (StringUtil.isEmpty(userId)) {
                    ActivitySwitcher.startFragment(getActivity(), LoginFra.class);
                    return;
                }
                // The dialog gets the live tagList and this fragment as its listener, so
                // confirming calls OnConfirmClickListener.
                BaoMingDialog dialog = new BaoMingDialog(getContext(), tagList, this);
                dialog.show();
                break;
        }
    }

    @Override
    protected int rootLayout() {
        return R.layout.fra_detail_task;
    }


    @Override
    public void onEvent(EventCenter.HcbEvent event) {
        super.onEvent(event);
        // Every EVT_LY event triggers a fresh message-list fetch; any other event type is ignored
        // here.
        if (event.type.equals(EventCenter.EventType.EVT_LY)) {
            tasksfirstmessagelist();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here undoes the registration made in initView.
        eventCenter.unregistEvent(this, EventCenter.EventType.EVT_LY);
    }

    @Override
    public void OnConfirmClickListener() {
        // Each selected name is appended with a trailing comma, and the last character is then cut
        // off. For example, selected "A" and "B" give "A,B,", which has length 4 and becomes
        // "A,B". No selection leaves the buffer empty, so the result is "".
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < tagList.size(); i++) {
            if (tagList.get(i).isSelect) {
                sb.append(tagList.get(i).name + ",");
            }
        }
        if (sb.length() > 1) {
            applyskills = sb.substring(0, sb.length() - 1);
        } else {
            applyskills = "";
        }

        taskssignup(applyskills);
    }


    /**
     * An inner, non-static class, so it can read lyList and call replyComment, getActivity and
     * backgroundAlpha on the enclosing fragment.
     */
    public class ReplyPop extends PopupWindow {
        private int position;
        @BindView(R.id.tv_cancel)
        TextView tvCancel;
        @BindView(R.id.tv_send)
        TextView tvSend;
        @BindView(R.id.et_content)
        EditText etContent;
        @BindView(R.id.linear_reply)
        LinearLayout linearReply;

        public ReplyPop(Activity mContext, int posiiton) {
            super(mContext);
            View contentView = LayoutInflater.from(mContext).inflate(
                    R.layout.layout_pop_reply, null);
            // Binding has to happen before etContent and the other fields are used below. The
            // returned Unbinder is not kept.
            ButterKnife.bind(this, contentView);
            // The entry's firstid is captured when the popup opens, so a list refresh before send
            // does not change which entry is replied to.
            etContent.setHint("回复" + lyList.get(posiiton).getUsername());
            // The position must be valid in lyList at the moment the popup opens; an index that is
            // out of range throws here.
            final String parentFirstid = lyList.get(posiiton).firstid;
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();

                }
            });
            tvSend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The text is trimmed, so input of only spaces counts as empty and nothing is
                    // sent.
                    String content = etContent.getText().toString().trim();
                    if (StringUtil.isEmpty(content)) {
                        ToastUtil.show("请输入回复内容！");
                        return;
                    }
                    // Dismissing first fires poponDismissListener, which restores the window
                    // alpha. The request then uses the captured content, so clearing the box
                    // afterwards does not affect what is sent.
                    dismiss();
                    replyComment(content, parentFirstid);
                    etContent.setText("");
                    KeyboardUtil.hideKeyboard(getActivity());

                }
            });
            /** 设置内容view */
            setContentView(contentView);
            /** 设置宽高 */
            setWidth(RelativeLayout.LayoutParams.MATCH_PARENT);
            // Full width with wrap-content height lets the bottom bar size itself to the input.
            setHeight(RelativeLayout.LayoutParams.WRAP_CONTENT);
            /** 设置软件盘弹出的模式 */
            setInputMethodMode(INPUT_METHOD_NEEDED);// 弹框弹出的时候自动获得焦点，即自动弹出输入法
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            /** 点击外部可以dismmiss掉 */
            setOutsideTouchable(true);
            // Focus lets the EditText receive key input. The empty BitmapDrawable gives the popup
            // a background, which older platform versions need before outside touches dismiss it.
            setFocusable(true);
            setBackgroundDrawable(new BitmapDrawable());
            // The window is dimmed to 0.3 opacity while the popup shows; every way of dismissing
            // it returns to the dismiss listener, which resets the opacity to 1.0.
            backgroundAlpha(0.3f);
            setOnDismissListener(new poponDismissListener());
            /** 设置动画 */
            setAnimationStyle(R.style.AnimBottom);

            /** 设置点击内容外部区域，popubwindow消失 */
            contentView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Any touch that ends above the top of the reply bar dismisses the popup. With
                    // the bar's top at 400, a release at y 250 closes it and a release at y 450
                    // does not. The listener consumes every touch.
                    int height = contentView.findViewById(R.id.linear_reply).getTop();
                    int y = (int) event.getY();
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (y < height) {
                            dismiss();
                        }
                    }
                    return true;
                }
            });
        }

    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        // The attributes are changed on the fetched object and then written back with
        // setAttributes, which is what makes the new alpha take effect.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        // 0.0-1.0
        lp.alpha = bgAlpha;
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * 弹窗关闭时恢复背景透明度
     */
    class poponDismissListener implements PopupWindow.OnDismissListener {

        /**
         * Called however the popup closes, whether by cancel, send or an outside touch, so the
         * dimming never outlives the popup.
         */
        @Override
        public void onDismiss() {
            // popupWindow隐藏时恢复屏幕正常透明度
            backgroundAlpha(1.0f);
        }
    }

}
