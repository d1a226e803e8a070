package com.dorvirex.api.module.information.entity

/**
 * 赞赏结果. The screens read no field of it; success alone matters.
 */
class AdmireResultEntity
