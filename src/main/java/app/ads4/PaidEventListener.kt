/*
 * Handles Google Mobile Ads paid events for one ad. Each event's micro-unit value is added to the
 * current AdInteractionTracker state as a currency amount. It is reported to AppsFlyer as ad
 * revenue when a provider is known and AppsFlyer has started, then logged and sent as an
 * ad_revenue analytics event. Session id and A/B test pair come from the activation response
 * singleton, while the ad identifiers are fixed per listener.
 */
package app.ads4

import app.analytics.AppsFlyerManager
import app.analytics3.AnalyticsEvent
import app.analytics3.sendEvents
import app.util.Preconditions2
import com.appsflyer.AFAdRevenueData
import com.appsflyer.AppsFlyerLib
import com.appsflyer.MediationNetwork
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.cytadex.CytadexApplication
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.analytics.AnalyticsFlowKey
import com.cytadex.app.AppLocator
import com.cytadex.app.cmp.CmpManager
import java.util.HashMap
import log.Logger2

internal class PaidEventListener(
    private val application: CytadexApplication<*, *, *>,
    private val isTestDevice: Boolean,
    private val adUnitIdKey: String,
    private val adUnitId: String,
    private val adId: String,
    private val provider: String?
) : OnPaidEventListener {
    /**
     * Checks run at construction for the application and the three ad identifiers. The provider
     * stays optional and, when null, only skips the AppsFlyer step.
     */
    init {
        Preconditions2.checkNotNull(application, "application")
        Preconditions2.checkNotNull(adUnitIdKey, "adUnitIdKey")
        Preconditions2.checkNotNull(adUnitId, "adUnitId")
        Preconditions2.checkNotNull(adId, "adId")
    }

    override fun onPaidEvent(value: AdValue) {
        val response = EntranceActivationStepResponse.getInstance()
        val sessionId = response.sessionId
        val testVariable = response.abTestVariables
        // Maps the SDK precision type to its analytics label, using unknown for any other value.
        val accuracy = when (value.precisionType) {
            AdValue.PrecisionType.ESTIMATED -> "estimated"
            AdValue.PrecisionType.PUBLISHER_PROVIDED -> "publisher_provided"
            AdValue.PrecisionType.PRECISE -> "precise"
            else -> "unknown"
        }
        val balance = value.valueMicros
        val currencyCode = value.currencyCode
        val interactionState = AdInteractionTracker.interaction

        if (null != interactionState) {
            // Micros become currency units, so 1,250,000 micros adds 1.25. The latest event's
            // currency code replaces any earlier one.
            interactionState.adValue += value.valueMicros / 1000000.0
            interactionState.adValueCurrencyCode = value.currencyCode
        }

        // Holds the value in units of currencyCode, the same division as above, and is passed to
        // AppsFlyer together with that code.
        val costInUSD = value.valueMicros / 1000000.0

        if (null != provider) {
            val appsFlyerManager = AppsFlyerManager.getInstance()

            // A negative start time means AppsFlyer has not started, so the revenue is only
            // written to the debug log.
            if (appsFlyerManager.startTimeMillis >= 0) {
                val mediationName = provider
                val adData = AFAdRevenueData(mediationName, MediationNetwork.GOOGLE_ADMOB, currencyCode, costInUSD)
                val params: MutableMap<String, Any?> = HashMap()

                // ad_unit carries the unit id and ad_type the unit's key name.
                params["ad_unit"] = adUnitId
                params["ad_type"] = adUnitIdKey

                val appsFlyerLib = AppsFlyerLib.getInstance()

                appsFlyerLib.logAdRevenue(adData, params)
            } else {
                Logger2.debug("AppsFlyerManager", "logRevenue - AppsFlyer not started.")
            }
        }

        Logger2.debug(
            "PaidEventListener",
            "onPaidEvent: adUnitIdKey=%s, valueMicros=%s, currencyCode=%s, accuracy=%s, mediationName=%s",
            adUnitIdKey, balance, currencyCode, accuracy, provider
        )

        // The locator is cast to AppLocator to reach its analytics recorder. Any other locator
        // type throws ClassCastException.
        val analyticsExecutor = (application.appLocator as AppLocator).analyticsRecorder

        // BALANCE carries the raw micros, unlike the divided amount added to the tracker.
        analyticsExecutor.sendEvents(
            application, AnalyticsFlowKey.ADS, false,
            AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.AD)
                .putString(AnalyticsAttributeKey.TYPE, "ad_revenue")
                .putBoolean(AnalyticsAttributeKey.IS_TEST_DEVICE, isTestDevice)
                .putString(AnalyticsAttributeKey.ID, adId)
                .putString(AnalyticsAttributeKey.AD_ID, adUnitId)
                .putString(AnalyticsAttributeKey.AD_ID_KEY, adUnitIdKey)
                .putLong(AnalyticsAttributeKey.BALANCE, balance)
                .putString(AnalyticsAttributeKey.CURRENCY_CODE, currencyCode)
                .putString(AnalyticsAttributeKey.ACCURACY, accuracy)
                .putString(AnalyticsAttributeKey.CMP_PROVIDER, CmpManager.instance.launcher.providerType.analyticType)
                .putOptionalString(AnalyticsAttributeKey.PROVIDER, provider)
                .putOptionalString(AnalyticsAttributeKey.SESSION_ID, sessionId)
                .putOptionalString(AnalyticsAttributeKey.AB_TESTING_VARIABLE_NAME, testVariable.first)
                .putOptionalString(AnalyticsAttributeKey.AB_TESTING_VARIABLE_VALUE, testVariable.second)
                .build()
        )
    }
}
