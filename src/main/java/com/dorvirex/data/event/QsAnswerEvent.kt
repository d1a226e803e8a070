package com.dorvirex.data.event

/**
 * 问答回答变化
 */
class QsAnswerEvent
