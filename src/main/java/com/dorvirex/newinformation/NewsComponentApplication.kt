/*
 * Component application whose initialize override takes the parent context and runs no code.
 */
package com.dorvirex.newinformation

import android.content.Context
import com.lib.component.ComponentApplication

class NewsComponentApplication : ComponentApplication() {
    public override fun initialize(parentContext: Context) {
    }
}
