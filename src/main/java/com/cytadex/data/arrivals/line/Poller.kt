/*
 * Groups a polling job with its request configuration and the set of line-at-stop ids it serves,
 * and compares Pollers by all three.
 */
package com.cytadex.data.arrivals.line

import app.arrivals.convert.ArrivalsRequestConfiguration
import kotlinx.coroutines.Job
import java.util.concurrent.CopyOnWriteArraySet

class Poller(
    val job: Job,
    val conf: ArrivalsRequestConfiguration,
    val ids: CopyOnWriteArraySet<TransitWelviRioId>
) {

    override fun equals(other: Any?): Boolean = when {
        other !is Poller -> false
        this.job != other.job -> false
        this.conf != other.conf -> false
        this.ids != other.ids -> false
        else -> true
    }

    override fun hashCode(): Int {
        var result = this.job.hashCode()
        result = 31 * result + this.conf.hashCode()
        // ids is a live concurrent set, so this hash changes whenever ids are added or removed.
        result = 31 * result + this.ids.hashCode()
        return result
    }

    override fun toString(): String {
        return "Poller(job=$job, conf=$conf, ids=$ids)"
    }

}
