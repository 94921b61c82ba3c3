package lxkj.com.yugong.server;

/**
 * Server stand-in commands. Account: log in (password, SMS code, third party), register, find
 * back and set passwords, change phone, settings, message settings, common questions, version
 * check. Users live in the "users" table under "uid".
 */
public class AccountCmds {
    static void register(StandInServer server) {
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
}
