/*
 * Turns a UiText into a String by loading resource text, formatting it with params when given, or
 * returning literal text unchanged.
 */
package app.compose2

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import styledtext.UiText

@Composable
public fun UiText.resolve(): String = when (val text = this) {
    is UiText.ResId -> stringResource(text.stringId)
    is UiText.ResIdWithParams -> stringResource(text.stringId, *text.params.toTypedArray())
    is UiText.Text -> text.text
}
