/*
 * Maps a mode string to a locale and applies it either to a new context or to the running
 * resources. getInstance returns the one shared instance for any argument, null included.
 */
package com.cn.zennetro.common.utils

import android.content.Context
import android.content.res.Configuration

import java.util.Locale

/**
 * 语言切换："ZH" 中文，"EN" 英文，其他为印尼语
 */
class LanguageUtil private constructor() {
    companion object {
        private val instance = LanguageUtil()

        fun getInstance(context: Context?): LanguageUtil? = instance
    }

    /**
     * Matching is case-sensitive, so "zh" or "ID" both fall to the Indonesian locale in_ID.
     */
    private fun localeOf(mode: String): Locale = when (mode) {
        "ZH" -> Locale.SIMPLIFIED_CHINESE
        "EN" -> Locale.ENGLISH
        else -> Locale("in", "ID")
    }

    /**
     * Returns a context whose configuration has the locale of mode.
     */
    fun attachLanguage(context: Context, mode: String): Context {
        // Copies the configuration so the passed context is left untouched; only the returned
        // context carries the new locale.
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(localeOf(mode))
        return context.createConfigurationContext(configuration)
    }

    /**
     * Applies the locale of mode to the running app's resources.
     */
    fun changeLanguage(context: Context, mode: String) {
        val resources = context.resources
        val configuration = Configuration(resources.configuration)
        configuration.setLocale(localeOf(mode))
        // Changes these resources in place, so later lookups use the new locale while text already
        // shown stays until reloaded.
        @Suppress("DEPRECATION")
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }
}
