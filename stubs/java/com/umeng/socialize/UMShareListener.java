package com.umeng.socialize;

// Stand-in for the Umeng social SDK (com.umeng.socialize, not served by any registry): written from the app's calls.

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Outcome of a share (ShareAction.share).
 */
public interface UMShareListener {
    void onStart(SHARE_MEDIA platform);

    void onResult(SHARE_MEDIA platform);

    void onError(SHARE_MEDIA platform, Throwable t);

    void onCancel(SHARE_MEDIA platform);
}
