/*
 * Shows a report detail screen. During setup it marks the window secure, turns immersive mode on
 * with the light status bar off, sets the inflated layout as content, shows a loading state and
 * asks the presenter to load the detail. The toolbar is made fully transparent with a white back
 * icon.
 */
package com.dorvirex.information.ui.research.detail

import android.graphics.Color
import android.os.Bundle
import android.view.WindowManager
import androidx.fragment.app.Fragment
import com.lib.base.base.mvp.ToolbarMvpActivity
import com.lib.base.base.n.ImmersiveHelper
import com.lib.base.base.toolbar.ToolbarHelper
import com.dorvirex.information.R
import com.dorvirex.information.databinding.ModuleInformationActivityReportDetaillBinding
import com.dorvirex.information.presenter.ReportDetailPresenter

class ReportDetailActivity : ToolbarMvpActivity<ResearchDetailView, ResearchDetailPresenter>(), ResearchDetailView {
    /**
     * The binding is inflated lazily, on first access, which happens at setContentView below.
     */
    private val binding: ModuleInformationActivityReportDetaillBinding by lazy { ModuleInformationActivityReportDetaillBinding.inflate(layoutInflater) }

    override fun setupImmersive(bundle: Bundle?, viewControl: ImmersiveHelper) {
        // FLAG_SECURE keeps the window out of screenshots and off non-secure displays.
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        viewControl.setImmersiveOnly(true)
        viewControl.setLightStatusBar(false)
        viewControl.setContentView(binding.root)
        // Loading is shown before the request starts so the screen is never blank while the
        // presenter works.
        showLoading()
        presenter.loadDetail()
    }

    override fun initToolbar(toolbarHelper: ToolbarHelper) {
        toolbarHelper.setBackIcon(R.drawable.actionbar_white_back)
        toolbarHelper.setBarBackground(Color.TRANSPARENT)
        toolbarHelper.setToolbarBackground(Color.TRANSPARENT)
    }

    override fun createPresenter(): ResearchDetailPresenter {
        return ReportDetailPresenter()
    }

    /**
     * Returning null means this screen hosts no fragment.
     */
    override fun getFragment(): Fragment? = null
}
