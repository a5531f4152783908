/*
 * Keeps one composable lambda in a JVM static field, created once and shared by all callers.
 */
package com.cytadex.feature.accessibility

import androidx.compose.foundation.lazy.k0_2
import androidx.compose.runtime.internal.ComposableLambdaImpl

object AccessibilityComposableLambdas {
    @JvmField
    val preferencesHeaderLambda: ComposableLambdaImpl = ComposableLambdaImpl(false, 1589026084, k0_2(9))
}
