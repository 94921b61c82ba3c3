/*
 * Lets the user write a follow-up evaluation for an order, with up to three photos. initView reads
 * the order id, a type and the display fields from the fragment arguments; type 2 hides the two
 * time rows. Photos are picked after a permission request on API 23 and up, and the picker's
 * result rebuilds the display list and starts uploadImage. uploadImage compresses the files with
 * Luban, posts them, and appends the returned values to image. On submit, evaluateOrder sends the
 * text, the ids and whatever image holds at that moment under a cmd chosen by type, then closes
 * the screen and posts EVT_DOORDER on success.
 */
package lxkj.com.yugong.ui.fragment.order;

import android.Manifest;
import android.annotation.TargetApi;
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

import okhttp3.Response;

import top.zibin.luban.Luban;

/**
 * 承接订单评价
 *
 * */

public class ChengJieOrderAddEvaluateFra extends TitleFragment implements View.OnClickListener {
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
     * Display items for the grid, one per path in mSelectPath and in the same order, so a delete
     * position addresses both lists.
     */
    private ArrayList<ImageItem> reasonSelectPath = new ArrayList<>();
    /**
     * Current selection as file paths; used as the picker's preselection and as the source list
     * for the upload.
     */
    private ArrayList<String> mSelectPath = new ArrayList<>();
    private int currentImage = -2;
    private static final int REQUEST_IMAGE = 2;
    /**
     * Values returned by the upload. It is emptied on each new selection and filled only when the
     * upload succeeds, so a submit made before then sends fewer values or none.
     */
    private List<String> image = new ArrayList<>();

    private String orderid;
    /**
     * Selects the cmd in evaluateOrder (0 to 3). A value of 2 also skips reading and showing the
     * two time fields.
     */
    private int type = 0;

    private String head, name, classifyName, title, zbTime, endTime;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_order_evaluat_add, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();

        return rootView;
    }

    public void initView() {
        // A missing "type" key reads as 0 from the Bundle, which selects the first cmd and shows
        // the time rows.
        orderid = getArguments().getString("orderid");
        type = getArguments().getInt("type");

        head = getArguments().getString("head");
        name = getArguments().getString("name");
        classifyName = getArguments().getString("classifyName");
        title = getArguments().getString("title");
        // The time values are only needed when their rows are shown, which the check below also
        // decides.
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
        }else {
            tvZbTime.setVisibility(View.GONE);
            tvEndTime.setVisibility(View.GONE);
        }

        // Loads the head image into the round view, with 50 passed through DisplayUtil.dip2px for
        // both width and height.
        PicassoUtil.setImag(mContext, head, ivHead, DisplayUtil.dip2px(getContext(), 50), DisplayUtil.dip2px(getContext(), 50));

        reasonAdapter = new GridImgAdapter(getActivity(), reasonSelectPath, -1);
        gvPic.setAdapter(reasonAdapter);
        // Same limit as count(3) in pmsExternalStorageSuccess; keep the two equal.
        reasonAdapter.setMaxSize(3);
        reasonAdapter.setAddImageListencer(new GridImgAdapter.AddImageListencer() {

            @Override
            public void addImageClicked(GridImgAdapter adapter) {
                // Runtime permissions exist from API 23; older versions grant them at install, so
                // the picker opens directly.
                if (Build.VERSION.SDK_INT >= 23) {
                    checkPmsExternalStorage();
                } else {
                    pmsExternalStorageSuccess();
                }
            }
        });

        reasonAdapter.setDelImageListencer(new GridImgAdapter.DelImageListencer() {

            @Override
            public void delImageAtPostion(int position, GridImgAdapter adapter) {
                // A deletion goes ahead only when the adapter's getNumber() returns -1.
                currentImage = adapter.getNumber();
                if (currentImage == -1) {
                    // The lists must be removed at the same index to stay aligned. An uploaded
                    // value at that index is removed from image too.
                    mSelectPath.remove(position);
                    reasonSelectPath.remove(position);
                    if (position < image.size())
                        image.remove(position);
                    reasonAdapter.notifyDataSetChanged();
                }
            }
        });

        // The fragment is the click listener; onClick dispatches by view id.
        tvSubmit.setOnClickListener(this);
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void checkPmsExternalStorage() {
        // Request code 1003 must match @PermissionGrant(1003) and the proxy's case 1003 for the
        // grant to reach pmsExternalStorageSuccess.
        MPermissions.requestPermissions(this, 1003, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
    }

    /**
     * 相册权限申请成功 多选照片
     */
    @PermissionGrant(1003)
    public void pmsExternalStorageSuccess() {
        // origin(mSelectPath) preselects the current photos, so the picker hands back the full
        // selection and onActivityResult replaces the lists.
        MultiImageSelector.create(mContext)
                .showCamera(true)
                .count(3)
                .multi()
                .origin(mSelectPath)
                .start(getActivity(), REQUEST_IMAGE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Passes the result to MPermissions, which calls the generated proxy's grant or denied.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE && resultCode == Activity.RESULT_OK) {
            // The picker's complete selection arrives under "select_result" and replaces the old
            // list.
            mSelectPath = data.getStringArrayListExtra("select_result");
            reasonSelectPath.clear();
            for (String s : mSelectPath) {
                ImageItem imageItem = new ImageItem();
                imageItem.setThumbnailPath(s);
                reasonSelectPath.add(imageItem);
            }
            reasonAdapter.notifyDataSetChanged();

            // Cleared before uploading because uploadImage sends every path in mSelectPath, not
            // just new ones; e.g. keeping two photos and adding one uploads all three, so old
            // values must not remain.
            image.clear();
            uploadImage();
        }
    }

    private void evaluateOrder() {
        // TextUtils.isEmpty is true for null or length 0; text made only of spaces passes this
        // check.
        if (TextUtils.isEmpty(etContent.getText())) {
            ToastUtil.show("请输入评价内容！");
            return;
        }

        String content = etContent.getText().toString();

        Map<String, Object> map = new HashMap<>();
        // A type outside 0 to 3 leaves cmd unset, and the request below is still sent without it.
        switch (type) {
            case 0:
                map.put("cmd", "tasksorderfwszp");
                break;
            case 1:
                map.put("cmd", "skillsorderfwszp");
                break;
            case 2:
                map.put("cmd", "spacesorderfwszp");
                break;
            case 3:
                map.put("cmd", "advancedsorderfwszp");
                break;
        }
        map.put("uid", userId);
        map.put("orderid", orderid);
        map.put("content", content);
        // Holds only the uploads that have completed by now; the list is put into the map as is.
        map.put("image", image);

        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Closes the hosting screen first, then notifies listeners through eventCenter
                // that order data changed.
                act.finishSelf();
                eventCenter.sendType(EventCenter.EventType.EVT_DOORDER);
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * 多文件上传
     */
    private void uploadImage() {
        // Luban's get() compresses every path in mSelectPath and returns the files on the calling
        // thread, which here is the one that delivered onActivityResult.
        List<File> files = new ArrayList<>();
        try {
            files.addAll(
                    Luban.with(getContext())
                            .load(mSelectPath)
                            .get());
        } catch (IOException e) {
            // addAll runs only after get() returns, so on IOException files stays empty and the
            // request below is still made.
            e.printStackTrace();
        }

        final Map<String, List<File>> params = new HashMap<>();
        // With an empty list the "file" entry is left out, so the request carries no files.
        if (!ListUtil.isEmpty(files))
            params.put("file", files);
        // Posted to the multi-image upload endpoint; the response fills image asynchronously,
        // after this method has returned.
        mOkHttpHelper.post_file(mContext, Url.UPLOAD_IMAGE_MULTIPLE, params, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // A null result list is skipped; otherwise the returned values are appended in the
                // order the response gives them.
                if (resultBean.getDataobject2() != null)
                    image.addAll(resultBean.getDataobject2());
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only tvSubmit is registered with this listener, so other ids do nothing.
        switch (v.getId()) {
            case R.id.tvSubmit:
                evaluateOrder();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases every bound view; none of them may be used after this, including from network
        // callbacks that arrive late.
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "追评";
    }
}
