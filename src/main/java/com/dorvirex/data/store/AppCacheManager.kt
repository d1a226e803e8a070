/*
 * Keeps app cache values in one process-wide instance backed by an SpUtils store named "cache":
 * flags, plain strings, comma-joined lists and Gson JSON for entities and entity lists. The store
 * is opened lazily, and every accessor calls ensureStore first, so no separate setup call is
 * needed before reading or writing. Reads that find nothing fall back to per-key defaults rather
 * than null. The version check links two groups of calls: saveLauncherConfig provides the
 * versions, saveAppAuthVersions records them, and isVersionMatched compares the two.
 */
package com.dorvirex.data.store

import android.content.Context
import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV
import com.dorvirex.data.cache.entity.AdvertisingDataEntity
import com.dorvirex.data.cache.entity.ArticleBrowseEntity
import com.dorvirex.data.cache.entity.ArticleListEntity
import com.dorvirex.data.cache.entity.EditAnswerCacheEntity
import com.dorvirex.data.cache.entity.EditQuestionCacheEntity
import com.dorvirex.data.cache.entity.LauncherConfigEntity
import com.dorvirex.data.cache.entity.TLBCAuthEntity
import com.dorvirex.data.util.SpUtils
import org.json.JSONObject
import java.lang.reflect.Type

/**
 * The private constructor and Holder make the instance in Holder the only one; the companion's
 * instance field and getInstance() both return it.
 */
class AppCacheManager private constructor() {
    companion object {
        @JvmField
        val instance: AppCacheManager = Holder.getInstance()

        @JvmStatic
        fun getInstance(): AppCacheManager = instance
    }

    private object Holder {
        private val HOLDER = AppCacheManager()
        fun getInstance() = HOLDER
    }

    /**
     * Stays null until ensureStore runs, which is why every read ends in an elvis default.
     */
    private var store: SpUtils? = null
    private val gson: Gson = GsonBuilder().create()

    /**
     * Opens the "cache" store on first call only; later calls find store set and do nothing.
     */
    private fun ensureStore() {
        if (store == null) store = SpUtils.getInstance("cache")
    }

    /**
     * Only sets MMKV's root directory to "inner" under the app's files directory; it does not open
     * the store.
     */
    fun init(context: Context) {
        MMKV.initialize("${context.filesDir.absolutePath}/inner")
    }

    fun setFirst(first: Boolean) {
        ensureStore()
        store?.putBoolean("first", first)
    }

    fun isFirst(): Boolean {
        ensureStore()
        return store?.getBoolean("first", false) ?: false
    }

    /** The same flag as isFirst()/setFirst(), for callers that use it as a property. */
    var isFirst: Boolean
        /**
         * JvmName keeps the generated JVM getter and setter from clashing with the isFirst() and
         * setFirst() functions of the same JVM signature; the same applies to the other renamed
         * accessors below.
         */
        @JvmName("isFirstValue") get() = isFirst()
        @JvmName("setFirstValue") set(value) = setFirst(value)

    fun saveString(key: String?, value: String?) {
        // A null or empty key or value is ignored, so this method never stores an empty value and
        // leaves any earlier value in place.
        if (key.isNullOrEmpty() || value.isNullOrEmpty()) return
        ensureStore()
        store?.putString(key, value)
    }

    fun getString(key: String): String {
        ensureStore()
        // A missing key yields a two-character string holding two double quotes, not an empty
        // string.
        return store?.getString(key, "\"\"") ?: "\"\""
    }

    private fun getAppAuth1(): Int {
        ensureStore()
        // -2 marks a version that was never saved, and isVersionMatched tests for it.
        return store?.getInt("app_auth1", -2) ?: -2
    }

    private fun getAppAuth2(): Int {
        ensureStore()
        return store?.getInt("app_auth2", -2) ?: -2
    }

    /** The same check as isVersionMatched(), for callers that read it as a property. */
    val isVersionMatched: Boolean
        @JvmName("isVersionMatchedValue") get() = isVersionMatched()

    /**
     * Case order matters. Nothing saved gives false even when the config holds -1/-1. A config
     * with both versions at -1 then matches anything saved. Otherwise both must match exactly:
     * saved 3/5 against config 3/5 gives true, and against config 3/6 gives false.
     */
    fun isVersionMatched(): Boolean {
        ensureStore()
        val appAuth1 = getAppAuth1()
        val appAuth2 = getAppAuth2()
        val v1 = launcherConfig.privacy_version
        val v2 = launcherConfig.server_version
        return when {
            appAuth1 == -2 && appAuth2 == -2 -> false
            v1 == -1 && v2 == -1 -> true
            else -> appAuth1 == v1 && appAuth2 == v2
        }
    }

    /**
     * Copies the current config versions, so isVersionMatched stays true until a different config
     * is saved.
     */
    fun saveAppAuthVersions() {
        ensureStore()
        store?.putInt("app_auth1", launcherConfig.privacy_version)
        store?.putInt("app_auth2", launcherConfig.server_version)
    }

    fun saveEditAnswer(data: EditAnswerCacheEntity) {
        ensureStore()
        store?.putString("edit_answer", gson.toJson(data))
    }

    val editAnswer: EditAnswerCacheEntity
        get() {
            ensureStore()
            // The "{}" default makes a missing entry parse to an entity with Gson default field
            // values instead of null; editQuestion, launcherConfig and tlbcAuth work the same way.
            val jsonStr = store?.getString("edit_answer", "{}") ?: "{}"
            return gson.fromJson(jsonStr, EditAnswerCacheEntity::class.java)
        }

    fun clearEditAnswer() {
        ensureStore()
        store?.remove("edit_answer")
    }

    fun saveEditQuestion(data: EditQuestionCacheEntity) {
        ensureStore()
        store?.putString("edit_question", gson.toJson(data))
    }

    val editQuestion: EditQuestionCacheEntity
        get() {
            ensureStore()
            val s = store?.getString("edit_question", "{}") ?: "{}"
            return gson.fromJson(s, EditQuestionCacheEntity::class.java)
        }

    fun clearEditQuestion() {
        ensureStore()
        store?.remove("edit_question")
    }

    fun saveRates(rates: String) {
        ensureStore()
        store?.putString("rates", rates)
    }

    fun getRate(counterName: String): String {
        ensureStore()
        // Rates are a JSON object keyed by counter name, and "1" stands for nothing saved. For
        // example, with {"a":"2"}, getRate("a") gives "2", while getRate("b") makes getString
        // throw and the catch returns "1".
        val `object` = store?.getString("rates", "1") ?: "1"
        if (`object` == "1") return "1"
        val obj = JSONObject(`object`)
        return try {
            obj.getString(counterName) ?: "1"
        } catch (_: Exception) {
            "1"
        }
    }

    var isFlashInit: Boolean
        @JvmName("isFlashInitValue") get() = isFlashInit()
        set(flashInit) {
            ensureStore()
            store?.putBoolean("is_flash_init", flashInit)
        }

    fun isFlashInit(): Boolean {
        ensureStore()
        return store?.getBoolean("is_flash_init", false) ?: false
    }

    var isFlashPre: Boolean
        get() {
            ensureStore()
            return store?.getBoolean("is_flash_pre", false) ?: false
        }
        set(flashPre) {
            ensureStore()
            store?.putBoolean("is_flash_pre", flashPre)
        }

    fun setNewNavV1(newNavV1: Boolean) {
        ensureStore()
        store?.putBoolean("new_nav_v1", newNavV1)
    }

    fun setAlias(alias: String) {
        ensureStore()
        store?.putString("alias", alias)
    }

    val alias: String
        @JvmName("aliasValue") get() = getAlias()

    fun getAlias(): String {
        ensureStore()
        return store?.getString("alias") ?: ""
    }

    fun clearAlias() {
        ensureStore()
        store?.remove("alias")
    }

    fun savePushStatus(
        sale: Boolean,
        discovery: Boolean,
        api: Boolean,
        trade: Boolean,
        video: Boolean,
        onSale: Boolean
    ) {
        ensureStore()
        // The six flags are joined in this fixed order, for example
        // "true,false,true,true,true,true"; getPushStatus reads them back by position.
        val pushStatus = "$sale,$discovery,$api,$trade,$video,$onSale"
        store?.putString("push_status", pushStatus)
    }

    val pushStatus: MutableList<Boolean>
        @JvmName("pushStatusValue") get() = getPushStatus()

    fun getPushStatus(): MutableList<Boolean> {
            ensureStore()
            val pushStatus: String = store?.getString("push_status") ?: ""
            val mutableList = pushStatus.split(",")
            // Anything other than six parts yields all true, including nothing saved, since
            // splitting an empty string gives one part.
            if (mutableList.size != 6) {
                return mutableListOf(true, true, true, true, true, true)
            }
            val result: MutableList<Boolean> = ArrayList()
            for (status in mutableList) {
                if (!TextUtils.isEmpty(status)) {
                    // toBoolean is true only for "true" in any letter case; every other text
                    // becomes false.
                    result.add(status.toBoolean())
                }
            }
            return result
    }

    fun saveTags(tags: MutableList<String>) {
        // An empty list leaves old tags in place. Each non-empty tag gets a trailing comma, so
        // ["a","b"] is saved as "a,b,", and getTags drops the empty last part.
        if (tags.isEmpty()) return
        ensureStore()
        val tagsStr = StringBuilder()
        for (tag in tags) {
            if (!TextUtils.isEmpty(tag)) {
                tagsStr.append(tag).append(",")
            }
        }
        store?.putString("tags", tagsStr.toString())
    }

    fun getTags(): MutableList<String> {
        ensureStore()
        val pushStatus: String = store?.getString("tags") ?: ""
        val mutableList = pushStatus.split(",")
        val result: MutableList<String> = ArrayList()
        for (status in mutableList) {
            if (!TextUtils.isEmpty(status)) {
                result.add(status)
            }
        }
        return result
    }

    fun clearTags() {
        ensureStore()
        store?.remove("tags")
    }

    fun saveSearchAds(list: List<AdvertisingDataEntity>?) {
        ensureStore()
        store?.putString("search_ads", gson.toJson(list))
    }

    var isShakeHint: Boolean
        get() {
            ensureStore()
            return store?.getBoolean("is_shake_hint", true) ?: true
        }
        set(shakeHint) {
            ensureStore()
            store?.putBoolean("is_shake_hint", shakeHint)
        }

    val searchAds: List<AdvertisingDataEntity>
        get() {
            ensureStore()
            val jsonStr = store?.getString("search_ads", "[]") ?: "[]"
            val type: Type = AdvertisingListType().type
            // gson.toJson(null) from saveSearchAds stores the text "null", which is mapped here to
            // an empty list.
            return if (jsonStr != "null") gson.fromJson<List<AdvertisingDataEntity>>(jsonStr, type) else emptyList()
        }

    fun addSearchHistory(keyWord: String) {
        if (TextUtils.isEmpty(keyWord)) return
        ensureStore()
        // History is kept oldest first, each entry followed by a comma, e.g. "x,y,z,".
        val searchHistory: String = store?.getString("search_history") ?: ""

        var historyStr = searchHistory
        // The trailing comma gives one extra empty part, so size 20 means 19 entries. Dropping one
        // before appending caps the history at 19 entries.
        val mutableList = searchHistory.split(",")
        // Drop the oldest entry together with its trailing comma
        if (mutableList.size >= 20) {
            historyStr = searchHistory.removeRange(0, mutableList[0].length + 1)
        }
        // A repeated keyword is removed from its old place and then appended as newest: "a,b,c,"
        // plus "a" becomes "b,c,a,".
        if (historyStr.contains("$keyWord,")) {
            historyStr = historyStr.split(",").filter { it.isNotEmpty() && it != keyWord }.joinToString("") { "$it," }
        }
        store?.putString("search_history", "$historyStr$keyWord,")
    }

    val searchHistory: List<String>
        get() {
            ensureStore()
            val pushStatus: String = store?.getString("search_history") ?: ""
            val mutableList = pushStatus.split(",")
            val result: MutableList<String> = ArrayList()
            for (status in mutableList) {
                if (status.isNotEmpty()) {
                    result.add(status)
                }
            }
            // Reversed so the newest search comes first.
            return result.reversed()
        }

    fun clearSearchHistory() {
        ensureStore()
        store?.remove("search_history")
    }

    fun saveSearchHot(list: List<String?>?) {
        if (list == null || list.isEmpty()) return
        ensureStore()
        val hot = StringBuilder()
        for (s in list) hot.append(s).append(",")
        store?.putString("search_hot", hot.toString())
    }

    val searchHot: MutableList<String>
        @JvmName("searchHotValue") get() = getSearchHot()

    fun getSearchHot(): MutableList<String> {
            ensureStore()
            val pushStatus: String = store?.getString("search_hot") ?: ""
            val mutableList = pushStatus.split(",")
            val result: MutableList<String> = ArrayList()
            for (status in mutableList) {
                if (!TextUtils.isEmpty(status)) {
                    result.add(status)
                }
            }
            return result
    }

    fun addArticleBrowse(entity: ArticleBrowseEntity) {
        ensureStore()
        val list: MutableList<ArticleBrowseEntity> = mutableListOf()
        // Each call reads back the whole list and rewrites it with the new entity at the end;
        // there is no duplicate check and no size cap.
        list.addAll(this.articleBrowses)
        list.add(entity)
        store?.putString("article_browses", gson.toJson(list))
    }

    val articleBrowses: List<ArticleBrowseEntity>
        @JvmName("articleBrowsesValue") get() = getArticleBrowses()

    fun getArticleBrowses(): List<ArticleBrowseEntity> {
            ensureStore()
            val jsonStr = store?.getString("article_browses", "[]") ?: "[]"
            val type: Type = ArticleBrowseListType().type
            return gson.fromJson<List<ArticleBrowseEntity>>(jsonStr, type)
    }

    fun addArticleRead(entity: ArticleListEntity) {
        ensureStore()
        val newList: MutableList<ArticleListEntity> = ArrayList<ArticleListEntity>()
        val oldList: MutableList<ArticleListEntity> = getArticleReadHistory().toMutableList()
        // Matching uses the entity's equals. A match moves the stored copy, not the passed one, to
        // the front; a new entity is put at the front instead. Either way the list stays newest
        // first.
        if (oldList.contains(entity)) {
            val index = oldList.indexOf(entity)
            val article = oldList[index]
            oldList.removeAt(index)
            oldList.add(0, article)
            store?.putString("article_read_history", gson.toJson(oldList))
            return
        }
        newList.add(entity)
        newList.addAll(oldList)
        store?.putString("article_read_history", gson.toJson(newList))
    }

    val articleReadHistory: List<ArticleListEntity>
        @JvmName("articleReadHistoryValue") get() = getArticleReadHistory()

    fun getArticleReadHistory(): List<ArticleListEntity> {
        ensureStore()
        val jsonStr = store?.getString("article_read_history", "[]") ?: "[]"
        val type: Type = ArticleReadListType().type
        return gson.fromJson<List<ArticleListEntity>>(jsonStr, type)
    }

    fun clearArticleBrowses() {
        ensureStore()
        // Writes an empty JSON array rather than removing the key; getArticleBrowses reads both
        // the same way.
        store?.putString("article_browses", "[]")
    }

    fun saveLauncherConfig(config: LauncherConfigEntity?) {
        if (config == null) return
        ensureStore()
        store?.putString("launcher_config", gson.toJson(config))
    }

    val launcherConfig: LauncherConfigEntity
        @JvmName("launcherConfigValue") get() = getLauncherConfig()

    /**
     * Parses the stored JSON on every call, so isVersionMatched, which reads launcherConfig twice,
     * parses it twice.
     */
    fun getLauncherConfig(): LauncherConfigEntity {
            ensureStore()
            val jsonStr = store?.getString("launcher_config", "{}") ?: "{}"
            return gson.fromJson(jsonStr, LauncherConfigEntity::class.java)
    }

    val launcherConfigJson: String?
        @JvmName("launcherConfigJsonValue") get() = getLauncherConfigJson()

    /**
     * Returns the stored JSON text as is, without parsing.
     */
    fun getLauncherConfigJson(): String? {
        ensureStore()
        return store?.getString("launcher_config")
    }

    fun setAppNew(appNew: Boolean) {
        ensureStore()
        store?.putBoolean("app_new", appNew)
    }

    var announcementIcon: String
        get() {
            ensureStore()
            return store?.getString("announcementIcon", "") ?: ""
        }
        set(announcementIcon) {
            ensureStore()
            store?.putString("announcementIcon", announcementIcon)
        }

    var isAnnouncementIconNoHint: Boolean
        get() {
            ensureStore()
            return store?.getBoolean("announcementIconNoHint", false) ?: false
        }
        set(noHint) {
            ensureStore()
            store?.putBoolean("announcementIconNoHint", noHint)
        }

    fun saveTlbcAuth(entity: TLBCAuthEntity?) {
        if (entity == null) return
        ensureStore()
        store?.putString("tlbc_auth", gson.toJson(entity))
    }

    val tlbcAuth: TLBCAuthEntity
        get() {
            ensureStore()
            val jsonStr = store?.getString("tlbc_auth", "{}") ?: "{}"
            return gson.fromJson(jsonStr, TLBCAuthEntity::class.java)
        }

    fun savePayToken(s: String?) {
        // Only null is ignored; an empty string is stored.
        if (s == null) return
        ensureStore()
        store?.putString("pay_t", s)
    }

    val payToken: String
        get() {
            ensureStore()
            return store?.getString("pay_t", "") ?: ""
        }

    fun removeKey(key: String) {
        ensureStore()
        store?.remove(key)
    }

    /**
     * These TypeToken subclasses carry the full List element type to Gson, which a plain class
     * literal cannot express for a generic list.
     */
    class ArticleBrowseListType : TypeToken<List<ArticleBrowseEntity>>()

    class ArticleReadListType : TypeToken<List<ArticleListEntity>>()

    class AdvertisingListType : TypeToken<List<AdvertisingDataEntity>>()
}
