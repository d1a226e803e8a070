/*
 * Registers a component application whose initialize hook, given the parent context, does no
 * setup.
 */
package com.dorvirex.industry

import android.content.Context
import com.lib.component.ComponentApplication

class IndustryComponentApplication : ComponentApplication() {
    override fun initialize(parentContext: Context) {
    }
}
