/*
 * Hosts the personal-center component by inflating a single-container layout and placing one
 * fragment, found by route, into it.
 */
package com.dorvirex.my

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.FragmentUtils
import com.lib.base.base.BaseActivity
import com.lib.base.base.n.ImmersiveHelper

/**
 * description: 个人中心业务组件的Activity
 */
class MyComponentActivity: BaseActivity() {

    override fun setupImmersive(bundle: Bundle?, viewControl: ImmersiveHelper) {
        //设置布局
        viewControl.setLayoutRes(R.layout.lib_base_fragment_container)

        //设置子模块界面
        val manager = supportFragmentManager
        // navigation() may return null, in which case an empty Fragment fills the container; a
        // non-null result must be a Fragment to pass the cast.
        FragmentUtils.replace(manager, (ARouter.getInstance().build("/my/MyFragment").navigation() ?: Fragment()) as Fragment, R.id.fragment_container)
    }

}
