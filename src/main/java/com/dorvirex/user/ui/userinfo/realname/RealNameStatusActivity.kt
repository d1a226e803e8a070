/*
 * Shows the signed-in user's real name and ID card number, read from UserSession when the screen
 * is built; the toolbar only gets a title.
 */
package com.dorvirex.user.ui.userinfo.realname

import android.os.Bundle
import androidx.appcompat.widget.AppCompatTextView
import com.lib.base.base.n.ImmersiveHelper
import com.lib.base.base.toolbar.ToolbarActivity
import com.lib.base.base.toolbar.ToolbarHelper
import com.dorvirex.data.store.UserSession
import com.dorvirex.user.R

/**
 * 实名信息展示页
 */
class RealNameStatusActivity : ToolbarActivity() {

    override fun setupImmersive(state: Bundle?, viewControl: ImmersiveHelper) {
        viewControl.setLayoutRes(R.layout.module_user_activity_real_name_info)

        // The layout has to be set first, otherwise these lookups find no views.
        val nameTv = findViewById<AppCompatTextView>(R.id.name_tv)
        val idCardTv = findViewById<AppCompatTextView>(R.id.id_card_tv)

        // The values are read once here, so later changes to the session are not shown until the
        // screen is created again.
        val entity = UserSession.getInstance().userInfo

        nameTv.text = entity.real_name
        idCardTv.text = entity.id_card
    }


    override fun initToolbar(toolbarHelper: ToolbarHelper) {
        toolbarHelper.setTitle(getString(R.string.module_user_info_real_name))
    }
}
