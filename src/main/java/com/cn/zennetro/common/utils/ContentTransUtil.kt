/*
 * Puts dictionary text into TextViews: word text as given, and meanings parsed from HTML into
 * styled text.
 */
package com.cn.zennetro.common.utils

import android.widget.TextView

import androidx.core.text.HtmlCompat

object ContentTransUtil {
    fun setWordText(text: String, textView: TextView) {
        textView.text = text
    }

    /**
     * Shows the meaning rendered from its HTML.
     */
    fun setShiYiText(text: String, textView: TextView) {
        // Legacy mode separates block elements such as paragraphs with blank lines.
        textView.text = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }
}
