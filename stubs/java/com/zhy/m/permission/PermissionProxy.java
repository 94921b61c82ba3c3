package com.zhy.m.permission;

// Stand-in for the MPermissions library (com.zhy.m.permission, not served by any registry): written from the app's calls.

/**
 * Routes a request code to the target's methods; each caller class X has an X$$PermissionProxy.
 */
public interface PermissionProxy<T> {
    void grant(T target, int requestCode);

    void denied(T target, int requestCode);

    void rationale(T target, int requestCode);

    /** @return true when the target explains itself before asking again for this code */
    boolean needShowRationale(int requestCode);
}
