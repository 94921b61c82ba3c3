/*
 * Shows an after-sales request screen where the user picks up to three photos and then submits.
 * Tapping the grid's add slot asks for storage and camera permissions on API 23 and up, or opens
 * the multi-image picker directly on older versions. The generated permission proxy calls
 * pmsExternalStorageSuccess when the grant arrives. The picker's result comes back in
 * onActivityResult, which replaces mSelectPath and rebuilds reasonSelectPath so the two lists stay
 * index-aligned for deletion. Submitting shows a hint dialog.
 */
package lxkj.com.yugong.ui.fragment.order;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionGrant;

import java.util.ArrayList;
import java.util.List;

import lxkj.com.yugong.R;
import lxkj.com.yugong.adapter.GridImgAdapter;
import lxkj.com.yugong.bean.ImageItem;
import lxkj.com.yugong.ui.fragment.TitleFragment;
import lxkj.com.yugong.view.CustomHintDialog;
import lxkj.com.yugong.view.FeedBackGridView;

import me.nereo.multi_image_selector.MultiImageSelector;

/**
 * 申请售后
 */

public class ApplyShFra extends TitleFragment {

    @BindView(R.id.gvPic)
    FeedBackGridView gvPic;
    /**
     * Created in initView; it reads reasonSelectPath directly, so list edits show after
     * notifyDataSetChanged.
     */
    GridImgAdapter reasonAdapter;
    @BindView(R.id.submitTv)
    TextView submitTv;

    Unbinder unbinder;

    /**
     * One ImageItem per entry of mSelectPath, in the same order, so a delete position addresses
     * the same photo in both lists.
     */
    private ArrayList<ImageItem> reasonSelectPath = new ArrayList<ImageItem>();
    /**
     * Raw file paths of the current selection; also handed back to the picker as its preselection.
     */
    private ArrayList<String> mSelectPath = new ArrayList<String>();
    /**
     * Set from the adapter's getNumber() on each delete; a deletion goes ahead only when that
     * value is -1.
     */
    private int currentImage = -2;
    /**
     * Request code passed to the picker and matched in onActivityResult; both places must use the
     * same value.
     */
    private static final int REQUEST_IMAGE = 2;
    private List<String> reasonImgs = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_apply_sh, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();

        return rootView;
    }

    private void initView() {


        reasonAdapter = new GridImgAdapter(getActivity(), reasonSelectPath, -1);
        gvPic.setAdapter(reasonAdapter);
        // Same limit as count(3) in pmsExternalStorageSuccess; change both together or the grid
        // and the picker disagree.
        reasonAdapter.setMaxSize(3);
        reasonAdapter.setAddImageListencer(new GridImgAdapter.AddImageListencer() {

            @Override
            public void addImageClicked(GridImgAdapter adapter) {
                // Runtime permissions exist from API 23; below that they are granted at install,
                // so the picker opens at once.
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
                // Removing the same position from both lists keeps them aligned; e.g. with three
                // photos, deleting position 1 leaves the former items 0 and 2 in both lists.
                if (currentImage == -1) {
                    mSelectPath.remove(position);
                    reasonSelectPath.remove(position);
                    reasonAdapter.notifyDataSetChanged();
                }
            }
        });

        submitTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CustomHintDialog(mContext, "请耐心等待工作人员与您联系").show();
            }
        });
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void checkPmsExternalStorage() {
        // Request code 1003 must match @PermissionGrant(1003) and the proxy's case 1003, otherwise
        // the grant never reaches pmsExternalStorageSuccess.
        MPermissions.requestPermissions(this, 1003, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
    }

    /**
     * 相册权限申请成功 多选照片
     */
    @PermissionGrant(1003)
    public void pmsExternalStorageSuccess() {
        // origin(mSelectPath) preselects the current photos, so the picker returns the whole new
        // selection rather than only additions; onActivityResult therefore replaces the lists
        // instead of appending.
        MultiImageSelector.create(mContext)
                .showCamera(true)
                .count(3)
                .multi()
                .origin(mSelectPath)
                .start(getActivity(), REQUEST_IMAGE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the result to MPermissions, which dispatches to the generated proxy's grant or
        // denied for this fragment.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE && resultCode == Activity.RESULT_OK) {
            // The picker returns its complete selection under the key "select_result", which
            // replaces the old list.
            mSelectPath = data.getStringArrayListExtra("select_result");
            // Cleared and rebuilt from the new paths so each ImageItem index matches mSelectPath.
            reasonSelectPath.clear();

            for (String s : mSelectPath) {
                ImageItem imageItem = new ImageItem();
                imageItem.setThumbnailPath(s);
                reasonSelectPath.add(imageItem);
            }

            reasonAdapter.notifyDataSetChanged();

            reasonImgs.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views; any callback that touches gvPic or submitTv after this point
        // would see null.
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "申请售后";
    }
}
