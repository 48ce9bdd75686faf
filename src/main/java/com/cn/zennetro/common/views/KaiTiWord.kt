/*
 * TextView that takes the shared KaiTi typeface when built; if reading it throws, the default font
 * stays and this view does not retry.
 */
package com.cn.zennetro.common.views

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import com.cn.zennetro.vdictin.MyApplication

/**
 * 楷体文字：使用 MyApplication.kaiTi（字体仍在后台加载时保留默认字体）
 */
class KaiTiWord(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {
    init {
        runCatching { MyApplication.kaiTi }.onSuccess { typeface = it }
    }
}
