/*
 * Declares a suspending location fetch and a non-suspending read of a known location.
 */
package com.cytadex.data.location.location

import android.location.Location

public interface LocationRepository {
    public suspend fun getLastLocation(): Location?

    public fun getLastKnownLocation(): Location?
}
