/*
 * Holds the single composable lambda that Preview passes as the analytics flow's content.
 */
package app.ui.preview2

import androidx.compose.foundation.pager.b_2
import androidx.compose.runtime.internal.ComposableLambdaImpl

object MetroSelectorComposableLambdas {
    @JvmField
    val previewContent = ComposableLambdaImpl(false, 882660381, b_2(13, 0.toByte()))
}
