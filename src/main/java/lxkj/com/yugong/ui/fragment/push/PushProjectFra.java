/*
 * Runs a form screen that publishes a project: five text fields, two image grids of up to nine
 * pictures each, and a submit button that posts everything as JSON with cmd addentrepreneurship.
 * Tapping a grid's add tile stores which grid is the target in imageType, asks for storage and
 * camera permissions on API 23 and above, and then opens a multi-image picker. Picked paths come
 * back in onActivityResult, appear in the grid, and are compressed (grid 1 is also watermarked)
 * and uploaded. The server paths the upload returns go into images1 or images2, and the submit
 * request sends those lists. A sensitive-word list, fetched when the view is set up, is checked
 * against the content and project name before submitting.
 */
package lxkj.com.yugong.ui.fragment.push;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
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

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lxkj.com.yugong.AppConsts;
import lxkj.com.yugong.R;
import lxkj.com.yugong.adapter.GridImgAdapter;
import lxkj.com.yugong.bean.DataListBean;
import lxkj.com.yugong.bean.ImageItem;
import lxkj.com.yugong.bean.ResultBean;
import lxkj.com.yugong.biz.EventCenter;
import lxkj.com.yugong.http.BaseCallback;
import lxkj.com.yugong.http.SpotsCallBack;
import lxkj.com.yugong.http.Url;
import lxkj.com.yugong.ui.fragment.TitleFragment;
import lxkj.com.yugong.utils.AddWaterMarkUtil;
import lxkj.com.yugong.utils.ListUtil;
import lxkj.com.yugong.utils.StringUtil;
import lxkj.com.yugong.utils.StringUtils;
import lxkj.com.yugong.utils.ToastUtil;
import lxkj.com.yugong.view.FeedBackGridView;

import me.nereo.multi_image_selector.MultiImageSelector;

import okhttp3.Request;
import okhttp3.Response;

import top.zibin.luban.Luban;

public class PushProjectFra extends TitleFragment {
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etAddress)
    EditText etAddress;
    @BindView(R.id.etProname)
    EditText etProname;
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.gvImages1)
    FeedBackGridView gvImages1;
    @BindView(R.id.gvImages2)
    FeedBackGridView gvImages2;
    @BindView(R.id.tvPush)
    TextView tvPush;
    /**
     * Holds the binding made in onCreateView so that onDestroyView can release the view
     * references.
     */
    Unbinder unbinder;
    /**
     * Both grids use this one request code, so onActivityResult relies on imageType to tell which
     * grid the picked images belong to.
     */
    private final static int REQUEST_IMAGE = 2;
    GridImgAdapter adapter1;
    GridImgAdapter adapter2;
    // 存放展示照片路径
    private ArrayList<ImageItem> reasonSelectPath1 = new ArrayList<>();

    // 要上传的展示路径
    private ArrayList<String> mSelectPath1 = new ArrayList<>();
    // 存放展示照片路径
    private ArrayList<ImageItem> reasonSelectPath2 = new ArrayList<>();

    // 要上传的展示路径
    private ArrayList<String> mSelectPath2 = new ArrayList<>();
    /**
     * 1 targets grid 1 and any other value targets grid 2; each grid's add listener sets it, and
     * the picker, result and upload steps read it.
     */
    private int imageType = 1;
    /**
     * Overwritten from adapter.getNumber() on every delete tap; a delete goes ahead only when that
     * value is -1.
     */
    private int currentImage = -2;
    /**
     * Server-side paths from finished uploads; the submit request sends these lists, not the local
     * file paths.
     */
    private List<String> images1 = new ArrayList<>();
    private List<String> images2 = new ArrayList<>();
    /**
     * Filled by the asynchronous getsensitivewords request; if that request fails or returns
     * nothing, the list stays empty and the word checks pass.
     */
    private List<DataListBean> sensitiveWords;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_push_project, container, false);

        // Binding has to run before initView, because initView uses the bound grids and button
        // right away.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        // Created before the request starts, so the asynchronous callback always has a list to
        // append to.
        sensitiveWords = new ArrayList<>();
        adapter1 = new GridImgAdapter(getActivity(), reasonSelectPath1,
                -1);

        gvImages1.setAdapter(adapter1);
        adapter1.setMaxSize(9);// 只能发9张照片
        adapter1.setAddImageListencer(new GridImgAdapter.AddImageListencer() {
            @Override
            public void addImageClicked(GridImgAdapter adapter) {
                PushProjectFra.this.imageType = 1;
                // Below API 23, permissions are granted at install time, so the picker opens
                // directly.
                if(Build.VERSION.SDK_INT>=23){
                    checkPmsExternalStorage();
                }else{
                    pmsExternalStorageSuccess();
                }
            }
        });
        adapter1.setDelImageListencer(new GridImgAdapter.DelImageListencer() {

            @Override
            public void delImageAtPostion(int position, GridImgAdapter adapter) {
                currentImage = adapter.getNumber();

                // For any value other than -1 the tap is ignored, and all three lists for this
                // grid stay unchanged.
                if (currentImage == -1) {

                    // 上传失败或未完成时服务器地址可能少于本地图片
                    if (position < images1.size()) {
                        // Example: three pictures are picked and their upload has not returned, so
                        // images1 is empty; deleting position 1 removes it from the two local
                        // lists and leaves images1 as it is.
                        images1.remove(position);
                    }
                    // mSelectPath1 and reasonSelectPath1 stay aligned by index, because
                    // onActivityResult builds one ImageItem per path, so the same position removes
                    // the matching entry from both.
                    mSelectPath1.remove(position);
                    reasonSelectPath1.remove(position);
                    adapter1.notifyDataSetChanged();
                }
            }
        });

        adapter2 = new GridImgAdapter(getActivity(), reasonSelectPath2,
                -1);

        gvImages2.setAdapter(adapter2);
        adapter2.setMaxSize(9);// 只能发9张照片
        adapter2.setAddImageListencer(new GridImgAdapter.AddImageListencer() {
            @Override
            public void addImageClicked(GridImgAdapter adapter) {
                // Same flow as grid 1, but it marks grid 2 as the target.
                PushProjectFra.this.imageType = 2;
                if(Build.VERSION.SDK_INT>=23){
                    checkPmsExternalStorage();
                }else{
                    pmsExternalStorageSuccess();
                }
            }
        });
        // Mirrors grid 1's delete handling on the grid 2 lists.
        adapter2.setDelImageListencer(new GridImgAdapter.DelImageListencer() {

            @Override
            public void delImageAtPostion(int position, GridImgAdapter adapter) {
                currentImage = adapter.getNumber();

                if (currentImage == -1) {

                    // 上传失败或未完成时服务器地址可能少于本地图片
                    if (position < images2.size()) {
                        images2.remove(position);
                    }
                    mSelectPath2.remove(position);
                    reasonSelectPath2.remove(position);
                    adapter2.notifyDataSetChanged();
                }
            }
        });
        tvPush.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addentrepreneurship();
            }
        });


        // Runs once each time the view is created; submitting does not wait for it to finish.
        getsensitivewords();
    }

    /**
     * Checks the fields in a fixed order and stops at the first failure with a toast: proname,
     * name, phone, address, content, then a phone-number check on content, then sensitive words in
     * content and then in proname.
     */
    private void addentrepreneurship() {
        String content = etContent.getText().toString();
        String name = etName.getText().toString();
        String phone = etPhone.getText().toString();
        String address = etAddress.getText().toString();
        String proname = etProname.getText().toString();
        if (StringUtil.isEmpty(proname)) {
            ToastUtil.show("请输入项目名称");

            return;
        }
        if (StringUtil.isEmpty(name)) {
            ToastUtil.show("请输入联系人");

            return;
        }
        if (StringUtil.isEmpty(phone)) {
            ToastUtil.show("请输入联系人电话");

            return;
        }
        if (StringUtil.isEmpty(address)) {
            ToastUtil.show("请输入联系地址");

            return;
        }
        if (StringUtil.isEmpty(content)) {
            ToastUtil.show("请输入详细内容");

            return;
        }
        // Only content is screened for mobile numbers; the other fields are not.
        if(StringUtils.isContainMobile(content)){
            ToastUtil.show("详情内容不能包含手机号");
            return;
        }
        // Uses plain substring matching, so a word "ab" rejects content "xaby"; blank entries are
        // skipped because every string contains the empty string.
        if (!ListUtil.isEmpty(sensitiveWords)) {
            for (int i = 0; i < sensitiveWords.size(); i++) {
                if (!StringUtil.isEmpty(sensitiveWords.get(i).content)) {
                    if (content.contains(sensitiveWords.get(i).content)) {
                        ToastUtil.show("详情内容包含敏感词汇");

                        return;
                    }
                }
            }
        }
        // Content is checked first, so when both fields contain a word, only the content message
        // is shown.
        if (!ListUtil.isEmpty(sensitiveWords)) {
            for (int i = 0; i < sensitiveWords.size(); i++) {
                if (!StringUtil.isEmpty(sensitiveWords.get(i).content)) {
                    if (proname.contains(sensitiveWords.get(i).content)) {
                        ToastUtil.show("项目名称包含敏感词汇");

                        return;
                    }
                }
            }
        }
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("cmd", "addentrepreneurship");
        requestMap.put("uid", userId);

        requestMap.put("name", name);
        requestMap.put("phone", phone);
        requestMap.put("address", address);
        // Pictures whose upload has not returned yet are missing from these lists, so they are not
        // sent.
        requestMap.put("images1", images1);
        requestMap.put("images2", images2);
        requestMap.put("proname", proname);
        requestMap.put("content", content);
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, requestMap, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                ToastUtil.show("发布成功！");
                // The event is broadcast through eventCenter before the hosting activity is
                // finished.
                eventCenter.sendType(EventCenter.EventType.EVT_PUSHSUCCESS);
                act.finishSelf();
            }

            // On error the screen stays open and the typed input is kept.
            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

    /**
     * Requests the list with type "6" and appends whatever entries come back; on failure or an
     * empty result sensitiveWords stays empty, which turns off the word checks in
     * addentrepreneurship.
     */
    private void getsensitivewords() {
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("cmd", "getsensitivewords");
        requestMap.put("type", "6");
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, requestMap, new BaseCallback<ResultBean>() {

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onResponse(Response response) {
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (!ListUtil.isEmpty(resultBean.getDataList())) {
                    sensitiveWords.addAll(resultBean.getDataList());
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

    /******
     * 以下权限处理
     ******/
    // 请求状态码
    private static final int REQUEST_PERMISSION_WRITE_EXTERNAL_STORAGE = 1003;

    /**
     * Asks for write storage, read storage and camera under code 1003; a grant reaches
     * pmsExternalStorageSuccess through the permission proxy, and a denial leads to no action.
     */
    private void checkPmsExternalStorage() {
        MPermissions.requestPermissions(this,
                REQUEST_PERMISSION_WRITE_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /**
     * Called directly below API 23 and through the proxy after a grant; opens the picker for the
     * grid that imageType names, with that grid's current paths preselected and a cap of 9.
     */
    @PermissionGrant(REQUEST_PERMISSION_WRITE_EXTERNAL_STORAGE)
    public void pmsExternalStorageSuccess() {
        if (imageType == 1) {
            MultiImageSelector.create(mContext).showCamera(true) // 是否显示调用相机拍照
                    .count(9) // 最大选择图片数量
                    .multi() // 多选模式, 默认模式;
                    .origin(mSelectPath1)// 之前选择过的展示图片数据集合，默认为null
                    .start(getActivity(), REQUEST_IMAGE); // 请求码
        } else {
            MultiImageSelector.create(mContext).showCamera(true) // 是否显示调用相机拍照
                    .count(9) // 最大选择图片数量
                    .multi() // 多选模式, 默认模式;
                    .origin(mSelectPath2)// 之前选择过的展示图片数据集合，默认为null
                    .start(getActivity(), REQUEST_IMAGE); // 请求码
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // MPermissions hands the result to the annotated grant method before the superclass sees
        // it.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with another code, or a cancelled pick, changes nothing.
        if (requestCode == REQUEST_IMAGE) {
            if (resultCode == Activity.RESULT_OK) {
                if (imageType == 1) {
                    // The returned list replaces mSelectPath1 outright, and the display list is
                    // rebuilt from it, so the two stay aligned by index.
                    mSelectPath1 = data
                            .getStringArrayListExtra("select_result");
                    reasonSelectPath1.clear();
                    for (String pamth : mSelectPath1) {
                        ImageItem item = new ImageItem();
                        item.setThumbnailPath(pamth);
                        reasonSelectPath1.add(item);
                    }
                    adapter1.notifyDataSetChanged();
                    // Earlier server paths are dropped and every returned path is uploaded again;
                    // for example, if the picker returns 5 paths, images1 is cleared and all 5 are
                    // compressed and posted in one request.
                    images1.clear();
                    uploadImage(mSelectPath1);
                } else {
                    // Same handling as grid 1, applied to grid 2's lists.
                    mSelectPath2 = data
                            .getStringArrayListExtra("select_result");
                    reasonSelectPath2.clear();
                    for (String pamth : mSelectPath2) {
                        ImageItem item = new ImageItem();
                        item.setThumbnailPath(pamth);
                        reasonSelectPath2.add(item);
                    }
                    adapter2.notifyDataSetChanged();
                    images2.clear();
                    uploadImage(mSelectPath2);
                }

            }
        }

    }

    /**
     * 上传图片
     */
    private void uploadImage(List<String> mSelectPath) {

        // 压缩地址
        List<String> thumbList = new ArrayList<>();
        // 文件
        List<File> files = new ArrayList<>();

        // Luban's get() compresses synchronously. Grid 1 pictures are also watermarked with the
        // current username; grid 2 pictures are only compressed. On IOException, the grid's
        // selection is cleared and nothing is posted.
        thumbList.addAll(mSelectPath);
        try {
            if (imageType == 1) {
               files.addAll(Luban.with(getContext()).load(AddWaterMarkUtil.addWaterMark(mContext,thumbList, "仅限"+AppConsts.username+"店铺使用")).get());
            } else {
                files.addAll(Luban.with(getContext()).load(thumbList).get());
            }
        } catch (IOException e1) {
            e1.printStackTrace();
            ToastUtil.show("图片处理失败，请重新选择");
            // mSelectPath is the grid's own list object, so clearing it also empties mSelectPath1
            // or mSelectPath2; onActivityResult has already cleared that grid's server paths.
            mSelectPath.clear();
            if (imageType == 1) {
                reasonSelectPath1.clear();
                adapter1.notifyDataSetChanged();
            } else {
                reasonSelectPath2.clear();
                adapter2.notifyDataSetChanged();
            }
            return;
        }

        Map<String, List<File>> fileMap = new HashMap<>();
        // If compression produced no files, the map stays empty and the upload is still posted.
        if (!ListUtil.isEmpty(files)) {
            fileMap.put("file", files);
        }
        final int uploadType = imageType;
        mOkHttpHelper.post_file(mContext, Url.UPLOAD_IMAGE_MULTIPLE, fileMap, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Returned paths are appended to the grid that imageType named when the upload
                // started.
                if (resultBean.getDataobject2() != null) {
                    if (uploadType == 1) {
                        images1.addAll(resultBean.getDataobject2());
                    } else {
                        images2.addAll(resultBean.getDataobject2());
                    }
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields are null, so nothing may touch them until the view is
        // created again.
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "发布创业项目";
    }


}
