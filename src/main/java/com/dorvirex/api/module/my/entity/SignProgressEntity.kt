package com.dorvirex.api.module.my.entity

// 签到进度
data class SignProgressEntity(
    val days: Int, // 签到天数
    var one_reward: Int, //第一档奖励
    var two_reward: Int, //第2档奖励
    var three_reward: Int, //第3档奖励
)
