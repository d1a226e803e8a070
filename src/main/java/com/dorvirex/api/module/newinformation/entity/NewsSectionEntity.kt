/*
 * Wraps a news item or a header string as one row of a sectioned list.
 */
package com.dorvirex.api.module.newinformation.entity

import com.chad.library.adapter.base.entity.SectionEntity

class NewsSectionEntity: SectionEntity<NewsEntity>{
    constructor(entity: NewsEntity) : super(entity)
    /**
     * Passing true marks this row as a section header carrying only its text.
     */
    constructor(header:String) : super(true,header)
}
