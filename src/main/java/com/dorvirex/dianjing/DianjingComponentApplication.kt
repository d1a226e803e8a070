/*
 * Component application whose initialize hook receives the parent Context and performs no setup.
 */
package com.dorvirex.dianjing

import android.content.Context
import com.lib.component.ComponentApplication

class DianjingComponentApplication : ComponentApplication() {
    override fun initialize(parentContext: Context) {
    }
}
