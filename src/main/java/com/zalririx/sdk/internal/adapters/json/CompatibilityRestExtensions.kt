/*
 * Maps a compatibility state to a tracking warning: only OLD gives OldClient, and every other
 * state gives null.
 */
@file:JvmName("CompatibilityRestKt")

package com.zalririx.sdk.internal.adapters.json

import com.zalririx.sdk.api.services.tracking.JourneyTracking

internal fun CompatibilityRest.toWarning(): JourneyTracking.Warning? {
    return when (this) {
        CompatibilityRest.OLD -> JourneyTracking.Warning.OldClient
        else -> null
    }
}
