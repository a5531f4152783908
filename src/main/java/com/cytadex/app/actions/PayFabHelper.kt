/*
 * Controls a pay floating action button on an activity or a dashboard fragment. Configuration is
 * loaded off the main thread, and UI configuration too when the pay tab may be used. The button is
 * eligible when payments are enabled and a caller-supplied boolean option is set. It then gets a
 * click that opens the unified wallet home tab or the wallet screen, and is revealed while an
 * impression is logged. bindButton fills the shared button and eligible fields, so it must run
 * before showAndLogImpression. Analytics go to the fragment when there is one, otherwise to the
 * activity.
 */
package com.cytadex.app.actions

import app.analytics3.AnalyticsEvent
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import config.ConfigKeys
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.cytadex.CytadexBaseComponentActivity
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.app.CytadexAppActivity
import com.cytadex.app.UiConfiguration2
import com.cytadex.app.home.HomeActivity
import com.cytadex.app.home.dashboard.DashboardFragment
import com.cytadex.app.home.tab.HomeTab
import com.cytadex.app.home.wallet.WalletActivity2
import com.cytadex.commons.appdata.awaitPart
import com.cytadex.core.common.util.ApplicationBugException
import com.cytadex.extension.addEventToContext
import com.cytadex.extension.appDataManager
import com.cytadex.extension.logEventFromFragment
import config.AppConfiguration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PayFabHelper(
    private val host: ScreenHost,
    private val eligibilityOption: AppConfiguration.ConfigOption<Boolean>,
) {
    /**
     * Holds either an activity or a dashboard fragment. Callers and helpers check the fragment
     * first when logging, and the activity first when they need a context or coroutine scope.
     */
    class ScreenHost(
        activity: CytadexAppActivity?,
        fragment: DashboardFragment?,
    ) {
        private val activity: CytadexBaseComponentActivity? = activity
        private val fragment: Fragment? = fragment

        constructor(activity: CytadexAppActivity) : this(
            activity = activity,
            fragment = null
        )

        fun getActivity(): CytadexBaseComponentActivity? = activity
        fun getFragment(): Fragment? = fragment

        /**
         * Throws ApplicationBugException when neither host is set, and requireContext throws if
         * the fragment is not attached.
         */
        fun getContext(): Context = activity ?: fragment?.requireContext() ?: throw ApplicationBugException()
    }

    constructor(activity: CytadexAppActivity, dependency: AppConfiguration.ConfigOption<Boolean>) : this(
        host = ScreenHost(activity),
        eligibilityOption = dependency,
    )

    private lateinit var extendedFloatingActionButton: ExtendedFloatingActionButton
    private var eligible: Boolean = false

    private suspend fun loadConfiguration(): Result<AppConfiguration> = withContext(Dispatchers.Default) {
        // Any failure becomes a failed Result. bindAndShow turns it into null, so a failed load
        // makes the button ineligible.
        runCatching {
            host.getContext().appDataManager.awaitPart("CONFIGURATION")
        }
    }

    private suspend fun loadUiConfiguration(): Result<UiConfiguration2> = withContext(Dispatchers.Default) {
        runCatching {
            host.getContext().appDataManager.awaitPart("UI_CONFIGURATION")
        }
    }

    fun bindButton(
        button: ExtendedFloatingActionButton,
        configuration: AppConfiguration?,
        uiConfiguration: UiConfiguration2?,
        hasPayTabConfiguration: Boolean,
    ) {
        extendedFloatingActionButton = button
        // For example, a null configuration or PAYMENTS_ENABLED false gives false. No click
        // listener is then set, and showAndLogImpression leaves the button as it is.
        eligible = configuration != null
                && configuration[ConfigKeys.PAYMENTS_ENABLED]
                && configuration[eligibilityOption]

        if (eligible) {
            // This is null when the caller did not ask for the pay tab or the UI configuration is
            // missing.
            val payTabConfiguration = uiConfiguration?.takeIf { hasPayTabConfiguration }?.homeTabSpecs
            // The home screen's unified wallet tab is used only if some tab spec names
            // UNIFIED_WALLET. Null specs are skipped by the safe call.
            val landingActivityIntent = if (!payTabConfiguration.isNullOrEmpty() && payTabConfiguration.any { homeTabConfiguration -> homeTabConfiguration?.tab == HomeTab.UNIFIED_WALLET }) {
                HomeActivity.createStartIntent(
                    host.getContext(),
                    null,
                    HomeTab.UNIFIED_WALLET,
                    0
                )
            } else {
                null
            }

            // Falls back to the standalone wallet screen.
            val intent = landingActivityIntent ?: WalletActivity2.createIntent(host.getContext())
            // The intent is built once at bind time and reused on every click.
            extendedFloatingActionButton.setOnClickListener { onClick(intent) }
        }
    }

    fun bindAndShow(
        extendedButton: ExtendedFloatingActionButton,
        openPayTab: Boolean
    ) {
        // Prefers the activity's lifecycle scope, so the loading coroutine ends with its owner.
        val scope = host.getActivity()?.lifecycleScope ?: host.getFragment()?.lifecycleScope ?: throw ApplicationBugException()
        scope.launch {
            val configurationResult = loadConfiguration()

            // Both branches bind and then show. They differ only in whether UI configuration is
            // loaded, and openPayTab becomes hasPayTabConfiguration.
            if (openPayTab) {
                val uiConfigurationResult = loadUiConfiguration()
                bindButton(
                    extendedButton,
                    configurationResult.getOrNull(),
                    uiConfigurationResult.getOrNull(),
                    openPayTab
                )
                showAndLogImpression()
            } else {
                bindButton(
                    extendedButton,
                    configurationResult.getOrNull(),
                    uiConfiguration = null,
                    openPayTab
                )
                showAndLogImpression()
            }
        }
    }

    /** Logs the click (through the fragment when there is one, else the activity) and opens the intent. */
    private fun onClick(intent: Intent) {
        val event = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK).run {
            put(AnalyticsAttributeKey.TYPE, "pay_fab_clicked")
            build()
        }
        val fragment = host.getFragment()
        if (fragment != null) {
            fragment.logEventFromFragment(event)
        } else {
            host.getActivity()?.addEventToContext(event)
        }
        // Opens the intent chosen in bindButton, after the click event is logged.
        host.getContext().startActivity(intent)
    }

    /**
     * Acts only while the button is not yet visible and is eligible. Because it then makes the
     * button visible, later calls log no further impressions.
     */
    fun showAndLogImpression() {
        if (extendedFloatingActionButton.visibility != View.VISIBLE && eligible) {
            val analyticsEvent = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.CONTENT_SHOWN).run {
                put(AnalyticsAttributeKey.TYPE, "pay_fab_impression")
                build()
            }
            val fragment = host.getFragment()
            if (fragment != null) {
                fragment.logEventFromFragment(analyticsEvent)
            } else {
                val activity = host.getActivity()
                if (activity != null) {
                    activity.addEventToContext(analyticsEvent)
                }
            }

            extendedFloatingActionButton.visibility = View.VISIBLE
        }
    }
}
