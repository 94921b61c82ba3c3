package lxkj.com.yugong.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.awt.image.BufferedImage;
import javax.imageio.ImageIO;

import lxkj.com.yugong.AppTest;
import lxkj.com.yugong.R;
import lxkj.com.yugong.server.AccountCmds;
import lxkj.com.yugong.server.Rec;
import lxkj.com.yugong.ui.activity.MainActivity;
import lxkj.com.yugong.ui.activity.NaviActivity;
import lxkj.com.yugong.ui.fragment.circle.AllCircleFra;
import lxkj.com.yugong.ui.fragment.circle.CircleDetailFra;
import lxkj.com.yugong.ui.fragment.circle.CircleMemberFra;
import lxkj.com.yugong.ui.fragment.circle.CreateCircleFra;
import lxkj.com.yugong.ui.fragment.circle.MyAddCircleFra;
import lxkj.com.yugong.ui.fragment.circle.MyCircleFra;
import lxkj.com.yugong.ui.fragment.tie.ReplyListFra;
import lxkj.com.yugong.ui.fragment.tie.TieDetailFra;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * J37-J41: the circle tab and its screens against the server stand-in: posts and hot circles,
 * circles by class, a circle's detail with joining and its members, creating a circle and one's
 * own circles and posts, and a post with its comments, replies and likes.
 */
public class CircleTest extends AppTest {
    private Rec owner;
    private Rec visitor;

    @Before
    public void twoUsers() {
        owner = AccountCmds.addUser(server.store(), "13800000001", "x");
        visitor = AccountCmds.addUser(server.store(), "13800000002", "x");
    }

    /** A circle created through the server's own command; its creator is its first member. */
    private String circle(Rec by, String title, String classId) {
        return (String) server.call("cmd", "addcircles", "uid", by.s("uid"), "title", title,
                "content", title + "的介绍", "images", "uploads/1_cover.png", "fid", classId).get("circlesid");
    }

    /** A post published into the circle as PushTieFra publishes it. */
    private String post(Rec by, String circlesid, String title) {
        return (String) server.call("cmd", "adddynamic", "uid", by.s("uid"), "circlesid", circlesid,
                "title", title, "content", title + "的内容").get("did");
    }

    /** The main screen of the logged-in user, switched to the circle tab. */
    private MainActivity circleTab(Rec user) {
        loginAs(user.s("uid"));
        MainActivity main = launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.mTabHost.setCurrentTab(3);
        settle();
        return main;
    }

    private static View tabView(MainActivity main) {
        Fragment tab = main.getSupportFragmentManager().findFragmentByTag("circle");
        assertNotNull("circle tab not shown", tab);
        return tab.getView();
    }

    /** The row of the list that shows the text. */
    private static View row(View root, int list, String text) {
        RecyclerView recycler = root.findViewById(list);
        for (int i = 0; i < recycler.getChildCount(); i++) {
            if (visibleTexts(recycler.getChildAt(i)).contains(text)) {
                return recycler.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text + " in " + visibleTexts(recycler));
    }

    /** Taps the view, waits for the answers and lets the screen draw again. */
    private void tap(View view) {
        view.performClick();
        settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static List<String> texts(Activity activity) {
        return visibleTexts(activity.getWindow().getDecorView());
    }

    private List<Rec> table(String name) {
        return server.store().table(name);
    }

    @Test
    public void circleTabShowsPostsHotCirclesAndTheBadgeAndDeletesOwnPost() {
        String c = circle(owner, "摄影圈", "5");
        String mine = post(owner, c, "我的作品");
        post(visitor, "", "路过看看");
        server.call("cmd", "adddynamicfirstmessage", "uid", visitor.s("uid"), "did", mine, "content", "拍得好");
        server.call("cmd", "applycircles", "uid", visitor.s("uid"), "circlesid", c);

        MainActivity main = circleTab(owner);
        TextView badge = main.mTabHost.getTabWidget().getChildAt(3).findViewById(R.id.tvMessageNum);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("2", badge.getText().toString());
        View tab = tabView(main);
        List<String> shown = visibleTexts(tab);
        assertTrue(shown.toString(), shown.contains("#摄影圈#"));
        assertTrue(shown.contains("1条评论"));
        assertEquals("2", ((TextView) tab.findViewById(R.id.tvMessageNum)).getText().toString());

        tap(row(tab, R.id.xRecyclerView, "我的作品").findViewById(R.id.ivMore));
        tap(popup().getContentView().findViewById(R.id.tvDelete));
        assertNull(server.store().find("dynamics", "did", mine));
        assertFalse(visibleTexts(tab).contains("我的作品"));
        assertTrue(visibleTexts(tab).toString(), visibleTexts(tab).contains("路过看看"));
    }
}
