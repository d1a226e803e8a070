/*
 * Hosts a search box over a two-page pager that cannot be swiped. Page 0 is a QuestionKolFragment
 * showing the domain tabs, and page 1 is a KolListFragment showing results; both are flagged as
 * search. Text edits are debounced before reaching search(query), which returns to page 0 for
 * empty text and otherwise switches to page 1 and hands the query to the result list. The
 * no-argument search() callback only hides the keyboard after a short delay.
 */
package com.dorvirex.question.ui.kol.kolsearch

import android.os.Bundle
import android.text.TextUtils
import androidx.appcompat.widget.AppCompatEditText
import com.blankj.utilcode.util.KeyboardUtils
import com.lib.base.base.n.ImmersiveHelper
import com.lib.base.base.toolbar.ToolbarActivity
import com.lib.base.base.toolbar.ToolbarHelper
import com.lib.base.util.LogUtil
import com.lib.base.view.viewpager.OverViewPager
import com.lib.base.view.viewpager.ViewPagerAdapterFactory
import com.dorvirex.question.R
import com.dorvirex.question.ui.kol.KolListFragment
import com.dorvirex.question.ui.kol.QuestionKolFragment

/**
 * KOL搜索界面
 */
class KolSearchActivity : ToolbarActivity(), KolSearchCallback {
    private lateinit var searchEdit: AppCompatEditText
    private lateinit var viewPager: OverViewPager
    private lateinit var searchResultFragment: KolListFragment

    /**
     * Time of the latest text change or search; each delayed check reads it.
     */
    private var lastSearchTime: Long = 0
    private val debounceDelay: Long = 700 // 设置去抖时间为700毫秒

    /**
     * 初始化视图
     */
    override fun setupImmersive(bundle: Bundle?, viewControl: ImmersiveHelper) {
        viewControl.setLayoutRes(R.layout.module_question_kol_search)
        searchEdit = findViewById(R.id.search_edit)
        viewPager = findViewById(R.id.view_pager)

        // 添加文本监听器
        searchEdit.addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Empty text searches at once. Otherwise a task posted for 700 ms searches only if no
            // edit came in the last 600 ms and the box still holds its query.
            override fun afterTextChanged(s: android.text.Editable?) {
                val query = s.toString()
                if (query.isNotEmpty()) {
                    // 延迟执行以去抖
                    searchEdit.postDelayed({
                        val currentTime = System.currentTimeMillis()
                        // For example, with "a" typed at 0 ms and "ab" at 300 ms, the "a" task at
                        // 700 ms sees 400 ms since the last edit and different text, so it is
                        // skipped. The "ab" task at 1000 ms sees 700 ms and searches "ab".
                        if (currentTime - lastSearchTime > debounceDelay - 100 && query == searchEdit.text.toString()) {
                            search(query)
                            lastSearchTime = currentTime // 更新最后搜索时间
                        }
                    }, debounceDelay) // 延迟搜索
                } else {
                    search("") // 空查询立即执行
                }
                // Set after posting, so every keystroke pushes back the check of any pending task.
                lastSearchTime = System.currentTimeMillis() // 记录最后输入时间
            }
        })

        initPager() // 初始化下发的列表
        // Starts on page 0, the domain tabs.
        search("") // 首次显示下发的列表
    }

    override fun initToolbar(toolbarHelper: ToolbarHelper) {
        toolbarHelper.setTitle(resources.getString(R.string.module_question_kol_search))
    }

    /**
     * 初始化下发的列表
     */
    private fun initPager() {
        // Page 0 is the domain tab list, flagged as search so its child lists inherit the flag;
        // page 1 shows the results, flagged the same way.
        val fragment1 = QuestionKolFragment().also {
            val bundle = Bundle()
            bundle.putBoolean("isSearch", true)
            it.arguments = bundle
        }
        searchResultFragment = KolListFragment().also {
            it.arguments = Bundle().apply { putBoolean("isSearch", true) }
        }
        val fragments = listOf(fragment1, searchResultFragment)
        // With swiping off, only search(query) changes the page.
        viewPager.enableScroll = false
        // With two pages the limit is 1, so both pages stay alive.
        viewPager.offscreenPageLimit = fragments.size - 1
        viewPager.adapter = ViewPagerAdapterFactory.createAdapterFromFragments(
            supportFragmentManager,
            fragments
        )
    }

    /**
     * 显示搜索结果
     */
    private fun search(query: String) {
        if (TextUtils.isEmpty(query)) {
            //显示首页
            viewPager.setCurrentItem(0, false)
        } else {
            // Skips the page switch when the results are already showing.
            if (viewPager.currentItem != 1) {
                viewPager.setCurrentItem(1, false)
            }
            // Every non-empty query goes to the same result fragment.
            searchResultFragment.search(query)
        }
    }

    override fun search() {
        LogUtil.log("test", "KOL搜索界面隐藏键盘")
        try {
            // Hides the keyboard 100 ms later; any exception from posting is dropped.
            searchEdit.postDelayed(
                { KeyboardUtils.hideSoftInput(searchEdit) },
                100
            )
        } catch (e: Exception) {
            //忽略
        }
    }
}
