/*
 * Author module's ComponentApplication subclass, overriding the initialize hook that receives the
 * parent context.
 */
package com.dorvirex.author

import android.content.Context

import com.lib.component.ComponentApplication

class AuthorComponentApplication : ComponentApplication() {
    override fun initialize(parentContext: Context) {

    }

}
