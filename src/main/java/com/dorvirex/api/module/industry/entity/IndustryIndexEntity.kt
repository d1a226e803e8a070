/*
 * Bundles the class, case and article lists from getIndustryIndex; any of them may be null.
 */
package com.dorvirex.api.module.industry.entity

import com.dorvirex.api.module.information.entity.ArticleListEntity

data class IndustryIndexEntity(val class_data: List<IndustryClassEntity>?, val case_data: List<IndustryCaseEntity>?, val article_data: List<ArticleListEntity>?)
