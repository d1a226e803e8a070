/*
 * Callback interface with a single no-argument, no-result method, onPermissionCall.
 */
package com.lib.base.base;

public interface PermissionCallback {
    void onPermissionCall();
}
