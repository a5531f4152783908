package com.cytadex.core.analytics.model

import com.cytadex.core.aws.kinesis.Kinesisable

/**
 * The events of one analytics flow, recorded by a session and sent to Kinesis as one record.
 */
interface AnalyticsRecord : Kinesisable {
    fun addEvent(event: AnalyticsEvent)
}
