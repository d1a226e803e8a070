// Stand-in for the open-source swipe-back library Slidr (com.r0adkll.slidr): the edge the page is
// dragged from.
package com.r0adkll.slidr.model;

public enum SlidrPosition {
    LEFT
}
