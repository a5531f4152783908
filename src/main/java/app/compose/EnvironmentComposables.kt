/*
 * Creates one ComposableLambdaImpl over EnvironmentLambda(2) on first access to the object and
 * exposes it as lambda.
 */
package app.compose

import androidx.compose.runtime.internal.ComposableLambdaImpl
import com.cytadex.feature.environment.EnvironmentLambda

/** Composable lambda used on environment views. */
object EnvironmentComposables {
    @JvmField
    val lambda: ComposableLambdaImpl = ComposableLambdaImpl(false, 1844831415, EnvironmentLambda(2))
}
