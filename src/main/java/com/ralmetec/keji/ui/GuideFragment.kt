/*
 * Displays one guide image chosen by the "drawableRes" argument, falling back to app_launcher_page
 * when that argument is absent. The image becomes clickable only when a finish listener was stored
 * before the view was set up.
 */
package com.ralmetec.keji.ui

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.hyphenate.helpdesk.R
import com.lib.base.animation.setOnDebounceClickListener
import com.lib.base.base.BaseFragment
import com.lib.base.base.n.ImmersiveHelper

class GuideFragment : BaseFragment() {

    private lateinit var guideImageView: AppCompatImageView
    private var finishListener: View.OnClickListener? = null

    override fun setupImmersive(bundle: Bundle?, viewControl: ImmersiveHelper) {
        viewControl.setLayoutRes(R.layout.fragment_guide)

        guideImageView = findView(R.id.guide_iv)

        val resId = getArgumentOrDefault("drawableRes", R.mipmap.app_launcher_page)
        guideImageView.setImageResource(resId)

        // The listener is attached only here, so setFinishListener must be called before this
        // method runs; a later call stores it without wiring it to the image.
        finishListener?.let { listener ->
            guideImageView.setOnDebounceClickListener(listener)
        }
    }

    /** 由 [GuideActivity] 调用，用于最后一页点击后关闭引导并进入主界面 */
    fun setFinishListener(listener: View.OnClickListener) {
        finishListener = listener
    }
}
