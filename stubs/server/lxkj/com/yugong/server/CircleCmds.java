package lxkj.com.yugong.server;

/** Server stand-in commands. Circles and posts: circle lists and classes, joining, members, creating, posts with comments, replies and likes. */
class CircleCmds {
    static void register(StandInServer server) {
    }
}
