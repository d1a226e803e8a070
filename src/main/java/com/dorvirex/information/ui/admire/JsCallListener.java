/*
 * Callback contract for JS call events: a position with coordinates and a flag, cancel, confirm,
 * and detach.
 */
package com.dorvirex.information.ui.admire;

import com.dorvirex.api.module.common.entity.JsCallJsonEntity;

public interface JsCallListener {
    void onPosition(JsCallJsonEntity entity, float x, float y, boolean isMineNumber);
    void onCancel(JsCallJsonEntity entity);
    void onDetach();
    void onConfirm(JsCallJsonEntity entity);
}
