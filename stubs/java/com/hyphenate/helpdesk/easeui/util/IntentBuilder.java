// Stand-in for the closed Easemob customer-service UI kit (com.hyphenate.helpdesk.easeui.util.IntentBuilder):
// builds the Intent that opens the chat screen, with the settings as extras.
package com.hyphenate.helpdesk.easeui.util;

import android.content.Context;
import android.content.Intent;

import com.hyphenate.helpdesk.model.VisitorInfo;

/**
 * Puts the collected settings into the Intent as extras under the EXTRA_ keys, adding the visitor
 * card only when one is set, and adds NEW_TASK for a context that is not an Activity, as Android
 * requires.
 */
public class IntentBuilder {
    public static final String EXTRA_SERVICE_IM_NUMBER = "extra_service_im_number";
    public static final String EXTRA_TITLE_NAME = "extra_title_name";
    public static final String EXTRA_SHOW_USER_NICK = "extra_show_user_nick";
    public static final String EXTRA_VISITOR_INFO = "extra_visitor_info";

    private final Context context;
    private Class<?> targetClass;
    private boolean showUserNick;
    private VisitorInfo visitorInfo;
    private String titleName;
    private String serviceIMNumber;

    public IntentBuilder(Context context) {
        this.context = context;
    }

    public IntentBuilder setTargetClass(Class<?> targetClass) {
        this.targetClass = targetClass;
        return this;
    }

    public IntentBuilder setShowUserNick(boolean showUserNick) {
        this.showUserNick = showUserNick;
        return this;
    }

    public IntentBuilder setVisitorInfo(VisitorInfo visitorInfo) {
        this.visitorInfo = visitorInfo;
        return this;
    }

    public IntentBuilder setTitleName(String titleName) {
        this.titleName = titleName;
        return this;
    }

    public IntentBuilder setServiceIMNumber(String serviceIMNumber) {
        this.serviceIMNumber = serviceIMNumber;
        return this;
    }

    public Intent build() {
        Intent intent = new Intent(context, targetClass);
        intent.putExtra(EXTRA_SERVICE_IM_NUMBER, serviceIMNumber);
        intent.putExtra(EXTRA_TITLE_NAME, titleName);
        intent.putExtra(EXTRA_SHOW_USER_NICK, showUserNick);
        if (visitorInfo != null) {
            intent.putExtra(EXTRA_VISITOR_INFO, visitorInfo);
        }
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }
}
