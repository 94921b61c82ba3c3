/*
 * Runs the settings screen. It shows the installed version name, the total size of the app's cache
 * folders and an update state that the server reports, and it handles clearing the cache,
 * downloading an update and logging out. initView starts the version check at once. The reply
 * stores a download address in updataAddress, and the update row's click reads that field, so a
 * tap before any reply arrives is answered as if the app were current. Logout sends the server
 * request, finishes the activity, broadcasts the event, clears the stored uid and opens the login
 * screen, in that order.
 */
package lxkj.com.yugong.ui.fragment.system;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.NotificationBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;

import java.io.File;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import lxkj.com.yugong.R;
import lxkj.com.yugong.bean.ResultBean;
import lxkj.com.yugong.biz.ActivitySwitcher;
import lxkj.com.yugong.biz.EventCenter;
import lxkj.com.yugong.http.BaseCallback;
import lxkj.com.yugong.http.SpotsCallBack;
import lxkj.com.yugong.http.Url;
import lxkj.com.yugong.ui.fragment.TitleFragment;
import lxkj.com.yugong.ui.fragment.login.LoginFra;
import lxkj.com.yugong.utils.AppUtils;
import lxkj.com.yugong.utils.SharePrefUtil;
import lxkj.com.yugong.utils.ToastUtil;

import okhttp3.Request;
import okhttp3.Response;

/*
 * 设置页面：版本更新、清除缓存、退出登录
 * */
public class SettingFra extends TitleFragment implements View.OnClickListener {

    /**
     * Holds the update status label. onDestroyView's unbind sets it back to null, and the version
     * callback treats that null as the sign that the view is gone.
     */
    @BindView(R.id.tvVersionUpdate)
    TextView tvVersionUpdate;
    @BindView(R.id.tvClearCache)
    TextView tvClearCache;
    @BindView(R.id.tvCacheData)
    TextView tvCacheData;
    @BindView(R.id.llClearCache)
    LinearLayout llClearCache;
    @BindView(R.id.tvVersionCode)
    TextView tvVersionCode;
    @BindView(R.id.llVersionUpdate)
    LinearLayout llVersionUpdate;
    @BindView(R.id.btnLogout)
    Button btnLogout;
    /**
     * Kept from onCreateView so that onDestroyView can release the bound views.
     */
    Unbinder unbinder;

    /**
     * Download address of a newer version; stays null while the installed one is the newest.
     */
    private String updataAddress;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // rootView is the inherited field. The layout has to exist before ButterKnife binds,
        // because binding looks every view up inside it.
        rootView = inflater.inflate(R.layout.fra_setting, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // Runs only after binding, because initView writes straight into the bound views.
        initView();
        return rootView;
    }

    private void initView() {
        // A version name such as "1.2" shows as "V1.2".
        tvVersionCode.setText("V" + AppUtils.getVersionName(mContext));
        // Counted here and again only after clearing, so files cached between those points do not
        // change the label.
        tvCacheData.setText(formatSize(getCacheSize()));
        llClearCache.setOnClickListener(this);
        llVersionUpdate.setOnClickListener(this);
        btnLogout.setOnClickListener(this);
        // The check starts as soon as the view is built, so the label usually shows a result
        // without any tap.
        getVersionData();
    }

    /*
     * 服务器版本更新
     * */
    private void getVersionData() {
        Map<String, Object> params = new HashMap<>();
        // The server picks the operation from cmd. For this one the reply carries the newest
        // version number and the apk link in dataobject.
        params.put("cmd", "checkUpdate");
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // The reply can come after onDestroyView has unbound the views, and returning here
                // keeps it from writing into a null TextView.
                if (tvVersionUpdate == null) {
                    return;
                }
                // Each test guards the next, so a missing dataobject or num counts as up to date.
                // Example: num "12" against installed version code 11 finds a new version, while
                // "11" or lower does not. A num that is not a whole number makes parseInt throw
                // NumberFormatException.
                if (resultBean.dataobject != null && resultBean.dataobject.getNum() != null
                        && Integer.parseInt(resultBean.dataobject.getNum()) > AppUtils.getVersionCode(getContext())) {
                    updataAddress = resultBean.dataobject.getApkurl();
                    tvVersionUpdate.setText("发现新版本");
                } else {
                    // Reset so that a later check finding nothing new also turns the update tap
                    // back into the "already newest" toast.
                    updataAddress = null;
                    tvVersionUpdate.setText("已是最新版本");
                }
            }

            // A failed check leaves the label and updataAddress as they were.
            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llClearCache:
                clearCache();
                break;
            case R.id.llVersionUpdate:
                // isEmpty is true both for null (nothing newer, or no reply yet) and for an empty
                // apk link.
                if (TextUtils.isEmpty(updataAddress)) {
                    ToastUtil.show("当前已是最新版本");
                } else {
                    updata();
                }
                break;
            case R.id.btnLogout:
                logout();
                break;
        }
    }

    /*
     * 版本更新
     * */
    private void updata() {
        // downloadOnly goes straight to the confirm dialog with the address already found, without
        // a version request of its own. Because the downloading dialog is switched off, the
        // notification is the only sign of progress.
        AllenVersionChecker
                .getInstance()
                .downloadOnly(
                        UIData.create()
                                .setDownloadUrl(updataAddress)
                                .setTitle("提示")
                                .setContent("是否立即更新")
                )
                .setNotificationBuilder(NotificationBuilder.create()
                        .setRingtone(true)
                        .setIcon(R.mipmap.logo)
                        .setTicker("版本更新")
                        .setContentTitle("版本更新")
                        .setContentText("正在下载....")
                )
                .setShowDownloadingDialog(false)
                .executeMission(getContext());
    }

    /*
     * 清除缓存：the app's internal and external cache folders
     * */
    private void clearCache() {
        // Only the contents are removed and the directories stay. getExternalCacheDir returns null
        // when external storage is unavailable, and deleteContents returns at once on null.
        deleteContents(mContext.getCacheDir());
        deleteContents(mContext.getExternalCacheDir());
        // Recounts instead of writing zero, so any files that could not be deleted are still
        // shown.
        tvCacheData.setText(formatSize(getCacheSize()));
        ToastUtil.show("清除成功");
    }

    private long getCacheSize() {
        // A null or missing external directory adds 0 through sizeOf.
        return sizeOf(mContext.getCacheDir()) + sizeOf(mContext.getExternalCacheDir());
    }

    /**
     * Returns the total in bytes, found recursively: a null or missing path counts 0, a file
     * counts its length, and a directory counts the sum of its children.
     */
    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        // listFiles returns null for a directory it cannot read, and such a directory then counts
        // as 0.
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    /**
     * Deletes everything inside dir but keeps dir itself.
     */
    private static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                // A directory's children are emptied first because File.delete removes only empty
                // directories. A delete that fails is ignored and the entry stays.
                deleteContents(child);
            }
            child.delete();
        }
    }

    /**
     * For example 0 gives "0.00KB" and 1572864 gives "1.50MB".
     */
    private static String formatSize(long bytes) {
        // Divides by 1024 for each unit and stops at the first unit whose value is under 1024.
        // Example: 2048 gives "2.00KB", and 1073741824 gives mb exactly 1024, which is not under
        // 1024, so the result is "1.00GB".
        DecimalFormat format = new DecimalFormat("0.00");
        double kb = bytes / 1024d;
        if (kb < 1024) {
            return format.format(kb) + "KB";
        }
        double mb = kb / 1024d;
        if (mb < 1024) {
            return format.format(mb) + "MB";
        }
        return format.format(mb / 1024d) + "GB";
    }

    private void logout() {
        // The request goes out first, while userId still holds the account, and nothing waits for
        // it or checks its result.
        outlogin();
        //关闭当前Activity
        act.finishSelf();
        //通知其他界面
        eventCenter.sendType(EventCenter.EventType.EVT_LOGOUT);
        //清空缓存uid
        SharePrefUtil.saveString(mContext, "uid", null);
        ActivitySwitcher.startFragment(getActivity(), LoginFra.class);
    }

    //退出登录接口
    private void outlogin() {
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "outlogin");
        // userId is the inherited field and is read before logout clears the stored uid.
        params.put("uid", userId);
        // All three handlers are empty, so a failure, an error and a success look the same to the
        // user.
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, params, new BaseCallback<ResultBean>() {
            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views, which the pending version callback checks before it writes.
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        // The text the base fragment shows in the title bar.
        return "设置";
    }
}
