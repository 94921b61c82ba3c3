/*
 * Lets a user type a report reason, attach up to three pictures and submit the report to the
 * server. Adding pictures goes through a storage and camera permission check on API 23 and up,
 * then the multi-image selector; each returned path is compressed and uploaded on its own, and the
 * server URLs gathered in reasonImgs are what the report carries. mSelectPath, reasonSelectPath,
 * reasonImgs and reasonImgUrls are shared state that the selector result and the delete listener
 * keep in step. When an "id" argument exists, AppConsts.LYType picks the report command and id
 * key; otherwise a "did" argument selects a dynamic report.
 */
package lxkj.com.yugong.ui.fragment.task;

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
import lxkj.com.yugong.bean.ImageItem;
import lxkj.com.yugong.bean.ResultBean;
import lxkj.com.yugong.http.SpotsCallBack;
import lxkj.com.yugong.http.Url;
import lxkj.com.yugong.ui.fragment.TitleFragment;
import lxkj.com.yugong.utils.ListUtil;
import lxkj.com.yugong.utils.StringUtil;
import lxkj.com.yugong.utils.ToastUtil;
import lxkj.com.yugong.view.FeedBackGridView;

import me.nereo.multi_image_selector.MultiImageSelector;

import okhttp3.Response;

import top.zibin.luban.Luban;

public class ReportFra extends TitleFragment {
    @BindView(R.id.gvPic)
    FeedBackGridView gvPic;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;
    Unbinder unbinder;
    @BindView(R.id.etReason)
    EditText etReason;

    GridImgAdapter reasonAdapter;
    /**
     * Both come from the fragment arguments; tasksReport uses id when it is set and falls back to
     * did only when id is null.
     */
    private String id,did;
    /**
     * Holds one ImageItem for each entry of mSelectPath at the same index, so the delete handler
     * can remove one position from both lists.
     */
    private ArrayList<ImageItem> reasonSelectPath = new ArrayList<ImageItem>();
    private static final int REQUEST_IMAGE = 2;
    /**
     * Local paths last returned by the selector, also passed back as origin so the selector opens
     * with them already chosen.
     */
    private ArrayList<String> mSelectPath = new ArrayList<>();
    /**
     * Overwritten by adapter.getNumber() on each delete; only -1 is acted on, matching the -1
     * given to this adapter's constructor.
     */
    private int currentImage = -2;
    /**
     * Uploaded image URLs in the order their uploads succeed, sent as the "image" field of the
     * report.
     */
    private List<String> reasonImgs = new ArrayList<>();
    /**
     * Maps a local path to its uploaded URL so that deleting a picture can also drop its URL from
     * reasonImgs.
     */
    private Map<String, String> reasonImgUrls = new HashMap<>();

    public ReportFra() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_report, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        // Arguments are read without a null check, so a Bundle must be set on the fragment before
        // its view is created.
        id = getArguments().getString("id");
        did = getArguments().getString("did");

        reasonAdapter = new GridImgAdapter(getActivity(), reasonSelectPath, -1);
        gvPic.setAdapter(reasonAdapter);

        // Caps the grid at three pictures, the same limit as count(3) in the selector.
        reasonAdapter.setMaxSize(3);
        reasonAdapter.setAddImageListencer(new GridImgAdapter.AddImageListencer() {
            @Override
            public void addImageClicked(GridImgAdapter adapter) {
                // Runtime permission requests apply from API 23; older devices open the selector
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
            public void delImageAtPostion(int position, GridImgAdapter adapter) {
                currentImage = adapter.getNumber();
                switch (currentImage) {
                    case -1:
                        // The URL is looked up by path before the path is removed from
                        // mSelectPath, since the lookup needs it; if that picture's upload has not
                        // succeeded yet, no URL is mapped and only the two lists shrink.
                        String url = reasonImgUrls.remove(mSelectPath.get(position));
                        if (url != null) {
                            reasonImgs.remove(url);
                        }
                        mSelectPath.remove(position);
                        reasonSelectPath.remove(position);
                        reasonAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tasksReport();
            }
        });
    }

    /**
     * Stops with a toast when the reason is empty, otherwise posts the report as JSON. Example:
     * LYType 3 and id "7" give cmd "tasksReport" with tasksid "7". If id and did are both null, or
     * LYType is outside 0 to 4, the map gets no cmd.
     */
    private void tasksReport() {
        String s = etReason.getText().toString();
        if (StringUtil.isEmpty(s)) {
            ToastUtil.show("请输入举报原因");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        if (id != null) {
            switch (AppConsts.LYType) {
                case 0:
                    map.put("cmd", "skillsReport");
                    map.put("skillsid", id);
                    break;

                case 1:
                    map.put("cmd", "spacesReport");
                    map.put("spacesid", id);
                    break;

                case 2:
                    map.put("cmd", "advancedsReport");
                    map.put("advancedsid", id);
                    break;

                case 3:
                    map.put("cmd", "tasksReport");
                    map.put("tasksid", id);
                    break;

                case 4:
                    map.put("cmd", "welfaresReport");
                    map.put("welfaresid", id);
                    break;

            }

        } else if (did != null) {
            map.put("cmd", "dynamicReport");
            map.put("did", did);

        }

        map.put("uid", userId);
        map.put("content", s);
        // Holds only the URLs whose upload had already succeeded when the button was pressed.
        map.put("image", reasonImgs);
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                ToastUtil.show("举报成功！");
                // On success the hosting activity is closed.
                act.finishSelf();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    private void checkPmsExternalStorage() {
        // The request code must match @PermissionGrant(1003) and the proxy's constant so that a
        // grant calls pmsExternalStorageSuccess.
        MPermissions.requestPermissions(this, 1003,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
    }

    /**
     * Reached directly on devices below API 23 and through the permission proxy once access is
     * granted.
     */
    @PermissionGrant(1003)
    public void pmsExternalStorageSuccess() {
        // Results are matched by REQUEST_IMAGE in onActivityResult.
        MultiImageSelector.create(mContext)
                .showCamera(true)
                .count(3)
                .multi() // 多选模式, 默认模式;
                .origin(mSelectPath)
                .start(getActivity(), REQUEST_IMAGE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the result to MPermissions, which dispatches it by request code to the proxy's
        // grant or denied.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 获取返回的图片列表
        if (requestCode == REQUEST_IMAGE) {
            if (resultCode == Activity.RESULT_OK) {
                //获取选择器返回的数据
                mSelectPath = data.getStringArrayListExtra("select_result");
                reasonSelectPath.clear();
                for (String s : mSelectPath) {
                    ImageItem imageItem = new ImageItem();
                    imageItem.setThumbnailPath(s);
                    reasonSelectPath.add(imageItem);
                }
                reasonAdapter.notifyDataSetChanged();
                reasonImgs.clear();
                reasonImgUrls.clear();
                for (int i = 0; i < mSelectPath.size(); i++) {
                    uploadImage(reasonSelectPath.get(i).getThumbnailPath());
                }
            }
        }
    }

    /**
     * Compresses one picture with Luban's blocking get() on the calling thread, then posts it to
     * the single-image upload. If compression throws, the map stays empty and the request is still
     * sent without a file. On success the returned URL is appended and mapped to path.
     */
    private void uploadImage(final String path) {
        List<String> paths = new ArrayList<>();
        List<File> files = new ArrayList<>();

        paths.add(path);
        try {
            files.addAll(Luban.with(getContext()).load(paths).get());
        } catch (IOException e) {
            e.printStackTrace();
        }

        Map<String, List<File>> map = new HashMap<>();
        if (!ListUtil.isEmpty(files)) {
            map.put("file", files);
        }

        mOkHttpHelper.post_file(mContext, Url.UPLOAD_IMAGE_SINGLE, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Skips a null URL so reasonImgs and reasonImgUrls never hold null.
                if (resultBean.getDataobject1() != null) {
                    reasonImgs.add(resultBean.getDataobject1());
                    reasonImgUrls.put(path, resultBean.getDataobject1());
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
        // Releases the view bindings; a second unbind on the same binding throws
        // IllegalStateException.
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        // Title text for the title bar.
        return "举报";
    }
}
