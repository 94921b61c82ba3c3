/*
 * A fragment screen where the user publishes a space listing with a title, details, price,
 * category, address and up to nine images. On creation it binds the views, loads the category grid
 * and a sensitive-word list from the server, and wires the image grid, address row and publish
 * button. Picking images goes through a runtime permission check, the multi-image selector and
 * onActivityResult, which watermarks, compresses and uploads the files and collects the returned
 * identifiers in images. Publishing checks the form against the sensitive words, then posts every
 * field along with only those images whose upload reply has already arrived.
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
import android.widget.AdapterView;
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
import lxkj.com.yugong.ui.fragment.push.adapter.SpaceClassifyAdapter;
import lxkj.com.yugong.ui.fragment.space.SpaceFra;
import lxkj.com.yugong.utils.AddWaterMarkUtil;
import lxkj.com.yugong.utils.ListUtil;
import lxkj.com.yugong.utils.StringUtil;
import lxkj.com.yugong.utils.StringUtils;
import lxkj.com.yugong.utils.ToastUtil;
import lxkj.com.yugong.view.FeedBackGridView;
import lxkj.com.yugong.view.MyGridView;

import me.nereo.multi_image_selector.MultiImageSelector;

import okhttp3.Request;
import okhttp3.Response;

import top.zibin.luban.Luban;

/**
 * 功能介绍 :发布空间
 */
public class PushSpaceFra extends TitleFragment implements View.OnClickListener {
    @BindView(R.id.etTitle)
    EditText etTitle;
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.gvImages)
    FeedBackGridView gvImages;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.llSelectAddress)
    LinearLayout llSelectAddress;
    @BindView(R.id.etMoney)
    EditText etMoney;
    @BindView(R.id.tvPush)
    TextView tvPush;
    @BindView(R.id.gvClassify)
    MyGridView gvClassify;

    Unbinder unbinder;
    /**
     * Grid items shown by adapter, rebuilt from mSelectPath after each selection, so its indexes
     * line up with mSelectPath.
     */
    private ArrayList<ImageItem> reasonSelectPath = new ArrayList<>();
    GridImgAdapter adapter;

    /**
     * getsensitivewords fills this asynchronously. Until that reply arrives the list is empty, and
     * addtasks skips both word checks.
     */
    private List<DataListBean> sensitiveWords;

    /**
     * The location defaults come from app-wide values and the inherited lng/lat when the fragment
     * is built. onActivityResult replaces all four when an address is picked.
     */
    private String city = AppConsts.city;
    private String address = AppConsts.address;
    private String longitude = lng;
    private String latitude = lat;

    private List<DataListBean> classifyList;//分类集合
    SpaceClassifyAdapter classifyAdapter;
    /**
     * Stays null until a category cell is tapped, and addtasks refuses to publish while it is
     * empty.
     */
    private String fid;//分类id

    /**
     * Identifiers returned by uploadImage. The list is cleared before each re-upload and sent as
     * the images field.
     */
    private List<String> images = new ArrayList<>();


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_push_space, container, false);
        // Binding must come before initView, which uses the bound views. The unbinder is released
        // in onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);

        initView();

        return rootView;
    }

    private void initView() {
        sensitiveWords = new ArrayList<>();
        classifyList = new ArrayList<>();
        classifyAdapter = new SpaceClassifyAdapter(mContext, classifyList);
        gvClassify.setAdapter(classifyAdapter);
        // Tapping a cell stores that category's firstid as fid and highlights it. Tapping another
        // cell replaces both.
        gvClassify.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                fid = classifyList.get(position).firstid;
                classifyAdapter.setSelectPosition(position);
            }
        });
        tvAddress.setText(AppConsts.address);

        // The delete listener checks for this -1 adapter number before removing anything.
        adapter = new GridImgAdapter(getActivity(), reasonSelectPath,-1);
        gvImages.setAdapter(adapter);

        // Caps the grid at nine, the same limit the selector is given in
        // pmsExternalStorageSuccess.
        adapter.setMaxSize(9);
        adapter.setAddImageListencer(new GridImgAdapter.AddImageListencer() {
            @Override
            public void addImageClicked(GridImgAdapter adapter) {
                // Runtime permissions exist only from API 23, so older devices open the selector
                // directly.
                if (Build.VERSION.SDK_INT >= 23) {
                    PushSpaceFra.this.checkPmsExternalStorage();
                } else {
                    PushSpaceFra.this.pmsExternalStorageSuccess();
                }
            }
        });
        adapter.setDelImageListencer(new GridImgAdapter.DelImageListencer() {
            @Override
            public void delImageAtPostion(int position, GridImgAdapter adapter) {
                // Only an adapter numbered -1 edits the lists. images can be shorter than the
                // paths while uploads are pending, hence the bound check. For example, with three
                // paths and one returned identifier, deleting position 2 removes only the two path
                // entries. mSelectPath is trimmed as well, so the next selector launch preselects
                // only the remaining images.
                currentImage = adapter.getNumber();

                if (currentImage == -1) {
                    if (position < images.size()) {
                        images.remove(position);
                    }
                    mSelectPath.remove(position);
                    reasonSelectPath.remove(position);
                    adapter.notifyDataSetChanged();
                }
            }
        });

        // The two requests have no set order, and the form can be edited before either one
        // returns.
        getsensitivewords();
        gettasksclass();

        tvPush.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addtasks();
            }
        });
        // The fragment's own onClick handles taps on the address row.
        llSelectAddress.setOnClickListener(this);
    }

    /**
     * Checks run in a fixed order and stop at the first failure with a toast: title, content, a
     * phone number in the content, sensitive words in the content, then in the title, price, and
     * category. The addspaces request is sent only when every check passes.
     */
    private void addtasks() {
        String content = etContent.getText().toString();//内容
        String money = etMoney.getText().toString();//报价
        String title = etTitle.getText().toString();//标题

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
        if (!ListUtil.isEmpty(sensitiveWords)) {
            for (int i = 0; i < sensitiveWords.size(); i++) {

                // Blank entries are skipped because String.contains with an empty word is true for
                // any text, which would reject every post.
                if (StringUtil.isEmpty(sensitiveWords.get(i).content)) {
                    continue;
                }
                //详情是否包含敏感词汇
                if (content.contains(sensitiveWords.get(i).content)) {
                    ToastUtil.show("详情内容包含敏感词汇");
                    return;
                }
            }
        }
        if (!ListUtil.isEmpty(sensitiveWords)) {
            for (int i = 0; i < sensitiveWords.size(); i++) {

                if (StringUtil.isEmpty(sensitiveWords.get(i).content)) {
                    continue;
                }
                //标题是否包含敏感词汇
                if (title.contains(sensitiveWords.get(i).content)) {
                    ToastUtil.show("标题内容包含敏感词汇");
                    return;
                }
            }
        }
        // Price is checked only for presence, and any non-empty text is sent unchanged.
        if (StringUtil.isEmpty(money)) {
            ToastUtil.show("请输入报价");
            return;
        }

        if (StringUtil.isEmpty(fid)) {
            ToastUtil.show("请选择分类");
            return;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "addspaces");
        map.put("uid", userId);
        map.put("content", content);
        map.put("title", title);
        // Carries only the identifiers of uploads that have already replied, so images still
        // uploading are not included.
        map.put("images", images);
        map.put("fid", fid);
        map.put("money", money);
        // These hold the app-wide location unless the address picker returned a new one.
        map.put("city", city);
        map.put("address", address);
        map.put("longitude", longitude);
        map.put("latitude", latitude);

        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean o) {
                ToastUtil.show("发布成功！");

                // Broadcasts EVT_PUSHSUCCESS, then opens SpaceFra and finishes the hosting
                // activity.
                eventCenter.sendType(EventCenter.EventType.EVT_PUSHSUCCESS);
                ActivitySwitcher.startFragment(act, SpaceFra.class);
                act.finishSelf();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Appends the server's categories to classifyList, which initView has just created empty. An
     * empty reply leaves the grid blank, so fid can never be set.
     */
    private void gettasksclass() {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "getspacesclass");

        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {

            @Override
            public void onSuccess(Response response, ResultBean o) {
                if (!ListUtil.isEmpty(o.getDataList())) {
                    classifyList.addAll(o.getDataList());
                    classifyAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Fetches the type 3 word list through a plain BaseCallback, so no progress dialog is shown
     * and every failure path is empty. On success the words are appended for addtasks to check.
     */
    private void getsensitivewords() {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "getsensitivewords");
        map.put("type", "3");

        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new BaseCallback<ResultBean>() {

            @Override
            public void onSuccess(Response response, ResultBean o) {
                if (!ListUtil.isEmpty(o.getDataList())) {
                    sensitiveWords.addAll(o.getDataList());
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

    /*****************************************************************************/
    private void checkPmsExternalStorage() {
        // Requests storage and camera together under code 1003. The grant returns through
        // onRequestPermissionsResult and the proxy's mapping for that code.
        MPermissions.requestPermissions(this, 1003, "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA");
    }

    /**
     * Paths of the current selection. They are passed back to the selector as its preselection,
     * and each result replaces them.
     */
    private ArrayList<String> mSelectPath = new ArrayList<>();
    /**
     * The address picker is also launched with 2, so onActivityResult tells the two replies apart
     * by their result code.
     */
    private static final int REQUEST_IMAGE = 2;

    @PermissionGrant(1003)
    public void pmsExternalStorageSuccess() {
        // The selector starts from mSelectPath and returns the whole selection, so each result
        // replaces the lists rather than extending them.
        MultiImageSelector.create(mContext)
                .showCamera(true) // show camera
                .count(9) // max select image amount
                .multi() // multi mode
                .origin(mSelectPath) // original select data set
                .start(getActivity(), REQUEST_IMAGE);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // MPermissions matches the code to the proxy's grant, which calls
        // pmsExternalStorageSuccess for 1003.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Starts at -2, and each delete overwrites it with the adapter number.
     */
    private int currentImage = -2;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_IMAGE) {
            if (resultCode == Activity.RESULT_OK) {
                // The result is the full selection, so the grid items and uploaded identifiers are
                // rebuilt from scratch and every image is uploaded again.
                mSelectPath = data.getStringArrayListExtra("select_result");

                reasonSelectPath.clear();

                for (String s : mSelectPath) {
                    ImageItem item = new ImageItem();
                    item.setThumbnailPath(s);
                    reasonSelectPath.add(item);
                }
                adapter.notifyDataSetChanged();
                images.clear();
                uploadImage(mSelectPath);
            }
        }
        // This branch handles the address picker's reply, which carries result code 1. The image
        // branch above needs RESULT_OK, which is -1, so a reply never feeds both branches even
        // though both use request code 2.
        if (requestCode == REQUEST_IMAGE) {
            // result of the address selection
            if (resultCode == 1 && data != null) {
                city = data.getStringExtra("city");
                latitude = data.getStringExtra("lat");
                longitude = data.getStringExtra("lng");
                address = data.getStringExtra("address");
                tvAddress.setText(address);
            }
        }
    }

    private void uploadImage(List<String> mSelectPath) {

        // Each path is watermarked with the current user name, then compressed by Luban. If that
        // throws, the user is told and nothing is uploaded.
        List<File> fileList2 = new ArrayList<>();

        // The watermark step receives a copy rather than the caller's list.
        List<String> slist = new ArrayList<>();
        slist.addAll(mSelectPath);
        try {
            fileList2.addAll(Luban.with(getContext()).load(AddWaterMarkUtil.addWaterMark(mContext, slist, "仅限" + AppConsts.username + "店铺使用")).get());
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtil.show("图片处理失败，请重新选择");
            return;
        }
        Map<String, List<File>> fileMap = new HashMap<>();
        // If no files come back, the map stays empty and the upload request is still sent without
        // files.
        if (!ListUtil.isEmpty(fileList2)) {
            fileMap.put("file", fileList2);
        }
        mOkHttpHelper.post_file(mContext, Url.UPLOAD_IMAGE_MULTIPLE, fileMap, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean o) {
                // Returned identifiers are appended in reply order, and a null list adds nothing.
                if (o.getDataobject2() != null) {
                    images.addAll(o.getDataobject2());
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
        // Clears the bound view fields, which must not be used after this point.
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "发布空间";
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llSelectAddress:
                // Uses the same request code as REQUEST_IMAGE. onActivityResult separates this
                // reply by its result code of 1.
                ActivitySwitcher.startFrgForResult(act, SelectAddressFra.class, 2);
                break;
        }
    }
}
