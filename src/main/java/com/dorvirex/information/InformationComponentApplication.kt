/*
 * Component application for the information module; its initialize hook takes the parent context
 * and does nothing.
 */
package com.dorvirex.information

import android.content.Context
import com.lib.component.ComponentApplication

class InformationComponentApplication : ComponentApplication() {

    override fun initialize(parentContext: Context) {
    }
}
