package lxkj.com.yugong.server;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Server stand-in commands. Service orders of a master (a user who goes to customers' homes),
 * the services ("goods") and materials on them, and the master's own information, messages,
 * history and evaluations. These orders are not the task/skill/space/advance orders of
 * OrderCmds.
 * <p>
 * Tables:
 * <ul>
 * <li>"masterorders" (id): one service order. wopeId (the uid of the master serving it),
 * orderNum, name/phone/address/usericon (the customer), time (placed), status ("1" waiting for the
 * master to come, "2" being served, "3" finished; the app lets services change in "2" and "8",
 * and so does this stand-in, though none of its commands sets "8"), endtime (when finished).
 * Nothing in the app places such an order: they reach a master from outside it.</li>
 * <li>"ordergoods" (id): one service on an order. orderId, goodsId, name, image, price, unit (from
 * the catalogue when added), number, message (the customer's note), images (the customer's
 * pictures).</li>
 * <li>"bills" (id): one material on the bill of a service. lineId (the "ordergoods" id),
 * orderId, materialsId, name, skuName, price (from the catalogue), number.</li>
 * <li>"masterevaluates" (id): the customer's evaluation of a finished order: orderId, star,
 * content, time.</li>
 * </ul>
 * Reference tables: "goods" (id, name, image, price, unit), the services a master can add;
 * "materials" (id, title, image, price, skuName), the material catalogue.
 * <p>
 * Also read or written here: "users" (nickname, usericon, phone of the master), "messages"
 * (the user's inbox: mid, uid, title, content, time, isread, url) and "smscodes" (phone, code,
 * time: the code sent last to a phone, in the form AccountCmds keeps).
 */
class MasterCmds {

    static void register(StandInServer server) {
        server.register("getMasterOrderList", MasterCmds::getMasterOrderList);
        server.register("getOrderById", MasterCmds::getOrderById);
        server.register("confirmHome", MasterCmds::confirmHome);
        server.register("confirmedCompletion", MasterCmds::confirmedCompletion);
        server.register("getGoodsList", MasterCmds::getGoodsList);
        server.register("addOrderGoods", MasterCmds::addOrderGoods);
        server.register("deleteOrderGoods", MasterCmds::deleteOrderGoods);
        server.register("getMaterialsList", MasterCmds::getMaterialsList);
        server.register("getMasterBillList", MasterCmds::getMasterBillList);
        server.register("addBill", MasterCmds::addBill);
        server.register("getBillList", MasterCmds::getBillList);
        server.register("deleteBill", MasterCmds::deleteBill);
        server.register("getHistoryOrderList", MasterCmds::getHistoryOrderList);
        server.register("getEvaluateList", MasterCmds::getEvaluateList);
        server.register("getMasterInfo", MasterCmds::getMasterInfo);
        server.register("editMasterInfo", MasterCmds::editMasterInfo);
        server.register("sendSms", AccountCmds::getValidateCode);
        server.register("getMessageList", MasterCmds::getMessageList);
        server.register("clearMessageaList", MasterCmds::clearMessageaList);
        server.register("readMessage", MasterCmds::readMessage);
    }

    /** The master's orders in one status (all when none is given), with the count of each of the three statuses. */
    private static Rec getMasterOrderList(Req r) {
        Rec me = r.me();
        if (me == null) {
            return Req.fail("请先登录");
        }
        List<Rec> mine = newestFirst(r.store.where("masterorders", o -> o.s("wopeId").equals(me.s("uid"))));
        List<Rec> list = mine.stream()
                .filter(o -> r.s("status").isEmpty() || o.s("status").equals(r.s("status")))
                .map(o -> o.pick("id", "orderNum", "name", "phone", "address", "time"))
                .collect(Collectors.toList());
        return r.page(list, "dataList")
                .with("number1", count(mine, "1"))
                .with("number2", count(mine, "2"))
                .with("number3", count(mine, "3"));
    }

    /** One order: the customer and the total at the top level, its services in dataList. */
    private static Rec getOrderById(Req r) {
        Rec order = myOrder(r, r.s("id"));
        if (order == null) {
            return Req.fail("订单不存在");
        }
        List<Rec> lines = new ArrayList<>();
        for (Rec line : lines(r.store, order.s("id"))) {
            lines.add(line.pick("id", "name", "image", "price", "unit", "number", "message", "images")
                    .with("categoryId", line.s("goodsId"))
                    .with("materialsMoney", Req.money(materialsMoney(r.store, line.s("id")))));
        }
        return Req.ok()
                .with("wopeId", order.s("wopeId"))
                .with("status", order.s("status"))
                .with("name", order.s("name"))
                .with("phone", order.s("phone"))
                .with("address", order.s("address"))
                .with("totalPrice", Req.money(totalPrice(r.store, order.s("id"))))
                .with("dataList", lines);
    }

    /** The master has come to the customer: the order is being served. */
    private static Rec confirmHome(Req r) {
        Rec order = myOrder(r, r.s("id"));
        if (order == null) {
            return Req.fail("订单不存在");
        }
        if (!"1".equals(order.s("status"))) {
            return Req.fail("订单不是待上门状态");
        }
        order.with("status", "2");
        return Req.ok();
    }

    /** The master has finished the services: the order is finished. */
    private static Rec confirmedCompletion(Req r) {
        Rec order = myOrder(r, r.s("id"));
        if (order == null) {
            return Req.fail("订单不存在");
        }
        if (!serving(order)) {
            return Req.fail("订单不在服务中");
        }
        order.with("status", "3").with("endtime", Req.now());
        return Req.ok();
    }

    /** The services the master (wopeId) can add to an order. */
    private static Rec getGoodsList(Req r) {
        if (r.store.find("users", "uid", r.s("wopeId")) == null) {
            return Req.fail("师傅不存在");
        }
        List<Rec> goods = r.store.table("goods").stream()
                .map(g -> g.pick("id", "name", "image", "price", "unit"))
                .collect(Collectors.toList());
        return Req.ok().with("dataList", goods).with("totalPage", "1");
    }

    /**
     * With "id": sets the number of that service of the order. Without: adds "number" of the
     * catalogue service "goodsId" to the order (to its line when it has one already).
     */
    private static Rec addOrderGoods(Req r) {
        Rec order = myOrder(r, r.s("orderId"));
        if (order == null) {
            return Req.fail("订单不存在");
        }
        if (!serving(order)) {
            return Req.fail("当前订单状态不能修改服务");
        }
        int number = r.i("number", 0);
        if (number < 1) {
            return Req.fail("服务数量不正确");
        }
        if (!r.s("id").isEmpty()) {
            Rec line = r.store.find("ordergoods", "id", r.s("id"));
            if (line == null || !line.s("orderId").equals(order.s("id"))) {
                return Req.fail("服务不存在");
            }
            line.with("number", String.valueOf(number));
            return Req.ok();
        }
        Rec goods = r.store.find("goods", "id", r.s("goodsId"));
        if (goods == null) {
            return Req.fail("服务不存在");
        }
        for (Rec line : lines(r.store, order.s("id"))) {
            if (line.s("goodsId").equals(goods.s("id"))) {
                line.with("number", String.valueOf(Integer.parseInt(line.s("number")) + number));
                return Req.ok();
            }
        }
        r.store.insert("ordergoods", "id", new Rec()
                .with("orderId", order.s("id"))
                .with("goodsId", goods.s("id"))
                .with("name", goods.s("name"))
                .with("image", goods.s("image"))
                .with("price", goods.s("price"))
                .with("unit", goods.s("unit"))
                .with("number", String.valueOf(number))
                .with("message", "")
                .with("images", new ArrayList<String>()));
        return Req.ok();
    }

    /** Takes a service, with its materials, off its order; the last one stays. */
    private static Rec deleteOrderGoods(Req r) {
        Rec line = r.store.find("ordergoods", "id", r.s("id"));
        Rec order = line == null ? null : r.store.find("masterorders", "id", line.s("orderId"));
        if (order == null) {
            return Req.fail("服务不存在");
        }
        if (!serving(order)) {
            return Req.fail("当前订单状态不能修改服务");
        }
        if (lines(r.store, order.s("id")).size() <= 1) {
            return Req.fail("订单至少要有一个服务！");
        }
        r.store.table("ordergoods").remove(line);
        r.store.table("bills").removeIf(b -> b.s("lineId").equals(line.s("id")));
        return Req.ok();
    }

    /** The material catalogue, by a part of the name when one is given. */
    private static Rec getMaterialsList(Req r) {
        List<Rec> list = r.store.table("materials").stream()
                .filter(m -> m.s("title").contains(r.s("name")))
                .map(m -> m.pick("id", "title", "image", "price", "skuName"))
                .collect(Collectors.toList());
        return r.page(list, "dataList");
    }

    /** The bill of an order: each service with its materials. */
    private static Rec getMasterBillList(Req r) {
        Rec order = r.store.find("masterorders", "id", r.s("id"));
        if (order == null) {
            return Req.fail("订单不存在");
        }
        List<Rec> list = new ArrayList<>();
        for (Rec line : lines(r.store, order.s("id"))) {
            list.add(billOf(r.store, line));
        }
        return Req.ok().with("dataList", list).with("totalPage", "1");
    }

    /**
     * Saves the bill of an order: for each service sent ("orderDetails": id, materialsList), its
     * materials become the ones sent, priced from the catalogue. Nothing is saved when one is
     * wrong.
     */
    private static Rec addBill(Req r) {
        Rec order = myOrder(r, r.s("id"));
        if (order == null) {
            return Req.fail("订单不存在");
        }
        List<Rec> saved = new ArrayList<>();
        List<String> lineIds = new ArrayList<>();
        for (Map<?, ?> detail : maps(r.params.get("orderDetails"))) {
            Rec line = r.store.find("ordergoods", "id", Req.text(detail.get("id")));
            if (line == null || !line.s("orderId").equals(order.s("id"))) {
                return Req.fail("服务不存在");
            }
            lineIds.add(line.s("id"));
            for (Map<?, ?> item : maps(detail.get("materialsList"))) {
                Rec material = r.store.find("materials", "id", Req.text(item.get("materialsId")));
                if (material == null) {
                    return Req.fail("材料不存在");
                }
                BigDecimal number;
                try {
                    number = new BigDecimal(Req.text(item.get("number")));
                } catch (NumberFormatException e) {
                    return Req.fail("材料数量不正确");
                }
                if (number.signum() <= 0) {
                    return Req.fail("材料数量不正确");
                }
                Rec old = r.store.find("bills", "id", Req.text(item.get("id")));
                saved.add(new Rec()
                        .with("id", old != null && old.s("lineId").equals(line.s("id")) ? old.s("id") : r.store.newId())
                        .with("lineId", line.s("id"))
                        .with("orderId", order.s("id"))
                        .with("materialsId", material.s("id"))
                        .with("name", material.s("title"))
                        .with("skuName", material.s("skuName"))
                        .with("price", material.s("price"))
                        .with("number", number.stripTrailingZeros().toPlainString()));
            }
        }
        r.store.table("bills").removeIf(b -> lineIds.contains(b.s("lineId")));
        r.store.table("bills").addAll(saved);
        return Req.ok();
    }

    /** The bill of one service of an order, with what its materials come to. */
    private static Rec getBillList(Req r) {
        Rec line = r.store.find("ordergoods", "id", r.s("id"));
        if (line == null || myOrder(r, line.s("orderId")) == null) {
            return Req.fail("订单不存在");
        }
        List<Rec> list = new ArrayList<>();
        list.add(billOf(r.store, line));
        return Req.ok().with("dataList", list).with("totalPrice", Req.money(materialsMoney(r.store, line.s("id"))));
    }

    /** Takes one material off the bill of an order. */
    private static Rec deleteBill(Req r) {
        Rec order = myOrder(r, r.s("orderId"));
        Rec bill = r.store.find("bills", "id", r.s("id"));
        if (order == null || bill == null || !bill.s("orderId").equals(order.s("id"))) {
            return Req.fail("材料不存在");
        }
        r.store.table("bills").remove(bill);
        return Req.ok();
    }

    /** The master's finished orders, newest first, finished between the days time1 and time2 (each optional). */
    private static Rec getHistoryOrderList(Req r) {
        Rec me = r.me();
        if (me == null) {
            return Req.fail("请先登录");
        }
        String from = r.s("time1");
        String to = r.s("time2");
        List<Rec> list = r.store.where("masterorders", o -> o.s("wopeId").equals(me.s("uid")) && "3".equals(o.s("status"))).stream()
                .filter(o -> from.isEmpty() || day(o.s("endtime")).compareTo(from) >= 0)
                .filter(o -> to.isEmpty() || day(o.s("endtime")).compareTo(to) <= 0)
                .sorted(Comparator.comparing((Rec o) -> o.s("endtime")).reversed())
                .map(o -> o.pick("id", "orderNum", "name", "phone", "address").with("time", o.s("endtime")))
                .collect(Collectors.toList());
        return r.page(list, "dataList");
    }

    /** What customers said of the master's orders, newest first. */
    private static Rec getEvaluateList(Req r) {
        Rec me = r.me();
        if (me == null) {
            return Req.fail("请先登录");
        }
        List<Rec> list = new ArrayList<>();
        for (Rec evaluate : newestFirst(r.store.table("masterevaluates"))) {
            Rec order = r.store.find("masterorders", "id", evaluate.s("orderId"));
            if (order != null && order.s("wopeId").equals(me.s("uid"))) {
                list.add(evaluate.pick("id", "star", "content", "time")
                        .with("orderid", order.s("id")).with("username", order.s("name"))
                        .with("usericon", Req.url(order.s("usericon"))));
            }
        }
        return r.page(list, "dataList");
    }

    private static Rec getMasterInfo(Req r) {
        Rec me = r.me();
        if (me == null) {
            return Req.fail("用户不存在");
        }
        return Req.ok()
                .with("icon", Req.url(me.s("usericon")))
                .with("nickName", me.s("nickname"))
                .with("phone", me.s("phone"));
    }

    /**
     * Changes what is sent of the master's picture ("icon", an uploaded path), nickname and
     * phone; a new phone must have had a code sent to it.
     */
    private static Rec editMasterInfo(Req r) {
        Rec me = r.me();
        if (me == null) {
            return Req.fail("用户不存在");
        }
        if (r.params.containsKey("nickName") && r.s("nickName").trim().isEmpty()) {
            return Req.fail("昵称不能为空");
        }
        if (r.params.containsKey("phone")) {
            String phone = r.s("phone");
            String refusal = AccountCmds.checkPhone(phone);
            if (refusal != null) {
                return Req.fail(refusal);
            }
            Rec holder = r.store.find("users", "phone", phone);
            if (holder == me) {
                return Req.fail("新手机号与原手机号相同");
            }
            if (holder != null) {
                return Req.fail("该手机号已被注册");
            }
            Rec sent = r.store.find("smscodes", "phone", phone);
            if (sent == null) {
                return Req.fail("请先获取验证码");
            }
            r.store.table("smscodes").remove(sent);
            me.with("phone", phone);
        }
        if (r.params.containsKey("nickName")) {
            me.with("nickname", r.s("nickName").trim());
        }
        if (r.params.containsKey("icon")) {
            me.with("usericon", r.s("icon"));
        }
        return Req.ok().with("resultNote", "修改成功");
    }

    /** The user's messages, newest first; isRead "1" once read. */
    private static Rec getMessageList(Req r) {
        Rec me = r.me();
        if (me == null) {
            return Req.fail("请先登录");
        }
        List<Rec> mine = r.store.where("messages", m -> m.s("uid").equals(me.s("uid")));
        // The later of two messages sent in the same second comes first too.
        Collections.reverse(mine);
        List<Rec> list = mine.stream()
                .sorted(Comparator.comparing((Rec m) -> m.s("time")).reversed())
                .map(m -> m.pick("title", "content", "time", "url").with("id", m.s("mid")).with("isRead", "1".equals(m.s("isread")) ? "1" : "0"))
                .collect(Collectors.toList());
        return r.page(list, "dataList");
    }

    private static Rec clearMessageaList(Req r) {
        Rec me = r.me();
        if (me == null) {
            return Req.fail("请先登录");
        }
        r.store.table("messages").removeIf(m -> m.s("uid").equals(me.s("uid")));
        return Req.ok();
    }

    private static Rec readMessage(Req r) {
        Rec me = r.me();
        Rec message = r.store.find("messages", "mid", r.s("id"));
        if (me == null || message == null || !message.s("uid").equals(me.s("uid"))) {
            return Req.fail("消息不存在");
        }
        message.with("isread", "1");
        return Req.ok();
    }

    /** The order, when it is one of the master of "uid". */
    private static Rec myOrder(Req r, String id) {
        Rec order = r.store.find("masterorders", "id", id);
        return order != null && !order.s("wopeId").isEmpty() && order.s("wopeId").equals(r.s("uid")) ? order : null;
    }

    /** Whether the services of the order may change (the statuses in which the app offers it). */
    private static boolean serving(Rec order) {
        return "2".equals(order.s("status")) || "8".equals(order.s("status"));
    }

    private static List<Rec> lines(Store store, String orderId) {
        return store.where("ordergoods", l -> l.s("orderId").equals(orderId));
    }

    /** A service with its materials, as the bill screens read it. */
    private static Rec billOf(Store store, Rec line) {
        List<Rec> materials = store.where("bills", b -> b.s("lineId").equals(line.s("id"))).stream()
                .map(b -> b.pick("id", "materialsId", "name", "skuName", "price", "number"))
                .collect(Collectors.toList());
        return line.pick("id", "name").with("materialsList", materials);
    }

    private static BigDecimal materialsMoney(Store store, String lineId) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Rec bill : store.where("bills", b -> b.s("lineId").equals(lineId))) {
            sum = sum.add(new BigDecimal(bill.s("price")).multiply(new BigDecimal(bill.s("number"))));
        }
        return sum;
    }

    /** Every service (price times number) and every material of the order. */
    private static BigDecimal totalPrice(Store store, String orderId) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Rec line : lines(store, orderId)) {
            sum = sum.add(new BigDecimal(line.s("price")).multiply(new BigDecimal(line.s("number"))))
                    .add(materialsMoney(store, line.s("id")));
        }
        return sum;
    }

    private static String count(List<Rec> orders, String status) {
        return String.valueOf(orders.stream().filter(o -> status.equals(o.s("status"))).count());
    }

    private static List<Rec> newestFirst(List<Rec> records) {
        List<Rec> copy = new ArrayList<>(records);
        copy.sort(Comparator.comparing((Rec o) -> Long.parseLong(o.s("id"))).reversed());
        return copy;
    }

    /** The day ("yyyy-MM-dd") of a time the server wrote. */
    private static String day(String time) {
        return time.length() >= 10 ? time.substring(0, 10) : time;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<?, ?>> maps(Object value) {
        List<Map<?, ?>> out = new ArrayList<>();
        if (value instanceof List) {
            for (Object item : (List<Object>) value) {
                if (item instanceof Map) {
                    out.add((Map<?, ?>) item);
                }
            }
        }
        return out;
    }
}
