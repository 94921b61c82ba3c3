package cn.beecloud.async;

// Stand-in for the BeeCloud payment SDK (cn.beecloud, not served by any registry): written from the app's calls.

/**
 * Receives the answer to an asynchronous request.
 */
public interface BCCallback {
    void done(BCResult result);
}
