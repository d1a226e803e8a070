/*
 * On click, requests storage permission, with a RankShareNavigator over this listener as the
 * callback.
 */
package com.dorvirex.information.ui

import android.view.View

class RankShareClickListener(val outer: CallAndroidContext) : View.OnClickListener {
    override fun onClick(v: View) {
        outer.jsInterface.activity.getStoragePermission(RankShareNavigator(this@RankShareClickListener))
    }

}
