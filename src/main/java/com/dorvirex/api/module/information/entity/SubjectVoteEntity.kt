/*
 * Models a subject vote response: author and opinion lists next to vote topics, where each topic
 * holds its selectable Content choices.
 */
package com.dorvirex.api.module.information.entity

import com.dorvirex.api.module.author.entity.Author

data class SubjectVoteEntity(val author_list: List<Author>, val opinioni_list: List<Option>,
                             val vote_list: List<Vote>) {

    data class Option(val _id: String, val avatar: String, val is_detail: Int, val look_detail: String,
                      val memo: String, val name: String, val opinion: String)

    data class Vote(val content: List<Content>, val title: String, val t_id: String,
                    val vote_status: Int)

    /**
     * isSelected is a var, so a choice can be marked in place while its other fields stay fixed.
     */
    data class Content(val c_id: String, val content: String, val vote_num: Int,
                       var isSelected:Boolean)

}
