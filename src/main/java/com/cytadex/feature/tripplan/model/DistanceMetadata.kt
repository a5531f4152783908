/*
 * Sealed type exposing one Float distance; its subtypes must share this module and package.
 */
package com.cytadex.feature.tripplan.model

sealed interface DistanceMetadata {
    val distance: Float
}
