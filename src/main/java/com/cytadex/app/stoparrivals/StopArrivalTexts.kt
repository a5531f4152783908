package com.cytadex.app.stoparrivals

import android.content.Context
import com.cytadex.CytadexApplication
import com.cytadex.util.time.TimeUtils
import java.util.concurrent.TimeUnit

/** This many minutes, in milliseconds. */
internal fun Int.minutes(): Long = TimeUnit.MINUTES.toMillis(toLong())

/** The running application, whose resources give the arrival texts. */
internal fun app(): Context = CytadexApplication.getInstance()

/** A duration in whole minutes with its unit, as "25 min". */
internal fun toShortReadableText(duration: Long, unit: TimeUnit): String = TimeUtils.formatDuration(app(), unit.toMillis(duration))
