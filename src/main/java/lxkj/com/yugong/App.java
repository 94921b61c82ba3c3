package lxkj.com.yugong;

import android.app.Application;

/**
 * The application: gives code without a screen (toasts, preferences) the app's context.
 */
public class App extends Application {
    private static App instance;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
