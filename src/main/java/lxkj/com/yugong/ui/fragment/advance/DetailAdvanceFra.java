/*
 * Builds the detail screen for one advance from two server calls started in initView. One call
 * fills the text fields, the picture grid and the case rows; the other fills the message list. All
 * requests post a cmd name and the advancedsid from the arguments to the same server URL. The
 * message list is fetched again after a reply sent through ReplyPop succeeds, and whenever an
 * EVT_LY event arrives. ReplyPop and backgroundAlpha share the host window: building the popup
 * dims it to 0.3, and the dismiss listener sets it back to 1.
 */
package lxkj.com.yugong.ui.fragment.advance;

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
import lxkj.com.yugong.bean.CaseListBean;
import lxkj.com.yugong.bean.DataListBean;
import lxkj.com.yugong.bean.DataObjectBean;
import lxkj.com.yugong.bean.ResultBean;
import lxkj.com.yugong.biz.ActivitySwitcher;
import lxkj.com.yugong.biz.EventCenter;
import lxkj.com.yugong.http.SpotsCallBack;
import lxkj.com.yugong.http.Url;
import lxkj.com.yugong.ui.fragment.CachableFrg;
import lxkj.com.yugong.ui.fragment.task.LeaveMessageFra;
import lxkj.com.yugong.ui.fragment.task.LeaveMessageReplyListFra;
import lxkj.com.yugong.ui.fragment.task.ReportFra;
import lxkj.com.yugong.ui.fragment.task.adapter.LvLiuYanAdapter;
import lxkj.com.yugong.utils.KeyboardUtil;
import lxkj.com.yugong.utils.StringUtil;
import lxkj.com.yugong.utils.ToastUtil;
import lxkj.com.yugong.view.MyListView;

import okhttp3.Response;

/**
 * Advance detail page, the first tab of AdvanceDetailFra. It shows the advance's fields, its case
 * list and its top-level messages, and offers leave-message, report and hire actions. Only the
 * message list is ever refreshed after the first load.
 */
public class DetailAdvanceFra extends CachableFrg implements View.OnClickListener {
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvClassifyName)
    TextView tvClassifyName;
    @BindView(R.id.tvSalecount)
    TextView tvSalecount;
    @BindView(R.id.tvMoney)
    TextView tvMoney;
    @BindView(R.id.tvLookNum)
    TextView tvLookNum;
    @BindView(R.id.tvWorktime)
    TextView tvWorktime;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.gvDetail)
    NineGridView gvDetail;
    @BindView(R.id.llCaseList)
    LinearLayout llCaseList;
    @BindView(R.id.tvLyNum)
    TextView tvLyNum;
    @BindView(R.id.rvLY)
    MyListView rvLY;
    @BindView(R.id.tvLy)
    TextView tvLy;
    @BindView(R.id.tvJb)
    TextView tvJb;
    @BindView(R.id.tvGy)
    TextView tvGy;

    Unbinder unbinder;

    /**
     * The adapter wraps dataListBeans. It sees new data only because that same list object is
     * cleared and refilled in place, so the list must not be reassigned outside initView.
     */
    LvLiuYanAdapter liuYanAdapter;

    /**
     * Holds the id of the advance being shown. It is sent with every request and passed on to the
     * message, report and reply-list screens.
     */
    private String advancedsid;

    /**
     * Holds the top-level messages in server order. A row's index here is the position handed to
     * ReplyPop, and that index plus one is the floor value passed to the reply-list screen.
     */
    private List<DataListBean> dataListBeans;

    @Override
    protected void initView() {
        // This registration is paired with unregistEvent in onDestroy. While it is registered, an
        // EVT_LY event reaches onEvent and reloads the messages.
        eventCenter.registEvent(this, EventCenter.EventType.EVT_LY);

        Bundle arguments = getArguments();
        // Arguments must be present and carry "advancedsid". Every request below sends this id.
        advancedsid = arguments.getString("advancedsid");

        // This is shared static state. It is set to 2 (advance) every time this screen builds its
        // view, overwriting any value left by another screen.
        AppConsts.LYType = 2;

        dataListBeans = new ArrayList<>();
        liuYanAdapter = new LvLiuYanAdapter(getContext(), dataListBeans);
        rvLY.setAdapter(liuYanAdapter);
        rvLY.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // The clicked message goes in through a cast to Serializable, so DataListBean must
                // implement Serializable or this line throws ClassCastException.
                bundle.putSerializable("bean", (Serializable) dataListBeans.get(position));
                // position is zero-based, so the row at position 2 gets the floor "3". The floor
                // is stored as a String through putSerializable.
                bundle.putSerializable("floor", (position + 1) + "");
                bundle.putSerializable("did", advancedsid);
                ActivitySwitcher.startFragment(getActivity(), LeaveMessageReplyListFra.class, bundle);
            }
        });
        liuYanAdapter.setOnReplyListener(new LvLiuYanAdapter.OnReplyListener() {//回复评论
            @Override
            public void onReply(int position) {
                // tvLy only supplies the window to show in. Gravity.BOTTOM with zero offsets puts
                // the popup at the bottom of the screen.
                new ReplyPop(getActivity(), position).showAtLocation(tvLy, Gravity.BOTTOM, 0, 0);
            }
        });
        tvLy.setOnClickListener(this);
        tvJb.setOnClickListener(this);
        tvGy.setOnClickListener(this);

        // Both requests start together and may finish in either order. They write to separate
        // views, so the order does not matter.
        getAdvanceDetail();
        getAdvancedsfirstmessagelist();
    }

    @Override
    protected int rootLayout() {
        return R.layout.fra_detail_advance;
    }

    /**
     * Call this once for each built view. Case rows are appended to llCaseList without clearing it
     * first.
     */
    private void getAdvanceDetail() {
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "advancedsdetail");
        // When userId is null the uid key is left out entirely, rather than being sent as null.
        if (userId != null) {
            params.put("uid", userId);
        }
        params.put("advancedsid", advancedsid);
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                DataObjectBean dataobject = resultBean.getDataobject();
                // If the reply has no dataobject, every field keeps its layout default.
                if (dataobject != null) {
                    tvName.setText(dataobject.title);
                    tvClassifyName.setText(dataobject.classname);
                    // For example, a salecount of 12 shows as 成交量：12.
                    tvSalecount.setText("成交量：" + dataobject.salecount);
                    // For example, if getMoney() returns 50, the label reads ¥50元起.
                    tvMoney.setText("¥" + dataobject.getMoney() + "元起");
                    tvLookNum.setText(dataobject.looknum + "人浏览");
                    tvWorktime.setText("工作时间：" + dataobject.worktime);
                    tvContent.setText(dataobject.getContent());

                    // Each image URL is used as both the thumbnail and the full-size picture, so
                    // the preview loads the same file as the grid.
                    ArrayList<ImageInfo> imageInfo = new ArrayList<>();
                    if (dataobject.images != null) {
                        for (int i = 0; i < dataobject.images.size(); i++) {
                            ImageInfo imageInfo1 = new ImageInfo();
                            imageInfo1.setThumbnailUrl(dataobject.images.get(i));
                            imageInfo1.setBigImageUrl(dataobject.images.get(i));
                            imageInfo.add(imageInfo1);
                        }
                        // The adapter is set only when images is non-null. With null images,
                        // gvDetail keeps whatever adapter it already had.
                        gvDetail.setAdapter(new NineGridViewClickAdapter(getContext(), imageInfo));
                    }
                    // Cases are added in list order, one inflated row per entry, through
                    // addCaseView.
                    if (dataobject.caseList != null) {
                        for (int i = 0; i < dataobject.caseList.size(); i++) {
                            addCaseView(dataobject.caseList.get(i));
                        }
                    }
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * 留言列表
     */
    private void getAdvancedsfirstmessagelist() {
        // Requests page 1 with pageCount -1 and then replaces the whole list on success. Every
        // call, including each reload after a reply or an EVT_LY event, is therefore a full
        // refresh rather than a page append.
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "advancedsfirstmessagelist");
        if (userId != null) {
            params.put("uid", userId);
        }
        params.put("advancedsid", advancedsid);
        params.put("nowPage", "1");
        params.put("pageCount", "-1");
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // A null dataList leaves the old messages and count in place. An empty list clears
                // them and shows 留言(0).
                if (resultBean.getDataList() != null) {
                    dataListBeans.clear();
                    dataListBeans.addAll(resultBean.getDataList());
                    // The count is the list size after the refill, so five messages show as 留言(5).
                    tvLyNum.setText("留言(" + dataListBeans.size() + ")");
                    liuYanAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Posts a hire request for this advance. On success it only shows a toast; nothing on the
     * screen changes.
     */
    private void addhireadvanceds() {
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "addhireadvanceds");
        if (userId != null) {
            params.put("uid", userId);
        }
        params.put("advancedsid", advancedsid);
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                ToastUtil.show("成功！");
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Posts a second-level reply under the top-level message whose firstid equals parentid. On
     * success it reloads the whole top-level list so the adapter shows the new data.
     */
    private void replyComment(String content, String parentid) {
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "addadvancedssecondmessage");
        params.put("uid", userId);
        params.put("advancedsid", advancedsid);
        params.put("content", content);
        params.put("firstid", parentid);

        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                ToastUtil.show("成功！");
                getAdvancedsfirstmessagelist();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Every event goes to super first; only EVT_LY triggers a message reload here.
     */
    @Override
    public void onEvent(EventCenter.HcbEvent event) {
        super.onEvent(event);
        if (event.type.equals(EventCenter.EventType.EVT_LY)) {
            getAdvancedsfirstmessagelist();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        eventCenter.unregistEvent(this, EventCenter.EventType.EVT_LY);
    }


    /**
     * Inflates one item_case row with no parent, fills in its text and picture grid, and appends
     * it to the end of llCaseList.
     */
    private void addCaseView(CaseListBean bean) {
        View view = View.inflate(getContext(), R.layout.item_case, null);
        TextView tvCaseContent = view.findViewById(R.id.tvCasecontent);
        NineGridView gvCaseImage = view.findViewById(R.id.gvCaseImage);

        tvCaseContent.setText(bean.casecontent);

        ArrayList<ImageInfo> imageInfo = new ArrayList<>();
        // As with the header grid, the case grid gets an adapter only when caseimage is non-null.
        if (bean.caseimage != null) {
            for (int i = 0; i < bean.caseimage.size(); i++) {
                ImageInfo imageInfo1 = new ImageInfo();
                imageInfo1.setThumbnailUrl(bean.caseimage.get(i));
                imageInfo1.setBigImageUrl(bean.caseimage.get(i));
                imageInfo.add(imageInfo1);
            }
            gvCaseImage.setAdapter(new NineGridViewClickAdapter(getContext(), imageInfo));
        }
        llCaseList.addView(view);
    }

    /**
     * 回复留言页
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

        /**
         * posiiton indexes dataListBeans. The hint and the parent id are read from the entry now,
         * so a later list refresh does not change which entry is used.
         */
        public ReplyPop(Activity context, int posiiton) {
            super(context);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            final View view = inflater.inflate(R.layout.layout_pop_reply, null);
            // The bind must come before the field uses below, because it is the step that assigns
            // tvCancel, tvSend, etContent and linearReply.
            ButterKnife.bind(this, view);

            // posiiton must be a valid index into dataListBeans at construction time, otherwise
            // get throws.
            etContent.setHint("回复" + dataListBeans.get(posiiton).getUsername());
            final String parentFirstid = dataListBeans.get(posiiton).firstid;
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            tvSend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // After trimming, blank or whitespace-only input is rejected with a toast.
                    // Nothing is posted and the popup stays open.
                    String trim = etContent.getText().toString().trim();
                    if (StringUtil.isEmpty(trim)) {
                        ToastUtil.show("请输入回复内容！");
                        return;
                    }
                    // The popup is dismissed first, which restores the window brightness through
                    // the dismiss listener. Then the reply is posted, the field is cleared and the
                    // keyboard is hidden.
                    dismiss();
                    replyComment(trim, parentFirstid);
                    etContent.setText("");
                    KeyboardUtil.hideKeyboard(getActivity());
                }
            });

            //设置外部可点击
            this.setOutsideTouchable(true);
            /* 设置视图的布局 */
            this.setContentView(view);
            /* 设置弹出窗口的宽 */
            this.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
            /* 设置弹出窗口的高 */
            this.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
            //设置软键盘弹出 布局自适应
            this.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            // INPUT_METHOD_NEEDED together with ADJUST_RESIZE lets the soft keyboard push the
            // popup up instead of covering the input field.
            this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            this.setFocusable(true);
            // A non-null background lets setOutsideTouchable take effect on older platform
            // versions.
            this.setBackgroundDrawable(new BitmapDrawable());
            // Dims the host activity as soon as the popup is constructed, even before
            // showAtLocation runs. The listener set below restores full brightness on dismiss.
            backgroundAlpha(0.3f);

            setOnDismissListener(new poponDismissListener());
            setAnimationStyle(R.style.AnimBottom);
            /* 设置触摸外面时消失 */
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // A release above the top of linear_reply counts as an outside tap. With the
                    // panel top at 800, releasing at y 300 dismisses the popup, while releasing at
                    // 900 keeps it open. Returning true makes the root view consume the whole
                    // gesture.
                    int height = view.findViewById(R.id.linear_reply).getTop();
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
        // Changes the alpha of the whole activity window, not a separate backdrop: 0.3 shows the
        // content at 30 percent opacity and 1 restores it.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getActivity().getWindow().setAttributes(lp);
    }

    //PopupWindow消失监听方法
    class poponDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            // Runs on every dismiss path, whether cancel, send or an outside tap, and each of them
            // resets the window to full brightness.
            backgroundAlpha(1f);
        }
    }

    @Override
    public void onClick(View view) {
        // Creates a new Bundle for each click. The leave-message screen and the report screen both
        // receive the advance id under the key "id".
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.tvLy:
                bundle.putString("id", advancedsid);
                ActivitySwitcher.startFragment(getActivity(), LeaveMessageFra.class, bundle);
                break;
            case R.id.tvJb:
                bundle.putString("id", advancedsid);
                ActivitySwitcher.startFragment(getActivity(), ReportFra.class, bundle);
                break;
            case R.id.tvGy:
                // The hire button sends the request directly, with no confirmation step.
                addhireadvanceds();
                break;
        }
    }
}
