package com.umeng.socialize;

// Stand-in for the Umeng social SDK (com.umeng.socialize, not served by any registry): written from the app's calls.

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Sign-in through WeChat or QQ cannot be had here (no platform app, no network to it): every
 * request starts and then ends in onError on the main thread, never in onComplete.
 */
public class UMShareAPI {
    public static final int ACTION_AUTHORIZE = 0;
    public static final int ACTION_GET_PROFILE = 1;

    private static UMShareAPI instance;
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private UMShareAPI(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI(context);
        }
        return instance;
    }

    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        refuse(platform, ACTION_AUTHORIZE, listener);
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        refuse(platform, ACTION_GET_PROFILE, listener);
    }

    /** No platform screen is ever opened, so a result that arrives here belongs to no sign-in. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i("UMShareAPI", "no sign-in in progress, result of request " + requestCode + " not used");
    }

    private void refuse(final SHARE_MEDIA platform, final int action, final UMAuthListener listener) {
        listener.onStart(platform);
        handler.post(new Runnable() {
            @Override
            public void run() {
                String why = (platform == SHARE_MEDIA.QQ ? "QQ" : "微信") + "登录在此不可用";
                Toast.makeText(context, why, Toast.LENGTH_SHORT).show();
                listener.onError(platform, action, new UnsupportedOperationException(why));
            }
        });
    }
}
