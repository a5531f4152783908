/*
 * Mirrors the app-open fetcher for interstitial ads. It starts the SDK's interstitial preloader
 * with a buffer of the given size. Later it polls a single ad and wraps it in an
 * InterstitialAdContainer, giving it a new UUID and a paid-event listener bound to that UUID.
 */
package ads.preload

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdPreloader
import com.google.android.gms.ads.preload.PreloadConfiguration
import com.cytadex.app.CytadexAppApplication
import containers.AdResult
import containers.InterstitialAdContainer
import app.ads4.PaidEventListener
import log.Logger2
import java.util.UUID

class InterstitialPreloadFetcher : AdPreloadFetcher<InterstitialAd, InterstitialAdContainer> {

    override fun preload(application: CytadexAppApplication, adUnitId: String, bufferSize: Int, adRequest: AdManagerAdRequest?) {
        // A null adRequest is simply not set, and the configuration carries only the unit id and
        // buffer size.
        val preloadConfig = PreloadConfiguration.Builder(adUnitId)
                .setBufferSize(bufferSize)
                .apply { adRequest?.let { setAdRequest(it) } }
                .build()
        // The callback receives this configuration so that analytics report the requested buffer
        // size.
        InterstitialAdPreloader.start(adUnitId, preloadConfig, AdPreloadCallback(application, preloadConfig))
    }

    override fun pollAd(application: CytadexAppApplication, adUnitIdKey: String, adUnitId: String): AdResult<InterstitialAd>? {
        // Returns null early when the buffer is empty, logging the unit id.
        if (!InterstitialAdPreloader.isAdAvailable(adUnitId)) {
            Logger2.debug("InterstitialPreloadFetcher", "Ad is not available: adUnitId=$adUnitId")

            return null
        }

        // Even after a positive availability check the poll can return null, for example if the
        // buffer emptied in between.
        val ad = InterstitialAdPreloader.pollAd(adUnitId)
        if (ad != null) {
            // The test-device status is worked out from a default request built here.
            val isTestDevice = AdRequest.Builder().build().isTestDevice(application)
            val uuid = UUID.randomUUID().toString()
            return InterstitialAdContainer(isTestDevice, "google_preload", adUnitId, uuid, ad).apply {
                // Ties paid events to the key, the unit id and this ad's UUID.
                setPaidEventListener(PaidEventListener(application, isTestDevice, adUnitIdKey, adUnitId, uuid, adInfo))
            }
        } else {
            Logger2.debug("InterstitialPreloadFetcher", "Failed to poll ad: adUnitId=$adUnitId")

            return null
        }
    }
}
