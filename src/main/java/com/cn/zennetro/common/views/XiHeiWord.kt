/*
 * TextView that takes the shared huaWenXiHei typeface when built; if reading it throws, the
 * default font stays and this view does not retry.
 */
package com.cn.zennetro.common.views

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import com.cn.zennetro.vdictin.MyApplication

/**
 * 细黑文字：使用 MyApplication.huaWenXiHei（字体仍在后台加载时保留默认字体）
 */
class XiHeiWord(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {
    init {
        runCatching { MyApplication.huaWenXiHei }.onSuccess { typeface = it }
    }
}
