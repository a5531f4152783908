/*
 * Starts the SDK's app-open preloader for an ad unit and later takes one buffered ad from it. The
 * ad comes back wrapped in an AppOpenAdContainer with a paid-event listener. Each polled ad gets a
 * fresh UUID, which is shared by the container and its listener.
 */
package ads.preload

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.appopen.AppOpenAdPreloader
import com.google.android.gms.ads.preload.PreloadConfiguration
import com.cytadex.app.CytadexAppApplication
import containers.AdResult
import containers.AppOpenAdContainer
import app.ads4.PaidEventListener
import log.Logger2
import java.util.UUID

class AppOpenPreloadFetcher : AdPreloadFetcher<AppOpenAd, AppOpenAdContainer> {

    override fun preload(application: CytadexAppApplication, adUnitId: String, bufferSize: Int, adRequest: AdManagerAdRequest?) {
        // Example: bufferSize 2 with a null adRequest builds a configuration with only the unit id
        // and a buffer of 2.
        val preloadConfig = PreloadConfiguration.Builder(adUnitId)
                .setBufferSize(bufferSize)
                .apply { adRequest?.let { setAdRequest(it) } }
                .build()
        // The callback gets this same configuration, so its events report the buffer size used
        // here.
        AppOpenAdPreloader.start(adUnitId, preloadConfig, AdPreloadCallback(application, preloadConfig))
    }

    override fun pollAd(application: CytadexAppApplication, adUnitIdKey: String, adUnitId: String): AdResult<AppOpenAd>? {
        // Checking availability first avoids a poll on an empty buffer and logs why nothing was
        // returned.
        if (!AppOpenAdPreloader.isAdAvailable(adUnitId)) {
            Logger2.debug("AppOpenPreloadFetcher", "Ad is not available: adUnitId=$adUnitId")

            return null
        }

        // The poll can still return null, which is handled as a failure below.
        val ad = AppOpenAdPreloader.pollAd(adUnitId)
        if (ad != null) {
            // The test-device flag comes from a freshly built default request, not from the
            // request used to preload.
            val isTestDevice = AdRequest.Builder().build().isTestDevice(application)
            val uuid = UUID.randomUUID().toString()
            // The source label marks ads that came from the preloader.
            return AppOpenAdContainer(isTestDevice, "google_preload", adUnitId, uuid, ad).apply {
                // The listener gets the container's own adInfo and the same UUID, so revenue
                // events can be matched to this ad.
                setPaidEventListener(PaidEventListener(application, isTestDevice, adUnitIdKey, adUnitId, uuid, this.adInfo))
            }
        } else {
            Logger2.debug("AppOpenPreloadFetcher", "Failed to poll ad: adUnitId=$adUnitId")

            return null
        }
    }
}
