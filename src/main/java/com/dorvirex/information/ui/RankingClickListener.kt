/*
 * Asks the hosting activity for storage permission when clicked, passing a
 * RankingPermissionCallback built from this listener. callAndroid is public so that callback can
 * reach the activity later. As in the other click listeners, a static join point is built once,
 * and each click reports it to AspectHelper in a finally block.
 */
package com.dorvirex.information.ui

import android.view.View
import com.ralmetec.sdk.AspectHelper
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class RankingClickListener(val callAndroid: CallAndroidListener) : View.OnClickListener {
    companion object{
        init {
            initJoinPoints()
        }
        // Static join point of onClick, handed to AspectHelper after each click
        private lateinit var joinPointStaticPart:JoinPoint.StaticPart
        private fun initJoinPoints() {
            val factory = Factory("JsWebActivity.kt",RankingClickListener::class.java)
            joinPointStaticPart = factory.makeSJP("method-execution",factory.makeMethodSig("11","onClick","com.dorvirex.information.ui.JsWebActivity\$OnJsInterface17\$callAndroid\$1\$9","android.view.View","it","", "void"),670)
        }
    }
    override fun onClick(it: View?) {
        val joinPoint = Factory.makeJP(joinPointStaticPart, this, this, it)
        try {
            callAndroid.jsInterface.activity.getStoragePermission(RankingPermissionCallback(this))
        }finally {
            AspectHelper.aspectOf().onClickMethod(joinPoint)
        }


    }
}
