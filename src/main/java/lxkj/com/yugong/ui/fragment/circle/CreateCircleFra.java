/*
 * Form for publishing a new circle with a title, content, one cover image and a category. While
 * the view is being built, the fragment fetches the category list that the category popup later
 * reads. Tapping the image goes through a runtime permission request, or straight to the picker
 * below API 23, and then opens a single-image picker. onActivityResult shows the picked image,
 * compresses it with Luban and uploads it, and the upload reply is stored in images. The publish
 * button posts "addcircles" with that images value and the chosen fid, so the upload has to
 * succeed before a submit can pass validation.
 */
package lxkj.com.yugong.ui.fragment.circle;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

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
import lxkj.com.yugong.http.SpotsCallBack;
import lxkj.com.yugong.http.Url;
import lxkj.com.yugong.ui.fragment.TitleFragment;
import lxkj.com.yugong.utils.ListUtil;
import lxkj.com.yugong.utils.PicassoUtil;
import lxkj.com.yugong.utils.StringUtil;
import lxkj.com.yugong.utils.ToastUtil;
import lxkj.com.yugong.view.PopSingleClassify;

import me.nereo.multi_image_selector.MultiImageSelector;

import okhttp3.Response;

import top.zibin.luban.Luban;

/**
 * 作用:创建圈子
 */
public class CreateCircleFra extends TitleFragment implements View.OnClickListener {
    @BindView(R.id.ivImages)
    ImageView ivImages;
    @BindView(R.id.etTitle)
    EditText etTitle;
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.tvClassifyName)
    TextView tvClassifyName;
    @BindView(R.id.llSelectClassify)
    LinearLayout llSelectClassify;
    @BindView(R.id.tvPush)
    TextView tvPush;
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    // 图片上传相关
    private static final int REQUEST_IMAGE = 2;
    /**
     * Rebuilt from scratch on every picker result, with one ImageItem per picked path.
     */
    private ArrayList<ImageItem> reasonSelectPath = new ArrayList<>();
    /**
     * Passed to the picker as the preselected set, then replaced by the list the picker returns.
     */
    private ArrayList<String> mSelectPath = new ArrayList<>();
    /**
     * images holds the string returned by the upload and is required for submit. fid is the
     * firstid of the last chosen category, or null if none has been chosen.
     */
    private String images, fid;
    /**
     * Filled asynchronously by gettasksclass. If the popup opens before the reply arrives, the
     * list it shows is still empty.
     */
    private List<DataListBean> classifyList;
    /**
     * Created on the first category tap and reused afterwards, keeping the classifyList reference
     * it was given.
     */
    PopSingleClassify classifyPop;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_create_circle, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // Runs after binding because initView attaches listeners to the bound views.
        initView();
        return rootView;
    }

    private void initView() {
        classifyList = new ArrayList<>();
        gettasksclass();
        tvPush.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addcircles();
            }
        });
        llSelectClassify.setOnClickListener(this);
        ivImages.setOnClickListener(this);
    }

    private void addcircles() {
        String content = etContent.getText().toString();
        String title = etTitle.getText().toString();
        // Checks run in this order: title, content, then cover image. The first missing value
        // shows its toast and stops the submit before any request is made.
        if (StringUtil.isEmpty(title)) {
            ToastUtil.show("请输入标题");
            return;
        }
        if (StringUtil.isEmpty(content)) {
            ToastUtil.show("请输入详情内容");
            return;
        }
        if (StringUtil.isEmpty(images)) {
            ToastUtil.show("请上传圈子封面");
            return;
        }
        if (StringUtil.isEmpty(title)) {
            ToastUtil.show("请输入标题");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "addcircles");
        map.put("uid", userId);
        map.put("content", content);
        map.put("title", title);
        map.put("images", images);
        map.put("fid", fid);
        // On success, shows a toast and closes the hosting activity. On error, nothing happens and
        // the form stays filled in.
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                ToastUtil.show("发布成功！");
                act.finishSelf();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    private void gettasksclass() {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "getcirclesclass");
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Appends to the existing list. A new list is created in initView before each
                // call.
                if (!ListUtil.isEmpty(resultBean.getDataList())) {
                    classifyList.addAll(resultBean.getDataList());
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    // 图片上传
    private void checkPmsExternalStorage() {
        // Asks for storage and camera access in one request. Code 1003 routes a grant through
        // CreateCircleFra$$PermissionProxy to pmsExternalStorageSuccess.
        MPermissions.requestPermissions(this, 1003, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /**
     * 获取权限成功后打开相册选图
     */
    @PermissionGrant(1003)
    public void pmsExternalStorageSuccess() {
        // single() limits the picker to one image. The result returns with REQUEST_IMAGE, which
        // onActivityResult checks for.
        MultiImageSelector.create(mContext)
                .showCamera(true)
                .single()
                .origin(mSelectPath)
                .start(getActivity(), REQUEST_IMAGE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the result to MPermissions first so the proxy's grant callback can run.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes and cancelled picks.
        if (requestCode == REQUEST_IMAGE && resultCode == Activity.RESULT_OK) {
            // The "select_result" extra holds the picked paths. get(0) below expects at least one.
            mSelectPath = data.getStringArrayListExtra("select_result");
            //设置第一张图片为缩略图
            PicassoUtil.setImag(mContext, "file://" + mSelectPath.get(0), ivImages);
            reasonSelectPath.clear();
            for (String p : mSelectPath) {
                ImageItem imageItem = new ImageItem();
                imageItem.setThumbnailPath(p);
                reasonSelectPath.add(imageItem);
            }
            // The upload starts right away, so images is updated only when its callback succeeds.
            uploadImage(mSelectPath);
        }
    }

    private void uploadImage(List<String> pathList) {
        List<String> list = new ArrayList<>();
        List<File> files = new ArrayList<>();
        // Copies the paths so that Luban works on its own list rather than on the caller's.
        list.addAll(pathList);
        try {
            // Compresses the picked images before upload. On IOException, the user is told and
            // no request is sent.
            files.addAll(Luban.with(getContext()).load(list).get());
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtil.show("图片处理失败，请重新选择");
            return;
        }
        // When compression yields no files, the "file" key is left out and an empty map is posted.
        Map<String, List<File>> map = new HashMap<>();
        if (!ListUtil.isEmpty(files)) {
            map.put("file", files);
        }
        mOkHttpHelper.post_file(mContext, Url.UPLOAD_IMAGE_SINGLE, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // A null dataobject1 keeps the previous images value. On an error images also
                // stays unchanged, so a cover that never uploaded blocks submit.
                if (resultBean.getDataobject1() != null) {
                    images = resultBean.getDataobject1();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }


    @Override
    public String getTitleName() {
        return "创建圈子";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivImages:
                // Below API 23, permissions are granted at install time, so the picker opens
                // directly.
                if (Build.VERSION.SDK_INT >= 23) {
                    checkPmsExternalStorage();
                } else {
                    pmsExternalStorageSuccess();
                }
                break;
            case R.id.llSelectClassify:
                if (classifyPop == null) {
                    classifyPop = new PopSingleClassify(getActivity(), new PopSingleClassify.OnSelect() {
                        @Override
                        public void onSelect(int position) {
                            // The position indexes classifyList. The category's firstid becomes
                            // fid and its firstname is shown.
                            fid = classifyList.get(position).getFirstid();
                            tvClassifyName.setText(classifyList.get(position).getFirstname());
                        }
                    }, classifyList);
                }
                classifyPop.showAtLocation(llSelectClassify, Gravity.RIGHT, 0, 0);
                break;
        }
    }
}
