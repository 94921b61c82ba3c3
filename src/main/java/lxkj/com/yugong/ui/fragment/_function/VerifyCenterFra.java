/*
 * Drives an identity verification form with two modes: personal (name, ID number, three ID card
 * photos) and enterprise (company fields, an industry class picked from a server list, one license
 * photo). Each text watcher, photo upload, class pick and agreement toggle sets its own "added"
 * flag and then calls enableHandle, which enables the submit button only when every flag of the
 * current mode is set. Photos pass through a permission request, then the image picker, then
 * watermarking and Luban compression, then an upload, and the returned path is stored in the slot
 * named by currentSelectImageType. Submitting posts the active mode's fields and leaves the screen
 * on success.
 */
package lxkj.com.yugong.ui.fragment._function;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.enums.PopupType;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lxj.xpopup.interfaces.XPopupCallback;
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
import lxkj.com.yugong.bean.DataListBean;
import lxkj.com.yugong.bean.ResultBean;
import lxkj.com.yugong.biz.ActivitySwitcher;
import lxkj.com.yugong.http.SpotsCallBack;
import lxkj.com.yugong.http.Url;
import lxkj.com.yugong.ui.fragment.TitleFragment;
import lxkj.com.yugong.ui.fragment.WebFra;
import lxkj.com.yugong.utils.AddWaterMarkUtil;
import lxkj.com.yugong.utils.ListUtil;
import lxkj.com.yugong.utils.PicassoUtil;
import lxkj.com.yugong.view.ConfirmTextView;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import okhttp3.Request;
import okhttp3.Response;

import top.zibin.luban.Luban;

public class VerifyCenterFra extends TitleFragment {

    @BindView(R.id.bt_personal)
    Button btPersonal;
    @BindView(R.id.bt_enterprise)
    Button btEnterprise;
    @BindView(R.id.ll_personal)
    LinearLayout llPersonal;
    @BindView(R.id.ll_enterpriseClazz)
    LinearLayout llEnterpriseClazz;
    @BindView(R.id.ll_enterprise)
    LinearLayout llEnterprise;
    @BindView(R.id.sv_content)
    ScrollView svContent;
    @BindView(R.id.tv_enterpriseClazz)
    TextView tvEnterpriseClazz;
    @BindView(R.id.bt_handIn)
    Button btHandIn;
    @BindView(R.id.iv_idCardUp)
    ImageView ivIdCardUp;
    @BindView(R.id.iv_idCardDown)
    ImageView ivIdCardDown;
    @BindView(R.id.iv_idCardHand)
    ImageView ivIdCardHand;
    @BindView(R.id.iv_enterpriseVerify)
    ImageView ivEnterpriseVerify;
    @BindView(R.id.iv_agreement)
    ImageView ivAgreement;
    @BindView(R.id.ll_agreement)
    LinearLayout llAgreement;
    @BindView(R.id.iv_selectClazz)
    ImageView ivSelectClazz;
    @BindView(R.id.et_enterpriseName)
    EditText etEnterpriseName;
    @BindView(R.id.et_enterpriseNameID)
    EditText etEnterpriseNameID;
    @BindView(R.id.et_enterprisePerson)
    EditText etEnterprisePerson;
    @BindView(R.id.et_enterprisePersonID)
    EditText etEnterprisePersonID;
    @BindView(R.id.et_enterpriseAccount)
    EditText etEnterpriseAccount;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_id)
    EditText etId;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    /**
     * Completion flags for the personal form; isAgreementAdded is also required by the enterprise
     * form. None of these flags is reset when the mode switches, so input survives toggling back
     * and forth.
     */
    private boolean isAgreementAdded, isIDCardUpAdded, isIDCardDownAdded, isIDCardHandAdded, isNameAdded, isIDCardNumAdded;
    /**
     * Server-relative image paths from the upload response; they are sent unchanged on submit and
     * prefixed with Url.BASE_URL_IMAGE only for display.
     */
    private String idCardUp, idCardDown, idCardHand, enterpriseVerify;
    /**
     * Completion flags for the enterprise form, read together by enableHandle while
     * currentVerifyType is 1.
     */
    private boolean isEnterpriseNameAdded, isEnterpriseNameIDAdded, isEnterprisePersonAdded, isEnterprisePersonIDAdded, isEnterpriseAccountAdded, isEnterpriseClazzAdded, isEnterpriseVerifyAdded;
    /**
     * firstid of the chosen industry class, sent as "fid"; it stays null until an entry with both
     * an id and a name is picked.
     */
    private String enterpriseClazzID;
    private int currentVerifyType;//0-个人 1-企业;用于判断当前选中的类别
    /**
     * Parallel to enterpriseClazzArrayList: index i holds the firstname of element i, so a popup
     * position maps straight back to its bean.
     */
    private String[] enterpriseClazzs;//用于存放企业类别的 string
    private List<DataListBean> enterpriseClazzArrayList;//用于存放获取到的企业类别
    /**
     * Read by setImage only when the upload response arrives, so the slot that receives an image
     * is decided by this value at that moment, not when the picker opened.
     */
    private int currentSelectImageType;//记录当前选中的类别 0-证件图片正面 1-证件背面 2-手持证件 3-企业证照图片
    /**
     * Starts true, so enterprise verification stays blocked unless the launching Intent carries a
     * non-empty "isstaff" extra other than "1".
     */
    private boolean isStaff = true;

    /**
     * Request code for the image picker, checked in onActivityResult.
     */
    private static final int SELECT_IMAGE = 0;
    private static final int PERMISSION_SELECT_IMAGE = 1;
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_verify_center, container, false);
        // Binding must precede initView, because the listeners and reSetPersonal touch the bound
        // views.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        setListener();
        getVerifyCenterData();
    }

    private void setListener() {
        // Each watcher recomputes its flag on every change, so clearing a field back to empty
        // disables submit at once.
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                isNameAdded = !TextUtils.isEmpty(s);
                enableHandle();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                isIDCardNumAdded = !TextUtils.isEmpty(s);
                enableHandle();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etEnterpriseName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                isEnterpriseNameAdded = !TextUtils.isEmpty(s);
                enableHandle();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etEnterpriseNameID.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                isEnterpriseNameIDAdded = !TextUtils.isEmpty(s);
                enableHandle();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etEnterprisePerson.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                isEnterprisePersonAdded = !TextUtils.isEmpty(s);
                enableHandle();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etEnterprisePersonID.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                isEnterprisePersonIDAdded = !TextUtils.isEmpty(s);
                enableHandle();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etEnterpriseAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                isEnterpriseAccountAdded = !TextUtils.isEmpty(s);
                enableHandle();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void getVerifyCenterData() {
        // Local extras are read first, so isStaff and the starting personal mode are set before
        // the class request can return.
        getVerifyCenterFormLocal();
        getVerifyCenterFormServer();
    }

    private void getVerifyCenterFormServer() {
        getEnterpriseClazzData();
    }

    private void getEnterpriseClazzData() {
        Map<String, Object> map = new HashMap<>();
        // The "cmd" value selects the server operation; this one supplies the list shown in the
        // enterprise class popup.
        map.put("cmd", "getindustryclass");

        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // A null result leaves any earlier class list in place; if none was ever loaded,
                // the class popup never opens.
                if (resultBean != null) {

                    setEnterpriseClazzData(resultBean);
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                super.onFailure(request, e);
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    // 保存服务器返回的企业类别，并生成弹窗用的名称列表
    private void setEnterpriseClazzData(ResultBean resultBean) {
        // A null or empty list keeps the previous classes; otherwise the list is replaced rather
        // than appended, so a response with 3 entries leaves both the list and the name array at
        // length 3.
        List<DataListBean> dataList = resultBean.getDataList();

        if (dataList != null && !dataList.isEmpty()) {
            if (enterpriseClazzArrayList == null) {
                enterpriseClazzArrayList = new ArrayList<>();
            } else {
                enterpriseClazzArrayList.clear();
            }
            enterpriseClazzArrayList.addAll(dataList);

            // The name array is rebuilt at the new size each time, keeping it aligned with the
            // list.
            enterpriseClazzs = new String[enterpriseClazzArrayList.size()];
            for (int i = 0; i < enterpriseClazzArrayList.size(); i++) {
                String classify = enterpriseClazzArrayList.get(i).getFirstname();
                enterpriseClazzs[i] = classify;
            }
        }
    }

    private void getVerifyCenterFormLocal() {
        // Extras come from the hosting activity's launch Intent, not from fragment arguments.
        Bundle bundle = getActivity().getIntent().getExtras();

        if (bundle != null) {
            String isStaffString = bundle.getString("isstaff", null);
            if (!TextUtils.isEmpty(isStaffString)) {

                // For example "1" gives true and "0" gives false; a missing or empty value keeps
                // the default.
                isStaff = "1".equals(isStaffString);
            }
        }
        // Starts in personal mode; with no flags set yet, enableHandle leaves submit disabled.
        reSetPersonal();
    }

    @Override
    public String getTitleName() {
        return "认证中心";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views are unbound here; callbacks that still touch bound views after this point would
        // find them unbound.
        unbinder.unbind();
    }

    @OnClick({R.id.bt_personal, R.id.bt_enterprise, R.id.bt_handIn, R.id.iv_idCardUp, R.id.iv_idCardDown, R.id.iv_idCardHand, R.id.iv_enterpriseVerify, R.id.ll_agreement, R.id.ll_enterpriseClazz, R.id.tv_agreement})
    public void onViewClicked(View view) {
        // Each clickable id routes to one handler; ids not listed here are never delivered by the
        // @OnClick binding.
        switch (view.getId()) {
            case R.id.bt_personal:
                personal();
                break;
            case R.id.bt_enterprise:
                enterprise();
                break;
            case R.id.bt_handIn:
                handIn();
                break;
            case R.id.iv_idCardUp:
                idCardUp();
                break;
            case R.id.iv_idCardDown:
                idCardDown();
                break;
            case R.id.iv_idCardHand:
                idCardHand();
                break;
            case R.id.iv_enterpriseVerify:
                enterpriseVerify();
                break;
            case R.id.ll_agreement:
                agreement();
                break;
            case R.id.ll_enterpriseClazz:
                enterpriseClazz();
                break;
            case R.id.tv_agreement:
                showAgreement();
                break;
        }
    }

    /**
     * Only opens the agreement page in WebFra; it does not tick the agreement box.
     */
    private void showAgreement() {
        Bundle bundle = new Bundle();
        bundle.putString("url", Url.USER_AGREEMENT_URL);
        bundle.putString("title", "愉工用户协议");
        ActivitySwitcher.startFragment(getActivity(), WebFra.class, bundle);
    }

    private void agreement() {
        // 协议勾选效果
        if (ivAgreement.isSelected()) {

            // The checkbox selection state and isAgreementAdded are flipped together, so the drawn
            // state and the flag stay in step.
            ivAgreement.setSelected(false);
            isAgreementAdded = false;
        } else {

            ivAgreement.setSelected(true);
            isAgreementAdded = true;
        }
        enableHandle();
    }

    private void enterpriseClazz() {
        // The popup opens only after the class list has loaded; before that, taps do nothing.
        if (enterpriseClazzs != null && enterpriseClazzs.length > 0) {
            new XPopup.Builder(getContext())
                    .atView(llEnterpriseClazz)
                    .hasShadowBg(false)
                    .popupPosition(PopupPosition.Bottom)
                    .popupType(PopupType.Center)
                    .popupAnimation(PopupAnimation.ScrollAlphaFromTop)
                    .setPopupCallback(new XPopupCallback() {
                        @Override
                        public void onShow() {
                            // The arrow icon shows as selected while the list is open and reverts
                            // on dismiss.
                            ivSelectClazz.setSelected(true);
                        }

                        @Override
                        public void onDismiss() {
                            ivSelectClazz.setSelected(false);
                        }

                        @Override
                        public boolean onBackPressed() {
                            return false;
                        }

                        @Override
                        public void onCreated() {
                        }
                    })
                    .asAttachList(
                            enterpriseClazzs,
                            null,
                            new OnSelectListener() {
                                @Override
                                public void onSelect(int position, String text) {
                                    //记录选中的企业Id
                                    DataListBean dataListBean = enterpriseClazzArrayList.get(position);
                                    // position indexes enterpriseClazzArrayList directly, which
                                    // works because the names passed to the popup were built from
                                    // it in the same order.
                                    String firstid = dataListBean.getFirstid();
                                    String firstname = dataListBean.getFirstname();
                                    // An entry missing an id or a name is ignored, leaving the
                                    // earlier choice and its flag unchanged.
                                    if (TextUtils.isEmpty(firstid) || TextUtils.isEmpty(firstname)) {

                                        return;
                                    }
                                    enterpriseClazzID = firstid;
                                    //设置文本 = 当前企业类型
                                    tvEnterpriseClazz.setText(firstname);
                                    isEnterpriseClazzAdded = true;
                                    enableHandle();
                                }
                            })
                    .show();
        }
    }

    private void enterpriseVerify() {
        // Slot codes 0 to 3 match the cases in setImage; each photo handler sets its code before
        // opening the picker.
        currentSelectImageType = 3;
        selectImage();
    }

    private void idCardHand() {
        currentSelectImageType = 2;
        selectImage();
    }

    private void idCardDown() {
        currentSelectImageType = 1;
        selectImage();
    }

    private void idCardUp() {
        currentSelectImageType = 0;
        selectImage();
    }

    private void selectImage() {
        // 添加图片，只能选择一张
        if (Build.VERSION.SDK_INT >= 23) {

            // On API 23 and up, storage and camera permissions are requested first, and the picker
            // opens only from pmsLocationSuccess; the proxy's denied method is empty, so a denial
            // does nothing.
            MPermissions.requestPermissions(VerifyCenterFra.this, PERMISSION_SELECT_IMAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA);

        } else {
            // Below API 23 permissions are granted at install time, so the picker opens directly.
            selectImage(1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to MPermissions lets it route the result for code 1 through the generated
        // proxy.
        MPermissions.onRequestPermissionsResult(VerifyCenterFra.this, requestCode, permissions, grantResults);

    }

    @PermissionGrant(PERMISSION_SELECT_IMAGE)
    public void pmsLocationSuccess() {
        // A single image is allowed, so onActivityResult only needs the first path.
        selectImage(1);
    }

    /**
     * 打开图片选择器
     *
     * @param max 能够选择图片的最多数量
     */
    private void selectImage(int max) {
        // The extras below are the settings keys this picker activity reads: camera shortcut,
        // selection limit and mode.
        Intent intent = new Intent(getContext(), MultiImageSelectorActivity.class);

        // 是否显示调用相机拍照
        boolean showCamera = true;

        // 允许选择图片最大数
        int maxNum = max;

        // 选择模式
        int selectMode = 1;

        intent.putExtra("show_camera", showCamera);
        intent.putExtra("max_select_count", maxNum);
        intent.putExtra("select_count_mode", selectMode);

        // The result returns under SELECT_IMAGE and is handled in onActivityResult.
        act.startActivityForResult(intent, SELECT_IMAGE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Cancelled picks, other request codes, and empty or missing results are all dropped
        // without a message.
        if (requestCode == SELECT_IMAGE) {
            if (resultCode == Activity.RESULT_OK) {

                if (intent != null) {

                    ArrayList<String> path = intent.getStringArrayListExtra("select_result");

                    if (path != null && !path.isEmpty()) {

                        // Only the first path is used, matching the limit of 1 passed to the
                        // picker.
                        String imagePath = path.get(0);

                        if (!TextUtils.isEmpty(imagePath)) {

                            uploadImage(imagePath);
                        }
                    }
                }
            }
        }
    }

    private void uploadImage(String imagePath) {
        List<String> compressPaths = new ArrayList<>();
        compressPaths.add(imagePath);
        List<File> uploadFiles = new ArrayList<>();
        try {
            // Watermarking runs before compression, and the watermark text includes
            // AppConsts.username; Luban's get() compresses synchronously on the calling thread.
            uploadFiles.addAll(Luban.with(getContext())
                    .load(AddWaterMarkUtil.addWaterMark(mContext, compressPaths, "仅限" + AppConsts.username + "店铺使用"))
                    .get());
        } catch (IOException e) {
            // On an IOException uploadFiles stays empty, so the toast below is shown instead of an
            // upload.
            e.printStackTrace();
        }

        if (!ListUtil.isEmpty(uploadFiles)) {
            Map<String, List<File>> fileMap = new HashMap<>();
            // The files go out under the multipart key "file".
            fileMap.put("file", uploadFiles);

            mOkHttpHelper.post_file(mContext, Url.UPLOAD_IMAGE_SINGLE, fileMap, new SpotsCallBack<ResultBean>(mContext) {

                @Override
                public void onSuccess(Response response, ResultBean resultBean) {
                    if (resultBean != null) {

                        // Only a non-null result is applied; nothing re-enables or resets anything
                        // if the upload fails.
                        setImage(resultBean);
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

    private void setImage(ResultBean resultBean) {
        // An empty returned path is ignored, leaving the slot's image and flag unchanged.
        String imagePath = resultBean.getDataobject1();
        String fullImagePath;
        if (!TextUtils.isEmpty(imagePath)) {

            // For example, with currentSelectImageType 2 and a returned path p, idCardHand becomes
            // p, the hand-held card view loads BASE_URL_IMAGE + p, and isIDCardHandAdded is set
            // before enableHandle runs.
            switch (currentSelectImageType) {
                case 0:
                    idCardUp = imagePath;
                    fullImagePath = Url.BASE_URL_IMAGE + idCardUp;
                    PicassoUtil.setImag(getContext(), fullImagePath, ivIdCardUp);
                    isIDCardUpAdded = true;
                    enableHandle();
                    break;
                case 1:
                    idCardDown = imagePath;
                    fullImagePath = Url.BASE_URL_IMAGE + idCardDown;
                    PicassoUtil.setImag(getContext(), fullImagePath, ivIdCardDown);
                    isIDCardDownAdded = true;
                    enableHandle();
                    break;
                case 2:
                    idCardHand = imagePath;
                    fullImagePath = Url.BASE_URL_IMAGE + idCardHand;
                    PicassoUtil.setImag(getContext(), fullImagePath, ivIdCardHand);
                    isIDCardHandAdded = true;
                    enableHandle();
                    break;
                case 3:
                    enterpriseVerify = imagePath;
                    fullImagePath = Url.BASE_URL_IMAGE + enterpriseVerify;
                    PicassoUtil.setImag(getContext(), fullImagePath, ivEnterpriseVerify);
                    isEnterpriseVerifyAdded = true;
                    enableHandle();
                    break;
            }
        }
    }

    private void handIn() {
        //认证 0-个人 1-企业
        btHandIn.setEnabled(false);
        switch (currentVerifyType) {

            case 0:
                verifyPersonal();
                break;
            case 1:

                verifyEnterprise();
                break;
        }
    }

    private void verifyEnterprise() {
        Map<String, Object> map = new HashMap<>();
        // "addauthcompany" is the enterprise submission command; the uid comes from userId.
        map.put("cmd", "addauthcompany");
        map.put("uid", userId);

        // Field text is sent exactly as typed, without trimming.
        map.put("companyname", etEnterpriseName.getText().toString());
        map.put("companynum", etEnterpriseNameID.getText().toString());
        map.put("companyperson", etEnterprisePerson.getText().toString());
        map.put("personcard", etEnterprisePersonID.getText().toString());
        map.put("companyaccount", etEnterpriseAccount.getText().toString());

        // Both the class id and the license image path must exist by now, since enableHandle
        // requires their flags before submit is enabled.
        map.put("fid", enterpriseClazzID);
        map.put("image", enterpriseVerify);

        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (resultBean != null) {

                    Toast.makeText(act, "认证信息已提交，请等待系统审核", Toast.LENGTH_LONG).show();
                    // A non-null result counts as accepted: a toast says the data awaits review,
                    // then the screen is closed.
                    act.onBackPressed();
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                super.onFailure(request, e);
                // Re-enabling lets the user retry after a network failure without editing the
                // form.
                btHandIn.setEnabled(true);
            }

            @Override
            public void onError(Response response, int code, Exception e) {

                btHandIn.setEnabled(true);
            }
        });
    }

    private void verifyPersonal() {
        Map<String, Object> map = new HashMap<>();
        // "addauthmember" is the personal submission command; image1 to image3 carry the front,
        // back and hand-held card paths.
        map.put("cmd", "addauthmember");
        map.put("uid", userId);
        map.put("realname", etName.getText().toString());
        map.put("idcard", etId.getText().toString());
        map.put("image1", idCardUp);
        map.put("image2", idCardDown);
        map.put("image3", idCardHand);

        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (resultBean != null) {

                    Toast.makeText(act, "认证信息已提交，请等待系统审核", Toast.LENGTH_LONG).show();
                    act.onBackPressed();
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                super.onFailure(request, e);
                btHandIn.setEnabled(true);
            }

            @Override
            public void onError(Response response, int code, Exception e) {

                btHandIn.setEnabled(true);
            }
        });
    }

    private void enterprise() {
        // Staff accounts get an explanatory dialog and stay in their current mode.
        if (isStaff) {
            //提示 当前为员工账号 不能企业认证
            showText("认证提示", "当前账号为员工用户，暂不支持企业认证");
            return;
        }
        // Switching only happens when not already in enterprise mode; enterprise input entered
        // earlier is kept.
        if (currentVerifyType != 1)

            reSetEnterprise();
    }

    private void showText(String confirm, String content) {


        // Both callbacks are empty, so the dialog is only informational and either button just
        // closes it.
        ConfirmTextView confirmTextView = new ConfirmTextView(getContext(), confirm, content, R.layout.confirm_text, new ConfirmTextView.Callback() {

            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {

            }
        });

        new XPopup.Builder(getContext()).asCustom(confirmTextView).show();
    }

    private void reSetEnterprise() {
        // The type is set before enableHandle, which reads it to choose which flags to check.
        currentVerifyType = 1;
        btPersonal.setSelected(false);
        btPersonal.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        llPersonal.setVisibility(View.GONE);
        btEnterprise.setSelected(true);
        btEnterprise.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        llEnterprise.setVisibility(View.VISIBLE);

        // Submit is re-evaluated against the enterprise flags, so a complete personal form still
        // leaves it disabled here.
        enableHandle();
    }

    private void personal() {
        //本身选中时 不做处理
        if (currentVerifyType != 0)

        reSetPersonal();
    }

    private void reSetPersonal() {
        // Also used for the initial mode; like reSetEnterprise, it keeps every flag and field as
        // it was.
        currentVerifyType = 0;
        btPersonal.setSelected(true);
        btPersonal.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        llPersonal.setVisibility(View.VISIBLE);
        btEnterprise.setSelected(false);
        btEnterprise.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        llEnterprise.setVisibility(View.GONE);

        enableHandle();
    }

    private void enableHandle() {
        // Only the active mode's flags count. For example, in personal mode with name, ID number
        // and all three photos done but the agreement unticked, submit stays disabled until the
        // box is ticked.
        switch (currentVerifyType) {

            case 0:
                btHandIn.setEnabled(isNameAdded && isIDCardNumAdded && isIDCardUpAdded && isIDCardDownAdded && isIDCardHandAdded && isAgreementAdded);
                break;
            case 1:

                btHandIn.setEnabled(isEnterpriseNameAdded && isEnterpriseNameIDAdded && isEnterprisePersonAdded && isEnterprisePersonIDAdded && isEnterpriseAccountAdded && isEnterpriseClazzAdded && isEnterpriseVerifyAdded && isAgreementAdded);
                break;
        }
    }


}
