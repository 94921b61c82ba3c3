package lxkj.com.yugong.server;

/** Server stand-in commands. Mine: member information, personal and company information, a user's home page and its tabs, follows and fans, stars. */
class MineCmds {
    static void register(StandInServer server) {
    }
}
