/*
 * Bundles what a taxi launch needs: required app id, analytics tag, deep link and download link,
 * plus optional endpoints, descriptions, link parameters, itinerary id and popup settings.
 */
package taxi.launcher

import com.cytadex.commons.geo.LatLonE6
import com.cytadex.data.taxiconfig.model.TaxiPopupConfig
import kotlin.collections.Map as StringPair

data class TaxiLauncherParams(
    val applicationId: String,
    val origin: LatLonE6?,
    val originDescription: String?,
    val destination: LatLonE6?,
    val destinationDescription: String?,
    val providerAnalytic: String,
    val deepLink: String,
    val downloadUriLink: String,
    val deepLinkParameters: StringPair<String, String>?,
    val itineraryGuid: String?,
    val popupConfig: TaxiPopupConfig?,
)
