/*
 * Shows a web page in a WebView with the current token appended, plus an org id when there is an
 * active organization. The page is the task page, or the POI page when the launching intent sets
 * show_poi. Links to dorrono.com hosts load in place, and other links are handed to other apps. A
 * shared refreshing flag switches the toolbar between a stop item and a reload item, and every
 * change to it is followed by invalidateOptionsMenu. The back key first steps back through the web
 * view's history.
 */
package com.dorrono.ecsdk.ui.activity

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.widget.Toolbar
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.appcompat.content.res.AppCompatResources as ColorResources
import com.dorrono.ecsdk.api.model.ECClientData
import com.dorrono.ecsdk.ui.R
import com.dorrono.ecsdk.utils.ECOrganizationHelper
import com.dorrono.ecsdk.utils.ECURIBuilder
import androidx.core.content.ContextCompat as DrawableResources

class ECAppsActivity : ECBaseActivity() {
    /**
     * Item ids start at Menu.FIRST. onCreateOptionsMenu adds them and onOptionsItemSelected
     * matches on them.
     */
    private val MENU_ITEM_BACK = Menu.FIRST
    private val MENU_ITEM_RELOAD = Menu.FIRST + 1
    private val MENU_ITEM_STOP = Menu.FIRST + 2

    private var webView: WebView? = null
    /**
     * True while a load is running. It is set before loadUrl and on reload, and cleared by
     * onPageFinished or the stop item.
     */
    private var refreshing = false

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.activity_ectasks)
        // Pads the root view by the system bar insets so edge-to-edge content does not sit under
        // the bars.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), OnApplyWindowInsetsListener { view, insets -> applySystemBarPadding(view= view, insets = insets) })
        setSupportActionBar(findViewById<View>(R.id.toolbar) as Toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        this.webView = findViewById(R.id.task_webView)

        webView?.setWebViewClient(object : android.webkit.WebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                // dorrono.com pages stay in the web view, other links open externally
                val host = request?.url?.host
                // Returning false keeps dorrono.com and its subdomains inside this web view; the
                // dot-prefixed suffix check keeps a host like "notelerts.com" from matching.
                if (host != null && (host.equals("dorrono.com", ignoreCase = true) || host.endsWith(".dorrono.com", ignoreCase = true))) return false;

                // Any other link goes to an ACTION_VIEW intent. If no app can handle it,
                // ActivityNotFoundException is caught and the tap leads nowhere.
                val intent = Intent(Intent.ACTION_VIEW, request?.url ?: null)
                try {
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                }
                // Returning true stops the web view from loading the link itself.
                return true;
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                // Ends the refreshing state so the rebuilt menu shows reload instead of stop.
                refreshing = false
                invalidateOptionsMenu()
            }
        });

        val ecClientData = ECClientData(this@ECAppsActivity)
        val currentToken = ecClientData.token
        val orgData = ECOrganizationHelper.getActiveOrg(this)

        // The token is joined to the URL without encoding. With token "abc" and org id 7, the
        // result is taskUrl() + "?token=abc&orgId=7". Appending with "&" relies on "?token="
        // already being there.
        var baseUrl = (ECURIBuilder.taskUrl() + "?token=" + currentToken)
        val extras = intent.extras;
        if (extras != null) {
            // When the extra is absent, getBoolean returns false and the task URL is kept.
            if (extras.getBoolean("show_poi")) {
                baseUrl = (ECURIBuilder.poiUrl() + "?token=" + currentToken)
            }
        }

        if (orgData != null)
            baseUrl = baseUrl + "&orgId=" + orgData.id

        webView?.settings?.javaScriptEnabled = true
        // Set before loadUrl so the first menu shows the stop item.
        refreshing = true
        webView?.loadUrl(baseUrl)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        // The menu is rebuilt on each invalidateOptionsMenu and holds exactly one always-visible
        // action, stop or reload, chosen by the flag.
        if (refreshing) {
            menu.add(Menu.NONE, MENU_ITEM_STOP, Menu.NONE, "X")
            val mi = menu.findItem(MENU_ITEM_STOP)
            val drawable = DrawableResources.getDrawable(this, R.drawable.more_stop_icon);
            if(drawable != null) drawable.setTint(ColorResources.getColorStateList(this, R.color.ec_c_icon).defaultColor)
            mi.setIcon(drawable);
            mi.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS)
        } else {
            menu.add(Menu.NONE, MENU_ITEM_RELOAD, Menu.NONE, getString(R.string.text_retry))
            val mi = menu.findItem(MENU_ITEM_RELOAD)
            val drawable = DrawableResources.getDrawable(this, R.drawable.more_reload_icon);
            if(drawable != null) drawable.setTint(ColorResources.getColorStateList(this, R.color.ec_c_icon).defaultColor)
            mi.setIcon(drawable);
            mi.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS)
        }

        return true
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back goes through the page history first. The default handling runs only when no history
        // is left.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView!!.canGoBack()) {
            webView!!.goBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The up arrow closes the activity.
            android.R.id.home -> {
                finish()
                true
            }
            MENU_ITEM_STOP -> {
                // Stops the load, clears the flag and swaps the menu to reload.
                webView?.stopLoading()
                refreshing = false
                invalidateOptionsMenu()
                true
            }
            MENU_ITEM_RELOAD -> {
                // Reloads and shows stop until onPageFinished clears the flag again.
                webView?.reload()
                refreshing = true
                invalidateOptionsMenu()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }

    }

    companion object {

        /**
         * Copies the inset sizes onto the view as padding and returns the insets unchanged rather
         * than consumed.
         */
        private fun applySystemBarPadding(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
            // 519: type mask of the insets to pad for
            val systemBars = insets.getInsets(519)
            view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            return insets
        }
    }
}
