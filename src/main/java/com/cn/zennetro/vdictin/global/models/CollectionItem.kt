package com.cn.zennetro.vdictin.global.models

/**
 * 收藏的词条：tiao 词条，phonetic 音标，shiYi 释义（可含 HTML）
 */
data class CollectionItem(
    val tiao: String,
    val phonetic: String,
    val shiYi: String,
    var isCollected: Boolean
)
