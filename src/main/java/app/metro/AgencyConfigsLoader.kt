package app.metro

import android.content.Context
import app.core.MetroContext
import app.transit.config.TransitAgencyConfig
import com.cytadex.commons.appdata.AppDataManager
import com.cytadex.network.model.ServerId
import com.cytadex.request.RequestContext
import datapart.AppDataPart
import java.util.concurrent.atomic.AtomicReference

/** A [AppDataPart] that downloads the agency configurations of the metro and keeps the last result. */
class AgencyConfigsLoader : AppDataPart() {
    /**
     * Holds the last downloaded map with the metro and expiration time it was loaded for, or null
     * until the first load completes.
     */
    val cachedAgencyConfigs: AtomicReference<Triple<ServerId, Long, Map<ServerId, TransitAgencyConfig>>?>

    init {
        cachedAgencyConfigs = AtomicReference<Triple<ServerId, Long, Map<ServerId, TransitAgencyConfig>>?>(null)
    }

    override fun getCachedData(
        context: Context,
        appDataManager: AppDataManager,
        metroId: ServerId,
        expirationTime: Long
    ): Map<ServerId, TransitAgencyConfig>? {
        // Returns what was stored last only for the same metroId and expirationTime.
        return cachedAgencyConfigs.get()?.takeIf { it.first == metroId && it.second == expirationTime }?.third
    }

    override fun loadData(
        requestContext: RequestContext,
        appDataManager: AppDataManager,
        metroId: ServerId,
        expirationTime: Long
    ): Map<ServerId, TransitAgencyConfig> {
        val context = requestContext.androidContext
        // The metro context must already be loadable, since the request reads the metro area id
        // from it.
        val metroContext: MetroContext = appDataManager.getDataPart("METRO_CONTEXT")
        val request = AgencyConfigsRequest(context, metroContext)
        val response = request.requestSync() as AgencyConfigsResponseParser
        val result = response.metroAgencyConfigs

        // Only a successful request reaches this point, so a failed load keeps the previous cache.
        cachedAgencyConfigs.set(Triple(metroId, expirationTime, result))

        return result
    }
}
