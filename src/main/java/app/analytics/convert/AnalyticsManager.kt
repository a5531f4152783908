package app.analytics.convert

import com.cytadex.core.analytics.model.AnalyticsRecord
import kotlinx.coroutines.m0_2

interface AnalyticsManager {
    /**
     * Submitting schedules the send; it does not wait for delivery.
     */
    fun submit(record: AnalyticsRecord): m0_2
}
