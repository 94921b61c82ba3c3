/*
 * Lets the user submit a skill verification, made of a skill name typed in a field and one proof
 * picture that is compressed and uploaded before submitting. Tapping the picture asks for storage
 * and camera permissions on API 23 and up, then opens a single-choice picker. The chosen path
 * comes back through onActivityResult, is compressed with Luban and uploaded, and the path the
 * server returns is stored in image. The submit button is enabled only while the trimmed name is
 * non-empty and image is set. Submitting sends the name, image and verification type, then posts
 * the result on EventBus and closes the screen.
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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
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
import lxkj.com.yugong.actlink.NaviLeftListener;
import lxkj.com.yugong.bean.DataObjectBean;
import lxkj.com.yugong.bean.ResultBean;
import lxkj.com.yugong.bean.SkillsListBean;
import lxkj.com.yugong.biz.ActivitySwitcher;
import lxkj.com.yugong.http.SpotsCallBack;
import lxkj.com.yugong.http.Url;
import lxkj.com.yugong.ui.fragment.TitleFragment;
import lxkj.com.yugong.utils.ListUtil;
import lxkj.com.yugong.utils.PicassoUtil;
import lxkj.com.yugong.utils.ToastUtil;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

import top.zibin.luban.Luban;

/**
 * 添加技能认证
 * <p>
 * The skill's name and one proof picture are sent for review; the new verification (with the sid
 * the server gave it) is posted back with requestCode 1008 under "skillsListBean". The
 * "skillVerifyType" argument says whose it is: 0 a person, 1 a company.
 */
public class AddSkillVerifyFra extends TitleFragment implements NaviLeftListener {
    /**
     * The permission proxy dispatches grants by this value, so it must stay equal to the case it
     * switches on.
     */
    private static final int PERMISSION_SELECT_IMAGE = 1;
    /**
     * Request code for the picker, matched in onActivityResult.
     */
    private static final int SELECT_IMAGE = 0;

    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.bt_handIn)
    Button btHandIn;
    Unbinder unbinder;

    /**
     * Read from the host activity's extras. It stays 0 when there are none and is sent as "type".
     */
    private int skillVerifyType;
    /**
     * Path of the uploaded proof picture as the server returned it; null until an upload succeeds.
     */
    private String image;

    @Override
    public String getTitleName() {
        return "技能认证";
    }

    @Override
    public boolean onLeftClicked() {
        // Hides the keyboard before the screen is left, then returns false.
        hideKeyboard();
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_add_skill_verify, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        // The arguments come from the host activity's intent, not from the fragment's own
        // arguments.
        Bundle bundle = getActivity().getIntent().getExtras();
        if (bundle != null) {
            skillVerifyType = bundle.getInt("skillVerifyType", 0);
        }

        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each edit re-checks the button, so clearing the name disables it again.
                enableHandIn();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void enableHandIn() {
        // Both the name and an uploaded picture are needed.
        btHandIn.setEnabled(!TextUtils.isEmpty(etName.getText().toString().trim()) && !TextUtils.isEmpty(image));
    }

    @OnClick({R.id.iv_image, R.id.bt_handIn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_image:
                selectImage();
                break;
            case R.id.bt_handIn:
                handIn();
                break;
        }
    }

    private void selectImage() {
        // On API 23 and up the picker opens only from pmsLocationSuccess, once the permissions are
        // granted.
        if (Build.VERSION.SDK_INT >= 23) {
            MPermissions.requestPermissions(this, PERMISSION_SELECT_IMAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA);
        } else {
            openImageSelector();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // MPermissions turns a grant for PERMISSION_SELECT_IMAGE into a call to
        // pmsLocationSuccess. A denial calls nothing, so the picker simply does not open.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @PermissionGrant(PERMISSION_SELECT_IMAGE)
    public void pmsLocationSuccess() {
        openImageSelector();
    }

    private void openImageSelector() {
        Intent intent = new Intent(getContext(), MultiImageSelectorActivity.class);
        // Single mode with a count of 1 and the camera tile shown, so at most one picture comes
        // back.
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SHOW_CAMERA, true);
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, 1);
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_MODE, MultiImageSelectorActivity.MODE_SINGLE);
        // Started from the host activity, which hands the result back to this screen.
        act.startActivityForResult(intent, SELECT_IMAGE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks, other request codes and results without data are ignored.
        if (SELECT_IMAGE == requestCode && Activity.RESULT_OK == resultCode && null != data) {
            ArrayList<String> select = data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT);
            // Only the first path is used. An empty list or a blank path leaves the current
            // picture as it is.
            if (null == select || select.isEmpty() || TextUtils.isEmpty(select.get(0))) {
                return;
            }
            uploadImage(select.get(0));
        }
    }

    private void uploadImage(String path) {
        List<String> paths = new ArrayList<>();
        paths.add(path);
        List<File> files = new ArrayList<>();
        try {
            // Luban's get() returns the compressed files. An IOException leaves files empty, which
            // the next check reports with a toast.
            files.addAll(Luban.with(getContext()).load(paths).get());
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (ListUtil.isEmpty(files)) {
            Toast.makeText(act, "上传失败，图片为空", Toast.LENGTH_SHORT).show();
            return;
        }

        Map<String, List<File>> params = new HashMap<>();
        // The compressed file is sent under the form field "file".
        params.put("file", files);
        mOkHttpHelper.post_file(mContext, Url.UPLOAD_IMAGE_SINGLE, params, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean result) {
                // The uploaded picture's path comes back in dataobject1.
                if (result == null || TextUtils.isEmpty(result.getDataobject1())) {
                    return;
                }
                // The returned path is stored exactly as given and is later sent as "image". Only
                // the displayed URL gets Url.BASE_URL_IMAGE put in front, and only when the path
                // does not start with "http".
                image = result.getDataobject1();
                PicassoUtil.setImag(getContext(), image.startsWith("http") ? image : Url.BASE_URL_IMAGE + image, ivImage);
                // A picture now exists, so the button turns on if a name is also present.
                enableHandIn();
            }

            // A failed upload keeps the previous picture and the previous value of image.
            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    private void handIn() {
        // Declared final so the success callback can put this same trimmed name into the posted
        // bean.
        final String name = etName.getText().toString().trim();
        // These checks repeat the button's rule, so a submit without a name or a picture only
        // shows a toast.
        if (TextUtils.isEmpty(name)) {
            ToastUtil.show("请输入技能名称");
            return;
        }
        if (TextUtils.isEmpty(image)) {
            ToastUtil.show("请上传技能证书");
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "addmemberskills");
        params.put("uid", userId);
        params.put("type", String.valueOf(skillVerifyType));
        params.put("name", name);
        params.put("image", image);
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                DataObjectBean dataObjectBean = resultBean.getDataobject();
                SkillsListBean skillsListBean = new SkillsListBean();
                // sid is null when the reply has no data object.
                skillsListBean.sid = dataObjectBean == null ? null : dataObjectBean.getSid();
                skillsListBean.name = name;
                skillsListBean.image = image;
                // A new verification waits for review ("1") unless the server says otherwise.
                skillsListBean.state = dataObjectBean == null || TextUtils.isEmpty(dataObjectBean.state)
                        ? "1" : dataObjectBean.state;

                Bundle bundle = new Bundle();
                // 1008 tags the new skill verification for EventBus subscribers.
                bundle.putInt("requestCode", 1008);
                bundle.putSerializable("skillsListBean", skillsListBean);
                EventBus.getDefault().post(bundle);

                hideKeyboard();
                // The keyboard is hidden before finishing so it does not stay up over the previous
                // screen.
                ActivitySwitcher.finishDown(act);
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    private void hideKeyboard() {
        // The focused view is the one the keyboard belongs to. With nothing focused, there is
        // nothing to hide.
        View view = act.getCurrentFocus();
        if (null != view) {
            InputMethodManager manager = (InputMethodManager) act.getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views and removes their click listeners.
        unbinder.unbind();
    }
}
