/*
 * Application entry for this component, plugging into ComponentApplication with an initialize step
 * that does nothing here.
 */
package com.dorvirex.baike

import android.content.Context
import com.lib.component.ComponentApplication

class BaiKeComponentApplication : ComponentApplication() {

    override fun initialize(parentContext: Context) {}

}
