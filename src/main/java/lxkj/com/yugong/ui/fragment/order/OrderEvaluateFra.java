/*
 * Lets the user rate an order on four star bars, write a comment and attach up to three photos,
 * then posts the evaluation. The order details shown come from the fragment arguments, and type
 * decides both whether the time rows appear and which server command is sent. Photos are picked
 * with MultiImageSelector after the storage and camera permissions (request code 1003), then
 * compressed with Luban and uploaded at once. The strings returned by the upload collect in image
 * and go out with the evaluation. On success the screen closes and an EVT_DOORDER event tells
 * listeners to reload.
 */
package lxkj.com.yugong.ui.fragment.order;

import android.Manifest;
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
 * 这是可编辑的评价
 */
public class OrderEvaluateFra extends TitleFragment implements View.OnClickListener {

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
    @BindView(R.id.ratingBarZL)
    MaterialRatingBar ratingBarZL;
    @BindView(R.id.ratingBarSD)
    MaterialRatingBar ratingBarSD;
    @BindView(R.id.ratingBarTD)
    MaterialRatingBar ratingBarTD;
    @BindView(R.id.ratingBarXL)
    MaterialRatingBar ratingBarXL;
    @BindView(R.id.tvChaPing)
    TextView tvChaPing;
    @BindView(R.id.tvHaoPing)
    TextView tvHaoPing;
    @BindView(R.id.gvPic)
    FeedBackGridView gvPic;

    Unbinder unbinder;
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;
    private String orderid;
    private String head;
    private String name;
    private String classifyName;
    private String title;
    private String zbTime;
    private String endTime;
    private int type;
    /**
     * Grid items shown by reasonAdapter, one per path in mSelectPath, at the same index.
     */
    private ArrayList<ImageItem> reasonSelectPath = new ArrayList<>();
    /**
     * Local paths from the last pick. They are passed back to the selector as origin so earlier
     * choices stay selected, and they are the input to compression.
     */
    private ArrayList<String> mSelectPath = new ArrayList<>();
    private static final int REQUEST_IMAGE = 2;//选择图片码

    GridImgAdapter reasonAdapter;

    /**
     * Filled from adapter.getNumber() before a delete; the delete only proceeds when it is -1.
     */
    private int currentImage = -2;
    /**
     * Whole-star scores from the rating bars. A score of 0 means not rated yet, which blocks
     * submit.
     */
    private int zlScore;
    private int sdScore;
    private int tdScore;
    private int xlScore;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_order_evaluat, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    public void initView() {
        orderid = getArguments().getString("orderid");
        type = getArguments().getInt("type");
        head = getArguments().getString("head");
        name = getArguments().getString("name");
        classifyName = getArguments().getString("classifyName");
        title = getArguments().getString("title");
        // Type 2 has no award or finish time, so both are neither read nor shown.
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
        // 50dp is converted to pixels for both the width and the height of the avatar.
        PicassoUtil.setImag(mContext, head, ivHead, DisplayUtil.dip2px(mContext, 50), DisplayUtil.dip2px(mContext, 50));
        reasonAdapter = new GridImgAdapter(getActivity(), reasonSelectPath, -1);
        gvPic.setAdapter(reasonAdapter);
        // Matches count(3) in the picker, so the grid and the selection share the same limit.
        reasonAdapter.setMaxSize(3);
        reasonAdapter.setAddImageListencer(new GridImgAdapter.AddImageListencer() {
            @Override
            public void addImageClicked(GridImgAdapter adapter) {
                // Runtime permissions apply only from API 23; below that the picker opens
                // directly.
                if (Build.VERSION.SDK_INT >= 23) {
                    checkPmsExternalStorage();
                } else {
                    pmsExternalStorageSuccess();
                }
            }
        });

        reasonAdapter.setDelImageListencer(new GridImgAdapter.DelImageListencer() {
            @Override
            public void delImageAtPostion(int postion, GridImgAdapter adapter) {
                // mSelectPath and reasonSelectPath are built from the same selection, so one index
                // removes the same photo from both. image can be shorter while an upload is still
                // pending, hence the bound check.
                currentImage = adapter.getNumber();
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
        tvSubmit.setOnClickListener(this);


        ratingBarZL.setOnRatingChangeListener(new MaterialRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChanged(MaterialRatingBar ratingBar, float rating) {
                // The cast drops fractions, so a rating of 3.5 is stored as 3.
                zlScore = (int) rating;
                changeState();
            }
        });
        ratingBarSD.setOnRatingChangeListener(new MaterialRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChanged(MaterialRatingBar ratingBar, float rating) {
                sdScore = (int) rating;
                changeState();
            }
        });
        ratingBarTD.setOnRatingChangeListener(new MaterialRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChanged(MaterialRatingBar ratingBar, float rating) {
                tdScore = (int) rating;
                changeState();
            }
        });
        ratingBarXL.setOnRatingChangeListener(new MaterialRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChanged(MaterialRatingBar ratingBar, float rating) {
                xlScore = (int) rating;
                changeState();
            }
        });

    }

    /**
     * A sum above 10 highlights the good-review label, otherwise the bad-review label is
     * highlighted. For example, 3+3+3+2=11 counts as good, while 3+3+2+2=10 counts as bad.
     */
    private void changeState() {
        if (zlScore + sdScore + tdScore + xlScore > 10) {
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
        // 验证是否许可权限
        MPermissions.requestPermissions(this, 1003, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission
                .READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    @PermissionGrant(1003)
    public void pmsExternalStorageSuccess() {
        // The picker allows at most 3 images with the camera option shown, and preselects the
        // current paths.
        MultiImageSelector.create(mContext)
                .showCamera(true)
                .count(3)
                .multi()
                .origin(mSelectPath).start(getActivity(), REQUEST_IMAGE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // NOTE: delegate the permission handling to generated method
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A new pick replaces the whole selection. The grid is rebuilt, and previously uploaded
        // results are dropped and uploaded again, so nothing is appended twice.
        if (requestCode == REQUEST_IMAGE && resultCode == Activity.RESULT_OK) {
            //图片选择
            mSelectPath = data.getStringArrayListExtra("select_result");
            reasonSelectPath.clear();
            for (String path : mSelectPath) {
                ImageItem imageItem = new ImageItem();
                imageItem.setThumbnailPath(path);
                reasonSelectPath.add(imageItem);
            }
            reasonAdapter.notifyDataSetChanged();
            image.clear();
            uploadImage();
        }
    }

    /**
     * 提交评价
     */
    private void evaluateOrder() {
        // The comment text is required.
        if (TextUtils.isEmpty(etContent.getText())) {
            ToastUtil.show("请输入评价内容！");
            return;
        }
        // All four ratings must be non-zero before anything is sent.
        if (zlScore == 0 || sdScore == 0 || tdScore == 0 || xlScore == 0) {
            ToastUtil.show("请进行评分！");
            return;
        }
        String comment = etContent.getText().toString();
        Map<String, Object> map = new HashMap<>();
        // Types 0 to 3 each pick a command; any other type sends the request with no cmd.
        switch (type) {
            case 0:
                map.put("cmd", "tasksordergzscpj");
                break;
            case 1:
                map.put("cmd", "skillsordergzscpj");
                break;
            case 2:
                map.put("cmd", "spacesordergzscpj");
                break;
            case 3:
                map.put("cmd", "advancedsordergzscpj");
                break;
        }
        map.put("uid", userId);
        map.put("orderid", orderid);
        map.put("content", comment);//评价内容
        // image holds only the uploads whose responses have already come back.
        map.put("image", image);
        // Stars are sent as strings, so a score of 4 becomes "4".
        map.put("star1", zlScore + "");
        map.put("star2", sdScore + "");
        map.put("star3", tdScore + "");
        map.put("star4", xlScore + "");
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // The screen closes before the event is sent. OrderDetailFra listens for
                // EVT_DOORDER and reloads its order.
                act.finishSelf();
                eventCenter.sendType(EventCenter.EventType.EVT_DOORDER);
            }

            // Errors are ignored, and the screen stays open so the user can submit again.
            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }


    /**
     * 压缩后上传
     */
    private void uploadImage() {
        // If compression throws, the user is told and nothing is posted.
        List<File> files = new ArrayList<>();
        // get() returns the compressed files directly, so compression finishes here before the
        // upload starts.
        try {
            files = Luban.with(getContext())
                    .load(mSelectPath)
                    .get();
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtil.show("图片处理失败，请重新选择");
            return;
        }
        Map<String, List<File>> files1 = new HashMap<>();
        // With no files, files1 stays empty and post_file is still called.
        if (!ListUtil.isEmpty(files)) {
            files1.put("file", files);
        }
        mOkHttpHelper.post_file(mContext, Url.UPLOAD_IMAGE_MULTIPLE, files1, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // The returned strings are appended to image in response order.
                if (resultBean.getDataobject2() != null) {
                    image.addAll(resultBean.getDataobject2());
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

    /**
     * Upload results for the current selection, sent as the image field of the evaluation.
     */
    private List<String> image = new ArrayList<>();

    @Override
    public void onClick(View v) {
        // Only the submit button is routed through this listener.
        switch (v.getId()) {
            case R.id.tvSubmit:
                evaluateOrder();
                break;

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unlike OrderDetailFra, this screen registers no event, so unbinding the views is the
        // only cleanup needed.
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "评价";
    }
}
