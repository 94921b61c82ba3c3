package lxkj.com.yugong.server;

import java.security.SecureRandom;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Server stand-in commands. Account: log in (password, SMS code, third party), register, find
 * back and set passwords, change phone, settings, message settings, common questions, version
 * check. Users live in the "users" table under "uid"; this area adds to a user: "code" (the login
 * code a login hands out, sent back by the app with getmemberinformation), "token" (the push id
 * of the device logged in), "wxid"/"qqid" (a bound WeChat/QQ account), "istargetpush" and
 * "ispush" ("0" on, "1" off; absent counts as on).
 * <p>
 * SMS codes: "smscodes" (phone, code, time), the last one sent to a phone counts until it is used.
 * Reference tables: "helps" (hid, title, content), "versions" (num, ver, content, apkurl: the
 * newest num is offered). reference.json also holds "customerservice" (banquan, phone1, phone2,
 * gongzhonghao, email, website), the contact data an administrator sets up for getcustomer.
 */
public class AccountCmds {
    private static final Pattern MOBILE = Pattern.compile("1[3-9]\\d{9}");
    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(StandInServer server) {
        server.register("phoneRegister", AccountCmds::phoneRegister);
        server.register("getValidateCode", AccountCmds::getValidateCode);
        server.register("userLogin", AccountCmds::userLogin);
        server.register("phoneLogin", AccountCmds::phoneLogin);
        server.register("threeLogin", AccountCmds::threeLogin);
        server.register("userRegister", AccountCmds::userRegister);
        server.register("updatePassword", AccountCmds::updatePassword);
        server.register("updatephone", AccountCmds::updatephone);
        server.register("outlogin", AccountCmds::outlogin);
        server.register("updatepushstate", AccountCmds::updatepushstate);
        server.register("gethelplist", r -> Req.ok().with("dataList", r.store.table("helps")).with("totalPage", "1"));
        server.register("checkUpdate", AccountCmds::checkUpdate);
    }

    /** Adds a user as registering does; the password is kept as the app sends it (MD5 hex). */
    public static Rec addUser(Store store, String phone, String password) {
        Rec user = new Rec()
                .with("phone", phone)
                .with("password", password)
                .with("paypassword", "")
                .with("nickname", "用户" + phone.substring(Math.max(0, phone.length() - 4)))
                .with("usericon", "")
                .with("balance", "0.00")
                .with("time", Req.now());
        return store.insert("users", "uid", user);
    }

    /** Whether the phone is registered: isregister "1" or "0". */
    private static Rec phoneRegister(Req r) {
        String refusal = checkPhone(r.s("phone"));
        if (refusal != null) {
            return Req.fail(refusal);
        }
        return Req.ok().with("isregister", r.store.find("users", "phone", r.s("phone")) == null ? "0" : "1");
    }

    /** Makes a code for the phone and keeps it; the app gets it back as "code" (no SMS here). */
    static Rec getValidateCode(Req r) {
        String phone = r.s("phone");
        String refusal = checkPhone(phone);
        if (refusal != null) {
            return Req.fail(refusal);
        }
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        r.store.table("smscodes").removeIf(c -> phone.equals(c.s("phone")));
        r.store.table("smscodes").add(new Rec().with("phone", phone).with("code", code).with("time", Req.now()));
        return Req.ok().with("code", code);
    }

    private static Rec userLogin(Req r) {
        if (r.s("phone").isEmpty()) {
            return Req.fail("手机号不能为空");
        }
        if (r.s("password").isEmpty()) {
            return Req.fail("密码不能为空");
        }
        Rec user = r.store.find("users", "phone", r.s("phone"));
        if (user == null) {
            return Req.fail("该手机号未注册");
        }
        if (!user.s("password").equals(r.s("password"))) {
            return Req.fail("密码错误");
        }
        return loggedIn(r, user);
    }

    /** Login by phone once the app has checked the code: a code must have been sent to it. */
    private static Rec phoneLogin(Req r) {
        String phone = r.s("phone");
        Rec user = r.store.find("users", "phone", phone);
        if (user == null) {
            return Req.fail("该手机号未注册");
        }
        if (!useCode(r, phone, null)) {
            return Req.fail("请先获取验证码");
        }
        return loggedIn(r, user);
    }

    /**
     * Login with a WeChat ("0") or QQ ("1") account: a known account logs its user in
     * (isnewuser "1"); an unknown one must first bind a phone (isnewuser "0", no uid).
     */
    private static Rec threeLogin(Req r) {
        if (r.s("thirdid").isEmpty()) {
            return Req.fail("授权失败");
        }
        String key = thirdKey(r.s("type"));
        if (key == null) {
            return Req.fail("不支持的登录方式");
        }
        Rec user = r.store.find("users", key, r.s("thirdid"));
        if (user == null) {
            return Req.ok().with("isnewuser", "0");
        }
        return loggedIn(r, user).with("isnewuser", "1");
    }

    /**
     * Registers a phone with the code sent to it and a login password; with "thirdid" it binds a
     * WeChat/QQ account to that phone instead, registering the phone if it is new.
     */
    private static Rec userRegister(Req r) {
        String phone = r.s("phone");
        String refusal = checkPhone(phone);
        if (refusal != null) {
            return Req.fail(refusal);
        }
        if (r.s("password").isEmpty()) {
            return Req.fail("密码不能为空");
        }
        boolean binding = !r.s("thirdid").isEmpty();
        String key = thirdKey(r.s("type"));
        if (binding && key == null) {
            return Req.fail("不支持的登录方式");
        }
        Rec user = r.store.find("users", "phone", phone);
        if (user != null && !binding) {
            return Req.fail("该手机号已注册");
        }
        if (binding && r.store.find("users", key, r.s("thirdid")) != null) {
            return Req.fail("该账号已绑定手机号");
        }
        if (!useCode(r, phone, r.s("code"))) {
            return Req.fail("验证码不正确");
        }
        if (user == null) {
            user = addUser(r.store, phone, r.s("password")).with("istargetpush", "0").with("ispush", "0");
            if (binding && !r.s("nickname").isEmpty()) {
                user.with("nickname", r.s("nickname"));
            }
            if (binding && !r.s("icon").isEmpty()) {
                user.with("usericon", r.s("icon"));
            }
        }
        if (binding) {
            user.with(key, r.s("thirdid"));
        }
        return loggedIn(r, user);
    }

    /**
     * Sets the login ("0") or pay ("1") password of the user of "uid", or, without a uid, the
     * login password of the phone whose code is given (finding the password back).
     */
    private static Rec updatePassword(Req r) {
        String type = r.s("type");
        if (!"0".equals(type) && !"1".equals(type)) {
            return Req.fail("密码类型错误");
        }
        if (r.s("password").isEmpty()) {
            return Req.fail("密码不能为空");
        }
        Rec user;
        if (!r.s("uid").isEmpty()) {
            user = r.me();
            if (user == null) {
                return Req.fail("用户不存在");
            }
        } else {
            user = r.store.find("users", "phone", r.s("phone"));
            if (user == null) {
                return Req.fail("该手机号未注册");
            }
            if (!"0".equals(type)) {
                return Req.fail("请先登录");
            }
            if (!useCode(r, r.s("phone"), r.s("code"))) {
                return Req.fail("验证码不正确");
            }
        }
        user.with("0".equals(type) ? "password" : "paypassword", r.s("password"));
        return Req.ok();
    }

    /** Moves the user to a new phone, to which a code must have been sent. */
    private static Rec updatephone(Req r) {
        Rec user = r.me();
        if (user == null) {
            return Req.fail("请先登录");
        }
        String phone = r.s("phone");
        String refusal = checkPhone(phone);
        if (refusal != null) {
            return Req.fail(refusal);
        }
        Rec holder = r.store.find("users", "phone", phone);
        if (holder == user) {
            return Req.fail("新手机号与原手机号相同");
        }
        if (holder != null) {
            return Req.fail("该手机号已被注册");
        }
        if (!useCode(r, phone, null)) {
            return Req.fail("请先获取验证码");
        }
        user.with("phone", phone);
        return Req.ok();
    }

    private static Rec outlogin(Req r) {
        Rec user = r.me();
        if (user == null) {
            return Req.fail("用户不存在");
        }
        user.remove("code");
        user.remove("token");
        return Req.ok();
    }

    /** Switches the target ("0") or other ("1") message notices of the user on or off. */
    private static Rec updatepushstate(Req r) {
        Rec user = r.me();
        if (user == null) {
            return Req.fail("请先登录");
        }
        String key;
        switch (r.s("type")) {
            case "0":
                key = "istargetpush";
                break;
            case "1":
                key = "ispush";
                break;
            default:
                return Req.fail("设置类型错误");
        }
        user.with(key, "1".equals(user.s(key)) ? "0" : "1");
        return Req.ok();
    }

    /** The newest version published, for the app to compare with its own version code. */
    private static Rec checkUpdate(Req r) {
        List<Rec> versions = r.store.table("versions");
        Rec newest = versions.stream().max(Comparator.comparingInt(v -> Integer.parseInt(v.s("num")))).orElse(null);
        if (newest == null) {
            return Req.fail("暂无版本信息");
        }
        Rec version = newest.pick("num", "ver", "content");
        version.with("apkurl", StandInServer.get().baseUrl() + newest.s("apkurl"));
        return Req.ok().with("dataobject", version);
    }

    /** A login: a new login code (the older device's one stops counting) and the device's push id. */
    private static Rec loggedIn(Req r, Rec user) {
        String code = Long.toHexString(RANDOM.nextLong() & Long.MAX_VALUE);
        user.with("code", code).with("token", r.s("token"));
        return Req.ok().with("uid", user.s("uid")).with("code", code);
    }

    /**
     * Uses up the last code sent to the phone: true when there is one and, if given, the code
     * matches it.
     */
    private static boolean useCode(Req r, String phone, String code) {
        Rec sent = r.store.find("smscodes", "phone", phone);
        if (sent == null || (code != null && !code.equals(sent.s("code")))) {
            return false;
        }
        r.store.table("smscodes").remove(sent);
        return true;
    }

    static String checkPhone(String phone) {
        if (phone.isEmpty()) {
            return "请输入手机号";
        }
        if (!MOBILE.matcher(phone).matches()) {
            return "手机号格式不正确";
        }
        return null;
    }

    /** The user field holding a third-party account: WeChat "0", QQ "1". */
    private static String thirdKey(String type) {
        switch (type) {
            case "0":
                return "wxid";
            case "1":
                return "qqid";
            default:
                return null;
        }
    }
}
