package lxkj.com.yugong.utils;

import android.app.Activity;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

/**
 * Shares a web page (a task, skill, space, circle or post, or the invitation) to WeChat, WeChat
 * Moments or QQ through the Umeng share service, and tells the user how it ended.
 */
public class ShareUtil {

    private static final ShareUtil INSTANCE = new ShareUtil();

    private ShareUtil() {
    }

    public static ShareUtil getInstance() {
        return INSTANCE;
    }

    /**
     * Shares the page at url under the given title to the platform.
     */
    public void share(Activity activity, String url, String title, SHARE_MEDIA platform) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        new ShareAction(activity)
                .setPlatform(platform)
                .withMedia(web)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA media) {
                        // The platform's app opens now; the outcome is told when it answers.
                    }

                    @Override
                    public void onResult(SHARE_MEDIA media) {
                        ToastUtil.show("分享成功");
                    }

                    @Override
                    public void onError(SHARE_MEDIA media, Throwable t) {
                        ToastUtil.show("分享失败");
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA media) {
                        ToastUtil.show("分享已取消");
                    }
                })
                .share();
    }
}
