/*
 * Sends analytics records by logging each at debug level and passing it, wrapped in a one-element
 * list, to the Kinesis manager, whose returned Job goes straight back to the caller.
 */
package app.analytics.convert

import com.cytadex.core.analytics.model.AnalyticsRecord
import com.cytadex.core.aws.kinesis.KinesisManager
import kotlinx.coroutines.Job as m0_2
import log.Logger2

/**
 * Default implementation of [AnalyticsManager] schedules sending a record to the cloud.
 */
class DefaultAnalyticsSender(val kinesisManager: KinesisManager) :
    AnalyticsManager {
    override fun submit(record: AnalyticsRecord): m0_2 {
        Logger2.debug(TAG, "submit analytic record $record")
        return kinesisManager.submit(listOf(record), true)
    }


    companion object {
        private const val TAG: String = "DefaultAnalyticsManager"
    }
}
