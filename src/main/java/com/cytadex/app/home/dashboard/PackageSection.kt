/*
 * Shows a promotional list item offering a subscription package and decides when it appears and
 * where a click leads. onStart registers a payment-account broadcast receiver and calls
 * refreshSection, which checks a stored flag and then fetches the payment account asynchronously.
 * updateSectionVisibility then sets visibility and the click target. State lives in the private
 * "package_section" shared preferences: once a SUBSCRIPTION product is seen, the section is hidden
 * from then on. Otherwise it is shown only for a configured number of days after its first
 * evaluation.
 */
package com.cytadex.app.home.dashboard

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.home.clicks.PaymentAccountManager
import com.cytadex.CytadexActivity
import com.cytadex.CytadexFragment
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.design.view.list.ListItemView
import com.cytadex.genies.Genie
import com.cytadex.payment.account.actions.PaymentAccountActionActivity
import com.cytadex.payment.account.actions.model.SubscriptionIntent
import com.cytadex.payment.account.model.PaymentAccount
import com.cytadex.payment.account.model.PaymentAccountProductType
import com.cytadex.payment.registration.PaymentRegistrationActivity
import com.cytadex.payment.registration.PaymentRegistrationType
import com.cytadex.payment.webshop.loadWebShopIntent
import com.passportparking.mobile.transit.jta.R
import app.analytics3.AnalyticsEvent
import app.prefs.PackageSectionTypes
import preferences.PackageSectionTypes.PrivacyPreferenceKey
import converters2.AppConfigKeys
import config.ConfigKeys
import config.AppConfiguration
import genies.GenieController
import java.util.concurrent.TimeUnit

internal class PackageSection : CytadexFragment<CytadexActivity>(CytadexActivity::class.java) {

    /**
     * Each payment-account broadcast re-runs the refresh; it is registered in onStart and
     * unregistered in onStop, so updates arrive only while the fragment is started.
     */
    private val paymentAccountUpdatesReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            refreshSection()
        }
    }

    /**
     * Assigned in onViewCreated; reading it earlier throws, which refreshSection's view check
     * prevents.
     */
    private lateinit var sectionView: ListItemView

    /**
     * Only re-evaluates the section; navigation goes through the listeners set in
     * updateSectionVisibility.
     */
    fun onSectionClick(view: View) {
        refreshSection()
    }

    /**
     * Logs the click before launching, so the event is submitted even if the target activity fails
     * to start.
     */
    private fun onSectionClicked(intent: Intent) {
        val analyticsBuilder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
        analyticsBuilder.put(AnalyticsAttributeKey.TYPE, "package_section_clicked")
        submitEvent(analyticsBuilder.build())

        startActivity(intent)
    }

    private fun updateSectionVisibility(paymentAccount: PaymentAccount?) {
        val preferences = requireContext().getSharedPreferences("package_section", Context.MODE_PRIVATE)

        // A null account, meaning none exists or the fetch failed, skips the subscription check
        // and falls through to the time window.
        if (paymentAccount != null) {
            val accountProducts = paymentAccount.products.orEmpty()
            for (accountProduct in accountProducts) {
                if (accountProduct.type == PaymentAccountProductType.SUBSCRIPTION) {
                    // The stored flag makes later refreshes hide the section without fetching, and
                    // makes onStart skip registering the receiver.
                    hadSubscription.set(preferences, true)
                    sectionView.visibility = View.GONE
                    return
                }
            }
        }

        val currentTimeMs = System.currentTimeMillis()

        // The section is shown only for a configured number of days after its first impression
        val firstImpressionTimeMs = if (firstTimeSectionImpressionTimestamp.key in preferences) {
            firstTimeSectionImpressionTimestamp.get(preferences)
        } else {
            // The window starts at the first evaluation that reaches this point and never moves
            // afterwards.
            firstTimeSectionImpressionTimestamp.set(preferences, currentTimeMs)
            currentTimeMs
        }

        val conf: AppConfiguration = getAppDataPart("CONFIGURATION")
        // For example, 7 configured days gives 604,800,000 ms, so a first impression at time T
        // keeps the section visible while the current time is below T + 604,800,000.
        val sectionShowTimeMs = TimeUnit.DAYS.toMillis(conf.get(AppConfigKeys.PACKAGE_SECTION_DISPLAY_DAYS).toLong())

        if (currentTimeMs < firstImpressionTimeMs + sectionShowTimeMs) {
            // The click target has three cases: web shop enabled with no account opens
            // registration, web shop enabled with an account opens the web shop, and web shop
            // disabled opens the subscription action screen.
            if (conf.get(ConfigKeys.WEB_SHOP_ENABLED) == true) {
                if (paymentAccount == null) {
                    val registrationSubscription = conf.get(ConfigKeys.REGISTRATION_PAYMENT_CONTEXT)
                    // With no registration context configured, no listener is set here, yet the
                    // section below is still made visible.
                    if (registrationSubscription != null) {
                        val intent = PaymentRegistrationActivity.createIntent(requireContext(), PaymentRegistrationType.REGISTRATION, registrationSubscription)
                        sectionView.setOnClickListener { onSectionClicked(intent) }
                    }
                } else {
                    // The intent arrives through an observer tied to the view lifecycle; the
                    // listener is set only when a non-null intent arrives.
                    loadWebShopIntent(requireContext(), lifecycleScope).observe(viewLifecycleOwner) { intent ->
                        if (intent != null) {
                            sectionView.setOnClickListener { onSectionClicked(intent) }
                        }
                    }
                }
            } else {
                val intent = PaymentAccountActionActivity.createStartIntent(requireContext(), SubscriptionIntent())
                sectionView.setOnClickListener { onSectionClicked(intent) }
            }

            val analyticsBuilder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.CONTENT_SHOWN)
            analyticsBuilder.put(AnalyticsAttributeKey.TYPE, "package_section_impression")
            submitEvent(analyticsBuilder.build())

            // The section becomes visible before the asynchronous web shop intent arrives.
            sectionView.visibility = View.VISIBLE

            GenieController.instance.show(Genie.PACKAGE_SECTION, sectionView.accessoryView, activity)
        } else {
            sectionView.visibility = View.GONE
        }
    }

    private fun refreshSection() {
        // Refreshing needs the view for sectionView, the started state, and the loaded app data
        // for the configuration read.
        if (view != null && isStarted && isAppDataReady) {
            val preferences = requireContext().getSharedPreferences("package_section", Context.MODE_PRIVATE)

            if (hadSubscription.get(preferences)) {
                sectionView.visibility = View.GONE
                return
            }

            PaymentAccountManager.getInstance().getPaymentAccount(false)
                .addOnSuccessListener(requireActivity()) {

                    // The callback runs on the activity and can arrive after the fragment's view
                    // is destroyed, so the view is checked again.
                    if (view != null) updateSectionVisibility(it)

                }.addOnFailureListener(requireActivity()) {

                    // A failed fetch is handled like having no account.
                    if (view != null) updateSectionVisibility(null)

                }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.package_section_fragment, container, false)

    override fun onStart() {
        super.onStart()
        val preferences = requireContext().getSharedPreferences("package_section", Context.MODE_PRIVATE)
        if (!hadSubscription.get(preferences)) {
            PaymentAccountManager.registerReceiver(requireContext(), paymentAccountUpdatesReceiver)
        }
        refreshSection()
    }

    override fun onStop() {
        super.onStop()
        PaymentAccountManager.unregisterReceiver(requireContext(), paymentAccountUpdatesReceiver)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        sectionView = view.findViewById(R.id.section_view)
    }

    /**
     * Requests the CONFIGURATION part, so that getAppDataPart("CONFIGURATION") has data once
     * isAppDataReady is true.
     */
    override fun getRequiredAppDataParts(): MutableSet<String> = super.getRequiredAppDataParts().apply { add("CONFIGURATION") }

    private companion object {
        /**
         * The -1L default is never used, because the timestamp is read only when its key exists.
         */
        val firstTimeSectionImpressionTimestamp = PackageSectionTypes.PackageSectionKey("first_time_section_impression_timestamp", -1L)
        val hadSubscription = PrivacyPreferenceKey("had_subscription", false)
    }
}
