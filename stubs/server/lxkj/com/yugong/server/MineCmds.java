package lxkj.com.yugong.server;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Server stand-in commands. Mine: member information, personal and company information, a user's
 * home page and its tabs, follows and fans, stars.
 * <p>
 * On the user record ("users") this area keeps: isxiu ("1" once the nickname has been changed,
 * which is allowed once), zhima (the credit score, "0" while the user has not authorised it, which
 * can't be done here), sex ("0" man, "1" woman), birthday, city, school, shopdesc, shopdescimage
 * (upload paths); the company information: companyaddress, companycapital, companytime,
 * companypeople (the head count, which the app sends and reads as "companynum": the record's
 * "companynum" is the licence number ServiceCmds' verification keeps), companywebsite,
 * companyfinancing, companydesc, companydescimage.
 * <p>
 * Tables: "memberskills" (sid: uid, type "0" person / "1" company, name, image, state "0" passed,
 * "1" under review, "2" refused, as an administrator decides, time); "follows" (userid follows
 * auid, time). Read from other areas: the items of PublishCmds (the home page tabs), "orders" and
 * "ordercomments" of OrderCmds (completion and dispute rates, evaluations), "walletrecords" of
 * ServiceCmds (income), "circles", "circlemembers" and "dynamics" of CircleCmds.
 * <p>
 * Stars: a point ("integral") per whole yuan of income; "grade" is the highest level of the
 * reference table "stargrades" (grade, integral) the points reach. The star board ranks the users
 * with income by it, of all time (type "0") or of this month ("1"); "xingchengbang" is the user's
 * place on the board of all time. Reference table "schools" (id, name).
 */
class MineCmds {
    /** Personal information as the app names it. */
    private static final String[] PERSON = {"icon", "nickname", "sex", "birthday", "city", "school", "shopdesc", "shopdescimage"};
    /** Company information as the app names it. */
    private static final String[] COMPANY = {"icon", "nickname", "sex", "birthday", "city", "companyaddress",
            "companycapital", "companytime", "companynum", "companywebsite", "companyfinancing", "companydesc", "companydescimage"};
    /** The tabs of a user's home page: their cmd and the item table they list. */
    private static final String[][] ITEMS = {{"getuserinfotasks", "tasks"}, {"getuserinfoskills", "skills"},
            {"getuserinfospaces", "spaces"}, {"getuserinfoadvanceds", "advanceds"}, {"getuserinfowelfares", "welfares"},
            {"getuserinfoEntrepreneurship", "entrepreneurships"}};
    /** Order states of a trade that ended in a dispute: no settlement asked, reported, and their reviews. */
    private static final List<String> DISPUTED = Arrays.asList("6", "7", "8", "9");

    static void register(StandInServer server) {
        server.register("getmemberinformation", MineCmds::getmemberinformation);
        server.register("getconversationlist", MineCmds::getconversationlist);
        server.register("getpersoninformation", r -> information(r, PERSON));
        server.register("getcompanyinformation", r -> information(r, COMPANY));
        server.register("updatepersoninformation", r -> update(r, PERSON));
        server.register("updatecompanyinformation", r -> update(r, COMPANY));
        server.register("addmemberskills", MineCmds::addmemberskills);
        server.register("deletememberskills", MineCmds::deletememberskills);
        server.register("getschoollist", r -> Req.ok().with("dataList", r.store.table("schools")).with("totalPage", "1"));
        server.register("getuserinfo", MineCmds::getuserinfo);
        for (String[] item : ITEMS) {
            server.register(item[0], r -> userItems(r, item[1]));
        }
        server.register("mypaycommlist", r -> evaluations(r, "1"));
        server.register("myservicecommlist", r -> evaluations(r, "0"));
        server.register("myfollowlist", MineCmds::myfollowlist);
        server.register("addfollowuser", MineCmds::addfollowuser);
        server.register("getstarboardlist", MineCmds::getstarboardlist);
    }

    // ---- the mine tab (also read by the home tab, the star level and the pay screens)

    private static Rec getmemberinformation(Req r) {
        Rec user = r.me();
        if (user == null) {
            return Req.fail("用户不存在");
        }
        String uid = user.s("uid");
        BigDecimal income = income(r.store, uid, "");
        int place = board(r.store, "").indexOf(uid);
        Rec shown = ServiceCmds.mineFields(r.store, user)
                .with("uid", uid).with("phone", user.s("phone")).with("nickname", user.s("nickname"))
                .with("icon", user.s("usericon")).with("zhima", Req.or(user.s("zhima"), "0"))
                .with("integral", points(income)).with("grade", grade(r.store, income))
                .with("guanzhucount", follows(r.store, f -> uid.equals(f.s("userid"))))
                .with("fensicount", follows(r.store, f -> uid.equals(f.s("auid"))))
                .with("xingchengbang", place < 0 ? "未上榜" : String.valueOf(place + 1))
                .with("balance", Req.or(user.s("balance"), "0.00"))
                .with("ispayword", user.s("paypassword").isEmpty() ? "0" : "1")
                .with("istargetpush", Req.or(user.s("istargetpush"), "0")).with("ispush", Req.or(user.s("ispush"), "0"))
                .with("isstaff", Req.or(user.s("isstaff"), "0"))
                .with("qrcode", Req.url("qrcode/invite?uid=" + uid))
                .with("isadvanced", r.store.where("advanceds", a -> uid.equals(a.s("userid"))).isEmpty() ? "0" : "1");
        return Req.ok().with("dataobject", shown);
    }

    /** The posts most talked about, as the mine tab's topics. */
    private static Rec getconversationlist(Req r) {
        List<Rec> posts = newestFirst(r.store.table("dynamics"));
        posts.sort(Comparator.comparing((Rec p) -> Integer.parseInt(Req.or(p.s("commcount"), "0"))).reversed());
        List<Rec> rows = new ArrayList<>();
        for (Rec post : posts) {
            Rec author = r.store.user(post.s("userid"));
            rows.add(post.pick("did", "userid", "title", "content", "commcount", "zancount", "time")
                    .with("usericon", Req.url(author.s("usericon"))).with("username", author.s("nickname")));
        }
        return r.page(rows, "dataList");
    }

    // ---- personal and company information

    private static Rec information(Req r, String[] fields) {
        Rec user = r.me();
        if (user == null) {
            return Req.fail("请先登录");
        }
        Rec shown = new Rec().with("phone", user.s("phone")).with("isxiu", Req.or(user.s("isxiu"), "0"));
        int filled = 0;
        for (String field : fields) {
            Object value = user.get(key(field));
            boolean list = field.endsWith("image");
            shown.put(field, list ? Req.texts(value) : Req.text(value));
            filled += (list ? Req.texts(value).isEmpty() : Req.text(value).isEmpty()) ? 0 : 1;
        }
        List<Rec> skills = skills(r.store, user.s("uid"), false);
        filled += skills.isEmpty() ? 0 : 1;
        return Req.ok().with("dataobject", shown.with("skillsList", skills)
                .with("completenum", String.valueOf(filled * 100 / (fields.length + 1))));
    }

    /** Stores the fields the app sent; the nickname may be changed once, and not to nothing. */
    private static Rec update(Req r, String[] fields) {
        Rec user = r.me();
        if (user == null) {
            return Req.fail("请先登录");
        }
        String nickname = r.s("nickname").trim();
        boolean rename = r.params.containsKey("nickname") && !nickname.equals(user.s("nickname"));
        if (r.params.containsKey("nickname") && nickname.isEmpty()) {
            return Req.fail("昵称不能为空");
        }
        if (rename && "1".equals(user.s("isxiu"))) {
            return Req.fail("昵称仅可修改一次");
        }
        for (String field : fields) {
            if (r.params.containsKey(field)) {
                user.put(key(field), field.endsWith("image") ? Req.texts(r.params.get(field)) : r.s(field).trim());
            }
        }
        if (rename) {
            user.with("isxiu", "1");
        }
        return Req.ok();
    }

    private static Rec addmemberskills(Req r) {
        Rec user = r.me();
        if (user == null) {
            return Req.fail("请先登录");
        }
        if (r.s("name").trim().isEmpty()) {
            return Req.fail("请输入技能名称");
        }
        if (r.s("image").isEmpty()) {
            return Req.fail("请上传技能证书");
        }
        Rec skill = r.store.insert("memberskills", "sid", new Rec().with("uid", user.s("uid")).with("type", r.s("type"))
                .with("name", r.s("name").trim()).with("image", r.s("image")).with("state", "1").with("time", Req.now()));
        return Req.ok().with("dataobject", skill.pick("sid", "state"));
    }

    private static Rec deletememberskills(Req r) {
        Rec skill = r.store.find("memberskills", "sid", r.s("sid"));
        if (skill == null || !skill.s("uid").equals(r.s("uid"))) {
            return Req.fail("该技能认证不存在");
        }
        r.store.table("memberskills").remove(skill);
        return Req.ok();
    }

    // ---- a user's home page

    private static Rec getuserinfo(Req r) {
        Rec user = r.store.find("users", "uid", r.s("auid"));
        if (user == null) {
            return Req.fail("用户不存在");
        }
        String auid = user.s("uid");
        boolean company = "5".equals(user.s("isauth"));
        Rec shown = ServiceCmds.mineFields(r.store, user).pick("isauth", "allincome", "allexpenditure")
                .with("phone", user.s("phone")).with("nickname", user.s("nickname")).with("icon", Req.url(user.s("usericon")))
                .with("zhima", Req.or(user.s("zhima"), "0")).with("grade", grade(r.store, income(r.store, auid, "")))
                .with("guanzhucount", follows(r.store, f -> auid.equals(f.s("userid"))))
                .with("fensicount", follows(r.store, f -> auid.equals(f.s("auid"))))
                .with("isguanzhu", follows(r.store, f -> r.s("uid").equals(f.s("userid")) && auid.equals(f.s("auid"))))
                .with("guzhujiufen", rate(r.store, auid, "guzhuid", DISPUTED))
                .with("guzhuwancheng", rate(r.store, auid, "guzhuid", Collections.singletonList("5")))
                .with("fuwujiufen", rate(r.store, auid, "fuwuid", DISPUTED))
                .with("fuwuwancheng", rate(r.store, auid, "fuwuid", Collections.singletonList("5")))
                .with("school", user.s("school"))
                .with("address", user.s(company ? "companyaddress" : "city"))
                .with("shopdesc", user.s(company ? "companydesc" : "shopdesc"))
                .with("shopdescimage", Req.urls(user.get(company ? "companydescimage" : "shopdescimage")))
                .with("yingyezhizhao", Req.url(user.s("companyimage")))
                .with("skillsList", skills(r.store, auid, true));
        for (String field : COMPANY) {
            if (field.startsWith("company")) {
                shown.with(field, field.endsWith("image") ? Req.urls(user.get(field)) : user.s(key(field)));
            }
        }
        List<Rec> circles = new ArrayList<>();
        for (Rec member : r.store.where("circlemembers", m -> auid.equals(m.s("userid")) && "1".equals(m.s("state")))) {
            Rec circle = r.store.find("circles", "circlesid", member.s("circlesid"));
            if (circle != null) {
                String id = circle.s("circlesid");
                circles.add(circle.pick("circlesid", "title", "content").with("image", Req.url(circle.s("image")))
                        .with("membercount", count(r.store.where("circlemembers", m -> id.equals(m.s("circlesid")) && "1".equals(m.s("state")))))
                        .with("dongtaicount", count(r.store.where("dynamics", d -> id.equals(d.s("circlesid"))))));
            }
        }
        return Req.ok().with("dataobject", shown).with("dataList", circles);
    }

    /** The user's items of one table that are up, newest first; on one's own home page, those taken down (state "1") too. */
    private static Rec userItems(Req r, String table) {
        boolean own = r.s("auid").equals(r.s("uid"));
        List<Rec> rows = new ArrayList<>();
        for (Rec item : newestFirst(r.store.where(table, i -> r.s("auid").equals(i.s("userid"))
                && ("0".equals(i.s("state")) || own && "1".equals(i.s("state")))))) {
            Rec row = new Rec();
            row.putAll(item);
            if (row.s("title").isEmpty()) {
                row.with("title", item.s("name"));
            }
            rows.add(row);
        }
        return r.page(rows, "dataList");
    }

    /**
     * The evaluations the user got as employer (role "1", made by the provider: one overall star)
     * or as provider (role "0", made by the employer: quality, speed, attitude, efficiency), each
     * with the evaluation added to it later, and the averages of the stars.
     */
    private static Rec evaluations(Req r, String role) {
        String uid = r.s("uid");
        List<Rec> all = r.store.where("ordercomments", c -> uid.equals(c.s("touid")) && role.equals(c.s("role")));
        List<Rec> first = newestFirst(all.stream().filter(c -> "0".equals(c.s("isadd"))).collect(Collectors.toList()));
        String[] stars = "1".equals(role) ? new String[]{"star5"} : new String[]{"star1", "star2", "star3", "star4"};
        List<Rec> rows = new ArrayList<>();
        for (Rec comment : first) {
            Rec order = r.store.find("orders", "orderid", comment.s("orderid"));
            Rec item = order == null ? null : r.store.find(order.s("kind"), order.s("kind") + "id", order.s("itemid"));
            Rec provider = r.store.user(order == null ? "" : order.s("fuwuid"));
            String writer = r.store.user(comment.s("fromuid")).s("nickname");
            List<Rec> added = new ArrayList<>();
            for (Rec later : all) {
                if ("1".equals(later.s("isadd")) && later.s("orderid").equals(comment.s("orderid"))) {
                    added.add(new Rec().with("type", "2").with("username", writer).with("content", later.s("content"))
                            .with("time", later.s("time")).with("replyimage", Req.urls(later.get("images"))));
                }
            }
            rows.add(new Rec().with("orderid", comment.s("orderid")).with("fuwuicon", Req.url(provider.s("usericon")))
                    .with("fuwuname", provider.s("nickname")).with("username", writer)
                    .with("allstar", average(Collections.singletonList(comment), stars))
                    .with("classname", item == null ? "" : item.s("classname"))
                    .with("proname", item == null ? "" : Req.or(item.s("title"), item.s("name")))
                    .with("wanttime", order == null ? "" : order.s("endtime"))
                    .with("endtime", order == null ? "" : order.s("tasksendtime"))
                    .with("time", comment.s("time")).with("content", comment.s("content"))
                    .with("images", Req.urls(comment.get("images"))).with("secondList", added));
        }
        Rec summary = new Rec();
        String[] names = "1".equals(role) ? new String[]{"zonghecount"}
                : new String[]{"ziliangcount", "suducount", "taiducount", "xiaolvcount"};
        for (int i = 0; i < names.length; i++) {
            summary.with(names[i], average(first, stars[i]));
        }
        return r.page(rows, "dataList").with("dataobject", summary);
    }

    // ---- follows and fans

    /** Type "0": the users the user follows; "1": the users following the user. */
    private static Rec myfollowlist(Req r) {
        Rec me = r.me();
        if (me == null) {
            return Req.fail("请先登录");
        }
        String uid = me.s("uid");
        boolean fans = "1".equals(r.s("type"));
        List<Rec> rows = new ArrayList<>();
        for (Rec follow : newestFirst(r.store.where("follows", f -> uid.equals(f.s(fans ? "auid" : "userid"))))) {
            Rec other = r.store.user(follow.s(fans ? "userid" : "auid"));
            String id = other.s("uid");
            rows.add(new Rec().with("userid", id).with("usericon", Req.url(other.s("usericon"))).with("username", other.s("nickname"))
                    .with("isFollow", follows(r.store, f -> uid.equals(f.s("userid")) && id.equals(f.s("auid")))));
        }
        return r.page(rows, "dataList");
    }

    /** Follows the user, or stops following when already following. */
    private static Rec addfollowuser(Req r) {
        Rec me = r.me();
        if (me == null) {
            return Req.fail("请先登录");
        }
        Rec other = r.store.find("users", "uid", r.s("auid"));
        if (other == null) {
            return Req.fail("用户不存在");
        }
        if (other.s("uid").equals(me.s("uid"))) {
            return Req.fail("自己不能关注自己");
        }
        List<Rec> following = r.store.where("follows", f -> me.s("uid").equals(f.s("userid")) && other.s("uid").equals(f.s("auid")));
        if (following.isEmpty()) {
            r.store.table("follows").add(new Rec().with("userid", me.s("uid")).with("auid", other.s("uid")).with("time", Req.now()));
        } else {
            r.store.table("follows").removeAll(following);
        }
        return Req.ok();
    }

    // ---- stars

    private static Rec getstarboardlist(Req r) {
        String since = "1".equals(r.s("type")) ? LocalDate.now().withDayOfMonth(1) + " 00:00:00" : "";
        List<Rec> rows = new ArrayList<>();
        for (String uid : board(r.store, since)) {
            Rec user = r.store.user(uid);
            rows.add(new Rec().with("userid", uid).with("usericon", Req.url(user.s("usericon"))).with("username", user.s("nickname"))
                    .with("money", Req.money(income(r.store, uid, since))));
        }
        return r.page(rows, "dataList");
    }

    /** The uids of the users with income since the time ("" for all time), the most first. */
    private static List<String> board(Store store, String since) {
        Map<String, BigDecimal> incomes = new LinkedHashMap<>();
        for (Rec user : store.table("users")) {
            BigDecimal income = income(store, user.s("uid"), since);
            if (income.signum() > 0) {
                incomes.put(user.s("uid"), income);
            }
        }
        List<String> uids = new ArrayList<>(incomes.keySet());
        uids.sort(Comparator.comparing(incomes::get).reversed());
        return uids;
    }

    /** The user's income since the time ("" for all time), from the wallet records. */
    private static BigDecimal income(Store store, String uid, String since) {
        BigDecimal total = BigDecimal.ZERO;
        for (Rec w : store.where("walletrecords", w -> uid.equals(w.s("uid")) && "0".equals(w.s("type")))) {
            if (w.s("time").compareTo(since) >= 0) {
                total = total.add(new BigDecimal(w.s("money")));
            }
        }
        return total;
    }

    private static String points(BigDecimal income) {
        return income.setScale(0, RoundingMode.DOWN).toPlainString();
    }

    private static String grade(Store store, BigDecimal income) {
        int points = Integer.parseInt(points(income));
        String grade = "0";
        int reached = -1;
        for (Rec level : store.table("stargrades")) {
            int needed = Integer.parseInt(level.s("integral"));
            if (needed <= points && needed > reached) {
                reached = needed;
                grade = level.s("grade");
            }
        }
        return grade;
    }

    // ---- helpers

    /** The record key of a field as the app names it. */
    private static String key(String field) {
        return "icon".equals(field) ? "usericon" : "companynum".equals(field) ? "companypeople" : field;
    }

    /** The user's skill verifications (only the passed ones, when asked), as the app's skillsList. */
    private static List<Rec> skills(Store store, String uid, boolean passed) {
        return store.where("memberskills", s -> uid.equals(s.s("uid")) && (!passed || "0".equals(s.s("state"))))
                .stream().map(s -> s.pick("sid", "name", "image", "state")).collect(Collectors.toList());
    }

    /**
     * The share, in percent, of the user's trades as employer (guzhuid) or provider (fuwuid) that
     * ended in one of the states; trades are the task, skill and advance orders past talking
     * (neither 待沟通 nor 未中标).
     */
    private static String rate(Store store, String uid, String party, List<String> states) {
        List<Rec> trades = store.where("orders", o -> uid.equals(o.s(party)) && !"spaces".equals(o.s("kind"))
                && !"0".equals(o.s("state")) && !"10".equals(o.s("state")));
        long ended = trades.stream().filter(o -> states.contains(o.s("state"))).count();
        return trades.isEmpty() ? "0" : String.valueOf(ended * 100 / trades.size());
    }

    /** The average of the stars over the evaluations, with one decimal ("0" when there are none). */
    private static String average(List<Rec> comments, String... stars) {
        if (comments.isEmpty()) {
            return "0";
        }
        int sum = 0;
        for (Rec comment : comments) {
            for (String star : stars) {
                sum += Integer.parseInt(Req.or(comment.s(star), "0"));
            }
        }
        return new BigDecimal(sum).divide(new BigDecimal(comments.size() * stars.length), 1, RoundingMode.HALF_UP).toPlainString();
    }

    /** How many follows pass the test, as text. */
    private static String follows(Store store, Predicate<Rec> test) {
        return count(store.where("follows", test));
    }

    private static String count(List<Rec> records) {
        return String.valueOf(records.size());
    }

    /** Newest first by time, the later added first among equal times. */
    private static List<Rec> newestFirst(List<Rec> records) {
        List<Rec> sorted = new ArrayList<>(records);
        Collections.reverse(sorted);
        sorted.sort(Comparator.comparing((Rec rec) -> rec.s("time")).reversed());
        return sorted;
    }
}
