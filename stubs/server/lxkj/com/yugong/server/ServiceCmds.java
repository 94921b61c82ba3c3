package lxkj.com.yugong.server;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * Server stand-in commands. Services: verification, VIP, wallet and withdrawal, invitations,
 * customer service, feedback, complaints, targets, messages.
 * <p>
 * On the user record ("users") this area keeps:
 * <ul>
 * <li>"isauth": "0" (or absent) not verified, "1" personal under review, "2" personal passed, "3"
 * personal refused, "4" company under review, "5" company passed, "6" company refused (an
 * administrator reviews); what was sent for it: realname, idcard, authimages, companyname,
 * companynum, companyperson, personcard, companyaccount, fid, companyimage.</li>
 * <li>"usertype" "1" for a VIP, "0" otherwise, and "endtime" ("yyyy-MM-dd"), the last day of the
 * membership; {@link #mineFields} gives them as they stand today.</li>
 * <li>"inviter": the uid of the user whose invitation the user registered through (the invite page
 * lies outside the app).</li>
 * </ul>
 * Paying for VIP: paymemberprice adds an unpaid order to "memberorders" (ordernum, uid, mid, name,
 * price, days, state "0" unpaid / "1" paid, time) and answers its ordernum. OrderCmds' payByBalance
 * (one cmd for orders and VIP), when its ordernum names a member order, checks the pay password
 * and the balance as for any order, takes the price off the user's "balance", records it with
 * {@link #addWalletRecord} (type "1", title "开通会员") and then calls {@link #memberPaid}, which
 * marks the order paid, sets "usertype" to "1" and moves "endtime" on by the plan's days (from the
 * current end while the membership runs, else from today).
 * <p>
 * Tables: "walletrecords" (wid: uid, type "0" income / "1" expenditure, title, money, time): every
 * area that moves money adds one through {@link #addWalletRecord}; "withdrawals" (withdrawid);
 * "feedbacks" (feedbackid); "targets" (tid: uid, content, money, weekmoney, monthmoney, endtime,
 * weekday, adtime, state "1" running / "0" ended); "messages" (mid: uid, type, title, content,
 * objid, url, time, isread "0"/"1"; system messages have kind "0" or none, with type the code
 * MessageFra switches on (1-58); interaction messages have kind "1" and protype 1-4 (a leave
 * message on a task, skill, space or advance) with title the words left). "reports" (reportid) is
 * written by the report cmds of other areas: what the app sent (uid of the one reporting, content,
 * image list, the item's id key) plus time, state ("0" pending, "1" violation, "2" none),
 * endtime and remarks of the handling, and auid (the user reported; when absent, the owner of the
 * item named by its id key).
 * <p>
 * Reference tables: "industries" (firstid, firstname), "memberprices" (mid, type "0" personal /
 * "1" company, name, price, days), "customerservice" (one record: banquan, phone1, phone2,
 * gongzhonghao, email, website).
 */
public class ServiceCmds {
    private static final Pattern ID_CARD = Pattern.compile("\\d{15}|\\d{17}[\\dXx]");

    static void register(StandInServer server) {
        server.register("getindustryclass", r -> Req.ok().with("dataList", r.store.table("industries")).with("totalPage", "1"));
        server.register("addauthmember", ServiceCmds::addauthmember);
        server.register("addauthcompany", ServiceCmds::addauthcompany);
        server.register("getmemberprice", ServiceCmds::getmemberprice);
        server.register("paymemberprice", ServiceCmds::paymemberprice);
        server.register("mywalletlist", ServiceCmds::mywalletlist);
        server.register("applywithdrawal", ServiceCmds::applywithdrawal);
        server.register("mysubordinatelist", ServiceCmds::mysubordinatelist);
        server.register("getcustomer", ServiceCmds::getcustomer);
        server.register("addfeedback", ServiceCmds::addfeedback);
        server.register("getreportslist", ServiceCmds::getreportslist);
        server.register("addtargets", ServiceCmds::addtargets);
        server.register("getnowtargets", ServiceCmds::getnowtargets);
        server.register("gethistorytargets", ServiceCmds::gethistorytargets);
        server.register("getsysmessage", r -> messages(r, false));
        server.register("gethudongmessage", r -> messages(r, true));
        server.register("readmessage", ServiceCmds::readmessage);
    }

    // ---- for other areas

    /** Records money coming in (type "0") or going out (type "1") of a user's wallet. */
    public static Rec addWalletRecord(Store store, String uid, String type, String title, BigDecimal money) {
        return store.insert("walletrecords", "wid", new Rec().with("uid", uid).with("type", type).with("title", title)
                .with("money", Req.money(money)).with("time", Req.now()));
    }

    /** A member order has been paid: the order is marked paid and its user's membership runs on. */
    public static void memberPaid(Store store, Rec order) {
        Rec user = store.find("users", "uid", order.s("uid"));
        LocalDate today = LocalDate.now();
        LocalDate end = vipEnd(user);
        LocalDate from = end != null && !end.isBefore(today) ? end : today;
        user.with("usertype", "1").with("endtime", from.plusDays(Long.parseLong(order.s("days"))).toString());
        order.with("state", "1");
    }

    /**
     * The user's fields of this area as the mine tab reads them (getmemberinformation): isauth,
     * usertype and endtime as they stand today, allincome and allexpenditure of the wallet, and the
     * running target: targetsstate ("1" while one runs), targetsallmoney, targetsnowmoney.
     */
    public static Rec mineFields(Store store, Rec user) {
        String uid = user.s("uid");
        LocalDate end = vipEnd(user);
        boolean vip = "1".equals(user.s("usertype")) && end != null && !end.isBefore(LocalDate.now());
        Rec target = runningTarget(store, uid);
        return new Rec()
                .with("isauth", user.s("isauth").isEmpty() ? "0" : user.s("isauth"))
                .with("usertype", vip ? "1" : "0")
                .with("endtime", user.s("endtime"))
                .with("allincome", Req.money(sum(store, uid, "0", "")))
                .with("allexpenditure", Req.money(sum(store, uid, "1", "")))
                .with("targetsstate", target == null ? "0" : "1")
                .with("targetsallmoney", target == null ? "" : target.s("money"))
                .with("targetsnowmoney", target == null ? "" : Req.money(sum(store, uid, "0", target.s("adtime"))));
    }

    // ---- verification

    private static Rec addauthmember(Req r) {
        Rec user = r.me();
        String refusal = canVerify(user);
        if (refusal != null) {
            return Req.fail(refusal);
        }
        if (r.s("realname").trim().isEmpty()) {
            return Req.fail("请输入真实姓名");
        }
        if (!ID_CARD.matcher(r.s("idcard").trim()).matches()) {
            return Req.fail("身份证号格式有误");
        }
        if (r.s("image1").isEmpty() || r.s("image2").isEmpty() || r.s("image3").isEmpty()) {
            return Req.fail("请上传证件照片");
        }
        List<String> images = new ArrayList<>();
        Collections.addAll(images, r.s("image1"), r.s("image2"), r.s("image3"));
        user.with("realname", r.s("realname").trim()).with("idcard", r.s("idcard").trim()).with("authimages", images)
                .with("authtime", Req.now()).with("isauth", "1");
        return Req.ok();
    }

    private static Rec addauthcompany(Req r) {
        Rec user = r.me();
        String refusal = canVerify(user);
        if (refusal != null) {
            return Req.fail(refusal);
        }
        if ("1".equals(user.s("isstaff"))) {
            return Req.fail("当前账号为员工用户，暂不支持企业认证");
        }
        for (String key : new String[]{"companyname", "companynum", "companyperson", "personcard", "companyaccount"}) {
            if (r.s(key).trim().isEmpty()) {
                return Req.fail("请完善企业信息");
            }
        }
        if (!ID_CARD.matcher(r.s("personcard").trim()).matches()) {
            return Req.fail("法人身份证号格式有误");
        }
        if (r.store.find("industries", "firstid", r.s("fid")) == null) {
            return Req.fail("请选择企业类别");
        }
        if (r.s("image").isEmpty()) {
            return Req.fail("请上传企业证照");
        }
        for (String key : new String[]{"companyname", "companynum", "companyperson", "personcard", "companyaccount"}) {
            user.put(key, r.s(key).trim());
        }
        user.with("fid", r.s("fid")).with("companyimage", r.s("image")).with("authtime", Req.now()).with("isauth", "4");
        return Req.ok();
    }

    /** Why the user can't ask for verification now, or null. */
    private static String canVerify(Rec user) {
        if (user == null) {
            return "请先登录";
        }
        switch (user.s("isauth")) {
            case "1":
            case "4":
                return "认证信息审核中，请勿重复提交";
            case "2":
            case "5":
                return "已完成认证，无需重复认证";
            default:
                return null;
        }
    }

    // ---- VIP

    private static Rec getmemberprice(Req r) {
        List<Rec> plans = r.store.where("memberprices", p -> p.s("type").equals(r.s("type")));
        return Req.ok().with("dataList", plans).with("totalPage", "1");
    }

    private static Rec paymemberprice(Req r) {
        Rec user = r.me();
        if (user == null) {
            return Req.fail("请先登录");
        }
        Rec plan = r.store.find("memberprices", "mid", r.s("mid"));
        if (plan == null) {
            return Req.fail("该会员套餐不存在");
        }
        String passed = "1".equals(plan.s("type")) ? "5" : "2";
        if (!passed.equals(user.s("isauth"))) {
            return Req.fail("完成实名认证，方可开通会员");
        }
        String ordernum = "VIP" + r.store.newId();
        r.store.table("memberorders").add(new Rec().with("ordernum", ordernum).with("uid", user.s("uid"))
                .with("mid", plan.s("mid")).with("name", plan.s("name")).with("price", plan.s("price"))
                .with("days", plan.s("days")).with("state", "0").with("time", Req.now()));
        return Req.ok().with("ordernum", ordernum);
    }

    private static LocalDate vipEnd(Rec user) {
        try {
            return user.s("endtime").isEmpty() ? null : LocalDate.parse(user.s("endtime"));
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    // ---- wallet

    private static Rec mywalletlist(Req r) {
        Rec user = r.me();
        if (user == null) {
            return Req.fail("请先登录");
        }
        List<Rec> records = newestFirst(r.store.where("walletrecords",
                w -> w.s("uid").equals(user.s("uid")) && w.s("type").equals(r.s("type"))));
        List<Rec> rows = records.stream().map(w -> w.pick("wid", "title", "money", "time")).collect(Collectors.toList());
        return r.page(rows, "dataList").with("dataobject", new Rec().with("balance", Req.money(balance(user))));
    }

    private static Rec applywithdrawal(Req r) {
        Rec user = r.me();
        if (user == null) {
            return Req.fail("请先登录");
        }
        BigDecimal money = Req.amount(r.s("money"));
        if (money == null || money.signum() <= 0 || money.scale() > 2) {
            return Req.fail("请输入正确的提现金额");
        }
        if (!r.s("type").matches("[012]")) {
            return Req.fail("请选择提现方式");
        }
        if (r.s("accounts").trim().isEmpty() || (!"1".equals(r.s("type")) && r.s("name").trim().isEmpty())) {
            return Req.fail("请填写提现账号和姓名");
        }
        if (money.compareTo(balance(user)) > 0) {
            return Req.fail("余额不足");
        }
        user.with("balance", Req.money(balance(user).subtract(money)));
        r.store.insert("withdrawals", "withdrawid", new Rec().with("uid", user.s("uid")).with("type", r.s("type"))
                .with("accounts", r.s("accounts").trim()).with("name", r.s("name").trim()).with("bankname", r.s("bankname"))
                .with("money", Req.money(money)).with("remarks", r.s("remarks")).with("state", "0").with("time", Req.now()));
        addWalletRecord(r.store, user.s("uid"), "1", "提现", money);
        return Req.ok();
    }

    private static BigDecimal balance(Rec user) {
        BigDecimal balance = Req.amount(user.s("balance"));
        return balance == null ? BigDecimal.ZERO : balance;
    }

    /** The user's income ("0") or expenditure ("1") since the given time ("" for all). */
    private static BigDecimal sum(Store store, String uid, String type, String since) {
        BigDecimal total = BigDecimal.ZERO;
        for (Rec w : store.where("walletrecords", w -> w.s("uid").equals(uid) && w.s("type").equals(type))) {
            if (w.s("time").compareTo(since) >= 0) {
                total = total.add(Req.amount(w.s("money")));
            }
        }
        return total;
    }

    // ---- invitations

    private static Rec mysubordinatelist(Req r) {
        Rec user = r.me();
        if (user == null) {
            return Req.fail("请先登录");
        }
        List<Rec> first = r.store.where("users", u -> u.s("inviter").equals(user.s("uid")));
        List<Rec> team = first;
        if ("1".equals(r.s("type"))) {
            Set<String> firstIds = first.stream().map(u -> u.s("uid")).collect(Collectors.toSet());
            team = r.store.where("users", u -> firstIds.contains(u.s("inviter")));
        }
        List<Rec> rows = newestFirst(team).stream().map(u -> new Rec().with("uid", u.s("uid")).with("usericon", u.s("usericon"))
                .with("username", u.s("nickname")).with("time", u.s("time"))).collect(Collectors.toList());
        return r.page(rows, "dataList");
    }

    // ---- customer service, feedback, complaints

    private static Rec getcustomer(Req r) {
        List<Rec> customer = r.store.table("customerservice");
        return customer.isEmpty() ? Req.fail("暂无客服信息") : Req.ok().with("dataobject", customer.get(0));
    }

    private static Rec addfeedback(Req r) {
        Rec user = r.me();
        if (user == null) {
            return Req.fail("请先登录");
        }
        if (r.s("content").trim().isEmpty()) {
            return Req.fail("请输入反馈内容");
        }
        List<String> images = new ArrayList<>();
        if (r.params.get("images") instanceof List) {
            for (Object image : (List<?>) r.params.get("images")) {
                images.add(Req.text(image));
            }
        }
        r.store.insert("feedbacks", "feedbackid", new Rec().with("uid", user.s("uid")).with("content", r.s("content").trim())
                .with("images", images).with("time", Req.now()));
        return Req.ok().with("resultNote", "感谢您的反馈");
    }

    /** Type "0": the reports the user made; "1": the reports made against the user. */
    private static Rec getreportslist(Req r) {
        Rec user = r.me();
        if (user == null) {
            return Req.fail("请先登录");
        }
        String uid = user.s("uid");
        boolean against = "1".equals(r.s("type"));
        List<Rec> rows = new ArrayList<>();
        for (Rec report : newestFirst(r.store.table("reports"))) {
            String reported = reportedUser(r.store, report);
            if (against ? !uid.equals(reported) : !uid.equals(report.s("uid"))) {
                continue;
            }
            Rec shown = r.store.user(reported);
            Object images = report.containsKey("images") ? report.get("images") : report.get("image");
            rows.add(new Rec().with("reportid", report.s("reportid"))
                    .with("username", shown.s("nickname")).with("usericon", shown.s("usericon"))
                    .with("content", report.s("content")).with("images", images instanceof List ? images : new ArrayList<>())
                    .with("time", report.s("time")).with("state", report.s("state").isEmpty() ? "0" : report.s("state"))
                    .with("endtime", report.s("endtime")).with("remarks", report.s("remarks")));
        }
        return r.page(rows, "dataList");
    }

    private static String reportedUser(Store store, Rec report) {
        if (!report.s("auid").isEmpty()) {
            return report.s("auid");
        }
        String[][] items = {{"tasksid", "tasks"}, {"skillsid", "skills"}, {"spacesid", "spaces"},
                {"advancedsid", "advanceds"}, {"welfaresid", "welfares"}, {"did", "dynamics"}};
        for (String[] item : items) {
            Rec found = report.s(item[0]).isEmpty() ? null : store.find(item[1], item[0], report.s(item[0]));
            if (found != null) {
                return found.s("userid").isEmpty() ? found.s("uid") : found.s("userid");
            }
        }
        return "";
    }

    // ---- targets

    private static Rec addtargets(Req r) {
        Rec user = r.me();
        if (user == null) {
            return Req.fail("请先登录");
        }
        BigDecimal money = Req.amount(r.s("money"));
        if (money == null || money.signum() <= 0) {
            return Req.fail("请输入正确的目标金额");
        }
        LocalDate end;
        try {
            end = LocalDate.parse(r.s("endtime"));
        } catch (DateTimeParseException e) {
            return Req.fail("请选择结束时间");
        }
        if (!end.isAfter(LocalDate.now())) {
            return Req.fail("结束时间须晚于今天");
        }
        if (!r.s("weekday").matches("[0-6]")) {
            return Req.fail("请选择提醒日期");
        }
        if (runningTarget(r.store, user.s("uid")) != null) {
            return Req.fail("已有进行中的目标");
        }
        r.store.insert("targets", "tid", new Rec().with("uid", user.s("uid")).with("content", r.s("content").trim())
                .with("money", Req.money(money)).with("weekmoney", r.s("weekmoney")).with("monthmoney", r.s("monthmoney"))
                .with("endtime", end.toString()).with("weekday", r.s("weekday")).with("adtime", Req.now()).with("state", "1"));
        return Req.ok();
    }

    private static Rec getnowtargets(Req r) {
        Rec user = r.me();
        if (user == null) {
            return Req.fail("请先登录");
        }
        Rec target = runningTarget(r.store, user.s("uid"));
        if (target == null) {
            return Req.ok();
        }
        Rec shown = target.pick("tid", "content", "money", "weekmoney", "monthmoney", "weekday", "adtime", "endtime");
        return Req.ok().with("dataobject", shown.with("targetsnowmoney", Req.money(sum(r.store, user.s("uid"), "0", target.s("adtime")))));
    }

    /** The user's ended targets: the note, the period and the amount. */
    private static Rec gethistorytargets(Req r) {
        Rec user = r.me();
        if (user == null) {
            return Req.fail("请先登录");
        }
        runningTarget(r.store, user.s("uid")); // ends the targets whose end has come
        List<Rec> ended = newestFirst(r.store.where("targets", t -> t.s("uid").equals(user.s("uid")) && "0".equals(t.s("state"))));
        List<Rec> rows = ended.stream().map(t -> new Rec().with("wid", t.s("tid"))
                .with("title", t.s("content").isEmpty() ? "目标" : t.s("content"))
                .with("time", t.s("adtime").substring(0, 10) + " 至 " + t.s("endtime"))
                .with("money", t.s("money"))).collect(Collectors.toList());
        return r.page(rows, "dataList");
    }

    /** The user's running target, or null; targets whose end has come are ended first. */
    private static Rec runningTarget(Store store, String uid) {
        Rec running = null;
        for (Rec t : store.where("targets", t -> t.s("uid").equals(uid) && "1".equals(t.s("state")))) {
            if (LocalDate.parse(t.s("endtime")).isAfter(LocalDate.now())) {
                running = t;
            } else {
                t.with("state", "0");
            }
        }
        return running;
    }

    // ---- messages

    private static Rec messages(Req r, boolean interaction) {
        Rec user = r.me();
        if (user == null) {
            return Req.fail("请先登录");
        }
        List<Rec> mine = newestFirst(r.store.where("messages",
                m -> m.s("uid").equals(user.s("uid")) && "1".equals(m.s("kind")) == interaction));
        List<Rec> rows = mine.stream().map(m -> interaction
                ? m.pick("mid", "protype", "title", "objid", "time", "isread")
                : m.pick("mid", "type", "title", "content", "objid", "url", "time", "isread")).collect(Collectors.toList());
        return r.page(rows, "dataList");
    }

    private static Rec readmessage(Req r) {
        Rec message = r.store.find("messages", "mid", r.s("mid"));
        if (message == null || !message.s("uid").equals(r.s("uid"))) {
            return Req.fail("消息不存在");
        }
        message.with("isread", "1");
        return Req.ok();
    }

    // ---- helpers

    private static List<Rec> newestFirst(List<Rec> records) {
        List<Rec> sorted = new ArrayList<>(records);
        Collections.reverse(sorted);
        sorted.sort(Comparator.comparing((Rec rec) -> rec.s("time").isEmpty() ? rec.s("adtime") : rec.s("time")).reversed());
        return sorted;
    }
}
