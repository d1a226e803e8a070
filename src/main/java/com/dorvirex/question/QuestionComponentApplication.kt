/*
 * Application class for the question component, extending ComponentApplication; its initialize
 * override does no work.
 */
package com.dorvirex.question

import android.content.Context
import com.lib.component.ComponentApplication

class QuestionComponentApplication : ComponentApplication() {
    override fun initialize(parentContext: Context) {
    }
}
