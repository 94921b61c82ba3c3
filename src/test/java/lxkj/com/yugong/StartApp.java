package lxkj.com.yugong;

import lxkj.com.yugong.server.StandInServer;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/** The start command: the server stand-in on a loopback port, then the app from its launcher. */
public class StartApp {
    public static void main(String[] args) {
        System.out.println("server stand-in at " + StandInServer.get().baseUrl());
        Result result = new JUnitCore().run(StartScreens.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
