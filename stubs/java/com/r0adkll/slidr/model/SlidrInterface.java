// Stand-in for the open-source swipe-back library Slidr (com.r0adkll.slidr): handle on an attached
// swipe-back.
package com.r0adkll.slidr.model;

public interface SlidrInterface {
    void lock();

    void unlock();
}
