/*
 * Callback that receives a parent's new visibility as a boolean.
 */
package com.ralmetec.sdk;

public interface VisibilityListener {

    void onParentVisibilityChanged(boolean visible);
}
