package com.dorvirex.game

import android.content.Context
import com.lib.component.ComponentApplication

/**
 * initialize receives the parent context; this module keeps no state of its own.
 */
class GameComponentApplication : ComponentApplication() {
    override fun initialize(parentContext: Context) {
        // Nothing to initialize for this module.
    }

}
