/*
 * Fills in each publish form the way a user would and checks what the server then stores. Forms
 * are reached from the main screen's push button panel, from the skill list, or from a circle's
 * detail, and their popups, dialogs and result screens are driven through Robolectric shadows.
 * Each test ends by reading the one record its table holds, or, for a refused form, that the table
 * stayed empty.
 */
package lxkj.com.yugong.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.io.IOException;
import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import lxkj.com.yugong.AppConsts;
import lxkj.com.yugong.AppTest;
import lxkj.com.yugong.R;
import lxkj.com.yugong.server.AccountCmds;
import lxkj.com.yugong.server.Rec;
import lxkj.com.yugong.ui.activity.MainActivity;
import lxkj.com.yugong.ui.activity.NaviActivity;
import lxkj.com.yugong.ui.fragment.circle.CircleDetailFra;
import lxkj.com.yugong.ui.fragment.push.PushTaskFra;
import lxkj.com.yugong.ui.fragment.skill.PushSkillFra;
import lxkj.com.yugong.ui.fragment.user.JiNengFra;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * Publishing from the push button (and the skill and post screens) against the server
 * stand-in: the forms, their pictures, classes and choices, and what the server then holds.
 */
public class PublishTest extends AppTest {
    /**
     * The logged-in user that every form publishes as.
     */
    private Rec me;

    /** A logged-in user verified as a company, as the app learns it from the server. */
    @Before
    public void verifiedCompany() {
        // The user is marked verified company (isauth "5") in the store and, through
        // AppConsts.isauth, in the app.
        me = AccountCmds.addUser(server.store(), "13800000001", "x").with("isauth", "5");
        loginAs(me.s("uid"));
        AppConsts.isauth = "5";
    }

    @After
    public void forgetAuth() {
        // AppConsts.isauth is static, so it is reset to keep the next test from starting verified.
        AppConsts.isauth = "0";
    }

    @Test
    public void publishesATaskFromThePushButton() throws IOException {
        NaviActivity push = fromPushButton(R.id.tvTask);
        assertTrue(screen(push) instanceof PushTaskFra);
        type(push, R.id.etTitle, "设计一个标志");
        type(push, R.id.etContent1, "为新店设计标志");
        type(push, R.id.etContent2, "有三年经验");
        pickPicture(push, R.id.gvImage1);
        // Parent 0, child 1 of the task's class panel is LOGO设计.
        chooseClass(push, R.id.llSelectClassify, 0, 1);
        assertEquals("LOGO设计", text(push, R.id.tvClassifyName));
        click(push, R.id.llConditions);
        // The third choice, 男女不限, is stored as conditions "2".
        itemClick(ShadowDialog.getLatestDialog().findViewById(R.id.lvChoose), 2);
        assertEquals("男女不限", text(push, R.id.tvConditions));
        type(push, R.id.etBudgets, "500");
        type(push, R.id.etCount1, "2");
        type(push, R.id.etDays, "7");
        click(push, R.id.tvPush);

        assertEquals("发布成功！", lastToast());
        assertTrue(push.isFinishing());
        Map<String, Object> task = only("tasks");
        assertEquals(me.s("uid"), task.get("userid"));
        assertEquals("LOGO设计", task.get("classname"));
        assertEquals("2", task.get("conditions"));
        assertEquals("500.00", task.get("budgets"));
        // count3 starts equal to count1, the 2 places entered.
        assertEquals("2", task.get("count3"));
        assertEquals(1, ((List<?>) task.get("images1")).size());
    }

    @Test
    public void publishesASkillFromTheSkillTab() throws IOException {
        Bundle own = new Bundle();
        own.putString("auid", me.s("uid"));
        NaviActivity skills = open(JiNengFra.class, own);
        click(skills, R.id.tvAddJN);
        NaviActivity push = follow(skills);
        type(push, R.id.etName, "官网开发");
        type(push, R.id.et_content, "做企业官网");
        pickPicture(push, R.id.gvPic);
        // The skill form joins the two class levels with a space: 开发 网站开发.
        chooseClass(push, R.id.llSelectClassify, 1, 0);
        assertEquals("开发 网站开发", text(push, R.id.tvClassifyName));
        type(push, R.id.etMoney, "200");
        chooseDays(push, R.id.llSelectTime, 0, 2);
        // Days 0 and 2 are 周一 and 周三; each day is followed by a space, so the text ends in one.
        assertEquals("周一 周三 ", text(push, R.id.tvTime));
        View firstCase = ((ViewGroup) push.findViewById(R.id.lvAnLi)).getChildAt(0);
        ((TextView) firstCase.findViewById(R.id.etContent)).setText("做过三个官网");
        // ivAdd adds a picture to this case, and pick answers the picker.
        firstCase.findViewById(R.id.ivAdd).performClick();
        pick(push);
        click(push, R.id.tvSubmit);

        assertEquals("发布成功！", lastToast());
        Map<String, Object> skill = only("skills");
        assertEquals("开发 网站开发", skill.get("classname"));
        assertEquals("200.00", skill.get("money"));
        assertEquals(1, ((List<?>) skill.get("images")).size());
        Map<?, ?> theCase = (Map<?, ?>) ((List<?>) skill.get("caseList")).get(0);
        assertEquals("做过三个官网", theCase.get("casecontent"));
        assertEquals(1, ((List<?>) theCase.get("caseimage")).size());
    }

    @Test
    public void aSkillPictureDeletedFromTheGridIsNotSent() throws IOException {
        NaviActivity push = open(PushSkillFra.class, new Bundle());
        type(push, R.id.etName, "官网开发");
        type(push, R.id.et_content, "做企业官网");
        pickPicture(push, R.id.gvPic);
        ((GridView) push.findViewById(R.id.gvPic)).getChildAt(0).findViewById(R.id.ivDel).performClick();
        chooseClass(push, R.id.llSelectClassify, 1, 0);
        type(push, R.id.etMoney, "200");
        chooseDays(push, R.id.llSelectTime, 0);
        View firstCase = ((ViewGroup) push.findViewById(R.id.lvAnLi)).getChildAt(0);
        ((TextView) firstCase.findViewById(R.id.etContent)).setText("做过三个官网");
        click(push, R.id.tvSubmit);

        assertEquals("发布成功！", lastToast());
        assertEquals(0, ((List<?>) only("skills").get("images")).size());
    }

    @Test
    public void publishesASpaceWithItsAddress() throws IOException {
        NaviActivity push = fromPushButton(R.id.tvSpace);
        type(push, R.id.etTitle, "临街商铺出租");
        type(push, R.id.etContent, "两层，可做餐饮");
        pickPicture(push, R.id.gvImages);
        click(push, R.id.llSelectAddress);
        // The address row starts a screen for a result; that screen is launched from the same
        // intent and its result fed back to the form.
        ShadowActivity.IntentForResult request = shadowOf(push).getNextStartedActivityForResult();
        NaviActivity map = launch(NaviActivity.class, request.intent);
        type(map, R.id.et_address, "金水路1号");
        click(map, R.id.bt_handIn);
        shadowOf(push).receiveResult(request.intent, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        assertEquals("金水路1号", text(push, R.id.tvAddress));
        type(push, R.id.etMoney, "3000");
        // The second class in the grid is 商铺.
        itemClick(push.findViewById(R.id.gvClassify), 1);
        click(push, R.id.tvPush);

        assertEquals("发布成功！", lastToast());
        Map<String, Object> space = only("spaces");
        assertEquals("商铺", space.get("classname"));
        assertEquals("金水路1号", space.get("address"));
        assertEquals("3000.00", space.get("money"));
        // The space's cover image is the first of its pictures.
        assertEquals(((List<?>) space.get("images")).get(0), space.get("image"));
    }

    @Test
    public void publishesAnAdvanceWithACase() {
        NaviActivity push = fromPushButton(R.id.tvAdvance);
        type(push, R.id.etTitle, "会计考证培训");
        type(push, R.id.etContent, "小班授课");
        // The same indices as the task form give 职业考证 here, as each form has its own class lists.
        chooseClass(push, R.id.llSelectClassify, 0, 1);
        chooseDays(push, R.id.llWorkTime, 5, 6);
        // 99.5 is stored with two decimals as 99.50.
        type(push, R.id.etMoney, "99.5");
        View firstCase = ((ViewGroup) push.findViewById(R.id.lvCase)).getChildAt(0);
        ((TextView) firstCase.findViewById(R.id.etContent)).setText("已有百人通过");
        click(push, R.id.tvPush);

        assertEquals("发布成功！", lastToast());
        Map<String, Object> advanced = only("advanceds");
        assertEquals("职业考证", advanced.get("classname"));
        assertEquals("周六 周日 ", advanced.get("worktime"));
        assertEquals("99.50", advanced.get("money"));
        assertEquals("已有百人通过", ((Map<?, ?>) ((List<?>) advanced.get("caseList")).get(0)).get("casecontent"));
    }

    /** Help, also posted to the circles when its switch is on. */
    @Test
    public void publishesHelp() {
        NaviActivity push = fromPushButton(R.id.tvHelp);
        type(push, R.id.etTitle, "寻找走失老人");
        type(push, R.id.etContent, "昨天下午在公园走失");
        // ivIsTb switches on posting to the circles, stored as istongbu "1".
        click(push, R.id.ivIsTb);
        click(push, R.id.tvPush);

        assertEquals("发布成功！", lastToast());
        assertEquals("1", only("welfares").get("istongbu"));
        assertEquals("寻找走失老人", only("welfares").get("title"));
    }

    /** A project with its pictures. */
    @Test
    public void publishesAProject() throws IOException {
        NaviActivity push = fromPushButton(R.id.tvProject);
        type(push, R.id.etProname, "社区便利店");
        type(push, R.id.etName, "张三");
        type(push, R.id.etPhone, "13900000000");
        type(push, R.id.etAddress, "郑州市金水区");
        type(push, R.id.etContent, "寻找合伙人");
        pickPicture(push, R.id.gvImages1);
        click(push, R.id.tvPush);

        assertEquals("发布成功！", lastToast());
        Map<String, Object> project = only("entrepreneurships");
        assertEquals("社区便利店", project.get("title"));
        // A new project is stored with putstate "0".
        assertEquals("0", project.get("putstate"));
        assertEquals(((List<?>) project.get("image1")).get(0), project.get("entrepreneurshipimage"));
    }

    @Test
    public void postsToACircleAndTheCircleShowsIt() throws IOException {
        // The user is given usertype "1" and an end time 30 days ahead before the circle is
        // created through the server's command.
        me.with("usertype", "1").with("endtime", LocalDate.now().plusDays(30).toString());
        Bundle circle = new Bundle();
        circle.putString("circlesid", (String) server.call("cmd", "addcircles", "uid", me.s("uid"), "title", "设计圈",
                "content", "交流设计", "images", "uploads/1_cover.jpg", "fid", "1").get("circlesid"));
        NaviActivity detail = open(CircleDetailFra.class, circle);
        click(detail, R.id.ivPushTie);
        NaviActivity push = follow(detail);
        type(push, R.id.etTitle, "新作品");
        type(push, R.id.et_content, "请大家指点");
        pickPicture(push, R.id.gvPic);
        click(push, R.id.tv_submit);

        assertEquals("发布成功！", lastToast());
        Map<String, Object> post = only("dynamics");
        assertEquals(circle.getString("circlesid"), post.get("circlesid"));
        assertEquals(1, ((List<?>) post.get("images")).size());
        // A newly opened circle detail lists the new post's title.
        assertTrue(visibleTexts(open(CircleDetailFra.class, circle).getWindow().getDecorView()).contains("新作品"));
    }

    /** The forms refuse a text that holds a word of the server's list, before anything is sent. */
    @Test
    public void refusesASensitiveWord() {
        NaviActivity push = fromPushButton(R.id.tvTask);
        type(push, R.id.etTitle, "赌博网站推广");
        type(push, R.id.etContent1, "推广");
        // The title holds a word from the server's list, so the form refuses it and no task is
        // stored.
        click(push, R.id.tvPush);

        assertEquals("标题包含敏感词汇", lastToast());
        assertTrue(server.store().table("tasks").isEmpty());
    }

    /** Opens the main screen, taps the push button and then the entry of the panel. */
    private NaviActivity fromPushButton(int entry) {
        // The push button shows a popup panel, read back as the latest one the application showed.
        MainActivity main = launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        click(main, R.id.ll_push);
        PopupWindow panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        panel.getContentView().findViewById(entry).performClick();
        return follow(main);
    }

    /** Opens the class panel and picks the second-level class of the first-level one. */
    private void chooseClass(NaviActivity push, int row, int first, int second) {
        // The class row opens a popup whose parent list is picked before the child list it fills.
        click(push, row);
        View panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        itemClick(panel.findViewById(R.id.lvParent), first);
        itemClick(panel.findViewById(R.id.lvChild), second);
    }

    /** Opens the working-days dialog, ticks the days and confirms. */
    private void chooseDays(NaviActivity push, int row, int... days) {
        // The days are the checkboxes of llDays by index, 0 being 周一 and 6 周日.
        click(push, row);
        Dialog dialog = ShadowDialog.getLatestDialog();
        for (int day : days) {
            ((CheckBox) ((ViewGroup) dialog.findViewById(R.id.llDays)).getChildAt(day)).setChecked(true);
        }
        dialog.findViewById(R.id.tvConfirm).performClick();
    }

    /** The one record the table holds, as the server keeps it. */
    private Map<String, Object> only(String table) {
        // Fails unless the table holds exactly one record.
        assertEquals(1, server.store().table(table).size());
        return server.store().table(table).get(0);
    }
}
