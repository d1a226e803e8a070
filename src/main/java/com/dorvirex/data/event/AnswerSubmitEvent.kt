package com.dorvirex.data.event

/**
 * 回答已提交
 */
class AnswerSubmitEvent
