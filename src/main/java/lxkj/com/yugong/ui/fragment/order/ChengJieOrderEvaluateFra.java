/*
 * Shows an order's counterpart header and collects a star rating, text and up to three photos,
 * then posts the evaluation. Adding a photo passes through the storage/camera permission check on
 * API 23+, then the multi-image picker. The picker result replaces the selection, refreshes the
 * grid and starts compressing and uploading all selected files; the server's returned entries
 * gather in `image`. Submit validates content and score, picks the command from `type`, sends it
 * with `image`, then closes the screen and broadcasts EVT_DOORDER.
 */
package lxkj.com.yugong.ui.fragment.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import lxkj.com.yugong.bean.ImageItem;
import lxkj.com.yugong.bean.ResultBean;
import lxkj.com.yugong.biz.EventCenter;
import lxkj.com.yugong.http.SpotsCallBack;
import lxkj.com.yugong.http.Url;
import lxkj.com.yugong.ui.fragment.TitleFragment;
import lxkj.com.yugong.utils.DisplayUtil;
import lxkj.com.yugong.utils.ListUtil;
import lxkj.com.yugong.utils.PicassoUtil;
import lxkj.com.yugong.utils.ToastUtil;
import lxkj.com.yugong.view.FeedBackGridView;

import me.nereo.multi_image_selector.MultiImageSelector;
import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import okhttp3.Response;

import top.zibin.luban.Luban;

/**
 * 评价
 */
public class ChengJieOrderEvaluateFra extends TitleFragment implements View.OnClickListener {

    /**
     * Views are injected by ButterKnife.bind in onCreateView and set back to null by unbind in
     * onDestroyView.
     */
    @BindView(R.id.tvHaoPing)
    TextView tvHaoPing;
    @BindView(R.id.tvChaPing)
    TextView tvChaPing;
    @BindView(R.id.ratingBarZH)
    MaterialRatingBar ratingBarZH;
    @BindView(R.id.gvPic)
    FeedBackGridView gvPic;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.ivHead)
    CircleImageView ivHead;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvClassifyName)
    TextView tvClassifyName;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvZbTime)
    TextView tvZbTime;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;

    Unbinder unbinder;
    GridImgAdapter reasonAdapter;
    /**
     * Items the grid adapter displays; rebuilt from mSelectPath on every picker result, so its
     * indexes match mSelectPath's.
     */
    private ArrayList<ImageItem> reasonSelectPath = new ArrayList<>();
    /**
     * Local paths of the chosen photos, given to the picker as origin so earlier picks come back
     * preselected; replaced wholesale by each picker result.
     */
    private ArrayList<String> mSelectPath = new ArrayList<>();

    private static final int REQUEST_IMAGE = 2;
    /**
     * Holds adapter.getNumber() from the last delete tap; a removal happens only when it equals
     * -1.
     */
    private int currentImage = -2;
    private String orderid, name, head, classifyName, title, zbTime, endTime;

    /**
     * Entries returned by the upload call. It is cleared before each upload and sent as "image" on
     * submit, so it holds whatever uploads have returned by then.
     */
    private List<String> image = new ArrayList<>();
    /**
     * Values 0 to 3 select one of four cmd strings in evaluateOrder, and other values put no cmd.
     * Value 2 also hides the two time rows.
     */
    private int type = 0;//订单类型，决定评价接口

    /**
     * 0 blocks submit, and a value above 3 highlights the good-review label.
     */
    private int zhScore;//综合评分

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views must be bound before initView, which reads and configures them at once.
        rootView = inflater.inflate(R.layout.fra_order_chengjie_evaluat, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }


    public void initView() {
        // getArguments() must be non-null here; a missing key leaves the matching field null.
        orderid = getArguments().getString("orderid");
        type = getArguments().getInt("type");
        head = getArguments().getString("head");
        name = getArguments().getString("name");
        classifyName = getArguments().getString("classifyName");
        title = getArguments().getString("title");
        // The award and finish times are read only for types other than 2; type 2 hides those rows
        // instead.
        if (type != 2) {
            zbTime = getArguments().getString("zbTime");
            endTime = getArguments().getString("endTime");
        }

        tvName.setText(name);
        tvClassifyName.setText(classifyName);
        tvTitle.setText(title);
        if (type != 2) {
            tvZbTime.setText("中标时间：" + zbTime);
            tvEndTime.setText("完成时间：" + endTime);
        } else {
            tvZbTime.setVisibility(View.GONE);
            tvEndTime.setVisibility(View.GONE);
        }
        // Loads the avatar at 50dp by 50dp, converted to pixels for this device.
        PicassoUtil.setImag(mContext, head, ivHead, DisplayUtil.dip2px(getContext(), 50), DisplayUtil.dip2px(getContext(), 50));


        // The adapter wraps reasonSelectPath itself, so changing that list and calling
        // notifyDataSetChanged refreshes the grid.
        reasonAdapter = new GridImgAdapter(getActivity(), reasonSelectPath, -1);
        gvPic.setAdapter(reasonAdapter);

        // Three matches the picker's count(3), so the grid and the picker allow the same number of
        // photos.
        reasonAdapter.setMaxSize(3);

        reasonAdapter.setAddImageListencer(new GridImgAdapter.AddImageListencer() {
            @Override
            public void addImageClicked(GridImgAdapter adapter) {
                // Runtime permissions exist from API 23, so there the request goes through
                // MPermissions with code 1003; older devices open the picker straight away.
                if (Build.VERSION.SDK_INT >= 23) {
                    checkPmsExternalStorage();
                } else {
                    pmsExternalStorageSuccess();
                }

            }
        });

        reasonAdapter.setDelImageListencer(new GridImgAdapter.DelImageListencer() {
            @Override
            public void delImageAtPostion(int positon, GridImgAdapter adapter) {
                // Removes only when the adapter reports -1. The lists lose the same position so
                // they stay aligned index for index.
                currentImage = adapter.getNumber();
                if (currentImage == -1) {
                    mSelectPath.remove(positon);
                    // `image` fills only when the upload returns, so it can be shorter than the
                    // other two lists; the bound check stops remove from throwing.
                    if (positon < image.size()) {
                        image.remove(positon);
                    }
                    reasonSelectPath.remove(positon);
                    reasonAdapter.notifyDataSetChanged();
                }
            }
        });

        tvSubmit.setOnClickListener(this);

        ratingBarZH.setOnRatingChangeListener(new MaterialRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChanged(MaterialRatingBar ratingBar, float rating) {
                // The cast truncates, so 4.5 gives 4 and highlights the good label, while 3.9
                // gives 3 and highlights the bad label.
                zhScore = (int) rating;
                if (zhScore > 3) {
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
        });

    }

    /**
     * 检查存储和相机权限
     */
    private void checkPmsExternalStorage() {
        // Code 1003 must match @PermissionGrant(1003) on pmsExternalStorageSuccess and the proxy's
        // switch, or a grant would not reach the picker.
        MPermissions.requestPermissions(this, 1003, "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA");
    }


    @PermissionGrant(1003)
    public void pmsExternalStorageSuccess() {
        // Opens the picker with the camera on, at most 3 images, and the current paths
        // preselected; its result is tagged REQUEST_IMAGE.
        MultiImageSelector.create(mContext)
                .showCamera(true)
                .count(3)
                .multi()
                .origin(mSelectPath)
                .start(getActivity(), REQUEST_IMAGE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the result to MPermissions, which dispatches a granted 1003 to
        // pmsExternalStorageSuccess through the proxy.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or foreign results are ignored, keeping the current selection and uploads.
        if (requestCode == REQUEST_IMAGE && resultCode == Activity.RESULT_OK) {
            // Get the result list of select image pahts
            mSelectPath = data.getStringArrayListExtra("select_result");
            // Rebuilds the displayed items one for one from the new path list.
            reasonSelectPath.clear();
            for (String p : mSelectPath) {
                ImageItem imageItem = new ImageItem();
                imageItem.setThumbnailPath(p);
                reasonSelectPath.add(imageItem);
            }
            reasonAdapter.notifyDataSetChanged();
            // Cleared before uploading because every selected file is uploaded again, so old
            // entries would otherwise be duplicated.
            image.clear();
            uploadImage();

        }
    }

    /**
     * 评价
     */
    private void evaluateOrder() {
        // Content is checked before the score; each failure shows a toast and returns without
        // sending anything.
        if (TextUtils.isEmpty(etContent.getText())) {
            ToastUtil.show("请输入评价内容！");
            return;
        }
        if (zhScore == 0) {
            ToastUtil.show("请进行评分！");
            return;
        }

        String content = etContent.getText().toString();

        Map<String, Object> map = new HashMap<>();
        // Example: type 1 sends "skillsorderfwsscpj", and type 2 sends "spacesorderfwsscpj".
        switch (type) {
            case 0:
                map.put("cmd", "tasksorderfwsscpj");
                break;
            case 1:
                map.put("cmd", "skillsorderfwsscpj");
                break;
            case 2:
                map.put("cmd", "spacesorderfwsscpj");
                break;
            case 3:
                map.put("cmd", "advancedsorderfwsscpj");
                break;
            default:
                break;
        }

        map.put("uid", userId);
        map.put("orderid", orderid);
        map.put("content", content);
        map.put("image", image);
        // Sent as a string, such as "4" for four stars.
        map.put("star5", zhScore + "");


        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // On success the host closes and EVT_DOORDER tells listeners that order data
                // changed; errors are left to SpotsCallBack.
                act.finishSelf();
                eventCenter.sendType(EventCenter.EventType.EVT_DOORDER);
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });

    }


    //压缩并上传评价图片
    private void uploadImage() {
        // get() compresses on the calling thread. On IOException the user is told and no
        // request is posted.
        List<File> mFiles = new ArrayList<>();

        try {
            List<File> files = Luban.with(getContext()).load(mSelectPath).get();

            mFiles.addAll(files);
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtil.show("图片压缩失败！");
            return;
        }

        Map<String, List<File>> paramFiles = new HashMap<>();
        // When compression yields no files, the "file" key is left out but the request is still
        // posted.
        if (!ListUtil.isEmpty(mFiles)) {
            paramFiles.put("file", mFiles);
        }

        mOkHttpHelper.post_file(mContext, Url.UPLOAD_IMAGE_MULTIPLE, paramFiles, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Appends the returned entries; a null list leaves `image` as it is.
                if (resultBean.getDataobject2() != null) {
                    image.addAll(resultBean.getDataobject2());
                }

            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Submit is the only view that registers this listener.
        switch (v.getId()) {
            case R.id.tvSubmit:
                evaluateOrder();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields after the view is torn down.
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "评价";
    }
}
