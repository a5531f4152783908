/*
 * Pairs a validated longitude and latitude; its constructor and copy stay internal to the module.
 */
package com.zalririx.sdk.internal.services.community.geometry

@ConsistentCopyVisibility
data class GeoPoint internal constructor(
    val longitude: Longitude,
    val latitude: Latitude
)
