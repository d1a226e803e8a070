/*
 * Contract for reacting to JsCallJsonEntity messages, with separate handlers for a call, an error
 * and a result, plus an onDetach notification.
 */
package com.dorvirex.information.ui.admire;

import com.dorvirex.api.module.common.entity.JsCallJsonEntity;

public interface JsCallback {

    void onDetach();

    /**
     * Unlike the error and result handlers, a call also carries x and y coordinates and the
     * isBuildAdmire flag.
     */
    void handleJsCall(JsCallJsonEntity entity, float x, float y, boolean isBuildAdmire);

    void handleJsError(JsCallJsonEntity entity);

    void handleJsResult(JsCallJsonEntity entity);

}
