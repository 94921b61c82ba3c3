/*
 * Drives the login screen from the app's start against the test server: each test registers one
 * user, taps and types on the real screens, then checks three things together. Those are the toast
 * the screen showed, the uid kept in shared preferences, and the records the server holds. Codes
 * sent by SMS are read back from the server's "smscodes" table, so the code and registration flows
 * run end to end. Third-party binding is started by opening the bind screen directly with the
 * profile the login screen would pass.
 */
package lxkj.com.yugong.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.widget.CheckBox;
import android.widget.EditText;

import java.util.Map;

import lxkj.com.yugong.AppTest;
import lxkj.com.yugong.R;
import lxkj.com.yugong.server.AccountCmds;
import lxkj.com.yugong.server.Rec;
import lxkj.com.yugong.ui.activity.MainActivity;
import lxkj.com.yugong.ui.activity.NaviActivity;
import lxkj.com.yugong.ui.fragment.login.BindPhoneFra;
import lxkj.com.yugong.ui.fragment.login.FindBackPasswordFra;
import lxkj.com.yugong.ui.fragment.login.LoginFra;
import lxkj.com.yugong.utils.Md5;
import lxkj.com.yugong.utils.SharePrefUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * Logging in from the app's start with a password, an SMS code or WeChat/QQ, registering,
 * binding a phone to a third-party account and finding the password back.
 */
public class LoginTest extends AppTest {
    /**
     * The phone of the user registered before each test; other phones used below are meant to be
     * unregistered.
     */
    private static final String PHONE = "13800000001";
    private Rec user;

    @Before
    public void registeredUser() {
        // The server keeps the MD5 of the password, so login with "abc123" only passes if the app
        // hashes the typed text the same way.
        user = AccountCmds.addUser(server.store(), PHONE, Md5.encode("abc123"));
        // Marks the guide as seen; without it the start would show the guide and startLogin's
        // check for LoginFra would fail.
        SharePrefUtil.saveBoolean(RuntimeEnvironment.getApplication(), "isguide", true);
    }

    /** The app's start with no user stored: the login screen. */
    private NaviActivity startLogin() {
        // No uid is stored yet, so the start leads to the login screen.
        NaviActivity login = startApp();
        assertTrue(screen(login) instanceof LoginFra);
        return login;
    }

    /** The code the server sent to the phone, as the user reads it from the SMS. */
    private String sms(String phone) {
        // Looks up the code the server saved for this phone; it must be called after the send-code
        // tap, or there is no record to find.
        return server.store().find("smscodes", "phone", phone).s("code");
    }

    /** Another code of the same length: the last digit changed. */
    static String wrong(String code) {
        // Precondition: a non-empty code ending in a digit; an empty string throws at charAt(-1).
        int last = code.charAt(code.length() - 1) - '0';
        // Adding one and wrapping with % 10 keeps the length and always differs, e.g. "4821" gives
        // "4822" and "4829" gives "4820".
        return code.substring(0, code.length() - 1) + (last + 1) % 10;
    }

    private String storedUid() {
        // An empty string means no user is stored, which the refusal tests assert.
        return SharePrefUtil.getString(RuntimeEnvironment.getApplication(), "uid", "");
    }

    /** The screen the app started last, without building it. */
    private String nextScreen() {
        // Takes the next queued start intent without launching it, so the main screen is never
        // built here.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen was started", next);
        return next.getComponent().getClassName();
    }

    @Test
    public void passwordLoginStoresUserAndOpensMain() {
        NaviActivity login = startLogin();
        type(login, R.id.et_account, PHONE);
        type(login, R.id.et_password, "abc123");
        click(login, R.id.btnLogin);

        assertEquals(user.s("uid"), storedUid());
        assertEquals(PHONE, SharePrefUtil.getString(login, "phone", ""));
        // Login also keeps the user's server-side code in preferences; it must equal the record's
        // value.
        assertEquals(user.s("code"), SharePrefUtil.getString(login, "code", ""));
        assertEquals(MainActivity.class.getName(), nextScreen());
        // The login screen closes itself once the main screen is started.
        assertTrue(login.isFinishing());
    }

    @Test
    public void passwordLoginRefusesEmptyFieldsAndWrongPassword() {
        NaviActivity login = startLogin();
        // The checks come in a fixed order: empty phone first, then empty password, then the
        // password against the server; each tap adds one field.
        click(login, R.id.btnLogin);
        assertEquals("手机号不能为空", lastToast());

        type(login, R.id.et_account, PHONE);
        click(login, R.id.btnLogin);
        assertEquals("密码不能为空", lastToast());

        type(login, R.id.et_password, "abc124");
        click(login, R.id.btnLogin);
        assertEquals("密码错误", lastToast());
        // A refused login leaves no uid behind.
        assertEquals("", storedUid());
    }

    @Test
    public void smsCodeLoginWithTheCodeSent() {
        NaviActivity login = startLogin();
        // Switches the same screen to code login; the password field then takes the SMS code.
        click(login, R.id.tvMessageLogin);
        type(login, R.id.et_account, PHONE);
        click(login, R.id.tv_send_code);
        assertEquals("验证码已发送，请注意查收", lastToast());

        // Uses the code the server actually sent, read back after the send tap.
        type(login, R.id.et_password, sms(PHONE));
        click(login, R.id.btnLogin);

        assertEquals(user.s("uid"), storedUid());
        assertEquals(MainActivity.class.getName(), nextScreen());
    }

    @Test
    public void backFromSmsLoginThePasswordIsMaskedAgain() {
        NaviActivity login = startLogin();
        click(login, R.id.tvMessageLogin);
        click(login, R.id.tvAccountLogin);
        EditText password = login.findViewById(R.id.et_password);
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    @Test
    public void smsCodeLoginRefusesUnregisteredPhoneAndWrongCode() {
        NaviActivity login = startLogin();
        click(login, R.id.tvMessageLogin);
        // The send is refused before any code exists for an unregistered phone.
        type(login, R.id.et_account, "13800000002");
        click(login, R.id.tv_send_code);
        assertEquals("该手机号未注册！", lastToast());

        type(login, R.id.et_account, PHONE);
        click(login, R.id.tv_send_code);
        // A code one digit off must be refused even though a valid one exists.
        type(login, R.id.et_password, wrong(sms(PHONE)));
        click(login, R.id.btnLogin);
        assertEquals("验证码不正确", lastToast());
        assertEquals("", storedUid());
    }

    @Test
    public void weChatAndQqSignInAreRefusedHere() {
        NaviActivity login = startLogin();
        click(login, R.id.ivWeChat);
        assertEquals("请安装微信客户端", lastToast());

        // Until a package with WeChat's name is installed, the screen only asks the user to
        // install the client.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        click(login, R.id.ivWeChat);
        assertEquals("微信登录在此不可用", lastToast());

        click(login, R.id.ivQq);
        assertEquals("QQ登录在此不可用", lastToast());
        assertEquals("", storedUid());
        // Neither third-party button leaves the login screen.
        assertTrue(screen(login) instanceof LoginFra);
    }

    @Test
    public void registerFromLoginScreen() {
        NaviActivity login = startLogin();
        click(login, R.id.tvRegister);
        NaviActivity register = follow(login);
        assertTrue(screen(register) instanceof BindPhoneFra);

        type(register, R.id.et_account, PHONE);
        click(register, R.id.tv_send_code);
        // Registration refuses a phone that already has an account before any code is sent.
        assertEquals("该手机号已注册，请直接登录", lastToast());

        String phone = "13900000009";
        type(register, R.id.et_account, phone);
        click(register, R.id.tv_send_code);
        type(register, R.id.et_code, sms(phone));
        type(register, R.id.et_password, "pass99");
        ((CheckBox) register.findViewById(R.id.cb_check)).setChecked(true);
        click(register, R.id.tv_submit);

        Rec created = server.store().find("users", "phone", phone);
        // The new account stores the MD5 of the chosen password, not the text itself.
        assertEquals(Md5.encode("pass99"), created.s("password"));
        assertEquals("注册成功", lastToast());
        assertEquals(created.s("uid"), storedUid());
        assertEquals(MainActivity.class.getName(), nextScreen());
    }

    @Test
    public void firstQqLoginBindsPhoneThenLogsInDirectly() {
        // Before binding, the server answers isnewuser "0" for this QQ id; after binding, the same
        // call answers "1" with the bound uid.
        assertEquals("0", server.call("cmd", "threeLogin", "thirdid", "qq-7", "type", "1").get("isnewuser"));
        // The login screen opens this after that answer, with the QQ profile.
        Bundle bundle = new Bundle();
        bundle.putString("openId", "qq-7");
        bundle.putString("userIcon", "http://q.example/7.png");
        bundle.putString("userName", "小七");
        bundle.putString("loginType", "1");
        // Opened directly with the bundle instead of through the login screen.
        NaviActivity bind = open(BindPhoneFra.class, bundle);
        String phone = "13700000007";
        type(bind, R.id.et_account, phone);
        click(bind, R.id.tv_send_code);
        type(bind, R.id.et_code, sms(phone));
        type(bind, R.id.et_password, "qq1234");
        ((CheckBox) bind.findViewById(R.id.cb_check)).setChecked(true);
        click(bind, R.id.tv_submit);

        Rec bound = server.store().find("users", "phone", phone);
        // The bound account takes its nickname from the third-party profile passed in the bundle.
        assertEquals("小七", bound.s("nickname"));
        assertEquals(bound.s("uid"), storedUid());
        Map<String, Object> again = server.call("cmd", "threeLogin", "thirdid", "qq-7", "type", "1");
        assertEquals("1", again.get("isnewuser"));
        assertEquals(bound.s("uid"), again.get("uid"));
    }

    @Test
    public void findBackPasswordThenLogInWithIt() {
        NaviActivity login = startLogin();
        click(login, R.id.tvForgetPsw);
        NaviActivity find = follow(login);
        assertTrue(screen(find) instanceof FindBackPasswordFra);

        type(find, R.id.et_account, PHONE);
        click(find, R.id.tv_send_code);
        String code = sms(PHONE);
        type(find, R.id.et_code, wrong(code));
        type(find, R.id.et_password, "new456");
        // With the wrong code the reset is refused and the password stays "abc123".
        click(find, R.id.tv_submit);
        assertEquals("验证码不正确", lastToast());

        type(find, R.id.et_code, code);
        click(find, R.id.tv_submit);
        assertEquals("密码重置成功，请登录", lastToast());
        assertTrue(find.isFinishing());
        // Reads the user record kept since setup, so the check expects the server to have changed
        // that record.
        assertEquals(Md5.encode("new456"), user.s("password"));

        // The find screen has finished; the login screen under it is used again with the new
        // password.
        type(login, R.id.et_account, PHONE);
        type(login, R.id.et_password, "new456");
        click(login, R.id.btnLogin);
        assertEquals(user.s("uid"), storedUid());
    }
}
