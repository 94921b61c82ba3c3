/*
 * Drives the circle screens end to end: each test seeds the test server's store through its own
 * commands, logs a user in, opens a screen and taps through it, then checks both the visible texts
 * and the rows left in the store. Two users are made fresh before every test, a member who owns
 * the circles and an ordinary visitor. The helpers below create circles and posts, join users to
 * circles and read counts straight from the server. A screen opened by a tap is reached with
 * follow, and settle or a short looper idle lets the server's answers reach the views before
 * anything is read.
 */
package lxkj.com.yugong.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.io.IOException;
import java.time.Duration;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import lxkj.com.yugong.AppConsts;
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
import lxkj.com.yugong.ui.fragment.circle.MyPushTieFra;
import lxkj.com.yugong.ui.fragment.tie.ReplyListFra;
import lxkj.com.yugong.ui.fragment.tie.TieDetailFra;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The circle tab and its screens against the server stand-in: posts and hot circles,
 * circles by class, a circle's detail with joining and its members, creating a circle and one's
 * own circles and posts, and a post with its comments, replies and likes.
 */
@Config(qualifiers = "w360dp-h1400dp")
public class CircleTest extends AppTest {
    /**
     * The circle creator in every test; the join helper approves applications as this user, so it
     * only works for circles the owner made.
     */
    private Rec owner;
    /**
     * An ordinary user with no member type or end time, who applies, comments and likes on the
     * owner's content.
     */
    private Rec visitor;

    /** A member (VIP), who may create circles, and an ordinary user. */
    @Before
    public void twoUsers() {
        // The member type "1" with an end time thirty days ahead makes the owner a current member,
        // and the uploaded icon gives the post detail an author picture to load.
        owner = AccountCmds.addUser(server.store(), "13800000001", "x")
                .with("usertype", "1").with("endtime", LocalDate.now().plusDays(30).toString())
                .with("usericon", picture("owner.png"));
        visitor = AccountCmds.addUser(server.store(), "13800000002", "x");
    }

    @After
    public void forgetMembership() {
        // usertype is static and so outlives each test; resetting it to "0" keeps a value left by
        // one test's session from reaching the next.
        AppConsts.usertype = "0";
    }

    /** A circle created through the server's own command; its creator is its first member. */
    private String circle(Rec by, String title, String classId) {
        // The server answers with a map whose circlesid is the new circle's key; the class id goes
        // in as fid, the field that groups circles on the all-circles screen.
        return (String) server.call("cmd", "addcircles", "uid", by.s("uid"), "title", title,
                "content", title + "的介绍", "images", picture("cover.png"), "fid", classId).get("circlesid");
    }

    /** A post published into the circle as PushTieFra publishes it, with the uploaded pictures given. */
    private String post(Rec by, String circlesid, String title, String... pictures) {
        // The pictures go over as a list under image, so a post with none sends an empty list; an
        // empty circlesid makes a post in no circle, which the circle tab still lists and whose
        // detail hides its circle block.
        return (String) server.call("cmd", "adddynamic", "uid", by.s("uid"), "circlesid", circlesid,
                "title", title, "content", title + "的内容", "image", Arrays.asList(pictures)).get("did");
    }

    /** The main screen of the logged-in user, switched to the circle tab. */
    private MainActivity circleTab(Rec user) {
        // Logging in comes before the launch so that the activity starts with the user's session
        // in place.
        loginAs(user.s("uid"));
        MainActivity main = launch(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // Index 3 is the circle tab; settle then lets the tab's first requests come back before
        // the caller reads it.
        main.mTabHost.setCurrentTab(3);
        settle();
        return main;
    }

    private static View tabView(MainActivity main) {
        // The tab's fragment is looked up by its tag "circle", so a tab that never attached fails
        // with a message instead of a null pointer.
        Fragment tab = main.getSupportFragmentManager().findFragmentByTag("circle");
        assertNotNull("circle tab not shown", tab);
        return tab.getView();
    }

    /** The row of the list that shows the text. */
    private static View row(View root, int list, String text) {
        // Only rows the RecyclerView has laid out are its children, so a row far down the list is
        // not found; the tall screen in the class's Config gives room for the rows these tests
        // make.
        RecyclerView recycler = root.findViewById(list);
        for (int i = 0; i < recycler.getChildCount(); i++) {
            if (visibleTexts(recycler.getChildAt(i)).contains(text)) {
                return recycler.getChildAt(i);
            }
        }
        // Listing every text of the list in the failure message shows what was on screen instead.
        throw new AssertionError("no row shows " + text + " in " + visibleTexts(recycler));
    }

    /** Taps the view, waits for the answers and lets the screen draw again. */
    private void tap(View view) {
        // performClick runs the listener at once; settle delivers the server answers it starts,
        // and the 100 ms idle advances the main looper's clock so that work posted with a short
        // delay also runs before the test looks.
        view.performClick();
        settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static PopupWindow popup() {
        // Robolectric tracks the popup last shown by the application, so this reads whichever
        // popup the preceding tap opened and is only meaningful right after that tap.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private List<Rec> table(String name) {
        return server.store().table(name);
    }

    /** Taps the view showing the text and lets the screen draw again. */
    private void tapText(View root, String text) {
        // Unlike tap, no settle is called here; the 100 ms idle lets delayed work from the click
        // run.
        clickText(root, text);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Takes the user into the owner's circle, as applying and the owner's approving do. */
    private void join(Rec user, String circlesid) {
        // The application and the owner's approval with type "1" are both sent as server commands,
        // so no screen is involved and the user is a member when the next screen loads.
        server.call("cmd", "applycircles", "uid", user.s("uid"), "circlesid", circlesid);
        server.call("cmd", "circlesmembershenhe", "uid", owner.s("uid"), "circlesid", circlesid,
                "auid", user.s("uid"), "type", "1");
    }

    /** What the server counts as unread on the user's posts (likes, comments and replies). */
    private String unreadOnPosts(Rec user) {
        // getcirclesmesscount answers with a dataobject map; of its counts only zancommcount is
        // read here, as a string.
        Map<?, ?> counts = (Map<?, ?>) server.call("cmd", "getcirclesmesscount", "uid", user.s("uid"))
                .get("dataobject");
        return (String) counts.get("zancommcount");
    }

    /**
     * Builds the argument bundle a screen opened with open reads its id from, holding the one key
     * and value.
     */
    private static Bundle with(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    /**
     * Seeds one post by the owner in the owner's circle, one circle-less post by the visitor, one
     * comment on the owner's post and one application to the owner's circle, all before the tab
     * opens, so the first load already sees them.
     */
    @Test
    public void circleTabShowsPostsHotCirclesAndTheBadgeAndDeletesOwnPost() {
        String c = circle(owner, "摄影圈", "5");
        String mine = post(owner, c, "我的作品");
        post(visitor, "", "路过看看");
        server.call("cmd", "adddynamicfirstmessage", "uid", visitor.s("uid"), "did", mine, "content", "拍得好");
        server.call("cmd", "applycircles", "uid", visitor.s("uid"), "circlesid", c);

        MainActivity main = circleTab(owner);
        // The badge sits on the fourth tab's own view, apart from the count inside the circle tab
        // checked below; with the comment and the application seeded above both read 2.
        TextView badge = main.mTabHost.getTabWidget().getChildAt(3).findViewById(R.id.tvMessageNum);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("2", badge.getText().toString());
        View tab = tabView(main);
        List<String> shown = visibleTexts(tab);
        // The post's circle title is shown between # marks, and the comment count as its own text.
        assertTrue(shown.toString(), shown.contains("#摄影圈#"));
        assertTrue(shown.contains("1条评论"));
        assertEquals("2", ((TextView) tab.findViewById(R.id.tvMessageNum)).getText().toString());

        // The ivMore of the owner's own post opens a popup whose delete item removes the post; the
        // store lookup proves the server deleted it, and the later texts that the list dropped
        // only that row.
        tap(row(tab, R.id.xRecyclerView, "我的作品").findViewById(R.id.ivMore));
        tap(popup().getContentView().findViewById(R.id.tvDelete));
        assertNull(server.store().find("dynamics", "did", mine));
        assertFalse(visibleTexts(tab).contains("我的作品"));
        assertTrue(visibleTexts(tab).toString(), visibleTexts(tab).contains("路过看看"));
    }

    /**
     * Two circles with fids 1 and 5 show that the all-circles screen lists one class at a time.
     */
    @Test
    public void allCirclesByClassFromTheCircleTab() {
        String news = circle(owner, "行业资讯圈", "1");
        circle(owner, "摄影圈", "5");
        post(owner, news, "今日资讯");
        MainActivity main = circleTab(owner);
        GridView hot = tabView(main).findViewById(R.id.gvCircles);
        // The last cell of the hot-circles grid is the entry to all circles rather than a circle;
        // performItemClick takes its view, position and id, here all the last index.
        int last = hot.getAdapter().getCount() - 1;
        hot.performItemClick(hot.getChildAt(last), last, last);
        settle();

        NaviActivity all = follow(main);
        assertTrue(screen(all) instanceof AllCircleFra);
        List<String> shown = texts(all);
        // The screen opens on the class holding fid 1, so only that circle is listed; tapping the
        // class holding fid 5 swaps the list to its circle.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("行业交流", "兴趣爱好", "行业资讯圈")));
        assertFalse(shown.contains("摄影圈"));
        tapText(all.getWindow().getDecorView(), "兴趣爱好");
        shown = texts(all);
        assertTrue(shown.toString(), shown.contains("摄影圈"));
        assertFalse(shown.contains("行业资讯圈"));
    }

    /**
     * Three posts check what a non-member sees: the two newest and a hint, not the oldest, while
     * applying twice gives a different toast the second time.
     */
    @Test
    public void circleDetailTakesAnApplicationThatTheCreatorAccepts() {
        String c = circle(owner, "摄影圈", "5");
        post(owner, c, "第一帖");
        post(owner, c, "第二帖");
        post(owner, c, "第三帖");
        MainActivity main = circleTab(visitor);
        tap(tabView(main).findViewById(R.id.flHead));
        NaviActivity detail = follow(main);
        assertTrue(screen(detail) instanceof CircleDetailFra);
        assertEquals(1, loadedPictures(detail.findViewById(R.id.ivHead)));
        assertEquals("成员：1", text(detail, R.id.tvMemberCount));
        assertEquals("申请加入", text(detail, R.id.tvAdd));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tvHint).getVisibility());
        List<String> shown = texts(detail);
        assertTrue(shown.toString(), shown.contains("第三帖") && shown.contains("第二帖"));
        assertFalse(shown.contains("第一帖"));
        click(detail, R.id.tvAdd);
        assertEquals("已申请，请等待审核", lastToast());
        click(detail, R.id.tvAdd);
        assertEquals("您已申请，请等待审核", lastToast());

        // The owner's view of the same circle shows one pending application in tvShenCount, and
        // the applicant's row in the member list carries the approval controls.
        loginAs(owner.s("uid"));
        NaviActivity own = open(CircleDetailFra.class, with("circlesid", c));
        assertEquals("1", text(own, R.id.tvShenCount));
        click(own, R.id.llMember);
        NaviActivity members = follow(own);
        assertTrue(screen(members) instanceof CircleMemberFra);
        View applicant = row(members.getWindow().getDecorView(), R.id.xRecyclerView, "用户0002");
        assertTrue(visibleTexts(applicant).contains("申请加入"));
        tap(applicant.findViewById(R.id.tvAgree));
        assertEquals("已同意加入", lastToast());
        // Agreeing hides llShenHe, the approval controls, in the applicant's row without leaving
        // the screen.
        assertEquals(View.GONE, row(members.getWindow().getDecorView(), R.id.xRecyclerView, "用户0002")
                .findViewById(R.id.llShenHe).getVisibility());

        // Back as the visitor, a fresh detail screen shows the joined state, two members, the post
        // button and the oldest post that was hidden before joining.
        loginAs(visitor.s("uid"));
        NaviActivity joined = open(CircleDetailFra.class, with("circlesid", c));
        assertEquals("已加入", text(joined, R.id.tvAdd));
        assertEquals("成员：2", text(joined, R.id.tvMemberCount));
        assertEquals(View.VISIBLE, joined.findViewById(R.id.ivPushTie).getVisibility());
        assertTrue(texts(joined).contains("第一帖"));
    }

    @Test
    public void createsACircleAndFindsItAmongMyCirclesAndPosts() throws IOException {
        MainActivity main = circleTab(owner);
        tap(tabView(main).findViewById(R.id.tvCreateCircle));
        NaviActivity create = follow(main);
        assertTrue(screen(create) instanceof CreateCircleFra);
        // The permissions are granted before the picture button is tapped, so picking is not held
        // up by a permission check.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(create, R.id.ivImages);
        pick(create);
        type(create, R.id.etTitle, "读书会");
        type(create, R.id.etContent, "每周读一本书");
        click(create, R.id.llSelectClassify);
        View panel = popup().getContentView();
        ((AdapterView<?>) panel.findViewById(R.id.lvParent)).performItemClick(null, 2, 2);
        tap(panel.findViewById(R.id.tvConfirm));
        assertEquals("技能学习", text(create, R.id.tvClassifyName));
        click(create, R.id.tvPush);
        assertEquals("发布成功！", lastToast());
        // A successful push finishes the screen, and the circle is the first row of the circles
        // table because no other circle exists in this test; an image path under uploads/ shows
        // the picked picture went through the upload.
        assertTrue(create.isFinishing());
        Rec made = table("circles").get(0);
        assertEquals("3", made.s("fid"));
        assertTrue(made.s("image").startsWith("uploads/"));

        // A post and a like by the visitor give the numbers read below: 1 in tvFbNum on the
        // my-circle screen and 1 in the post row's tvMessCount.
        String did = post(owner, made.s("circlesid"), "第一次活动");
        server.call("cmd", "adddynamicszan", "uid", visitor.s("uid"), "did", did);
        // The tab is launched again so that its screens load after these server changes.
        main = circleTab(owner);
        tap(tabView(main).findViewById(R.id.tvMine));
        NaviActivity mine = follow(main);
        assertTrue(screen(mine) instanceof MyCircleFra);
        assertTrue(texts(mine).contains("读书会"));
        assertEquals("1", text(mine, R.id.tvFbNum));
        // btnFb switches the screen to its page of the user's own posts; the idle lets that page
        // attach, and the loop takes the view of the child fragment that is a MyPushTieFra,
        // leaving posts null if none is.
        click(mine, R.id.btnFb);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View posts = null;
        for (Fragment page : screen(mine).getChildFragmentManager().getFragments()) {
            if (page instanceof MyPushTieFra) {
                posts = page.getView();
            }
        }
        View row = row(posts, R.id.xRecyclerView, "第一次活动");
        assertEquals("1", ((TextView) row.findViewById(R.id.tvMessCount)).getText().toString());

        // Joining through the server, then opening the joined-circles screen as the visitor, shows
        // the circle there too.
        join(visitor, made.s("circlesid"));
        loginAs(visitor.s("uid"));
        NaviActivity joined = open(MyAddCircleFra.class, null);
        assertTrue(texts(joined).contains("读书会"));
    }

    @Test
    public void commentsRepliesAndLikesAPostThatItsAuthorThenDeletes() {
        String c = circle(owner, "摄影圈", "5");
        // Two pictures on the post give gvPic two loaded images, beside the circle cover and the
        // author's icon.
        String did = post(owner, c, "晨光", picture("sunrise1.png"), picture("sunrise2.png"));
        MainActivity main = circleTab(visitor);
        tap(row(tabView(main), R.id.xRecyclerView, "晨光"));
        NaviActivity detail = follow(main);
        assertTrue(screen(detail) instanceof TieDetailFra);
        assertEquals(2, loadedPictures(detail.findViewById(R.id.gvPic)));
        assertEquals(1, loadedPictures(detail.findViewById(R.id.ivCirclesImage)));
        assertEquals(1, loadedPictures(detail.findViewById(R.id.ivUsericon)));
        assertEquals("摄影圈", text(detail, R.id.tvCirclesTitle));
        type(detail, R.id.et_comment, "真好看");
        click(detail, R.id.tv_comment);
        assertEquals("成功！", lastToast());
        // The comment count reads "(1)" and the like count 1 without leaving the screen, so both
        // update in place.
        assertEquals("(1)", text(detail, R.id.tv_commentNum));
        click(detail, R.id.llZan);
        assertEquals("1", text(detail, R.id.tvZanNum));

        View comment = row(detail.getWindow().getDecorView(), R.id.lv_comment, "真好看");
        assertTrue(visibleTexts(comment).contains("1楼"));
        tap(comment.findViewById(R.id.tv_reply));
        // The reply popup's text is set directly, then tv_send posts it, after which the comment
        // row shows the reply count link.
        View reply = popup().getContentView();
        ((TextView) reply.findViewById(R.id.et_content)).setText("谢谢夸奖");
        tap(reply.findViewById(R.id.tv_send));
        comment = row(detail.getWindow().getDecorView(), R.id.lv_comment, "真好看");
        assertTrue(visibleTexts(comment).contains("共1条回复>"));
        // tvSecondCount opens the reply list, whose title counts the replies; its ll_zan likes the
        // comment, leaving one row in commentlikes.
        tap(comment.findViewById(R.id.tvSecondCount));
        NaviActivity replies = follow(detail);
        assertTrue(screen(replies) instanceof ReplyListFra);
        assertEquals("1条回复", replies.titleTv.getText().toString());
        assertTrue(texts(replies).contains("谢谢夸奖"));
        click(replies, R.id.ll_zan);
        assertEquals("1", text(replies, R.id.tv_zanNum));
        assertEquals(1, table("commentlikes").size());

        // The server counts 3 unread on the owner's posts after the visitor's activity, and 0 once
        // the owner has opened the post's detail, so opening it marks them read.
        assertEquals("3", unreadOnPosts(owner));
        loginAs(owner.s("uid"));
        NaviActivity own = open(TieDetailFra.class, with("id", did));
        assertEquals("0", unreadOnPosts(owner));
        // navi_right opens the owner's menu; deleting the post also leaves the dynamiccomments
        // table empty, so its comments go with it.
        click(own, R.id.navi_right);
        tap(popup().getContentView().findViewById(R.id.tvDelete));
        assertEquals("删除成功！", lastToast());
        assertNull(server.store().find("dynamics", "did", did));
        assertTrue(table("dynamiccomments").isEmpty());
    }

    /**
     * The post has no circle, so its detail hides llCircle; a comment of spaces is refused by the
     * screen and nothing is stored, and empty content sent straight to the server is refused too,
     * with resultNote giving the reason.
     */
    @Test
    public void refusesAnEmptyComment() {
        String did = post(owner, "", "晨光");
        loginAs(visitor.s("uid"));
        NaviActivity detail = open(TieDetailFra.class, with("id", did));
        assertEquals(View.GONE, detail.findViewById(R.id.llCircle).getVisibility());
        type(detail, R.id.et_comment, "  ");
        click(detail, R.id.tv_comment);
        assertEquals("请输入评论内容！", lastToast());
        assertTrue(table("dynamiccomments").isEmpty());
        assertEquals("请输入评论内容", server.call("cmd", "adddynamicfirstmessage", "uid", visitor.s("uid"),
                "did", did, "content", "").get("resultNote"));
    }
}
