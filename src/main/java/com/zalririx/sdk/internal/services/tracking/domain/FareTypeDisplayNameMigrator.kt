/*
 * Converts a fare display name to a FareType by searching a fixed table of localized names for
 * each fare type.
 */
package com.zalririx.sdk.internal.services.tracking.domain

import com.zalririx.sdk.api.services.tracking.domain.FareType

// Maps a localized fare display name back to its FareType, falling back to full fare.
fun String?.toFareType(): FareType {
    // Each list holds five localized spellings, and the map is rebuilt on every call.
    val mapping = mapOf(
        FareType.full to listOf("Vol tarief", "Full fare", "Vollpreis", "Plein tarif", "Prezzo intero"),
        FareType.reduced to listOf(
            "Verminderd tarief",
            "Reduced fare",
            "Ermässigt",
            "Tarif réduit",
            "Prezzo ridotto"
        ),
        FareType.child to listOf("Kind tarief", "Child fare", "Kind", "Tarif enfant", "Tariffa bambini"),
        FareType.youth to listOf("Youth ticket", "Youth ticket", "Jugendticket", "Tarif jeune", "Tariffa giovani"),
        FareType.senior to listOf(
            "Senior tarief",
            "Senior fare",
            "Seniorentarif",
            "Tarifs seniors",
            "Tariffa senior"
        )
    )

    // Matching is exact and case-sensitive, and null matches nothing, so "Tarif enfant" gives
    // child while null or "full fare" falls back to full.
    return mapping.entries.firstOrNull { this in it.value }?.key ?: FareType.full
}
