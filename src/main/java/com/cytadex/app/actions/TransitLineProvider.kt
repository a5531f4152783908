/*
 * Supplies a TransitLine for the implementer, or null when there is none.
 */
package com.cytadex.app.actions

import com.cytadex.transit.TransitLine

interface TransitLineProvider {
    fun getTransitLine(): TransitLine?
}
