package com.lib.base.view.viewpager

/**
 * Pager adapters under another name; [ViewPagerAdapterFactory] builds them.
 */
typealias FragmentAdapterFactory = ViewPagerAdapterFactory
