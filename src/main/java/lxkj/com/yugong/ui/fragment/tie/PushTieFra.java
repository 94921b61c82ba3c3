/*
 * Screen for composing a post with a title, body text and up to three pictures. Tapping the add
 * cell in the grid opens the multi-image picker, after a runtime permission request on API 23 and
 * above. The picker's result replaces the current selection and starts an upload for every picture
 * at once, and each successful upload adds its returned URL to reasonImgs and uploadedUrls.
 * Deleting a picture removes it from both path lists and drops its URL if it was already recorded.
 * Submit checks the body and then the title, and posts both with circlesid and the collected URLs.
 */
package lxkj.com.yugong.ui.fragment.tie;

import android.Manifest;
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

public class PushTieFra extends TitleFragment {
    Unbinder unbinder;
    @BindView(R.id.etTitle)
    EditText etTitle;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.gvPic)
    FeedBackGridView gvPic;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    /**
     * Request code that onActivityResult matches to recognise the picker's result.
     */
    private static final int REQUEST_IMAGE = 2;
    private String circlesid;

    /**
     * Kept parallel to mSelectPath: index i in both lists is the same picture, and deletion
     * removes the same index from each.
     */
    private ArrayList<ImageItem> reasonSelectPath = new ArrayList<>();
    /**
     * Also passed to the picker as origin, so pictures chosen earlier open already selected.
     */
    private ArrayList<String> mSelectPath = new ArrayList<>();
    /**
     * Set from the adapter in the delete callback; a picture is removed only when the adapter
     * reports -1.
     */
    private int currentImage = -2;
    /**
     * URLs are appended in the order uploads succeed, not in selection order. A failed upload adds
     * nothing, so this can hold fewer entries than there are pictures.
     */
    private List<String> reasonImgs = new ArrayList<>();
    /**
     * Maps each uploaded picture path to the URL the server returned for it.
     */
    private Map<String, String> uploadedUrls = new HashMap<>();

    GridImgAdapter reasonAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_push_tie, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        // The fragment must be created with arguments; circlesid may be absent, and then it is
        // left out of the submit request.
        circlesid = getArguments().getString("circlesid");
        reasonAdapter = new GridImgAdapter(getActivity(), reasonSelectPath, -1);
        gvPic.setAdapter(reasonAdapter);
        // Matches the picker's count(3), so the grid and the picker enforce the same limit.
        reasonAdapter.setMaxSize(3);
        reasonAdapter.setAddImageListencer(new GridImgAdapter.AddImageListencer() {

            @Override
            public void addImageClicked(GridImgAdapter mAdapter) {
                // Runtime permission prompts exist only from API 23; on older versions the picker
                // opens directly.
                if (Build.VERSION.SDK_INT >= 23) {
                    checkPmsExternalStorage();
                } else {
                    pmsExternalStorageSuccess();
                }
            }
        });
        reasonAdapter.setDelImageListencer(new GridImgAdapter.DelImageListencer() {

            @Override
            public void delImageAtPostion(int index, GridImgAdapter mAdapter) {
                currentImage = mAdapter.getNumber();
                if (currentImage == -1) {
                    // The path must be read before mSelectPath.remove(index) below. A null result
                    // means no URL has been recorded for that picture yet, so reasonImgs is left
                    // unchanged.
                    String url = uploadedUrls.remove(mSelectPath.get(index));
                    if (url != null) {
                        reasonImgs.remove(url);
                    }
                    mSelectPath.remove(index);
                    reasonSelectPath.remove(index);
                    reasonAdapter.notifyDataSetChanged();
                }

            }
        });

        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tasksReport();
            }
        });
    }

    private void tasksReport() {
        // The body is validated before the title. Either one being empty shows a toast and returns
        // without sending anything.
        String content = etContent.getText().toString();
        if (StringUtil.isEmpty(content)) {
            ToastUtil.show("请输入帖子内容");
            return;
        }
        String title = etTitle.getText().toString();
        if (StringUtil.isEmpty(title)) {
            ToastUtil.show("请输入帖子标题");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "adddynamic");
        map.put("uid", userId);
        if (circlesid != null) {
            map.put("circlesid", circlesid);
        }
        map.put("content", content);
        map.put("title", title);
        // Sends the whole URL list, which is empty if no upload has succeeded.
        map.put("image", reasonImgs);
        // Only success gives feedback, by toasting and closing the host through act.finishSelf;
        // onError does nothing here, so after a failure the screen stays open with its input
        // intact.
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

    private void checkPmsExternalStorage() {
        // Request code 1003 must match @PermissionGrant(1003) below and the check in the
        // permission proxy; otherwise a grant would not reopen the picker.
        MPermissions.requestPermissions(this, 1003, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    @PermissionGrant(1003)
    public void pmsExternalStorageSuccess() {
        MultiImageSelector.create(mContext)
                .showCamera(true)
                .count(3)
                .multi()
                .origin(mSelectPath)
                .start(getActivity(), REQUEST_IMAGE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Passes the result to MPermissions so that it can call the proxy, which calls
        // pmsExternalStorageSuccess on a grant.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE) {
            // -1 is Activity.RESULT_OK; a cancelled picker leaves the selection and the uploads
            // untouched.
            if (resultCode == -1) {
                // The picker returns the full selection, not just new picks. For example, if A and
                // B were chosen and C is added, the result is A, B, C; both lists are cleared and
                // three uploads start.
                mSelectPath = data.getStringArrayListExtra("select_result");
                reasonSelectPath.clear();
                for (String s : mSelectPath) {
                    ImageItem item = new ImageItem();
                    item.setThumbnailPath(s);
                    reasonSelectPath.add(item);
                }
                reasonAdapter.notifyDataSetChanged();

                // Earlier URLs are cleared because every picture in the new selection is uploaded
                // again below.
                reasonImgs.clear();
                uploadedUrls.clear();
                for (int i = 0; i < mSelectPath.size(); i++) {
                    uploadImage(reasonSelectPath.get(i).getThumbnailPath());
                }
            }
        }
    }

    /**
     * Compresses one picture with Luban, then uploads it. If compression throws, the original
     * file is uploaded instead.
     */
    private void uploadImage(final String type) {
        // type is the picture's local path, and it is also the key under which the returned URL is
        // stored in uploadedUrls.
        List<String> imgs1 = new ArrayList<>();
        List<File> files = new ArrayList<>();
        //查看图片大小是否需要压缩
        imgs1.add(type);
        try {
            // Luban's get() compresses synchronously, so this runs on the calling thread, which is
            // the UI thread when called from onActivityResult.
            files.addAll(Luban.with(getContext()).load(imgs1).get());
        } catch (IOException e) {
            e.printStackTrace();
            // Resets the list so that only the uncompressed original is sent.
            files.clear();
            files.add(new File(type));
        }

        Map<String, List<File>> map = new HashMap<String, List<File>>();
        // If compression returned no files, the request is sent without a "file" entry.
        if (!ListUtil.isEmpty(files)) {
            map.put("file", files);
        }

        mOkHttpHelper.post_file(mContext, Url.UPLOAD_IMAGE_SINGLE, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Only a non-null returned URL is recorded. It goes into both reasonImgs and
                // uploadedUrls under the same path, so that deleting the picture can find the URL.
                if (resultBean.getDataobject1() != null) {
                    reasonImgs.add(resultBean.getDataobject1());
                    uploadedUrls.put(type, resultBean.getDataobject1());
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
        // Clears the bound view fields so that they are not used after the view is gone.
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "发布帖子";
    }

}
