/*
 * Holds one composable lambda instance that ContentFragment renders as its screen content.
 */
package app.ui.content

import androidx.compose.material3.f6_2
import androidx.compose.runtime.internal.ComposableLambdaImpl

object ComposableContent {
    val content: ComposableLambdaImpl = ComposableLambdaImpl(false, 761813765, f6_2(12, 0.toByte()))
}
