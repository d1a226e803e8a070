/*
 * Component application for the user module; initialize performs no setup.
 */
package com.dorvirex.user

import android.content.Context
import com.lib.component.ComponentApplication

class UserComponentApplication : ComponentApplication() {
    override fun initialize(parentContext: Context) {
    }
}
