/*
 * A component entry point derived from ComponentApplication whose initialize hook takes the parent
 * context and does no work.
 */
package com.dorvirex.topic

import android.content.Context
import com.lib.component.ComponentApplication

class TopicComponentApplication : ComponentApplication() {

    override fun initialize(parentContext: Context) {

    }

}
