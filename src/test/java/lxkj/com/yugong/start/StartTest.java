/*
 * Drives the app from a fresh start and checks each screen along the way. The guide banner must
 * show pictures, and tapping its last page must store the "isguide" flag, finish the guide and
 * lead to the login fragment. A second start then skips the guide. Once a user is logged in, a
 * start opens the main screen on its home tab.
 */
package lxkj.com.yugong.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import lxkj.com.yugong.AppTest;
import lxkj.com.yugong.R;
import lxkj.com.yugong.server.AccountCmds;
import lxkj.com.yugong.ui.activity.GuideActivity;
import lxkj.com.yugong.ui.activity.MainActivity;
import lxkj.com.yugong.ui.activity.NaviActivity;
import lxkj.com.yugong.ui.fragment.login.LoginFra;
import lxkj.com.yugong.utils.SharePrefUtil;

import org.junit.Test;
/** The start leads to the guide, then the login screen, then the main screen once a user is stored. */
public class StartTest extends AppTest {

    /** Swipes the guide to its last page and taps it. */
    public static void tapLastGuidePage(GuideActivity guide) {
        // Takes the banner's first child to be its ViewPager.
        ViewPager pager = (ViewPager) ((ViewGroup) guide.findViewById(R.id.banner_guide_content)).getChildAt(0);
        // Jumps there without smooth scrolling, then idles the main looper so the last page is
        // laid out before its children are searched.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // The shown page is the child whose left edge equals the pager's scroll offset. With
            // no page margin, a 480-pixel-wide pager on the third of three pages has scrollX 960,
            // so the page at left 960 is tapped.
            if (page.getLeft() == pager.getScrollX()) {
                page.performClick();
                return;
            }
        }
        throw new AssertionError("last guide page not shown: " + pager.getScrollX() + " " + pager.getWidth());
    }

    @Test
    public void firstRunShowsGuideThenLoginThenMainOnceLoggedIn() {
        GuideActivity guide = startApp();
        assertTrue(loadedPictures(guide.findViewById(R.id.banner_guide_content)) > 0);
        tapLastGuidePage(guide);
        // The tap must both store the guide flag and finish the guide.
        assertTrue(SharePrefUtil.getBoolean(guide, "isguide", false));
        assertTrue(guide.isFinishing());
        NaviActivity login = follow(guide);
        assertTrue(screen(login) instanceof LoginFra);

        // With the flag stored, a new start goes straight to NaviActivity instead of the guide.
        Activity again = startApp();
        assertEquals(NaviActivity.class, again.getClass());

        loginAs(AccountCmds.addUser(server.store(), "13800000001", "x").s("uid"));
        MainActivity main = startApp();
        // The main screen must have five tabs and open on the one tagged home.
        assertEquals(5, main.mTabHost.getTabWidget().getTabCount());
        assertEquals("home", main.mTabHost.getCurrentTabTag());
    }
}
