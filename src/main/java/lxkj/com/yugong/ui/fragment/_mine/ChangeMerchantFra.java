/*
 * Lets the user edit a shop description and a grid of shop images, then posts the edits as a
 * Bundle on EventBus and closes. onCreateView binds the views and installs the text watcher, then
 * prefills the text and images from the host activity's intent extras. The adapter's onSelect
 * callback asks for storage and camera permissions on API 23 and up, and a grant comes back
 * through MPermissions to pmsLocationSuccess. The picked files are compressed with Luban and
 * uploaded, and the returned URLs are merged into imageArrayList. The flags isNoteAdded and
 * isImageAdded decide whether the submit button is enabled and which keys the posted Bundle
 * carries.
 */
package lxkj.com.yugong.ui.fragment._mine;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import android.view.inputmethod.InputMethodManager;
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
import lxkj.com.yugong.ui.fragment.TitleFragment;
import lxkj.com.yugong.utils.GlideUtils;
import lxkj.com.yugong.utils.ListUtil;
import lxkj.com.yugong.view.MyGridView;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

import top.zibin.luban.Luban;

/**
 * 修改店铺简介
 * <p>
 */
public class ChangeMerchantFra extends TitleFragment {
    /**
     * Request code passed to MPermissions; the permission proxy's grant switch calls
     * pmsLocationSuccess only for the value 1, so the two must stay equal.
     */
    private static final int PERMISSION_SELECT_IMAGE = 1;
    /**
     * Request code for the image picker launched in selectImage(int); onActivityResult handles
     * only results carrying this code.
     */
    private static final int SELECT_IMAGE = 0;
    /**
     * Cap on grid entries: while imageArrayList holds fewer entries, a trailing null add slot is
     * kept; at the cap the slot is dropped.
     */
    private static final int MAX_SELECT_IMAGE_COUNT = 9;
    @BindView(R.id.sv_content)
    ScrollView svContent;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.bt_handIn)
    Button btHandIn;
    @BindView(R.id.gv_image)
    MyGridView gvImage;
    Unbinder unbinder;

    /**
     * The original description from the intent; the watcher compares typed text against it to
     * detect a real change.
     */
    private String shopdesc; // 店铺简介

    /**
     * True only when the text is non-empty and differs from shopdesc; recomputed on every edit.
     */
    private boolean isNoteAdded; // 是否添加简介到列表上

    /**
     * 图片列表
     */
    private ArrayList<String> imageArrayList;
    /**
     * Renders imageArrayList and must be notified after each change to the list so the grid
     * redraws.
     */
    private SelectImageGridViewAdapter selectImageGridViewAdapter;

    /**
     * Set by any successful upload or delete and never cleared, so once the images change, the
     * list is always included on submit.
     */
    private boolean isImageAdded;

    @Override
    public String getTitleName() {
        return "店铺简介";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_change_merchant, container, false);
        // Must run before initView, which uses the bound etContent, btHandIn and gvImage.
        unbinder = ButterKnife.bind(this, rootView);
        initView();

        return rootView;
    }

    private void initView() {
        setListener();

        getChangeMerchantData();
    }

    private void setListener() {
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
           public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Example with shopdesc "abc": typing "abcd" gives true, while restoring "abc" or
                // clearing the field gives false; with no original, any non-empty text gives true.
                isNoteAdded = !TextUtils.isEmpty(s) && (TextUtils.isEmpty(shopdesc)
                    || !TextUtils.isEmpty(shopdesc) && !shopdesc.equals(s.toString()));

                enableHandIn();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void enableHandIn() {
        // Either a changed description or changed images is enough to allow submitting.
        btHandIn.setEnabled(isNoteAdded || isImageAdded);
    }

    private void getChangeMerchantData() {
        // get data form local
        getChangeMerchantFormLocal();

        // get data from server
        getChangeMerchantFormServer();
    }

    private void getChangeMerchantFormLocal() {
        // get data from local
        Bundle bundle = getActivity().getIntent().getExtras();
        List<String> imageData = null;
        if (null != bundle) {
            // 填充店铺简介
            shopdesc = bundle.getString("merchantNote", null);
            if (!TextUtils.isEmpty(shopdesc)) {
                // The watcher is already installed, so this setText fires it; shopdesc is assigned
                // first, so the text matches and isNoteAdded stays false.
                etContent.setText(shopdesc);
                etContent.setSelection(shopdesc.length());
            }

            // 填充图片
            imageData = bundle.getStringArrayList("merchantImage");
        }

        // Created even when there are no extras, so the later steps can rely on a non-null list.
        imageArrayList = new ArrayList<>();
        if (null != imageData && !imageData.isEmpty()) {
            imageArrayList.addAll(imageData);
        }

        // Appends the null add slot: three extras give [a, b, c, null], while nine extras get no
        // slot.
        if (imageArrayList.size() < MAX_SELECT_IMAGE_COUNT) {
            imageArrayList.add(null);
        }

        selectImageGridViewAdapter = new SelectImageGridViewAdapter(getContext(), R.layout.item_select_image, imageArrayList, new SelectImageGridViewAdapter.Callback() {
            @Override
            public void onSelect() {
                selectImage();
            }

            @Override
            public void onShow(ImageView imageView, int selectPosition) {
                // selectPosition indexes imageArrayList directly, so grid positions must match
                // list order.
                showImage(imageView, imageArrayList.get(selectPosition));
            }

            @Override
            public void onDelete(int selectPosition) {
                deleteImage(selectPosition);
            }
        });

        gvImage.setAdapter(selectImageGridViewAdapter);
    }

    private void selectImage() {
        // On API 23 and up, the picker opens only after MPermissions reports a grant; a denial
        // leaves the tap with no effect.
        if (Build.VERSION.SDK_INT >= 23) {
            MPermissions.requestPermissions(this, PERMISSION_SELECT_IMAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        } else {
            // The size counts the null slot, hence the + 1: with [a, b, c, null] the picker may
            // return 9 - 4 + 1 = 6 images, filling the grid to nine.
            int selectImageCount = MAX_SELECT_IMAGE_COUNT - imageArrayList.size() + 1;
            selectImage(selectImageCount);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Lets MPermissions dispatch to the proxy, which calls pmsLocationSuccess when code 1 is
        // granted.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @PermissionGrant(PERMISSION_SELECT_IMAGE)
    public void pmsLocationSuccess() {
        // Uses the same remaining-count formula as the pre-23 branch of selectImage().
        int selectImageCount = MAX_SELECT_IMAGE_COUNT - imageArrayList.size() + 1;
        selectImage(selectImageCount);
    }

    private void selectImage(int maxSelectCount) {
        Intent intent = new Intent(getContext(), MultiImageSelectorActivity.class);
        // 是否显示调用相机拍照
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SHOW_CAMERA, true);
        // 最大图片选择数量
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, maxSelectCount);
        // 设置模式 (支持 单选/MultiImageSelectorActivity.MODE_SINGLE 或者 多选/MultiImageSelectorActivity.MODE_MULTI)
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_MODE, MultiImageSelectorActivity.MODE_MULTI);
        // Started from the host activity with request code SELECT_IMAGE, the code onActivityResult
        // checks for.
        act.startActivityForResult(intent, SELECT_IMAGE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Ignores a cancelled picker, other request codes and missing result data.
        if (SELECT_IMAGE == requestCode && Activity.RESULT_OK == resultCode && null != data) {
            ArrayList<String> select = data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT);
            if (null == select || select.isEmpty()) {
                return;
            }

            // 上传图片
            uploadImage(select);
        }
    }

    private void uploadImage(ArrayList<String> select) {
        List<String> paths = new ArrayList<>();
        for (int index = 0; index < select.size(); index++) {
            paths.add(select.get(index));
        }

        List<File> bitmaps = new ArrayList<>();
        try {
            // Luban's get() compresses every file on the calling thread before it returns; an
            // IOException leaves bitmaps empty, which the check below reports with a toast.
            bitmaps.addAll(Luban.with(getContext()).load(paths).get());
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (ListUtil.isEmpty(bitmaps)) {
            Toast.makeText(act, "上传失败，图片为空", Toast.LENGTH_SHORT).show();
            return;
        }

        Map<String, List<File>> params = new HashMap<>();
        // All compressed files go under the single multipart key "file"; setImage reads the
        // returned URLs from dataobject2.
        params.put("file",bitmaps);
        mOkHttpHelper.post_file(mContext, Url.UPLOAD_IMAGE_MULTIPLE, params, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean result) {
                if (null == result) {
                    return;
                }
                setImage(result);
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    private void setImage(ResultBean result) {
        List<String> urlList = result.getDataobject2();
        if (null == urlList || urlList.isEmpty()) {
            return;
        }

        // The last element is removed unconditionally below, so the list must not be empty.
        if (null == imageArrayList || imageArrayList.isEmpty()) {
            return;
        }

        // Drops the trailing null slot, appends the URLs, then re-adds the slot under the cap: [a,
        // b, null] plus [c, d] becomes [a, b, c, d, null].
        imageArrayList.remove(imageArrayList.size() - 1);
        imageArrayList.addAll(urlList);
        if (imageArrayList.size() < MAX_SELECT_IMAGE_COUNT) {
            imageArrayList.add(null);
        }

        // update view
        if (null != selectImageGridViewAdapter) {
            selectImageGridViewAdapter.notifyDataSetChanged();
        }

        isImageAdded = true;
        enableHandIn();
    }

    private void deleteImage(int selectPosition) {
        if (null == imageArrayList || imageArrayList.isEmpty()) {
            return;
        }

        // A non-empty last entry means the grid is full and has no add slot; appending null at the
        // end restores the slot without shifting selectPosition, so nine images with index 2
        // deleted become eight images plus the slot.
        String lastUrl = imageArrayList.get(imageArrayList.size() - 1);
        if (!TextUtils.isEmpty(lastUrl)) {
            imageArrayList.add(null);
        }

        imageArrayList.remove(selectPosition);

        if (null != selectImageGridViewAdapter) {
            selectImageGridViewAdapter.notifyDataSetChanged();
        }

        // A deletion also counts as an image change, so the edited list is submitted.
        isImageAdded = true;
        enableHandIn();
    }

    private void showImage(ImageView imageView, String imageUrl) {

        new XPopup.Builder(getContext())
            .asImageViewer(
                    imageView,
                    imageUrl,
                    new XPopupImageLoader() {
                        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
                        @Override
                        public void loadImage(int position, @NonNull Object url, @NonNull ImageView imageView) {
                            String path = (String) url;
                            // Relative paths are prefixed with Url.BASE_URL_IMAGE; anything
                            // starting with "http" is loaded as it is.
                            GlideUtils.getInstance().glideLoad(getActivity(), path.startsWith("http") ? path : Url.BASE_URL_IMAGE + path, imageView, new RequestOptions());
                        }

                        @Override
                        public File getImageFile(@NonNull Context context, @NonNull Object uri) {
                            // Saves the image as a PNG named after the uri in the app's files
                            // directory and returns that file, or null when saving fails.
                            String path = getContext().getFilesDir() + File.separator + uri + ".png";
                            return GlideUtils.getInstance().savePng(context, (String) uri, path) ? new File(path) : null;
                        }

                    })
            .show();
    }

    private void getChangeMerchantFormServer() {

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the bind in onCreateView; a second unbind without a new bind throws
        // IllegalStateException.
        unbinder.unbind();
    }


    @OnClick(R.id.bt_handIn)
    public void onViewClicked() {
        Bundle bundle = new Bundle();
        // 1002 tags this Bundle for subscribers; the nickname and people screens post 1001 and
        // 1004 on the same bus.
        bundle.putInt("requestCode", 1002);
        // Only changed values are put, so a subscriber can test each key for presence.
        if (isNoteAdded) {
            bundle.putString("shopdesc", etContent.getText().toString());
        }
        if (isImageAdded) {
            // The list is posted as it is, including any trailing null add slot.
            bundle.putStringArrayList("shopdescimage", imageArrayList);
        }
        EventBus.getDefault().post(bundle);

        // 隐藏输入框
        View view = act.getCurrentFocus();
        // The keyboard is hidden only when some view in the activity holds focus.
        if (null != view) {
            InputMethodManager manager = (InputMethodManager) act.getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }

        ActivitySwitcher.finishDown(act);
    }
}
