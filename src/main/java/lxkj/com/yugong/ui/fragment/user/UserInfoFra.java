/*
 * Shows and edits the signed-in user's profile: avatar, nickname and phone. When the view is
 * created it posts getMasterInfo to the server and fills the bound views from the reply. A
 * nickname typed into a dialog is posted back with editMasterInfo. Tapping the avatar row asks for
 * storage and camera permissions on API 23 and later, opens a single-image picker, compresses the
 * chosen file, uploads it and then posts the returned value as the new icon. The phone row opens
 * ChangePhoneFra, and a logout event closes the host activity.
 */
package lxkj.com.yugong.ui.fragment.user;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.view.listener.OnInputClickListener;
import com.squareup.picasso.Picasso;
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
import lxkj.com.yugong.bean.ImageItem;
import lxkj.com.yugong.bean.ResultBean;
import lxkj.com.yugong.biz.ActivitySwitcher;
import lxkj.com.yugong.biz.EventCenter;
import lxkj.com.yugong.http.SpotsCallBack;
import lxkj.com.yugong.http.Url;
import lxkj.com.yugong.ui.fragment.TitleFragment;
import lxkj.com.yugong.utils.DisplayUtil;
import lxkj.com.yugong.utils.ListUtil;
import lxkj.com.yugong.utils.PicassoUtil;
import lxkj.com.yugong.utils.ToastUtil;

import me.nereo.multi_image_selector.MultiImageSelector;

import okhttp3.Response;

import top.zibin.luban.Luban;

public class UserInfoFra extends TitleFragment implements View.OnClickListener {
    Unbinder unbinder;

    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.ll_head)
    LinearLayout llHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.ll_name)
    LinearLayout llName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.ll_phone)
    LinearLayout llPhone;
    /**
     * Stays null until the nickname dialog is confirmed, and editUserInfo only sends it when it is
     * set.
     */
    private String nickName;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_userinfo, container, false);
        // Binding has to come before initView, which uses llHead, llName and llPhone straight
        // away.
        unbinder = ButterKnife.bind(this, rootView);
        initView();

        return rootView;
    }

    public void initView() {
        // Paired with unregistEvent in onDestroyView; without it, onEvent would never receive
        // EVT_LOGOUT.
        eventCenter.registEvent(this, EventCenter.EventType.EVT_LOGOUT);

        llHead.setOnClickListener(this);
        llPhone.setOnClickListener(this);
        llName.setOnClickListener(this);

        getUserInfo();
    }

    private void getUserInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "getMasterInfo");
        map.put("uid", userId);
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean obj) {
                // The reply can arrive after onDestroyView has unbound the views, so a null tvName
                // means there is nothing left to fill.
                if (tvName == null) {
                    return;
                }
                // The avatar is loaded at a 50 dp square, converted to pixels for the current
                // screen for both width and height.
                PicassoUtil.setImag(UserInfoFra.this.getContext(), obj.getIcon(), ivHead, DisplayUtil.dip2px(UserInfoFra.this.mContext, 50), DisplayUtil.dip2px(UserInfoFra.this.mContext, 50));
                tvName.setText(obj.getNickName());
                tvPhone.setText(obj.getPhone());
            }

            // A failed load leaves the views with whatever text they already showed.
            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Uses the same editMasterInfo command as updateIcon, but sends only uid and, if set,
     * nickName.
     */
    private void editUserInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "editMasterInfo");
        map.put("uid", userId);
        if (nickName != null) {
            map.put("nickName", nickName);
        }

        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean obj) {
                ToastUtil.show("修改成功！");
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // The failed name is already on screen, so the saved profile is reloaded to
                // replace it, but only while the views are still bound.
                if (tvName != null) {
                    getUserInfo();
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call the view fields are null, which is why the network callbacks check
        // tvName before using it.
        unbinder.unbind();
        eventCenter.unregistEvent(this, EventCenter.EventType.EVT_LOGOUT);

    }

    @Override
    public void onEvent(EventCenter.HcbEvent event) {
        super.onEvent(event);
        switch (event.type) {

            case EVT_LOGOUT:
                act.finish();
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.ll_head:
                // Runtime permission requests exist only from API 23; below that, permissions are
                // granted at install, so the picker opens directly.
                if (Build.VERSION.SDK_INT >= 23) {
                    // The result goes through onRequestPermissionsResult and MPermissions to the
                    // proxy, which calls pmsLocationSuccess for code 1003 if access is granted.
                    checkPmsLocation();
                } else {
                    pmsLocationSuccess();
                }
                break;
            case R.id.ll_name:
                // The dialog opens prefilled with the name currently shown, and confirming it
                // sends the edited text.
                new CircleDialog.Builder(act)
                        .setTitle("输入昵称")
                        .setInputText(tvName.getText().toString())
                        .setInputHint("输入昵称")
                        .setInputCounterColor(getResources().getColor(R.color.txt_lv4))
                        .autoInputShowKeyboard()
                        .setPositiveInput("确定", new OnInputClickListener() {
                            @Override
                            public void onClick(String text, View v) {
                                // The new name is shown at once, before the server replies.
                                // If the save fails, onError reloads the saved profile.
                                tvName.setText(text);
                                nickName = text;
                                editUserInfo();
                            }
                        }).show();
                break;
            case R.id.ll_phone:
                ActivitySwitcher.startFragment(act, ChangePhoneFra.class);
                break;
        }
    }

    @Override
    public String getTitleName() {
        return "个人信息";
    }

    /**
     * imagsPath is rebuilt on each picker result and read by uploadImage; mSelectPath is passed to
     * the picker as the current choice and replaced by the new one.
     */
    private ArrayList<ImageItem> imagsPath = new ArrayList<>();
    private ArrayList<String> mSelectPath = new ArrayList<>();  //选照片传值
    /**
     * This must equal the literal 2 passed to start in pmsLocationSuccess, otherwise
     * onActivityResult ignores the picked image.
     */
    private static final int REQUEST_IMAGE = 2;

    /**
     * Saves the value returned by the upload as the user's icon. On error nothing happens, and
     * ivHead keeps the local preview.
     */
    private void updateIcon(String icon) {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "editMasterInfo");
        map.put("uid", userId);
        map.put("icon", icon);

        mOkHttpHelper.post_json(mContext, Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean obj) {
                ToastUtil.show("修改成功");
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });

    }

    /**
     * Turns the selected paths into compressed files, uploads them under the form key file, and
     * chains into updateIcon with the server's reply.
     */
    private void uploadImage() {
        List<String> imagesPaths = new ArrayList<>();
        List<File> pics = new ArrayList<>();   //压缩后的图片
        for (int i = 0; i < imagsPath.size(); i++) {
            imagesPaths.add(imagsPath.get(i).getThumbnailPath());
        }
        try {
            // If compression throws, nothing is uploaded.
            pics.addAll(Luban.with(getContext()).load(imagesPaths).get());
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        Map<String, List<File>> mapFiles = new HashMap<>();  //文件集合
        // When compression yields no files, the map stays empty and the upload is still posted
        // without a file part.
        if (!ListUtil.isEmpty(pics)) {
            mapFiles.put("file", pics);
        }
        mOkHttpHelper.post_file(mContext, Url.UPLOAD_IMAGE_SINGLE, mapFiles, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean obj) {
                // The upload reply's dataobject1 is taken as the icon value; if it is null, the
                // profile is not updated.
                if (obj.getDataobject1() != null) {
                    updateIcon(obj.getDataobject1());
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });

    }

    private static final int LOCATION = 1003;

    private void checkPmsLocation() {
        // All three permissions are requested together under one code, so the grant callback
        // covers the whole set.
        MPermissions.requestPermissions(this, LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    @PermissionGrant(LOCATION)
    public void pmsLocationSuccess() {
        // single() limits the pick to one image, showCamera adds a capture option, and origin
        // preselects the previous choice.
        MultiImageSelector.create(mContext).showCamera(true).single().origin(mSelectPath).start(this.getActivity(), 2);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // MPermissions gets the result first so it can route a grant for code 1003 to
        // pmsLocationSuccess.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or any other request code is ignored.
        if (requestCode == REQUEST_IMAGE && resultCode == Activity.RESULT_OK) {
            // In single mode the result list holds one path, so get(0) is the chosen image, shown
            // as a preview before the upload.
            mSelectPath = data.getStringArrayListExtra("select_result");
            Picasso.with(mContext).load(new File(mSelectPath.get(0))).into(ivHead);
            StringBuilder sb = new StringBuilder();
            imagsPath.clear();
            for (String p : mSelectPath) {
                ImageItem i = new ImageItem();
                i.setThumbnailPath(p);
                sb.append(p);
                sb.append("\n");
                imagsPath.add(i);
            }
            // Runs only after imagsPath has been rebuilt from the new selection, since uploadImage
            // reads it.
            uploadImage();
        }

    }

}
