/*
 * Shows a web page whose URL and title come from the launching Intent. The start overloads and
 * openPage all lead to the Activity-taking start, which packs url, title and id into extras.
 * onCreate reads url and title, falling back to an empty string when an extra is missing.
 */
package com.pelvivel.superpower.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.webkit.WebViewClient
import app.misc.StatusBarUtils
import com.pelvivel.superpower.common.core.base.BaseActivity
import com.pelvivel.superpower.databinding.ActivityWebViewBinding

/** Shows a web page (agreements, rules) under a title bar. */
class WebViewActivity : BaseActivity() {

    private val binding by lazy { ActivityWebViewBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        StatusBarUtils.setStatusBar(this, false, true)
        binding.toolbar.titleText.text = intent.getStringExtra(EXTRA_TITLE).orEmpty()
        binding.toolbar.backButton.setOnClickListener { finish() }
        // With a WebViewClient set, links the page opens load inside this WebView rather than
        // being handed to another app.
        binding.webView.webViewClient = WebViewClient()
        binding.webView.loadUrl(intent.getStringExtra(EXTRA_URL).orEmpty())
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Back steps through the page's history first and closes the screen only when no history
        // is left.
        if (binding.webView.canGoBack()) binding.webView.goBack() else super.onBackPressed()
    }

    companion object {
        const val EXTRA_URL = "url"
        const val EXTRA_TITLE = "title"
        const val EXTRA_ID = "id"

        /**
         * An Activity is required because the page is started from it without new-task flags.
         */
        @JvmStatic
        fun start(act: Activity, url: String, title: String, id: String) {
            act.startActivity(
                Intent(act, WebViewActivity::class.java)
                    .putExtra(EXTRA_URL, url)
                    .putExtra(EXTRA_TITLE, title)
                    .putExtra(EXTRA_ID, id)
            )
        }

        /** From a screen that may be gone: nothing opens without one. */
        @JvmStatic
        fun start(context: android.content.Context?, url: String, title: String, id: String?) {
            (context as? Activity)?.let { start(it, url, title, id.orEmpty()) }
        }

        @JvmStatic
        fun openPage(activity: Activity, url: String, title: String, id: String) = start(activity, url, title, id)
    }
}
