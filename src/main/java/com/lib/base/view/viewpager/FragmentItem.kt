package com.lib.base.view.viewpager

/**
 * A page without a title; [PagerItem] serves it.
 */
typealias FragmentItem = PagerItem
