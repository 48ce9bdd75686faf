package com.cn.zennetro.common.utils

import android.webkit.WebView

import com.cn.zennetro.vdictin.MyApplication

/**
 * 预加载 WebView：提前在 application context 上创建一个 WebView，打开网页时直接取用
 */
class PreloadWebView private constructor() {
    private var webView: WebView? = null

    companion object {
        val instance: PreloadWebView? by lazy { PreloadWebView() }
    }

    fun preload() {
        if (webView == null) {
            webView = WebView(MyApplication.myApplication)
        }
    }

    /**
     * Hands out the preloaded WebView (made now if none is ready) and preloads the next one.
     */
    fun getWebView(): WebView {
        preload()
        val preloaded = webView!!
        webView = null
        preload()
        return preloaded
    }
}
