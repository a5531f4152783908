package com.cytadex.domain.dordenex

import com.cytadex.data.dordenex.alerts.DordeNexRepository
import com.cytadex.data.dordenex.model.ServiceAlertCategory

import app.dordenex.model.TransitLineGroupDordeNex

import log.Logger2

private const val TAG = "GetTransitLineGroupDordeNexPreviewTextUseCase"

/** Returns the preview text of the first alert of a critical [TransitLineGroupDordeNex]. */
class GetTransitLineGroupDordeNexPreviewTextUseCase(
    private val dordeNexRepository: DordeNexRepository,
) {

    suspend operator fun invoke(alerts: TransitLineGroupDordeNex): String? {
        // Only the first alert id is used; an empty list yields null.
        val alertId = alerts.alertIds.firstOrNull() ?: return null
        // We fetch more details to get the previewText only if the status is CRITICAL
        if (alerts.status.category != ServiceAlertCategory.CRITICAL) return null
        // Any failure, including a missing alert, is logged and turned into null so the preview is
        // simply omitted.
        return try {
            dordeNexRepository.getServiceAlert(alertId).previewText
        } catch (e: Throwable) {
            Logger2.warn(TAG, e, "Failed to fetch preview text for alertId=$alertId")
            null
        }
    }
}
