/*
 * Bundles the Android context, revision info repository, analytics recorder factory and wrapped
 * analytics manager into one holder object.
 */
package com.cytadex.app.request

import android.content.Context
import cd0.a_2
import app.analytics.convert.AnalyticsManager
import com.cytadex.core.analytics.model.AnalyticsRecorderFactory
import com.cytadex.data.gtfs.metrorevision.MetroRevisionInfoRepository

class MetroRevisionChecker
constructor(
    @JvmField val context: Context,
    @JvmField val metroRevisionInfoRepository: MetroRevisionInfoRepository,
    @JvmField val analyticsRecordFactory: AnalyticsRecorderFactory,
    @JvmField val analyticsManager: a_2<AnalyticsManager>,
)
