package com.zhy.m.permission;

// Stand-in for the MPermissions library (com.zhy.m.permission, not served by any registry): written from the app's calls.

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks the method to run when a permission asked with this request code is refused; the
 * class's X$$PermissionProxy calls it.
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface PermissionDenied {
    int value();
}
