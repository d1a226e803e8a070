/*
 * Wiki module's component application, overriding the initialize hook that receives the parent
 * context.
 */
package com.dorvirex.wiki

import android.content.Context
import com.lib.component.ComponentApplication

class WikiComponentApplication : ComponentApplication() {
    override fun initialize(parentContext: Context) {

    }
}
