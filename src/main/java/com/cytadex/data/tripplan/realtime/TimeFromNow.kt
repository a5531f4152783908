package com.cytadex.data.tripplan.realtime

import com.cytadex.core.model.time.UtcTime
import kotlin.time.Duration

/**
 * The time from now until [instant]; negative once it has passed.
 */
internal fun timeFromNow(instant: UtcTime): Duration = instant - UtcTime.now()
