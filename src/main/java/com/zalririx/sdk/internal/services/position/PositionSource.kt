package com.zalririx.sdk.internal.services.position

import com.zalririx.sdk.internal.adapters.https.model.NetworkResult.ApiResult
import com.zalririx.sdk.internal.domains.PositioningAccuracyLevel
import com.zalririx.sdk.internal.domains.events.PositionEvent

/**
 * The members of PositionSource.java as suspend funs, so the Kotlin providers can override them.
 */
internal interface PositionSource {

    suspend fun requestLocation(
        accuracyLevel: PositioningAccuracyLevel,
        unitFunction: (List<PositionEvent>) -> Unit,
        existLastPosition: Boolean,
    ): ApiResult<*>

    suspend fun awaitPosition(): ApiResult<*>

    fun isAvailable(): Boolean

    fun isActive(): Boolean

}
