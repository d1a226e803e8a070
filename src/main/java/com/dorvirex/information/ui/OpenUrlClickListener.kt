/*
 * Handles a click by passing the activity and its share entity's URL, given twice, to
 * AppRouter.intentToRoute.
 */
package com.dorvirex.information.ui

import android.view.View
import com.dorvirex.data.AppRouter

class OpenUrlClickListener(private val outer: CallAndroidContext) : View.OnClickListener {
    override fun onClick(v: View?) {
        AppRouter.intentToRoute(
                outer.jsInterface.activity,
                outer.jsInterface.activity.shareEntity!!.url,
                outer.jsInterface.activity.shareEntity!!.url
        )
    }

}
