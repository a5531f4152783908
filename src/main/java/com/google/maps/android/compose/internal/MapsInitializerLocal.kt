package com.google.maps.android.compose.internal

import androidx.compose.runtime.p0_2

/** Composition local holding the [GoogleMapsInitializer] used by the SDK */
internal object MapsInitializerLocal {
    /**
     * The default supplies a new DefaultGoogleMapsInitializer, whose state starts as
     * UNINITIALIZED.
     */
    val defaultLocal: p0_2<GoogleMapsInitializer> =
        p0_2 { DefaultGoogleMapsInitializer() }
}
