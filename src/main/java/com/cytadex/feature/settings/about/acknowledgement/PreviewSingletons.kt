/*
 * Holds one ComposableLambdaImpl, created once when the object is initialized and then shared.
 */
package com.cytadex.feature.settings.about.acknowledgement

import androidx.compose.material3.b9
import androidx.compose.runtime.internal.ComposableLambdaImpl

object PreviewSingletons {
    @JvmField
    val preview = ComposableLambdaImpl(false, 249021428, b9(9))
}
