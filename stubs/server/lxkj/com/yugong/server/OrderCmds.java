package lxkj.com.yugong.server;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Server stand-in commands. Orders of tasks, skills, spaces and advances, with their status moves,
 * and paying from the balance.
 * <p>
 * An order starts when a user signs up for a task (taskssignup: the task's owner is the employer,
 * "guzhu", the one signing up the provider, "fuwu") or hires a skill, a space or an advance
 * (addhireskills, addhirespaces, addhireadvanceds: the one hiring is the employer, the item's owner
 * the provider). "我发布的" lists the orders where the user is the employer, "我承接的" those where
 * the user is the provider.
 * <p>
 * Table "orders" (orderid): kind (tasks, skills, spaces, advanceds: the item table), itemid,
 * guzhuid, fuwuid, applyskills, adtime (when it was made), state, islianxi ("1" once a party has
 * contacted the other), offermoney, endtime, hetong, zbtime (set by 中标), type ("0" nothing to
 * pay, "1" the money of the current stage is held in escrow and is released on acceptance, "2" the
 * next instalment is paid on acceptance), types (the escrow chosen in TuoGuanFra: "1" 全额托管,
 * "2" 分期付款一, "3" 分期付款二), detailList (the instalments: paycounts, proportions, money,
 * paytime, shentime, state "0" unpaid, "1" paid into escrow, "2" released to the provider), stage
 * (the instalment being worked on, 1-based), escrow (money held), leijimoney (released to the
 * provider so far), nowmoney (due at the next acceptance, or held for the current stage),
 * tasksendtime (when the trade ended), pingstate1 / pingstate2 (the provider's / employer's
 * evaluation: "0" none, "1" made, "2" added to), bjstime, appremarke, shenstate, shtime,
 * shenremarke, reporter (a no-settlement request or a report and the platform's handling).
 * <p>
 * States of task, skill and advance orders: 0 待沟通, 1 待付款 (winner chosen, escrow to pay),
 * 2 进行中, 3 等待雇主验收 (the provider asked for acceptance), 4 等待雇主付款 (accepted, the next
 * instalment to pay), 5 交易完成, 6 不结算 requested (审核中), 7 its review done, 8 reported
 * (审核中), 9 its review done, 10 未中标, 11 已放弃. The list pages' "state" filters: "" all,
 * "0" 待沟通, "1" 待付款, "2" 进行中 (2, 3, 4), "3" 已结算 (5), "4" 不结算 (6, 7), "5" 举报中
 * (8, 9). Space orders: 0 待沟通, 1 已同意, 2 已拒绝 (the owner's review), filtered as they are.
 * <p>
 * Money: escrow and each instalment are paid from the employer's "balance" through payByBalance
 * (table "payments", ordernum: uid, orderid, what "tuoguan" or "stage", money, state "0" unpaid /
 * "1" paid, time); what acceptance releases goes to the provider's "balance". Both are written to
 * the wallet records (ServiceCmds.addWalletRecord). payByBalance also pays the member orders of
 * ServiceCmds ("memberorders").
 * <p>
 * Table "ordercomments" (commentid): orderid, kind, fromuid, touid, role ("0" the employer about
 * the provider's service, star1-star4; "1" the provider about the employer, star5), content,
 * images, isadd ("0" first, "1" added later), time. Order events are told to the other party as
 * system messages ("messages": type 30-58 as MessageFra opens them, objid the orderid).
 */
class OrderCmds {
    /** The item table of each kind of order, its id key, its word in messages, its first message type. */
    private static final String[][] KINDS = {
            {"tasks", "tasksid", "任务", "30"},
            {"skills", "skillsid", "技能", "39"},
            {"advanceds", "advancedsid", "进阶", "48"},
            {"spaces", "spacesid", "空间", "57"}};

    private static final int MSG_MADE = 0;
    private static final int MSG_CHOSEN = 1;
    private static final int MSG_PAID = 2;
    private static final int MSG_ASKED = 3;
    private static final int MSG_ACCEPTED = 4;
    private static final int MSG_NO_SETTLEMENT = 5;
    private static final int MSG_REPORTED = 7;

    static void register(StandInServer server) {
        server.register("taskssignup", OrderCmds::taskssignup);
        server.register("taskswinningbid", OrderCmds::taskswinningbid);
        server.register("tasksgetskillscard", OrderCmds::tasksgetskillscard);
        server.register("addhireskills", r -> hire(r, "skills"));
        server.register("addhirespaces", r -> hire(r, "spaces"));
        server.register("addhireadvanceds", r -> hire(r, "advanceds"));
        server.register("spacesordershenhe", OrderCmds::spacesordershenhe);
        server.register("payByBalance", OrderCmds::payByBalance);
        for (String[] k : KINDS) {
            String kind = k[0];
            server.register("getmyfabu" + kind + "order", r -> list(r, kind, "guzhuid"));
            server.register("getmychengjie" + kind + "order", r -> list(r, kind, "fuwuid"));
            server.register("getmy" + kind + "orderdetail", r -> detail(r, kind));
            server.register(kind + "ordergzscpj", r -> evaluate(r, kind, true, false));
            server.register(kind + "ordergzzp", r -> evaluate(r, kind, true, true));
            server.register(kind + "orderfwsscpj", r -> evaluate(r, kind, false, false));
            server.register(kind + "orderfwszp", r -> evaluate(r, kind, false, true));
            if (!"tasks".equals(kind)) {
                server.register(kind + "orderlxfws", r -> lxfws(r, kind));
            }
            if ("spaces".equals(kind)) {
                continue;
            }
            server.register(kind + "orderzhongbiao", r -> zhongbiao(r, kind));
            server.register(kind + "ordertuoguan", r -> tuoguan(r, kind));
            server.register(kind + "ordersqys", r -> sqys(r, kind));
            server.register(kind + "orderpjys", r -> accept(r, kind, "1", true));
            server.register(kind + "orderzjys", r -> accept(r, kind, "1", false));
            server.register(kind + "orderpjzfys", r -> accept(r, kind, "2", true));
            server.register(kind + "orderzfxbk", r -> zfxbk(r, kind));
            server.register(kind + "orderbjssq", r -> complain(r, kind, "6", MSG_NO_SETTLEMENT, "请输入不结算原因", "2", "3", "4"));
            server.register(kind + "orderjbsq", r -> complain(r, kind, "8", MSG_REPORTED, "请输入举报原因", "2", "3", "4"));
            server.register(kind + "orderfq", r -> fq(r, kind));
        }
    }

    // ---- orders start

    private static Rec taskssignup(Req r) {
        Rec me = r.me();
        if (me == null) {
            return Req.fail("请先登录");
        }
        Rec task = r.store.find("tasks", "tasksid", r.s("tasksid"));
        if (task == null || !"0".equals(task.s("state"))) {
            return Req.fail("该任务已下架");
        }
        if (task.s("userid").equals(me.s("uid"))) {
            return Req.fail("自己发布的不可以自己报名！");
        }
        if (open(r.store, "tasks", task.s("tasksid"), me.s("uid"), "fuwuid") != null) {
            return Req.fail("您已报名该任务");
        }
        if (count(task.s("count3")) <= 0) {
            return Req.fail("该任务名额已满");
        }
        Rec order = newOrder("tasks", task.s("tasksid"), task.s("userid"), me.s("uid")).with("applyskills", r.s("applyskills"));
        r.store.insert("orders", "orderid", order);
        tell(r.store, order, task.s("userid"), MSG_MADE, me.s("nickname") + "报名了您发布的任务「" + task.s("title") + "」");
        return Req.ok();
    }

    private static Rec hire(Req r, String kind) {
        Rec me = r.me();
        if (me == null) {
            return Req.fail("请先登录");
        }
        Rec item = r.store.find(kind, kind + "id", r.s(kind + "id"));
        if (item == null || !"0".equals(item.s("state"))) {
            return Req.fail("该" + word(kind) + "已下架");
        }
        if (item.s("userid").equals(me.s("uid"))) {
            return Req.fail("不能雇佣自己发布的" + word(kind));
        }
        if (open(r.store, kind, item.s(kind + "id"), me.s("uid"), "guzhuid") != null) {
            return Req.fail("您已提交过该" + word(kind) + "的订单，请在订单中查看");
        }
        Rec order = newOrder(kind, item.s(kind + "id"), me.s("uid"), item.s("userid"));
        r.store.insert("orders", "orderid", order);
        tell(r.store, order, item.s("userid"), MSG_MADE, me.s("nickname") + ("spaces".equals(kind) ? "申请租用" : "雇佣了")
                + "您发布的" + word(kind) + "「" + title(item) + "」");
        return Req.ok();
    }

    private static Rec newOrder(String kind, String itemid, String guzhuid, String fuwuid) {
        return new Rec().with("kind", kind).with("itemid", itemid).with("guzhuid", guzhuid).with("fuwuid", fuwuid)
                .with("applyskills", "").with("adtime", Req.now()).with("state", "0").with("islianxi", "0")
                .with("offermoney", "").with("endtime", "").with("hetong", "").with("zbtime", "").with("type", "0")
                .with("types", "").with("detailList", new ArrayList<Rec>()).with("stage", "0").with("escrow", "0.00")
                .with("leijimoney", "0.00").with("nowmoney", "0.00").with("tasksendtime", "").with("pingstate1", "0")
                .with("pingstate2", "0").with("bjstime", "").with("appremarke", "").with("shenstate", "")
                .with("shtime", "").with("shenremarke", "").with("reporter", "");
    }

    /** The user's order on the item that is still under way (side: guzhuid or fuwuid), or null. */
    private static Rec open(Store store, String kind, String itemid, String uid, String side) {
        for (Rec order : store.table("orders")) {
            if (order.s("kind").equals(kind) && order.s("itemid").equals(itemid) && order.s(side).equals(uid)
                    && !ended(order)) {
                return order;
            }
        }
        return null;
    }

    private static boolean ended(Rec order) {
        if ("spaces".equals(order.s("kind"))) {
            return "2".equals(order.s("state"));
        }
        return Arrays.asList("5", "7", "9", "10", "11").contains(order.s("state"));
    }

    /** The winners of the task: who was chosen (中标), when, with the skills they signed up with. */
    private static Rec taskswinningbid(Req r) {
        List<Rec> rows = new ArrayList<>();
        for (Rec order : r.store.where("orders", o -> "tasks".equals(o.s("kind")) && o.s("itemid").equals(r.s("tasksid"))
                && !o.s("zbtime").isEmpty() && !"11".equals(o.s("state")))) {
            Rec fuwu = r.store.user(order.s("fuwuid"));
            rows.add(new Rec().with("orderid", order.s("orderid")).with("usericon", Req.url(fuwu.s("usericon")))
                    .with("username", fuwu.s("nickname")).with("applyskills", order.s("applyskills"))
                    .with("time", order.s("zbtime")));
        }
        rows.sort((a, b) -> b.s("time").compareTo(a.s("time")));
        return r.page(rows, "dataList");
    }

    /** The user's skill cards to sign up with: the skills the platform has verified (MineCmds' memberskills). */
    private static Rec tasksgetskillscard(Req r) {
        Rec me = r.me();
        if (me == null) {
            return Req.fail("请先登录");
        }
        List<Rec> rows = r.store.where("memberskills", s -> s.s("uid").equals(me.s("uid")) && "0".equals(s.s("state")))
                .stream().map(s -> s.pick("sid", "name")).collect(Collectors.toList());
        return Req.ok().with("dataList", rows).with("totalPage", "1");
    }

    // ---- lists and details

    private static Rec list(Req r, String kind, String side) {
        Rec me = r.me();
        if (me == null) {
            return Req.fail("请先登录");
        }
        List<String> states = filter(kind, r.s("state"));
        List<Rec> mine = r.store.where("orders", o -> o.s("kind").equals(kind) && o.s(side).equals(me.s("uid"))
                && (states == null || states.contains(o.s("state"))));
        Collections.reverse(mine);
        mine.sort((a, b) -> b.s("adtime").compareTo(a.s("adtime")));
        Rec answer = r.page(mine.stream().map(o -> row(r.store, o)).collect(Collectors.toList()), "dataList");
        if ("spaces".equals(kind)) {
            for (int i = 0; i < 3; i++) {
                String state = String.valueOf(i);
                answer.with("number" + (i + 1), String.valueOf(r.store.where("orders", o -> o.s("kind").equals(kind)
                        && o.s(side).equals(me.s("uid")) && o.s("state").equals(state)).size()));
            }
        }
        return answer;
    }

    /** The order states a list page's filter takes in, or null for all. */
    private static List<String> filter(String kind, String state) {
        if (state.isEmpty()) {
            return null;
        }
        if ("spaces".equals(kind)) {
            return Collections.singletonList(state);
        }
        switch (state) {
            case "2":
                return Arrays.asList("2", "3", "4");
            case "3":
                return Collections.singletonList("5");
            case "4":
                return Arrays.asList("6", "7");
            case "5":
                return Arrays.asList("8", "9");
            default:
                return Collections.singletonList(state);
        }
    }

    /** One row of an order list: the order, both parties and its item, in the names the rows read. */
    private static Rec row(Store store, Rec order) {
        Rec row = order.pick("orderid", "state", "type", "types", "islianxi", "pingstate1", "pingstate2", "offermoney",
                "leijimoney", "nowmoney", "adtime", "zbtime", "endtime", "applyskills");
        Rec guzhu = store.user(order.s("guzhuid"));
        Rec fuwu = store.user(order.s("fuwuid"));
        row.with("guzhuid", guzhu.s("uid")).with("guzhuname", guzhu.s("nickname")).with("guzhuicon", Req.url(guzhu.s("usericon")))
                .with("guzhuphone", guzhu.s("phone")).with("fuwuid", fuwu.s("uid")).with("fuwuname", fuwu.s("nickname"))
                .with("fuwuicon", Req.url(fuwu.s("usericon"))).with("fuwuphone", fuwu.s("phone"));
        Rec item = item(store, order);
        String kind = order.s("kind");
        row.with("tasksname", item.s("classname")).with("taskstitle", title(item));
        switch (kind) {
            case "tasks":
                row.with("tasksdays", item.s("days")).with("tasksbudgets", item.s("budgets"));
                break;
            case "skills":
                row.with("skillssidname", item.s("classname")).with("skillsname", item.s("name"))
                        .with("skillsmoney", item.s("money"));
                break;
            case "spaces":
                row.with("spacefidname", item.s("classname")).with("spacetitle", item.s("title"))
                        .with("spacemoney", item.s("money"));
                break;
            default:
                row.with("advancedsname", item.s("classname")).with("advancedstitle", item.s("title"))
                        .with("advancedsmoney", item.s("money"));
                break;
        }
        return row;
    }

    private static Rec detail(Req r, String kind) {
        Rec me = r.me();
        Rec order = party(r, kind, me);
        if (order == null) {
            return Req.fail("订单不存在");
        }
        Rec shown = row(r.store, order);
        shown.putAll(order.pick("appremarke", "bjstime", "shenstate", "shtime", "shenremarke", "tasksendtime"));
        shown.with("hetong", Req.url(order.s("hetong"))).with("detailList", order.get("detailList"));
        Rec item = item(r.store, order);
        String begin = order.s("zbtime");
        switch (kind) {
            case "tasks":
                shown.with("tasksconditions", item.s("conditions")).with("taskscontent1", item.s("content1"))
                        .with("taskscontent2", item.s("content2")).with("tasksimages1", Req.urls(item.get("images1")))
                        .with("tasksimages2", Req.urls(item.get("images2"))).with("tasksbegintime", begin);
                break;
            case "skills":
                shown.with("skillscontent", item.s("content")).with("skillsimage", Req.urls(item.get("images")))
                        .with("skillsbegintime", begin);
                break;
            case "spaces":
                shown.with("spacecontent", item.s("content")).with("spaceimage", Req.urls(item.get("images")));
                break;
            default:
                shown.with("advancedscontent", item.s("content")).with("advancedsimage", Req.urls(item.get("images")))
                        .with("advancedsbegintime", begin);
                break;
        }
        return Req.ok().with("dataobject", shown);
    }

    // ---- moves of an order

    /** A party contacts the other: the employer may then choose (or the space owner review). */
    private static Rec lxfws(Req r, String kind) {
        Rec order = party(r, kind, r.me());
        if (order == null) {
            return Req.fail("订单不存在");
        }
        order.with("islianxi", "1");
        return Req.ok();
    }

    /** The employer's choice on a new order: type "0" 不合适, "1" 中标 at the money and end time given. */
    private static Rec zhongbiao(Req r, String kind) {
        Rec order = employers(r, kind);
        if (order == null) {
            return Req.fail("订单不存在");
        }
        if (!"0".equals(order.s("state"))) {
            return Req.fail("订单状态已改变，请刷新");
        }
        if ("0".equals(r.s("type"))) {
            order.with("state", "10");
            tell(r.store, order, order.s("fuwuid"), MSG_CHOSEN, "很遗憾，您未中标「" + title(item(r.store, order)) + "」");
            return Req.ok();
        }
        BigDecimal money = Req.amount(r.s("money"));
        if (money == null || money.signum() < 0) {
            return Req.fail("请输入正确的报价");
        }
        if (r.s("endtime").isEmpty()) {
            return Req.fail("请选择结束时间");
        }
        Rec item = item(r.store, order);
        if ("tasks".equals(kind)) {
            int left = count(item.s("count3"));
            if (left <= 0) {
                return Req.fail("该任务名额已满");
            }
            item.with("count3", String.valueOf(left - 1));
        }
        order.with("offermoney", Req.money(money)).with("endtime", r.s("endtime")).with("hetong", r.s("hetong"))
                .with("zbtime", Req.now());
        if (money.signum() == 0) {
            order.with("state", "2").with("type", "0");
        } else {
            order.with("state", "1");
        }
        tell(r.store, order, order.s("fuwuid"), MSG_CHOSEN, "恭喜您中标「" + title(item) + "」，报价" + Req.money(money) + "元");
        return Req.ok();
    }

    /** The employer chooses how to escrow the money; answers the payment to make now. */
    private static Rec tuoguan(Req r, String kind) {
        Rec order = employers(r, kind);
        if (order == null) {
            return Req.fail("订单不存在");
        }
        if (!"1".equals(order.s("state"))) {
            return Req.fail("订单状态已改变，请刷新");
        }
        String types = r.s("type");
        if (!types.matches("[123]")) {
            return Req.fail("请选择托管方式！");
        }
        List<BigDecimal> shares = new ArrayList<>();
        Object sent = r.params.get("detailList");
        if (sent instanceof List) {
            for (Object one : (List<?>) sent) {
                shares.add(one instanceof Map ? Req.amount(Req.text(((Map<?, ?>) one).get("proportions"))) : null);
            }
        }
        BigDecimal total = BigDecimal.ZERO;
        for (BigDecimal share : shares) {
            if (share == null || share.signum() <= 0) {
                return Req.fail("百分比输入有误，请重新输入");
            }
            total = total.add(share);
        }
        int most = "2".equals(types) ? 2 : 5;
        if (shares.size() < 2 || shares.size() > most || total.compareTo(new BigDecimal(100)) != 0) {
            return Req.fail("百分比输入有误，请重新输入");
        }
        BigDecimal offer = Req.amount(order.s("offermoney"));
        List<Rec> rows = new ArrayList<>();
        BigDecimal given = BigDecimal.ZERO;
        for (int i = 0; i < shares.size(); i++) {
            BigDecimal money = i == shares.size() - 1 ? offer.subtract(given)
                    : offer.multiply(shares.get(i)).divide(new BigDecimal(100), 2, RoundingMode.HALF_UP);
            given = given.add(money);
            rows.add(new Rec().with("paycounts", String.valueOf(i + 1)).with("proportions", shares.get(i).toPlainString())
                    .with("money", Req.money(money)).with("paytime", "").with("shentime", "").with("state", "0"));
        }
        order.with("types", types).with("type", "1".equals(types) ? "1" : "2").with("detailList", rows).with("stage", "0");
        Rec payment = payment(r.store, order, "tuoguan", "1".equals(types) ? offer : Req.amount(rows.get(0).s("money")));
        return Req.ok().with("ordernum", payment.s("ordernum")).with("money", payment.s("money"));
    }

    /** The provider has done the current stage and asks the employer to accept it. */
    private static Rec sqys(Req r, String kind) {
        Rec order = party(r, kind, r.me());
        if (order == null || !order.s("fuwuid").equals(r.s("uid"))) {
            return Req.fail("订单不存在");
        }
        if (!"2".equals(order.s("state"))) {
            return Req.fail("订单状态已改变，请刷新");
        }
        Rec stage = stage(order);
        if (stage != null) {
            stage.with("shentime", Req.now());
        }
        order.with("state", "3");
        tell(r.store, order, order.s("guzhuid"), MSG_ASKED, r.store.user(order.s("fuwuid")).s("nickname")
                + "已完成「" + title(item(r.store, order)) + "」的工作，申请验收");
        return Req.ok();
    }

    /**
     * The employer accepts the current stage: its escrowed money goes to the provider. With type
     * "1" (or "0", nothing to pay) the next stage starts or the trade ends; with type "2" the next
     * instalment is due and its payment is answered. rated: the acceptance carries a rating.
     */
    private static Rec accept(Req r, String kind, String type, boolean rated) {
        Rec order = employers(r, kind);
        if (order == null) {
            return Req.fail("订单不存在");
        }
        if (!"2".equals(order.s("state")) && !"3".equals(order.s("state"))) {
            return Req.fail("订单状态已改变，请刷新");
        }
        boolean pay = "2".equals(order.s("type"));
        if (pay != "2".equals(type)) {
            return Req.fail(pay ? "该订单需支付下一期款项后验收" : "该订单无需支付，请直接验收");
        }
        if (rated) {
            if (r.s("content").trim().isEmpty()) {
                return Req.fail("请输入评价内容！");
            }
            for (int i = 1; i <= 4; i++) {
                if (r.i("star" + i, 0) < 1 || r.i("star" + i, 0) > 5) {
                    return Req.fail("请进行评分！");
                }
            }
        }
        Rec stage = stage(order);
        if (stage != null) {
            release(r.store, order, stage);
            if (rated) {
                stage.with("content", r.s("content").trim()).with("image", r.params.get("image"));
                for (int i = 1; i <= 4; i++) {
                    stage.with("star" + i, String.valueOf(r.i("star" + i, 0)));
                }
            }
        }
        String what = title(item(r.store, order));
        if (pay) {
            Rec next = rows(order).get(count(order.s("stage")));
            Rec payment = payment(r.store, order, "stage", Req.amount(next.s("money")));
            order.with("state", "4");
            tell(r.store, order, order.s("fuwuid"), MSG_ACCEPTED, "雇主已验收「" + what + "」第" + order.s("stage") + "期");
            return Req.ok().with("ordernum", payment.s("ordernum")).with("money", payment.s("money"));
        }
        if (stage != null && count(order.s("stage")) < rows(order).size()) {
            order.with("stage", String.valueOf(count(order.s("stage")) + 1)).with("state", "2");
            order.with("nowmoney", stage(order).s("money"));
            tell(r.store, order, order.s("fuwuid"), MSG_ACCEPTED, "雇主已验收「" + what + "」第" + stage.s("paycounts") + "期");
        } else {
            finish(r.store, order);
            tell(r.store, order, order.s("fuwuid"), MSG_ACCEPTED, "雇主已验收「" + what + "」，交易完成");
        }
        return Req.ok();
    }

    /** The instalment the employer still has to pay on an order waiting for payment. */
    private static Rec zfxbk(Req r, String kind) {
        Rec order = employers(r, kind);
        if (order == null) {
            return Req.fail("订单不存在");
        }
        if (!"4".equals(order.s("state"))) {
            return Req.fail("订单状态已改变，请刷新");
        }
        Rec payment = null;
        for (Rec p : r.store.where("payments", p -> p.s("orderid").equals(order.s("orderid")) && "0".equals(p.s("state")))) {
            payment = p;
        }
        if (payment == null) {
            payment = payment(r.store, order, "stage", Req.amount(rows(order).get(count(order.s("stage"))).s("money")));
        }
        return Req.ok().with("ordernum", payment.s("ordernum")).with("money", payment.s("money"));
    }

    /**
     * A request the platform settles: 不结算 (by the employer, to state "6") or a report (by either
     * party, to state "8"), with its reason, from one of the given states.
     */
    private static Rec complain(Req r, String kind, String to, int message, String noReason, String... from) {
        boolean report = "8".equals(to);
        Rec order = report ? party(r, kind, r.me()) : employers(r, kind);
        if (order == null) {
            return Req.fail("订单不存在");
        }
        if (!Arrays.asList(from).contains(order.s("state"))) {
            return Req.fail("订单状态已改变，请刷新");
        }
        if (r.s("content").trim().isEmpty()) {
            return Req.fail(noReason);
        }
        order.with("state", to).with("bjstime", Req.now()).with("appremarke", r.s("content").trim())
                .with("reporter", r.s("uid")).with("shenstate", "").with("shtime", "").with("shenremarke", "");
        String other = r.s("uid").equals(order.s("guzhuid")) ? order.s("fuwuid") : order.s("guzhuid");
        tell(r.store, order, other, message, "「" + title(item(r.store, order)) + "」的订单"
                + (report ? "被举报" : "被申请不结算") + "，原因：" + r.s("content").trim() + "，请等待平台处理");
        return Req.ok();
    }

    /** Either party gives up an order before the work starts; an unpaid escrow is dropped. */
    private static Rec fq(Req r, String kind) {
        Rec order = party(r, kind, r.me());
        if (order == null) {
            return Req.fail("订单不存在");
        }
        if (!"0".equals(order.s("state")) && !"1".equals(order.s("state"))) {
            return Req.fail("订单已开始，无法放弃");
        }
        if ("1".equals(order.s("state")) && "tasks".equals(kind)) {
            Rec task = item(r.store, order);
            task.with("count3", String.valueOf(count(task.s("count3")) + 1));
        }
        r.store.table("payments").removeIf(p -> p.s("orderid").equals(order.s("orderid")) && "0".equals(p.s("state")));
        order.with("state", "11");
        return Req.ok();
    }

    /** The space's owner agrees (type "0") or refuses (type "1") to let it. */
    private static Rec spacesordershenhe(Req r) {
        Rec order = party(r, "spaces", r.me());
        if (order == null || !order.s("fuwuid").equals(r.s("uid"))) {
            return Req.fail("订单不存在");
        }
        if (!"0".equals(order.s("state"))) {
            return Req.fail("订单状态已改变，请刷新");
        }
        if (!r.s("type").matches("[01]")) {
            return Req.fail("请选择审核结果");
        }
        boolean agreed = "0".equals(r.s("type"));
        order.with("state", agreed ? "1" : "2").with("zbtime", agreed ? Req.now() : "");
        tell(r.store, order, order.s("guzhuid"), MSG_CHOSEN, "您租用「" + title(item(r.store, order)) + "」的申请"
                + (agreed ? "已通过" : "未通过"));
        return Req.ok();
    }

    /**
     * An evaluation once the trade is done: by the employer (star1-star4) or the provider (star5),
     * first or added to it.
     */
    private static Rec evaluate(Req r, String kind, boolean byEmployer, boolean added) {
        Rec order = party(r, kind, r.me());
        if (order == null || !order.s(byEmployer ? "guzhuid" : "fuwuid").equals(r.s("uid"))) {
            return Req.fail("订单不存在");
        }
        if (!order.s("state").equals("spaces".equals(kind) ? "1" : "5")) {
            return Req.fail("交易完成后才能评价");
        }
        String flag = byEmployer ? "pingstate2" : "pingstate1";
        if (!order.s(flag).equals(added ? "1" : "0")) {
            return Req.fail(added ? ("0".equals(order.s(flag)) ? "请先评价" : "您已追评过") : "您已评价过");
        }
        if (r.s("content").trim().isEmpty()) {
            return Req.fail("请输入评价内容！");
        }
        Rec comment = new Rec().with("orderid", order.s("orderid")).with("kind", kind).with("fromuid", r.s("uid"))
                .with("touid", order.s(byEmployer ? "fuwuid" : "guzhuid")).with("role", byEmployer ? "0" : "1")
                .with("content", r.s("content").trim()).with("images", images(r.params.get("image")))
                .with("isadd", added ? "1" : "0").with("time", Req.now());
        if (!added) {
            for (String star : byEmployer ? new String[]{"star1", "star2", "star3", "star4"} : new String[]{"star5"}) {
                if (r.i(star, 0) < 1 || r.i(star, 0) > 5) {
                    return Req.fail("请进行评分！");
                }
                comment.with(star, String.valueOf(r.i(star, 0)));
            }
        }
        r.store.insert("ordercomments", "commentid", comment);
        order.with(flag, added ? "2" : "1");
        return Req.ok();
    }

    // ---- paying from the balance

    /** Pays an order's payment or a member order (ServiceCmds) from the balance, with the pay password. */
    private static Rec payByBalance(Req r) {
        Rec me = r.me();
        if (me == null) {
            return Req.fail("请先登录");
        }
        Rec payment = r.store.find("payments", "ordernum", r.s("ordernum"));
        Rec member = payment == null ? r.store.find("memberorders", "ordernum", r.s("ordernum")) : null;
        Rec paid = payment != null ? payment : member;
        if (paid == null || !paid.s("uid").equals(me.s("uid"))) {
            return Req.fail("订单不存在");
        }
        if (!"0".equals(paid.s("state"))) {
            return Req.fail("该订单已支付");
        }
        if (me.s("paypassword").isEmpty()) {
            return Req.fail("请先设置支付密码");
        }
        if (!me.s("paypassword").equals(r.s("payword"))) {
            return Req.fail("支付密码错误");
        }
        BigDecimal money = Req.amount(payment != null ? payment.s("money") : member.s("price"));
        BigDecimal balance = Req.amount(me.s("balance"));
        if (balance == null || balance.compareTo(money) < 0) {
            return Req.fail("余额不足");
        }
        me.with("balance", Req.money(balance.subtract(money)));
        if (member != null) {
            ServiceCmds.addWalletRecord(r.store, me.s("uid"), "1", "开通会员", money);
            ServiceCmds.memberPaid(r.store, member);
            return Req.ok().with("resultNote", "支付成功");
        }
        payment.with("state", "1").with("paytime", Req.now());
        Rec order = r.store.find("orders", "orderid", payment.s("orderid"));
        ServiceCmds.addWalletRecord(r.store, me.s("uid"), "1", word(order.s("kind")) + "订单支付", money);
        order.with("escrow", Req.money(Req.amount(order.s("escrow")).add(money)));
        List<Rec> rows = rows(order);
        int stage = count(order.s("stage"));
        if ("tuoguan".equals(payment.s("what"))) {
            for (Rec row : "1".equals(order.s("type")) ? rows : rows.subList(0, 1)) {
                row.with("state", "1").with("paytime", Req.now());
            }
            stage = 1;
        } else {
            rows.get(stage).with("state", "1").with("paytime", Req.now());
            stage++;
            if (stage == rows.size()) {
                order.with("type", "1");
            }
        }
        order.with("stage", String.valueOf(stage)).with("state", "2");
        order.with("nowmoney", "2".equals(order.s("type")) ? rows.get(stage).s("money") : rows.get(stage - 1).s("money"));
        tell(r.store, order, order.s("fuwuid"), MSG_PAID, "雇主已支付「" + title(item(r.store, order)) + "」的款项"
                + Req.money(money) + "元，请开始工作");
        return Req.ok().with("resultNote", "支付成功");
    }

    /** A new unpaid payment of the order for the given money; an earlier unpaid one is dropped. */
    private static Rec payment(Store store, Rec order, String what, BigDecimal money) {
        store.table("payments").removeIf(p -> p.s("orderid").equals(order.s("orderid")) && "0".equals(p.s("state")));
        String ordernum = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + store.newId();
        Rec payment = new Rec().with("ordernum", ordernum).with("uid", order.s("guzhuid")).with("orderid", order.s("orderid"))
                .with("what", what).with("money", Req.money(money)).with("state", "0").with("time", Req.now());
        store.table("payments").add(payment);
        return payment;
    }

    /** The stage's escrowed money goes to the provider's balance. */
    private static void release(Store store, Rec order, Rec stage) {
        BigDecimal money = Req.amount(stage.s("money"));
        Rec fuwu = store.user(order.s("fuwuid"));
        fuwu.with("balance", Req.money(Req.amount(fuwu.s("balance").isEmpty() ? "0" : fuwu.s("balance")).add(money)));
        ServiceCmds.addWalletRecord(store, fuwu.s("uid"), "0", word(order.s("kind")) + "订单收入", money);
        order.with("escrow", Req.money(Req.amount(order.s("escrow")).subtract(money)))
                .with("leijimoney", Req.money(Req.amount(order.s("leijimoney")).add(money)));
        stage.with("state", "2");
    }

    /** The trade is done: the item counts one more deal. */
    private static void finish(Store store, Rec order) {
        order.with("state", "5").with("tasksendtime", Req.now()).with("nowmoney", "0.00");
        Rec item = item(store, order);
        String key = "tasks".equals(order.s("kind")) ? "count2" : "salecount";
        item.with(key, String.valueOf(count(item.s(key)) + 1));
    }

    // ---- helpers

    /** The order named by "orderid" of the given kind, when the user is one of its parties; or null. */
    private static Rec party(Req r, String kind, Rec me) {
        Rec order = r.store.find("orders", "orderid", r.s("orderid"));
        if (me == null || order == null || !order.s("kind").equals(kind)) {
            return null;
        }
        return order.s("guzhuid").equals(me.s("uid")) || order.s("fuwuid").equals(me.s("uid")) ? order : null;
    }

    /** The order named by "orderid" of the given kind, when the user is its employer; or null. */
    private static Rec employers(Req r, String kind) {
        Rec order = party(r, kind, r.me());
        return order != null && order.s("guzhuid").equals(r.s("uid")) ? order : null;
    }

    @SuppressWarnings("unchecked")
    private static List<Rec> rows(Rec order) {
        return (List<Rec>) order.get("detailList");
    }

    /** The instalment being worked on, or null when there is none (nothing to pay). */
    private static Rec stage(Rec order) {
        int stage = count(order.s("stage"));
        return stage >= 1 && stage <= rows(order).size() ? rows(order).get(stage - 1) : null;
    }

    private static Rec item(Store store, Rec order) {
        Rec item = store.find(order.s("kind"), order.s("kind") + "id", order.s("itemid"));
        return item == null ? new Rec() : item;
    }

    private static String title(Rec item) {
        return item.s("title").isEmpty() ? item.s("name") : item.s("title");
    }

    private static String word(String kind) {
        for (String[] k : KINDS) {
            if (k[0].equals(kind)) {
                return k[2];
            }
        }
        return "";
    }

    /** Tells a user of an order event as a system message that opens the order (MessageFra's types 30-58). */
    private static void tell(Store store, Rec order, String uid, int event, String content) {
        String kind = order.s("kind");
        int base = 0;
        for (String[] k : KINDS) {
            if (k[0].equals(kind)) {
                base = Integer.parseInt(k[3]);
            }
        }
        String[] titles = {"tasks".equals(kind) ? "报名" : "spaces".equals(kind) ? "租用" : "雇佣",
                "spaces".equals(kind) ? "租用审核" : "中标", "订单支付", "订单申请验收", "订单验收确认", "订单不结算通知",
                "订单不结算审核通知", "订单举报通知"};
        store.insert("messages", "mid", new Rec().with("uid", uid).with("kind", "0").with("type", String.valueOf(base + event))
                .with("title", word(kind) + titles[event]).with("content", content).with("objid", order.s("orderid"))
                .with("url", "").with("time", Req.now()).with("isread", "0"));
    }

    private static List<String> images(Object value) {
        List<String> out = new ArrayList<>();
        if (value instanceof List) {
            for (Object one : (List<?>) value) {
                out.add(Req.text(one));
            }
        }
        return out;
    }

    private static int count(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
