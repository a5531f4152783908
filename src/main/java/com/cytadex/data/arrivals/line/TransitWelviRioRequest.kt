/*
 * Pairs a request configuration with a line-at-stop id. Value equality lets it key the
 * repository's shared flows, so equal requests find the same flow.
 */
package com.cytadex.data.arrivals.line

import app.arrivals.convert.ArrivalsRequestConfiguration

/**
 * Represents a desired arrivals schedule.
 */
class TransitWelviRioRequest(
    val conf: ArrivalsRequestConfiguration,
    val id: TransitWelviRioId
) {

    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other !is TransitWelviRioRequest -> false
        this.conf != other.conf -> false
        this.id != other.id -> false
        else -> true
    }

    override fun hashCode(): Int {
        // Combines the hashes with the same 31 multiplier as the other id types, conf first and
        // then id.
        return 31 * conf.hashCode() + id.hashCode()
    }

    override fun toString(): String {
        return "TransitWelviRioRequest(conf=$conf, id=$id)"
    }
}
