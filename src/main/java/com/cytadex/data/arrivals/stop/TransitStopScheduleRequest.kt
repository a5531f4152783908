package com.cytadex.data.arrivals.stop

import app.arrivals.convert.ArrivalsRequestConfiguration
import com.cytadex.core.model.metro.MetroEntityId

/**
 * An internal representation of a TransitStopSchedule binding request, containing all the required metadata to
 * identify a request.
 *
 * @property stopId The stop id of the stop of which arrival schedules are desired.
 */
data class TransitStopScheduleRequest(val conf: ArrivalsRequestConfiguration, val stopId: MetroEntityId)
