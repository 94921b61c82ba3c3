/*
 * Checks the detail screens of each kind of item as a visitor and as the item's owner, using the
 * items, users and helpers of ItemTestBase. Each test opens a screen, reads the visible texts of
 * the header and of the pager's pages, acts through taps and dialogs, then checks the order,
 * message or other record the action left in the store. Steps that belong to the owner or to the
 * platform are done straight through server commands or by editing a stored record, so the screen
 * under test sees them when it is opened again.
 */
package lxkj.com.yugong.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import java.util.List;

import lxkj.com.yugong.R;
import lxkj.com.yugong.server.Rec;
import lxkj.com.yugong.ui.activity.NaviActivity;
import lxkj.com.yugong.ui.fragment.advance.AdvanceDetailFra;
import lxkj.com.yugong.ui.fragment.advance.DetailAdvanceFra;
import lxkj.com.yugong.ui.fragment.help.HelpDetailFra;
import lxkj.com.yugong.ui.fragment.login.LoginFra;
import lxkj.com.yugong.ui.fragment.project.ProjectDetailFra;
import lxkj.com.yugong.ui.fragment.skill.DetailSkillFra;
import lxkj.com.yugong.ui.fragment.skill.SkillDetailFra;
import lxkj.com.yugong.ui.fragment.space.DetailSpaceFra;
import lxkj.com.yugong.ui.fragment.space.SpaceDetailFra;
import lxkj.com.yugong.ui.fragment.task.DetailFra;
import lxkj.com.yugong.ui.fragment.task.EvaluateFra;
import lxkj.com.yugong.ui.fragment.task.TaskDetailFra;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The details of tasks, skills, spaces, advances, projects and help, signing up, hiring and applying. */
public class DetailTest extends ItemTestBase {

    @Test
    public void signsUpForATaskWithASkillCardAndSeesTheWinner() {
        String tasksid = task();
        // The visitor's skill card is added as a server command and then passed by setting its
        // state in the store, so that the sign-up dialog below has a card to list.
        ok("cmd", "addmemberskills", "uid", visitor.s("uid"), "type", "0", "name", "LOGO设计", "image", "uploads/1_card.jpg");
        lastOf("memberskills").with("state", "0"); // passed, as the platform's administrator decides
        loginAs(visitor.s("uid"));
        NaviActivity detail = detail(TaskDetailFra.class, "tasksid", tasksid);
        List<String> header = visibleTexts(detail.getWindow().getDecorView());
        // The header is read from the whole window and the task's own fields from the DetailFra
        // page, which is why they are read separately.
        assertTrue(header.toString(), header.containsAll(List.of("老王", "郑州市", "芝麻分：0", "粉丝：0", "关注", "详情", "评价")));
        List<String> shown = texts(page(detail, DetailFra.class));
        assertTrue(shown.toString(), shown.containsAll(List.of("设计一个标志", "LOGO设计", "500.00", "任务周期：7天", "男女不限",
                "剩余：2单", "1人浏览", "金水路1号", "为新店设计标志", "有三年经验")));

        click(detail, R.id.tvBm);
        Dialog signUp = ShadowDialog.getLatestDialog();
        GridView cards = signUp.findViewById(R.id.gvTag);
        assertEquals(1, cards.getAdapter().getCount());
        // The card view is built through the adapter and tapped to tick it; confirming then
        // creates the order with the visitor as fuwuid and the card's name as applyskills.
        tap(cards.getAdapter().getView(0, null, cards).findViewById(R.id.tvTag));
        tap(signUp.findViewById(R.id.tvConfirm));
        assertEquals("报名成功！", lastToast());
        Rec order = lastOf("orders");
        assertEquals(visitor.s("uid"), order.s("fuwuid"));
        assertEquals("LOGO设计", order.s("applyskills"));

        // The owner picks this order as a winner with type "1", a price of 300 and an end time;
        // reopening the screen shows the winner under llGs and the remaining count down from 2 to
        // 1.
        ok("cmd", "tasksorderzhongbiao", "uid", owner.s("uid"), "orderid", order.s("orderid"), "type", "1", "money", "300",
                "endtime", "2030-1-1");
        NaviActivity again = detail(TaskDetailFra.class, "tasksid", tasksid);
        click(again, R.id.llGs);
        assertEquals(View.VISIBLE, again.findViewById(R.id.rvGs).getVisibility());
        List<String> winners = visibleTexts(again.findViewById(R.id.rvGs));
        assertTrue(winners.toString(), winners.containsAll(List.of("小李", "技能：LOGO设计")));
        assertTrue(texts(page(again, DetailFra.class)).contains("剩余：1单"));
    }

    @Test
    public void aTickedSkillCardStaysTickedWhenTheSignUpOpensAgain() {
        String tasksid = task();
        ok("cmd", "addmemberskills", "uid", visitor.s("uid"), "type", "0", "name", "LOGO设计", "image", "uploads/1_card.jpg");
        lastOf("memberskills").with("state", "0");
        loginAs(visitor.s("uid"));
        NaviActivity detail = detail(TaskDetailFra.class, "tasksid", tasksid);
        click(detail, R.id.tvBm);
        Dialog signUp = ShadowDialog.getLatestDialog();
        GridView cards = signUp.findViewById(R.id.gvTag);
        tap(cards.getAdapter().getView(0, null, cards).findViewById(R.id.tvTag));
        // Cancelling after ticking a card does not clear the tick: the card view built for the
        // reopened dialog is still selected.
        tap(signUp.findViewById(R.id.tvCancel));

        click(detail, R.id.tvBm);
        GridView again = ShadowDialog.getLatestDialog().findViewById(R.id.gvTag);
        assertTrue(again.getAdapter().getView(0, null, again).findViewById(R.id.tvTag).isSelected());
    }

    /** The checks the task screen makes before signing up: a guest logs in first, the owner can't sign up. */
    @Test
    public void signingUpNeedsAnotherLoggedInUser() {
        String tasksid = task();
        // As a guest, tapping sign-up leads to the login screen instead of the dialog.
        NaviActivity asGuest = detail(TaskDetailFra.class, "tasksid", tasksid);
        click(asGuest, R.id.tvBm);
        assertTrue(screen(follow(asGuest)) instanceof LoginFra);

        // The owner does get the dialog, and confirming it is refused with a toast, leaving no
        // order.
        loginAs(owner.s("uid"));
        NaviActivity asOwner = detail(TaskDetailFra.class, "tasksid", tasksid);
        click(asOwner, R.id.tvBm);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm));
        assertEquals("自己发布的不可以自己报名！", lastToast());
        assertTrue(server.store().table("orders").isEmpty());
    }

    @Test
    public void hiresASkillAndSeesItsEvaluationAfterTheTrade() {
        String skillsid = skill();
        loginAs(visitor.s("uid"));
        NaviActivity detail = detail(SkillDetailFra.class, "skillsid", skillsid);
        List<String> shown = texts(page(detail, DetailSkillFra.class));
        assertTrue(shown.toString(), shown.containsAll(List.of("官网开发", "开发 网站开发", "¥200.00元起", "成交量：0",
                "工作时间：周一 周三 ", "做企业官网", "做过三个官网")));

        // Each tvGy tap sends a hire request; the order's itemid is the skill's id, and a second
        // tap is refused and points to the existing order.
        click(detail, R.id.tvGy);
        assertEquals("成功！", lastToast());
        Rec order = lastOf("orders");
        assertEquals(skillsid, order.s("itemid"));
        click(detail, R.id.tvGy);
        assertEquals("您已提交过该技能的订单，请在订单中查看", lastToast());

        // After the trade is ended and evaluated, a fresh screen's evaluation page lists the
        // rater, the rating and the comment.
        endedAndEvaluated("skills", order.s("orderid"), visitor, owner, "网站做得很好");
        NaviActivity later = detail(SkillDetailFra.class, "skillsid", skillsid);
        List<String> evaluation = texts(page(later, EvaluateFra.class));
        assertTrue(evaluation.toString(), evaluation.containsAll(List.of("老王", "评分：4.5分", "小李:网站做得很好")));
    }

    /** A space and an advance, the advance opened without its owner's uid as the user's home page opens it. */
    @Test
    public void showsASpaceAndBooksItAndAnAdvance() {
        String spacesid = space();
        loginAs(visitor.s("uid"));
        NaviActivity detail = detail(SpaceDetailFra.class, "spacesid", spacesid);
        List<String> shown = texts(page(detail, DetailSpaceFra.class));
        assertTrue(shown.toString(), shown.containsAll(List.of("临街商铺出租", "商铺", "¥3000.00元", "1人浏览",
                "地址：金水路1号", "两层，可做餐饮")));
        // Booking a space goes through the same tvGy button and stores an order whose kind is
        // spaces.
        click(detail, R.id.tvGy);
        assertEquals("成功！", lastToast());
        assertEquals("spaces", lastOf("orders").s("kind"));

        Bundle advance = new Bundle();
        advance.putString("advancedsid", advance());
        NaviActivity advanceDetail = open(AdvanceDetailFra.class, advance);
        assertTrue(texts(page(advanceDetail, DetailAdvanceFra.class)).containsAll(List.of("会计考证培训", "职业考证",
                "¥99.50元起", "工作时间：周六 周日 ", "已有百人通过")));
        // The follow button on the advance turns to its followed text right after the tap.
        click(advanceDetail, R.id.tvAttent);
        assertEquals("已关注", text(advanceDetail, R.id.tvAttent));
    }

    /** A project: a visitor applies, the owner sees who applied; and a help request. */
    @Test
    public void appliesToAProjectAndShowsHelp() {
        // The project is made through the server as the owner, and its id is read from
        // entrepreneurshipid; the visitor's opening then shows one view.
        String projectid = (String) ok("cmd", "addentrepreneurship", "uid", owner.s("uid"), "proname", "社区便利店",
                "name", "张三", "phone", "13900000000", "address", "郑州市金水区", "content", "寻找合伙人").get("entrepreneurshipid");
        loginAs(visitor.s("uid"));
        Bundle bundle = new Bundle();
        bundle.putString("entrepreneurshipid", projectid);
        NaviActivity project = open(ProjectDetailFra.class, bundle);
        List<String> shown = visibleTexts(project.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("社区便利店", "未投放", "寻找合伙人", "联系人：张三",
                "联系电话：13900000000", "浏览量：1")));
        // A name and phone alone are refused, as the message is required; once it is typed the
        // sign-up succeeds, finishes the screen and leaves a message record of type 29.
        type(project, R.id.etName, "小李");
        type(project, R.id.etPhone, "13800000002");
        click(project, R.id.tvSubmit);
        assertEquals("请输入留言", lastToast());
        type(project, R.id.etLy, "有意加盟");
        click(project, R.id.tvSubmit);
        assertEquals("报名成功！", lastToast());
        assertTrue(project.isFinishing());
        assertEquals("29", lastOf("messages").s("type"));

        loginAs(owner.s("uid"));
        // The same bundle, with the extra tag key, opens the project as the owner sees it, with
        // the applicants listed in llBmData.
        bundle.putString("tag", "tag");
        NaviActivity own = open(ProjectDetailFra.class, bundle);
        List<String> applied = visibleTexts(own.findViewById(R.id.llBmData));
        assertTrue(applied.toString(), applied.containsAll(List.of("报名人(1)", "小李", "联系电话：13800000002", "留言：有意加盟")));

        Bundle help = new Bundle();
        // A help request is shown from its welfaresid alone.
        help.putString("welfaresid", welfare());
        NaviActivity helpDetail = open(HelpDetailFra.class, help);
        assertTrue(visibleTexts(helpDetail.getWindow().getDecorView()).containsAll(List.of("老王", "昨天下午在公园走失", "人民公园")));
    }
}
