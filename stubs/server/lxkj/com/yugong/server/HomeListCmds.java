package lxkj.com.yugong.server;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

/**
 * Server stand-in commands. Home tab, follow and help feeds, the task/skill/space/advance lists with their classes and filters, search and its history.
 * <p>
 * The lists show the items publishing stored (PublishCmds: tasks, skills, spaces, advanceds,
 * welfares) that are up (state "0"), each row with its owner's usericon, username, userauth ("0"
 * not verified, "1" person, "2" company, from users' isauth "2"/"5") and userzhima (users' zhima,
 * "0" when not authorised). Items with a place (all but skills) are kept to the "city" asked for.
 * <p>
 * The library lists take: classid (the second class's id, for spaces the first class's), sort
 * ("1" or none: 智能推荐, nearest to longitude/latitude first; "2" newest; "3"/"4" price, budget
 * for tasks, high to low / low to high; "5" most viewed), screen1 (publisher "0" not a verified
 * company, "1" a verified company, "2" any), screen2 (tasks: conditions "0" men only, "1" women
 * only, "2" any), screen3/screen4 (lowest/highest price), screen5/screen6 (tasks: fewest/most
 * days). Pages by nowPage/pageCount (10 unless asked; pageCount below 1 means all).
 * <p>
 * The "*Entrepreneurship" cmds answer the project ads merged into the lists: the projects
 * (PublishCmds' entrepreneurships) that the platform has put (putstate "1", endtime not past),
 * latest put first.
 * <p>
 * Tables: "searchhistory" (shid: uid, type 1 task, 2 skill, 3 space, 4 advance, 5 user, 6 circle,
 * content, time), written by the search cmds for a logged-in user on their first page. Reads
 * "follows" (userid follows auid), "circles", "circlemembers" and "dynamics" (CircleCmds).
 * Reference table: "homepage" (image, page: the home tab's picture and the page it opens, one of
 * reference.json's "pages").
 */
class HomeListCmds {
    /** A kind of item: its table and id key, the fields a search looks in, price and class keys. */
    private static final class Kind {
        final String table;
        final String idKey;
        final String[] texts;
        final String price;
        final String classKey;
        final boolean placed;
        final String[] rowKeys;

        Kind(String table, String idKey, String[] texts, String price, String classKey, boolean placed, String... rowKeys) {
            this.table = table;
            this.idKey = idKey;
            this.texts = texts;
            this.price = price;
            this.classKey = classKey;
            this.placed = placed;
            this.rowKeys = rowKeys;
        }
    }

    private static final Kind TASKS = new Kind("tasks", "tasksid", new String[] {"title", "content1", "content2"},
            "budgets", "sid", true, "tasksid", "userid", "classname", "title", "budgets", "days", "conditions",
            "count3", "looknum", "time");
    private static final Kind SKILLS = new Kind("skills", "skillsid", new String[] {"name", "content"},
            "money", "sid", false, "skillsid", "userid", "classname", "name", "money", "salecount", "star",
            "worktime", "looknum", "time");
    private static final Kind SPACES = new Kind("spaces", "spacesid", new String[] {"title", "content"},
            "money", "fid", true, "spacesid", "userid", "classname", "title", "money", "images", "address",
            "looknum", "time");
    private static final Kind ADVANCEDS = new Kind("advanceds", "advancedsid", new String[] {"title", "content"},
            "money", "sid", true, "advancedsid", "userid", "classname", "title", "money", "salecount", "star",
            "worktime", "looknum", "time");
    private static final Kind WELFARES = new Kind("welfares", "welfaresid", new String[] {"title", "content"},
            null, null, true, "welfaresid", "userid", "title", "content", "images", "address", "time");

    static void register(StandInServer server) {
        server.register("homePage", HomeListCmds::homePage);
        server.register("getmyfollowlist", HomeListCmds::getmyfollowlist);
        server.register("welfareslibrary", r -> page(r, items(r, WELFARES, x -> true, false)));
        server.register("taskslibrary", r -> library(r, TASKS));
        server.register("skillslibrary", r -> library(r, SKILLS));
        server.register("spacesslibrary", r -> library(r, SPACES));
        server.register("advancedslibrary", r -> library(r, ADVANCEDS));
        server.register("homepagetasks", r -> page(r, items(r, TASKS, x -> true, false)));
        server.register("homepageskills", r -> page(r, items(r, SKILLS, x -> true, false)));
        for (String cmd : new String[] {"followlibraryEntrepreneurship", "welfareslibraryEntrepreneurship",
                "taskslibraryEntrepreneurship", "skillslibraryEntrepreneurship", "spaceslibraryEntrepreneurship",
                "advancedslibraryEntrepreneurship", "homepagetaskslibraryEntrepreneurship",
                "homepageskillslibraryEntrepreneurship"}) {
            server.register(cmd, HomeListCmds::projects);
        }
        server.register("searchhistory", HomeListCmds::searchhistory);
        server.register("homepagesearchtasks", r -> search(r, TASKS, "1"));
        server.register("homepagesearchskills", r -> search(r, SKILLS, "2"));
        server.register("homepagesearchspaces", r -> search(r, SPACES, "3"));
        server.register("homepagesearchadvanceds", r -> search(r, ADVANCEDS, "4"));
        server.register("homepagesearchuser", HomeListCmds::searchuser);
        server.register("homepagesearchcircles", HomeListCmds::searchcircles);
    }

    /** The home tab's picture and the address of the page a tap on it opens. */
    private static Rec homePage(Req r) {
        List<Rec> homepage = r.store.table("homepage");
        if (homepage.isEmpty()) {
            return Req.ok();
        }
        Rec set = homepage.get(0);
        return Req.ok().with("dataobject", new Rec().with("image", Req.url(set.s("image")))
                .with("url", StandInServer.get().baseUrl() + "page/" + set.s("page")));
    }

    /**
     * The users the user follows, each with the latest item they have up (its title and time; the
     * time of the follow when they have none), latest first.
     */
    private static Rec getmyfollowlist(Req r) {
        Rec me = r.me();
        if (me == null) {
            return Req.fail("请先登录");
        }
        List<Rec> rows = new ArrayList<>();
        List<Rec> follows = r.store.where("follows", f -> me.s("uid").equals(f.s("userid")));
        for (int i = follows.size() - 1; i >= 0; i--) {
            String auid = follows.get(i).s("auid");
            if (r.store.find("users", "uid", auid) == null || rows.stream().anyMatch(x -> auid.equals(x.s("userid")))) {
                continue;
            }
            Rec latest = null;
            for (Kind kind : new Kind[] {TASKS, SKILLS, SPACES, ADVANCEDS, WELFARES}) {
                for (Rec item : r.store.where(kind.table, x -> auid.equals(x.s("userid")) && "0".equals(x.s("state")))) {
                    if (latest == null || item.s("time").compareTo(latest.s("time")) >= 0) {
                        latest = item.pick("time").with("title", item.containsKey("name") ? item.s("name") : item.s("title"));
                    }
                }
            }
            rows.add(owner(r.store, auid, new Rec().with("userid", auid)
                    .with("title", latest == null ? "" : latest.s("title"))
                    .with("time", latest == null ? follows.get(i).s("time") : latest.s("time"))));
        }
        rows.sort(Comparator.comparing((Rec x) -> x.s("time")).reversed());
        return page(r, rows);
    }

    /** The items of a library list, filtered by class and screening and sorted as asked. */
    private static Rec library(Req r, Kind kind) {
        String classid = r.s("classid");
        String screen1 = r.s("screen1");
        String screen2 = r.s("screen2");
        BigDecimal low = number(r.s("screen3"));
        BigDecimal high = number(r.s("screen4"));
        BigDecimal fewest = number(r.s("screen5"));
        BigDecimal most = number(r.s("screen6"));
        Predicate<Rec> test = x -> (classid.isEmpty() || classid.equals(x.s(kind.classKey)))
                && (!screen1.matches("[01]") || screen1.equals("1") == isCompany(r.store, x.s("userid")))
                && (kind != TASKS || !screen2.matches("[01]") || screen2.equals(x.s("conditions")))
                && within(number(x.s(kind.price)), low, high)
                && (kind != TASKS || within(number(x.s("days")), fewest, most));
        List<Rec> rows = items(r, kind, test, true);
        switch (r.s("sort")) {
            case "3":
                rows.sort(Comparator.comparing((Rec x) -> number(x.s(kind.price)), Comparator.nullsLast(Comparator.reverseOrder())));
                break;
            case "4":
                rows.sort(Comparator.comparing((Rec x) -> number(x.s(kind.price)), Comparator.nullsLast(Comparator.naturalOrder())));
                break;
            case "5":
                rows.sort(Comparator.comparingInt((Rec x) -> count(x.s("looknum"))).reversed());
                break;
            case "2":
                break;
            default:
                BigDecimal lng = number(r.s("longitude"));
                BigDecimal lat = number(r.s("latitude"));
                if (lng != null && lat != null) {
                    rows.sort(Comparator.comparing((Rec x) -> distance(x, lng, lat), Comparator.nullsLast(Comparator.naturalOrder())));
                }
        }
        for (Rec row : rows) {
            row.remove("longitude");
            row.remove("latitude");
        }
        return page(r, rows);
    }

    /**
     * The kind's items that are up, pass the test and lie in the city asked for, newest first, as
     * list rows; with place, the rows keep longitude and latitude for sorting by distance.
     */
    private static List<Rec> items(Req r, Kind kind, Predicate<Rec> test, boolean place) {
        String city = r.s("city");
        List<Rec> found = r.store.where(kind.table, x -> "0".equals(x.s("state"))
                && (!kind.placed || city.isEmpty() || city.equals(x.s("city"))) && test.test(x));
        found.sort(Comparator.comparingLong((Rec x) -> Long.parseLong(x.s(kind.idKey))).reversed());
        List<Rec> rows = new ArrayList<>();
        for (Rec item : found) {
            Rec row = owner(r.store, item.s("userid"), item.pick(kind.rowKeys));
            if (row.containsKey("images")) {
                row.put("images", Req.urls(item.get("images")));
            }
            if (place) {
                row.with("longitude", item.s("longitude")).with("latitude", item.s("latitude"));
            }
            rows.add(row);
        }
        return rows;
    }

    /** The project ads: put by the platform and not yet past their end, latest put first. */
    private static Rec projects(Req r) {
        String today = Req.now().substring(0, 10);
        List<Rec> put = r.store.where("entrepreneurships", p -> "1".equals(p.s("putstate")) && !"1".equals(p.s("state"))
                && (p.s("endtime").isEmpty() || p.s("endtime").substring(0, Math.min(10, p.s("endtime").length())).compareTo(today) >= 0));
        put.sort(Comparator.comparing((Rec p) -> p.s("adtime"))
                .thenComparingLong(p -> Long.parseLong(p.s("entrepreneurshipid"))).reversed());
        List<Rec> rows = new ArrayList<>();
        for (Rec p : put) {
            rows.add(p.pick("entrepreneurshipid", "proname", "title")
                    .with("entrepreneurshipimage", Req.url(p.s("entrepreneurshipimage"))));
        }
        return Req.ok().with("dataList", rows).with("totalPage", "1");
    }

    /** The user's searches of the type, latest first. */
    private static Rec searchhistory(Req r) {
        String uid = r.s("uid");
        String type = r.s("type");
        List<Rec> rows = new ArrayList<>();
        List<Rec> history = r.store.where("searchhistory", h -> !uid.isEmpty() && uid.equals(h.s("uid")) && type.equals(h.s("type")));
        for (int i = history.size() - 1; i >= 0; i--) {
            rows.add(history.get(i).pick("shid", "content", "time"));
        }
        return Req.ok().with("dataList", rows).with("totalPage", "1");
    }

    /** The kind's items whose texts hold the words searched for. */
    private static Rec search(Req r, Kind kind, String type) {
        String words = r.s("content").trim();
        if (words.isEmpty()) {
            return Req.fail("请输入搜索内容");
        }
        remember(r, type, words);
        return page(r, items(r, kind, x -> holds(x, words, kind.texts), false));
    }

    /** Users whose nickname holds the words, newest first. */
    private static Rec searchuser(Req r) {
        String words = r.s("content").trim();
        if (words.isEmpty()) {
            return Req.fail("请输入搜索内容");
        }
        remember(r, "5", words);
        List<Rec> rows = new ArrayList<>();
        List<Rec> users = r.store.where("users", u -> holds(u, words, "nickname"));
        for (int i = users.size() - 1; i >= 0; i--) {
            rows.add(owner(r.store, users.get(i).s("uid"), new Rec().with("userid", users.get(i).s("uid"))));
        }
        return page(r, rows);
    }

    /** Circles whose title or introduction holds the words, newest first, with their counts. */
    private static Rec searchcircles(Req r) {
        String words = r.s("content").trim();
        if (words.isEmpty()) {
            return Req.fail("请输入搜索内容");
        }
        remember(r, "6", words);
        List<Rec> rows = new ArrayList<>();
        List<Rec> circles = r.store.where("circles", c -> holds(c, words, "title", "content"));
        for (int i = circles.size() - 1; i >= 0; i--) {
            String id = circles.get(i).s("circlesid");
            rows.add(circles.get(i).pick("circlesid", "title", "content")
                    .with("image", Req.url(circles.get(i).s("image")))
                    .with("membercount", String.valueOf(r.store.where("circlemembers",
                            m -> id.equals(m.s("circlesid")) && "1".equals(m.s("state"))).size()))
                    .with("dongtaicount", String.valueOf(r.store.where("dynamics", d -> id.equals(d.s("circlesid"))).size())));
        }
        return page(r, rows);
    }

    /** Keeps a logged-in user's search (once, as the latest) when its first page is asked for. */
    private static void remember(Req r, String type, String words) {
        Rec me = r.me();
        if (me == null || r.i("nowPage", 1) != 1) {
            return;
        }
        r.store.table("searchhistory").removeIf(h -> me.s("uid").equals(h.s("uid")) && type.equals(h.s("type"))
                && words.equals(h.s("content")));
        r.store.insert("searchhistory", "shid", new Rec().with("uid", me.s("uid")).with("type", type)
                .with("content", words).with("time", Req.now()));
    }

    /** The row with its owner's picture, name, verification and 芝麻分 added. */
    private static Rec owner(Store store, String uid, Rec row) {
        Rec u = store.user(uid);
        String auth = "2".equals(u.s("isauth")) ? "1" : "5".equals(u.s("isauth")) ? "2" : "0";
        return row.with("usericon", Req.url(u.s("usericon"))).with("username", u.s("nickname"))
                .with("userauth", auth).with("userzhima", Req.or(u.s("zhima"), "0"));
    }

    private static boolean isCompany(Store store, String uid) {
        return "5".equals(store.user(uid).s("isauth"));
    }

    private static boolean holds(Rec rec, String words, String... keys) {
        for (String key : keys) {
            if (rec.s(key).toLowerCase().contains(words.toLowerCase())) {
                return true;
            }
        }
        return false;
    }

    /** One page as asked by nowPage/pageCount, or every row when pageCount is below 1. */
    private static Rec page(Req r, List<Rec> rows) {
        if (r.i("pageCount", 10) < 1) {
            return Req.ok().with("dataList", rows).with("totalPage", "1");
        }
        return r.page(rows, "dataList");
    }

    /** Whether the value lies between the bounds given (null bounds are open); no value lies nowhere. */
    private static boolean within(BigDecimal value, BigDecimal low, BigDecimal high) {
        if (low == null && high == null) {
            return true;
        }
        return value != null && (low == null || value.compareTo(low) >= 0) && (high == null || value.compareTo(high) <= 0);
    }

    /** Straight-line distance in degrees from the point, or null for an item without a place. */
    private static Double distance(Rec item, BigDecimal lng, BigDecimal lat) {
        BigDecimal x = number(item.s("longitude"));
        BigDecimal y = number(item.s("latitude"));
        if (x == null || y == null) {
            return null;
        }
        return Math.hypot(x.subtract(lng).doubleValue(), y.subtract(lat).doubleValue());
    }

    private static BigDecimal number(String text) {
        try {
            return text.trim().isEmpty() ? null : new BigDecimal(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static int count(String text) {
        BigDecimal n = number(text);
        return n == null ? 0 : n.intValue();
    }
}
