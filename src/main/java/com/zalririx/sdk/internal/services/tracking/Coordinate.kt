/*
 * Pairs a wrapped latitude and longitude; data class equality lets a set drop repeated points.
 */
package com.zalririx.sdk.internal.services.tracking

import com.zalririx.sdk.internal.services.community.geometry.Latitude
import com.zalririx.sdk.internal.services.community.geometry.Longitude

internal data class Coordinate(val latitude: Latitude, val longitude: Longitude)
