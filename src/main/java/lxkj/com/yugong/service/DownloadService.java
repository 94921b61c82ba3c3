package lxkj.com.yugong.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The update download's service. The settings screen sends it the extra "fag" = "stop" when it
 * is left, and the service then ends itself. (The update itself is downloaded by the version
 * checker; nothing in the app hands this service a download.)
 */
public class DownloadService extends Service {

    private static final String EXTRA_FLAG = "fag";
    private static final String FLAG_STOP = "stop";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && FLAG_STOP.equals(intent.getStringExtra(EXTRA_FLAG))) {
            stopSelf();
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
