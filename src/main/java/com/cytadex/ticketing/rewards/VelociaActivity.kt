/*
 * Hosts a WebView for a rewards page whose URL comes from VelociaViewModel. The activity collects
 * uiState: Loading shows the progress bar, and Registered sets the action bar title and loads the
 * URL. Unregistered launches payment registration, and Error logs the message and closes the
 * screen. The progress bar is hidden again when a page finishes loading. The WebView's pause and
 * resume and the cookie sync follow the activity's onResume and onPause.
 */
package com.cytadex.ticketing.rewards

import android.app.Activity
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.webkit.WebView
import android.widget.ProgressBar
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import com.cytadex.CytadexActivity2
import com.cytadex.extension.collectWithLifecycle
import com.cytadex.payment.registration.PaymentRegistrationActivity
import com.cytadex.payment.registration.PaymentRegistrationType
import logging.Logger2
import app.resources7.LayoutIds
import app.resources7.ViewIds
import app.util.CookieSyncHelper
import webview.ActivityWebChromeClient
import webview.ActivityWebViewClient
import webview.WebViewSettings

class VelociaActivity : CytadexActivity2() {

    private val viewModelDelegate by viewModels<VelociaViewModel>()
    private lateinit var webView: WebView
    private lateinit var progressBar: ProgressBar

    /**
     * Registered at construction, before the activity starts, as registerForActivityResult
     * requires. Any result other than RESULT_OK closes this screen, including the user backing out
     * of registration.
     */
    private val registrationLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode != Activity.RESULT_OK) finish()
    }

    private val chromeClient = ActivityWebChromeClient(this)
    /**
     * Each finished page hides the progress bar and calls CookieSyncHelper.syncCookies.
     * progressBar is assigned in onCreate, which runs before any URL is loaded.
     */
    private val webViewClient = object : ActivityWebViewClient(this) {
        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            progressBar.visibility = View.GONE
            CookieSyncHelper.syncCookies()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentViewWithWindowInsets(LayoutIds.activity_velocia)

        initializeDefaultActionBar()
        // The up arrow shows only when other activities sit beneath this one in the task.
        supportActionBar?.setDisplayHomeAsUpEnabled(!isTaskRoot)

        progressBar = findViewById(ViewIds.progress_bar)
        webView = findViewById(ViewIds.webView)
        webView.webChromeClient = chromeClient
        webView.webViewClient = webViewClient
        webView.settings.apply { // enable JavaScript and DOM storage, then apply the shared web view settings
            javaScriptEnabled = true
            domStorageEnabled = true
            WebViewSettings.configure(this)
        }

        // collectWithLifecycle ties collection to this activity, with Lifecycle.State.CREATED as
        // the threshold.
        viewModelDelegate.uiState.collectWithLifecycle(this, Lifecycle.State.CREATED) { state ->
            Logger2.debug("VelociaActivity", "uiState = $state")

            when (state) {
                VelociaUiState.Loading -> {
                    progressBar.visibility = View.VISIBLE
                }

                is VelociaUiState.Error -> {
                    Logger2.warning("VelociaActivity", "Cannot get Velocia URL. Error: ${state.errorMessage}")
                    finish()
                }

                is VelociaUiState.Unregistered -> {
                    // Starts billing registration of type PURCHASE with the steps the server
                    // reported as missing; the outcome arrives in registrationLauncher.
                    registrationLauncher.launch(
                        PaymentRegistrationActivity.newBillingIntent(this, PaymentRegistrationType.PURCHASE, state.missingSteps)
                    )
                }

                is VelociaUiState.Registered -> {
                    // The title is applied even when null, replacing any earlier action bar title.
                    supportActionBar?.title = state.title
                    webView.loadUrl(state.url)
                }
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Check if the key event was the Back button and if there's history
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack()
            return true
        }
        // If it wasn't the Back key or there's no web page history, bubble up to the default
        // system behavior (probably exit the activity)
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Cookie sync starts before the WebView resumes, and onPause undoes the two steps in reverse
     * order.
     */
    override fun onResume() {
        super.onResume()
        CookieSyncHelper.startCookieSync()
        webView.onResume()
    }

    override fun onPause() {
        super.onPause()
        webView.onPause()
        CookieSyncHelper.stopCookieSync()
    }

    companion object {
        const val defaultCode: Int = 0
    }
}
