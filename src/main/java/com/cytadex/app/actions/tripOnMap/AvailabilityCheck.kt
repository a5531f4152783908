/*
 * Interface whose implementers report availability, true unless they override isAvailable.
 */
package com.cytadex.app.actions.tripOnMap

interface AvailabilityCheck {
    val isAvailable: Boolean get() = true
}
