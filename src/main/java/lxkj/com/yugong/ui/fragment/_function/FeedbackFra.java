/*
 * Builds a screen where the user types feedback text, attaches up to nine images and submits both
 * to the server. Images chosen in the picker are compressed with Luban and uploaded as files. The
 * paths the server returns then replace the trailing placeholder in imageArrayList, a list the
 * grid adapter shares and redraws. setImage and deleteImage keep a null slot at the end of that
 * list while fewer than nine images are attached, and the picker limit, deletion and submission
 * all count around that slot. Submitting posts the text and image paths as one JSON command and
 * opens MainActivity on success.
 */
package lxkj.com.yugong.ui.fragment._function;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.request.RequestOptions;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.XPopupImageLoader;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionGrant;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lxkj.com.yugong.R;
import lxkj.com.yugong.adapter.SelectImageGridViewAdapter;
import lxkj.com.yugong.bean.ResultBean;
import lxkj.com.yugong.biz.ActivitySwitcher;
import lxkj.com.yugong.http.SpotsCallBack;
import lxkj.com.yugong.http.Url;
import lxkj.com.yugong.ui.activity.MainActivity;
import lxkj.com.yugong.ui.fragment.TitleFragment;
import lxkj.com.yugong.utils.GlideUtils;
import lxkj.com.yugong.utils.ListUtil;
import lxkj.com.yugong.view.MyGridView;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import okhttp3.Request;
import okhttp3.Response;

import top.zibin.luban.Luban;

/**
 * 意见反馈
 */
public class FeedbackFra extends TitleFragment {
    @BindView(R.id.et_note)
    EditText etNote;
    @BindView(R.id.gv_image)
    MyGridView gvImage;
    @BindView(R.id.bt_handIn)
    Button btHandIn;
    @BindView(R.id.sv_content)
    ScrollView svContent;
    Unbinder unbinder;
    /**
     * Attached image paths followed by a null add slot; the adapter holds this same list, so every
     * change here is followed by notifyDataSetChanged.
     */
    private ArrayList<String> imageArrayList;
    private SelectImageGridViewAdapter selectImageGridViewAdapter;

    /**
     * Request code for the picker activity, checked in onActivityResult.
     */
    private static final int SELECT_IMAGE = 0;
    private static final int PERMISSION_SELECT_IMAGE = 1;
    private static final int MAX_SELECT_IMAGE_COUNT = 9;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_feedback, container, false);
        // Binding must come before initView, which touches etNote and gvImage; the Unbinder is
        // kept for onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        setListener();
        getFeedbackData();

    }

    private void setListener() {
        etNote.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The submit button is enabled only while the note has text; handIn also disables
                // it while a request is in flight.
                btHandIn.setEnabled(!TextUtils.isEmpty(s));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void getFeedbackData() {
        //本地数据
        getFeedbackFormLocal();

        //网络数据
        getFeedbackFormServer();
    }

    private void getFeedbackFormLocal() {
        imageArrayList = new ArrayList<String>() {
        };
        // The null entry is the add slot. Other methods detect it by checking whether the last
        // element is empty.
        imageArrayList.add(null);
        selectImageGridViewAdapter = new SelectImageGridViewAdapter(getContext(), R.layout.item_select_image, imageArrayList, new SelectImageGridViewAdapter.Callback() {
            @Override
            public void onSelect() {
                selectImage();
            }

            @Override
            public void onShow(ImageView ivImage, int currentItem) {
                // Passes the stored path at the tapped position, which may be relative;
                // showImage's loader adds the image base URL when needed.
                showImage(ivImage, imageArrayList.get(currentItem));
            }

            @Override
            public void onDelete(int currentItem) {
                deleteImage(currentItem);
            }
        });
        gvImage.setAdapter(selectImageGridViewAdapter);
    }

    private void selectImage() {
        // On API 23 and later the picker opens only after the MPermissions grant for storage and
        // camera, through pmsLocationSuccess; older versions open it directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            MPermissions.requestPermissions(this, PERMISSION_SELECT_IMAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA);
        } else {
            // The picker limit counts the add slot as free. For example, three images plus the
            // slot give size 4, so 9 - 4 + 1 = 6 more may be picked.
            selectImage(MAX_SELECT_IMAGE_COUNT - imageArrayList.size() + 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passing results on to MPermissions is what reaches the proxy's grant and so
        // pmsLocationSuccess.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @PermissionGrant(PERMISSION_SELECT_IMAGE)
    public void pmsLocationSuccess() {
        // Same limit as the pre-API-23 branch of selectImage.
        selectImage(MAX_SELECT_IMAGE_COUNT - imageArrayList.size() + 1);
    }

    private void selectImage(int maxCount) {
        // 打开图片选择界面
        Intent intent = new Intent(getContext(), MultiImageSelectorActivity.class);
        // 是否显示调用相机拍照
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SHOW_CAMERA, true);
        // 最大可选择图片数量
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, maxCount);
        // 选择模式
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_MODE, MultiImageSelectorActivity.MODE_MULTI);
        // The request goes through the host activity, so the result reaches this fragment's
        // onActivityResult only if that activity passes it on.
        act.startActivityForResult(intent, SELECT_IMAGE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks, other request codes and a missing intent are all ignored.
        if (requestCode == SELECT_IMAGE && resultCode == Activity.RESULT_OK && data != null) {
            // 获取返回的图片列表
            ArrayList<String> resultList = data.
                    getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT);
            if (resultList != null && !resultList.isEmpty()) {
                // 上传图片
                uploadImage(resultList);
            }
        }
    }

    private void uploadImage(ArrayList<String> resultList) {
        List<String> paths = new ArrayList<>();
        for (int i = 0; i < resultList.size(); i++) {
            paths.add(resultList.get(i));
        }
        List<File> lubanFiles = new ArrayList<>();
        try {
            // Luban compresses the picked files and returns them. On IOException nothing is added,
            // so the empty check below shows the failure toast instead of uploading.
            lubanFiles.addAll(Luban.with(getContext()).load(paths).get());

        } catch (IOException e) {
            e.printStackTrace();
        }
        if (!ListUtil.isEmpty(lubanFiles)) {
            Map<String, List<File>> params = new HashMap<String, List<File>>();
            // All compressed files go under the single form key "file" in one upload request.
            params.put("file", lubanFiles);
            mOkHttpHelper.post_file(mContext, Url.UPLOAD_IMAGE_MULTIPLE, params, new SpotsCallBack<ResultBean>(mContext) {
                @Override
                public void onSuccess(Response response, ResultBean bean) {
                    if (bean != null) {
                        // Only a non-null bean reaches setImage, which reads the uploaded paths
                        // from getDataobject2.
                        setImage(bean);
                    }

                }

                @Override
                public void onError(Response response, int code, Exception e) {

                }
            });
        } else {
            Toast.makeText(act, "上传失败，图片为空", Toast.LENGTH_SHORT).show();
        }
    }

    private void setImage(ResultBean bean) {
        List<String> images = bean.getDataobject2();
        if (images != null && !images.isEmpty()) {
            if (imageArrayList != null && !imageArrayList.isEmpty()) {
                // Drops the add slot before appending. For example, [a, null] with two returned
                // paths becomes [a, x, y], and since 3 < 9 a new slot is added: [a, x, y, null].
                imageArrayList.remove(imageArrayList.size() - 1);
                imageArrayList.addAll(images);
                if (imageArrayList.size() < MAX_SELECT_IMAGE_COUNT) {
                    imageArrayList.add(null);
                }
                if (selectImageGridViewAdapter != null) {
                    selectImageGridViewAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    private void deleteImage(int currentItem) {
        if (imageArrayList != null && !imageArrayList.isEmpty()) {
            // When all nine images are attached there is no add slot, so one is appended first.
            // Removing one image then leaves eight images plus the slot. Appending at the end
            // leaves currentItem's index unchanged.
            String lastImage = imageArrayList.get(imageArrayList.size() - 1);
            if (!TextUtils.isEmpty(lastImage)) {
                imageArrayList.add(null);
            }
            imageArrayList.remove(currentItem);
            if (selectImageGridViewAdapter != null) {
                selectImageGridViewAdapter.notifyDataSetChanged();
            }
        }
    }

    private void showImage(ImageView ivImage, String url) {
        new XPopup.Builder(getContext())
                .asImageViewer(ivImage, url, new XPopupImageLoader() {
                    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
                    @Override
                    public void loadImage(int position, @NonNull Object url, @NonNull ImageView imageView) {
                        url = (String) url;
                        // Server paths without an http prefix are relative and get the image base
                        // URL prepended before Glide loads them.
                        if (!((String) url).startsWith("http")) {
                            url = Url.BASE_URL_IMAGE + url;
                        }
                        GlideUtils.getInstance().glideLoad(getActivity(), (String) url, imageView, new RequestOptions());
                    }

                    @Override
                    public File getImageFile(@NonNull Context context, @NonNull Object uri) {
                        // The viewer's save action writes a PNG into the app's files directory,
                        // named after the given uri, and returns that file.
                        String path = getContext().getFilesDir() + File.separator + uri + ".png";
                        GlideUtils.getInstance().savePng(context, (String) uri, path);
                        return new File(path);
                    }
                }).show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, the bound view fields are null; the request callbacks in handIn check
        // btHandIn for null for this reason.
        unbinder.unbind();
    }

    private void getFeedbackFormServer() {


    }

    @Override
    public String getTitleName() {
        return "意见反馈";
    }

    @OnClick(R.id.bt_handIn)
    public void onViewClicked() {
        handIn();
    }

    private void handIn() {
        // Disabling blocks repeat submissions. Only failure or error turns the button back on,
        // since success leaves this screen.
        btHandIn.setEnabled(false);
        String[] images = null;
        if (imageArrayList != null && !imageArrayList.isEmpty()) {
            // Counts entries without the add slot. For example, [a, b, null] gives length 2. A
            // full list of nine images has no slot, so length goes back to 9.
            int length = imageArrayList.size() - 1;
            String image = imageArrayList.get(length);
            if (!TextUtils.isEmpty(image)) {
                length++;
            }
            // images stays null only when the list is null or empty. A list holding just the add
            // slot yields an empty array.
            images = new String[length];
            for (int i = 0; i < length; i++) {
                images[i] = imageArrayList.get(i);
            }
        }
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("cmd", "addfeedback");
        // userId and mOkHttpHelper are inherited from TitleFragment.
        paramsMap.put("uid", userId);
        paramsMap.put("content", etNote.getText().toString());
        paramsMap.put("images", images);
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, paramsMap, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onFailure(Request request, Exception e) {
                super.onFailure(request, e);
                if (btHandIn != null) {
                    btHandIn.setEnabled(true);
                }
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (resultBean != null) {
                    Toast.makeText(act, resultBean.getResultNote(), Toast.LENGTH_SHORT).show();
                    // The result note is shown first, then MainActivity is opened.
                    ActivitySwitcher.start(getActivity(), MainActivity.class);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                if (btHandIn != null) {
                    btHandIn.setEnabled(true);
                }
            }
        });
    }
}
