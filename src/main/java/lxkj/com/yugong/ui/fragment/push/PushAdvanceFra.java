/*
 * Builds the form for publishing an advanced listing: title, content, up to three images,
 * category, work time, price, address, and a list of case items that each carry their own images.
 * The category tree and the sensitive-word list load from the server when the view is created.
 * Each image pick runs through a storage and camera permission request, then the image selector,
 * then onActivityResult, which watermarks, compresses and uploads the files and stores the
 * returned names. The shared fields imageType and selectPosition record whether a pick targets the
 * main grid or a case item across those asynchronous steps. addtasks checks every field in order
 * and posts everything in one JSON request.
 */
package lxkj.com.yugong.ui.fragment.push;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import lxkj.com.yugong.bean.UploadCaseListBean;
import lxkj.com.yugong.bean.WorkTimeBean;
import lxkj.com.yugong.biz.ActivitySwitcher;
import lxkj.com.yugong.biz.EventCenter;
import lxkj.com.yugong.http.BaseCallback;
import lxkj.com.yugong.http.SpotsCallBack;
import lxkj.com.yugong.http.Url;
import lxkj.com.yugong.ui.fragment.TitleFragment;
import lxkj.com.yugong.ui.fragment.advance.AdvanceFra;
import lxkj.com.yugong.ui.fragment.map.SelectAddressFra;
import lxkj.com.yugong.ui.fragment.push.adapter.CaseItemBeanAdapter;
import lxkj.com.yugong.utils.AddWaterMarkUtil;
import lxkj.com.yugong.utils.ListUtil;
import lxkj.com.yugong.utils.StringUtil;
import lxkj.com.yugong.utils.StringUtils;
import lxkj.com.yugong.utils.ToastUtil;
import lxkj.com.yugong.view.BaoMingDialog;
import lxkj.com.yugong.view.FeedBackGridView;
import lxkj.com.yugong.view.MyListView;
import lxkj.com.yugong.view.PopClassify;
import lxkj.com.yugong.view.WorkTimeDialog;

import me.nereo.multi_image_selector.MultiImageSelector;

import okhttp3.Request;
import okhttp3.Response;

import top.zibin.luban.Luban;

/**
 * 描述:  发布进阶
 */
public class PushAdvanceFra extends TitleFragment implements View.OnClickListener, BaoMingDialog.onConfirmClickListener {
    /**
     * Request code for the image selector. The address picker is also started with code 2, so
     * onActivityResult tells the two apart by result code.
     */
    private static final int REQUEST_IMAGE = 2;
    @BindView(R.id.etTitle)
    EditText etTitle;
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.gvImages)
    FeedBackGridView gvImages;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvClassifyName)
    TextView tvClassifyName;
    @BindView(R.id.llSelectClassify)
    LinearLayout llSelectClassify;
    @BindView(R.id.tvWorkTime)
    TextView tvWorkTime;
    @BindView(R.id.llWorkTime)
    LinearLayout llWorkTime;
    @BindView(R.id.etMoney)
    EditText etMoney;
    @BindView(R.id.tv_addCase)
    TextView tvAddCase;
    @BindView(R.id.lvCase)
    MyListView lvCase;
    @BindView(R.id.tvPush)
    TextView tvPush;
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    GridImgAdapter adapter;
    PopClassify classifyPop;
    /**
     * First-level categories, each holding a second-level list. It is filled asynchronously, so it
     * stays empty until the response arrives.
     */
    private List<DataListBean> classifyList;
    /**
     * Words rejected in the title, the content and case content. While this list is empty,
     * addtasks skips those checks.
     */
    private List<DataListBean> sensitiveWords;
    private ArrayList<ImageItem> reasonSelectPath = new ArrayList<>();                //图片列表
    private ArrayList<String> mSelectPath = new ArrayList<>();                        //选择的图片保存的在本地的路径
    private int currentImage = -2;                                                    //当前得到图片的位置,用于删除的时候的逻辑判断
    private CaseItemBeanAdapter itemAdapter;                                        //案例列表数据适配器
    private List<UploadCaseListBean> itemList = new ArrayList<>();                    //进阶案例列表
    private int selectPosition;                                                        //点击选择图片的位置
    /**
     * 0 means the pick targets the case item at selectPosition, and 1 means the main image grid.
     * onActivityResult reads it again, so it must not change between opening the picker and
     * receiving the result.
     */
    int imageType = 0;                                                                //图片种类
    final List<WorkTimeBean> workTimeBeans = new ArrayList<>();                        //工作时间
    /**
     * These default to the app-wide location until the address picker returns a new one.
     */
    private String worktime, city = AppConsts.city, address = AppConsts.address, longitude = lng, latitude = lat;    //工作时间与地址信息
    private String fid;
    private String sid;
    /**
     * Uploaded names of the main images, sent as the images field. It fills only when uploads
     * succeed, so it can be shorter than mSelectPath.
     */
    private List<String> images = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_push_advance, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    /**
     * Wires up the image grid, the case list and the click handlers, starts both server requests,
     * and seeds seven weekday entries for the work-time dialog.
     */
    private void initView() {
        classifyList = new ArrayList<>();
        sensitiveWords = new ArrayList<>();
        tvAddress.setText(AppConsts.address);
        adapter = new GridImgAdapter(getActivity(), reasonSelectPath, -1);
        gvImages.setAdapter(adapter);
        // Three matches the count(3) the main-grid branch of pmsExternalStorageSuccess gives the
        // selector.
        adapter.setMaxSize(3);
        adapter.setAddImageListencer(new GridImgAdapter.AddImageListencer() {
            @Override
            public void addImageClicked(GridImgAdapter adapter) {
                imageType = 1;
                // Below Android 6.0 permissions are granted at install time, so the selector opens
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
            public void delImageAtPostion(int position, GridImgAdapter adapter) {
                currentImage = adapter.getNumber();
                // Removal proceeds only when the adapter reports -1.
                if (currentImage == -1) {
                    // images receives an entry only after an upload returns, so an index that is
                    // valid for the local path lists may be past its end.
                    if (position < images.size()) {
                        images.remove(position);
                    }
                    // After onActivityResult, mSelectPath and reasonSelectPath hold the same paths
                    // in the same order, so both drop the same index.
                    mSelectPath.remove(position);
                    reasonSelectPath.remove(position);
                    adapter.notifyDataSetChanged();
                }
            }
        });
        // The list starts with one empty case item, so at least one case must be filled in before
        // addtasks will post.
        itemList.add(new UploadCaseListBean());
        itemAdapter = new CaseItemBeanAdapter(mContext, itemList, act);
        lvCase.setAdapter(itemAdapter);
        itemAdapter.setItemClick(new CaseItemBeanAdapter.ItemClickListener() {
            @Override
            public void onItemClickListener(int position) {
                // Remembers which case item asked for images. onActivityResult and uploadImage use
                // it to attach the results.
                selectPosition = position;
                imageType = 0;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    checkPmsExternalStorage();
                } else {
                    pmsExternalStorageSuccess();
                }
            }
        });
        // The two requests run independently. The classify popup and the sensitive-word checks use
        // whatever has arrived by the time they run.
        getadvancedsclass();
        getsensitivewords();

        tvPush.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addtasks();
            }
        });

        llSelectClassify.setOnClickListener(this);
        tvAddress.setOnClickListener(this);
        llWorkTime.setOnClickListener(this);
        tvAddCase.setOnClickListener(this);
        // Seven weekday entries, all unselected at first. The dialog toggles their flags and
        // OnConfirmClickListener reads them back.
        workTimeBeans.add(new WorkTimeBean("周一", false));
        workTimeBeans.add(new WorkTimeBean("周二", false));
        workTimeBeans.add(new WorkTimeBean("周三", false));
        workTimeBeans.add(new WorkTimeBean("周四", false));
        workTimeBeans.add(new WorkTimeBean("周五", false));
        workTimeBeans.add(new WorkTimeBean("周六", false));
        workTimeBeans.add(new WorkTimeBean("周日", false));
    }

    /**
     * Checks the form from top to bottom, stops at the first failure with a toast, then posts
     * everything as one addadvanceds request.
     */
    private void addtasks() {
        String content = etContent.getText().toString();
        String money = etMoney.getText().toString();
        String title = etTitle.getText().toString();
        if (StringUtil.isEmpty(title)) {
            ToastUtil.show("请输入标题");
            return;
        }
        if (StringUtil.isEmpty(content)) {
            ToastUtil.show("请输入内容");
            return;
        }
        // The phone-number check runs before the sensitive-word checks, so content that fails both
        // shows only the phone message.
        if (StringUtils.isContainMobile(content)) {
            ToastUtil.show("内容不能包含手机号");
            return;
        }

        // Matching is by substring: a word rejects any content that contains it anywhere. Blank
        // entries are skipped.
        if (!ListUtil.isEmpty(sensitiveWords)) {
            for (int i = 0; i < sensitiveWords.size(); i++) {
                if (!StringUtil.isEmpty(sensitiveWords.get(i).content)) {
                    if (content.contains(sensitiveWords.get(i).content)) {
                        ToastUtil.show("内容包含敏感词汇");
                        return;
                    }
                }
            }
        }
        if (!ListUtil.isEmpty(sensitiveWords)) {
            for (int i = 0; i < sensitiveWords.size(); i++) {
                if (!StringUtil.isEmpty(sensitiveWords.get(i).content)) {
                    if (title.contains(sensitiveWords.get(i).content)) {
                        ToastUtil.show("标题包含敏感词汇");
                        return;
                    }
                }
            }
        }

        if (StringUtil.isEmpty(money)) {
            ToastUtil.show("请输入报价");
            return;
        }
        // fid is set only in the classify popup callback, the same callback that sets sid, so a
        // passing fid also means a second-level choice was made.
        if (StringUtil.isEmpty(fid)) {
            ToastUtil.show("请选择分类");
            return;
        }
        // worktime stays null until the work-time dialog is confirmed.
        if (StringUtil.isEmpty(worktime)) {
            ToastUtil.show("请选择工作时间");
            return;
        }

        // Every case item needs content. The first item that fails stops the whole submit.
        for (int i = 0; i < itemList.size(); i++) {
            if (StringUtil.isEmpty(itemList.get(i).content)) {
                ToastUtil.show("案例内容不能为空");
                return;
            }
            if (StringUtils.isContainMobile(itemList.get(i).content)) {
                ToastUtil.show("案例内容不能包含手机号");
                return;
            }

            if (!ListUtil.isEmpty(sensitiveWords)) {
                for (int n = 0; n < sensitiveWords.size(); n++) {
                    if (!StringUtil.isEmpty(sensitiveWords.get(n).content)) {
                        if (itemList.get(i).content.contains(sensitiveWords.get(n).content)) {
                            ToastUtil.show("案例内容包含敏感词汇");
                            return;
                        }
                    }
                }
            }
        }

        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "addadvanceds");
        map.put("uid", userId);
        map.put("content", content);
        map.put("title", title);
        // Holds only uploaded names, so an image whose upload has not returned is not sent.
        map.put("images", images);
        map.put("fid", fid);
        map.put("sid", sid);
        map.put("money", money);
        map.put("worktime", worktime);
        map.put("city", city);
        map.put("address", address);
        map.put("longitude", longitude);
        map.put("latitude", latitude);
        // Each case bean goes in as an object, carrying its content and the image names that
        // uploadImage appended to it.
        map.put("caseList", itemList);

        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // On success, opens the advanced list screen, sends the publish event and closes
                // the host activity.
                ToastUtil.show("发布成功！");
                ActivitySwitcher.startFragment(act, AdvanceFra.class);
                eventCenter.sendType(EventCenter.EventType.EVT_PUSHSUCCESS);
                act.finishSelf();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Fetches the category tree when the view is created and appends it to classifyList, which the
     * classify popup is built from.
     */
    private void getadvancedsclass() {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "getadvancedsclass");
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (!ListUtil.isEmpty(resultBean.getDataList())) {
                    classifyList.addAll(resultBean.getDataList());
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Loads the words of type 4 for the checks in addtasks. Every callback except success is
     * empty, so a failure leaves the list empty and those checks do not run.
     */
    private void getsensitivewords() {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "getsensitivewords");
        map.put("type", "4");
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new BaseCallback<ResultBean>() {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (!ListUtil.isEmpty(resultBean.getDataList())) {
                    sensitiveWords.addAll(resultBean.getDataList());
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

    /**
     * 申请存储和相机权限
     */
    private void checkPmsExternalStorage() {
        // Request code 1003 routes a grant through the permission proxy to
        // pmsExternalStorageSuccess. A denial leads to nothing.
        MPermissions.requestPermissions(this, 1003, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /**
     * 权限获取成功后选择图片
     */
    @PermissionGrant(1003)
    public void pmsExternalStorageSuccess() {
        // For a case item, the picker allows only the remaining slots. With one image already on
        // the item, count is 3 - 1 = 2, and nothing is preselected.
        if (imageType == 0) {
            MultiImageSelector
                    .create(mContext)
                    .showCamera(true)
                    .count(3 - itemList.get(selectPosition).getImagePaths().size())
                    .origin(new ArrayList<String>())
                    .start(getActivity(), REQUEST_IMAGE);
        } else {
            // For the main grid, the current paths are preselected and the result replaces the
            // whole selection, up to three images.
            MultiImageSelector
                    .create(mContext)
                    .showCamera(true)
                    .count(3)
                    .multi()
                    .origin(mSelectPath)
                    .start(getActivity(), REQUEST_IMAGE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the result to MPermissions, which calls the proxy's grant or denied method for
        // this fragment.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 结果的回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Image result. The branch is chosen by imageType, which still holds the value it had when
        // the picker opened.
        if (requestCode == REQUEST_IMAGE && resultCode == FragmentActivity.RESULT_OK) {
            if (imageType == 0) {
                // The case item's local paths are replaced by the new pick, and the upload below
                // appends the returned names to the item's image list.
                itemList.get(selectPosition).setmSelectPath(data.getStringArrayListExtra("select_result"));
                uploadImage(itemList.get(selectPosition).mSelectPath);
            } else {
                // The picker returns the full selection, so the display list and the uploaded
                // names are rebuilt from scratch and every chosen image is uploaded again.
                mSelectPath = data.getStringArrayListExtra("select_result");
                reasonSelectPath.clear();
                for (String path : mSelectPath) {
                    ImageItem item = new ImageItem();
                    item.setThumbnailPath(path);
                    reasonSelectPath.add(item);
                }
                adapter.notifyDataSetChanged();
                images.clear();
                uploadImage(mSelectPath);
            }
        }
        // Address picker result. It uses the same request code as the image picker but result code
        // 1, which never equals RESULT_OK (-1).
        if (requestCode == REQUEST_IMAGE && resultCode == 1 && data != null) {
            city = data.getStringExtra("city");
            latitude = data.getStringExtra("lat");
            longitude = data.getStringExtra("lng");
            address = data.getStringExtra("address");
            tvAddress.setText(address);
        }
    }

    /**
     * 图片,单张,多张同一个上传逻辑
     */
    private void uploadImage(List<String> mSelectPath) {
        // Copies the paths so watermarking and compression work on a list separate from the
        // caller's.
        List<String> paths = new ArrayList<>();
        List<File> files = new ArrayList<>();
        paths.addAll(mSelectPath);
        try {
            // Watermarks each image with a shop-use notice naming the current user, then
            // compresses the images with Luban. get() runs on the calling thread, which here is
            // the UI thread from onActivityResult.
            files.addAll(Luban.with(getContext()).load(AddWaterMarkUtil.addWaterMark(mContext, paths,
                    "仅限" + AppConsts.username + "店铺使用")).get());
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtil.show("图片处理失败");
            return;
        }

        Map<String, List<File>> map = new HashMap<>();
        // With no files, the request goes out without a file entry.
        if (!ListUtil.isEmpty(files)) {
            map.put("file", files);
        }
        final int uploadType = imageType;
        final int uploadPosition = selectPosition;
        mOkHttpHelper.post_file(mContext, Url.UPLOAD_IMAGE_MULTIPLE, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // The returned list is appended to whichever target the upload was started for.
                if (resultBean.getDataobject2() != null) {
                    // imageType and selectPosition are captured when the upload starts, not read
                    // when the response arrives.
                    if (uploadType == 0) {
                        itemList.get(uploadPosition).getImage().addAll(resultBean.getDataobject2());
                        itemAdapter.notifyDataSetChanged();
                    } else {
                        images.addAll(resultBean.getDataobject2());
                        adapter.notifyDataSetChanged();
                    }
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
        // Releases the view bindings; the bound fields are null afterwards.
        unbinder.unbind();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llSelectClassify:
                // The popup is built on the first click and reused afterwards. onSelect stores the
                // first-level and second-level ids and shows the second-level name.
                if (classifyPop == null) {
                    classifyPop = new PopClassify(getActivity(), new PopClassify.OnSelect() {
                        @Override
                        public void onSelect(int position, int two) {
                            fid = classifyList.get(position).getFirstid();
                            sid = classifyList.get(position).getSecondList().get(two).getSecondid();
                            tvClassifyName.setText(classifyList.get(position).getSecondList().get(two).getSecondname());
                        }
                    }, classifyList);
                }
                classifyPop.showAtLocation(llSelectClassify, Gravity.RIGHT, 0, 0);
                break;
            case R.id.tvAddress:
                // Starts the address picker with request code 2. onActivityResult handles its
                // result by result code 1.
                ActivitySwitcher.startFrgForResult(act, SelectAddressFra.class, 2);
                break;
            case R.id.llWorkTime:
                // The dialog edits the shared workTimeBeans flags and calls back
                // OnConfirmClickListener on this fragment.
                WorkTimeDialog dialog = new WorkTimeDialog(getContext(), workTimeBeans, this);
                dialog.show();
                break;
            case R.id.tv_addCase:
                // Adds an empty case item, which must be given content before publishing.
                UploadCaseListBean listBean = new UploadCaseListBean();
                itemList.add(listBean);
                itemAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void OnConfirmClickListener() {
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < workTimeBeans.size(); i++) {
            if (workTimeBeans.get(i).isSelect()) {
                stringBuffer.append(workTimeBeans.get(i).getTime() + " ");
            }
        }
        worktime = stringBuffer.toString();
        tvWorkTime.setText(worktime);
    }

    @Override
    public String getTitleName() {
        return "发布进阶";
    }

}
