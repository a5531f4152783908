/*
 * Preloads and polls one ad format, wrapping each polled ad in an AdResult container.
 */
package ads.preload

import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.cytadex.app.CytadexAppApplication
import containers.AdResult

interface AdPreloadFetcher<A, R : AdResult<A>> {

    /**
     * A null adRequest leaves the preload configuration without a custom request.
     */
    fun preload(application: CytadexAppApplication, adUnitId: String, bufferSize: Int, adRequest: AdManagerAdRequest?)

    /**
     * The key and the unit id are passed separately because implementations use both for
     * paid-event tracking.
     */
    fun pollAd(application: CytadexAppApplication, adUnitIdKey: String, adUnitId: String): AdResult<A>?
}
