package lxkj.com.yugong.server;

/** Server stand-in commands. Publishing: tasks, skills, spaces, advances, help, projects; the classes and the sensitive words. */
class PublishCmds {
    static void register(StandInServer server) {
    }
}
