package lxkj.com.yugong.server;

/** Server stand-in commands. Item details and interaction: task/skill/space/advance/project/help details, sign-up, winning bid, hiring, messages and replies, likes, reports, follows, taking items down and up. */
class ItemCmds {
    static void register(StandInServer server) {
    }
}
