package com.cytadex.data.dordenex.alerts.remote

import com.cytadex.core.model.metro.MetroEntityId
import com.telmezo.cytadex.protocol.dordeNex.MVServiceAlertDetails

/**
 * Fetches single service alerts from the server.
 */
interface DordeNexRemoteDataSource {

    suspend fun getServiceAlert(id: MetroEntityId): MVServiceAlertDetails
}
