/*
 * Keeps a short comma-joined history of reader URLs in an encrypted MMKV store, shared through a
 * single instance. addReaderId appends new URLs and evicts the oldest; hasReaderId tests
 * membership. The store is opened lazily on first use.
 */
package com.dorvirex.data.store

import com.tencent.mmkv.MMKV

class ReaderHistoryCache private constructor() {
    private var kv: MMKV? = null

    private object Holder {
        val instance: ReaderHistoryCache = ReaderHistoryCache()
    }

    fun addReaderId(url: String?) {
        if (url.isNullOrEmpty()) return
        ensureKv()

        var next = readIds()
        val arr = next.split(",")
        // A URL already in the list is left where it is and not moved to the end.
        if (arr.contains(url)) return

        // The stored text starts with a comma, so split yields a leading empty entry. At 19 URLs
        // the size is 20: the oldest is dropped and the new URL appended, keeping at most 19.
        if (arr.size >= 20) {
            next = arr.filter { it.isNotEmpty() }.drop(1).joinToString("") { ",$it" }
        }

        kv?.putString("readerIds", "$next,$url")
    }

    fun hasReaderId(url: String?): Boolean {
        if (url.isNullOrEmpty()) return false
        ensureKv()

        val raw = readIds()
        return raw.split(",").contains(url)
    }

    private fun ensureKv() {
        if (kv == null) {
            kv = MMKV.mmkvWithID("mmkv_cache", MMKV.SINGLE_PROCESS_MODE, "YOUR_MMKV_CRYPT_KEY")
        }
    }

    private fun readIds(): String {
        ensureKv()

        return kv?.getString("readerIds", "") ?: ""
    }

    companion object {
        @JvmField
        val instance = Holder.instance

        @JvmStatic
        fun getInstance(): ReaderHistoryCache = instance
    }
}
