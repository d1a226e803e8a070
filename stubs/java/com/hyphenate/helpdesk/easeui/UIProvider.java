// Stand-in for the closed Easemob customer-service UI kit (com.hyphenate.helpdesk.easeui.UIProvider):
// nothing to set up here.
package com.hyphenate.helpdesk.easeui;

import android.content.Context;

public class UIProvider {
    private static final UIProvider INSTANCE = new UIProvider();
    public static UIProvider getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
    }
}
