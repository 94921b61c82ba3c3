package lxkj.com.yugong;

import android.app.Application;

import lxkj.com.yugong.biz.EventCenter;

/**
 * The objects that live as long as the main UI: the application and its event center.
 */
public class GlobalBeans {
    private static GlobalBeans self;

    private final Application application;
    private final EventCenter eventCenter = new EventCenter();

    private GlobalBeans(Application application) {
        this.application = application;
    }

    public static GlobalBeans getSelf() {
        return self;
    }

    public static synchronized void initForMainUI(Application application) {
        if (self == null) {
            self = new GlobalBeans(application);
        }
    }

    public EventCenter getEventCenter() {
        return eventCenter;
    }

    public Application getApplication() {
        return application;
    }

    /**
     * Drops every registration; the next screen that needs the beans creates them again.
     */
    public void onTerminate() {
        eventCenter.clear();
        if (self == this) {
            self = null;
        }
    }
}
