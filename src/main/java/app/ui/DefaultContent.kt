/*
 * Holds one composable lambda that ModalSheet uses as its default drag handle.
 */
package app.ui

import androidx.compose.runtime.Composable

public object DefaultContent {
  public val content: @Composable () -> Unit = { SegmentsPlaceholder.Content() }

}
