// Stand-in for the closed TopOn/AnyThink ad SDK (com.anythink.core.api.ATAdInfo): the info value
// passed to show/click/close callbacks; carries the placement id.
package com.anythink.core.api;

public class ATAdInfo {
    private final String placementId;

    public ATAdInfo(String placementId) {
        this.placementId = placementId;
    }

    @Override
    public String toString() {
        return "ATAdInfo{" + placementId + "}";
    }
}
