package com.umeng.socialize.weixin.view;

// Stand-in for the Umeng social SDK (com.umeng.socialize, not served by any registry): written from the app's calls.

import android.app.Activity;
import android.os.Bundle;

/**
 * The screen WeChat calls back into after a sign-in or share; none can start here, so a call
 * that reaches it has nothing to hand over and it closes.
 */
public class WXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
