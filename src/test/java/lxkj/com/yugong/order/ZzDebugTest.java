package lxkj.com.yugong.order;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import lxkj.com.yugong.ui.activity.MainActivity;

import org.junit.Test;

public class ZzDebugTest extends OrderTestBase {
    @Test
    public void timing() {
        long t = System.currentTimeMillis();
        loginAs(boss.s("uid"));
        lxkj.com.yugong.utils.SharePrefUtil.saveBoolean(org.robolectric.RuntimeEnvironment.getApplication(), "isguide", true);
        MainActivity main = startApp();
        System.out.println("T start " + (System.currentTimeMillis() - t)); t = System.currentTimeMillis();
        settle();
        System.out.println("T settle home " + (System.currentTimeMillis() - t)); t = System.currentTimeMillis();
        main.mTabHost.setCurrentTabByTag("order");
        settle();
        System.out.println("T settle order " + (System.currentTimeMillis() - t)); t = System.currentTimeMillis();
        settle();
        System.out.println("T settle again " + (System.currentTimeMillis() - t)); t = System.currentTimeMillis();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("T next " + shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }
}
