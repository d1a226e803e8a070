/*
 * Component application class for search, plugging into ComponentApplication through its
 * initialize hook, which receives the parent Context.
 */
package com.dorvirex.search

import android.content.Context
import com.lib.component.ComponentApplication

class SearchComponentApplication: ComponentApplication() {



    override fun initialize(parentContext: Context) {




    }
}
