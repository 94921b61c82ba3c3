package lxkj.com.yugong.server;

/** Registers the commands of every area of the app with the server stand-in. */
class Areas {
    static void registerAll(StandInServer server) {
    }
}
