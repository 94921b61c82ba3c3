/*
 * Starts orders from the detail screens: a provider signs up to a task with a skill card, and an
 * employer hires a skill. Each test opens the detail fragment with a bundle of the item's id and
 * its owner's uid, taps the screen's button, and reads the new order back from the store. A second
 * tap checks that the same user cannot start the order twice.
 */
package lxkj.com.yugong.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import lxkj.com.yugong.R;
import lxkj.com.yugong.server.Rec;
import lxkj.com.yugong.ui.activity.NaviActivity;
import lxkj.com.yugong.ui.fragment.skill.SkillDetailFra;
import lxkj.com.yugong.ui.fragment.task.TaskDetailFra;

import org.junit.Test;

/** Orders start on the detail screens: signing up for a task with a skill card, hiring a skill. */
public class StartOrderTest extends OrderTestBase {

    @Test
    public void providerSignsUpWithASkillCardAndIsShownAmongTheWinners() {
        // count1 is "1", so choosing one winner takes every place of this task.
        String tasksid = (String) ok("cmd", "addtasks", "uid", boss.s("uid"), "title", "设计一个标志", "content1", "为新店设计标志",
                "content2", "有三年经验", "fid", "1", "sid", "102", "conditions", "2", "budgets", "500", "count1", "1",
                "days", "7").get("tasksid");
        // The skill card is put into the store directly, as the one card the sign-up dialog can
        // offer.
        server.store().insert("memberskills", "sid", new Rec().with("uid", worker.s("uid")).with("type", "0")
                .with("name", "LOGO设计").with("image", "").with("state", "0").with("time", "2024-01-01 10:00:00"));
        Bundle bundle = new Bundle();
        bundle.putString("tasksid", tasksid);
        bundle.putString("uid", boss.s("uid"));

        loginAs(worker.s("uid"));
        NaviActivity detail = open(TaskDetailFra.class, bundle);
        click(detail, R.id.tvBm);
        // The sign-up dialog lists the provider's skill cards; the card's name is tapped before
        // confirming.
        tapInDialog("LOGO设计");
        tapInDialog("确定报名");
        assertEquals("报名成功！", lastToast());
        Rec order = lastOrder();
        assertEquals("LOGO设计", order.s("applyskills"));
        // fuwuid records the provider who signed up.
        assertEquals(worker.s("uid"), order.s("fuwuid"));
        click(detail, R.id.tvBm);
        // A second sign-up by the same provider is refused with its own toast.
        tapInDialog("确定报名");
        assertEquals("您已报名该任务", lastToast());

        ok("cmd", "tasksorderzhongbiao", "uid", boss.s("uid"), "orderid", order.s("orderid"), "type", "1", "money", "450",
                "endtime", "2030-1-1");
        // count3 follows the places left: from count1 of 1 it is "0" once the winner is chosen.
        assertEquals("0", server.store().find("tasks", "tasksid", tasksid).s("count3"));
        NaviActivity again = open(TaskDetailFra.class, bundle);
        // llGs opens the list of chosen providers, which shows the skill card and the provider's
        // nickname.
        click(again, R.id.llGs);
        assertTrue(visibleTexts(again.findViewById(R.id.rvGs)).contains("技能：LOGO设计"));
        assertTrue(visibleTexts(again.findViewById(R.id.rvGs)).contains("小李"));
    }

    @Test
    public void employerHiresASkillFromItsDetail() {
        String skillsid = (String) ok("cmd", "addskills", "uid", worker.s("uid"), "name", "官网开发", "content", "做企业官网",
                "fid", "2", "sid", "201", "money", "200", "worktime", "周一 ").get("skillsid");
        Bundle bundle = new Bundle();
        bundle.putString("skillsid", skillsid);
        bundle.putString("uid", worker.s("uid"));

        loginAs(boss.s("uid"));
        NaviActivity detail = open(SkillDetailFra.class, bundle);
        // tvGy hires the skill for the logged-in employer; the new order has kind "skills" and
        // state "0".
        click(detail, R.id.tvGy);
        assertEquals("成功！", lastToast());
        Rec order = lastOrder();
        assertEquals("skills", order.s("kind"));
        assertEquals(boss.s("uid"), order.s("guzhuid"));
        assertEquals("0", order.s("state"));
        // Hiring the same skill again is refused.
        click(detail, R.id.tvGy);
        assertEquals("您已提交过该技能的订单，请在订单中查看", lastToast());
    }
}
