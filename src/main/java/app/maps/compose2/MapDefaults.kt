/*
 * Holds one shared g0_2 object built from six false arguments.
 */
package app.maps.compose2

import com.google.maps.android.compose.g0_2

object MapDefaults {
    val defaultOptions = g0_2(false, false, false, false, false, false)
}
