/*
 * Tests drive the mine tab and the personal, company, home-page, follow and star screens against
 * the test server's store. Users, follows, wallet records, tasks and evaluations are put in place
 * through store inserts or server commands, then screens are opened and their texts, the store's
 * records and direct server answers are checked. Each test starts with the same logged-in user,
 * and several tests reopen a screen after saving to prove the change was kept in the store.
 * rowTexts reads list rows so that order and content can be compared as one string.
 */
package lxkj.com.yugong.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lxkj.com.yugong.AppTest;
import lxkj.com.yugong.R;
import lxkj.com.yugong.server.AccountCmds;
import lxkj.com.yugong.server.Rec;
import lxkj.com.yugong.server.ServiceCmds;
import lxkj.com.yugong.ui.activity.MainActivity;
import lxkj.com.yugong.ui.activity.NaviActivity;
import lxkj.com.yugong.ui.fragment._board.StarBoardFra;
import lxkj.com.yugong.ui.fragment._follow.FollowAndFansFra;
import lxkj.com.yugong.ui.fragment._mine.AddSkillVerifyFra;
import lxkj.com.yugong.ui.fragment._mine.ChangeNicknameFra;
import lxkj.com.yugong.ui.fragment._mine.EnterpriseInforFra;
import lxkj.com.yugong.ui.fragment._mine.UserInforFra;
import lxkj.com.yugong.ui.fragment.user.UserHomeFra;
import lxkj.com.yugong.ui.fragment.user.UserStarFra;
import lxkj.com.yugong.utils.Md5;
import lxkj.com.yugong.utils.SharePrefUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

/**
 * The mine tab, personal information, company information, a user's home page,
 * follows and fans, the star level and the star board.
 */
public class MineTest extends AppTest {
    /**
     * The logged-in user every test starts with; its nickname is set on the store record itself.
     */
    private Rec me;

    @Before
    public void loggedIn() {
        me = user("13800000001", "小王");
        loginAs(me.s("uid"));
    }

    private Rec user(String phone, String nickname) {
        // with changes the record the store holds, so the nickname is what the server later
        // returns.
        return AccountCmds.addUser(server.store(), phone, Md5.encode("abc123")).with("nickname", nickname);
    }

    private void follow(Rec who, Rec whom) {
        // A result of 0 is the server's success answer, so a refused follow stops the test here.
        assertEquals("0", server.call("cmd", "addfollowuser", "uid", who.s("uid"), "auid", whom.s("uid")).get("result"));
    }

    /**
     * Counts on the tab come from the seeded data: one fan (小李 follows me), one followed user (me
     * follows 小张), the balance set on the record and the income from the single 150 wallet record,
     * shown as 150.00.
     */
    @Test
    public void mineTabShowsTheMemberAndTopics() {
        Rec fan = user("13800000002", "小李");
        follow(fan, me);
        follow(me, user("13800000003", "小张"));
        me.with("balance", "88.00");
        ServiceCmds.addWalletRecord(server.store(), me.s("uid"), "0", "任务订单收入", new BigDecimal("150"));
        server.call("cmd", "adddynamic", "uid", fan.s("uid"), "title", "求助", "content", "求推荐靠谱的设计师", "circlesid", "");
        // Marking the guide as seen lets startApp reach the main screen instead of the guide.
        SharePrefUtil.saveBoolean(RuntimeEnvironment.getApplication(), "isguide", true);

        MainActivity main = startApp();
        // Tab index 4 is the mine tab.
        main.mTabHost.getTabWidget().getChildAt(4).performClick();
        settle();
        assertEquals("小王", text(main, R.id.tv_company));
        assertEquals("1", text(main, R.id.tv_followCount));
        assertEquals("1", text(main, R.id.tv_fansCount));
        assertEquals("88.00", text(main, R.id.tv_balance));
        assertEquals("150.00", text(main, R.id.tv_income));
        assertEquals("1", text(main, R.id.tv_grade));
        assertEquals("1", text(main, R.id.tv_rank));
        // Only texts actually shown in the topic list count, so the other user's post must be
        // loaded into it.
        assertTrue(visibleTexts(main.findViewById(R.id.rv_topic)).contains("求推荐靠谱的设计师"));
    }

    @Test
    public void personalInformationChangesNicknameOnceAndSchool() {
        me.with("isauth", "2");
        NaviActivity infor = openInfor(UserInforFra.class);
        assertEquals("小王", text(infor, R.id.tv_nickname));
        assertEquals("11", text(infor, R.id.tv_target));

        click(infor, R.id.ll_nickname);
        NaviActivity nickname = follow(infor);
        type(nickname, R.id.et_content, "");
        // An empty nickname keeps the submit button disabled.
        assertFalse(nickname.findViewById(R.id.bt_handIn).isEnabled());
        type(nickname, R.id.et_content, "王师傅");
        click(nickname, R.id.bt_handIn);
        assertTrue(nickname.isFinishing());
        assertEquals("王师傅", text(infor, R.id.tv_nickname));

        click(infor, R.id.ll_school);
        NaviActivity school = follow(infor);
        type(school, R.id.et_content, "复旦");
        settle();
        ListView schools = school.findViewById(R.id.lv_school);
        // Typing part of a name lists matching schools; exactly one match is expected.
        assertEquals("[复旦大学]", visibleTexts(schools).toString());
        schools.performItemClick(null, 0, 0);
        settle();
        assertEquals("复旦大学", text(infor, R.id.tv_school));

        // The right button saves both changes to the store and then opens the user's home page.
        infor.right.performClick();
        settle();
        assertEquals("王师傅", me.s("nickname"));
        assertEquals("复旦大学", me.s("school"));
        assertTrue(screen(follow(infor)) instanceof UserHomeFra);

        NaviActivity again = openInfor(UserInforFra.class);
        assertEquals("复旦大学", text(again, R.id.tv_school));
        click(again, R.id.ll_nickname);
        assertTrue(visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("昵称仅可修改一次"));
        // No nickname screen may be started, only the dialog shown.
        assertNull(shadowOf(again).getNextStartedActivity());
        assertEquals("昵称仅可修改一次", server.call("cmd", "updatepersoninformation", "uid", me.s("uid"), "nickname", "王二").get("resultNote"));
        assertEquals("昵称不能为空", server.call("cmd", "updatepersoninformation", "uid", me.s("uid"), "nickname", " ").get("resultNote"));
    }

    /**
     * Adding a skill needs a name and a certificate picture; the new skill is stored with state 1,
     * and once its state is set to 2 the info screen offers to delete it.
     */
    @Test
    public void skillVerificationWithItsCertificateAndDeletingARefusedOne() throws IOException {
        me.with("isauth", "2");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // A 64 by 48 blue PNG is written to the app's external files folder so the image selector
        // has a picture to list.
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(RuntimeEnvironment.getApplication().getExternalFilesDir(null) + "/cert.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        NaviActivity infor = openInfor(UserInforFra.class);
        clickText(infor.findViewById(R.id.gv_content), "+");
        NaviActivity add = follow(infor);
        assertTrue(screen(add) instanceof AddSkillVerifyFra);
        type(add, R.id.et_name, "平面设计");
        // A name alone is not enough: submitting stays disabled until a picture is chosen.
        assertFalse(add.findViewById(R.id.bt_handIn).isEnabled());
        click(add, R.id.iv_image);
        Intent picking = shadowOf(add).getNextStartedActivityForResult().intent;
        MultiImageSelectorActivity picker = launch(MultiImageSelectorActivity.class, picking);
        ((GridView) find(picker.getWindow().getDecorView(), v -> v instanceof GridView)).performItemClick(null, 1, 1);
        shadowOf(add).receiveResult(picking, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        settle();
        click(add, R.id.bt_handIn);
        assertTrue(add.isFinishing());
        assertTrue(visibleTexts(infor.findViewById(R.id.gv_content)).contains("平面设计"));
        Rec skill = server.store().find("memberskills", "uid", me.s("uid"));
        assertEquals("1", skill.s("state"));
        // The certificate is uploaded and stored under an uploads/ path.
        assertTrue(skill.s("image").startsWith("uploads/"));

        skill.with("state", "2");
        NaviActivity again = openInfor(UserInforFra.class);
        View delete = again.findViewById(R.id.iv_delete);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        settle();
        assertFalse(visibleTexts(again.findViewById(R.id.gv_content)).contains("平面设计"));
        // The delete removes the skill from the store, so no memberskills record is left.
        assertTrue(server.store().where("memberskills", s -> true).isEmpty());
    }

    @Test
    public void companyInformationHeadCountAndFinancing() {
        me.with("isauth", "5").with("companynum", "91110000000000000X").with("nickname", "示例科技");
        NaviActivity infor = openInfor(EnterpriseInforFra.class);
        click(infor, R.id.ll_nickname);
        assertTrue(screen(follow(infor)) instanceof ChangeNicknameFra);

        click(infor, R.id.ll_people);
        NaviActivity people = follow(infor);
        type(people, R.id.et_content, "50");
        click(people, R.id.bt_handIn);
        assertEquals("50", text(infor, R.id.tv_people));
        click(infor, R.id.ll_type);
        NaviActivity financing = follow(infor);
        ((ListView) financing.findViewById(R.id.lv_type)).performItemClick(null, 2, 2);
        settle();
        assertEquals("A轮", text(infor, R.id.tv_type));

        infor.right.performClick();
        settle();
        assertEquals("50", me.s("companypeople"));
        assertEquals("A轮", me.s("companyfinancing"));
        assertEquals("91110000000000000X", me.s("companynum"));
        NaviActivity again = openInfor(EnterpriseInforFra.class);
        assertEquals("50", text(again, R.id.tv_people));
        assertEquals("A轮", text(again, R.id.tv_type));
    }

    @Test
    public void homePageFollowsTheUserAndShowsTasksAndEvaluations() {
        Rec owner = user("13800000002", "李师傅").with("shopdescimage", Arrays.asList(picture("shop1.png"), picture("shop2.png")));
        // The task is created through the server command so it appears on the owner's task page as
        // a real task would.
        assertEquals("0", server.call("cmd", "addtasks", "uid", owner.s("uid"), "title", "设计一张海报", "content1", "活动海报",
                "content2", "A3 尺寸", "budgets", "200", "count1", 1, "days", 3, "conditions", "2", "fid", "1", "sid", "101").get("result"));
        // The evaluation is inserted directly, written by me about the owner with four scores 5,
        // 4, 5 and 4.
        server.store().insert("ordercomments", "commentid", new Rec().with("orderid", "").with("fromuid", me.s("uid"))
                .with("touid", owner.s("uid")).with("role", "0").with("content", "做得又快又好").with("isadd", "0")
                .with("star1", "5").with("star2", "4").with("star3", "5").with("star4", "4").with("time", "2024-05-01 10:00:00"));
        Bundle bundle = new Bundle();
        bundle.putString("auid", owner.s("uid"));
        NaviActivity home = open(UserHomeFra.class, bundle);
        assertEquals("李师傅", text(home, R.id.tvName));
        assertEquals("粉丝：0", text(home, R.id.tvUserFenSi));
        // Two shop pictures were set, so two must be loaded into the picture grid.
        assertEquals(2, loadedPictures(home.findViewById(R.id.gvPic)));

        click(home, R.id.tvAttent);
        assertEquals("已关注", text(home, R.id.tvAttent));
        assertEquals("粉丝：1", text(home, R.id.tvUserFenSi));
        assertNotNull(server.store().find("follows", "auid", owner.s("uid")));
        Bundle target = new Bundle();
        target.putString("targetUserID", owner.s("uid"));
        // A second screen with the same simple name lives in the _mine package; it must also see
        // the new follow and offer to cancel it.
        NaviActivity summary = open(lxkj.com.yugong.ui.fragment._mine.UserHomeFra.class, target);
        assertEquals("李师傅", text(summary, R.id.tv_company));
        assertEquals("取消关注", text(summary, R.id.tv_collect));

        ViewPager pages = home.findViewById(R.id.viewPager);
        // Page 2 holds the owner's tasks.
        pages.setCurrentItem(2);
        settle();
        assertTrue(visibleTexts(pages).contains("设计一张海报"));
        // Page 7 holds evaluations; choosing the service-provider view shows the inserted one.
        pages.setCurrentItem(7);
        settle();
        clickText(pages, "作为服务商");
        List<String> shown = visibleTexts(pages);
        // The four scores 5, 4, 5 and 4 average to 18 / 4 = 4.5.
        assertTrue(shown.toString(), shown.contains("小王:做得又快又好") && shown.contains("评分：4.5分"));
        assertTrue(shown.contains("4.0"));
    }

    @Test
    public void followsAndFansFollowBackAndUnfollow() {
        Rec li = user("13800000002", "小李");
        Rec zhang = user("13800000003", "小张");
        Rec zhao = user("13800000004", "小赵");
        follow(me, li);
        follow(me, zhang);
        follow(zhao, me);
        Bundle bundle = new Bundle();
        bundle.putInt("followFansType", 0);
        bundle.putString("guanzhucount", "2");
        bundle.putString("fensicount", "1");
        NaviActivity list = open(FollowAndFansFra.class, bundle);
        View rows = list.findViewById(R.id.xRV_content);
        // 小张 was followed after 小李, so 小张 comes first.
        assertEquals("[小张, 已关注, 小李, 已关注]", rowTexts(rows));
        ((RecyclerView) rows).onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        settle();
        assertFalse(visibleTexts(rows).contains("正在加载..."));

        // The first 已关注 is 小张's row, so this unfollows 小张 and the follow count drops from 2 to 1.
        clickText(rows, "已关注");
        assertEquals("关注 (1)", text(list, R.id.bt_follow));
        assertEquals("[小张, 关注, 小李, 已关注]", rowTexts(rows));
        assertNull(server.store().find("follows", "auid", zhang.s("uid")));

        click(list, R.id.bt_fans);
        assertEquals("[小赵, 关注]", rowTexts(rows));
        clickText(rows, "关注");
        // After following back 小赵, the user follows 小李 and 小赵, two records in all.
        assertEquals(2, server.store().where("follows", f -> f.s("userid").equals(me.s("uid"))).size());
        assertEquals("自己不能关注自己", server.call("cmd", "addfollowuser", "uid", me.s("uid"), "auid", me.s("uid")).get("resultNote"));
    }

    @Test
    public void starLevelAndStarBoardOfAllTimeAndThisMonth() {
        Rec li = user("13800000002", "小李");
        Rec zhang = user("13800000003", "小张");
        ServiceCmds.addWalletRecord(server.store(), me.s("uid"), "0", "任务订单收入", new BigDecimal("600.50"));
        ServiceCmds.addWalletRecord(server.store(), li.s("uid"), "0", "技能订单收入", new BigDecimal("120"));
        ServiceCmds.addWalletRecord(server.store(), zhang.s("uid"), "0", "任务订单收入", new BigDecimal("1000"))
                .with("time", "2020-01-05 09:00:00");
        Bundle bundle = new Bundle();
        bundle.putString("auid", me.s("uid"));
        NaviActivity star = open(UserStarFra.class, bundle);
        assertEquals("2", text(star, R.id.tv_grade));
        assertEquals("600", text(star, R.id.tv_score));

        NaviActivity board = open(StarBoardFra.class, new Bundle());
        View rows = board.findViewById(R.id.xRV_starBoard);
        assertEquals("[小张, 1000.00, 小王, 600.50, 小李, 120.00]", rowTexts(rows));
        click(board, R.id.bt_month);
        // 小张's only income is old, so the month board drops 小张 and keeps the other two in the same
        // order.
        assertEquals("[小王, 600.50, 小李, 120.00]", rowTexts(rows));
        clickText(rows, "小李");
        NaviActivity home = follow(board);
        // Clicking a row opens that user's home page with their uid as auid.
        assertEquals(li.s("uid"), screen(home).getArguments().getString("auid"));
    }

    /** Opens a personal or company information screen as the mine tab does. */
    private NaviActivity openInfor(Class<? extends Fragment> screen) {
        // isstaff 0 is the argument the mine tab passes to these screens.
        Bundle bundle = new Bundle();
        bundle.putString("isstaff", "0");
        return open(screen, bundle);
    }

    /** The texts of a list's rows, leaving out its closed refresh header. */
    private static String rowTexts(View list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < ((ViewGroup) list).getChildCount(); i++) {
            View row = ((ViewGroup) list).getChildAt(i);
            // Rows with no height, such as the closed refresh header, are skipped so only real
            // rows are compared.
            if (row.getHeight() > 0) {
                texts.addAll(visibleTexts(row));
            }
        }
        return texts.toString();
    }
}
