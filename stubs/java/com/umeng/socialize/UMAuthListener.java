package com.umeng.socialize;

// Stand-in for the Umeng social SDK (com.umeng.socialize, not served by any registry): written from the app's calls.

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * Outcome of a sign-in (action UMShareAPI.ACTION_AUTHORIZE) or of reading the signed-in user's
 * profile (UMShareAPI.ACTION_GET_PROFILE).
 */
public interface UMAuthListener {
    void onStart(SHARE_MEDIA platform);

    void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data);

    void onError(SHARE_MEDIA platform, int action, Throwable t);

    void onCancel(SHARE_MEDIA platform, int action);
}
