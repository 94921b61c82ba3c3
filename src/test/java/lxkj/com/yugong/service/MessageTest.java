/*
 * Seeds the messages table through message() and opens the message list by tapping a title in the
 * home tab's marquee. It checks that system messages list newest first. Reading a message marks it
 * read and opens either the message detail or the order the message points to, depending on its
 * type.
 */
package lxkj.com.yugong.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import java.util.List;

import lxkj.com.yugong.R;
import lxkj.com.yugong.server.Rec;
import lxkj.com.yugong.ui.activity.MainActivity;
import lxkj.com.yugong.ui.activity.NaviActivity;
import lxkj.com.yugong.ui.fragment._message.MessageFra;
import lxkj.com.yugong.ui.fragment._message.MessageInforFra;
import lxkj.com.yugong.ui.fragment.order.task.TaskOrderDetailFra;
import lxkj.com.yugong.utils.SharePrefUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Messages, from the home tab's message line; reading them opens their detail or their order. */
public class MessageTest extends ServiceTestBase {

    /**
     * Inserts a row keyed by mid, owned by the logged-in user and unread. The test later reads
     * isread from the returned record after a tap, so that record is expected to show the screen's
     * update.
     */
    private Rec message(Rec fields) {
        return server.store().insert("messages", "mid", fields.with("uid", user.s("uid")).with("isread", "0"));
    }

    /**
     * kind 0 messages are system messages and kind 1 messages are interactions. A type 3 message
     * opens its detail, while a type 31 message carries an objid that names an order.
     */
    @Test
    public void readSystemAndInteractionMessages() {
        Rec audit = message(new Rec().with("kind", "0").with("type", "3").with("title", "个人认证审核通知")
                .with("content", "您的个人认证已通过审核").with("time", "2024-03-01 10:00:00"));
        message(new Rec().with("kind", "0").with("type", "31").with("title", "任务中标")
                .with("content", "您报名的任务已中标").with("objid", "1234").with("time", "2024-03-02 10:00:00"));
        message(new Rec().with("kind", "1").with("protype", "1").with("title", "这个任务还招人吗？")
                .with("objid", "77").with("time", "2024-03-03 10:00:00"));
        SharePrefUtil.saveBoolean(RuntimeEnvironment.getApplication(), "isguide", true);
        MainActivity main = startApp();
        // The marquee shows message titles; tapping one opens the message list screen.
        clickText(main.findViewById(R.id.marqueeView), "任务中标");
        NaviActivity messages = follow(main);
        assertTrue(screen(messages) instanceof MessageFra);

        RecyclerView list = messages.findViewById(R.id.xRV_content);
        List<String> shown = visibleTexts(list);
        // Cutting the list from the first 任务中标 drops any texts shown above the rows. The 03-02
        // message comes before the 03-01 one, and the kind 1 message does not appear in the system
        // list.
        assertEquals("[任务中标, 您报名的任务已中标, 2024-03-02 10:00:00, 个人认证审核通知, 您的个人认证已通过审核, 2024-03-01 10:00:00]",
                shown.subList(shown.indexOf("任务中标"), shown.size()).toString());
        clickRow(list, "个人认证审核通知");
        // The tap marks the message read in the store before its detail screen opens.
        assertEquals("1", audit.s("isread"));
        NaviActivity detail = follow(messages);
        assertTrue(screen(detail) instanceof MessageInforFra);
        assertEquals("个人认证审核通知", text(detail, R.id.tv_title));
        assertEquals("您的个人认证已通过审核", text(detail, R.id.tv_content));

        // A type 31 message opens TaskOrderDetailFra with its objid as orderId. This is checked on
        // the started intent, not by following it.
        clickRow(list, "任务中标");
        Intent order = shadowOf(messages).getNextStartedActivity();
        assertEquals(TaskOrderDetailFra.class.getName(), order.getStringExtra(NaviActivity.FRAGMENT_CLASS));
        assertEquals("1234", order.getStringExtra("orderId"));

        // On the interactions tab, a protype 1 message's detail shows the fixed title 任务留言 and
        // uses the stored title as its content.
        click(messages, R.id.bt_interaction);
        clickRow(list, "这个任务还招人吗？");
        detail = follow(messages);
        assertEquals("任务留言", text(detail, R.id.tv_title));
        assertEquals("这个任务还招人吗？", text(detail, R.id.tv_content));
    }
}
