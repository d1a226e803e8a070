/*
 * Hosts the search screen, where one edit field decides which of four fragments fills the single
 * container. Typing schedules a delayed fast search that shows suggestions in
 * SearchFastResultFragment. The search button, the keyboard search key, a history pick or a launch
 * keyword runs a full search, shown by the history, result or topic fragment according to the
 * searchType extra. The fragmentArgsSet and fastFragmentArgsSet flags record whether the
 * full-result and fast fragments already sit in the container with arguments, so later keywords
 * are passed to them directly; each dispatch clears the other's flag.
 */
package com.dorvirex.search.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.os.bundleOf
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.FragmentUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.lib.base.animation.setOnDebounceClickAction
import com.lib.base.base.BaseActivity
import com.lib.base.base.n.ImmersiveHelper
import com.lib.base.util.LogUtil
import com.dorvirex.api.module.search.entity.SearchType
import com.dorvirex.search.R
import com.dorvirex.search.ui.topic.SearchTopicFragment

@Route(path = "/search/SearchActivity")
class SearchActivity : BaseActivity(), SearchListener {

    /**
     * True while the result or topic fragment has been placed with its arguments; cleared when the
     * history or fast-result fragment takes the container.
     */
    private var fragmentArgsSet = false

    private var fastFragmentArgsSet = false

    /**
     * Set by an explicit search so that a pending delayed fast search does nothing and suggestions
     * never replace full results; any text change resets it.
     */
    private var searchTriggered = false

    private lateinit var mHistoryFragment: SearchHistoryFragment

    private lateinit var mResultFragment: SearchResultFragment

    private lateinit var mFastResultFragment: SearchFastResultFragment

    private lateinit var mTopicFragment: SearchTopicFragment

    /**
     * True only while text is being set from a history pick, so the text watcher schedules no fast
     * search for it.
     */
    private var fromHistory = false

    private lateinit var mSearchEdit: AppCompatEditText

    private lateinit var mClearIv: AppCompatImageView

    private lateinit var mSearchTv: AppCompatTextView

    /**
     * Time in milliseconds of the last text change or fast search, used to space fast searches
     * out.
     */
    private var lastSearchTime = 0L

    override fun setupImmersive(savedInstanceState: Bundle?, viewControl: ImmersiveHelper) {
        viewControl.setLayoutRes(R.layout.module_search_activity)
        mSearchEdit = findViewById<AppCompatEditText>(R.id.search_edit)
        mClearIv = findViewById<AppCompatImageView>(R.id.clear_iv)
        mSearchTv = findViewById<AppCompatTextView>(R.id.search_tv)

        mClearIv.setOnClickListener {
            mSearchEdit.setText("")
        }
        mSearchTv.setOnDebounceClickAction {
            // The button label doubles as its mode: "搜索" (set when the field has text) runs the
            // search, anything else closes the screen.
            if (mSearchTv.text == "搜索") {
                searchTriggered = true
                dispatchSearch(mSearchEdit.text.toString())
            } else {
                onBackPressed()
            }

        }
        mSearchEdit.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(sequence: Editable?) {
                searchTriggered = false
                val keyword = sequence.toString()
                if (keyword.isNotEmpty()) {
                    if (mClearIv.visibility != View.VISIBLE) {
                        mClearIv.visibility = View.VISIBLE
                    }
                    if (!fromHistory) {
                        // 避免频繁调用搜索，每600毫秒允许有一次
                        mSearchEdit.postDelayed({
                            val currentTime = System.currentTimeMillis()
                            // Trace: typing "abc" with keys 200 ms apart posts three checks; those
                            // for "a" and "b" see the text has changed and drop, while the one for
                            // "c" runs 600 ms after the last key, sees more than 500 ms since
                            // lastSearchTime and fires.
                            if (currentTime - lastSearchTime > searchDelay - 100 && !searchTriggered && keyword == mSearchEdit.text.toString()) {
                                dispatchFastSearch(keyword)
                                lastSearchTime = currentTime
                            }
                        }, searchDelay)
                    }
                    mSearchTv.text = "搜索"
                } else {
                    if (mClearIv.visibility != View.INVISIBLE) {
                        mClearIv.visibility = View.INVISIBLE
                    }
                    mSearchTv.text = "取消"
                    // Clearing the field returns to history for TOTAL and WIKI and reopens the
                    // keyboard.
                    dispatchSearch("")
                }
                // Every change restarts the window that the delayed check measures.
                lastSearchTime = System.currentTimeMillis()

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }
        })
        mSearchEdit.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Only the IME search action with non-empty text is consumed; returning false
                // leaves the event to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    val keyword = mSearchEdit.text.toString()
                    if (keyword.isNotEmpty()) {
                        searchTriggered = true
                        dispatchSearch(keyword)
                        return true
                    }
                }
                return false
            }

        })
        mHistoryFragment = SearchHistoryFragment()
        mResultFragment = SearchResultFragment()
        mFastResultFragment = SearchFastResultFragment()
        mTopicFragment = SearchTopicFragment()
        // The empty-key dispatch fills the container before any launch keyword is restored.
        dispatchSearch("")
        restoreSearchText()
    }

    private fun dispatchSearch(key: String?) {
        fromHistory = false
        fastFragmentArgsSet = false
        // An empty key reopens the keyboard after 100 ms.
        if (key.isNullOrEmpty()) {
            mSearchEdit.postDelayed({
                KeyboardUtils.showSoftInput(mSearchEdit)
            }, 100)
        }
        when (getSearchType()) {
            SearchType.TOTAL,
            SearchType.WIKI,
            -> {
                // TOTAL and WIKI show history for an empty key, while TOPIC always uses the topic
                // fragment, even with an empty key.
                if (TextUtils.isEmpty(key)) {
                    fragmentArgsSet = false
                    FragmentUtils.replace(supportFragmentManager, mHistoryFragment, R.id.fragment_container)
                } else {
                    // Once placed, the fragment receives later keywords through search(), so its
                    // arguments keep only the first key.
                    if (fragmentArgsSet) {
                        mResultFragment.search(key.orEmpty())
                    } else {
                        fragmentArgsSet = true
                        val args = Bundle()
                        args.putString("key", key)
                        mResultFragment.arguments = args
                        FragmentUtils.replace(supportFragmentManager, mResultFragment, R.id.fragment_container)
                    }
                }
            }
            SearchType.TOPIC -> {
                if (fragmentArgsSet) {
                    mTopicFragment.searchKeyword(key.orEmpty())
                } else {
                    fragmentArgsSet = true
                    val args = Bundle()
                    args.putString("key", key)
                    mTopicFragment.arguments = args
                    FragmentUtils.replace(supportFragmentManager, mTopicFragment, R.id.fragment_container)
                }
            }
            else -> {
            }
        }
    }

    private fun dispatchFastSearch(key: String?) {
        fromHistory = false
        // Clearing this flag makes the next full search re-place its fragment with fresh
        // arguments.
        fragmentArgsSet = false
        if (fastFragmentArgsSet) {
            mFastResultFragment.search(key.orEmpty())
        } else {
            fastFragmentArgsSet = true
            mFastResultFragment.arguments = bundleOf("key" to key)
            FragmentUtils.replace(supportFragmentManager, mFastResultFragment, R.id.fragment_container)
        }
    }

    /**
     * A history pick sets the text with the cursor at the end and runs a full search at once.
     */
    override fun onKeywordChanged(keyWord: String) {
        fromHistory = true
        mSearchEdit.setText(keyWord)
        mSearchEdit.setSelection(keyWord.length)
        dispatchSearch(keyWord)
    }

    private fun restoreSearchText() {
        val key = getExtraOrDefault("key", "")
        if (!key.isNullOrEmpty()) {
            mSearchEdit.setText(key)
            mSearchEdit.setSelection(key.length)
            // 延迟触发搜索
            mSearchTv.postDelayed({
                mSearchTv.performClick()
            }, 100)
        }

    }

    override fun onTabSelected(index: Int) {
        LogUtil.debug("test", "搜索界面隐藏键盘:$index")
        try {
            mSearchEdit.postDelayed({
                // Hides the keyboard 100 ms after any tab change.
                KeyboardUtils.hideSoftInput(mSearchEdit)
            }, 100)
        } catch (e: Exception) {
        }
    }

    private fun getSearchType(): SearchType {
        // The extra is read on every call; a missing intent or extras, or a value matching none of
        // the three types, gives TOTAL.
        return if (intent != null && intent.extras != null) {
            val searchType = intent.extras?.getInt("searchType")
            when (searchType) {
                SearchType.TOTAL.value() -> {
                    SearchType.TOTAL
                }
                SearchType.TOPIC.value() -> {
                    SearchType.TOPIC
                }
                SearchType.WIKI.value() -> {
                    SearchType.WIKI
                }
                else -> {
                    SearchType.TOTAL
                }
            }
        } else {
            SearchType.TOTAL
        }
    }

    override fun isSlidrEnabled(): Boolean {
        return false
    }

    companion object {

        /**
         * Delay before a fast-search check runs; the gap required since the last change is this
         * value minus 100 ms.
         */
        private const val searchDelay = 600L

    }
}
