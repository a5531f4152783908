package app.analytics.convert

import com.cytadex.core.analytics.model.AnalyticsRecord
import kotlinx.coroutines.Job as m0_2

interface AnalyticsManager {
    /**
     * Submitting schedules the send; it does not wait for delivery.
     */
    fun submit(record: AnalyticsRecord): m0_2

    /** The names callers also hand a record over under; each is [submit]. */
    fun upload(record: AnalyticsRecord): m0_2 = submit(record)

    fun submitRecord(record: AnalyticsRecord): m0_2 = submit(record)
}
