/*
 * Builds a dialog by placing a SlotLayout inside DismissibleDialog. Each optional slot lambda
 * receives ActionButtons as its receiver and a padding value, and is turned into a plain
 * composable before it reaches SlotLayout. The title's padding depends on the shape argument.
 * Every other slot gets DialogDefaults.ContentPadding through wrapContent. Null slots stay null,
 * so SlotLayout can tell which ones are absent.
 */
package dialogs

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.h_2
import app.ui.components.SlotLayout

public object DialogComposables {

    @Composable
    public fun Dialog(
        onDismissRequest: () -> Unit,
        modifier: Modifier = Modifier,
        shape: PaddingValues = DialogDefaults.ContentShape,
        properties: h_2 = h_2(3),
        title: (@Composable ActionButtons.(PaddingValues) -> Unit)? = null,
        icon: (@Composable ActionButtons.(PaddingValues) -> Unit)? = null,
        text: (@Composable ActionButtons.(PaddingValues) -> Unit)?,
        confirmButton: (@Composable ActionButtons.(PaddingValues) -> Unit)?,
        dismissButton: (@Composable ActionButtons.(PaddingValues) -> Unit)? = null
    ) {
        DismissibleDialogs.DismissibleDialog(
            onDismissRequest = onDismissRequest,
            properties = properties,
            content = {
                // The title keeps the top-corner padding only when the dialog uses it as well.
                val defaultPadding = when (shape) {
                    // When shape equals TopCornerShape, the title gets that same bottom-only 22.dp
                    // padding; with any other shape, including the default ContentShape, it gets
                    // 24.dp horizontal padding.
                    DialogDefaults.TopCornerShape -> DialogDefaults.TopCornerShape
                    else -> DialogDefaults.ContentPadding
                }
                SlotLayout(
                    modifier = modifier,
                    shape = shape,
                    title = title?.let {
                        // The title is wrapped here and not through wrapContent, because its
                        // padding depends on shape.
                        @Composable { it(ActionButtons, defaultPadding) }
                    },
                    icon = DialogComposables.wrapContent(icon),
                    text = DialogComposables.wrapContent(text),
                    confirmButton = DialogComposables.wrapContent(confirmButton),
                    dismissButton = DialogComposables.wrapContent(dismissButton)
                )
            }
        )
    }

    /**
     * Binds [content] to the default content padding.
     */
    public fun wrapContent(
        content: (@Composable ActionButtons.(PaddingValues) -> Unit)?
    ): (@Composable () -> Unit)? {
        // A null slot gives null, so the slot is left out and not rendered empty.
        return content?.let {
            val contentPadding = DialogDefaults.ContentPadding
            // Passing the ActionButtons object as the receiver lets slot lambdas call ActionButton
            // and ActionButtonWithContent unqualified.
            @Composable { it(ActionButtons, contentPadding) }
        }
    }
}
