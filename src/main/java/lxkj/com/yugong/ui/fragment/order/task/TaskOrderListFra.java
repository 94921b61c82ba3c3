/*
 * Shows a paged list of userId's task orders for one state taken from the fragment arguments. Each
 * row's buttons become server commands or screen switches, chosen by the button index and the
 * row's state. Every load goes through getMasterOrderList, started by list refresh, the swipe
 * layout, load-more or order events, and page and totalPage are shared between each request and
 * its callbacks. Action requests reload the list and broadcast EVT_DOTASKORDER on success.
 * Awarding a bid can carry a contract image: the dialog's upload button asks for storage and
 * camera permission, the picked image is compressed and uploaded, and the returned value is kept
 * in hetong for the next award request.
 */
package lxkj.com.yugong.ui.fragment.order.task;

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
import lxkj.com.yugong.http.BaseCallback;
import lxkj.com.yugong.http.SpotsCallBack;
import lxkj.com.yugong.http.Url;
import lxkj.com.yugong.ui.fragment.CachableFrg;
import lxkj.com.yugong.ui.fragment.order.OrderAddEvaluateFra;
import lxkj.com.yugong.ui.fragment.order.OrderEvaluateFra;
import lxkj.com.yugong.ui.fragment.order.PayOrderFra;
import lxkj.com.yugong.ui.fragment.order.YanShouFra;
import lxkj.com.yugong.ui.fragment.order.task.adapter.TaskOrderListAdapter;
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

/**
 * Relies on userId, mOkHttpHelper and eventCenter inherited from CachableFrg. initView wires every
 * listener and ends by starting the first load.
 */
public class TaskOrderListFra extends CachableFrg {

    @BindView(R.id.xRecyclerView)
    XRecyclerView xRecyclerView;
    Unbinder unbinder;

    @BindView(R.id.iv_kong)
    ImageView ivKong;

    @BindView(R.id.swipe_ly)
    SwipeRefreshLayout swipeLy;

    /**
     * Order state sent as the state parameter of every list request; it is read from the arguments
     * in initView.
     */
    private String status = "";
    /**
     * Page to request next. A value of 1 means a fresh load that replaces the list. Load-more
     * increments it before sending, and the failure callbacks step it back.
     */
    private int page = 1;
    /**
     * Last page reported by the server; it keeps its previous value when a response carries no
     * total.
     */
    private int totalPage = 1;
    TaskOrderListAdapter adapter;
    /**
     * The same list instance is handed to the adapter and is never reassigned, so rows change by
     * mutating it and calling notifyDataSetChanged.
     */
    List<DataListBean> listBeans;

    @Override
    protected int rootLayout() {
        return R.layout.layout_xrecyclerview;
    }

    @Override
    protected void initView() {
        // Registered before the first load so any EVT_DOORDER or EVT_DOTASKORDER event triggers a
        // reload in onEvent, including the ones this fragment sends after its own actions.
        eventCenter.registEvent(this, EventCenter.EventType.EVT_DOORDER);
        eventCenter.registEvent(this, EventCenter.EventType.EVT_DOTASKORDER);

        listBeans = new ArrayList<>();
        // Requires arguments that carry a status string; without arguments, getArguments returns
        // null and this call throws.
        status = getArguments().getString("status");

        adapter = new TaskOrderListAdapter(getContext(), listBeans);

        xRecyclerView.setRefreshProgressStyle(22);
        xRecyclerView.setLoadingMoreProgressStyle(4);
        xRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);

        // A span count of 1 makes the grid a single-column list.
        xRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));

        xRecyclerView.setAdapter(adapter);

        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Resets to the first page so the callback clears the old rows. setNoMore(false)
                // re-enables load-more after an earlier end of data.
                page = 1;
                getMasterOrderList();
                xRecyclerView.setNoMore(false);
            }

            @Override
            public void onLoadMore() {
                // Stops without a request once the last known page is shown. For example, with
                // totalPage 3 and page 3 the footer switches to no more. Otherwise the page is
                // advanced first and rolled back if the request fails.
                if (page >= totalPage) {
                    xRecyclerView.setNoMore(true);
                    return;
                }
                page++;
                getMasterOrderList();
            }
        });

        // Opens the detail screen for the tapped row, passing its order id, type "0" and its
        // leijimoney value.
        adapter.setOnItemClickListener(new TaskOrderListAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("orderId", listBeans.get(position).orderid);
                bundle.putString("type", "0");
                bundle.putString("leijimoney", listBeans.get(position).leijimoney);
                ActivitySwitcher.startFragment(getActivity(), TaskOrderDetailFra.class, bundle);
            }
        });
        // Applies the same reset as the list's own refresh, but for the outer swipe gesture.
        swipeLy.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getMasterOrderList();
                xRecyclerView.setNoMore(false);
            }
        });

        // btn selects one of three actions (0, 1 or 2). For 0 and 1 the row's state string then
        // decides what happens. Unmatched buttons or states do nothing.
        adapter.setOnButtonClickListener(new TaskOrderListAdapter.OnButtonClickListener() {
            @Override
            public void OnButtonClickListener(int btn, int position) {
                String state = listBeans.get(position).state;
                switch (btn) {
                    case 0:
                        switch (state) {
                            //等待中标
                            case "0":
                                // Sends the award command with type "0" and no money or end time,
                                // so only uid, orderid and type go out, plus any stored hetong.
                                tasksorderzhongbiao(listBeans.get(position).orderid, "0", null, null);
                                break;
                            case "2":
                            case "3":
                            case "4":
                                // States 2 to 4 ask for a remark in a dialog first; the request is
                                // sent only when the dialog's right button hands one back.
                                new NoJieSuanDialog(getContext(), new NoJieSuanDialog.onRightClickListener() {
                                    @Override
                                    public void onRightClickListener(String remark) {
                                        tasksorderbjssq(listBeans.get(position).orderid, remark);
                                    }
                                }).show();
                                break;
                        }
                        break;
                    case 1:
                        switch (state) {
                            // The dialog is kept in zhongBiaoDialog because uploadImage later
                            // writes its upload label. Confirming sends the award with type "1"
                            // and the entered money and end time.
                            case "0":
                                //等待中标
                                zhongBiaoDialog = new ZhongBiaoDialog(getActivity(), new ZhongBiaoDialog.onConfirmClickListener() {
                                    @Override
                                    public void OnConfirmClickListener(String money, String endTime, boolean clearContract) {
                                        // clearContract drops the stored hetong, so the award
                                        // request goes out without a contract.
                                        if (clearContract) {
                                            hetong = null;
                                        }
                                        tasksorderzhongbiao(listBeans.get(position).orderid, "1", money, endTime);
                                    }
                                }, new ZhongBiaoDialog.onUploadClickListener() {
                                    @Override
                                    public void OnUploadClick() {
                                        // Runtime permissions exist only from API 23, so older
                                        // devices open the picker directly.
                                        if (Build.VERSION.SDK_INT >= 23) {
                                            checkImgLocation();
                                        } else {
                                            pmsImgSuccess();
                                        }
                                    }
                                });
                                zhongBiaoDialog.show();
                                break;
                            //等待托管
                            case "1":
                                // Passes the whole row as a Serializable, with orderType 0, to
                                // TuoGuanFra.
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("bean", listBeans.get(position));
                                bundle.putInt("orderType", 0);
                                ActivitySwitcher.startFragment(getActivity(), TuoGuanFra.class, bundle);
                                break;
                            case "2":
                            case "3":
                                // Asks for confirmation before acceptance; the row's type then
                                // picks which path to take.
                                CustomDialog dialog = new CustomDialog(getContext(), "验收", "您确定该服务商已经完成工作了吗？", new CustomDialog.onRightClickListener() {
                                    @Override
                                    public void onRightClickListener() {
                                        // A null or "0" type accepts directly with tasksorderzjys.
                                        // Any other type opens YanShouFra with the row and
                                        // orderType 0.
                                        if (listBeans.get(position).type != null) {
                                            if (listBeans.get(position).type.equals("0")) {
                                                tasksorderzjys(listBeans.get(position).orderid);
                                            } else {
                                                Bundle bundle = new Bundle();
                                                bundle.putSerializable("bean", listBeans.get(position));
                                                bundle.putInt("orderType", 0);
                                                ActivitySwitcher.startFragment(getActivity(), YanShouFra.class, bundle);
                                            }
                                        } else {
                                            tasksorderzjys(listBeans.get(position).orderid);
                                        }
                                    }
                                });
                                dialog.show();
                                break;
                            //等待支付4
                            case "4":
                                // Asks the server for payment details first; PayOrderFra opens
                                // only after the order number and amount come back.
                                tasksorderzfxbk(listBeans.get(position).orderid);
                                break;
                            //进入评价
                            case "5":
                                // A pingstate2 of "0" opens the first evaluation screen, and
                                // anything else opens the follow-up one. Both get the same row
                                // details and type 0.
                                if (listBeans.get(position).pingstate2.equals("0")) {
                                    Bundle bundle1 = new Bundle();
                                    bundle1.putString("orderid", listBeans.get(position).orderid);
                                    bundle1.putString("head", listBeans.get(position).fuwuicon);
                                    bundle1.putString("name", listBeans.get(position).fuwuname);
                                    bundle1.putString("classifyName", listBeans.get(position).tasksname);
                                    bundle1.putString("title", listBeans.get(position).taskstitle);
                                    bundle1.putString("zbTime", listBeans.get(position).zbtime);
                                    bundle1.putString("endTime", listBeans.get(position).endtime);
                                    bundle1.putInt("type", 0);
                                    ActivitySwitcher.startFragment(getActivity(), OrderEvaluateFra.class, bundle1);
                                } else {
                                    Bundle bundle1 = new Bundle();
                                    bundle1.putString("orderid", listBeans.get(position).orderid);
                                    bundle1.putInt("type", 0);
                                    bundle1.putString("head", listBeans.get(position).fuwuicon);
                                    bundle1.putString("name", listBeans.get(position).fuwuname);
                                    bundle1.putString("classifyName", listBeans.get(position).tasksname);
                                    bundle1.putString("title", listBeans.get(position).taskstitle);
                                    bundle1.putString("zbTime", listBeans.get(position).zbtime);
                                    bundle1.putString("endTime", listBeans.get(position).endtime);
                                    ActivitySwitcher.startFragment(getActivity(), OrderAddEvaluateFra.class, bundle1);
                                }
                                break;
                        }
                        break;
                    case 2:
                        // The number is stored in phone before asking for the call permission,
                        // because the grant callback dials whatever phone holds at that moment.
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

        // Starts the first load through xRecyclerView.refresh(), after all listeners are in place.
        xRecyclerView.refresh();
    }

    //我发布的服务中标订单列表
    private void getMasterOrderList() {
        // Each callback below stops both list indicators and the swipe spinner, since any of them
        // may have started the load. Without a user id nothing is sent, but the indicators must
        // still be stopped or they keep spinning.
        if (StringUtil.isEmpty(userId)) {
            xRecyclerView.refreshComplete();
            xRecyclerView.loadMoreComplete();
            swipeLy.setRefreshing(false);
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "getmyfabutasksorder");
        params.put("uid", userId);
        params.put("state", status);
        params.put("nowPage", page + "");

        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, params, new BaseCallback<ResultBean>() {

            @Override
            public void onFailure(Request request, Exception e) {
                // Rolls back the increment made by onLoadMore, so the next load-more asks for the
                // same page again; page 1 stays as it is.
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

                // totalPage is updated only when the response carries one. For example, "3"
                // becomes 3, which allows two more load-more requests after page 1.
                if (!StringUtil.isEmpty(resultBean.getTotalPage())) {
                    totalPage = Integer.parseInt(resultBean.getTotalPage());
                }

                // A first-page result replaces the list, so the old rows are dropped before the
                // new ones are appended.
                if (page == 1) {
                    listBeans.clear();
                    adapter.notifyDataSetChanged();
                }

                if (!ListUtil.isEmpty(resultBean.getDataList())) {
                    listBeans.addAll(resultBean.getDataList());
                }

                adapter.notifyDataSetChanged();
                // An empty first page hides the list entirely, while any later page keeps it
                // visible, even an empty one.
                if (page == 1 && ListUtil.isEmpty(resultBean.getDataList())) {
                    xRecyclerView.setVisibility(View.GONE);
                } else {
                    xRecyclerView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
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

    /**
     * type selects the award variant: "0" from button 0, "1" from the dialog. money and endtime
     * are included only when not null, and hetong only when an upload left a non-empty value.
     */
    private void tasksorderzhongbiao(String orderid, String type, String money, String endTime) {
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "tasksorderzhongbiao");
        params.put("uid", userId);
        params.put("orderid", orderid);
        params.put("type", "" + type);
        if (money != null) {
            params.put("money", "" + money);
        }
        if (!StringUtil.isEmpty(hetong)) {
            params.put("hetong", hetong);
        }
        if (endTime != null) {
            params.put("endtime", "" + endTime);
        }
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Reloads this list and broadcasts EVT_DOTASKORDER, so registered listeners
                // refresh too, this fragment included through onEvent.
                xRecyclerView.refresh();
                eventCenter.sendType(EventCenter.EventType.EVT_DOTASKORDER);
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Sends the remark as content. A null remark would go out as the text "null" because of the
     * string concatenation.
     */
    private void tasksorderbjssq(String orderid, String remark) {
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "tasksorderbjssq");
        params.put("uid", userId);
        params.put("orderid", orderid);
        params.put("content", "" + remark);
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                xRecyclerView.refresh();
                eventCenter.sendType(EventCenter.EventType.EVT_DOTASKORDER);
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Direct acceptance with only uid and orderid; success reloads and broadcasts like the other
     * actions.
     */
    private void tasksorderzjys(String orderId) {
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "tasksorderzjys");
        params.put("uid", userId);
        params.put("orderid", orderId);
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                xRecyclerView.refresh();
                eventCenter.sendType(EventCenter.EventType.EVT_DOTASKORDER);
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Unlike the other actions, this one does not reload the list. On success it hands ordernum
     * and money from the response to PayOrderFra.
     */
    private void tasksorderzfxbk(String orderId) {
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "tasksorderzfxbk");
        params.put("uid", userId);
        params.put("orderid", orderId);
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                Bundle bundle = new Bundle();
                bundle.putString("orderNum", resultBean.ordernum);
                bundle.putString("money", resultBean.money);
                ActivitySwitcher.startFragment(getActivity(), PayOrderFra.class, bundle);
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Held from opening the award dialog until an image upload succeeds, because that success
     * writes the dialog's upload label.
     */
    ZhongBiaoDialog zhongBiaoDialog;
    /**
     * Value returned by the last successful contract upload. It stays set until an award dialog
     * confirms with clearContract.
     */
    private String hetong;
    /**
     * Number to dial once the call permission is granted; it is set just before the permission
     * request.
     */
    private String phone;
    private ArrayList<ImageItem> imagsPath = new ArrayList<>();
    /**
     * Request code that onActivityResult matches to recognise the picker's result.
     */
    private static final int REQUEST_IMAGE = 2;
    /**
     * Replaced by the picker's selection and passed back to the picker as its preselection next
     * time.
     */
    private ArrayList<String> mSelectPath = new ArrayList<>();

    /**
     * Runs when request 1004 for CALL_PHONE is granted; it dials only if a number was stored.
     */
    @PermissionGrant(1004)
    public void pmsLocationSuccess() {
        if (!StringUtil.isEmpty(phone)) {
            TellUtil.tell(getContext(), phone);
        }
    }

    private void checkPmsLocation() {
        MPermissions.requestPermissions(TaskOrderListFra.this, 1004, Manifest.permission.CALL_PHONE);
    }

    /**
     * Runs when request 1005 is granted, or directly below API 23. The picker returns its choice
     * to onActivityResult under REQUEST_IMAGE.
     */
    @PermissionGrant(1005)
    public void pmsImgSuccess() {
        MultiImageSelector.create(getContext())
                .showCamera(true) // 是否显示相机. 默认为显示
                .single() // 单选模式
                .origin(mSelectPath) // 默认已选择图片. 只有在选择模式为多选时有效
                .start(TaskOrderListFra.this, REQUEST_IMAGE); // 打开相册
    }

    private void checkImgLocation() {
        MPermissions.requestPermissions(TaskOrderListFra.this, 1005, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /**
     * Hands the result to MPermissions first, so a grant reaches the method annotated with its
     * request code.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful picker result continues; a cancelled one leaves hetong and the dialog
        // untouched.
        if (requestCode == REQUEST_IMAGE && resultCode == Activity.RESULT_OK) {
            // Every returned path becomes an ImageItem in imagsPath. The list is cleared first so
            // that only this selection is uploaded.
            mSelectPath = data.getStringArrayListExtra("select_result");
            StringBuilder sb = new StringBuilder();
            imagsPath.clear();
            for (String p : mSelectPath) {
                ImageItem imageItem = new ImageItem();
                imageItem.setThumbnailPath(p);
                sb.append(p);
                sb.append("\n");
                imagsPath.add(imageItem);
            }
            uploadImage();
        }
    }

    /**
     * Turns the selected paths into compressed files and posts them under the key file. The
     * server's dataobject1 becomes hetong, which the next award request sends.
     */
    private void uploadImage() {
        List<String> images = new ArrayList<>();
        List<File> files = new ArrayList<>();
        for (int i = 0; i < imagsPath.size(); i++) {
            images.add(imagsPath.get(i).getThumbnailPath());
        }
        try {
            // Compresses the image before upload. On IOException the user is told and no request
            // is sent.
            List<File> file = Luban.with(getContext()).load(images).get();
            files.addAll(file);
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtil.show("图片处理失败，请重新选择");
            return;
        }

        Map<String, List<File>> params = new HashMap<>();
        // With no files the request is still sent, just without a file entry.
        if (!ListUtil.isEmpty(files)) {
            params.put("file", files);
        }

        mOkHttpHelper.post_file(getContext(), Url.UPLOAD_IMAGE_SINGLE, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // A null dataobject1 keeps any previous hetong.
                if (resultBean.getDataobject1() != null) {
                    hetong = resultBean.getDataobject1();
                }
                zhongBiaoDialog.tvUpload.setText("已上传");
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Undoes the two registrations from initView, so events stop reaching this fragment once it is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both order events are unregistered here.
        eventCenter.unregistEvent(this, EventCenter.EventType.EVT_DOORDER);
        eventCenter.unregistEvent(this, EventCenter.EventType.EVT_DOTASKORDER);
    }

    /**
     * Both order events reload the list through xRecyclerView.refresh(); other event types are
     * ignored.
     */
    @Override
    public void onEvent(EventCenter.HcbEvent hcbEvent) {
        switch (hcbEvent.type) {
            case EVT_DOORDER:
            case EVT_DOTASKORDER:
                xRecyclerView.refresh();
                break;
        }
    }
}
