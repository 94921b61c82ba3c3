/*
 * Shows an order's settlement details and collects a written review, four star ratings and up to
 * three photos before the user confirms acceptance. Order data arrives as a serialized bean in the
 * arguments; its type picks one of two submissions, and orderType picks which family of command
 * names is sent. Photos go from the image picker through compression to an upload, and the server
 * paths it returns accumulate in image, which both submissions send. The hosted submission closes
 * the screen on success; the paying one opens PayOrderFra, and this screen closes when a
 * pay-success event arrives.
 */
package lxkj.com.yugong.ui.fragment.order;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionGrant;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lxkj.com.yugong.R;
import lxkj.com.yugong.adapter.GridImgAdapter;
import lxkj.com.yugong.bean.DataListBean;
import lxkj.com.yugong.bean.ImageItem;
import lxkj.com.yugong.bean.ResultBean;
import lxkj.com.yugong.biz.ActivitySwitcher;
import lxkj.com.yugong.biz.EventCenter;
import lxkj.com.yugong.http.SpotsCallBack;
import lxkj.com.yugong.http.Url;
import lxkj.com.yugong.ui.fragment.TitleFragment;
import lxkj.com.yugong.utils.ListUtil;
import lxkj.com.yugong.utils.PicassoUtil;
import lxkj.com.yugong.utils.ToastUtil;
import lxkj.com.yugong.view.FeedBackGridView;

import me.nereo.multi_image_selector.MultiImageSelector;
import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import okhttp3.Response;

import top.zibin.luban.Luban;

public class YanShouFra extends TitleFragment implements View.OnClickListener {

    @BindView(R.id.tvLeiJiMoney)
    TextView tvLeiJiMoney;
    @BindView(R.id.tvOfferMoney)
    TextView tvOfferMoney;
    @BindView(R.id.ivFuWuIcon)
    CircleImageView ivFuWuIcon;
    @BindView(R.id.tvFuWuName)
    TextView tvFuWuName;
    @BindView(R.id.tvTasksName)
    TextView tvTasksName;
    @BindView(R.id.tvTasksTitle)
    TextView tvTasksTitle;
    @BindView(R.id.tvAdTime)
    TextView tvAdTime;
    @BindView(R.id.tvTypes)
    TextView tvTypes;
    @BindView(R.id.tvNowMoney)
    TextView tvNowMoney;
    @BindView(R.id.tvMoneyType)
    TextView tvMoneyType;
    @BindView(R.id.ratingBarZL)
    MaterialRatingBar ratingBarZL;
    @BindView(R.id.ratingBarSD)
    MaterialRatingBar ratingBarSD;
    @BindView(R.id.ratingBarTD)
    MaterialRatingBar ratingBarTD;
    @BindView(R.id.ratingBarXL)
    MaterialRatingBar ratingBarXL;
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.gvPic)
    FeedBackGridView gvPic;
    @BindView(R.id.tvHaoPing)
    TextView tvHaoPing;
    @BindView(R.id.tvChaPing)
    TextView tvChaPing;
    @BindView(R.id.llPingJia)
    LinearLayout llPingJia;
    @BindView(R.id.tvPay)
    TextView tvPay;
    @BindView(R.id.llPayMoney)
    LinearLayout llPayMoney;

    /**
     * The four ratings are truncated to whole numbers; 0 means not yet rated and blocks either
     * submission.
     */
    private int zlScore;
    private int sdScore;
    private int tdScore;
    private int xlScore;
    private String orderid;
    DataListBean dataListBean;

    /**
     * Request code that onActivityResult checks for the picker's result.
     */
    private static final int REQUEST_IMAGE = 2;        //相册选择

    /**
     * Grid items rebuilt from mSelectPath; the adapter shows this list.
     */
    private ArrayList<ImageItem> reasonSelectPath = new ArrayList<>();
    GridImgAdapter reasonAdapter;
    /**
     * Local file paths chosen in the picker; they are handed back to it as the preselection and
     * compressed for upload.
     */
    private ArrayList<String> mSelectPath = new ArrayList<>();
    /**
     * Holds the adapter's getNumber() from the last delete tap; items are removed only when it is
     * -1.
     */
    private int currentImage = -2;
    Unbinder unbinder;
    /**
     * Server paths returned by uploads and sent as the image parameter; it fills asynchronously,
     * so it can lag behind the grid.
     */
    private List<String> image = new ArrayList<>();
    /**
     * 0, 1 or 3 select the price label and the command family; any other value leaves both unset.
     */
    private int orderType = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_yanshou, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;

    }

    private void initView() {

        eventCenter.registEvent(this, EventCenter.EventType.EVT_PAYSUCCESS);

        // Arguments must be present; a missing bean skips the order details, and a missing
        // orderType reads as 0.
        dataListBean = (DataListBean) getArguments().getSerializable("bean");
        orderType = getArguments().getInt("orderType");

        if (dataListBean != null) {
            orderid = dataListBean.orderid;
            tvOfferMoney.setText("¥" + dataListBean.offermoney);
            tvLeiJiMoney.setText("¥" + dataListBean.leijimoney);
            tvFuWuName.setText(dataListBean.fuwuname);
            PicassoUtil.setImag(mContext, dataListBean.fuwuicon, ivFuWuIcon);
            tvTasksName.setText(dataListBean.tasksname);
            tvTasksTitle.setText(dataListBean.taskstitle);
            tvAdTime.setText(dataListBean.zbtime);
            // Only types "1", "2" and "3" get a label; other values leave the layout's text.
            switch (dataListBean.types) {
                case "1":
                    tvTypes.setText("全额托管");
                    break;
                case "2":
                    tvTypes.setText("分期付款一");
                    break;
                case "3":
                    tvTypes.setText("分期付款二");
                    break;
            }
            tvNowMoney.setText("¥" + dataListBean.nowmoney);

            // Type "1" is the hosted case, so the button reads as acceptance and the payment row
            // is hidden; other types keep both.
            switch (dataListBean.type) {
                case "1":
                    //托管
                    tvPay.setText("验收");
                    llPayMoney.setVisibility(View.GONE);
                    break;
            }

            switch (orderType) {
                case 0:
                    tvMoneyType.setText("任务报价");
                    break;
                case 1:
                    tvMoneyType.setText("技能报价");
                    break;
                case 3:
                    tvMoneyType.setText("进阶报价");
                    break;
            }
        }

        // The -1 passed here is the same value that the delete listener compares getNumber()
        // against.
        reasonAdapter = new GridImgAdapter(getActivity(), reasonSelectPath, -1);
        gvPic.setAdapter(reasonAdapter);
        // Matches the picker's count(3), so grid and picker allow the same number of photos.
        reasonAdapter.setMaxSize(3);
        //照片添加
        reasonAdapter.setAddImageListencer(new GridImgAdapter.AddImageListencer() {
            @Override
            public void addImageClicked(GridImgAdapter gridImgAdapter) {
                // Runtime permission prompts exist only from API 23; older versions open the
                // picker directly.
                if (Build.VERSION.SDK_INT >= 23) {
                    checkPmsExternalStorage();
                } else {
                    pmsExternalStorageSuccess();
                }
            }
        });
        //照片删除
        reasonAdapter.setDelImageListencer(new GridImgAdapter.DelImageListencer() {
            @Override
            public void delImageAtPostion(int postion, GridImgAdapter gridImgAdapter) {
                currentImage = gridImgAdapter.getNumber();
                // The position indexes mSelectPath and reasonSelectPath alike, since
                // onActivityResult rebuilds them together; image is trimmed only when the position
                // exists in it, because uploaded paths may not have arrived yet.
                if (currentImage == -1) {
                    mSelectPath.remove(postion);
                    reasonSelectPath.remove(postion);
                    if (postion < image.size()) {
                        image.remove(postion);
                    }
                    reasonAdapter.notifyDataSetChanged();
                }
            }
        });

        tvPay.setOnClickListener(this);

        //质量评分
        ratingBarZL.setOnRatingChangeListener(new MaterialRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChanged(MaterialRatingBar ratingBar, float rating) {

                // The cast drops any fraction, so 3.5 becomes 3.
                zlScore = (int) rating;
                changeState();
            }
        });
        //速度评分
        ratingBarSD.setOnRatingChangeListener(new MaterialRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChanged(MaterialRatingBar ratingBar, float rating) {

                sdScore = (int) rating;
                changeState();
            }
        });
        //态度评分
        ratingBarTD.setOnRatingChangeListener(new MaterialRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChanged(MaterialRatingBar ratingBar, float rating) {

                tdScore = (int) rating;
                changeState();
            }
        });
        //性价评分
        ratingBarXL.setOnRatingChangeListener(new MaterialRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChanged(MaterialRatingBar ratingBar, float rating) {

                xlScore = (int) rating;
                changeState();
            }
        });

    }

    /**
     * 已托管
     */
    private void tasksorderpjys() {

        // Checks run in this order: empty review text first, then any rating still 0; either shows
        // a toast and sends nothing.
        if (TextUtils.isEmpty(etContent.getText())) {
            ToastUtil.show("请输入评价内容！");
            return;
        }

        if (zlScore == 0 || sdScore == 0 || tdScore == 0 || xlScore == 0) {
            ToastUtil.show("请进行评分！");
            return;
        }

        String content = etContent.getText().toString();

        Map<String, Object> params = new HashMap<>();

        // The command name depends on orderType; any value other than 0, 1 or 3 sends no cmd.
        switch (orderType) {
            case 0:
                params.put("cmd", "tasksorderpjys");
                break;
            case 1:
                params.put("cmd", "skillsorderpjys");
                break;
            case 3:
                params.put("cmd", "advancedsorderpjys");
                break;
        }

        params.put("uid", userId);
        params.put("orderid", orderid);
        params.put("content", content);
        // Sends the uploaded server paths collected so far, so photos whose upload has not
        // returned yet are not included.
        params.put("image", image);
        // Ratings are sent as strings, so 4 becomes "4".
        params.put("star1", zlScore + "");
        params.put("star2", sdScore + "");
        params.put("star3", tdScore + "");
        params.put("star4", xlScore + "");

        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean bean) {
                // On success the screen closes and EVT_DOORDER is broadcast to registered
                // listeners.
                act.finishSelf();
                eventCenter.sendType(EventCenter.EventType.EVT_DOORDER);
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * 不托管 需要支付
     */
    private void tasksorderpjzfys() {

        // Validation and parameters are the same as in tasksorderpjys; only the command names
        // differ, and success leads to payment instead of closing.
        if (TextUtils.isEmpty(etContent.getText())) {
            ToastUtil.show("请输入评价内容！");
            return;
        }

        if (zlScore == 0 || sdScore == 0 || tdScore == 0 || xlScore == 0) {
            ToastUtil.show("请进行评分！");
            return;
        }

        String content = etContent.getText().toString();

        Map<String, Object> params = new HashMap<>();
        switch (orderType) {
            case 0:
                params.put("cmd", "tasksorderpjzfys");
                break;
            case 1:
                params.put("cmd", "skillsorderpjzfys");
                break;
            case 3:
                params.put("cmd", "advancedsorderpjzfys");
                break;
        }

        params.put("uid", userId);
        params.put("orderid", orderid);
        params.put("content", content);
        params.put("image", image);
        params.put("star1", zlScore + "");
        params.put("star2", sdScore + "");
        params.put("star3", tdScore + "");
        params.put("star4", xlScore + "");

        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean bean) {

                // The server's order number and amount go to PayOrderFra; this screen stays open
                // until EVT_PAYSUCCESS reaches onEvent.
                Bundle bundle = new Bundle();
                bundle.putString("orderNum", bean.ordernum);
                bundle.putString("money", bean.money);

                ActivitySwitcher.startFragment(act, PayOrderFra.class, bundle);
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    private void changeState() {
        // The four ratings are summed: above 10 fills tvHaoPing and outlines tvChaPing, otherwise
        // the reverse. For example 3+3+3+2=11 fills tvHaoPing, while 3+3+2+2=10 fills tvChaPing.
        // Only the two labels change; neither submission reads this state.
        if ((zlScore + sdScore + tdScore + xlScore) > 10) {
            tvHaoPing.setBackgroundResource(R.drawable.btn_main_rect_5dp);
            tvHaoPing.setTextColor(getResources().getColor(R.color.white));
            tvChaPing.setBackgroundResource(R.drawable.bg_border_maincolor_5dp);
            tvChaPing.setTextColor(getResources().getColor(R.color.main_color));
        } else {
            tvHaoPing.setBackgroundResource(R.drawable.bg_border_maincolor_5dp);
            tvHaoPing.setTextColor(getResources().getColor(R.color.main_color));
            tvChaPing.setBackgroundResource(R.drawable.btn_main_rect_5dp);
            tvChaPing.setTextColor(getResources().getColor(R.color.white));
        }
    }

    private void checkPmsExternalStorage() {
        // Code 1003 matches @PermissionGrant(1003) below, so a grant opens the picker; CAMERA is
        // requested too because showCamera(true) lets the picker take photos.
        MPermissions.requestPermissions(YanShouFra.this, 1003, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
    }

    @PermissionGrant(1003)
    public void pmsExternalStorageSuccess() {
        // Allows several images, at most 3, with the current mSelectPath preselected;
        // onActivityResult handles the result under REQUEST_IMAGE.
        MultiImageSelector.create(mContext)
                .showCamera(true)
                .count(3)
                .multi()
                .origin(mSelectPath)
                .start(getActivity(), REQUEST_IMAGE);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // MPermissions passes the answer to the YanShouFra proxy, which calls
        // pmsExternalStorageSuccess on a 1003 grant.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //从照相机或相册选择照片回调
        if (requestCode == REQUEST_IMAGE && resultCode == Activity.RESULT_OK) {
            // The picker's list replaces the whole selection, so the grid is rebuilt, image is
            // cleared and every selected file is uploaded again.
            mSelectPath = data.getStringArrayListExtra("select_result");
            reasonSelectPath.clear();
            for (String tempPath : mSelectPath) {
                ImageItem bean = new ImageItem();
                bean.setThumbnailPath(tempPath);
                reasonSelectPath.add(bean);
            }
            reasonAdapter.notifyDataSetChanged();
            image.clear();
            uploadImage();
        }
    }

    private void uploadImage() {
        //多个文件上传压缩
        List<File> compressFiles = new ArrayList<>();
        try {
            // Luban compresses on the calling thread. On IOException the user is told and nothing
            // is uploaded.
            compressFiles.addAll(Luban.with(getContext())
                    .load(mSelectPath).get());
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtil.show("图片处理失败，请重新选择！");
            return;
        }
        // With no compressed files the request is still posted, only without a file part.
        Map<String, List<File>> params = new HashMap<>();
        if (!ListUtil.isEmpty(compressFiles)) {
            params.put("file", compressFiles);
        }

        mOkHttpHelper.post_file(mContext, Url.UPLOAD_IMAGE_MULTIPLE, params, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean bean) {
                // Returned paths are appended to image, which onActivityResult cleared before this
                // upload started.
                if (bean.getDataobject2() != null) {
                    image.addAll(bean.getDataobject2());
                }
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
        return "结算验收";
    }

    @Override
    public void onClick(View v) {
        // Type "1" sends the hosted submission and "2" the one that leads to payment; other values
        // do nothing.
        switch (v.getId()) {
            case R.id.tvPay:

                switch (dataListBean.type) {
                    case "1":
                        tasksorderpjys();
                        break;
                    case "2":
                        tasksorderpjzfys();
                        break;
                }

                break;

        }
    }

    /**
     * Registered for EVT_PAYSUCCESS in initView, so a payment completed on PayOrderFra closes this
     * screen as well.
     */
    @Override
    public void onEvent(EventCenter.HcbEvent event) {
        super.onEvent(event);
        switch (event.type) {
            case EVT_PAYSUCCESS:
                act.finishSelf();
                break;
        }
    }
}
