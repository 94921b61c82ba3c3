package cn.beecloud;

// Stand-in for the BeeCloud payment SDK (cn.beecloud, not served by any registry): written from the app's calls.

/**
 * Keeps the merchant's app id and secret; no payment can be made with them here (see BCPay).
 */
public class BeeCloud {
    private static String appId;
    private static String appSecret;

    public static void setAppIdAndSecret(String id, String secret) {
        appId = id;
        appSecret = secret;
    }

    static boolean isConfigured() {
        return appId != null && appSecret != null;
    }
}
