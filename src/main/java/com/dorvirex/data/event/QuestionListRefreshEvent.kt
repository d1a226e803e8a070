package com.dorvirex.data.event

/**
 * 问答列表刷新
 */
class QuestionListRefreshEvent
