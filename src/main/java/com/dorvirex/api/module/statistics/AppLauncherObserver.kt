/*
 * A ResponseObserver for String responses whose success and error callbacks do nothing.
 */
package com.dorvirex.api.module.statistics

import com.dorvirex.api.net.ResponseObserver

class AppLauncherObserver: ResponseObserver<String>() {
    override fun success(data: String) {

    }

    override fun error(code: Int, msg: String) {

    }
}
