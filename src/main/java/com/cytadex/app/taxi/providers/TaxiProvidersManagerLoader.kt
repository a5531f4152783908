package com.cytadex.app.taxi.providers

import app.appdata.AppDataPart
import com.cytadex.app.AppComponentImpl
import com.cytadex.app.GeneratedComponentApplication
import com.cytadex.commons.appdata.AppDataManager
import com.cytadex.network.model.ServerId
import com.cytadex.request.RequestContext
import kotlinx.coroutines.runBlocking

/**
 * Loads the "TAXI_PROVIDERS_MANAGER" part: the providers of the user's metro's taxi configuration,
 * which is empty where the metro has no taxis.
 */
class TaxiProvidersManagerLoader : AppDataPart() {

    override fun loadServerPart(
        requestContext: RequestContext,
        appDataManager: AppDataManager,
        metroId: ServerId,
        revision: Long,
    ): TaxiProvidersManager {
        val application = requestContext.context.applicationContext as GeneratedComponentApplication<*, *, *>
        val repository = (application.generatedComponent() as AppComponentImpl).taxiConfigurationRepository
        // Part loads run off the main thread, so waiting for the configuration here blocks no UI.
        return TaxiProvidersManager.from(runBlocking { repository.loadConfig(metroId.toString()) })
    }
}
