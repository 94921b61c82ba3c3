package lxkj.com.yugong.server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Server stand-in commands. Circles and posts: circle lists and classes, joining, members, creating,
 * posts with comments, replies and likes, and the unread counts of the circle tab.
 * <p>
 * Tables (id key in brackets):
 * <ul>
 * <li>circles (circlesid): userid (the creator), title, content, image (cover upload path), fid
 * (class), time.</li>
 * <li>circlemembers: circlesid, userid, state ("0" applied and waiting for the creator, "1"
 * member; the creator is a member from the start), time.</li>
 * <li>dynamics (did), posts: as PublishCmds' adddynamic stores them (userid, circlesid "" for none,
 * title, content, images, time, zancount, commcount); this area keeps zancount and commcount (the
 * first-level comments) up to date.</li>
 * <li>dynamiccomments (firstid): did, userid, content, time, isread.</li>
 * <li>dynamicreplies (secondid): did, firstid, userid, auid ("" for a reply to the comment itself),
 * content, time, isread.</li>
 * <li>dynamiclikes: did, userid, time, isread; commentlikes: firstid, userid.</li>
 * </ul>
 * isread is "0" while the post's author has not opened the post since someone else commented,
 * replied or liked it; those make the author's zancommcount. shencount counts the applications
 * waiting in the circles a user created. Reads "follows" (userid follows auid) for isguanzhu, and
 * ServiceCmds' membership (usertype): only a member (VIP) creates a circle.
 * Reference table: "circlesclass" (firstid, firstname).
 */
class CircleCmds {
    /** Hot circles the circle tab shows: the first in its header card, the rest in its grid. */
    private static final int HOT_CIRCLES = 9;

    static void register(StandInServer server) {
        server.register("getcirclesclass", r -> Req.ok().with("dataList", r.store.table("circlesclass"))
                .with("totalPage", "1"));
        server.register("getclasscircles", r -> circleList(r, c -> r.s("classid").equals(c.s("fid"))));
        server.register("gethotcircles", CircleCmds::gethotcircles);
        server.register("getmycircles", CircleCmds::getmycircles);
        server.register("addcircles", CircleCmds::addcircles);
        server.register("circlesdetail", CircleCmds::circlesdetail);
        server.register("applycircles", CircleCmds::applycircles);
        server.register("circlesmemberlist", CircleCmds::circlesmemberlist);
        server.register("circlesmembershenhe", CircleCmds::circlesmembershenhe);
        server.register("getcirclesmesscount", CircleCmds::getcirclesmesscount);
        server.register("getdynamiclist", r -> r.page(postRows(r, p -> true, false), "dataList"));
        server.register("getcirclesdynamiclist", CircleCmds::getcirclesdynamiclist);
        server.register("getmydynamiclist", CircleCmds::getmydynamiclist);
        server.register("circlesdynamicdetail", CircleCmds::circlesdynamicdetail);
        server.register("deletedynamic", CircleCmds::deletedynamic);
        server.register("adddynamicszan", CircleCmds::adddynamicszan);
        server.register("dynamiccommentlist", CircleCmds::dynamiccommentlist);
        server.register("adddynamicfirstmessage", CircleCmds::adddynamicfirstmessage);
        server.register("adddynamicsecondmessage", CircleCmds::adddynamicsecondmessage);
        server.register("dynamicsecondcommentlist", CircleCmds::dynamicsecondcommentlist);
        server.register("adddynamicscommzan", CircleCmds::adddynamicscommzan);
    }

    // ---- circles ----

    /** The circles passing the test, newest first, as the circle list rows show them. */
    private static Rec circleList(Req r, Predicate<Rec> test) {
        List<Rec> rows = newestFirst(r.store.where("circles", test), "circlesid").stream()
                .map(c -> circleRow(r.store, c)).collect(Collectors.toList());
        return Req.ok().with("dataList", rows).with("totalPage", "1");
    }

    /** Circles with the most comments on their posts first, then the most members and posts. */
    private static Rec gethotcircles(Req r) {
        List<Rec> rows = newestFirst(r.store.table("circles"), "circlesid").stream()
                .map(c -> circleRow(r.store, c))
                .sorted(Comparator.comparingInt((Rec c) -> Integer.parseInt(c.s("commcount")))
                        .thenComparingInt(c -> Integer.parseInt(c.s("membercount")))
                        .thenComparingInt(c -> Integer.parseInt(c.s("dongtaicount"))).reversed())
                .limit(HOT_CIRCLES).collect(Collectors.toList());
        return Req.ok().with("dataList", rows).with("totalPage", "1");
    }

    /** type "1": the circles the user created; "0": those the user joined (created ones aside). */
    private static Rec getmycircles(Req r) {
        Rec me = r.me();
        if (me == null) {
            return Req.fail("请先登录");
        }
        String uid = me.s("uid");
        switch (r.s("type")) {
            case "1":
                return circleList(r, c -> uid.equals(c.s("userid")));
            case "0":
                return circleList(r, c -> !uid.equals(c.s("userid"))
                        && "1".equals(memberState(r.store, c.s("circlesid"), uid)));
            default:
                return Req.fail("类型错误");
        }
    }

    private static Rec addcircles(Req r) {
        Rec me = r.me();
        if (me == null) {
            return Req.fail("请先登录");
        }
        if (!"1".equals(ServiceCmds.mineFields(r.store, me).s("usertype"))) {
            return Req.fail("非会员用户不能创建圈子");
        }
        if (r.s("title").trim().isEmpty()) {
            return Req.fail("请输入标题");
        }
        if (r.s("content").trim().isEmpty()) {
            return Req.fail("请输入详情内容");
        }
        if (r.s("images").isEmpty()) {
            return Req.fail("请上传圈子封面");
        }
        if (r.store.find("circlesclass", "firstid", r.s("fid")) == null) {
            return Req.fail("请选择圈子分类");
        }
        Rec circle = r.store.insert("circles", "circlesid", new Rec().with("userid", me.s("uid"))
                .with("title", r.s("title")).with("content", r.s("content")).with("image", r.s("images"))
                .with("fid", r.s("fid")).with("time", Req.now()));
        r.store.table("circlemembers").add(new Rec().with("circlesid", circle.s("circlesid"))
                .with("userid", me.s("uid")).with("state", "1").with("time", Req.now()));
        return Req.ok().with("circlesid", circle.s("circlesid"));
    }

    /**
     * The circle with its creator, member count and first three members' icons; isjiaru "1" for a
     * member; shencount (applications waiting) for its creator only.
     */
    private static Rec circlesdetail(Req r) {
        Rec circle = r.store.find("circles", "circlesid", r.s("circlesid"));
        if (circle == null) {
            return Req.fail("圈子不存在");
        }
        String id = circle.s("circlesid");
        Rec creator = r.store.user(circle.s("userid"));
        List<String> icons = members(r.store, id, "1").stream().limit(3)
                .map(m -> Req.url(r.store.user(m.s("userid")).s("usericon"))).collect(Collectors.toList());
        boolean mine = circle.s("userid").equals(r.s("uid"));
        Rec detail = circleRow(r.store, circle)
                .with("userid", circle.s("userid"))
                .with("username", creator.s("nickname"))
                .with("usericon", Req.url(creator.s("usericon")))
                .with("userimage", icons)
                .with("isjiaru", "1".equals(memberState(r.store, id, r.s("uid"))) ? "1" : "0")
                .with("shencount", mine ? String.valueOf(members(r.store, id, "0").size()) : "0")
                .with("time", circle.s("time"));
        return Req.ok().with("dataobject", detail);
    }

    /** An application waits for the circle's creator to let the user in (circlesmembershenhe). */
    private static Rec applycircles(Req r) {
        Rec me = r.me();
        if (me == null) {
            return Req.fail("请先登录");
        }
        Rec circle = r.store.find("circles", "circlesid", r.s("circlesid"));
        if (circle == null) {
            return Req.fail("圈子不存在");
        }
        String state = memberState(r.store, circle.s("circlesid"), me.s("uid"));
        if ("1".equals(state)) {
            return Req.fail("您已加入该圈子");
        }
        if ("0".equals(state)) {
            return Req.fail("您已申请，请等待审核");
        }
        r.store.table("circlemembers").add(new Rec().with("circlesid", circle.s("circlesid"))
                .with("userid", me.s("uid")).with("state", "0").with("time", Req.now()));
        return Req.ok();
    }

    /**
     * The members, in the order they joined; the circle's creator also sees the applications
     * waiting (state "0"), before them.
     */
    private static Rec circlesmemberlist(Req r) {
        Rec circle = r.store.find("circles", "circlesid", r.s("circlesid"));
        if (circle == null) {
            return Req.fail("圈子不存在");
        }
        List<Rec> rows = new ArrayList<>();
        if (circle.s("userid").equals(r.s("uid"))) {
            for (Rec m : members(r.store, circle.s("circlesid"), "0")) {
                rows.add(memberRow(r.store, m));
            }
        }
        for (Rec m : members(r.store, circle.s("circlesid"), "1")) {
            rows.add(memberRow(r.store, m));
        }
        return Req.ok().with("dataList", rows).with("totalPage", "1");
    }

    /** The creator answers an application of auid: type "1" lets the user in, "0" refuses. */
    private static Rec circlesmembershenhe(Req r) {
        Rec circle = r.store.find("circles", "circlesid", r.s("circlesid"));
        if (circle == null) {
            return Req.fail("圈子不存在");
        }
        if (!circle.s("userid").equals(r.s("uid")) || r.me() == null) {
            return Req.fail("只有圈主可以审核");
        }
        Rec application = null;
        for (Rec m : members(r.store, circle.s("circlesid"), "0")) {
            if (m.s("userid").equals(r.s("auid"))) {
                application = m;
            }
        }
        if (application == null) {
            return Req.fail("该申请已处理");
        }
        switch (r.s("type")) {
            case "1":
                application.with("state", "1").with("time", Req.now());
                return Req.ok();
            case "0":
                r.store.table("circlemembers").remove(application);
                return Req.ok();
            default:
                return Req.fail("类型错误");
        }
    }

    /** zancommcount: unread likes, comments and replies on the user's posts; shencount; their sum. */
    private static Rec getcirclesmesscount(Req r) {
        Rec me = r.me();
        if (me == null) {
            return Req.fail("请先登录");
        }
        String uid = me.s("uid");
        int zancomm = 0;
        for (Rec post : r.store.where("dynamics", p -> uid.equals(p.s("userid")))) {
            zancomm += unread(r.store, post.s("did"));
        }
        int shen = 0;
        for (Rec circle : r.store.where("circles", c -> uid.equals(c.s("userid")))) {
            shen += members(r.store, circle.s("circlesid"), "0").size();
        }
        return Req.ok().with("dataobject", new Rec().with("zancommcount", String.valueOf(zancomm))
                .with("shencount", String.valueOf(shen)).with("allcount", String.valueOf(zancomm + shen)));
    }

    // ---- posts ----

    private static Rec getcirclesdynamiclist(Req r) {
        if (r.store.find("circles", "circlesid", r.s("circlesid")) == null) {
            return Req.fail("圈子不存在");
        }
        return r.page(postRows(r, p -> r.s("circlesid").equals(p.s("circlesid")), false), "dataList");
    }

    /** The user's own posts, each with messcount: what is still unread on it. */
    private static Rec getmydynamiclist(Req r) {
        Rec me = r.me();
        if (me == null) {
            return Req.fail("请先登录");
        }
        return r.page(postRows(r, p -> me.s("uid").equals(p.s("userid")), true), "dataList");
    }

    /** The post for its page; its author opening it reads what was new on it. */
    private static Rec circlesdynamicdetail(Req r) {
        Rec post = r.store.find("dynamics", "did", r.s("did"));
        if (post == null) {
            return Req.fail("帖子不存在");
        }
        String viewer = r.s("uid");
        if (!viewer.isEmpty() && viewer.equals(post.s("userid"))) {
            markRead(r.store, post.s("did"));
        }
        Rec detail = postRow(r.store, post, viewer);
        Rec circle = r.store.find("circles", "circlesid", post.s("circlesid"));
        if (circle == null) {
            detail.with("circlesid", null);
        } else {
            Rec row = circleRow(r.store, circle);
            detail.with("circlesimage", row.s("image")).with("membercount", row.s("membercount"))
                    .with("dongtaicount", row.s("dongtaicount"));
        }
        boolean follows = !r.store.where("follows", f -> viewer.equals(f.s("userid"))
                && post.s("userid").equals(f.s("auid"))).isEmpty();
        return Req.ok().with("dataobject", detail.with("isguanzhu", follows ? "1" : "0"));
    }

    /** Only the author deletes a post; its comments, replies and likes go with it. */
    private static Rec deletedynamic(Req r) {
        Rec post = r.store.find("dynamics", "did", r.s("did"));
        if (post == null) {
            return Req.fail("帖子不存在");
        }
        if (r.me() == null || !post.s("userid").equals(r.s("uid"))) {
            return Req.fail("只能删除自己的帖子");
        }
        String did = post.s("did");
        for (Rec c : comments(r.store, did)) {
            r.store.table("commentlikes").removeIf(l -> c.s("firstid").equals(l.s("firstid")));
        }
        r.store.table("dynamics").remove(post);
        for (String table : new String[] {"dynamiccomments", "dynamicreplies", "dynamiclikes"}) {
            r.store.table(table).removeIf(x -> did.equals(x.s("did")));
        }
        return Req.ok();
    }

    /** Likes the post, or takes the like back when the user had liked it. */
    private static Rec adddynamicszan(Req r) {
        Rec me = r.me();
        if (me == null) {
            return Req.fail("请先登录");
        }
        Rec post = r.store.find("dynamics", "did", r.s("did"));
        if (post == null) {
            return Req.fail("帖子不存在");
        }
        String uid = me.s("uid");
        List<Rec> mine = r.store.where("dynamiclikes",
                l -> post.s("did").equals(l.s("did")) && uid.equals(l.s("userid")));
        if (mine.isEmpty()) {
            r.store.table("dynamiclikes").add(new Rec().with("did", post.s("did")).with("userid", uid)
                    .with("time", Req.now()).with("isread", readFlag(post, uid)));
        } else {
            r.store.table("dynamiclikes").removeAll(mine);
        }
        post.with("zancount", String.valueOf(likes(r.store, post.s("did")).size()));
        return Req.ok();
    }

    /** The first-level comments, oldest first (floor 1 first); pageCount -1 asks for all. */
    private static Rec dynamiccommentlist(Req r) {
        Rec post = r.store.find("dynamics", "did", r.s("did"));
        if (post == null) {
            return Req.fail("帖子不存在");
        }
        String viewer = r.s("uid");
        List<Rec> rows = new ArrayList<>();
        for (Rec c : comments(r.store, post.s("did"))) {
            String firstid = c.s("firstid");
            Rec author = r.store.user(c.s("userid"));
            List<Rec> zans = r.store.where("commentlikes", l -> firstid.equals(l.s("firstid")));
            rows.add(new Rec().with("firstid", firstid).with("did", post.s("did")).with("userid", c.s("userid"))
                    .with("username", author.s("nickname")).with("usericon", Req.url(author.s("usericon")))
                    .with("content", c.s("content")).with("time", c.s("time"))
                    .with("zancount", String.valueOf(zans.size()))
                    .with("iszan", zans.stream().anyMatch(l -> viewer.equals(l.s("userid"))) ? "1" : "0")
                    .with("secondcount", String.valueOf(replies(r.store, firstid).size())));
        }
        if (r.i("pageCount", 10) < 0) {
            return Req.ok().with("dataList", rows).with("totalPage", "1");
        }
        return r.page(rows, "dataList");
    }

    private static Rec adddynamicfirstmessage(Req r) {
        Rec me = r.me();
        if (me == null) {
            return Req.fail("请先登录");
        }
        Rec post = r.store.find("dynamics", "did", r.s("did"));
        if (post == null) {
            return Req.fail("帖子不存在");
        }
        if (r.s("content").trim().isEmpty()) {
            return Req.fail("请输入评论内容");
        }
        r.store.insert("dynamiccomments", "firstid", new Rec().with("did", post.s("did"))
                .with("userid", me.s("uid")).with("content", r.s("content").trim()).with("time", Req.now())
                .with("isread", readFlag(post, me.s("uid"))));
        post.with("commcount", String.valueOf(comments(r.store, post.s("did")).size()));
        return Req.ok();
    }

    /** A reply to a comment, or, with auid, to one who replied under it. */
    private static Rec adddynamicsecondmessage(Req r) {
        Rec me = r.me();
        if (me == null) {
            return Req.fail("请先登录");
        }
        Rec post = r.store.find("dynamics", "did", r.s("did"));
        Rec comment = r.store.find("dynamiccomments", "firstid", r.s("firstid"));
        if (post == null || comment == null || !post.s("did").equals(comment.s("did"))) {
            return Req.fail("评论不存在");
        }
        if (r.s("content").trim().isEmpty()) {
            return Req.fail("请输入回复内容");
        }
        if (!r.s("auid").isEmpty() && r.store.find("users", "uid", r.s("auid")) == null) {
            return Req.fail("用户不存在");
        }
        r.store.insert("dynamicreplies", "secondid", new Rec().with("did", post.s("did"))
                .with("firstid", comment.s("firstid")).with("userid", me.s("uid")).with("auid", r.s("auid"))
                .with("content", r.s("content").trim()).with("time", Req.now())
                .with("isread", readFlag(post, me.s("uid"))));
        return Req.ok();
    }

    /** The replies under a comment, oldest first; this list pages by "page". */
    private static Rec dynamicsecondcommentlist(Req r) {
        Rec comment = r.store.find("dynamiccomments", "firstid", r.s("firstid"));
        if (comment == null) {
            return Req.fail("评论不存在");
        }
        List<Rec> rows = new ArrayList<>();
        for (Rec x : replies(r.store, comment.s("firstid"))) {
            Rec author = r.store.user(x.s("userid"));
            Rec to = x.s("auid").isEmpty() ? null : r.store.find("users", "uid", x.s("auid"));
            rows.add(new Rec().with("secondid", x.s("secondid")).with("firstid", x.s("firstid"))
                    .with("userid", x.s("userid")).with("username", author.s("nickname"))
                    .with("usericon", Req.url(author.s("usericon"))).with("content", x.s("content"))
                    .with("time", x.s("time")).with("auname", to == null ? "" : to.s("nickname")));
        }
        int size = 10;
        int page = Math.max(1, r.i("page", 1));
        int from = Math.min(rows.size(), (page - 1) * size);
        return Req.ok().with("dataList", rows.subList(from, Math.min(rows.size(), from + size)))
                .with("totalPage", String.valueOf(Math.max(1, (rows.size() + size - 1) / size)));
    }

    /** Likes a comment, or takes the like back. */
    private static Rec adddynamicscommzan(Req r) {
        Rec me = r.me();
        if (me == null) {
            return Req.fail("请先登录");
        }
        Rec comment = r.store.find("dynamiccomments", "firstid", r.s("firstid"));
        if (comment == null) {
            return Req.fail("评论不存在");
        }
        String uid = me.s("uid");
        List<Rec> mine = r.store.where("commentlikes",
                l -> comment.s("firstid").equals(l.s("firstid")) && uid.equals(l.s("userid")));
        if (mine.isEmpty()) {
            r.store.table("commentlikes").add(new Rec().with("firstid", comment.s("firstid")).with("userid", uid));
        } else {
            r.store.table("commentlikes").removeAll(mine);
        }
        return Req.ok();
    }

    // ---- rows and counts ----

    private static Rec circleRow(Store store, Rec circle) {
        String id = circle.s("circlesid");
        int comments = 0;
        List<Rec> posts = store.where("dynamics", p -> id.equals(p.s("circlesid")));
        for (Rec post : posts) {
            comments += comments(store, post.s("did")).size();
        }
        return circle.pick("circlesid", "title", "content", "fid").with("image", Req.url(circle.s("image")))
                .with("membercount", String.valueOf(members(store, id, "1").size()))
                .with("dongtaicount", String.valueOf(posts.size()))
                .with("commcount", String.valueOf(comments));
    }

    /** Posts passing the test, newest first, as the post list rows show them. */
    private static List<Rec> postRows(Req r, Predicate<Rec> test, boolean withUnread) {
        List<Rec> rows = new ArrayList<>();
        for (Rec post : newestFirst(r.store.where("dynamics", test), "did")) {
            Rec row = postRow(r.store, post, r.s("uid"));
            if (withUnread) {
                row.with("messcount", String.valueOf(unread(r.store, post.s("did"))));
            }
            rows.add(row);
        }
        return rows;
    }

    private static Rec postRow(Store store, Rec post, String viewer) {
        Rec author = store.user(post.s("userid"));
        Rec circle = store.find("circles", "circlesid", post.s("circlesid"));
        List<Rec> likes = likes(store, post.s("did"));
        return post.pick("did", "userid", "circlesid", "title", "content", "time")
                .with("images", Req.urls(post.get("images")))
                .with("username", author.s("nickname")).with("usericon", Req.url(author.s("usericon")))
                .with("circlestitle", circle == null ? "" : circle.s("title"))
                .with("zancount", String.valueOf(likes.size()))
                .with("commcount", String.valueOf(comments(store, post.s("did")).size()))
                .with("iszan", likes.stream().anyMatch(l -> viewer.equals(l.s("userid"))) ? "1" : "0");
    }

    private static Rec memberRow(Store store, Rec member) {
        Rec u = store.user(member.s("userid"));
        return new Rec().with("userid", member.s("userid")).with("username", u.s("nickname"))
                .with("usericon", Req.url(u.s("usericon"))).with("time", member.s("time")).with("state", member.s("state"));
    }

    /** "1" member, "0" applied, null neither. */
    private static String memberState(Store store, String circlesid, String uid) {
        for (Rec m : store.table("circlemembers")) {
            if (circlesid.equals(m.s("circlesid")) && uid.equals(m.s("userid"))) {
                return m.s("state");
            }
        }
        return null;
    }

    private static List<Rec> members(Store store, String circlesid, String state) {
        return store.where("circlemembers", m -> circlesid.equals(m.s("circlesid")) && state.equals(m.s("state")));
    }

    private static List<Rec> comments(Store store, String did) {
        return store.where("dynamiccomments", c -> did.equals(c.s("did")));
    }

    private static List<Rec> replies(Store store, String firstid) {
        return store.where("dynamicreplies", x -> firstid.equals(x.s("firstid")));
    }

    private static List<Rec> likes(Store store, String did) {
        return store.where("dynamiclikes", l -> did.equals(l.s("did")));
    }

    /** What others did on the post that its author has not seen yet. */
    private static int unread(Store store, String did) {
        int count = 0;
        for (String table : new String[] {"dynamiccomments", "dynamicreplies", "dynamiclikes"}) {
            count += store.where(table, x -> did.equals(x.s("did")) && "0".equals(x.s("isread"))).size();
        }
        return count;
    }

    private static void markRead(Store store, String did) {
        for (String table : new String[] {"dynamiccomments", "dynamicreplies", "dynamiclikes"}) {
            for (Rec x : store.where(table, x -> did.equals(x.s("did")))) {
                x.with("isread", "1");
            }
        }
    }

    /** What the author does on their own post is read already. */
    private static String readFlag(Rec post, String uid) {
        return post.s("userid").equals(uid) ? "1" : "0";
    }

    private static List<Rec> newestFirst(List<Rec> recs, String idKey) {
        List<Rec> sorted = new ArrayList<>(recs);
        sorted.sort(Comparator.comparingLong((Rec x) -> Long.parseLong(x.s(idKey))).reversed());
        return sorted;
    }
}
