/*
 * Shows the user's published advance orders as a paged list, filtered by the "status" argument,
 * and turns each row's buttons into server commands or screen changes chosen by the row's state.
 * getMasterOrderList loads pages into listBeans, which the adapter shares, and the page and
 * totalPage counters drive pull-to-refresh and load-more. Action requests reload the list and
 * broadcast EVT_DOADVANCEORDER on success, and onEvent reloads on that event and on EVT_DOORDER. A
 * contract image is uploaded in steps: a permission request, the image selector result in
 * onActivityResult, then uploadImage, whose returned value in hetong goes out with the next
 * advancedsorderzhongbiao call.
 */
package lxkj.com.yugong.ui.fragment.order.advance;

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
import butterknife.Unbinder;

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
import lxkj.com.yugong.http.SpotsCallBack;
import lxkj.com.yugong.http.Url;
import lxkj.com.yugong.ui.fragment.CachableFrg;
import lxkj.com.yugong.ui.fragment.order.OrderAddEvaluateFra;
import lxkj.com.yugong.ui.fragment.order.OrderEvaluateFra;
import lxkj.com.yugong.ui.fragment.order.PayOrderFra;
import lxkj.com.yugong.ui.fragment.order.YanShouFra;
import lxkj.com.yugong.ui.fragment.order.advance.adapter.AdvanceOrderListAdapter;
import lxkj.com.yugong.ui.fragment.order.task.TuoGuanFra;
import lxkj.com.yugong.utils.ListUtil;
import lxkj.com.yugong.utils.StringUtil;
import lxkj.com.yugong.utils.TellUtil;
import lxkj.com.yugong.utils.ToastUtil;
import lxkj.com.yugong.view.CustomDialog;
import lxkj.com.yugong.view.NoJieSuanDialog;
import lxkj.com.yugong.view.ZhongBiaoDialog;

import me.nereo.multi_image_selector.MultiImageSelector;

import okhttp3.Response;

import top.zibin.luban.Luban;

/**
 * description 预付订单列表
 */

public class AdvanceOrderListFra extends CachableFrg {

    @BindView(R.id.xRecyclerView)
    XRecyclerView xRecyclerView;

    @BindView(R.id.swipe_ly)
    SwipeRefreshLayout swipeLy;

    @BindView(R.id.iv_kong)
    ImageView ivKong;

    /**
     * Filter read from the "status" argument in initView and sent unchanged as the "state"
     * parameter of each list request.
     */
    private String status = "";

    /**
     * page is the 1-based page last requested, and totalPage, taken from each successful response,
     * caps load-more. Example: with totalPage 3, load-more at page 1 and 2 fetches pages 2 and 3,
     * and at page 3 it only marks the list as ended.
     */
    private int page = 1;
    private int totalPage = 1;


    /**
     * The adapter and this fragment share the same listBeans instance, so each change to the list
     * here must be followed by a notify call for the rows to update.
     */
    AdvanceOrderListAdapter adapter;

    List<DataListBean> listBeans;


    Unbinder unbinder;

    @Override
    protected int rootLayout() {
        return R.layout.layout_xrecyclerview;
    }

    /**
     * Number of the service provider chosen by the last contact tap, kept until the CALL_PHONE
     * grant arrives in pmsLocationSuccess.
     */
    private String phone;

    @Override
    protected void initView() {
        // Registered here and removed in onDestroy; both event types make onEvent reload the list.
        eventCenter.registEvent(this, EventCenter.EventType.EVT_DOORDER);
        eventCenter.registEvent(this, EventCenter.EventType.EVT_DOADVANCEORDER);
        // The list must exist before the adapter is built, because the adapter is handed this same
        // instance.
        listBeans = new ArrayList<>();
        status = getArguments().getString("status");
        adapter = new AdvanceOrderListAdapter(getContext(), listBeans);

        xRecyclerView.setRefreshProgressStyle(22);
        xRecyclerView.setLoadingMoreProgressStyle(4);
        xRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        xRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        xRecyclerView.setAdapter(adapter);

        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-down restarts from page 1, and clearing noMore lets load-more run again
                // after the list had earlier reached its end.
                page = 1;
                getMasterOrderList();
                xRecyclerView.setNoMore(false);
            }

            @Override
            public void onLoadMore() {
                // No request is sent once the last known page is reached; otherwise page advances
                // first, and onError rolls it back if the request fails.
                if (page >= totalPage) {
                    xRecyclerView.setNoMore(true);
                } else {
                    page++;
                    getMasterOrderList();
                }
            }
        });

        // A row tap opens the detail screen with the order id, type "0" and the row's two money
        // fields.
        adapter.setOnItemClickListener(new AdvanceOrderListAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("orderId", listBeans.get(position).orderid);
                bundle.putString("type", "0");
                bundle.putString("leijimoney", listBeans.get(position).leijimoney);
                bundle.putString("advancedsmoney", listBeans.get(position).advancedsmoney);
                ActivitySwitcher.startFragment(getActivity(), AdvanceOrderDetailFra.class, bundle);
            }
        });

        adapter.setOnButtonClickListener(new AdvanceOrderListAdapter.OnButtonClickListener() {
            @Override
            public void OnButtonClickListener(int i, final int position) {

                String state = listBeans.get(position).state;
                switch (i) {
                    case 0:
                        switch (state) {
                            case "0":
                                // State "0", first button: sends advancedsorderzhongbiao with type
                                // "0" and null money and end time, so those keys are left out of
                                // the request.
                                advancedsorderzhongbiao(listBeans.get(position).orderid, "0", null, null);
                                break;
                            case "2":
                            case "3":
                            case "4":
                                // States "2" to "4": the dialog collects a text, and only its
                                // right-button callback posts it through advancedsorderbjssq.
                                new NoJieSuanDialog(getContext(), new NoJieSuanDialog.onRightClickListener() {
                                    @Override
                                    public void onRightClickListener(String content) {
                                        advancedsorderbjssq(listBeans.get(position).orderid, content);
                                    }
                                }).show();
                                break;
                        }
                        break;
                    case 1:
                        switch (state) {
                            case "0":
                                // State "0", second button: the dialog is kept in a field because
                                // uploadImage later sets its upload label after the picker
                                // returns.
                                zhongBiaoDialog = new ZhongBiaoDialog(getActivity(), new ZhongBiaoDialog.onConfirmClickListener() {
                                    @Override
                                    public void OnConfirmClickListener(String money, String endTime, boolean isDate) {
                                        // When the dialog reports isDate, the stored contract
                                        // value is dropped so advancedsorderzhongbiao omits the
                                        // hetong key; otherwise an earlier upload is sent along
                                        // with type "1", money and endTime.
                                        if (isDate) hetong = null;
                                        advancedsorderzhongbiao(listBeans.get(position).orderid, "1", money, endTime);
                                    }
                                }, new ZhongBiaoDialog.onUploadClickListener() {
                                    @Override
                                    public void OnUploadClick() {
                                        // From API 23 on, the storage and camera permissions are
                                        // requested first and pmsImgSuccess runs on grant; older
                                        // versions open the picker directly.
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                            checkImgLocation();
                                        } else pmsImgSuccess();
                                    }
                                });
                                zhongBiaoDialog.show();
                                break;
                            case "1":
                                // State "1" hands the whole row to TuoGuanFra with orderType 3.
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("bean", listBeans.get(position));
                                bundle.putInt("orderType", 3);
                                ActivitySwitcher.startFragment(getActivity(), TuoGuanFra.class, bundle);
                                break;
                            case "3":
                            case "2"://验收
                                new CustomDialog(getContext(), "验收", "您确定该服务商已经完成工作了吗？", new CustomDialog.onRightClickListener() {
                                    @Override
                                    public void onRightClickListener() {
                                        // A null type or type "0" confirms directly through
                                        // advancedsorderzjys; any other type opens YanShouFra with
                                        // the row and orderType 3.
                                        if (listBeans.get(position).type != null) {
                                            if (listBeans.get(position).type.equals("0")) {
                                                advancedsorderzjys(listBeans.get(position).orderid);
                                            } else {
                                                Bundle bundle = new Bundle();
                                                bundle.putSerializable("bean", listBeans.get(position));
                                                bundle.putInt("orderType", 3);
                                                ActivitySwitcher.startFragment(getActivity(), YanShouFra.class, bundle);
                                            }
                                        } else {
                                            advancedsorderzjys(listBeans.get(position).orderid);
                                        }
                                    }
                                }).show();
                                break;
                            case "4":
                                // State "4" asks the server for payment details, and the payment
                                // screen opens only from that request's success callback.
                                advancedsorderzfxbk(listBeans.get(position).orderid);
                                break;
                            case "5":
                                // A pingstate2 of "0" opens the first evaluation screen and any
                                // other value opens the follow-up one; both get the same order,
                                // provider and time extras with type 3.
                                if (listBeans.get(position).pingstate2.equals("0")) {
                                    Bundle bundle1 = new Bundle();
                                    bundle1.putString("orderid", listBeans.get(position).orderid);
                                    bundle1.putString("head", listBeans.get(position).fuwuicon);
                                    bundle1.putString("name", listBeans.get(position).fuwuname);
                                    bundle1.putString("classifyName", listBeans.get(position).advancedsname);
                                    bundle1.putString("title", listBeans.get(position).advancedstitle);
                                    bundle1.putString("zbTime", listBeans.get(position).zbtime);
                                    bundle1.putString("endTime", listBeans.get(position).endtime);
                                    bundle1.putInt("type", 3);
                                    //评价
                                    ActivitySwitcher.startFragment(getActivity(), OrderEvaluateFra.class, bundle1);
                                } else {
                                    Bundle bundle1 = new Bundle();
                                    bundle1.putString("orderid", listBeans.get(position).orderid);
                                    bundle1.putInt("type", 3);
                                    bundle1.putString("head", listBeans.get(position).fuwuicon);
                                    bundle1.putString("name", listBeans.get(position).fuwuname);
                                    bundle1.putString("classifyName", listBeans.get(position).advancedsname);
                                    bundle1.putString("title", listBeans.get(position).advancedstitle);
                                    bundle1.putString("zbTime", listBeans.get(position).zbtime);
                                    bundle1.putString("endTime", listBeans.get(position).endtime);
                                    //追加评价
                                    ActivitySwitcher.startFragment(getActivity(), OrderAddEvaluateFra.class, bundle1);
                                }
                                break;
                        }
                        break;
                    case 2://联系
                        // Button 2 posts the contact command and marks the row as contacted
                        // locally without waiting for the reply; the call itself waits for the
                        // CALL_PHONE grant.
                        advancedsorderlxfws(listBeans.get(position).orderid);
                        listBeans.get(position).islianxi = "1";
                        adapter.notifyDataSetChanged();
                        if (listBeans.get(position).fuwuphone != null) {
                            phone = listBeans.get(position).fuwuphone;
                            checkPmsLocation();
                        } else {
                            ToastUtil.show("暂无联系方式!");
                        }
                        break;
                }
            }
        });

        // The swipe layout repeats the same reset as the XRecyclerView pull-down, so both gestures
        // load page 1.
        swipeLy.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getMasterOrderList();
                xRecyclerView.setNoMore(false);
            }
        });
        // Starts the first load through the refresh listener set above.
        xRecyclerView.refresh();
    }


    /*****************************接口**************************************************/
    //发布人订单列表
    private void getMasterOrderList() {
        // Without a user id no request is sent, but all three loading indicators are stopped so
        // neither the list nor the swipe layout keeps spinning.
        if (StringUtil.isEmpty(userId)) {
            xRecyclerView.refreshComplete();
            xRecyclerView.loadMoreComplete();
            swipeLy.setRefreshing(false);
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("cmd", "getmyfabuadvancedsorder");
        map.put("uid", userId);//用户id
        map.put("state", status);//状态
        map.put("nowPage", page + "");

        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onError(Response response, int code, Exception e) {
                // A failed load-more rolls page back so the next attempt asks for the same page.
                // For example, if page 2 fails, page returns to 1 and the next load-more requests
                // 2 again; page 1 is never lowered.
                if (page > 1) {
                    page--;
                }
                xRecyclerView.refreshComplete();
                xRecyclerView.loadMoreComplete();
                swipeLy.setRefreshing(false);
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                xRecyclerView.refreshComplete();
                xRecyclerView.loadMoreComplete();
                swipeLy.setRefreshing(false);

                // totalPage keeps its old value when the response carries no total.
                if (!StringUtil.isEmpty(resultBean.getTotalPage())) {
                    totalPage = Integer.parseInt(resultBean.getTotalPage());
                }
                // Only a page-1 response replaces the list and later pages are appended, so page
                // decides between reload and append.
                if (page == 1) {
                    listBeans.clear();
                    adapter.notifyDataSetChanged();
                }
                if (!ListUtil.isEmpty(resultBean.getDataList())) {
                    listBeans.addAll(resultBean.getDataList());
                }
                adapter.notifyDataSetChanged();
                // An empty first page hides the list view, while an empty later page keeps the
                // rows already loaded visible.
                if (page == 1 && ListUtil.isEmpty(resultBean.getDataList())) {
                    xRecyclerView.setVisibility(View.GONE);
                } else {
                    xRecyclerView.setVisibility(View.VISIBLE);
                }

            }
        });
    }

    //联系服务商
    private void advancedsorderlxfws(String orderId) {
        // Both callbacks are empty, so the result of this request does not change the screen.
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "advancedsorderlxfws");
        map.put("uid", userId);//用户id
        map.put("orderid", orderId);//订单id

        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onError(Response response, int code, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {

            }
        });
    }


    /**
     * Server value from the last successful image upload. advancedsorderzhongbiao sends it as
     * "hetong" while it is non-empty, and the confirm callback clears it when isDate is set.
     */
    private String hetong;

    private void advancedsorderzhongbiao(String orderId, String type, String money, String endTime) {
        Map<String, String> map = new HashMap<>();
        map.put("cmd", "advancedsorderzhongbiao");
        map.put("uid", userId);//用户id
        map.put("orderid", orderId);//订单id
        // The contract key is added only after an upload has set hetong.
        if (!StringUtil.isEmpty(hetong)) {
            map.put("hetong", hetong);//合同照片
        }
        map.put("type", "" + type);//操作类型
        if (money != null)
            map.put("money", "" + money);//金额
        if (endTime != null)
            map.put("endtime", "" + endTime);

        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onError(Response response, int code, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // On success the list reloads, and EVT_DOADVANCEORDER is broadcast so that
                // listeners registered for it reload as well.
                xRecyclerView.refresh();
                eventCenter.sendType(EventCenter.EventType.EVT_DOADVANCEORDER);
            }
        });
    }

    //原因
    private void advancedsorderbjssq(String orderId, String context) {
        Map<String, String> map = new HashMap<>();
        map.put("cmd", "advancedsorderbjssq");
        map.put("uid", userId);//用户id
        map.put("orderid", orderId);//订单id
        // The "" + prefix turns a null text into the string "null" instead of leaving the value
        // null.
        map.put("content", "" + context);//内容

        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onError(Response response, int code, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                xRecyclerView.refresh();
                eventCenter.sendType(EventCenter.EventType.EVT_DOADVANCEORDER);

            }
        });
    }


    //确认验收
    private void advancedsorderzjys(String orderId) {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "advancedsorderzjys");
        map.put("uid", userId);//用户id
        map.put("orderid", orderId);//订单id

        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onError(Response response, int code, Exception e) {
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Same reload and broadcast as the other state-changing requests.
                xRecyclerView.refresh();
                eventCenter.sendType(EventCenter.EventType.EVT_DOADVANCEORDER);
            }
        });
    }


    //支付
    private void advancedsorderzfxbk(String orderId) {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "advancedsorderzfxbk");
        map.put("uid", userId);//用户id
        map.put("orderid", orderId);//订单id

        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onError(Response response, int code, Exception e) {
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // The order number and amount come from the response, not from the row, and are
                // passed to PayOrderFra.
                Bundle bundle = new Bundle();
                bundle.putString("orderNum", resultBean.ordernum);//订单号
                bundle.putString("money", resultBean.money);//价格
                ActivitySwitcher.startFragment(getActivity(), PayOrderFra.class, bundle);
            }
        });
    }


    private void checkPmsLocation() {
        // Request code 1004 must match @PermissionGrant(1004) and the proxy's switch, which route
        // a grant to pmsLocationSuccess.
        MPermissions.requestPermissions(this, 1004, Manifest.permission.CALL_PHONE);
    }

    private void checkImgLocation() {
        // Request code 1005 ties this request to pmsImgSuccess through the proxy, and all three
        // permissions are asked for under that one code.
        MPermissions.requestPermissions(this, 1005, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE
                , Manifest.permission.CAMERA);
    }

    //直接打电话
    @PermissionGrant(1004)
    public void pmsLocationSuccess() {
        // Dials only if the last contact tap stored a number.
        if (!StringUtil.isEmpty(phone))
            TellUtil.tell(getContext(), phone);
    }


    @PermissionGrant(1005)
    public void pmsImgSuccess() {
        // Opens the picker in single mode with the camera shown and the previous selection
        // pre-marked; the result comes back to onActivityResult under REQUEST_IMAGE.
        MultiImageSelector.create(getContext())
                .showCamera(true)
                .single()
                .origin(mSelectPath)
                .start(getActivity(), REQUEST_IMAGE);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results go to MPermissions first so it can dispatch grants through the generated proxy.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    /**
     * REQUEST_IMAGE links the picker start to onActivityResult. mSelectPath keeps the last
     * selection for pre-marking, and imagsPath holds the same paths as ImageItem entries for
     * uploadImage.
     */
    private static final int REQUEST_IMAGE = 2;
    private ArrayList<String> mSelectPath = new ArrayList<>();
    private ArrayList<ImageItem> imagsPath = new ArrayList<>();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the picker triggers an upload; a cancelled or other result
        // leaves the previous selection and hetong unchanged.
        if (requestCode == REQUEST_IMAGE && resultCode == Activity.RESULT_OK) {
            // 获取返回的图片列表
            mSelectPath = data.getStringArrayListExtra("select_result");
            StringBuilder sb = new StringBuilder();
            // imagsPath is cleared so only the current selection is uploaded.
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


    private void uploadImage() {
        List<File> files = new ArrayList<>();
        List<String> paths = new ArrayList<>();
        // Thumbnail paths are gathered in selection order for compression.
        for (int i = 0; i < imagsPath.size(); i++) {
            paths.add(imagsPath.get(i).getThumbnailPath());
        }
        try {
            // Compression can fail with IOException. Then the user is told and no request is sent.
            files.addAll(Luban.with(getContext()).load(paths).get());
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtil.show("图片处理失败，请重新选择");
            return;
        }

        Map<String, List<File>> params = new HashMap<>();

        // With no compressed files the "file" key is left out, and the request is sent with an
        // empty map.
        if (!ListUtil.isEmpty(files)) params.put("file", files);

        mOkHttpHelper.post_file(getContext(), Url.UPLOAD_IMAGE_SINGLE, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onError(Response response, int code, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // A null upload result keeps any earlier hetong value, but the label still changes
                // to the uploaded text.
                if (resultBean.getDataobject1() != null)
                    hetong = resultBean.getDataobject1();
                zhongBiaoDialog.tvUpload.setText("已上传");
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView, so the destroyed fragment no longer receives
        // refresh events.
        eventCenter.unregistEvent(this, EventCenter.EventType.EVT_DOORDER);
        eventCenter.unregistEvent(this, EventCenter.EventType.EVT_DOADVANCEORDER);
    }

    ZhongBiaoDialog zhongBiaoDialog;

    @Override
    public void onEvent(EventCenter.HcbEvent event) {
        // Both event types reload from page 1 through the refresh listener, and other types are
        // ignored.
        switch (event.type) {
            case EVT_DOORDER:
            case EVT_DOADVANCEORDER:
                xRecyclerView.refresh();
                break;
        }
    }
}
