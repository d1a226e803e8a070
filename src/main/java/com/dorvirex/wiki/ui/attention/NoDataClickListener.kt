/*
 * A stateless click handler that opens the wiki list route through ARouter on every click.
 */
package com.dorvirex.wiki.ui.attention

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter

internal object NoDataClickListener : View.OnClickListener {
    override fun onClick(it: View) {
        // The clicked view is ignored, so all views using this listener go to one destination.
        ARouter.getInstance()
            .build("/wiki/WikiListActivity")
            .navigation()
    }

}
