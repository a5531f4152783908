/*
 * Holds a single composable lambda instance, built once and shared as preview content.
 */
package app.ui.preview2

import androidx.compose.material3.b9
import androidx.compose.runtime.internal.ComposableLambdaImpl

object ComposableLambdas {
    @JvmField
    val previewContent = ComposableLambdaImpl(false, 537739984, b9(14))
}
