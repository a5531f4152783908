/*
 * Holds one ComposableLambdaImpl singleton with a fixed key wrapping body b9(10).
 */
package com.cytadex.feature.settings.language

import androidx.compose.material3.b9
import androidx.compose.runtime.internal.ComposableLambdaImpl

object LanguageLambdas {
    @JvmField
    val contentLambda = ComposableLambdaImpl(false, 2124876463, b9(10))
}
