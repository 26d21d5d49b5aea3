/*
 * Screen that shows a WebView loading the URL wrapped in a parcelable WebViewBean. Router passes
 * the bean under the same key that the other web screen uses for a bare String.
 */
package com.veltenia.pro.hospital.ui.webview

import android.app.Activity
import android.os.Bundle
import android.os.Parcelable
import android.webkit.WebView
import com.alibaba.android.arouter.facade.annotation.Route
import com.veltenia.core.common.Router
import kotlinx.parcelize.Parcelize

@Parcelize
class WebViewBean(val url: String) : Parcelable

@Route(path = "/app/WebViewActivity")
class WebViewActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra leaves bean null, and the !! below then throws.
        val bean = intent.getParcelableExtra<WebViewBean>(Router.EXTRA_KEY_WEB_PARAMS)
        setContentView(WebView(this).apply { loadUrl(bean!!.url) })
    }

    companion object {
        fun launcher(url: String) = Router.toWebViewActivity(WebViewBean(url))
    }
}
