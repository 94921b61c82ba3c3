/*
 * A screen for posting a help request: the user enters a title and details, picks up to nine
 * images, may change the address and toggles a flag, then submits everything as one JSON command.
 * On Android M and later, picking images first goes through a runtime permission request with code
 * 1003. The picker's result replaces the whole selection, which is watermarked, compressed and
 * uploaded so the returned URLs collect in images. Sensitive words are fetched when the view is
 * built and checked before posting. The address picker and the image picker share request code 2
 * and are told apart by result code.
 */
package lxkj.com.yugong.ui.fragment.push;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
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
import lxkj.com.yugong.biz.ActivitySwitcher;
import lxkj.com.yugong.biz.EventCenter;
import lxkj.com.yugong.http.BaseCallback;
import lxkj.com.yugong.http.SpotsCallBack;
import lxkj.com.yugong.http.Url;
import lxkj.com.yugong.ui.fragment.TitleFragment;
import lxkj.com.yugong.ui.fragment.map.SelectAddressFra;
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

public class PushHelpFra extends TitleFragment implements View.OnClickListener {

    @BindView(R.id.etTitle)
    EditText etTitle;
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.gvImages)
    FeedBackGridView gvImages;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.ivIsTb)
    ImageView ivIsTb;
    @BindView(R.id.tvPush)
    TextView tvPush;

    //图片选择
    private static final int REQUEST_IMAGE = 2;
    /**
     * Grid items, one per path in mSelectPath and in the same order, so one position refers to the
     * same image in both lists.
     */
    private ArrayList<ImageItem> reasonSelectPath = new ArrayList<>();
    /**
     * Paths last returned by the image picker; passed back as the preselected set, so reopening
     * the picker starts from the current selection.
     */
    private ArrayList<String> mSelectPath = new ArrayList<>();
    GridImgAdapter adapter;
    /**
     * Holds the last value read from the adapter's getNumber(); a deletion is applied only when
     * that value is -1.
     */
    private int currentImage = -2;


    Unbinder unbinder;

    /**
     * Filled asynchronously by getsensitivewords; while it is empty, or if the fetch failed, posts
     * skip the sensitive-word checks.
     */
    private List<DataListBean> sensitiveWords;

    /**
     * Location sent with the post; it starts from the app-wide city and address and from lng/lat,
     * and is replaced whenever the address picker returns.
     */
    private String city = AppConsts.city;
    private String address = AppConsts.address;
    private String longitude = lng;
    private String latitude = lat;
    /**
     * Sent as-is with the post; tapping ivIsTb toggles it between "0" and "1".
     */
    private String istongbu = "0";

    /**
     * Server URLs of uploaded images, sent as the images field; cleared on each new selection and
     * refilled only when the upload answers, so posting before then sends an empty or shorter
     * list.
     */
    private List<String> images = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_push_help, container, false);
        // Binding must follow inflation so that initView can use the fields; the returned unbinder
        // is released in onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        sensitiveWords = new ArrayList<>();

        tvAddress.setText(AppConsts.address);
        // reasonSelectPath is handed to the adapter, and every later change to that list is
        // followed by notifyDataSetChanged.
        adapter = new GridImgAdapter(getActivity(), reasonSelectPath, -1);
        gvImages.setAdapter(adapter);
        // Nine matches the picker's count(9) limit.
        adapter.setMaxSize(9);
        adapter.setAddImageListencer(new GridImgAdapter.AddImageListencer() {
            @Override
            public void addImageClicked(GridImgAdapter adapter) {
                // Runtime permissions only exist from Android M, so older versions open the picker
                // directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    checkPmsExternalStorage();
                } else {
                    pmsExternalStorageSuccess();
                }
            }
        });

        adapter.setDelImageListencer(new GridImgAdapter.DelImageListencer() {
            @Override
            public void delImageAtPostion(int position, GridImgAdapter gridImgAdapter) {
                currentImage = gridImgAdapter.getNumber();
                if (currentImage == -1) {
                    // uploaded urls may lag behind the local selection
                    if (position < images.size()) {
                        images.remove(position);
                    }
                    // The same position is dropped from both local lists to keep them aligned;
                    // mSelectPath also feeds the next picker's preselection.
                    mSelectPath.remove(position);
                    reasonSelectPath.remove(position);
                    gridImgAdapter.notifyDataSetChanged();
                }
            }
        });

        tvPush.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addtasks();
            }
        });
        tvAddress.setOnClickListener(this);
        ivIsTb.setOnClickListener(this);
        getsensitivewords();
    }

    /**
     * Validates, then posts, stopping at the first failing rule in this order: empty title, empty
     * content, a phone number in the content, a sensitive word in the content, then a sensitive
     * word in the title, each with its own toast.
     */
    private void addtasks() {
        String content = etContent.getText().toString();

        String title = etTitle.getText().toString();
        if (StringUtil.isEmpty(title)) {
            ToastUtil.show("请输入标题");
            return;
        }
        if (StringUtil.isEmpty(content)) {
            ToastUtil.show("请输入详情内容");
            return;
        }

        if (StringUtils.isContainMobile(content)) {
            ToastUtil.show("详情内容不能包含手机号");
            return;
        }

        // Plain substring match: with a word "abc", the content "xabcx" is rejected; entries whose
        // content is empty are skipped.
        if (!ListUtil.isEmpty(sensitiveWords)) {
            for (int i = 0; i < sensitiveWords.size(); i++) {
                if (!StringUtil.isEmpty(sensitiveWords.get(i).content) && content.contains(sensitiveWords.get(i).content)) {
                    ToastUtil.show("详情内容包含敏感词汇");
                    return;
                }
            }
        }

        if (!ListUtil.isEmpty(sensitiveWords)) {
            for (int i = 0; i < sensitiveWords.size(); i++) {
                if (!StringUtil.isEmpty(sensitiveWords.get(i).content) && title.contains(sensitiveWords.get(i).content)) {
                    ToastUtil.show("标题内容包含敏感词汇");
                    return;
                }
            }
        }

        // One JSON body carries the command name, user id, text, image URLs, location and the
        // toggle value.
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "addwelfares");
        map.put("uid", userId);
        map.put("content", content);
        map.put("title", title);
        map.put("images", images);
        map.put("city", city);
        map.put("address", address);
        map.put("longitude", longitude);
        map.put("latitude", latitude);
        map.put("istongbu", istongbu);
        // On success the user is told, EVT_PUSHSUCCESS is sent through eventCenter, and the host
        // activity finishes; onError adds nothing of its own.
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean result) {
                ToastUtil.show("发布成功！");
                eventCenter.sendType(EventCenter.EventType.EVT_PUSHSUCCESS);
                act.finishSelf();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Loads sensitive words of type 5 into sensitiveWords; the error, failure and response
     * handlers are empty, so a failed fetch leaves the list as it was.
     */
    private void getsensitivewords() {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "getsensitivewords");
        map.put("type", "5");
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new BaseCallback<ResultBean>() {
            @Override
            public void onSuccess(Response response, ResultBean result) {
                if (!ListUtil.isEmpty(result.getDataList())) {
                    sensitiveWords.addAll(result.getDataList());
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    private void checkPmsExternalStorage() {
        MPermissions.requestPermissions(this, 1003,
                "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.CAMERA");
    }

    @PermissionGrant(1003)
    public void pmsExternalStorageSuccess() {
        MultiImageSelector.create(mContext).showCamera(true).count(9).multi().origin(mSelectPath)
                .start(getActivity(), REQUEST_IMAGE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwarding the result lets MPermissions call pmsExternalStorageSuccess when code 1003 is
        // granted.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE && resultCode == Activity.RESULT_OK) {
            // The picker returns the full selection, not only new picks, so the grid items and
            // uploaded URLs are rebuilt from it.
            mSelectPath = data.getStringArrayListExtra("select_result");
            reasonSelectPath.clear();
            for (String p : mSelectPath) {
                ImageItem imageItem = new ImageItem();
                imageItem.setThumbnailPath(p);
                reasonSelectPath.add(imageItem);
            }

            adapter.notifyDataSetChanged();

            // Old URLs are dropped before uploading, because every selected image, including ones
            // already uploaded, is sent again.
            images.clear();
            uploadImage(mSelectPath);
        }

        // the address picker also answers on request code 2, with result code 1
        if (requestCode == REQUEST_IMAGE && resultCode == 1 && data != null) {
            city = data.getStringExtra("city");
            latitude = data.getStringExtra("lat");
            longitude = data.getStringExtra("lng");
            address = data.getStringExtra("address");
            tvAddress.setText(address);
        }

    }

    /**
     * Luban's get() compresses synchronously on the calling thread. On IOException, the user is
     * told and nothing is posted.
     */
    private void uploadImage(List<String> listPath) {
        List<String> mpaths = new ArrayList<String>();
        List<File> files = new ArrayList<>();

        mpaths.addAll(listPath);

        try {
            // Each image is watermarked with text built from the current username and then
            // compressed; the compressed files, not the originals, are uploaded.
            files.addAll(Luban.with(getContext()).load(AddWaterMarkUtil.addWaterMark(mContext, mpaths, "仅限" + AppConsts.username + "店铺使用")).get());
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtil.show("图片处理失败，请重新选择");
            return;
        }

        Map<String, List<File>> fileMap = new HashMap<>();
        // With no files the map stays empty, yet the request is still sent.
        if (!ListUtil.isEmpty(files)) {
            fileMap.put("file", files);
        }
        mOkHttpHelper.post_file(mContext, Url.UPLOAD_IMAGE_MULTIPLE, fileMap
                , new SpotsCallBack<ResultBean>(mContext) {
                    @Override
                    public void onSuccess(Response response, ResultBean result) {
                        // Returned URLs are appended in response order; a null list leaves images
                        // unchanged.
                        if (result.getDataobject2() != null) {
                            images.addAll(result.getDataobject2());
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
        // After this the bound view fields are null, so no view may be touched until the view is
        // created again.
        unbinder.unbind();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvAddress:
                // Uses request code 2, the same value as REQUEST_IMAGE; onActivityResult tells the
                // two apart by result code.
                ActivitySwitcher.startFrgForResult(act, SelectAddressFra.class, 2);
                break;
            case R.id.ivIsTb:
                // Any value other than "1" becomes "1", and the icon then follows the new value.
                if (istongbu.equals("1"))
                    istongbu = "0";
                else
                    istongbu = "1";

                if (istongbu.equals("1"))
                    ivIsTb.setImageResource(R.mipmap.ic_on);
                else
                    ivIsTb.setImageResource(R.mipmap.ic_off);

                break;
        }
    }

    @Override
    public String getTitleName() {
        return "发布公益求助";
    }
}
