/*
 * Draws the standard bottom-sheet drag handle, 36 dp wide, colored from the app theme's
 * surfaceDark at medium emphasis, read from LocalAppColors on each composition.
 */
package app.ui

import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import app.theme.LocalAppColors
import app.theme.emphasisMedium

public object SegmentsPlaceholder {
  @OptIn(ExperimentalMaterial3Api::class)
  @Composable
  public fun Content() {
    BottomSheetDefaults.DragHandle(
      width = 36.dp,
      color = LocalAppColors.current.surfaceDark.emphasisMedium(),
    )
  }
}
