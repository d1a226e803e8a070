package com.lib.base.view.viewpager

import androidx.fragment.app.Fragment

/**
 * One page of a view pager: its fragment and its tab title.
 */
class PagerItem @JvmOverloads constructor(val fragment: Fragment, val title: String = "")
