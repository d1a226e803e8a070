package com.dorvirex.api.ballot.event

/**
 * desc: 投票数据更新事件
 */
data class BallotRefreshEvent(val ballotString: String)
