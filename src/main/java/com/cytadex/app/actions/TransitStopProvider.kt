/*
 * Supplies a TransitStop for the implementer, or null when there is none.
 */
package com.cytadex.app.actions

import com.cytadex.transit.TransitStop

interface TransitStopProvider {
    fun getTransitStop(): TransitStop?
}
