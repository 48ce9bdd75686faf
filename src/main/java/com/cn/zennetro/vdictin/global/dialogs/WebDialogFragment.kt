/*
 * Dialog that shows a title bar and loads a URL in a WebView taken from the PreloadWebView pool.
 * newInstance stores title and url in arguments, and onCreateView reads them. onDestroyView
 * detaches and destroys the WebView.
 */
package com.cn.zennetro.vdictin.global.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.TextView

import com.cn.zennetro.common.constant.Config
import com.cn.zennetro.common.utils.PreloadWebView
import com.cn.zennetro.vdictin.R
import com.cn.zennetro.vdictin.base.BaseDialogFragment

/**
 * 网页弹窗：标题、返回按钮和预加载的 WebView
 */
class WebDialogFragment : BaseDialogFragment() {
    private var webView: WebView? = null

    companion object {
        private const val ARG_TITLE = "title"
        private const val ARG_URL = "url"

        @JvmStatic
        fun newInstance(title: String, url: String): WebDialogFragment {
            val fragment = WebDialogFragment()
            val args = Bundle()
            args.putString(ARG_TITLE, title)
            args.putString(ARG_URL, url)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_web_dialog, container, false)
        // Sizes the spacer to the recorded status-bar height, which is 0 if Config has not been
        // filled yet.
        view.findViewById<View>(R.id.statusBar).layoutParams.height = Config.getStatusBarHeight()
        // requireArguments throws if the fragment was created without newInstance's arguments.
        view.findViewById<TextView>(R.id.title).text = requireArguments().getString(ARG_TITLE)
        view.findViewById<View>(R.id.backMenu).setOnClickListener { dismiss() }
        // Takes the pooled WebView out, so each dialog gets its own instance while the pool
        // prepares the next one.
        val webView = PreloadWebView.instance!!.getWebView()
        view.findViewById<FrameLayout>(R.id.webContainer).addView(
            webView,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        webView.loadUrl(requireArguments().getString(ARG_URL)!!)
        this.webView = webView
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        (webView?.parent as ViewGroup?)?.removeView(webView)
        // Destroyed only after removal from its container, and the field is then cleared so the
        // destroyed WebView is not touched again.
        webView?.destroy()
        webView = null
    }
}
