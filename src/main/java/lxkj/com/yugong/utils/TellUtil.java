package lxkj.com.yugong.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Phone calls. The callers hold the CALL_PHONE permission before they call.
 */
public class TellUtil {

    /**
     * Calls the number at once.
     */
    public static void tell(Context context, String phone) {
        context.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone)));
    }

    /**
     * Opens the dialer with the number filled in, for the user to start the call.
     */
    public static void dial(Context context, String phone) {
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }
}
