/*
 * Shows a full-screen web page whose URL comes from navigation arguments, with fade transitions on
 * entry and exit. onCreate inflates the data-binding layout, keeps it in currentBinding, and sets
 * up the web view. Its WebViewClient blocks navigations to URLs that contain the Branch deeplink
 * domain. ProgressChromeClient passes load progress to the same binding.
 */
package com.belriria.student.feature.web_view

import webview.BranchDeeplinkDomainSupplier
import webview.WebViewArgs

import app.ui.binding.ActivityWebViewBinding as LessonItemContainerViewModelImpl
import app.ui.view.applyTopInsets
import ui.overrideActivityTransition
import app.ui.view.setNavigationBarColor2
import app.ui.view.setStatusBarColor as setStatusBarColor2

import android.annotation.SuppressLint
import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.navigation.navArgs

import com.belriria.student.R

class WebViewActivity : AppCompatActivity() {


    /**
     * Resolved lazily from the launching intent's extras; args.url is read once, in onCreate.
     */
    private val args by navArgs<WebViewArgs>()

    /**
     * Computed on first use, which happens only when the web view asks about a navigation.
     */
    private val branchDeeplinkDomain by lazy(BranchDeeplinkDomainSupplier(this, 0))

    private var currentBinding: LessonItemContainerViewModelImpl? = null

    override fun finish() {
        super.finish()
        // Runs after super.finish so that this exit animation replaces the default close
        // transition.
        overrideActivityTransition(
            R.anim.no_enter_no_exit,
            R.anim.fade_out
        )
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overrideActivityTransition(
            R.anim.fade_in,
            R.anim.fade_out
        )
        setStatusBarColor2(R.color.gray_100)
        setNavigationBarColor2(R.color.white)
        val b: LessonItemContainerViewModelImpl = DataBindingUtil.setContentView(this, R.layout.activity_web_view)
        currentBinding = b
        b.root.applyTopInsets()

        b.webView.apply {
            webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                    when {
                        // A null request or URL yields false here, so such navigations fall
                        // through to default handling.
                        isBranchDeeplinkUrl(request?.url?.toString()) -> {
                            // Branch deeplinks are not loaded in the web view
                            return true
                        }
                    }

                    return super.shouldOverrideUrlLoading(view, request)
                }
            }
            webChromeClient = ProgressChromeClient(b)
            settings.defaultTextEncodingName = "UTF-8"
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            settings.databaseEnabled = true
            settings.allowFileAccess = true
            // The load starts only after the clients and settings are in place, so the first page
            // already reports progress and is filtered.
            loadUrl(args.url)
        }
    }

    /**
     * Matches by substring anywhere in the URL, so a URL that carries the domain only in a query
     * parameter also counts as a deeplink.
     */
    private fun isBranchDeeplinkUrl(url: String?) =
        url?.contains(branchDeeplinkDomain) ?: false

    class ProgressChromeClient(
        private val binding: LessonItemContainerViewModelImpl
    ) : WebChromeClient() {

        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            // newProgress runs from 0 to 100, and each call pushes it into the binding's progress
            // variable.
            binding.setProgress(newProgress)
        }
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
