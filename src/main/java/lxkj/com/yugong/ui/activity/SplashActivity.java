package lxkj.com.yugong.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import lxkj.com.yugong.AppConsts;
import lxkj.com.yugong.biz.ActivitySwitcher;
import lxkj.com.yugong.ui.fragment.login.LoginFra;
import lxkj.com.yugong.utils.SharePrefUtil;
import lxkj.com.yugong.utils.StringUtil;

/**
 * The launcher: the guide on the first run, then the login screen until a user is stored, then
 * the main screen.
 */
public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!SharePrefUtil.getBoolean(this, AppConsts.ISGUIDE, false)) {
            startActivity(new Intent(this, GuideActivity.class));
        } else if (StringUtil.isEmpty(SharePrefUtil.getString(this, AppConsts.UID, ""))) {
            ActivitySwitcher.startFragment(this, LoginFra.class);
        } else {
            ActivitySwitcher.start(this, MainActivity.class);
        }
        finish();
    }
}
