package com.cn.zennetro.common.db.content

/**
 * One entry of the dictionary asset's JSON list
 */
data class JsonContent(
    val id: Int,
    val word: String,
    val pinyin: String,
    val simplified: String,
    val traditional: String,
    val translation: String,
    val level: Int,
    val frequency: Int,
    val sortIndex: Int,
    val html: String
)
