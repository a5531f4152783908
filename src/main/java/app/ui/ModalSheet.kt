/*
 * Wraps Material 3 ModalBottomSheet with app defaults: the container color comes from the theme's
 * tertiary color and the drag handle from DefaultContent. Tonal elevation defaults to zero, and
 * the remaining defaults come from BottomSheetDefaults and ModalBottomSheetDefaults. Because
 * defaults are evaluated on each call, contentColor is derived from whichever containerColor the
 * caller passes.
 */
package app.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.ModalBottomSheetDefaults
import androidx.compose.material3.ModalBottomSheetProperties
import androidx.compose.material3.SheetState
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.LocalAppColors
import app.theme.tertiary

/**
 * modifier and sheetState have no defaults, so every caller must supply both, and passing null for
 * dragHandle shows no handle.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
public fun ModalSheet(
  onDismissRequest: () -> Unit,
  modifier: Modifier,
  sheetState: SheetState,
  sheetMaxWidth: Dp = BottomSheetDefaults.SheetMaxWidth,
  shape: Shape = BottomSheetDefaults.ExpandedShape,
  containerColor: Color = LocalAppColors.current.tertiary,
  contentColor: Color = contentColorFor(containerColor),
  tonalElevation: Dp = 0.dp,
  scrimColor: Color = BottomSheetDefaults.ScrimColor,
  dragHandle: @Composable (() -> Unit)? = DefaultContent.content,
  contentWindowInsets: @Composable () -> WindowInsets = { BottomSheetDefaults.windowInsets },
  properties: ModalBottomSheetProperties = ModalBottomSheetDefaults.properties,
  content: @Composable ColumnScope.() -> Unit,
): Unit {
  // All thirteen parameters are forwarded by name, so the wrapper adds no behavior of its own.
  ModalBottomSheet(
    onDismissRequest = onDismissRequest,
    modifier = modifier,
    sheetState = sheetState,
    sheetMaxWidth = sheetMaxWidth,
    shape = shape,
    containerColor = containerColor,
    contentColor = contentColor,
    tonalElevation = tonalElevation,
    scrimColor = scrimColor,
    dragHandle = dragHandle,
    contentWindowInsets = contentWindowInsets,
    properties = properties,
    content = content,
  )
}
