/*
 * Drives the invite, customer service, feedback and complaint-centre screens as the user logged in
 * by ServiceTestBase. Each test first seeds the in-memory server store, then opens a screen
 * directly with open() or reaches it from MainActivity. It then checks the texts, pictures, toasts
 * and started activities the screen produces, and what the screen wrote back to the store.
 */
package lxkj.com.yugong.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;
import android.widget.PopupWindow;

import java.util.Arrays;
import java.util.List;

import lxkj.com.yugong.R;
import lxkj.com.yugong.server.Rec;
import lxkj.com.yugong.ui.activity.MainActivity;
import lxkj.com.yugong.ui.activity.NaviActivity;
import lxkj.com.yugong.ui.fragment._complaint.ComplaintInforFra;
import lxkj.com.yugong.ui.fragment._function.ComplaintCenterFra;
import lxkj.com.yugong.ui.fragment._function.FeedbackFra;
import lxkj.com.yugong.ui.fragment._function.InviteFriendFra;
import lxkj.com.yugong.ui.fragment._function.MyServiceFra;
import lxkj.com.yugong.utils.SharePrefUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Inviting friends and sharing, customer service and feedback, the complaint centre. */
public class InviteServiceTest extends ServiceTestBase {

    /**
     * Builds a two-level invite chain: the first user's inviter is the logged-in user, and the
     * second user's inviter is the first user. The first team should list only direct invitees and
     * the second team only their invitees. Only the first user gets a usericon, so the first team
     * loads one picture and the second team loads none.
     */
    @Test
    public void inviteShowsBothTeamsAndShareIsNotAvailableHere() {
        // Only this user gets a usericon, which is why the second team later shows zero loaded
        // pictures.
        Rec first = otherUser("13800000002", "小王").with("inviter", user.s("uid")).with("usericon", picture("wang.png"));
        otherUser("13800000003", "小李").with("inviter", first.s("uid"));
        SharePrefUtil.saveBoolean(RuntimeEnvironment.getApplication(), "isguide", true);
        MainActivity main = startApp();
        // The invite screen is reached from the mine tab's function grid, where position 1 is the
        // entry asserted to open InviteFriendFra.
        main.mTabHost.setCurrentTabByTag("mine");
        settle();
        ((GridView) main.findViewById(R.id.gv_function)).performItemClick(null, 1, 1);
        NaviActivity invite = follow(main);
        assertTrue(screen(invite) instanceof InviteFriendFra);
        // The invite banner picture counts as one loaded picture, apart from the team list's
        // avatars.
        assertEquals(1, loadedPictures(invite.findViewById(R.id.iv_invite)));
        List<String> team = visibleTexts(invite.findViewById(R.id.xRV_team));
        assertTrue(team.contains("小王"));
        assertFalse(team.contains("小李"));
        assertEquals(1, loadedPictures(invite.findViewById(R.id.xRV_team)));
        // Switching to the second team reloads the same RecyclerView, so the earlier texts must
        // disappear from it.
        click(invite, R.id.bt_secondTeam);
        team = visibleTexts(invite.findViewById(R.id.xRV_team));
        assertTrue(team.contains("小李"));
        assertFalse(team.contains("小王"));
        assertEquals(0, loadedPictures(invite.findViewById(R.id.xRV_team)));

        // The share popup is read from the application shadow because it is a PopupWindow, not a
        // dialog. In this environment the WeChat share ends by closing the popup and toasting
        // 分享失败.
        click(invite, R.id.bt_invite);
        PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(share.isShowing());
        share.getContentView().findViewById(R.id.tv_share_wx).performClick();
        settle();
        assertFalse(share.isShowing());
        assertEquals("分享失败", lastToast());
    }

    /**
     * Tapping the phone row must start an ACTION_DIAL intent with a tel: URI, which only fills in
     * the dialer. Tapping the email row must put the shown address on the clipboard and toast
     * 邮箱已复制.
     */
    @Test
    public void customerServiceCallsAndCopies() {
        NaviActivity service = open(MyServiceFra.class, new Bundle());
        assertEquals("400-800-0000", text(service, R.id.tv_phone_1));
        assertEquals("service@example.com", text(service, R.id.tv_email));
        click(service, R.id.ll_phone_1);
        Intent call = shadowOf(service).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:400-800-0000", call.getDataString());
        click(service, R.id.ll_email);
        assertEquals("邮箱已复制", lastToast());
        ClipboardManager clipboard = (ClipboardManager) service.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("service@example.com", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /**
     * The photo is written before the screen opens so the picker lists it. The submit button
     * starts disabled and becomes enabled once a picture is picked. Text made only of spaces is
     * refused with a toast, leaves the feedbacks table empty and keeps the button usable.
     */
    @Test
    public void feedbackWithAPictureAndNoEmptyText() throws Exception {
        photo("screen.png");
        NaviActivity feedback = open(FeedbackFra.class, new Bundle());
        assertFalse(feedback.findViewById(R.id.bt_handIn).isEnabled());
        pickPhoto(feedback, feedback.findViewById(R.id.iv_icon));
        type(feedback, R.id.et_note, "   ");
        click(feedback, R.id.bt_handIn);
        assertEquals("请输入反馈内容", lastToast());
        assertTrue(server.store().table("feedbacks").isEmpty());
        assertTrue(feedback.findViewById(R.id.bt_handIn).isEnabled());

        // Valid text sends one feedback row holding the content and the one uploaded image, then
        // the screen returns to MainActivity.
        type(feedback, R.id.et_note, "希望增加夜间模式");
        click(feedback, R.id.bt_handIn);
        assertEquals("感谢您的反馈", lastToast());
        Intent main = shadowOf(feedback).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        Rec sent = server.store().table("feedbacks").get(0);
        assertEquals("希望增加夜间模式", sent.s("content"));
        assertEquals(1, ((List<?>) sent.get("images")).size());
    }

    @Test
    public void complaintCentreListsBothSidesAndOpensTheHandling() {
        // Seeds two reports. The first is filed by the logged-in user against the other user and
        // is handled (state 1, with endtime and remarks). The second is filed by the other user
        // against the logged-in user and is pending (state 0).
        Rec other = otherUser("13800000002", "老赵");
        server.store().insert("reports", "reportid", new Rec().with("uid", user.s("uid")).with("auid", other.s("uid"))
                .with("content", "任务描述与实际不符").with("image", Arrays.asList("uploads/1_a.jpg")).with("time", "2024-03-01 10:00:00")
                .with("state", "1").with("endtime", "2024-03-02 09:00:00").with("remarks", "已下架该任务"));
        server.store().insert("reports", "reportid", new Rec().with("uid", other.s("uid")).with("auid", user.s("uid"))
                .with("content", "未按约定完成").with("time", "2024-03-05 10:00:00").with("state", "0"));
        // The centre opens on the complaints the user filed, so only the first report appears,
        // with state 1 shown as 已处理.
        NaviActivity centre = open(ComplaintCenterFra.class, new Bundle());
        RecyclerView list = centre.findViewById(R.id.xRV_complaint);
        assertTrue(visibleTexts(list).containsAll(Arrays.asList("老赵", "已处理", "任务描述与实际不符")));
        assertFalse(visibleTexts(list).contains("未按约定完成"));

        // The detail screen shows state 1 as 判定违规 and the stored remarks as the handling text.
        clickRow(list, "任务描述与实际不符");
        NaviActivity detail = follow(centre);
        assertTrue(screen(detail) instanceof ComplaintInforFra);
        assertEquals("老赵", text(detail, R.id.tv_complaintedName));
        assertEquals("判定违规", text(detail, R.id.tv_handleResult));
        assertEquals("已下架该任务", text(detail, R.id.tv_handleContent));

        // The button lives on the centre, not the detail screen. It reloads the same list with the
        // complaints against the user, where state 0 shows as 待处理.
        click(centre, R.id.bt_complainted);
        assertTrue(visibleTexts(list).containsAll(Arrays.asList("待处理", "未按约定完成")));
        assertFalse(visibleTexts(list).contains("任务描述与实际不符"));
    }
}
