package com.cn.zennetro.vdictin.main.models

/**
 * 每日一词
 */
data class DayWord(val word: String, val pinyin: String, val translation: String)
