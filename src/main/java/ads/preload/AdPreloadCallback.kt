/*
 * Reports the preload lifecycle events that the Google Mobile Ads preloader raises for one preload
 * configuration as analytics events in the ads flow. Each event is tagged with the ad unit id and
 * the configured buffer size. An available ad also queues an AdsManager.AdUnitTask for that unit
 * on the computation executor. Each callback fetches the analytics recorder again through the
 * application's locator, so that locator must be an AppLocator by the time the preloader calls
 * back.
 */
package ads.preload

import app.analytics3.AnalyticsEvent
import app.analytics3.sendEvents
import app.ads4.AdsManager
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.ResponseInfo
import com.google.android.gms.ads.preload.PreloadCallbackV2
import com.google.android.gms.ads.preload.PreloadConfiguration
import com.cytadex.CytadexApplication
import com.cytadex.CytadexExecutors
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.analytics.AnalyticsFlowKey
import com.cytadex.app.AppLocator
import log.Logger2

/**
 * Keeps the configuration the preloader was started with, so every event can report that
 * configuration's buffer size.
 */
class AdPreloadCallback(
        private val application: CytadexApplication<*, *, *>,
        private val preloadConfig: PreloadConfiguration
) : PreloadCallbackV2() {

    override fun onAdPreloaded(adUnitId: String, adResponse: ResponseInfo?) {
        Logger2.debug("AdsPreloadCallback", "onAdsAvailable: adUnitId=$adUnitId")

        // The cast throws ClassCastException if the locator is any other type, and the event is
        // then never sent.
        val analyticsRecorder = (application.appLocator as AppLocator).analyticsRecorder
        analyticsRecorder.sendEvents(application, AnalyticsFlowKey.ADS, false,
                AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.AD_AVAILABLE)
                        .putString(AnalyticsAttributeKey.AD_ID, adUnitId)
                        .putInt(AnalyticsAttributeKey.BUFFER_SIZE, preloadConfig.bufferSize)
                        .build())

        // The unit's follow-up work runs on the computation executor rather than in the preloader
        // callback itself.
        CytadexExecutors.COMPUTATION.execute(AdsManager.AdUnitTask(adUnitId))
    }

    /**
     * Sends the event only; unlike onAdPreloaded, no AdUnitTask is queued here.
     */
    override fun onAdsExhausted(adUnitId: String) {
        Logger2.debug("AdsPreloadCallback", "onAdsExhausted: adUnitId=$adUnitId")

        val analyticsRecorder = (application.appLocator as AppLocator).analyticsRecorder
        analyticsRecorder.sendEvents(application, AnalyticsFlowKey.ADS, false,
                AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.AD_EXHAUSTED)
                        .putString(AnalyticsAttributeKey.AD_ID, adUnitId)
                        .putInt(AnalyticsAttributeKey.BUFFER_SIZE, preloadConfig.bufferSize)
                        .build())
    }

    override fun onAdFailedToPreload(adUnitId: String, adError: AdError) {
        Logger2.debug("AdsPreloadCallback", "onAdFailedToPreload: adUnitId=$adUnitId, adError=$adError")

        val analyticsRecorder = (application.appLocator as AppLocator).analyticsRecorder
        // The error's domain is recorded under ERROR_TYPE, next to its numeric code and message.
        analyticsRecorder.sendEvents(application, AnalyticsFlowKey.ADS, false,
                AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.AD_FAILED)
                        .putString(AnalyticsAttributeKey.AD_ID, adUnitId)
                        .putInt(AnalyticsAttributeKey.BUFFER_SIZE, preloadConfig.bufferSize)
                        .putInt(AnalyticsAttributeKey.ERROR_CODE, adError.code)
                        .putString(AnalyticsAttributeKey.ERROR_TYPE, adError.domain)
                        .putString(AnalyticsAttributeKey.ERROR_MESSAGE, adError.message)
                        .build())
    }
}
