package lxkj.com.yugong.server;

/** Server stand-in commands. Services: verification, VIP, wallet and withdrawal, invitations, customer service, feedback, complaints, targets, messages. */
class ServiceCmds {
    static void register(StandInServer server) {
    }
}
