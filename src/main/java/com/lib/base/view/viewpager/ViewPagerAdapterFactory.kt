package com.lib.base.view.viewpager

import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter

/**
 * Fragment pager adapters. Pages get setUserVisibleHint calls, which the base fragment's lazy
 * load relies on; titles come from [PagerItem.title].
 */
object ViewPagerAdapterFactory {
    /**
     * Keeps every page's fragment once created.
     */
    @JvmStatic
    fun createAdapter(fragmentManager: FragmentManager, items: List<PagerItem>): PagerAdapter =
        @Suppress("DEPRECATION")
        object : FragmentPagerAdapter(fragmentManager) {
            override fun getItem(position: Int): Fragment = items[position].fragment
            override fun getCount(): Int = items.size
            override fun getPageTitle(position: Int): CharSequence = items[position].title
        }

    @JvmStatic
    fun createAdapterFromFragments(fragmentManager: FragmentManager, fragments: List<Fragment>): PagerAdapter =
        createAdapter(fragmentManager, fragments.map { PagerItem(it) })

    /**
     * Lets pages far from the current one drop their fragment state. Nothing is kept for a later
     * view of the same host, whose new child manager holds none of these fragments.
     */
    @JvmStatic
    fun createSimpleAdapter(fragmentManager: FragmentManager, items: List<PagerItem>): PagerAdapter =
        @Suppress("DEPRECATION")
        object : FragmentStatePagerAdapter(fragmentManager) {
            override fun getItem(position: Int): Fragment = items[position].fragment
            override fun getCount(): Int = items.size
            override fun getPageTitle(position: Int): CharSequence = items[position].title
            override fun saveState(): Parcelable? = null
        }
}
