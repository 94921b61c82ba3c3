package lxkj.com.yugong.server;

/** Server stand-in commands. Orders of tasks, skills, spaces and advances, with their status moves, and paying from the balance. */
class OrderCmds {
    static void register(StandInServer server) {
    }
}
