/*
 * A shared click listener that opens the author column screen through its router path.
 */
package com.dorvirex.author.ui.column

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter

internal object AuthorColumnNavigator : View.OnClickListener {
    override fun onClick(view: View?) {
        ARouter.getInstance().build("/author/AuthorColumnActivity").navigation()      //跳转作者专栏
    }
}
