package androidlocation

import android.content.Context

/**
 * The platform's location providers (LocationManager), reached through [context]: the device
 * location's fallback when the fused provider gives nothing.
 */
class AndroidLocationDataSource(val context: Context)
