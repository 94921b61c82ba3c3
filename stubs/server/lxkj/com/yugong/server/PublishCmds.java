package lxkj.com.yugong.server;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Server stand-in commands. Publishing: tasks, skills, spaces, advances, help, projects and posts
 * to a circle; the classes and the sensitive words they are checked against.
 * <p>
 * Every item record keeps what publishing sent (under the names the list rows and detail screens
 * read), plus userid (owner uid), time, state ("0" up, "1" down), looknum ("0"):
 * <ul>
 * <li>tasks (tasksid): title, content1 (details), content2 (what is asked), images1, images2
 * (upload paths), fid, sid, classname (the second class's name), conditions ("0" men only, "1"
 * women only, "2" either), budgets (money "0.00"), count1 (wanted), count2 (done, "0"), count3
 * (left, = count1 at first), days, city, address, longitude, latitude.</li>
 * <li>skills (skillsid): name, content, images, image (the first picture or ""), fid, sid,
 * classname ("first second"), money, worktime ("周一 周三 "), caseList [{casecontent, caseimage
 * [paths]}], salecount ("0"), star ("0").</li>
 * <li>spaces (spacesid): title, content, images, image, fid, classname, money, city, address,
 * longitude, latitude.</li>
 * <li>advanceds (advancedsid): title, content, images, image, fid, sid, classname, money,
 * worktime, caseList [{casecontent, caseimage}], salecount, star, city, address, longitude,
 * latitude.</li>
 * <li>welfares (welfaresid): title, content, images, city, address, longitude, latitude,
 * istongbu ("1" or "0", the form's 同步 switch, kept as sent).</li>
 * <li>entrepreneurships (entrepreneurshipid): proname, title (= proname, for list rows), name,
 * phone, address (the contact's), content, image1, image2 (the two picture groups, sent as
 * images1/images2), entrepreneurshipimage (the first picture of image1 or ""), putstate ("0" not
 * put, "1" put, "2" expired), endtime, adtime ("" until put).</li>
 * <li>dynamics (did), posts: userid, circlesid ("" for a post in no circle), title, content,
 * images (sent as "image"), time, zancount ("0"), commcount ("0"). Only a member of the circle
 * (CircleCmds' circlemembers, state "1") posts in it.</li>
 * </ul>
 * Reference tables: "tasksclass", "skillsclass", "advancedsclass" (firstid, firstname,
 * secondList [{secondid, secondname}]), "spacesclass" (firstid, firstname), "sensitivewords"
 * (content): one list for every form (getsensitivewords' "type" only says which form asks).
 * Who may publish: skills, spaces and help need a verified user (users' isauth "2" person or "5"
 * company), advances and projects a verified company ("5").
 */
class PublishCmds {
    static void register(StandInServer server) {
        server.register("gettasksclass", r -> classes(r, "tasksclass"));
        server.register("getskillsclass", r -> classes(r, "skillsclass"));
        server.register("getspacesclass", r -> classes(r, "spacesclass"));
        server.register("getadvancedsclass", r -> classes(r, "advancedsclass"));
        server.register("getsensitivewords", r -> Req.ok().with("dataList", r.store.table("sensitivewords")));
        server.register("addtasks", PublishCmds::addtasks);
        server.register("addskills", PublishCmds::addskills);
        server.register("addspaces", PublishCmds::addspaces);
        server.register("addadvanceds", PublishCmds::addadvanceds);
        server.register("addwelfares", PublishCmds::addwelfares);
        server.register("addentrepreneurship", PublishCmds::addentrepreneurship);
        server.register("adddynamic", PublishCmds::adddynamic);
    }

    private static Rec classes(Req r, String table) {
        return Req.ok().with("dataList", r.store.table(table));
    }

    private static Rec addtasks(Req r) {
        String refusal = check(r, null, "title", "请输入标题", "content1", "请输入详情内容",
                "content2", "请输入任务内容");
        if (refusal != null) {
            return Req.fail(refusal);
        }
        String budgets = money(r.s("budgets"));
        if (budgets == null) {
            return Req.fail("请输入正确的预算");
        }
        if (r.i("count1", 0) <= 0) {
            return Req.fail("请输入正确的需求数量");
        }
        if (r.i("days", 0) <= 0) {
            return Req.fail("请输入正确的任务周期");
        }
        if (!r.s("conditions").matches("[012]")) {
            return Req.fail("请选择条件限制");
        }
        Map<?, ?> second = second(r, "tasksclass");
        if (second == null) {
            return Req.fail("请选择分类");
        }
        Rec task = item(r).with("title", r.s("title")).with("content1", r.s("content1"))
                .with("content2", r.s("content2")).with("images1", Req.texts(r.params.get("images1")))
                .with("images2", Req.texts(r.params.get("images2"))).with("fid", r.s("fid")).with("sid", r.s("sid"))
                .with("classname", Req.text(second.get("secondname"))).with("conditions", r.s("conditions"))
                .with("budgets", budgets).with("count1", String.valueOf(r.i("count1", 0))).with("count2", "0")
                .with("count3", String.valueOf(r.i("count1", 0))).with("days", String.valueOf(r.i("days", 0)));
        place(r, task);
        return Req.ok().with("tasksid", r.store.insert("tasks", "tasksid", task).s("tasksid"));
    }

    private static Rec addskills(Req r) {
        String refusal = check(r, "2,5", "name", "请输入技能名称", "content", "请输入技能描述");
        if (refusal != null) {
            return Req.fail(refusal);
        }
        String money = money(r.s("money"));
        if (money == null) {
            return Req.fail("请输入正确的起始价");
        }
        if (r.s("worktime").trim().isEmpty()) {
            return Req.fail("请选择工作时间");
        }
        List<Rec> cases = new ArrayList<>();
        refusal = cases(r, cases);
        if (refusal != null) {
            return Req.fail(refusal);
        }
        Map<?, ?> second = second(r, "skillsclass");
        if (second == null) {
            return Req.fail("请选择技能分类");
        }
        List<String> images = Req.texts(r.params.get("images"));
        Rec skill = item(r).with("name", r.s("name")).with("content", r.s("content")).with("images", images)
                .with("image", images.isEmpty() ? "" : images.get(0)).with("fid", r.s("fid")).with("sid", r.s("sid"))
                .with("classname", first(r, "skillsclass").s("firstname") + " " + Req.text(second.get("secondname")))
                .with("money", money).with("worktime", r.s("worktime")).with("caseList", cases)
                .with("salecount", "0").with("star", "0");
        return Req.ok().with("skillsid", r.store.insert("skills", "skillsid", skill).s("skillsid"));
    }

    private static Rec addspaces(Req r) {
        String refusal = check(r, "2,5", "title", "请输入标题", "content", "请输入详情内容");
        if (refusal != null) {
            return Req.fail(refusal);
        }
        String money = money(r.s("money"));
        if (money == null) {
            return Req.fail("请输入正确的报价");
        }
        Rec first = first(r, "spacesclass");
        if (first == null) {
            return Req.fail("请选择分类");
        }
        List<String> images = Req.texts(r.params.get("images"));
        Rec space = item(r).with("title", r.s("title")).with("content", r.s("content")).with("images", images)
                .with("image", images.isEmpty() ? "" : images.get(0)).with("fid", r.s("fid"))
                .with("classname", first.s("firstname")).with("money", money);
        place(r, space);
        return Req.ok().with("spacesid", r.store.insert("spaces", "spacesid", space).s("spacesid"));
    }

    private static Rec addadvanceds(Req r) {
        String refusal = check(r, "5", "title", "请输入标题", "content", "请输入内容");
        if (refusal != null) {
            return Req.fail(refusal);
        }
        String money = money(r.s("money"));
        if (money == null) {
            return Req.fail("请输入正确的报价");
        }
        Map<?, ?> second = second(r, "advancedsclass");
        if (second == null) {
            return Req.fail("请选择分类");
        }
        if (r.s("worktime").trim().isEmpty()) {
            return Req.fail("请选择工作时间");
        }
        List<Rec> cases = new ArrayList<>();
        refusal = cases(r, cases);
        if (refusal != null) {
            return Req.fail(refusal);
        }
        List<String> images = Req.texts(r.params.get("images"));
        Rec advanced = item(r).with("title", r.s("title")).with("content", r.s("content")).with("images", images)
                .with("image", images.isEmpty() ? "" : images.get(0)).with("fid", r.s("fid")).with("sid", r.s("sid"))
                .with("classname", Req.text(second.get("secondname"))).with("money", money).with("worktime", r.s("worktime"))
                .with("caseList", cases).with("salecount", "0").with("star", "0");
        place(r, advanced);
        return Req.ok().with("advancedsid", r.store.insert("advanceds", "advancedsid", advanced).s("advancedsid"));
    }

    private static Rec addwelfares(Req r) {
        String refusal = check(r, "2,5", "title", "请输入标题", "content", "请输入详情内容");
        if (refusal != null) {
            return Req.fail(refusal);
        }
        Rec welfare = item(r).with("title", r.s("title")).with("content", r.s("content"))
                .with("images", Req.texts(r.params.get("images"))).with("istongbu", "1".equals(r.s("istongbu")) ? "1" : "0");
        place(r, welfare);
        return Req.ok().with("welfaresid", r.store.insert("welfares", "welfaresid", welfare).s("welfaresid"));
    }

    private static Rec addentrepreneurship(Req r) {
        String refusal = check(r, "5", "proname", "请输入项目名称", "name", "请输入联系人", "phone", "请输入联系人电话",
                "address", "请输入联系地址", "content", "请输入详细内容");
        if (refusal != null) {
            return Req.fail(refusal);
        }
        List<String> image1 = Req.texts(r.params.get("images1"));
        Rec project = item(r).with("proname", r.s("proname")).with("title", r.s("proname")).with("name", r.s("name"))
                .with("phone", r.s("phone")).with("address", r.s("address")).with("content", r.s("content"))
                .with("image1", image1).with("image2", Req.texts(r.params.get("images2")))
                .with("entrepreneurshipimage", image1.isEmpty() ? "" : image1.get(0))
                .with("putstate", "0").with("endtime", "").with("adtime", "");
        return Req.ok().with("entrepreneurshipid",
                r.store.insert("entrepreneurships", "entrepreneurshipid", project).s("entrepreneurshipid"));
    }

    private static Rec adddynamic(Req r) {
        String refusal = check(r, null, "content", "请输入帖子内容", "title", "请输入帖子标题");
        if (refusal != null) {
            return Req.fail(refusal);
        }
        String circlesid = r.s("circlesid");
        if (!circlesid.isEmpty() && r.store.find("circles", "circlesid", circlesid) == null) {
            return Req.fail("圈子不存在");
        }
        if (!circlesid.isEmpty() && r.store.where("circlemembers", m -> circlesid.equals(m.s("circlesid"))
                && r.me().s("uid").equals(m.s("userid")) && "1".equals(m.s("state"))).isEmpty()) {
            return Req.fail("请先加入圈子");
        }
        Rec post = post(r, circlesid, Req.texts(r.params.get("image")));
        return Req.ok().with("did", r.store.insert("dynamics", "did", post).s("did"));
    }

    /** A post of the user of "uid" with the title and content sent, not yet liked or commented. */
    private static Rec post(Req r, String circlesid, Object images) {
        return new Rec().with("userid", r.me().s("uid")).with("circlesid", circlesid).with("title", r.s("title"))
                .with("content", r.s("content")).with("images", images).with("time", Req.now())
                .with("zancount", "0").with("commcount", "0");
    }

    /**
     * The common refusals: no user, a verification the user lacks (auth lists the isauth values
     * that may publish, comma-separated; null for anyone), an empty text field (given as key,
     * note pairs) or a text holding a sensitive word.
     */
    private static String check(Req r, String auth, String... keysAndNotes) {
        Rec me = r.me();
        if (me == null) {
            return "请先登录";
        }
        if (auth != null && !Arrays.asList(auth.split(",")).contains(me.s("isauth"))) {
            return "5".equals(auth) ? "您还未通过企业认证" : "需要实名认证后才能发布";
        }
        for (int i = 0; i + 1 < keysAndNotes.length; i += 2) {
            if (r.s(keysAndNotes[i]).trim().isEmpty()) {
                return keysAndNotes[i + 1];
            }
        }
        for (int i = 0; i + 1 < keysAndNotes.length; i += 2) {
            if (sensitive(r, r.s(keysAndNotes[i]))) {
                return "内容包含敏感词汇";
            }
        }
        return null;
    }

    private static boolean sensitive(Req r, String text) {
        for (Rec word : r.store.table("sensitivewords")) {
            if (!word.s("content").isEmpty() && text.contains(word.s("content"))) {
                return true;
            }
        }
        return false;
    }

    /** A new item of the user of "uid": up, unseen, published now. */
    private static Rec item(Req r) {
        return new Rec().with("userid", r.me().s("uid")).with("time", Req.now()).with("state", "0").with("looknum", "0");
    }

    /** The place the form sent (the app's default city or the one picked on the map). */
    private static void place(Req r, Rec item) {
        item.with("city", r.s("city")).with("address", r.s("address"))
                .with("longitude", r.s("longitude")).with("latitude", r.s("latitude"));
    }

    /** The first-level class named by "fid", or null. */
    private static Rec first(Req r, String table) {
        return r.store.find(table, "firstid", r.s("fid"));
    }

    /** The second-level class named by "sid" under the class named by "fid", or null. */
    private static Map<?, ?> second(Req r, String table) {
        Rec first = first(r, table);
        Object seconds = first == null ? null : first.get("secondList");
        if (seconds instanceof List) {
            for (Object second : (List<?>) seconds) {
                if (second instanceof Map && r.s("sid").equals(Req.text(((Map<?, ?>) second).get("secondid")))) {
                    return (Map<?, ?>) second;
                }
            }
        }
        return null;
    }

    /** Money as text with two decimals, or null when it is no amount above zero. */
    private static String money(String text) {
        try {
            BigDecimal amount = new BigDecimal(text.trim());
            return amount.signum() > 0 ? amount.setScale(2, RoundingMode.HALF_UP).toPlainString() : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Reads the cases the form sent as caseList [{content, image}] into out, as the detail reads
     * them [{casecontent, caseimage}]; a refusal when one has no text or holds a sensitive word.
     */
    private static String cases(Req r, List<Rec> out) {
        Object sent = r.params.get("caseList");
        if (!(sent instanceof List)) {
            return null;
        }
        for (Object one : (List<?>) sent) {
            Map<?, ?> map = one instanceof Map ? (Map<?, ?>) one : null;
            String content = map == null ? "" : Req.text(map.get("content"));
            if (content.trim().isEmpty()) {
                return "案例内容不能为空";
            }
            if (sensitive(r, content)) {
                return "案例内容包含敏感词汇";
            }
            out.add(new Rec().with("casecontent", content).with("caseimage", Req.texts(map.get("image"))));
        }
        return null;
    }
}
