/*
 * Holds one login result as immutable values: a token with profile, wallet and status fields and a
 * nested CandyDict. Equality and copy are generated from every property.
 */
package com.dorvirex.data.cache.entity

data class LoginResultEntity(
    val token: String,
    val phone: String,
    val nick_name: String,
    val real_name: String,
    val id_card: String,
    val tlbc_number: String,
    val arithmetic_force: String,
    val verified_status: Int,
    val is_creat_world: Int,
    val tl_id: String,
    val avatar: String,
    val wallet_address: String,
    val asterisk_wallet_address: String,
    val last_update_unionid_time: Long,
    val candy_dict: CandyDict,
    val pay_pwd: Int,
    val is_password: Int,
    val is_kol: Int,
    val level: Int,
    val unionid: String
){
    /**
     * Nested immutable value for candy_dict; receive_num is kept as a String, not a number.
     */
    data class CandyDict(
        val candy_id: String,
        val logo: String,
        val name: String,
        val receive_num: String
    )
}
