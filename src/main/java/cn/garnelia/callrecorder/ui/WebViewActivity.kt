/*
 * Shows a web page in an embedded WebView, taking the start URL, title and an optional
 * open-in-browser flag from the launching intent. `initWebView` applies shared settings and
 * attaches the two clients. The page client and the popup handling keep `currentUrl` up to date as
 * the user navigates. `onBackPressed` compares `currentUrl` with `rootUrl` to choose between
 * stepping back in history, reloading the root page, or closing the screen.
 */
package cn.garnelia.callrecorder.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import cn.garnelia.callrecorder.R
import cn.garnelia.callrecorder.databinding.WebViewActivityBinding

import galbedex.lib.ui.BaseSimpleBindingActivity

class WebViewActivity : BaseSimpleBindingActivity<WebViewActivityBinding>() {
    /**
     * Holds the intent's "url" extra. It stays "" only when that extra is missing, and in that
     * case onCreate finishes the activity.
     */
    private var rootUrl: String = ""
    /**
     * Compared with rootUrl in onBackPressed. If the two are equal, pressing back closes the
     * activity instead of navigating.
     */
    var currentUrl = ""

    companion object {
        @SuppressLint("SetJavaScriptEnabled")
        fun initWebView(
            webView: WebView,
            webViewClient: WebViewClient,
            webChromeClient: WebChromeClient
        ) {
            webView.settings.apply {
                javaScriptEnabled = true
                allowFileAccess = true
                allowFileAccessFromFileURLs = false
                allowUniversalAccessFromFileURLs = false
                cacheMode = WebSettings.LOAD_NO_CACHE
                setSupportZoom(true)
                useWideViewPort = true
                domStorageEnabled = true
                loadWithOverviewMode = true
                builtInZoomControls = true
                displayZoomControls = false
                // Together with setSupportMultipleWindows(true), this lets script calls that open
                // a new window reach onCreateWindow below.
                javaScriptCanOpenWindowsAutomatically = true
                mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
                setSupportMultipleWindows(true)
            }

            webView.webChromeClient = webChromeClient
            webView.webViewClient = webViewClient
        }
    }

    private val webViewClient = object : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            // Once there is history, the title comes from the loaded page. With no history, the
            // intent title is restored only when the finished URL equals rootUrl exactly.
            if (view?.canGoBack() == true) {
                binding.titleText.text = view.title
            } else {
                if (url == rootUrl) {
                    binding.titleText.text = intent.getStringExtra("title")
                }
            }
            // With no history the page is the root, also when the root URL redirected elsewhere.
            currentUrl = if (view?.canGoBack() == true) url ?: "" else rootUrl
        }

        // Used by the older, string-based callback. It records the URL and loads it into the same
        // WebView, and returning true stops the WebView from loading it a second time.
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            currentUrl = url ?: ""
            view?.loadUrl(currentUrl)
            return true
        }

        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            currentUrl = request?.url.toString()
            // Delegates to the base class's string overload rather than the override above. The
            // WebView therefore loads the request itself, and only currentUrl is recorded here.
            return super.shouldOverrideUrlLoading(view, request?.url.toString())
        }
    }

    private val webChromeClient = object : WebChromeClient() {
        override fun onCreateWindow(
            view: WebView?,
            isDialog: Boolean,
            isUserGesture: Boolean,
            resultMsg: Message?
        ): Boolean {
            // A new window is never shown. The throwaway WebView exists only to catch its first
            // navigation and send that URL to the main WebView.
            val newWebView = WebView(this@WebViewActivity)
            newWebView.webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    currentUrl = url
                    binding.webView.loadUrl(url)
                    return true
                }
            }
            // The transport must receive the new WebView before sendToTarget. Only then does the
            // WebView deliver the window's navigation to that client.
            val transport = resultMsg!!.obj as WebView.WebViewTransport
            transport.webView = newWebView
            resultMsg.sendToTarget()
            return true
        }

        override fun onProgressChanged(view: WebView, newProgress: Int) {
            if (newProgress >= 100) {
                binding.webView.postDelayed({ binding.progressBar.visibility = View.GONE }, 1000)
            }
        }
    }

    override fun getLayoutId() = R.layout.web_view_activity

    /**
     * Example: after opening a link from the root page, back goes back in history. If currentUrl
     * differs from rootUrl but there is no history, the root page is loaded again. Once on the
     * root page, back closes the activity.
     */
    override fun onBackPressed() {
        if (currentUrl != rootUrl) {
            if (binding.webView.canGoBack()) {
                binding.webView.goBack()
            } else {
                currentUrl = rootUrl
                binding.webView.loadUrl(currentUrl)
            }
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        rootUrl = intent.getStringExtra("url") ?: ""
        if (TextUtils.isEmpty(rootUrl)) {
            finish()
            return
        }
        currentUrl = rootUrl
        binding.titleText.text = intent.getStringExtra("title")
        initWebView(binding.webView, webViewClient, webChromeClient)
        binding.webView.loadUrl(rootUrl)
        binding.backButton.setOnClickListener { finish() }
        if (intent.getBooleanExtra("can_open_in_browser", false)) {
            binding.openInBrowserButton.visibility = View.VISIBLE
            binding.openInBrowserButton.setOnClickListener {
                // Opens rootUrl in the browser, not the page currently shown.
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(rootUrl)))
            }
        }
    }

    override fun onDestroy() {
        // The WebView is destroyed before the base class tears down the activity.
        binding.webView.destroy()
        super.onDestroy()
    }
}
