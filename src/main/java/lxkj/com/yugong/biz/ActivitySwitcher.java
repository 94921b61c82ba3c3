/*
 * Starts screens from any Context. Activity classes are launched directly, and fragment classes
 * are launched inside NaviActivity, which receives the fragment's class name under FRAGMENT_CLASS
 * along with any given extras. Every fragment start builds its intent through fragmentIntent.
 */
package lxkj.com.yugong.biz;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import lxkj.com.yugong.ui.activity.NaviActivity;

/**
 * Starts screens: activities directly, fragments inside a {@link NaviActivity}.
 */
public class ActivitySwitcher {

    public static void start(Context from, Class<? extends Activity> to) {
        from.startActivity(new Intent(from, to));
    }

    public static void startFragment(Context from, Class<? extends Fragment> frg) {
        startFragment(from, frg, null);
    }

    public static void startFragment(Context from, Class<? extends Fragment> frg, Bundle bundle) {
        from.startActivity(fragmentIntent(from, frg, bundle));
    }

    public static void startFrgForResult(Activity from, Class<? extends Fragment> frg, int requestCode) {
        from.startActivityForResult(fragmentIntent(from, frg, null), requestCode);
    }

    /**
     * Closes the screen with its exit animation.
     */
    public static void finishDown(Activity act) {
        act.finish();
        // Runs after finish so the transition applies to this closing screen. The 0 means no enter
        // animation for the screen beneath.
        act.overridePendingTransition(0, lxkj.com.yugong.R.anim.anim_top_out);
    }

    private static Intent fragmentIntent(Context from, Class<? extends Fragment> frg, Bundle bundle) {
        Intent intent = new Intent(from, NaviActivity.class);
        // Android refuses to start an activity from a non-Activity context, such as the
        // application, unless FLAG_ACTIVITY_NEW_TASK is set.
        if (!(from instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Set after the bundle is copied, so a FRAGMENT_CLASS key inside the bundle is
        // overwritten.
        intent.putExtra(NaviActivity.FRAGMENT_CLASS, frg.getName());
        return intent;
    }
}
