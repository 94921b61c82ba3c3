package cn.beecloud.async;

// Stand-in for the BeeCloud payment SDK (cn.beecloud, not served by any registry): written from the app's calls.

/**
 * The answer to an asynchronous request.
 */
public interface BCResult {
}
