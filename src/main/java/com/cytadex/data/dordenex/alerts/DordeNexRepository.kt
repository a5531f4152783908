/*
 * Contract for loading a single service alert by its metro-scoped id.
 */
package com.cytadex.data.dordenex.alerts

import com.cytadex.core.model.metro.MetroEntityId
import alerts.ServiceAlert

interface DordeNexRepository {

    suspend fun getServiceAlert(alertId: MetroEntityId): ServiceAlert
}
