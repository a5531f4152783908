/*
 * Serializes LocationProvider via AnnotatedEnumSerializer, given every constant and
 * LocationProvider.UNKNOWN.
 */
package com.zalririx.sdk.internal.utils

import com.zalririx.sdk.internal.domains.LocationProvider

internal object LocationProviderSerializer : AnnotatedEnumSerializer<LocationProvider>(LocationProvider.values(), LocationProvider.UNKNOWN)
