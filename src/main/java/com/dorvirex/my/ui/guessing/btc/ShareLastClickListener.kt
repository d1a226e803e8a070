/*
 * Singleton listener the home screen attaches for a last round with status 0.
 */
package com.dorvirex.my.ui.guessing.btc

import android.view.View

object ShareLastClickListener : View.OnClickListener {
    override fun onClick(v: View?) {

    }
}
