package realtime

import com.cytadex.app.tod.model.TodRideStatus

/** The live state of an on-demand ride, as the server last answered it. */
data class TodRideState(@JvmField val status: TodRideStatus)
