/*
 * Carries a serialized starting token-and-headers value and publishes later replacements to
 * collectors. update feeds a private replayed flow exposed read-only as updates; neither flow is
 * serialized.
 */
package com.zalririx.sdk.api.http

import androidx.annotation.Keep
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class RotatingAuthorizationStyle(
    val initialTokenAndHeaders: TokenAndHeaders
) : AuthorizationStyle {
    @Keep
    @EncodeDefault
    override val type: String = "rotating"

    /**
     * A replay of one hands each new collector the latest value, and DROP_OLDEST lets tryEmit
     * discard stale values rather than fail when the buffer is full.
     */
    @Transient
    private val mutableUpdates = MutableSharedFlow<TokenAndHeaders>(
        replay = 1,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    @Transient
    val updates: SharedFlow<TokenAndHeaders> = mutableUpdates.asSharedFlow()

    fun update(newValue: TokenAndHeaders) {
        mutableUpdates.tryEmit(newValue)
    }
}
