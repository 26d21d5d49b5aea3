/*
 * Screen that shows a WebView loading the URL passed as a plain String extra; launcher opens it
 * through Router.
 */
package com.veltenia.pro.hospital.ui.webview

import android.app.Activity
import android.os.Bundle
import android.webkit.WebView
import com.alibaba.android.arouter.facade.annotation.Route
import com.veltenia.core.common.Router

@Route(path = "/app/GoogleWebViewActivity")
class GoogleWebViewActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 此页面的参数为String类型的URL
        val url = intent.getStringExtra(Router.EXTRA_KEY_WEB_PARAMS)
        // The URL extra must be present: the !! throws on a missing one before anything loads.
        setContentView(WebView(this).apply { loadUrl(url!!) })
    }

    companion object {
        fun launcher(url: String) = Router.toGoogleWebViewActivity(url)
    }
}
