package com.cytadex.app.actions.notifications

import com.cytadex.transit.TransitLine
import com.cytadex.transit.TransitStop

/**
 * A data class that combines a transit stop and lines.
 *
 */
data class TripNotificationStopAndLines(val stop: TransitStop, val lines: List<TransitLine>)
