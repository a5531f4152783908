/*
 * Names the three background strategies and picks a default from the device brand.
 */
package com.zalririx.sdk.internal.services.position.accuracy

import android.os.Build

enum class BackgroundHighAccuracyStrategyName {
    LIMITED, DISABLED, REPEATING;

    companion object {
        /**
         * Computed once, when the companion object loads.
         */
        val default = when (Build.BRAND) {
            "HUAWEI" -> DISABLED
            else -> REPEATING
        }
    }
}
