/*
 * Shows the market screen by adding the fragment found through ARouter's market route into a
 * container layout.
 */
package com.dorvirex.market

import android.os.Bundle

import androidx.fragment.app.Fragment

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.FragmentUtils
import com.lib.base.base.BaseActivity
import com.lib.base.base.n.ImmersiveHelper

class MarketComponentActivity : BaseActivity() {

    override fun setupImmersive(savedInstanceState: Bundle?, viewControl: ImmersiveHelper) {
        viewControl.setLayoutRes(R.layout.lib_base_fragment_container)

        val fragmentManager = supportFragmentManager
        // If routing returns null an empty Fragment is added; any non-Fragment result makes the
        // cast throw.
        val fragment = (ARouter.getInstance().build("/market/MarketFragment").navigation()
            ?: Fragment()) as Fragment

        FragmentUtils.add(fragmentManager, fragment, R.id.fragment_container)
    }

}
