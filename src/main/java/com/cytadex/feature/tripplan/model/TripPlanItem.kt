/*
 * Sealed marker type with no members; subtypes must share this package and module.
 */
package com.cytadex.feature.tripplan.model

sealed interface TripPlanItem
