package com.zhy.m.permission;

// Stand-in for the MPermissions library (com.zhy.m.permission, not served by any registry): written from the app's calls.

import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for runtime permissions from a fragment and reports the outcome through the fragment's
 * X$$PermissionProxy: grant at once when everything is held already, otherwise after the
 * system's answer (which the fragment forwards from onRequestPermissionsResult).
 */
public class MPermissions {

    public static void requestPermissions(Fragment fragment, int requestCode, String... permissions) {
        PermissionProxy<Object> proxy = findProxy(fragment);
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(fragment.requireContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            proxy.grant(fragment, requestCode);
            return;
        }
        if (proxy.needShowRationale(requestCode)) {
            for (String permission : missing) {
                if (fragment.shouldShowRequestPermissionRationale(permission)) {
                    proxy.rationale(fragment, requestCode);
                    return;
                }
            }
        }
        fragment.requestPermissions(missing.toArray(new String[0]), requestCode);
    }

    public static void onRequestPermissionsResult(Fragment fragment, int requestCode, String[] permissions, int[] grantResults) {
        PermissionProxy<Object> proxy = findProxy(fragment);
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        if (granted) {
            proxy.grant(fragment, requestCode);
        } else {
            proxy.denied(fragment, requestCode);
        }
    }

    @SuppressWarnings("unchecked")
    private static PermissionProxy<Object> findProxy(Object target) {
        String name = target.getClass().getName() + "$$PermissionProxy";
        try {
            return (PermissionProxy<Object>) Class.forName(name).newInstance();
        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException("no permission proxy " + name, e);
        }
    }
}
