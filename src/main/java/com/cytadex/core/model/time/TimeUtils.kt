package com.cytadex.core.model.time

import kotlin.time.Duration.Companion.milliseconds

/** Converts a number of milliseconds to whole minutes. */
fun Long.toMinutes(): Long {
    // Truncates toward zero: 119999 ms gives 1 minute, and -90000 ms gives -1 minute.
    return this.milliseconds.inWholeMinutes
}
