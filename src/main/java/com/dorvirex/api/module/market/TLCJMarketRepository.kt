/*
 * Fetches market data over HTTP and streams live candles over a socket.io connection, delivering
 * results either into LiveData as ResponseResource states or to callbacks. Each request method
 * builds an ordered parameter map, hands the service call to the inherited subscribe, and chooses
 * an observer. That observer is either a shared MarketResponseNonNull adapter or an inline one
 * that unwraps a single list field when code is 1 and data is present, and posts an error
 * otherwise. The socket fields are shared across calls: subscribeLastKline records a pending
 * subscription, connectSocket creates or reuses the socket, and the connect handler emits the
 * subscription once. unSubscribe tears the socket down, so the next subscription builds a fresh,
 * newly signed connection.
 */
package com.dorvirex.api.module.market

import androidx.lifecycle.MutableLiveData

import com.google.gson.reflect.TypeToken
import com.dorvirex.api.module.market.entity.JGZCandlesticksResponse
import com.dorvirex.api.module.market.entity.JGZCurrentTradesResponse
import com.dorvirex.api.module.market.entity.JGZExchangeRatesResponse
import com.dorvirex.api.module.market.entity.JGZKLineResponse
import com.dorvirex.api.module.market.entity.JGZLastDetailResponse
import com.dorvirex.api.module.market.entity.JGZLastPairDetailResponse
import com.dorvirex.api.module.market.entity.JGZMarketListResponse
import com.dorvirex.api.module.market.entity.JGZOrderBookResponse
import com.dorvirex.api.module.market.entity.JGZPairCandlesticksResponse
import com.dorvirex.api.module.market.entity.JGZPairMarketListResponse
import com.dorvirex.api.module.market.entity.MarketArticleEntity
import com.dorvirex.api.net.ExtraParamsAction
import com.dorvirex.api.net.ResponseObserver
import com.dorvirex.api.net.ResponseResource
import com.dorvirex.api.net.RetrofitClient
import com.dorvirex.api.net.AppSignInterceptor
import com.dorvirex.api.response.WrapPageData
import com.dorvirex.api.response.WrapResponse
import com.dorvirex.data.WebUrls

import io.socket.client.IO
import io.socket.client.Socket
import io.socket.emitter.Emitter

import java.lang.reflect.Type
import java.net.URI

/**
 * HTTP calls go to WebUrls.bigDataHost with the TLCJ_MARKET_AUTH extra-params action, both handed
 * to the RetrofitClient base.
 */
class TLCJMarketRepository : RetrofitClient<MarketApi>(
    WebUrls.bigDataHost, ExtraParamsAction.TLCJ_MARKET_AUTH
) {

    fun getMarketList(
        liveData: MutableLiveData<ResponseResource<JGZMarketListResponse.JGZMarketWrapListEntity>>,
        pageNum: Int, pageSize: Int
    ) {
        // LinkedHashMap keeps keys in insertion order when iterated, so the parameters come out as
        // pageNum, pageSize, sortType.
        val params: MutableMap<String, Any> = LinkedHashMap<String, Any>()
        params["pageNum"] = pageNum
        params["pageSize"] = pageSize
        // The sort order is fixed to ascending; callers cannot change it.
        params["sortType"] = "asc"
        // No loading state is posted here first, so observers move straight from their previous
        // value to success or error.
        subscribe(mService.getCurrencyList(params), MarketResponseNonNullDataObserverImpl(liveData))
    }

    /**
     * Sends the same request as getMarketList, but delivers the result to the caller's
     * ResponseObserver instead of LiveData, for callers that hold no LiveData.
     */
    fun getMarketListWithCallback(
        pageNum: Int, pageSize: Int,
        observer: ResponseObserver<JGZMarketListResponse.JGZMarketWrapListEntity>
    ) {
        val params: MutableMap<String, Any> = LinkedHashMap<String, Any>()
        params["pageNum"] = pageNum
        params["pageSize"] = pageSize
        params["sortType"] = "asc"
        subscribe(mService.getCurrencyList(params), MarketResponseNonNullDataCallbackImpl(observer))
    }

    fun getPairMarketList(
        liveData: MutableLiveData<ResponseResource<List<JGZPairMarketListResponse.JGZPairMarketListEntity>>>,
        currencyName: String,
        exchange: String,
        counterName: String,
        period: String,
        coinType: String,
    ) {
        val params: MutableMap<String, Any> = LinkedHashMap<String, Any>()
        params["currencyName"] = currencyName
        params["exchange"] = exchange
        params["counterName"] = counterName
        // Loading is posted before subscribing, so observers see loading followed by exactly one
        // success or error from this request.
        liveData.value = ResponseResource.loading()
        subscribe(
            mService.getPairMarketList(params),
            object : ResponseObserver<WrapResponse<JGZPairMarketListResponse.JGZPairMarketListData>>() {
                override fun success(data: WrapResponse<JGZPairMarketListResponse.JGZPairMarketListData>) {
                    // Success needs both conditions: a response with code 1 but null data posts
                    // error(1, msg) rather than an empty success.
                    if (data.code == 1 && data.data != null) {
                        // Only tickerList is handed on; other fields of the data wrapper are
                        // dropped.
                        liveData.value = ResponseResource.success(data.data!!.tickerList)
                    } else liveData.value =
                        ResponseResource.error(data.code, data.msg)
                }

                // Failures reported by subscribe itself end in the same error state, carrying
                // their own code and message.
                override fun error(code: Int, msg: String) {
                    liveData.value = ResponseResource.error(code, msg)
                }
            })
    }

    fun searchPairMarket(
        liveData: MutableLiveData<ResponseResource<List<JGZPairMarketListResponse.JGZPairMarketListEntity>>>,
        exchange: String,
        period: String,
        keyword: String,
        counterName: String
    ) {
        // 不发起任何请求
    }

    fun getCurrencyArticles(
        liveData: MutableLiveData<ResponseResource<WrapPageData<MarketArticleEntity>>>,
        id: Int,
        name: String,
    ) {
        // The second argument is always 10; id and name pass through unchanged, and no loading
        // state is posted.
        subscribe(
            mService.getCurrencyArticleList(id, 10, name),
            MarketResponseNonNullDataObserverImpl(liveData)
        )
    }

    fun getCandlesticks(
        liveData: MutableLiveData<ResponseResource<List<JGZCandlesticksResponse.JGZCandlesticksEntity>>>,
        type: String, currencyName: String, currency: String
    ) {
        val params: MutableMap<String, Any?> = LinkedHashMap<String, Any?>()
        params["type"] = type
        params["currencyName"] = currencyName
        // Set before the request so the chart can show progress until the inline observer replaces
        // it.
        liveData.value = ResponseResource.loading()
        subscribe(
            mService.getCurrencyTrends(params),
            object : ResponseObserver<WrapResponse<JGZCandlesticksResponse.JGZCandlesticksData>>() {
                override fun success(data: WrapResponse<JGZCandlesticksResponse.JGZCandlesticksData>) {
                    if (data.code == 1 && data.data != null) {
                        // Only the content list is kept from the candlestick data wrapper.
                        liveData.value = ResponseResource.success(data.data!!.content)
                    } else liveData.value =
                        ResponseResource.error(data.code, data.msg)
                }

                override fun error(code: Int, msg: String) {
                    liveData.value = ResponseResource.error(code, msg)
                }
            })
    }

    fun getPairCandlesticks(
        liveData: MutableLiveData<ResponseResource<List<JGZPairCandlesticksResponse.JGZPairCandlesticksEntity>>>,
        exchange: String, currencyPair: String, interval: String
    ) {
        val params: MutableMap<String, Any?> = LinkedHashMap<String, Any?>()
        params["currencyPair"] = currencyPair
        params["exchange"] = exchange
        params["interval"] = interval
        // The adapter posts the unwrapped data directly; unlike getCandlesticks there is no prior
        // loading state.
        subscribe(
            mService.getPairHistoryTickers(params),
            MarketResponseNonNullDataObserverImpl(liveData)
        )
    }

    fun getExchangeRates(
        liveData: MutableLiveData<ResponseResource<String>>,
        exchange: String
    ) {
        liveData.value = ResponseResource.loading()
        // The map is left empty, so this request carries no query parameters.
        val params: MutableMap<String, Any?> = linkedMapOf<String, Any?>()
        subscribe(mService.getExchangeRates(params), object : ResponseObserver<JGZExchangeRatesResponse>() {
            override fun success(data: JGZExchangeRatesResponse) {
                if (data.code == 1 && data.data != null) {
                    // The rates object is turned into text with toString, so observers receive its
                    // string form rather than a structured object.
                    liveData.value = ResponseResource.success(data.data.toString())
                } else {
                    liveData.value = ResponseResource.error(data.code, data.msg)
                }
            }

            override fun error(code: Int, msg: String) {
                liveData.value = ResponseResource.error(code, msg)
            }
        })
    }

    fun getKlines(
        liveData: MutableLiveData<ResponseResource<List<JGZKLineResponse.JGZKLineEntity>>>,
        exchange: String, currencyPair: String, interval: String, contractType: String
    ) {
        // 不发起任何请求
    }

    /**
     * 获取历史K线
     */
    fun getHistoryKline(
        liveData: MutableLiveData<ResponseResource<List<JGZKLineResponse.JGZKLineEntity>>>,
        exchange: String,
        currencyPair: String,
        interval: String,
        pageSize: String,
        endTime: String
    ) {
        // linkedMapOf is also a LinkedHashMap; endTime and pageSize are passed through as the
        // caller's strings, unparsed.
        val params: MutableMap<String, Any?> = linkedMapOf<String, Any?>()
        params["currencyPair"] = currencyPair
        params["exchange"] = exchange
        params["interval"] = interval
        params["endTime"] = endTime
        params["pageSize"] = pageSize
        liveData.value = ResponseResource.loading()
        subscribe(
            mService.getPairHistoryKlines(params),
            object : ResponseObserver<WrapResponse<JGZKLineResponse.JGZHistoryKLineResponse.JGZHistoryKLineData>>() {
                override fun success(data: WrapResponse<JGZKLineResponse.JGZHistoryKLineResponse.JGZHistoryKLineData>) {
                    if (data.code == 1 && data.data != null) {
                        // Delivers the content list of the history page; a non-1 code or null data
                        // becomes an error instead.
                        liveData.value = ResponseResource.success(data.data!!.content)
                    } else {
                        liveData.value = ResponseResource.error(data.code, data.msg)
                    }
                }

                override fun error(code: Int, msg: String) {
                    liveData.value = ResponseResource.error(code, msg)
                }
            }
        )
    }

    /***
     * 获取盘口深度
     */
    fun getOrderBook(
        liveData: MutableLiveData<ResponseResource<JGZOrderBookResponse.JGZOrderBookEntity>>,
        exchange: String, currencyPair: String, contractType: String
    ) {
        val params: MutableMap<String, Any?> = LinkedHashMap<String, Any?>()
        params["currencyPair"] = currencyPair
        params["exchange"] = exchange
        // The order book entity arrives through the shared adapter with no loading state
        // beforehand.
        subscribe(mService.getOrderBook(params), MarketResponseNonNullDataObserverImpl(liveData))
    }

    /***
     * 获取最新成交记录
     */
    fun getCurrentTrades(
        liveData: MutableLiveData<ResponseResource<List<JGZCurrentTradesResponse.JGZCurrentTradesEntity>>>,
        exchange: String, currencyPair: String, contractType: String
    ) {
        val params: MutableMap<String, Any?> = LinkedHashMap<String, Any?>()
        params["currencyPair"] = currencyPair
        params["exchange"] = exchange
        // Trades use the same currencyPair and exchange pair of keys as the order book request.
        subscribe(mService.getCurrentTrades(params), MarketResponseNonNullDataObserverImpl(liveData))
    }

    /***
     * 获取交易对最新行情
     */
    fun getLastPairDetail(
        liveData: MutableLiveData<ResponseResource<JGZLastPairDetailResponse.JGZLastPairDetailEntity>>,
        exchange: String, currencyPair: String, contractType: String, type: String
    ) {
        val params: MutableMap<String, Any?> = LinkedHashMap<String, Any?>()
        params["currencyPair"] = currencyPair
        params["exchange"] = exchange
        // Pair tickers are fetched with the same two keys and land in liveData as a single entity.
        subscribe(mService.getPairTickers(params), MarketResponseNonNullDataObserverImpl(liveData))
    }

    /***
     * 获取币种最新行情
     */
    fun getLastDetail(
        liveData: MutableLiveData<ResponseResource<JGZLastDetailResponse.JGZLastDetailEntity>>,
        currencyName: String,
        period: String
    ) {
        val params: MutableMap<String, Any?> = LinkedHashMap<String, Any?>()
        params["currencyName"] = currencyName
        // Only currencyName is sent for the per-currency ticker.
        subscribe(mService.getCurrencyTickers(params), MarketResponseNonNullDataObserverImpl(liveData))
    }


    /**
     * Null until the first connectSocket and set back to null by unSubscribe; a non-null value
     * means listeners are already registered.
     */
    private var socket: Socket? = null
    /**
     * True from subscribeLastKline until the subscription is emitted, so later connect events do
     * not send it again.
     */
    private var subscribing = false
    /**
     * JSON text of the most recently requested subscription, read by the connect handler when it
     * emits.
     */
    private var subscription: String = ""
    /**
     * Replaced on every connectSocket call, so only the newest subscriber receives incoming
     * candles.
     */
    private var klineCallback: ((JGZKLineResponse.JGZKLineEntity) -> Unit)? = null

    private fun log(tag: String, message: String) {
        // 日志输出已关闭
    }

    private fun connectSocket(onConnected: () -> Unit, onMessage: (JGZKLineResponse.JGZKLineEntity) -> Unit) {
        // Assigned before the null check so that, when an existing socket is reused, its
        // once-registered subscribeKline listener forwards to the newest callback.
        klineCallback = onMessage
        if (socket == null) {
            val data: HashMap<String, String> = HashMap<String, String>()
            // The appId and timestamp put here are the same values placed in the query, so the
            // server can check them against the signature.
            data["appId"] = MarketCredentials.platformName
            data["timestamp"] = System.currentTimeMillis().toString()
            val opts = IO.Options()
            // With forceNew false, IO.socket may reuse a cached manager for the same host rather
            // than open a separate one.
            opts.forceNew = false
            // Restricted to the websocket transport, with no polling fallback.
            opts.transports = arrayOf<String>("websocket")
            // The signature is computed by AppSignInterceptor.buildSignature over exactly the
            // appId and timestamp pair that is sent alongside it.
            opts.query = "appId=" + data["appId"] + "&timestamp=" + data["timestamp"] + "&signature=" + AppSignInterceptor.buildSignature(data)
            socket = IO.socket(URI.create(WebUrls.bigDataHostPort), opts)
            socket?.on("connect", Emitter.Listener { args ->
                log("socket", "EVENT_CONNECT:" + args?.contentToString())
                // Only the first caller's onConnected is registered; it still serves later
                // subscriptions because subscribeLastKline's lambda reads the shared subscribing
                // and subscription fields, not captured copies.
                onConnected()
            })?.on("disconnect", Emitter.Listener { args -> log("socket", "EVENT_DISCONNECT:" + args?.contentToString()) })?.on("connect_error", Emitter.Listener { args -> log("socket", "EVENT_CONNECT_ERROR:" + args?.contentToString()) })?.on("message", Emitter.Listener { args -> log("socket", "EVENT_MESSAGE:" + args?.contentToString()) })?.on("ping", Emitter.Listener { args -> log("socket", "EVENT_PING:" + args?.contentToString()) })?.on("pong", Emitter.Listener { args -> log("socket", "EVENT_PONG:" + args?.contentToString()) })?.on("error", Emitter.Listener { args -> log("socket", "EVENT_ERROR:" + args?.contentToString()) })?.on(
                    "subscribeKline"
                ) { args ->
                    log("socket", "subscribeKline:" + args?.contentToString())
                    // TypeToken keeps the generic element type that Gson needs to build a typed
                    // list.
                    val listType: Type =
                        object : TypeToken<List<JGZKLineResponse.JGZKLineEntity?>?>() {}.type
                    // The argument array is rendered with contentToString; a single JSON object
                    // payload becomes "[{...}]", which parses as a one-element list.
                    val entry = mGson.fromJson<List<JGZKLineResponse.JGZKLineEntity>>(args?.contentToString(), listType)
                    // Null or empty results are ignored; when several entries arrive, only the
                    // first is delivered.
                    if (entry != null && entry.isNotEmpty()) {
                        klineCallback?.invoke(entry[0])
                    }
                }
            // Connecting only after every listener is registered ensures the connect event cannot
            // fire before its handler exists.
            socket?.connect()
        } else {
            // A disconnected socket reconnects and the connect listener emits any pending
            // subscription; an already connected one runs this call's onConnected at once, so the
            // emit happens immediately.
            if (socket?.connected() != true) socket?.connect() else onConnected()
        }
    }

    /***
     * 订阅交易对最新K线
     */
    fun subscribeLastKline(
        exchange: String, currencyPair: String, contractType: String, type: String,
        call: (JGZKLineResponse.JGZKLineEntity) -> Unit
    ) {
        // Set before connectSocket so that whichever connect path runs finds a pending
        // subscription.
        subscribing = true
        // Built by string concatenation: for currencyPair "A/B", type "t" and exchange "e" the
        // result is {"currencyPair":"A/B","type":"t","exchange":"e"}.
        subscription = "{\"currencyPair\":\"" + currencyPair + "\",\"type\":\"" + type + "\",\"exchange\":\"" + exchange + "\"}"
        connectSocket({
            // 仅在有待发送的订阅时发送一次
            if (subscribing) {
                // If the socket is null at this point nothing is emitted and subscribing stays
                // true for the next connect.
                socket?.let {
                    it.emit("subscribeKline", subscription)
                    log("socket", "subscribeKline:" + subscription)
                    // Cleared only after the emit, so a reconnect does not subscribe a second
                    // time.
                    subscribing = false
                }
            }
        }, call)
    }

    /**
     * The base class unsubscribe runs first, then the socket is closed.
     */
    override fun unSubscribe() {
        super.unSubscribe()
        socket?.let {
            // Sends a payload-less unsubscribe event before disconnecting.
            it.emit("unsubscribe")
            it.disconnect()
            // Clearing the field makes the next connectSocket build a new socket with a fresh
            // timestamp and signature.
            socket = null
        }
    }

    /** getCurrencyArticles under the name the article tab calls; page is sent as pageNum. */
    fun getMarketArticles(
        liveData: MutableLiveData<ResponseResource<WrapPageData<MarketArticleEntity>>>,
        page: Int,
        name: String,
    ) {
        // The page number is passed in the id position of getCurrencyArticles, so the value sent
        // as id is the page.
        getCurrencyArticles(liveData, page, name)
    }
}
