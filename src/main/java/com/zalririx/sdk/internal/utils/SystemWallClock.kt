package com.zalririx.sdk.internal.utils

import com.zalririx.sdk.api.domains.Instant

enum class SystemWallClock: Clock {
    /**
     * Single instance, so every caller shares one clock.
     */
    INSTANCE;

    override fun now(): Instant = Instant.now()

    /** Callers name the class itself as the clock: it reads the same instance. */
    companion object : Clock {
        override fun now(): Instant = INSTANCE.now()

        // Exposes the instance as Clock for callers that expect the interface.
        fun instance(): Clock = INSTANCE
    }
}
