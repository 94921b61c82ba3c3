/*
 * Lets the user write a follow-up review for an order, attach up to three pictures and submit it.
 * initView reads the order fields from the arguments and fills the header. Tapping the grid's add
 * cell requests permissions on API 23+ and then opens a multi-image picker. The picked paths come
 * back in onActivityResult, where they are compressed and uploaded at once, and the URLs the
 * server returns collect in image. Submitting posts the text and those URLs under a command chosen
 * by type, then closes the screen and sends EVT_DOORDER.
 */
package lxkj.com.yugong.ui.fragment.order;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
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

import de.hdodenhof.circleimageview.CircleImageView;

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
import lxkj.com.yugong.biz.EventCenter;
import lxkj.com.yugong.http.SpotsCallBack;
import lxkj.com.yugong.http.Url;
import lxkj.com.yugong.ui.fragment.TitleFragment;
import lxkj.com.yugong.utils.DisplayUtil;
import lxkj.com.yugong.utils.ListUtil;
import lxkj.com.yugong.utils.PicassoUtil;
import lxkj.com.yugong.utils.ToastUtil;
import lxkj.com.yugong.view.FeedBackGridView;

import me.nereo.multi_image_selector.MultiImageSelector;

import okhttp3.Response;

import top.zibin.luban.Luban;

public class OrderAddEvaluateFra extends TitleFragment implements View.OnClickListener {
    @BindView(R.id.gvPic)
    FeedBackGridView gvPic;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.ivHead)
    CircleImageView ivHead;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvClassifyName)
    TextView tvClassifyName;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvZbTime)
    TextView tvZbTime;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;
    Unbinder unbinder;
    /**
     * The same list object is handed to the grid adapter, so it is changed in place and never
     * reassigned; it holds one ImageItem per entry of mSelectPath, in the same order.
     */
    private ArrayList<ImageItem> reasonSelectPath = new ArrayList<>();
    /**
     * Local paths of the current selection, used as the picker's preselected set and as the input
     * for compression; each picker result replaces the whole list.
     */
    private ArrayList<String> mSelectPath = new ArrayList<>();
    /**
     * Starts at -2 until the first delete callback stores the adapter's getNumber value.
     */
    private int currentImage = -2;
    /**
     * 图片的网络地址集合
     */
    private List<String> image = new ArrayList<>();
    /**
     * Order kind read from the arguments: 0 to 3 choose the command in evaluateOrder, and 2 also
     * hides the two time rows.
     */
    private int type = 0;
    private String name;
    private String orderid;
    private String zbTime;
    private String endTime;
    private String head;
    private String title;
    private String classifyName;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_order_evaluat_add, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    public void initView() {
        // getArguments() must be non-null here; a fragment created without a Bundle throws
        // NullPointerException on this line.
        orderid = getArguments().getString("orderid");
        // getInt returns 0 when the key is absent, which selects the first command in
        // evaluateOrder.
        type = getArguments().getInt("type");
        head = getArguments().getString("head");
        name = getArguments().getString("name");
        classifyName = getArguments().getString("classifyName");
        title = getArguments().getString("title");
        // For type 2 the two time arguments are never read and stay null, because their rows are
        // hidden below.
        if (type != 2) {
            zbTime = getArguments().getString("zbTime");
            endTime = getArguments().getString("endTime");
        }
        tvName.setText(name);
        tvClassifyName.setText(classifyName);
        tvTitle.setText(title);
        if (type != 2) {
            tvZbTime.setText("中标时间：" + zbTime);
            tvEndTime.setText("完成时间：" + endTime);
        } else {
            tvZbTime.setVisibility(View.GONE);
            tvEndTime.setVisibility(View.GONE);
        }
        // The avatar is requested at 50dp square, converted to pixels for the current screen
        // density.
        PicassoUtil.setImag(mContext, head, ivHead, DisplayUtil.dip2px(mContext, 50), DisplayUtil.dip2px(mContext, 50));
        //初始化反馈照片
        reasonAdapter = new GridImgAdapter(getActivity(), reasonSelectPath, -1);
        gvPic.setAdapter(reasonAdapter);
        // The grid limit is 3, the same count that pmsExternalStorageSuccess gives the picker.
        reasonAdapter.setMaxSize(3);
        reasonAdapter.setAddImageListencer(new GridImgAdapter.AddImageListencer() {
            @Override
            public void addImageClicked(GridImgAdapter gridImgAdapter) {
                /**添加反馈照片*/
                if (Build.VERSION.SDK_INT >= 23) {
                    checkPmsExternalStorage();
                } else {
                    pmsExternalStorageSuccess();
                }
            }
        });
        reasonAdapter.setDelImageListencer(new GridImgAdapter.DelImageListencer() {
            @Override
            public void delImageAtPostion(int position, GridImgAdapter gridImgAdapter) {
                // A picture is removed only when the adapter reports -1. The lists are removed at
                // the same position so they stay index-aligned.
                currentImage = gridImgAdapter.getNumber();
                if (currentImage == -1) {
                    mSelectPath.remove(position);
                    reasonSelectPath.remove(position);
                    // image can be shorter than the selection while an upload is pending or after
                    // it failed, so the index is checked before removing.
                    if (position < image.size()) {
                        image.remove(position);
                    }
                    reasonAdapter.notifyDataSetChanged();
                }
            }
        });

        tvSubmit.setOnClickListener(this);
    }

    GridImgAdapter reasonAdapter;

    private void checkPmsExternalStorage() {
        // Request code 1003 must match @PermissionGrant(1003) and the case in the proxy, or a
        // grant never reaches pmsExternalStorageSuccess.
        MPermissions.requestPermissions(this, 1003, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
    }

    @PermissionGrant(1003)
    public void pmsExternalStorageSuccess() {
        int maxNum = 3;
        // Request code 2 must match the check in onActivityResult. Passing mSelectPath as origin
        // opens the picker with the current selection, so the result it returns replaces the old
        // selection rather than adding to it.
        MultiImageSelector.create(mContext)
                .showCamera(true) // 显示相机
                .count(maxNum) // 最大选择图片数量
                .multi() // 多选模式
                .origin(mSelectPath) // 已选择的图片
                .start(getActivity(), 2);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Lets MPermissions send the result to the proxy, which calls pmsExternalStorageSuccess
        // for a grant on 1003.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            // The returned list replaces mSelectPath, and the grid list is rebuilt from it in the
            // same order so that delete positions match in both lists.
            mSelectPath = data.getStringArrayListExtra("select_result");
            reasonSelectPath.clear();
            for (String s : mSelectPath) {
                ImageItem i = new ImageItem();
                i.setThumbnailPath(s);
                reasonSelectPath.add(i);
            }
            reasonAdapter.notifyDataSetChanged();
            // Old URLs are dropped because every selected picture, including ones picked earlier,
            // is uploaded again below.
            image.clear();
            uploadImage();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvSubmit:
                evaluateOrder();
                break;
        }
    }

    private void evaluateOrder() {
        // Empty text stops here with a toast and no request; text made only of spaces passes this
        // check.
        if (TextUtils.isEmpty(etContent.getText())) {
            ToastUtil.show("请输入评价内容！");
            return;
        }
        String content = etContent.getText().toString();
        Map<String, Object> map = new HashMap<>();
        // A type outside 0 to 3 leaves cmd unset while the rest of the map is still sent.
        switch (type) {
            case 0:
                map.put("cmd", "tasksordergzzp");
                break;
            case 1:
                map.put("cmd", "skillsordergzzp");
                break;
            case 2:
                map.put("cmd", "spacesordergzzp");
                break;
            case 3:
                map.put("cmd", "advancedsordergzzp");
                break;
        }
        map.put("uid", userId);
        map.put("orderid", orderid);
        map.put("content", content);
        // Sends whichever URLs uploads have returned so far, as a list.
        map.put("image", image);
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {

            @Override
            public void onSuccess(Response response, ResultBean o) {
                // On success the hosting screen closes and listeners are told through EVT_DOORDER;
                // onError has an empty body.
                act.finishSelf();
                eventCenter.sendType(EventCenter.EventType.EVT_DOORDER);
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    //上传图片
    private void uploadImage() {
        List<File> fileList = new ArrayList<>();
        try {
            // Luban compresses the selected files here, before the upload request is built. If it
            // throws, the user is told and no upload request is sent.
            fileList.addAll(Luban.with(getContext()).load(mSelectPath).get());
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtil.show("图片处理失败，请重新选择！");
            return;
        }
        Map<String, List<File>> map = new HashMap<>();
        // The file entry is added only when compression produced files.
        if (!ListUtil.isEmpty(fileList)) {
            map.put("file", fileList);
        }
        mOkHttpHelper.post_file(mContext, Url.UPLOAD_IMAGE_MULTIPLE, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean o) {
                // Returned URLs are appended in response order; a null list adds nothing.
                if (o.getDataobject2() != null) {
                    image.addAll(o.getDataobject2());
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    @Override
    public String getTitleName() {
        return "追评";
    }
}
