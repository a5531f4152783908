/*
 * Shows why purchasing is blocked for the credit check status given in the fragment arguments, and
 * offers a next step. Each time the view model's configuration emits while the view is started,
 * the collector rebuilds the screen. It shows the web shop button only when the configuration
 * enables it, then picks the title, subtitle, credit button and impression event for the status.
 * setCreditButton hides the credit button when the configuration has no URL for that status, and
 * otherwise opens payment registration with it. Button clicks and each handled status's impression
 * go to analyticsContext, so a repeated configuration emission reports the impression again.
 */
package com.cytadex.ticketing.zalririx.alert

import android.os.Bundle
import android.view.View
import android.widget.Button

import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope

import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.commons.extension.getExtra as getTyped
import com.cytadex.commons.utils.UiUtils
import com.cytadex.extension.collectWhenStarted
import com.cytadex.extension.lazyAnalyticsHost
import com.cytadex.payment.account.model.PaymentAccountContextStatus
import com.cytadex.payment.registration.PaymentRegistrationActivity
import com.cytadex.payment.registration.PaymentRegistrationType
import com.cytadex.payment.webshop.buildWebShopLiveData
import com.cytadex.web.WebViewActivity

import app.analytics3.AnalyticsEvent
import config.ConfigKeys
import app.core.BaseLayoutFragment
import app.resources7.LayoutIds
import app.resources7.StringIds
import app.resources7.ViewIds
import app.wallet.config.WalletConfigKeys

class ZalririxBlockedFragment : BaseLayoutFragment(LayoutIds.zalririx_blocked_fragment) {

    val analyticsContext by lazyAnalyticsHost()

    private val viewModel: ZalririxAlertViewModel by viewModels()

    /**
     * This lazy has no locking, so it must be read only on the main thread, as onViewCreated's
     * collector does. Without a creditCheckStatus argument the first read throws
     * IllegalStateException.
     */
    private val creditCheckStatus: PaymentAccountContextStatus by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getTyped("creditCheckStatus", PaymentAccountContextStatus::class.java) ?: error("Have you used ${ZalririxBlockedFragment::class.java.simpleName} newInstance(...)?")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A failed configuration result gives null here, which turns the web shop off and makes
        // both credit URLs null. In that case DISCONNECTED and INCOMPLETE show their texts with
        // the credit button hidden.
        viewModel.configuration.collectWhenStarted(viewLifecycleOwner) { config ->
            val configuration = config.getOrNull()
            val isWebshopEnabled = configuration?.get(ConfigKeys.WEBSHOP_ENABLED) ?: false

            view.findViewById<Button>(ViewIds.webshop_button).apply {
                if (isWebshopEnabled) {
                    visibility = View.VISIBLE
                    // Each click builds and observes a new web shop LiveData tied to
                    // viewLifecycleOwner. When the emitted url is null, nothing opens.
                    setOnClickListener {
                        with(AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)) {
                            putAttribute(AnalyticsAttributeKey.TYPE, "webshop_take_me_button_clicked")
                            analyticsContext.addEvent(build())
                        }
                        // The web shop's address, when the server gives one, opens in the web screen.
                        buildWebShopLiveData(viewModel.getApplication(), viewModel.viewModelScope).observe(viewLifecycleOwner) { url ->
                            url?.let { startActivity(WebViewActivity.createIntent(requireContext(), getString(StringIds.more_shop_title), it)) }
                        }
                    }
                } else {
                    visibility = View.GONE
                }
            }

            // Any status other than these three throws IllegalStateException inside the collector.
            when (creditCheckStatus) {
                PaymentAccountContextStatus.DISCONNECTED -> {
                    UiUtils.setTextOrHide(view.findViewById(ViewIds.title), getString(StringIds.zalririx_before_creditcheck_title))
                    setSubtitleText(view, getString(StringIds.zalririx_before_creditcheck_message))
                    setCreditButton(
                        view,
                        getString(StringIds.zalririx_before_creditcheck_creditcheck_cta),
                        configuration?.get(WalletConfigKeys.CREDIT_CHECK_URL),
                        "webshop_credit_check_button_clicked"
                    )
                    with(AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.CONTENT_SHOWN)) {
                        putAttribute(AnalyticsAttributeKey.TYPE, "webshop_screen_disconnected_impression")
                        analyticsContext.addEvent(build())
                    }
                }
                PaymentAccountContextStatus.INCOMPLETE -> {
                    UiUtils.setTextOrHide(view.findViewById(ViewIds.title), getString(StringIds.webshop_payment_method_error_title))
                    // The subtitle variant follows the same flag that decides whether the web shop
                    // button is visible.
                    if (isWebshopEnabled) {
                        setSubtitleText(view, getString(StringIds.webshop_payment_method_error_message))
                    } else {
                        setSubtitleText(view, getString(StringIds.webshop_payment_method_error_message_no_webshop))
                    }
                    setCreditButton(
                        view,
                        getString(StringIds.webshop_payment_add_card),
                        configuration?.get(WalletConfigKeys.ADD_CARD_URL),
                        "webshop_add_credit_card_button_clicked"
                    )
                    with(AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.CONTENT_SHOWN)) {
                        putAttribute(AnalyticsAttributeKey.TYPE, "webshop_screen_incomplete_impression")
                        analyticsContext.addEvent(build())
                    }
                }
                PaymentAccountContextStatus.BLACKLIST -> {
                    UiUtils.setTextOrHide(view.findViewById(ViewIds.title), getString(StringIds.zalririx_failed_creditcheck_title))
                    setSubtitleText(view, getString(StringIds.zalririx_failed_creditcheck_message))
                    // No action is offered for a blacklisted account, so the button is hidden
                    // directly rather than through setCreditButton.
                    view.findViewById<Button>(ViewIds.credit_button).visibility = View.GONE
                    with(AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.CONTENT_SHOWN)) {
                        putAttribute(AnalyticsAttributeKey.TYPE, "webshop_screen_blacklist_impression")
                        analyticsContext.addEvent(build())
                    }
                }
                else -> throw IllegalStateException("Invalid credit check status: $creditCheckStatus")
            }
        }
    }

    fun setSubtitleText(view: View, text: String) {
        UiUtils.setTextOrHide(view.findViewById(ViewIds.subtitle), text)
    }

    /**
     * The one credit_button view is shared by every status, so each call sets visibility itself.
     * If CREDIT_CHECK_URL is missing for DISCONNECTED, for example, the url is null and the button
     * is hidden. Hiding it leaves any listener from an earlier call in place.
     */
    fun setCreditButton(view: View, text: String, url: String?, event:String) {
        val button = view.findViewById<Button>(ViewIds.credit_button)
        if (url == null) {
            button.visibility = View.GONE
        } else {
            button.text = text
            button.visibility = View.VISIBLE
            button.setOnClickListener {
                with(AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)) {
                    putAttribute(AnalyticsAttributeKey.TYPE, event)
                    analyticsContext.addEvent(build())
                }
                // The url is passed on to payment registration.
                startActivity(PaymentRegistrationActivity.createIntent(requireContext(), PaymentRegistrationType.PURCHASE, url))
            }
        }
    }
}
