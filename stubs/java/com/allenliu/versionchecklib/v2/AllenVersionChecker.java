package com.allenliu.versionchecklib.v2;

// Stand-in for the version-check library (com.allenliu.versionchecklib, not served by any registry): written from the app's calls.

import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;

/**
 * Offers an update the app has already found newer than the running version (the callers compare
 * the server's checkUpdate answer with the installed version code before calling).
 */
public class AllenVersionChecker {
    private static final AllenVersionChecker INSTANCE = new AllenVersionChecker();

    public static AllenVersionChecker getInstance() {
        return INSTANCE;
    }

    /** The offer for the package at uiData's download address; executeMission shows it. */
    public DownloadBuilder downloadOnly(UIData uiData) {
        return new DownloadBuilder(uiData);
    }
}
