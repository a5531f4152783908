package app.dordenex

import app.alerts.TwitterFeeds
import app.appdata.AppDataPart
import app.core.MetroContext
import com.cytadex.commons.appdata.AppDataManager
import com.cytadex.network.model.ServerId
import com.cytadex.request.RequestContext

/**
 * Loads the "TWITTER_SERVICE_ALERTS_FEEDS" part (that the itinerary compare screen waits for): the
 * metro's Twitter feeds, read from the app's server through MetroTwitterFeedsRequest.
 */
class MetroTwitterFeedsLoader : AppDataPart() {

    override fun loadServerPart(
        requestContext: RequestContext,
        appDataManager: AppDataManager,
        metroId: ServerId,
        revision: Long,
    ): TwitterFeeds? =
        MetroTwitterFeedsRequest(requestContext, appDataManager.get("METRO_CONTEXT") as MetroContext).execute().feedsResult
}
