/*
 * Opens an ad when the view is clicked and then reports the click to AspectHelper. The companion
 * builds one static join point when the class loads. Each onClick wraps that join point with this
 * listener and the clicked view, and the finally block hands it on even if openAd throws.
 */
package com.dorvirex.information.ui

import android.view.View
import com.dorvirex.data.AdRouter
import com.ralmetec.sdk.AspectHelper
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class JsUrlClickListener(private val callAndroid: CallAndroidListener) : View.OnClickListener {
    companion object{
        init {
            initJoinPoints()
        }
        // Static join point of onClick, handed to AspectHelper after each click
        private lateinit var joinPointStaticPart:JoinPoint.StaticPart
        private fun initJoinPoints() {
            val factory = Factory("JsWebActivity.kt",JsUrlClickListener::class.java)
            joinPointStaticPart = factory.makeSJP("method-execution",factory.makeMethodSig("11","onClick","com.dorvirex.information.ui.JsWebActivity\$OnJsInterface17\$callAndroid\$1\$6","android.view.View","it","", "void"),592)
        }
    }
    override fun onClick(it: View?) {
        val joinPoint = Factory.makeJP(joinPointStaticPart, this, this, it)
        try{
            // The activity's share entity supplies the url, which is passed as both arguments. It
            // is looked up twice, and a null entity throws NullPointerException before openAd
            // runs.
            AdRouter.openAd(
                callAndroid.jsInterface.activity,
                JsWebActivity.getShareEntity(callAndroid.jsInterface.activity)!!.url,
                JsWebActivity.getShareEntity(callAndroid.jsInterface.activity)!!.url
            )
        }finally {
            AspectHelper.aspectOf().onClickMethod(joinPoint)
        }
    }
}
