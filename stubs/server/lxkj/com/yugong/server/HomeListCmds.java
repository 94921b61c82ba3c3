package lxkj.com.yugong.server;

/** Server stand-in commands. Home tab, follow and help feeds, the task/skill/space/advance lists with their classes and filters, search and its history. */
class HomeListCmds {
    static void register(StandInServer server) {
    }
}
