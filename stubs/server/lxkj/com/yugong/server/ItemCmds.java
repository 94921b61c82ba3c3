package lxkj.com.yugong.server;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Server stand-in commands. Item details and interaction: the details of tasks, skills, spaces,
 * advances, help and projects, applying to a project, the messages left on an item with their
 * replies and likes, the evaluations an item got, reports, and taking an item down or up.
 * (Signing up, choosing the winner, skill cards and hiring are OrderCmds'; following a user is
 * MineCmds' addfollowuser.)
 * <p>
 * A detail answers the item as publishing stored it (PublishCmds), pictures as full addresses,
 * with its owner: username, usericon, userzhima (users' zhima, "0" when not authorised),
 * useraddress (the owner's city), userguanzhu / userfensi (how many the owner follows / is
 * followed by, from "follows") and isguanzhu ("1" when the asking user follows the owner).
 * looknum counts the logged-in users other than the owner who opened the detail (table "looks":
 * table, itemid, uid).
 * <p>
 * Tables:
 * <ul>
 * <li>itemmessages (firstid): the messages left on an item: kind (the item table: tasks, skills,
 * spaces, advanceds), itemid, userid, content, time.</li>
 * <li>itemreplies (secondid): kind, itemid, firstid, userid, auid (the user answered, "" for the
 * message itself), content, time.</li>
 * <li>itemzans: firstid, userid (a like of a message).</li>
 * <li>entrepreneurshipapplies (applyid): entrepreneurshipid, uid, name, phone, remarks, time.</li>
 * <li>reports (reportid): as ServiceCmds reads them: uid, content, image (paths), the item's id
 * key (tasksid, skillsid, spacesid, advancedsid, welfaresid or did), time, state "0", endtime,
 * remarks.</li>
 * </ul>
 * The owner of an item learns of a message left on it, and the writer of a message of a reply to
 * it, as an interaction message ("messages": kind "1", protype 1 task, 2 skill, 3 space, 4 advance,
 * title the words left, objid the item); a project's owner learns of an application as a system
 * message of type 29 (objid the project). The evaluations tab (*replylist) shows the employers'
 * evaluations of the item's orders (OrderCmds' "ordercomments", role "0") with, under each, the
 * other evaluations of the same order.
 */
class ItemCmds {
    /** The kinds of item with messages: table, id key, protype of their messages. */
    private static final String[][] KINDS = {
            {"tasks", "tasksid", "1"},
            {"skills", "skillsid", "2"},
            {"spaces", "spacesid", "3"},
            {"advanceds", "advancedsid", "4"}};
    /** The kinds of item a report names: its cmd's prefix, table and id key. */
    private static final String[][] REPORTED = {
            {"tasks", "tasks", "tasksid"},
            {"skills", "skills", "skillsid"},
            {"spaces", "spaces", "spacesid"},
            {"advanceds", "advanceds", "advancedsid"},
            {"welfares", "welfares", "welfaresid"},
            {"dynamic", "dynamics", "did"}};
    /** The item tables allpronameuodown's "type" 1-4 names. */
    private static final String[] UP_DOWN = {"tasks", "skills", "spaces", "advanceds"};

    static void register(StandInServer server) {
        for (String[] k : KINDS) {
            String kind = k[0];
            server.register(kind + "detail", r -> detail(r, kind, k[1]));
            server.register(kind + "firstmessagelist", r -> firstmessagelist(r, kind, k[1]));
            server.register(kind + "secondmessagelist", r -> secondmessagelist(r, kind));
            server.register("add" + kind + "firstmessage", r -> addfirstmessage(r, kind, k[1], k[2]));
            server.register("add" + kind + "secondmessage", r -> addsecondmessage(r, kind, k[2]));
            server.register("add" + kind + "zan", r -> addzan(r, kind));
            server.register(kind + "replylist", r -> replylist(r, kind, k[1]));
        }
        server.register("welfaresdetail", r -> detail(r, "welfares", "welfaresid"));
        server.register("entrepreneurshipdetail", r -> detail(r, "entrepreneurships", "entrepreneurshipid"));
        server.register("applyentrepreneurship", ItemCmds::applyentrepreneurship);
        server.register("entrepreneurshipapplylist", ItemCmds::entrepreneurshipapplylist);
        for (String[] reported : REPORTED) {
            server.register(reported[0] + "Report", r -> report(r, reported[1], reported[2]));
        }
        server.register("allpronameuodown", ItemCmds::allpronameuodown);
    }

    // ---- details

    private static Rec detail(Req r, String table, String idKey) {
        Rec item = r.store.find(table, idKey, r.s(idKey));
        if (item == null) {
            return Req.fail("该内容不存在");
        }
        Rec viewer = r.me();
        if (viewer != null && !viewer.s("uid").equals(item.s("userid")) && r.store.where("looks",
                l -> table.equals(l.s("table")) && item.s(idKey).equals(l.s("itemid")) && viewer.s("uid").equals(l.s("uid"))).isEmpty()) {
            r.store.table("looks").add(new Rec().with("table", table).with("itemid", item.s(idKey)).with("uid", viewer.s("uid")));
            item.with("looknum", String.valueOf(count(item.s("looknum")) + 1));
        }
        Rec shown = new Rec();
        shown.putAll(item);
        for (String pictures : new String[]{"images", "images1", "images2", "image1", "image2"}) {
            if (item.get(pictures) instanceof List) {
                shown.with(pictures, Req.urls(item.get(pictures)));
            }
        }
        for (String picture : new String[]{"image", "entrepreneurshipimage"}) {
            if (item.containsKey(picture)) {
                shown.with(picture, Req.url(item.s(picture)));
            }
        }
        if (item.get("caseList") instanceof List) {
            List<Rec> cases = new ArrayList<>();
            for (Object one : (List<?>) item.get("caseList")) {
                Map<?, ?> theCase = (Map<?, ?>) one;
                cases.add(new Rec().with("casecontent", Req.text(theCase.get("casecontent")))
                        .with("caseimage", Req.urls(theCase.get("caseimage"))));
            }
            shown.with("caseList", cases);
        }
        Rec owner = r.store.user(item.s("userid"));
        String uid = owner.s("uid");
        shown.with("username", owner.s("nickname")).with("usericon", Req.url(owner.s("usericon")))
                .with("userzhima", Req.or(owner.s("zhima"), "0")).with("useraddress", owner.s("city"))
                .with("userguanzhu", String.valueOf(r.store.where("follows", f -> uid.equals(f.s("userid"))).size()))
                .with("userfensi", String.valueOf(r.store.where("follows", f -> uid.equals(f.s("auid"))).size()))
                .with("isguanzhu", viewer != null && !r.store.where("follows", f -> viewer.s("uid").equals(f.s("userid"))
                        && uid.equals(f.s("auid"))).isEmpty() ? "1" : "0");
        return Req.ok().with("dataobject", shown);
    }

    // ---- messages, replies and likes

    private static Rec firstmessagelist(Req r, String kind, String idKey) {
        String itemid = r.s(idKey);
        String viewer = r.s("uid");
        List<Rec> rows = new ArrayList<>();
        for (Rec message : r.store.where("itemmessages", m -> kind.equals(m.s("kind")) && itemid.equals(m.s("itemid")))) {
            String firstid = message.s("firstid");
            Rec writer = r.store.user(message.s("userid"));
            List<Rec> zans = r.store.where("itemzans", z -> firstid.equals(z.s("firstid")));
            rows.add(new Rec().with("firstid", firstid).with("userid", writer.s("uid")).with("username", writer.s("nickname"))
                    .with("usericon", Req.url(writer.s("usericon"))).with("content", message.s("content"))
                    .with("time", message.s("time")).with("zancount", String.valueOf(zans.size()))
                    .with("iszan", zans.stream().anyMatch(z -> viewer.equals(z.s("userid"))) ? "1" : "0")
                    .with("secondcount", String.valueOf(r.store.where("itemreplies", s -> firstid.equals(s.s("firstid"))).size())));
        }
        if (r.i("pageCount", 10) < 1) {
            return Req.ok().with("dataList", rows).with("totalPage", "1");
        }
        return r.page(rows, "dataList");
    }

    /** The replies to a message, oldest first, ten a page by "page". */
    private static Rec secondmessagelist(Req r, String kind) {
        Rec message = message(r, kind);
        if (message == null) {
            return Req.fail("留言不存在");
        }
        List<Rec> rows = new ArrayList<>();
        for (Rec reply : r.store.where("itemreplies", s -> message.s("firstid").equals(s.s("firstid")))) {
            Rec writer = r.store.user(reply.s("userid"));
            rows.add(new Rec().with("secondid", reply.s("secondid")).with("userid", writer.s("uid"))
                    .with("username", writer.s("nickname")).with("usericon", Req.url(writer.s("usericon")))
                    .with("auname", reply.s("auid").isEmpty() ? "" : r.store.user(reply.s("auid")).s("nickname"))
                    .with("content", reply.s("content")).with("time", reply.s("time")));
        }
        int size = 10;
        int page = Math.max(1, r.i("page", 1));
        int from = Math.min(rows.size(), (page - 1) * size);
        return Req.ok().with("dataList", rows.subList(from, Math.min(rows.size(), from + size)))
                .with("totalPage", String.valueOf(Math.max(1, (rows.size() + size - 1) / size)));
    }

    private static Rec addfirstmessage(Req r, String kind, String idKey, String protype) {
        Rec me = r.me();
        if (me == null) {
            return Req.fail("请先登录");
        }
        Rec item = r.store.find(kind, idKey, r.s(idKey));
        if (item == null) {
            return Req.fail("该内容不存在");
        }
        String content = r.s("content").trim();
        if (content.isEmpty()) {
            return Req.fail("请输入留言内容");
        }
        r.store.insert("itemmessages", "firstid", new Rec().with("kind", kind).with("itemid", item.s(idKey))
                .with("userid", me.s("uid")).with("content", content).with("time", Req.now()));
        tell(r.store, item.s("userid"), me, protype, content, item.s(idKey));
        return Req.ok();
    }

    private static Rec addsecondmessage(Req r, String kind, String protype) {
        Rec me = r.me();
        if (me == null) {
            return Req.fail("请先登录");
        }
        Rec message = message(r, kind);
        if (message == null) {
            return Req.fail("留言不存在");
        }
        String content = r.s("content").trim();
        if (content.isEmpty()) {
            return Req.fail("请输入回复内容");
        }
        Rec answered = r.s("auid").isEmpty() ? null : r.store.find("users", "uid", r.s("auid"));
        if (!r.s("auid").isEmpty() && answered == null) {
            return Req.fail("用户不存在");
        }
        r.store.insert("itemreplies", "secondid", new Rec().with("kind", kind).with("itemid", message.s("itemid"))
                .with("firstid", message.s("firstid")).with("userid", me.s("uid"))
                .with("auid", answered == null ? "" : answered.s("uid")).with("content", content).with("time", Req.now()));
        tell(r.store, answered == null ? message.s("userid") : answered.s("uid"), me, protype, content, message.s("itemid"));
        return Req.ok();
    }

    /** Likes the message, or takes the like back. */
    private static Rec addzan(Req r, String kind) {
        Rec me = r.me();
        if (me == null) {
            return Req.fail("请先登录");
        }
        Rec message = message(r, kind);
        if (message == null) {
            return Req.fail("留言不存在");
        }
        List<Rec> mine = r.store.where("itemzans", z -> message.s("firstid").equals(z.s("firstid")) && me.s("uid").equals(z.s("userid")));
        if (mine.isEmpty()) {
            r.store.table("itemzans").add(new Rec().with("firstid", message.s("firstid")).with("userid", me.s("uid")));
        } else {
            r.store.table("itemzans").removeAll(mine);
        }
        return Req.ok();
    }

    /** The message of this kind named by "firstid", or null. */
    private static Rec message(Req r, String kind) {
        Rec message = r.store.find("itemmessages", "firstid", r.s("firstid"));
        return message != null && kind.equals(message.s("kind")) ? message : null;
    }

    /** Tells the user (unless it is the writer) of the words left, as an interaction message. */
    private static void tell(Store store, String uid, Rec writer, String protype, String words, String itemid) {
        if (uid.isEmpty() || uid.equals(writer.s("uid"))) {
            return;
        }
        store.insert("messages", "mid", new Rec().with("uid", uid).with("kind", "1").with("protype", protype)
                .with("title", words).with("objid", itemid)
                .with("time", Req.now()).with("isread", "0"));
    }

    // ---- evaluations of an item

    private static Rec replylist(Req r, String kind, String idKey) {
        String itemid = r.s(idKey);
        Rec item = r.store.find(kind, idKey, itemid);
        if (item == null) {
            return Req.fail("该内容不存在");
        }
        List<Rec> rows = new ArrayList<>();
        for (Rec order : r.store.where("orders", o -> kind.equals(o.s("kind")) && itemid.equals(o.s("itemid")))) {
            List<Rec> comments = r.store.where("ordercomments", c -> order.s("orderid").equals(c.s("orderid")));
            Rec first = comments.stream().filter(c -> "0".equals(c.s("role")) && "0".equals(c.s("isadd"))).findFirst().orElse(null);
            if (first == null) {
                continue;
            }
            Rec provider = r.store.user(order.s("fuwuid"));
            List<Rec> others = new ArrayList<>();
            for (Rec comment : comments) {
                if (comment == first) {
                    continue;
                }
                others.add(new Rec().with("type", "1".equals(comment.s("isadd")) ? "2" : "1")
                        .with("username", r.store.user(comment.s("fromuid")).s("nickname"))
                        .with("allstar", stars(comment)).with("content", comment.s("content"))
                        .with("time", comment.s("time")).with("replyimage", Req.urls(comment.get("images"))));
            }
            rows.add(new Rec().with("orderid", order.s("orderid")).with("fuwuicon", Req.url(provider.s("usericon")))
                    .with("fuwuname", provider.s("nickname")).with("allstar", stars(first))
                    .with("classname", item.s("classname")).with("proname", Req.or(item.s("title"), item.s("name")))
                    .with("wanttime", order.s("endtime")).with("endtime", order.s("tasksendtime"))
                    .with("username", r.store.user(first.s("fromuid")).s("nickname")).with("content", first.s("content"))
                    .with("images", Req.urls(first.get("images"))).with("time", first.s("time")).with("secondList", others));
        }
        rows.sort(Comparator.comparing((Rec row) -> row.s("time")).reversed());
        if (r.i("pageCount", 10) < 1) {
            return Req.ok().with("dataList", rows).with("totalPage", "1");
        }
        return r.page(rows, "dataList");
    }

    /** The mean of an evaluation's stars (star1-star4 of an employer's, star5 of a provider's), one decimal. */
    private static String stars(Rec comment) {
        String[] keys = "0".equals(comment.s("role")) ? new String[]{"star1", "star2", "star3", "star4"} : new String[]{"star5"};
        int sum = 0;
        for (String key : keys) {
            sum += count(comment.s(key));
        }
        return new BigDecimal(sum).divide(new BigDecimal(keys.length), 1, RoundingMode.HALF_UP).toPlainString();
    }

    // ---- projects

    private static Rec applyentrepreneurship(Req r) {
        Rec me = r.me();
        if (me == null) {
            return Req.fail("请先登录");
        }
        Rec project = r.store.find("entrepreneurships", "entrepreneurshipid", r.s("entrepreneurshipid"));
        if (project == null) {
            return Req.fail("该项目不存在");
        }
        if (project.s("userid").equals(me.s("uid"))) {
            return Req.fail("不能报名自己发布的项目");
        }
        if (r.s("name").trim().isEmpty()) {
            return Req.fail("请输入姓名");
        }
        if (r.s("phone").trim().isEmpty()) {
            return Req.fail("请输入电话");
        }
        if (r.s("remarks").trim().isEmpty()) {
            return Req.fail("请输入留言");
        }
        String projectid = project.s("entrepreneurshipid");
        if (!r.store.where("entrepreneurshipapplies", a -> projectid.equals(a.s("entrepreneurshipid"))
                && me.s("uid").equals(a.s("uid"))).isEmpty()) {
            return Req.fail("您已报名该项目");
        }
        r.store.insert("entrepreneurshipapplies", "applyid", new Rec().with("entrepreneurshipid", projectid)
                .with("uid", me.s("uid")).with("name", r.s("name").trim()).with("phone", r.s("phone").trim())
                .with("remarks", r.s("remarks").trim()).with("time", Req.now()));
        r.store.insert("messages", "mid", new Rec().with("uid", project.s("userid")).with("type", "29")
                .with("title", "创业项目报名").with("content", me.s("nickname") + "报名了您的项目「" + project.s("proname") + "」")
                .with("objid", projectid).with("url", "").with("time", Req.now()).with("isread", "0"));
        return Req.ok();
    }

    /** Who applied to the project, the latest first. */
    private static Rec entrepreneurshipapplylist(Req r) {
        String projectid = r.s("entrepreneurshipid");
        List<Rec> applies = r.store.where("entrepreneurshipapplies", a -> projectid.equals(a.s("entrepreneurshipid")));
        Collections.reverse(applies);
        List<Rec> rows = new ArrayList<>();
        for (Rec apply : applies) {
            Rec applicant = r.store.user(apply.s("uid"));
            rows.add(apply.pick("applyid", "uid", "name", "phone", "remarks", "time")
                    .with("username", applicant.s("nickname")).with("usericon", Req.url(applicant.s("usericon"))));
        }
        return Req.ok().with("dataList", rows).with("totalPage", "1");
    }

    // ---- reports

    private static Rec report(Req r, String table, String idKey) {
        Rec me = r.me();
        if (me == null) {
            return Req.fail("请先登录");
        }
        Rec item = r.store.find(table, idKey, r.s(idKey));
        if (item == null) {
            return Req.fail("举报的内容不存在");
        }
        if (me.s("uid").equals(item.s("userid"))) {
            return Req.fail("不能举报自己发布的内容");
        }
        String content = r.s("content").trim();
        if (content.isEmpty()) {
            return Req.fail("请输入举报原因");
        }
        List<String> images = new ArrayList<>();
        if (r.params.get("image") instanceof List) {
            for (Object image : (List<?>) r.params.get("image")) {
                if (!Req.text(image).isEmpty()) {
                    images.add(Req.text(image));
                }
            }
        }
        r.store.insert("reports", "reportid", new Rec().with("uid", me.s("uid")).with("content", content)
                .with("image", images).with(idKey, item.s(idKey)).with("time", Req.now()).with("state", "0")
                .with("endtime", "").with("remarks", ""));
        return Req.ok();
    }

    // ---- taking down and putting up

    /** The owner takes an item down (state "1") or puts it up again ("0"); type 1 task, 2 skill, 3 space, 4 advance. */
    private static Rec allpronameuodown(Req r) {
        Rec me = r.me();
        if (me == null) {
            return Req.fail("请先登录");
        }
        int type = r.i("type", 0);
        if (type < 1 || type > UP_DOWN.length) {
            return Req.fail("类型错误");
        }
        String table = UP_DOWN[type - 1];
        Rec item = r.store.find(table, table + "id", r.s("objid"));
        if (item == null) {
            return Req.fail("该内容不存在");
        }
        if (!me.s("uid").equals(item.s("userid"))) {
            return Req.fail("只有发布者可以上下架");
        }
        item.with("state", "1".equals(item.s("state")) ? "0" : "1");
        return Req.ok().with("state", item.s("state"));
    }

    // ---- helpers

    private static int count(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
