/*
 * Shows a paged list of the user's skill orders, fetched with the "getmyfabuskillsorder" command
 * for the status passed in the fragment arguments. The list reloads on either pull gesture, on
 * first display, and on EVT_DOORDER or EVT_DOSKILLORDER events. Each row button picks an action
 * from the button index and the order's state string: it posts an order command, opens a dialog,
 * or starts another fragment. On success, skillsorderzhongbiao, skillsorderbjssq and
 * skillsorderzjys each reload page 1 and broadcast EVT_DOSKILLORDER. A contract image goes through
 * a permission request, the image picker, onActivityResult, Luban compression and upload, and the
 * returned value in hetong is then sent with the next skillsorderzhongbiao call.
 */
package lxkj.com.yugong.ui.fragment.order.skill;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionGrant;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lxkj.com.yugong.R;
import lxkj.com.yugong.bean.DataListBean;
import lxkj.com.yugong.bean.ImageItem;
import lxkj.com.yugong.bean.ResultBean;
import lxkj.com.yugong.biz.ActivitySwitcher;
import lxkj.com.yugong.biz.EventCenter;
import lxkj.com.yugong.http.BaseCallback;
import lxkj.com.yugong.http.SpotsCallBack;
import lxkj.com.yugong.http.Url;
import lxkj.com.yugong.ui.fragment.CachableFrg;
import lxkj.com.yugong.ui.fragment.order.OrderAddEvaluateFra;
import lxkj.com.yugong.ui.fragment.order.OrderEvaluateFra;
import lxkj.com.yugong.ui.fragment.order.PayOrderFra;
import lxkj.com.yugong.ui.fragment.order.YanShouFra;
import lxkj.com.yugong.ui.fragment.order.skill.adapter.SkillOrderListAdapter;
import lxkj.com.yugong.ui.fragment.order.task.TuoGuanFra;
import lxkj.com.yugong.utils.ListUtil;
import lxkj.com.yugong.utils.StringUtil;
import lxkj.com.yugong.utils.TellUtil;
import lxkj.com.yugong.utils.ToastUtil;
import lxkj.com.yugong.view.CustomDialog;
import lxkj.com.yugong.view.NoJieSuanDialog;
import lxkj.com.yugong.view.ZhongBiaoDialog;

import me.nereo.multi_image_selector.MultiImageSelector;

import okhttp3.Request;
import okhttp3.Response;

import top.zibin.luban.Luban;

public class SkillOrderListFra extends CachableFrg {

    @BindView(R.id.xRecyclerView)
    XRecyclerView xRecyclerView;
    @BindView(R.id.swipe_ly)
    SwipeRefreshLayout swipeLy;
    @BindView(R.id.iv_kong)
    ImageView ivKong;

    /**
     * State filter taken from the "status" argument in initView and sent as the "state" parameter
     * on every list request.
     */
    private String status = "";
    /**
     * 1-based page being requested. It is raised before a load-more request and lowered again if
     * that request fails.
     */
    private int page = 1;
    /**
     * Page count reported by the server. It stays at 1 until a response says otherwise, so
     * load-more is refused before the first successful load.
     */
    private int totalPage = 1;
    SkillOrderListAdapter adapter;
    /**
     * The same list instance handed to the adapter, so it is changed in place with clear/addAll
     * followed by notify, and never reassigned.
     */
    List<DataListBean> listBeans;
    /**
     * Number waiting to be dialled. It is stored here because the CALL_PHONE grant callback takes
     * no arguments.
     */
    private String phone;

    /**
     * Request code passed to the image selector and matched in onActivityResult.
     */
    private static final int REQUEST_IMAGE = 2;
    /**
     * Value returned by the image upload and sent as "hetong" with skillsorderzhongbiao. It is
     * cleared when the accept dialog confirms with isClear set.
     */
    private String hetong;
    /**
     * Rebuilt from each picker result; the upload reads its thumbnail paths.
     */
    private ArrayList<ImageItem> imagsPath = new ArrayList<>();
    /**
     * Passed to origin() so the picker opens with the previous selection marked.
     */
    private ArrayList<String> mSelectPath = new ArrayList<>();
    /**
     * Kept as a field so the upload callback can change the dialog's tvUpload label.
     */
    ZhongBiaoDialog zhongBiaoDialog;

    @Override
    protected int rootLayout() {
        return R.layout.layout_xrecyclerview;
    }

    @Override
    protected void initView() {
        // Registrations are paired with the unregistrations in onDestroy, and the events arrive in
        // onEvent.
        eventCenter.registEvent(this,EventCenter.EventType.EVT_DOORDER);
        eventCenter.registEvent(this,EventCenter.EventType.EVT_DOSKILLORDER);
        listBeans = new ArrayList<>();

        // Must be set before the refresh() at the end of initView fires the first request.
        status = getArguments().getString("status");
        adapter = new SkillOrderListAdapter(getContext(),listBeans);
        xRecyclerView.setRefreshProgressStyle(22);
        xRecyclerView.setLoadingMoreProgressStyle(4);
        xRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);

        // A grid with one column lays rows out as a plain vertical list.
        xRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        xRecyclerView.setAdapter(adapter);

        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 makes the success callback clear the list before adding
                // rows; setNoMore(false) re-enables load-more after an earlier end.
                page = 1;
                getMasterOrderList();
                xRecyclerView.setNoMore(false);

            }

            @Override
            public void onLoadMore() {
                // Example: with totalPage 3, page 3 only marks no-more and sends nothing, while
                // page 2 becomes 3 and requests that page.
                if (page >= totalPage) {
                    xRecyclerView.setNoMore(true);
                    return;
                } else {
                    page += 1;
                    getMasterOrderList();
                }

            }
        });

        adapter.setOnItemClickListener(new SkillOrderListAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                Bundle bundle = new Bundle();
                // The clicked position is used directly as an index into listBeans, and the detail
                // screen gets the order id, type "0" and both money fields.
                bundle.putString("orderId",listBeans.get(position).orderid);
                bundle.putString("type","0");
                bundle.putString("leijimoney",listBeans.get(position).leijimoney);
                bundle.putString("skillsmoney",listBeans.get(position).skillsmoney);
                ActivitySwitcher.startFragment(getActivity(), SkillOrderDetailFra.class,bundle);
            }
        });

        adapter.setOnButtonClickListener(new SkillOrderListAdapter.OnButtonClickListener() {
            @Override
            public void OnButtonClickListener(int button, int position) {
                //获取订单当前的状态
                String state = listBeans.get(position).state;

                // Button 0 acts only for states "0", "2", "3" and "4"; button 1 for states "0" to
                // "5"; button 2 for any state. Any other combination does nothing.
                switch (button){
                    case 0:
                        switch (state){
                            case "0":
                                //新订单-接受任务
                                skillsorderzhongbiao(listBeans.get(position).orderid,"0",null ,null);
                                break;
                            case "2":
                            case "3":
                            case "4":
                                    //无法结算申请
                                    new NoJieSuanDialog(getContext(), new NoJieSuanDialog.onRightClickListener() {
                                        @Override
                                        public void onRightClickListener(String content) {
                                            skillsorderbjssq(listBeans.get(position).orderid,content);
                                        }
                                    }).show();
                                break;
                        }
                        break;
                    case 1:
                        switch (state){
                            case "0":
                                //新订单-接受任务
                                zhongBiaoDialog = new ZhongBiaoDialog(getActivity(), new ZhongBiaoDialog.onConfirmClickListener() {
                                    @Override
                                    public void OnConfirmClickListener(String money, String endTime, boolean isClear) {
                                        //清除合同附件
                                        if (isClear){
                                            hetong = null;
                                        }

                                        skillsorderzhongbiao(listBeans.get(position).orderid,"1",money,endTime);
                                    }
                                }, new ZhongBiaoDialog.onUploadClickListener() {
                                    @Override
                                    public void OnUploadClick() {
                                        // From API 23 the permissions are requested at runtime and
                                        // a grant reaches pmsImgSuccess through code 1005. Older
                                        // versions open the picker at once.
                                        if (Build.VERSION.SDK_INT >= 23) {
                                            checkImgLocation();
                                        } else {
                                            pmsImgSuccess();
                                        }
                                    }
                                });
                                zhongBiaoDialog.show();
                                break;
                            case "1":
                                //托管中
                                Bundle bundle = new Bundle();
                                // The whole order bean is passed serialized, with orderType 1.
                                bundle.putSerializable("bean", listBeans.get(position));
                                bundle.putInt("orderType", 1);
                                ActivitySwitcher.startFragment(getActivity(), TuoGuanFra.class, bundle);
                                break;
                            case "2":
                            case "3":
                                    // After confirmation, a null or "0" type posts skillsorderzjys
                                    // directly. Any other type opens YanShouFra with the bean.
                                    new CustomDialog(getContext(), "验收", "您确定该服务商已经完成工作了吗？", new CustomDialog.onRightClickListener() {
                                        @Override
                                        public void onRightClickListener() {
                                            if (listBeans.get(position).type != null) {
                                                if (listBeans.get(position).type.equals("0")) {
                                                    skillsorderzjys(listBeans.get(position).orderid);
                                                }else {
                                                    Bundle bundle1 = new Bundle();
                                                    bundle1.putSerializable("bean", listBeans.get(position));
                                                    bundle1.putInt("orderType", 1);
                                                    ActivitySwitcher.startFragment(getActivity(), YanShouFra.class, bundle1);
                                                }
                                            }else {
                                                skillsorderzjys(listBeans.get(position).orderid);
                                            }

                                        }
                                    }).show();
                                break;
                            case "4":
                                //支付信保款
                                skillsorderzfxbk(listBeans.get(position).orderid);
                                break;
                            case "5":
                                //验收-对方给与评价
                                if (listBeans.get(position).pingstate2.equals("0")) {
                                    Bundle bundle2 = new Bundle();
                                    bundle2.putString("orderid", listBeans.get(position).orderid);
                                    bundle2.putString("head", listBeans.get(position).fuwuicon);
                                    bundle2.putString("name", listBeans.get(position).fuwuname);
                                    bundle2.putString("classifyName", listBeans.get(position).tasksname);
                                    bundle2.putString("title", listBeans.get(position).taskstitle);
                                    bundle2.putString("zbTime", listBeans.get(position).zbtime);
                                    bundle2.putString("endTime", listBeans.get(position).endtime);
                                    bundle2.putInt("type", 1);
                                    ActivitySwitcher.startFragment(getActivity(), OrderEvaluateFra.class, bundle2);
                                }else {
                                    Bundle bundle2 = new Bundle();
                                    bundle2.putString("orderid", listBeans.get(position).orderid);
                                    bundle2.putInt("type", 1);
                                    bundle2.putString("head", listBeans.get(position).fuwuicon);
                                    bundle2.putString("name", listBeans.get(position).fuwuname);
                                    bundle2.putString("classifyName", listBeans.get(position).tasksname);
                                    bundle2.putString("title", listBeans.get(position).taskstitle);
                                    bundle2.putString("zbTime", listBeans.get(position).zbtime);
                                    bundle2.putString("endTime", listBeans.get(position).endtime);
                                    ActivitySwitcher.startFragment(getActivity(), OrderAddEvaluateFra.class, bundle2);
                                }
                                break;
                        }
                        break;
                    case 2:
                        //联系服务商
                        skillsorderlxfws(listBeans.get(position).orderid);
                        //更换联系按钮的状态
                        listBeans.get(position).islianxi = "1";
                        adapter.notifyDataSetChanged();
                        if (listBeans.get(position).fuwuphone != null){
                            // The number is stored first because dialling happens later, in
                            // pmsLocationSuccess, after CALL_PHONE is granted.
                            phone = listBeans.get(position).fuwuphone;
                            checkPmsLocation();
                        }else {
                            ToastUtil.show("暂无联系方式!");
                        }
                        break;
                }
            }
        });

        // The swipe gesture does the same page-1 reload as the list's own refresh header.
        swipeLy.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getMasterOrderList();
                xRecyclerView.setNoMore(false);
            }
        });
        //刚进来主动刷新获取
        xRecyclerView.refresh();
    }

    /**
     * 技能订单的列表
     */
    private void getMasterOrderList(){
        // With no user id, no request is sent; the spinners are only stopped so they do not keep
        // turning.
        if (StringUtil.isEmpty(userId)) {
            xRecyclerView.refreshComplete();
            xRecyclerView.loadMoreComplete();
            swipeLy.setRefreshing(false);
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("cmd", "getmyfabuskillsorder");
        params.put("uid", userId);
        params.put("state", status);
        // Page number sent as a decimal string, for example 2 becomes "2".
        params.put("nowPage", page + "");

        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, params, new BaseCallback<ResultBean>() {

            @Override
            public void onFailure(Request request, Exception e) {
                // Undoes the increment made in onLoadMore, so the next load-more asks for the same
                // page again. Page 1 is never lowered.
                if (page > 1) {
                    page--;
                }
                xRecyclerView.refreshComplete();
                xRecyclerView.loadMoreComplete();
                swipeLy.setRefreshing(false);
            }

            @Override
            public void onSuccess(Response response, ResultBean bean) {
                xRecyclerView.refreshComplete();
                xRecyclerView.loadMoreComplete();
                swipeLy.setRefreshing(false);
                // totalPage changes only when the response carries a value, for example "3"
                // becomes 3. Otherwise the previous count stays.
                if (!StringUtil.isEmpty(bean.getTotalPage())) {
                    totalPage = Integer.parseInt(bean.getTotalPage());
                }
                // A page-1 response replaces the contents, while later pages are appended.
                if (page == 1) {
                    listBeans.clear();
                    adapter.notifyDataSetChanged();
                }

                if (!ListUtil.isEmpty(bean.getDataList()))
                    listBeans.addAll(bean.getDataList());
                adapter.notifyDataSetChanged();

                // The list is hidden only when the first page comes back empty. An empty later
                // page leaves it visible.
                if (page == 1 && ListUtil.isEmpty(bean.getDataList())) {
                    xRecyclerView.setVisibility(View.GONE);
                } else {
                    xRecyclerView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                if (page > 1) {
                    page--;
                }
                xRecyclerView.refreshComplete();
                xRecyclerView.loadMoreComplete();
                swipeLy.setRefreshing(false);
            }

            @Override
            public void onResponse(Response response) {
            }
        });
    }

    //技能订单联系服务商
    private void skillsorderlxfws(String orderid){
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "skillsorderlxfws");
        params.put("uid", userId);
        params.put("orderid", orderid);
        // Both callbacks are empty, so the contact request's response is ignored.
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(getContext()) {

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {

            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

    //技能订单中标
    private void skillsorderzhongbiao(String orderId,String type,String money ,String endTime){
        Map<String, String> params = new HashMap<>();
        params.put("cmd", "skillsorderzhongbiao");
        params.put("uid", userId);
        params.put("orderid", orderId);
        // Optional fields are added only when present. A non-empty hetong is therefore sent with
        // both the type "0" and the type "1" calls.
        params.put("type", ""+type);
        if (!StringUtil.isEmpty(hetong))
        params.put("hetong", hetong);
        if (money != null)
            params.put("money", ""+money);
        if (endTime != null)
        params.put("endtime", ""+endTime);

        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(getContext()) {

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Reloads page 1 here and tells the other registered listeners that a skill order
                // changed.
                xRecyclerView.refresh();
                eventCenter.sendType(EventCenter.EventType.EVT_DOSKILLORDER);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

    //技能订单无法结算申请
    private void skillsorderbjssq(String orderId,String content){
        Map<String, String> params = new HashMap<>();
        params.put("cmd", "skillsorderbjssq");
        params.put("uid", userId);
        params.put("orderid", orderId);
        params.put("content", ""+content);
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(getContext()) {

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Same follow-up as after skillsorderzhongbiao: reload page 1 and broadcast the
                // change.
                xRecyclerView.refresh();
                eventCenter.sendType(EventCenter.EventType.EVT_DOSKILLORDER);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

    //技能订单验收
    private void skillsorderzjys(String orderId){
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "skillsorderzjys");
        params.put("uid", userId);
        params.put("orderid", orderId);

        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(getContext()) {

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Same follow-up as the other order commands: reload page 1 and broadcast the
                // change.
                xRecyclerView.refresh();
                eventCenter.sendType(EventCenter.EventType.EVT_DOSKILLORDER);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

    //技能订单支付信保款
    private void skillsorderzfxbk(String orderId){
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "skillsorderzfxbk");
        params.put("uid", userId);
        params.put("orderid", orderId);

        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(getContext()) {

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // The order number and money from the response are handed to PayOrderFra for
                // payment. The list is not refreshed here.
                Bundle bundle = new Bundle();
                bundle.putString("orderNum", resultBean.ordernum);
                bundle.putString("money", resultBean.money);
                ActivitySwitcher.startFragment(getActivity(), PayOrderFra.class, bundle);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

    private void checkPmsLocation() {
        // Code 1004 is matched by the @PermissionGrant(1004) method below and by the permission
        // proxy's grant switch.
        MPermissions.requestPermissions(this, 1004, Manifest.permission.CALL_PHONE);
    }

    @PermissionGrant(1004)
    public void pmsLocationSuccess() {
        // Dials only when a number was stored by the contact button. An empty value does nothing.
        if (!StringUtil.isEmpty(phone)) {
            TellUtil.tell(getContext(), phone);
        }
    }

    /**
     * 图片权限
     */
    private void checkImgLocation() {
        // Code 1005 leads to pmsImgSuccess once the permission library reports a grant.
        MPermissions.requestPermissions(this, 1005, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    @PermissionGrant(1005)
    public void pmsImgSuccess() {
        // Opens the picker for a single image with camera capture allowed, started on the host
        // activity with REQUEST_IMAGE.
        MultiImageSelector.create(getContext())
                .showCamera(true)
                .single()
                .origin(mSelectPath)
                .start(getActivity(), REQUEST_IMAGE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the result to MPermissions, which calls the proxy's grant or denied for the
        // request code.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a picker result with RESULT_OK is handled. A cancel keeps the earlier selection and
        // hetong.
        if (requestCode == REQUEST_IMAGE) {
            if (resultCode == Activity.RESULT_OK) {
                // Get the user selection.
                mSelectPath = data.getStringArrayListExtra("select_result");

                StringBuilder sb = new StringBuilder();
                // Clearing first means only the current selection is uploaded.
                imagsPath.clear();
                for (String p : mSelectPath) {
                    ImageItem item = new ImageItem();
                    item.setThumbnailPath(p);
                    sb.append(p);
                    sb.append("\n");
                    imagsPath.add(item);
                }
                uploadImage();

            }
        }
    }

    //上传图片
    private void uploadImage() {
        List<String> fileList = new ArrayList<>();
        List<File> files = new ArrayList<>();

        // Collects the thumbnail paths that Luban compresses.
        for (int i = 0; i < imagsPath.size(); i++) {
            fileList.add(imagsPath.get(i).getThumbnailPath());
        }

        // If compression throws IOException, the user is told and no upload request is sent.
        try {
            // get() returns the compressed files directly, so the upload below already has them.
            files.addAll(Luban.with(getContext()).load(fileList).get());
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtil.show("图片处理失败，请重新选择");
            return;
        }

        Map<String, List<File>> params = new HashMap<>();
        // With no files the map stays empty and the request is still sent.
        if (!ListUtil.isEmpty(files))
            params.put("file", files);

        mOkHttpHelper.post_file(getContext(), Url.UPLOAD_IMAGE_SINGLE, params, new SpotsCallBack<ResultBean>(getContext()) {

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // A response without a value keeps the previous hetong.
                if (resultBean.getDataobject1() != null){
                    hetong = resultBean.getDataobject1();
                }
                // Any successful upload response marks the dialog's upload label as done.
                zhongBiaoDialog.tvUpload.setText("已上传");
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the two registrations made in initView.
        eventCenter.unregistEvent(this,EventCenter.EventType.EVT_DOORDER);
        eventCenter.unregistEvent(this,EventCenter.EventType.EVT_DOSKILLORDER);
    }

    @Override
    public void onEvent(final EventCenter.HcbEvent event) {
        // Both order event types reload page 1 through refresh(); other event types are ignored.
        switch (event.type){
            case EVT_DOORDER:
            case EVT_DOSKILLORDER:
                xRecyclerView.refresh();
                break;
        }
    }
}
