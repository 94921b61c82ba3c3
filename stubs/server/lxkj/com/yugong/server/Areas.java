package lxkj.com.yugong.server;

/** Registers the commands of every area of the app with the server stand-in. */
class Areas {
    static void registerAll(StandInServer server) {
        AccountCmds.register(server);
        HomeListCmds.register(server);
        ItemCmds.register(server);
        PublishCmds.register(server);
        OrderCmds.register(server);
        CircleCmds.register(server);
        MineCmds.register(server);
        ServiceCmds.register(server);
        MasterCmds.register(server);
    }
}
