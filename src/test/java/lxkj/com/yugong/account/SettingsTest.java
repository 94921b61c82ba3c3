/*
 * Checks the settings screen of a user who is already logged in, reached the way a user reaches
 * it: start the app, switch to the mine tab and tap the last function item. Screens that need the
 * phone confirmed go through passPhoneCheck, which asks the server for a code and relies on the
 * check screen filling it in. Each test then asserts the result on the server's user record, in
 * shared preferences, or in the visible toast or dialog.
 */
package lxkj.com.yugong.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;

import lxkj.com.yugong.AppTest;
import lxkj.com.yugong.R;
import lxkj.com.yugong.http.Url;
import lxkj.com.yugong.server.AccountCmds;
import lxkj.com.yugong.server.Rec;
import lxkj.com.yugong.ui.activity.MainActivity;
import lxkj.com.yugong.ui.activity.NaviActivity;
import lxkj.com.yugong.ui.fragment._function.MySettingFra;
import lxkj.com.yugong.ui.fragment._setting.ChangePhoneFra;
import lxkj.com.yugong.ui.fragment._setting.CheckPhoneFra;
import lxkj.com.yugong.ui.fragment._setting.NormalQuestionFra;
import lxkj.com.yugong.ui.fragment._setting.SetMessageInforFra;
import lxkj.com.yugong.ui.fragment._setting.SetPasswordFra;
import lxkj.com.yugong.ui.fragment.login.LoginFra;
import lxkj.com.yugong.utils.Md5;
import lxkj.com.yugong.utils.SharePrefUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * The settings screen of a logged-in user: version check, logging out, changing the phone,
 * setting the login and pay passwords, message settings and common questions.
 */
public class SettingsTest extends AppTest {
    /**
     * The logged-in user's phone; also written to preferences because the check screen shows it
     * from there.
     */
    private static final String PHONE = "13800000001";
    private Rec user;

    @Before
    public void loggedInUser() {
        // Registers the user on the server, then stores its uid so the start opens the main screen
        // instead of login.
        user = AccountCmds.addUser(server.store(), PHONE, Md5.encode("abc123"));
        loginAs(user.s("uid"));
        SharePrefUtil.saveString(RuntimeEnvironment.getApplication(), "phone", PHONE);
        // Marks the guide as seen so the start does not show it.
        SharePrefUtil.saveBoolean(RuntimeEnvironment.getApplication(), "isguide", true);
    }

    /** From the app's start: the mine tab, then its settings item (the last function). */
    private NaviActivity openSettings() {
        MainActivity main = startApp();
        main.mTabHost.setCurrentTabByTag("mine");
        // Lets the tab switch finish so the function grid is laid out before its adapter is read.
        settle();
        GridView functions = main.findViewById(R.id.gv_function);
        // Taps the last item by position (count - 1); if the grid were empty this would be -1.
        functions.performItemClick(null, functions.getAdapter().getCount() - 1, 0);
        NaviActivity settings = follow(main);
        assertTrue(screen(settings) instanceof MySettingFra);
        // A row's text confirms the settings layout has loaded.
        assertEquals("设置支付密码", text(settings, R.id.tv_reSetPayPassword));
        return settings;
    }

    /** Taps a settings row and builds the screen it opens. */
    private NaviActivity openRow(NaviActivity settings, int row) {
        click(settings, row);
        return follow(settings);
    }

    /** Passes the phone check with the code the server sends (the screen fills it in). */
    private NaviActivity passPhoneCheck(NaviActivity check) {
        assertTrue(screen(check) instanceof CheckPhoneFra);
        assertEquals(PHONE, text(check, R.id.tv_phone));
        click(check, R.id.tv_getVerifyCode);
        // The check screen puts the sent code into its field itself; the assertion compares it
        // with the server's record.
        assertEquals(server.store().find("smscodes", "phone", PHONE).s("code"), text(check, R.id.et_verifyCode));
        click(check, R.id.bt_next);
        // Next builds whatever screen the checked row leads to, so one helper serves several rows.
        return follow(check);
    }

    @Test
    public void versionCheckAboutPageAndLogout() {
        // A server login gives the user a code and a token, so the logout below has something to
        // clear.
        server.call("cmd", "userLogin", "phone", PHONE, "password", Md5.encode("abc123"), "token", "device-1");
        NaviActivity settings = openSettings();
        // With no newer row in "versions", the app's "1.0" counts as latest.
        assertEquals("1.0", text(settings, R.id.tv_version));
        click(settings, R.id.ll_updateVersion);
        assertEquals("当前已是最新版本", lastToast());

        // An administrator publishes a newer version: the screen offers it.
        server.store().table("versions").add(new Rec().with("num", "2").with("ver", "1.1")
                .with("content", "修复问题").with("apkurl", "download/app-1.1.apk"));
        // A fresh settings screen is opened before checking against the added version.
        settings = openSettings();
        click(settings, R.id.ll_updateVersion);
        // A newer version shows an alert titled "提示" instead of a toast.
        assertEquals("提示", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

        NaviActivity about = openRow(settings, R.id.ll_aboutUs);
        // The about row reuses the navigation activity, shown by its title and the page its
        // WebView loaded.
        assertEquals("关于我们", about.titleTv.getText().toString());
        WebView page = about.findViewById(R.id.webView);
        assertEquals(Url.ABOUT_US_URL, shadowOf(page).getLastLoadedUrl());

        click(settings, R.id.bt_logout);
        assertTrue(settings.isFinishing());
        assertEquals("", SharePrefUtil.getString(settings, "uid", ""));
        // Logout clears the user's code and token on the server as well as the stored uid.
        assertEquals("", user.s("code"));
        assertEquals("", user.s("token"));
        // After logout the next started screen is the login screen.
        assertTrue(screen(follow(settings)) instanceof LoginFra);
    }

    @Test
    public void changePhoneAfterCheckingTheOldOne() {
        NaviActivity settings = openSettings();
        NaviActivity check = openRow(settings, R.id.ll_changePhone);
        NaviActivity change = passPhoneCheck(check);
        assertTrue(screen(change) instanceof ChangePhoneFra);

        AccountCmds.addUser(server.store(), "13800000002", "");
        type(change, R.id.et_phone, "13800000002");
        click(change, R.id.tv_getVerifyCode);
        click(change, R.id.bt_handIn);
        // A phone already held by another account is refused when submitting.
        assertEquals("该手机号已被注册", lastToast());

        type(change, R.id.et_phone, "13800000003");
        click(change, R.id.tv_getVerifyCode);
        click(change, R.id.bt_handIn);
        // The new phone is written both to the server record and to preferences.
        assertEquals("13800000003", user.s("phone"));
        assertEquals("13800000003", SharePrefUtil.getString(change, "phone", ""));
        assertTrue(change.isFinishing());
        // Finishing the change also closes the check screen beneath it.
        assertTrue(check.isFinishing());
    }

    @Test
    public void phoneCheckRefusesWrongCode() {
        NaviActivity check = openRow(openSettings(), R.id.ll_changePhone);
        click(check, R.id.tv_getVerifyCode);
        String code = text(check, R.id.et_verifyCode);
        // Reuses LoginTest's one-digit-off helper.
        type(check, R.id.et_verifyCode, LoginTest.wrong(code));
        click(check, R.id.bt_next);
        assertEquals("验证码有误，请重新输入", lastToast());
        // A wrong code keeps the user on the check screen.
        assertFalse(check.isFinishing());
    }

    @Test
    public void setLoginAndPayPasswords() {
        NaviActivity settings = openSettings();
        NaviActivity set = passPhoneCheck(openRow(settings, R.id.ll_reSetLoginPassword));
        assertTrue(screen(set) instanceof SetPasswordFra);
        type(set, R.id.et_password, "new789");
        click(set, R.id.bt_handIn);
        assertEquals(Md5.encode("new789"), user.s("password"));
        assertTrue(set.isFinishing());

        NaviActivity pay = passPhoneCheck(openRow(settings, R.id.ll_reSetPayPassword));
        type(pay, R.id.et_password, "12345");
        // Five digits leave submit disabled; six enable it.
        assertFalse(pay.findViewById(R.id.bt_handIn).isEnabled());
        type(pay, R.id.et_password, "123456");
        click(pay, R.id.bt_handIn);
        // The pay password is stored as its MD5, in a field separate from the login password.
        assertEquals(Md5.encode("123456"), user.s("paypassword"));
    }

    @Test
    public void messageSettingsSwitchOnServer() {
        // What the mine tab stored from the user's information: target messages on.
        SharePrefUtil.saveBoolean(RuntimeEnvironment.getApplication(), "targetMessageInfor", true);
        // The screen reads the switch state from that preference when it opens.
        NaviActivity target = openRow(openSettings(), R.id.ll_targetMessageInfor);
        assertTrue(screen(target) instanceof SetMessageInforFra);
        assertEquals("目标消息通知设置", text(target, R.id.tv_title));
        assertTrue(target.findViewById(R.id.iv_messageInfor).isSelected());

        click(target, R.id.ll_messageInfor);
        assertFalse(target.findViewById(R.id.iv_messageInfor).isSelected());
        // The mapping is inverted: switching off writes istargetpush "1", back on writes "0", and
        // the general ispush field stays untouched.
        assertEquals("1", user.s("istargetpush"));
        assertEquals("", user.s("ispush"));

        click(target, R.id.ll_messageInfor);
        assertTrue(target.findViewById(R.id.iv_messageInfor).isSelected());
        assertEquals("0", user.s("istargetpush"));
    }

    @Test
    public void commonQuestionsListAndAnswer() {
        NaviActivity questions = openRow(openSettings(), R.id.ll_normalQuestion);
        assertTrue(screen(questions) instanceof NormalQuestionFra);
        // The question list comes from the server's "helps" table.
        assertTrue(visibleTexts(questions.getWindow().getDecorView()).contains("忘记登录密码怎么办？"));

        ListView list = questions.findViewById(R.id.lv_question);
        // Position 1 is expected to be the question checked above; its answer opens in a dialog.
        list.performItemClick(list.getChildAt(1), 1, 1);
        settle();
        Dialog answer = ShadowDialog.getLatestDialog();
        // The dialog must show that help record's content.
        assertTrue(visibleTexts(answer.getWindow().getDecorView()).contains(
                server.store().find("helps", "title", "忘记登录密码怎么办？").s("content")));
    }
}
