/*
 * Covers what a visitor and an item's owner do to each other on the detail screens: leaving
 * messages and replies with likes, reporting, following, and taking an item down and putting it
 * up. Items and users come from ItemTestBase; the helpers here find the first message row or a row
 * in a list screen, and open and fill the report screen. Each step is checked on the screen and,
 * where it writes, in the store tables it leaves rows in.
 */
package lxkj.com.yugong.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.io.IOException;
import java.util.List;

import lxkj.com.yugong.AppConsts;
import lxkj.com.yugong.R;
import lxkj.com.yugong.server.Rec;
import lxkj.com.yugong.ui.activity.NaviActivity;
import lxkj.com.yugong.ui.fragment.advance.AdvanceDetailFra;
import lxkj.com.yugong.ui.fragment.skill.SkillDetailFra;
import lxkj.com.yugong.ui.fragment.space.SpaceDetailFra;
import lxkj.com.yugong.ui.fragment.task.DetailFra;
import lxkj.com.yugong.ui.fragment.task.LeaveMessageFra;
import lxkj.com.yugong.ui.fragment.task.LeaveMessageReplyListFra;
import lxkj.com.yugong.ui.fragment.task.ReportFra;
import lxkj.com.yugong.ui.fragment.task.TaskDetailFra;
import lxkj.com.yugong.ui.fragment.task.TaskFra;
import lxkj.com.yugong.ui.fragment.user.UserHomeFra;

import org.junit.Test;

/** Messages with replies and likes, reports of every kind, following the owner, taking an item down and up. */
public class InteractionTest extends ItemTestBase {

    @Test
    public void leavesAMessageTheOwnerRepliesAndBothLike() {
        String tasksid = task();
        loginAs(visitor.s("uid"));
        NaviActivity detail = detail(TaskDetailFra.class, "tasksid", tasksid);
        click(detail, R.id.tvLy);
        NaviActivity leave = follow(detail);
        assertTrue(screen(leave) instanceof LeaveMessageFra);
        // The empty message is refused before any text is typed; the sent one finishes the
        // leave-message screen and shows on the task screen as floor 1.
        click(leave, R.id.tvConfirm);
        assertEquals("请输入留言内容", lastToast());
        type(leave, R.id.etReason, "能加急吗？");
        click(leave, R.id.tvConfirm);
        assertEquals("留言成功！", lastToast());
        assertTrue(leave.isFinishing());
        assertEquals("留言(1)", text(detail, R.id.tvLyNum));
        View row = message(detail);
        assertTrue(visibleTexts(row).containsAll(List.of("小李", "1楼", "能加急吗？")));
        tap(row.findViewById(R.id.llZan));
        assertEquals("1", ((TextView) message(detail).findViewById(R.id.tvZanNum)).getText().toString());
        // The latest messages record holds the message text as its title.
        assertEquals("能加急吗？", lastOf("messages").s("title"));

        loginAs(owner.s("uid"));
        NaviActivity own = detail(TaskDetailFra.class, "tasksid", tasksid);
        // As the owner, tv_reply on the message opens a reply popup, where an empty send is
        // refused before the text is set.
        tap(message(own).findViewById(R.id.tv_reply));
        View reply = popup();
        tap(reply.findViewById(R.id.tv_send));
        assertEquals("请输入回复内容！", lastToast());
        ((TextView) reply.findViewById(R.id.et_content)).setText("可以加急");
        tap(reply.findViewById(R.id.tv_send));
        assertEquals("共1条回复>", ((TextView) message(own).findViewById(R.id.tv_replyNum)).getText().toString());
        // After the reply, the latest messages record carries the visitor's uid.
        assertEquals(visitor.s("uid"), lastOf("messages").s("uid"));

        ListView messages = own.findViewById(R.id.rvLY);
        // Clicking the message row opens the reply list, which shows the message, its floor and
        // the reply.
        messages.performItemClick(message(own), 0, 0);
        NaviActivity replies = follow(own);
        assertTrue(screen(replies) instanceof LeaveMessageReplyListFra);
        assertTrue(visibleTexts(replies.getWindow().getDecorView()).containsAll(List.of("1楼", "能加急吗？", "可以加急")));
        click(replies, R.id.ll_zan);
        // The like count reads 2: the visitor's earlier like and the owner's now.
        assertEquals("2", text(replies, R.id.tv_zanNum));
        type(replies, R.id.et_reply, "明天给您");
        click(replies, R.id.tv_comment);
        assertEquals("成功！", lastToast());
        // Two replies, the popup's and this one, and two likes are now in the store.
        assertEquals(2, server.store().table("itemreplies").size());
        assertEquals(2, server.store().table("itemzans").size());
    }

    /** A task reported with a picture from its screen, after the empty reason is refused; then the five other kinds. */
    @Test
    public void reportsEveryKindOfItem() throws IOException {
        String tasksid = task();
        loginAs(visitor.s("uid"));
        NaviActivity detail = detail(TaskDetailFra.class, "tasksid", tasksid);
        NaviActivity report = reportFrom(detail);
        click(report, R.id.tvConfirm);
        assertEquals("请输入举报原因", lastToast());
        // One picture is added through the report screen's picture grid and is stored as a
        // one-item list under image.
        pickPicture(report, R.id.gvPic);
        type(report, R.id.etReason, "虚假任务");
        click(report, R.id.tvConfirm);
        assertEquals("举报成功！", lastToast());
        assertTrue(report.isFinishing());
        Rec reported = lastOf("reports");
        assertEquals(tasksid, reported.s("tasksid"));
        assertEquals(1, ((List<?>) reported.get("image")).size());

        // The other kinds are reported from their detail screens through the same report button,
        // each checked for its own id field.
        reportAndCheck(reportFrom(detail(SkillDetailFra.class, "skillsid", skill())), "skillsid");
        reportAndCheck(reportFrom(detail(SpaceDetailFra.class, "spacesid", space())), "spacesid");
        reportAndCheck(reportFrom(detail(AdvanceDetailFra.class, "advancedsid", advance())), "advancedsid");
        // LYType is a static value set before the screen opens; with it, the id passed as "id" is
        // expected back under welfaresid.
        AppConsts.LYType = 4;
        reportAndCheck(reportScreen("id", welfare()), "welfaresid");
        // The post is made without a circle and its report screen opened with did.
        reportAndCheck(reportScreen("did", (String) ok("cmd", "adddynamic", "uid", owner.s("uid"), "title", "新作品",
                "content", "请大家指点").get("did")), "did");
        // Six reports, one per kind.
        assertEquals(6, server.store().table("reports").size());
    }

    /** The visitor follows the owner and takes it back; the owner can't follow himself. */
    @Test
    public void followsTheOwnerAndUnfollows() {
        String tasksid = task();
        loginAs(visitor.s("uid"));
        NaviActivity detail = detail(TaskDetailFra.class, "tasksid", tasksid);
        assertEquals("关注", text(detail, R.id.tvAttent));
        click(detail, R.id.tvAttent);
        assertEquals("已关注", text(detail, R.id.tvAttent));
        // Following raises the fan count in place and stores a follow whose auid is the owner.
        assertEquals("粉丝：1", text(detail, R.id.tvUserFenSi));
        assertEquals(owner.s("uid"), lastOf("follows").s("auid"));

        NaviActivity again = detail(TaskDetailFra.class, "tasksid", tasksid);
        assertEquals("已关注", text(again, R.id.tvAttent));
        assertEquals("粉丝：1", text(again, R.id.tvUserFenSi));
        // For a visitor the more menu hides both the take-down and the put-up items.
        click(again, R.id.ivMore);
        assertEquals(View.GONE, popup().findViewById(R.id.tv_share_xj).getVisibility());
        assertEquals(View.GONE, popup().findViewById(R.id.tv_share_sj).getVisibility());
        // Unfollowing reverts the button and removes the follow record.
        click(again, R.id.tvAttent);
        assertEquals("关注", text(again, R.id.tvAttent));
        assertTrue(server.store().table("follows").isEmpty());

        loginAs(owner.s("uid"));
        // The owner tapping follow on his own task gets a refusal toast.
        click(detail(TaskDetailFra.class, "tasksid", tasksid), R.id.tvAttent);
        assertEquals("自己不能关注自己", lastToast());
    }

    /**
     * The owner takes a task down from its screen, reached from the task list, which drops it;
     * then finds it on their own home page and puts it up again.
     */
    @Test
    public void ownerTakesATaskDownAndUpAgain() {
        String tasksid = task();
        loginAs(owner.s("uid"));
        NaviActivity list = open(TaskFra.class, null);
        View row = rowOf(list, "设计一个标志");
        tap(row.findViewById(R.id.ll_item));
        NaviActivity detail = follow(list);
        assertTrue(screen(detail) instanceof TaskDetailFra);
        click(detail, R.id.ivMore);
        // While the task is up, the owner's menu hides the put-up item.
        assertEquals(View.GONE, popup().findViewById(R.id.tv_share_sj).getVisibility());
        tap(popup().findViewById(R.id.tv_share_xj));
        assertEquals("下架成功！", lastToast());
        assertTrue(detail.isFinishing());
        // Taking it down sets the task's state to "1", finishes the detail screen, and the list
        // drops the row without being reopened.
        assertEquals("1", server.store().find("tasks", "tasksid", tasksid).s("state"));
        assertNull(rowOf(list, "设计一个标志"));

        Bundle home = new Bundle();
        home.putString("auid", owner.s("uid"));
        NaviActivity own = open(UserHomeFra.class, home);
        ViewPager pages = own.findViewById(R.id.viewPager);
        // Page 2 of the home page's pager lists the task that was taken down; settle lets it load.
        pages.setCurrentItem(2);
        settle();
        clickText(pages, "设计一个标志");
        NaviActivity down = follow(own);
        click(down, R.id.ivMore);
        assertEquals(View.GONE, popup().findViewById(R.id.tv_share_xj).getVisibility());
        tap(popup().findViewById(R.id.tv_share_sj));
        // Putting it up sets state back to "0", and the original list shows the row again.
        assertEquals("0", server.store().find("tasks", "tasksid", tasksid).s("state"));
        assertNotNull(rowOf(list, "设计一个标志"));
    }

    /** The first row of the task screen's message list. */
    private View message(NaviActivity detail) {
        Fragment page = page(detail, DetailFra.class);
        ViewGroup list = page.getView().findViewById(R.id.rvLY);
        // Asserting the list is not empty gives a clear failure rather than a null row.
        assertTrue("no message shown", list.getChildCount() > 0);
        return list.getChildAt(0);
    }

    /** The row of the list screen showing the title, or null. */
    private View rowOf(NaviActivity list, String title) {
        // Returns null rather than failing, so a test can assert that a title is gone; only
        // laid-out rows are searched.
        ViewGroup rows = list.findViewById(R.id.xRecyclerView);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (visibleTexts(rows.getChildAt(i)).contains(title)) {
                return rows.getChildAt(i);
            }
        }
        return null;
    }

    private NaviActivity reportFrom(NaviActivity detail) {
        // The report button opens the report screen, checked to be a ReportFra before it is
        // returned.
        click(detail, R.id.tvJb);
        NaviActivity report = follow(detail);
        assertTrue(screen(report) instanceof ReportFra);
        return report;
    }

    /** The report screen opened as the circle screens (a post's "did") or a help item ("id") open it. */
    private NaviActivity reportScreen(String key, String id) {
        // Carries only the one id, for screens that open the report page directly rather than
        // through a detail screen's button.
        Bundle bundle = new Bundle();
        bundle.putString(key, id);
        return open(ReportFra.class, bundle);
    }

    private void reportAndCheck(NaviActivity report, String idKey) {
        // Every kind is reported with the same reason; the check only needs that kind's id field
        // in the report to be non-empty.
        type(report, R.id.etReason, "内容不实");
        click(report, R.id.tvConfirm);
        assertEquals("举报成功！", lastToast());
        assertFalse(idKey, lastOf("reports").s(idKey).isEmpty());
    }
}
