/*
 * Holds one ballot as an immutable value: five option texts paired with five vote counts, totals,
 * timestamps, status fields and a nested author record, compared and copied by value as Kotlin
 * data classes are.
 */
package com.dorvirex.api.module.ballot.entity

/**
 * Each option pairs with the vote field of the same suffix, so option_3 is counted in vote_3.
 */
data class BallotListEntity(val s_id:Int,val title:String,val option_1: String,
                            val option_2: String,val option_3:String,val option_4:String,
                            val option_5:String,val total_votes:Int,val total_comments:Int,val total_likes:Int,
                            val created_ts:Long,val end_ts:Long,val status:Int,val vote_1:Int,val vote_2:Int,
                            val vote_3:Int,val vote_4:Int,val vote_5:Int,val summary:String,val like_status:Int,
                            val my_vote_key:String,val author_data:AuthorData,val end_format:String
                            ){
    /**
     * Named as BallotListEntity.AuthorData; the outer class's equality compares this record by
     * value too.
     */
    data class AuthorData(val author_id:String,val avatar:String,val user_name:String,val ip_area:String)
}
