package com.cytadex.core.analytics.model

import android.content.Context

/**
 * A factory interface used to create an [AnalyticsRecord] instance.
 *
 */
interface AnalyticsRecorderFactory {
    /**
     * A method that creates an [AnalyticsRecord].
     *
     * @param context the current context
     * @param flowKey the current flow key
     *
     * @return the created [AnalyticsRecord]
     */
    fun createRecord(context: Context, flowKey: AnalyticsFlowKey): AnalyticsRecord
}
