package lxkj.com.yugong.server;

/** Server stand-in commands. Service orders, goods, bills, materials and the master's own information and messages. */
class MasterCmds {
    static void register(StandInServer server) {
    }
}
