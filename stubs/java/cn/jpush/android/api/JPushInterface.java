package cn.jpush.android.api;

// Stand-in for the JPush push SDK (cn.jpush.android.api, not served by any registry): written from the app's calls.

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * The push service cannot be reached here, so no messages arrive; the registration id the app
 * sends to its server is made once per install and kept in preferences.
 */
public class JPushInterface {
    private static final String PREFS = "jpush_standin";
    private static final String KEY_ID = "registration_id";

    public static synchronized String getRegistrationID(Context context) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_ID, id).apply();
        }
        return id;
    }
}
