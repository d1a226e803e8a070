/*
 * Shows a pager of full-screen guide images. When the last page is tapped, it opens MainActivity
 * with this activity's extras and closes itself. setupImmersive inflates the layout and then
 * builds the pager. setupViewPager creates one GuideFragment per image, gives the last one a
 * finish listener, and reattaches that listener to fragments restored by the fragment manager. A
 * flag ensures openMainAndFinish acts only once per activity instance.
 */
package com.ralmetec.keji.ui

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.hyphenate.helpdesk.R
import com.lib.base.base.BaseActivity
import com.lib.base.base.n.ImmersiveHelper
import com.lib.base.view.viewpager.ViewPagerAdapterFactory
import com.dorvirex.data.store.AppCacheManager

/**
 * 引导页
 *
 * 最后一页点击后进入主界面。
 */
class GuideActivity : BaseActivity() {

    private lateinit var viewPager: ViewPager
    private val fragments = ArrayList<Fragment>()

    /** 每页一张引导图 */
    private val guideImageResIds: List<Int> = listOf(
        R.mipmap.app_launcher_page_2,
        R.mipmap.app_launcher_page_3,
        R.mipmap.app_launcher_page,
    )

    /**
     * Set on the first call of openMainAndFinish, so repeated taps on the last page start
     * MainActivity only once.
     */
    private var mainLaunched = false

    override fun isSlidrEnabled(): Boolean = false

    override fun setupImmersive(bundle: Bundle?, viewControl: ImmersiveHelper) {
        // 引导页使用透明背景
        findViewById<View>(android.R.id.content).setBackgroundColor(Color.TRANSPARENT)
        viewControl.setImmersiveOnly(true)
        viewControl.setLayoutRes(R.layout.activity_guide)

        // Must follow setLayoutRes, which provides the view this lookup needs.
        viewPager = findViewById(R.id.view_pager)
        setupViewPager()
    }

    private fun setupViewPager() {
        fragments.clear()
        val pages = guideImageResIds.size
        repeat(pages) { idx ->
            val fragment = GuideFragment().apply {
                arguments = bundleOf("drawableRes" to guideImageResIds[idx])
            }
            fragments.add(fragment)
            // Only the last page (index 2 of the three images) gets the listener, so earlier pages
            // have no click action.
            if (idx == pages - 1) {
                fragment.setFinishListener { openMainAndFinish() }
            }
        }

        val items = ViewPagerAdapterFactory.createAdapterFromFragments(supportFragmentManager, fragments)

        // With three pages the limit is 2, so every guide page stays attached while swiping.
        viewPager.offscreenPageLimit = fragments.size - 1
        viewPager.adapter = items

        // After a restore the pager reuses the saved pages, so the last one gets the listener too.
        supportFragmentManager.fragments.filterIsInstance<GuideFragment>()
            .filter { it.arguments?.getInt("drawableRes") == guideImageResIds.last() }
            .forEach { it.setFinishListener { openMainAndFinish() } }
    }

    private fun openMainAndFinish() {
        if (mainLaunched) return
        mainLaunched = true
        AppCacheManager.getInstance().setNewNavV1(false)
        // Copies the launch extras so MainActivity receives the same keys; with no intent or no
        // extras an empty bundle is sent.
        val bundle = if (intent != null && intent!!.extras != null) {
            Bundle(intent!!.extras!!)
        } else {
            Bundle()
        }
        navigateWithBundle(MainActivity::class.java, bundle)
        finish()
        // Called after finish so the switch to MainActivity runs with no transition animation.
        overridePendingTransition(0, 0)
    }
}
