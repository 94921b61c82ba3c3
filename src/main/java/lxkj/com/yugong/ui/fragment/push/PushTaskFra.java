/*
 * Screen for publishing a task: it collects a title, two text bodies each with up to three
 * pictures, a category, a gender condition, budget, quantity, period and location, then posts them
 * as one addtasks JSON command. On creation it loads categories and sensitive words from the
 * server into lists that later drive the category popup and the text checks. Adding a picture goes
 * through a runtime permission request (code 1003, routed back by the permission proxy) to a
 * multi-image picker; its result is watermarked, compressed and uploaded, and the returned URLs
 * are kept for the final request. imageType tells the shared permission, picker, result and upload
 * paths which of the two picture lists is in use.
 */
package lxkj.com.yugong.ui.fragment.push;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import lxkj.com.yugong.biz.ActivitySwitcher;
import lxkj.com.yugong.biz.EventCenter;
import lxkj.com.yugong.http.BaseCallback;
import lxkj.com.yugong.http.SpotsCallBack;
import lxkj.com.yugong.http.Url;
import lxkj.com.yugong.ui.fragment.TitleFragment;
import lxkj.com.yugong.ui.fragment.map.SelectAddressFra;
import lxkj.com.yugong.ui.fragment.task.TaskFra;
import lxkj.com.yugong.utils.AddWaterMarkUtil;
import lxkj.com.yugong.utils.ListUtil;
import lxkj.com.yugong.utils.StringUtil;
import lxkj.com.yugong.utils.StringUtils;
import lxkj.com.yugong.utils.ToastUtil;
import lxkj.com.yugong.view.FeedBackGridView;
import lxkj.com.yugong.view.PopClassify;
import lxkj.com.yugong.view.SingleChooseDialog;

import me.nereo.multi_image_selector.MultiImageSelector;

import okhttp3.Request;
import okhttp3.Response;

import top.zibin.luban.Luban;

//发布任务
public class PushTaskFra extends TitleFragment implements View.OnClickListener {
    @BindView(R.id.etTitle)
    EditText etTitle;
    @BindView(R.id.etContent1)
    EditText etContent1;
    @BindView(R.id.gvImage1)
    FeedBackGridView gvImage1;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.etContent2)
    EditText etContent2;
    @BindView(R.id.gvImage2)
    FeedBackGridView gvImage2;
    @BindView(R.id.tvClassifyName)
    TextView tvClassifyName;
    @BindView(R.id.llSelectClassify)
    LinearLayout llSelectClassify;
    @BindView(R.id.tvConditions)
    TextView tvConditions;
    @BindView(R.id.llConditions)
    LinearLayout llConditions;
    @BindView(R.id.etBudgets)
    EditText etBudgets;
    @BindView(R.id.etCount1)
    EditText etCount1;
    @BindView(R.id.etDays)
    EditText etDays;
    @BindView(R.id.tvPush)
    TextView tvPush;

    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView, after which the
     * bound view fields are null.
     */
    Unbinder unbinder;
    GridImgAdapter adapter1;
    GridImgAdapter adapter2;

    /**
     * Request code for the image picker; the address picker in onClick also uses 2, so
     * onActivityResult tells the two apart by result code.
     */
    private static final int REQUEST_IMAGE = 2;
    private ArrayList<ImageItem> reasonSelectPath1 = new ArrayList<>();// 当前选中的图片路径列表1
    /**
     * Raw file paths from the picker for list 1; passed back to the picker as its preselection and
     * kept index-aligned with reasonSelectPath1 and images1.
     */
    private ArrayList<String> mSelectPath1 = new ArrayList<>();
    private ArrayList<ImageItem> reasonSelectPath2 = new ArrayList<>();// 当前选中的图片路径列表2
    private ArrayList<String> mSelectPath2 = new ArrayList<>();
    private int imageType = 1;//1图片列表1 2图片列表2
    private int currentImage = -2;//当前图片 -1表示删除
    /**
     * Location sent with the task; starts from the AppConsts values and is replaced when the
     * address picker returns.
     */
    private String city = AppConsts.city, address = AppConsts.address, longitude = lng, latitude = lat;
    PopClassify classifyPop;
    private List<DataListBean> classifyList;//所有分类信息
    private List<DataListBean> sensitiveWords;//敏感词汇
    private String fid;//一级分类id
    private String sid;//二级分类id
    private String conditions;//条件限制，提交给后台的是选中位置
    private int conditionsPosition = 0;//发布条件选中的位置
    private List<String> images1 = new ArrayList<>();//服务器返回的图片地址
    private List<String> images2 = new ArrayList<>();//服务器返回的图片地址

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_push_task, container, false);

        unbinder = ButterKnife.bind(this, rootView);

        // initView needs the views bound on the line above; calling it before binding would hit
        // null fields.
        initView();


        return rootView;
    }

    @Override
    public String getTitleName() {
        return "发布任务";
    }

    /**
     * Wires both picture grids, starts the two server lookups and attaches click handlers; the two
     * grids are set up the same way and differ only in which lists and imageType value they use.
     */
    private void initView() {
        classifyList = new ArrayList<>();
        sensitiveWords = new ArrayList<>();

        tvAddress.setText(AppConsts.address);

        adapter1 = new GridImgAdapter(getActivity(), reasonSelectPath1, -1);
        gvImage1.setAdapter(adapter1);
        // Three matches the count(3) handed to the picker in pmsExternalStorageSuccess.
        adapter1.setMaxSize(3);
        adapter1.setAddImageListencer(new GridImgAdapter.AddImageListencer() {
            @Override
            public void addImageClicked(GridImgAdapter adapter) {
                // Set before asking for permission because the grant arrives later through a
                // callback, and pmsExternalStorageSuccess and onActivityResult read imageType to
                // choose the list.
                imageType = 1;
                // Below Android 6.0 permissions are granted at install time, so the picker opens
                // directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    checkPmsExternalStorage();
                } else {
                    pmsExternalStorageSuccess();
                }
            }
        });
        adapter1.setDelImageListencer(new GridImgAdapter.DelImageListencer() {
            @Override
            public void delImageAtPostion(int postion, GridImgAdapter adapter) {
                // Removal happens only when the adapter reports -1; the lists are trimmed at the
                // same index so they stay aligned, e.g. with three uploaded pictures, deleting
                // position 1 removes the second path, thumbnail and URL.
                currentImage = adapter.getNumber();
                if (currentImage == -1) {
                    // 上传失败或未完成时服务器地址可能少于选中的图片
                    if (postion < images1.size()) {
                        images1.remove(postion);
                    }
                    mSelectPath1.remove(postion);
                    reasonSelectPath1.remove(postion);
                    adapter1.notifyDataSetChanged();
                }
            }
        });

        adapter2 = new GridImgAdapter(getActivity(), reasonSelectPath2, -1);
        gvImage2.setAdapter(adapter2);
        adapter2.setMaxSize(3);
        adapter2.setAddImageListencer(new GridImgAdapter.AddImageListencer() {
            @Override
            public void addImageClicked(GridImgAdapter adapter) {
                imageType = 2;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    checkPmsExternalStorage();
                } else {
                    pmsExternalStorageSuccess();
                }
            }
        });
        adapter2.setDelImageListencer(new GridImgAdapter.DelImageListencer() {
            @Override
            public void delImageAtPostion(int postion, GridImgAdapter adapter) {
                // Same rule as grid 1, applied to images2, mSelectPath2 and reasonSelectPath2.
                currentImage = adapter.getNumber();
                if (currentImage == -1) {
                    // 上传失败或未完成时服务器地址可能少于选中的图片
                    if (postion < images2.size()) {
                        images2.remove(postion);
                    }
                    mSelectPath2.remove(postion);
                    reasonSelectPath2.remove(postion);
                    adapter2.notifyDataSetChanged();
                }
            }
        });

        // Both requests are asynchronous; until they return, classifyList and sensitiveWords are
        // empty, so the category popup lists nothing and the word checks in addtasks are skipped.
        gettasksclass();
        getsensitivewords();

        tvPush.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addtasks();
            }
        });
        llSelectClassify.setOnClickListener(this);
        tvAddress.setOnClickListener(this);
        llConditions.setOnClickListener(this);
    }

    /**
     * Validates the form field by field and stops at the first failing check with a toast; only
     * when every check passes is the addtasks request posted.
     */
    private void addtasks() {
        String content1 = etContent1.getText().toString();
        String content2 = etContent2.getText().toString();
        String budgets = etBudgets.getText().toString();
        String count1 = etCount1.getText().toString();
        String days = etDays.getText().toString();
        String title = etTitle.getText().toString();

        if (StringUtil.isEmpty(title)) {
            ToastUtil.show("请输入标题");
            return;
        }

        if (StringUtil.isEmpty(content1)) {
            ToastUtil.show("请输入详情内容");
            return;
        }
        if (StringUtils.isContainMobile(content1)){
            ToastUtil.show("详情内容不能包含手机号");
            return;
        }

        // Each non-empty sensitive word is matched as a plain substring, so a listed word "cash"
        // rejects content "cashback"; an empty or unloaded list lets the text through.
        if (!ListUtil.isEmpty(sensitiveWords)) {
            for (int i = 0; i < sensitiveWords.size(); i++) {
                if (!StringUtil.isEmpty(sensitiveWords.get(i).content)) {
                    if (content1.contains(sensitiveWords.get(i).content)) {
                        ToastUtil.show("详情内容包含敏感词汇");
                        return;
                    }
                }
            }
        }

        // The title is checked after content1, so when both contain a listed word only the content
        // message appears.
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

        if (StringUtil.isEmpty(content2)) {
            ToastUtil.show("请输入任务内容");
            return;
        }
        if (StringUtils.isContainMobile(content2)){
            ToastUtil.show("任务内容不能包含手机号");
            return;
        }

        if (!ListUtil.isEmpty(sensitiveWords)) {
            for (int i = 0; i < sensitiveWords.size(); i++) {
                if (!StringUtil.isEmpty(sensitiveWords.get(i).content)) {
                    if (content2.contains(sensitiveWords.get(i).content)) {
                        ToastUtil.show("任务内容包含敏感词汇");
                        return;
                    }
                }
            }
        }

        // Budget, quantity and period are only checked for emptiness; they are sent as the raw
        // typed strings.
        if (StringUtil.isEmpty(budgets)) {
            ToastUtil.show("请输入预算");
            return;
        }

        if (StringUtil.isEmpty(count1)) {
            ToastUtil.show("请输入需求数量");
            return;
        }

        if (StringUtil.isEmpty(days)) {
            ToastUtil.show("请输入任务周期");
            return;
        }

        // fid and sid are set together in the category popup, so a non-null fid means a
        // second-level entry was chosen too.
        if (StringUtil.isEmpty(fid)) {
            ToastUtil.show("请选择分类");
            return;
        }

        // conditions stays null until the user picks an option in the condition dialog.
        if (StringUtil.isEmpty(conditions)) {
            ToastUtil.show("请选择条件限制");
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "addtasks");
        params.put("uid", userId);
        params.put("content1", content1);
        params.put("content2", content2);
        params.put("title", title);
        // Only URLs of uploads that have already returned successfully are in images1 and images2
        // at this point.
        params.put("images1", images1);//上传的图片
        params.put("images2", images2);//上传的图片
        params.put("fid", fid);
        params.put("sid", sid);
        params.put("conditions", conditions);
        params.put("budgets", budgets);
        params.put("count1", count1);
        params.put("days", days);
        params.put("city", city);
        params.put("address", address);
        params.put("longitude", longitude);
        params.put("latitude", latitude);
        // Only success is handled; onError is empty, so a failed publish leaves the form as it
        // was.
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(getContext()) {

            @Override
            public void onSuccess(Response response, ResultBean result) {


                ToastUtil.show("发布成功！");
                // Finishes the hosting activity, broadcasts EVT_PUSHSUCCESS through eventCenter
                // and opens TaskFra from act.
                act.finishSelf();
                eventCenter.sendType(EventCenter.EventType.EVT_PUSHSUCCESS);
                ActivitySwitcher.startFragment(act, TaskFra.class);
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Appends the returned categories to classifyList; each entry carries a first-level id and a
     * list of second-level entries that onClick indexes by popup position.
     */
    private void gettasksclass() {
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "gettasksclass");
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(getContext()) {

            @Override
            public void onSuccess(Response response, ResultBean result) {

                if (!ListUtil.isEmpty(result.getDataList())){
                    classifyList.addAll(result.getDataList());
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Loads the sensitive word list (type 1) used by addtasks; every failure callback is empty, so
     * on any error the list simply stays empty.
     */
    private void getsensitivewords() {
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "getsensitivewords");
        params.put("type", "1");
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, params, new BaseCallback<ResultBean>() {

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

    /**
     * Requests storage and camera permissions under code 1003; the generated proxy turns a grant
     * into pmsExternalStorageSuccess, and a denial does nothing.
     */
    private void checkPmsExternalStorage() {
        MPermissions.requestPermissions(this, 1003, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    @PermissionGrant(1003)
    public void pmsExternalStorageSuccess() {
        // The current selection is passed as origin, so the picker opens with those pictures
        // already ticked.
        if (imageType == 1) {
            MultiImageSelector.create(mContext)
                    .showCamera(true) // show camera or not. true by default
                    .count(3) // max select image size, 9 by default. used width #.multi()
                    .multi() // multi mode, default mode;
                    .origin(mSelectPath1) // original select data set, used width #.multi()
                    .start(getActivity(), REQUEST_IMAGE);
        } else {
            MultiImageSelector.create(mContext)
                    .showCamera(true) // show camera or not. true by default
                    .count(3) // max select image size, 9 by default. used width #.multi()
                    .multi() // multi mode, default mode;
                    .origin(mSelectPath2) // original select data set, used width #.multi()
                    .start(getActivity(), REQUEST_IMAGE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwarding to MPermissions is what makes the proxy's grant callback run; without it the
        // picker would not open after the dialog on Android 6.0 and later.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // RESULT_OK is -1, so this branch and the address branch below (resultCode 1) cannot both
        // run for request code 2.
        if (requestCode == REQUEST_IMAGE && resultCode == Activity.RESULT_OK) {
            if (imageType == 1) {
                // 获取返回的图片列表
                mSelectPath1 = data.getStringArrayListExtra(MultiImageSelector.EXTRA_RESULT);
                // Cleared and refilled in place because this list object is the one given to
                // adapter1's constructor; mSelectPath1, by contrast, is reassigned.
                reasonSelectPath1.clear();
                for (String str : mSelectPath1) {
                    ImageItem imageItem = new ImageItem();
                    imageItem.setThumbnailPath(str);
                    reasonSelectPath1.add(imageItem);
                }
                adapter1.notifyDataSetChanged();

                // Old URLs are dropped and every path in the new selection is uploaded again, so
                // images1 ends up matching the returned selection once the upload succeeds.
                images1.clear();
                uploadImage(mSelectPath1);
            } else {
                // 获取返回的图片列表
                mSelectPath2 = data.getStringArrayListExtra(MultiImageSelector.EXTRA_RESULT);
                reasonSelectPath2.clear();
                for (String str : mSelectPath2) {
                    ImageItem imageItem = new ImageItem();
                    imageItem.setThumbnailPath(str);
                    reasonSelectPath2.add(imageItem);
                }
                adapter2.notifyDataSetChanged();

                images2.clear();
                uploadImage(mSelectPath2);
            }
        }

        //选择地址
        if (requestCode == 2 && resultCode == 1) {
            if (data != null) {
                city = data.getStringExtra("city");
                latitude = data.getStringExtra("lat");
                longitude = data.getStringExtra("lng");
                address = data.getStringExtra("address");
                tvAddress.setText(address);
            }
        }
    }

    /**
     * Watermarks, compresses and uploads the given pictures in one multipart request, then appends
     * the returned URLs to the list chosen by imageType at call time.
     */
    private void uploadImage(List<String> imagePaths) {
        List<String> paths = new ArrayList<>();
        List<File> files = new ArrayList<>();
        // Captured now because imageType may switch to the other list before the upload callback
        // arrives; the callback uses this copy.
        final int uploadType = imageType;
        paths.addAll(imagePaths);
        /**
         * 添加水印并压缩图片
         */
        try {
            // The watermark text embeds AppConsts.username; the returned paths, not the originals,
            // are what Luban compresses.
            paths = AddWaterMarkUtil.addWaterMark(mContext, paths, "仅限" + AppConsts.username + "店铺使用");

            files.addAll(Luban.with(getContext()).load(paths).get());// 开启压缩
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtil.show("图片处理失败，请重新选择");
            return;
        }
        Map<String, List<File>> params = new HashMap<>();
        // With no files the map stays empty and the request is still sent, just without a file
        // part.
        if (!ListUtil.isEmpty(files)) {
            params.put("file", files);
        }
        mOkHttpHelper.post_file(mContext, Url.UPLOAD_IMAGE_MULTIPLE, params, new SpotsCallBack<ResultBean>(mContext) {

            @Override
            public void onSuccess(Response response, ResultBean result) {
                // getDataobject2 holds the uploaded URLs; when it is null nothing is added and the
                // form is later submitted without these pictures.
                if (result.getDataobject2() != null) {
                    if (uploadType == 1) {
                        images1.addAll(result.getDataobject2());
                    } else {
                        images2.addAll(result.getDataobject2());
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
        // After this the bound view fields, including tvAddress and both grids, are null.
        unbinder.unbind();
    }

    @Override
    public void onClick(View v) {
        // Handles the three rows registered in initView; tvPush has its own listener.
        switch (v.getId()) {
            case R.id.llSelectClassify:
                // A new popup is built on every tap from the current classifyList, so categories
                // that arrive after the first tap show up on the next one.
                classifyPop = new PopClassify(getActivity(), new PopClassify.OnSelect() {
                    @Override
                    public void onSelect(int position1, int position2) {
                        // position1 indexes the first-level category and position2 its
                        // second-level list; only the second-level name is displayed.
                        fid = classifyList.get(position1).getFirstid();
                        sid = classifyList.get(position1).getSecondList().get(position2).getSecondid();
                        tvClassifyName.setText(classifyList.get(position1).getSecondList().get(position2).getSecondname());
                    }
                }, classifyList);
                classifyPop.showAtLocation(llSelectClassify, Gravity.RIGHT, 0, 0);
                break;
            case R.id.llConditions:
                // The option index, not its text, becomes conditions, e.g. choosing the third
                // option stores "2".
                final List<String> strings3 = new ArrayList<>();
                strings3.add("仅限男");
                strings3.add("仅限女");
                strings3.add("男女不限");
                // conditionsPosition preselects the previous choice and starts at 0, yet
                // conditions stays unset until a choice is actually made.
                new SingleChooseDialog(mContext, "条件限制", strings3, conditionsPosition, new SingleChooseDialog.OnItemClick() {
                    @Override
                    public void onItemClick(int position) {
                        conditionsPosition = position;
                        conditions = position + "";
                        tvConditions.setText(strings3.get(position));
                    }
                }).show();
                break;
            case R.id.tvAddress:
                // Opens the address picker with request code 2; its answer comes back to
                // onActivityResult with resultCode 1.
                ActivitySwitcher.startFrgForResult(act, SelectAddressFra.class, 2);
                break;
        }
    }
}
