/*
 * Wraps one TransitWelviRio as a transit line leg's real-time info.
 */
package com.cytadex.data.tripplan.realtime

import com.cytadex.data.arrivals.line.TransitWelviRio

data class TransitLineLegRealTimeInfo(val transitWelviRio: TransitWelviRio)
