/*
 * Callback type whose one method, success(), takes no arguments and returns nothing.
 */
package com.brivirix.ad;

public interface AdListener {
    void success();
}
