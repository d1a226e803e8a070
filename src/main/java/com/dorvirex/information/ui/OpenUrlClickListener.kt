package com.dorvirex.information.ui

import android.view.View
import com.dorvirex.data.AppRouter

class OpenUrlClickListener(private val outer: CallAndroid1) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Needs a call entity on the activity; its url fills both route arguments.
        AppRouter.intentToRoute(
                outer.owner.activity,
                JsWebActivity.getJsCallEntity(outer.owner.activity)!!.url,
                JsWebActivity.getJsCallEntity(outer.owner.activity)!!.url
        )
    }

}
