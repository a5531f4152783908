/*
 * Shows content inside a Material 3 BasicAlertDialog and forwards the dismiss callback and
 * properties unchanged. Here h_2 is an alias for DialogProperties, so the default is a default
 * DialogProperties.
 */
package dialogs

import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.DialogProperties as h_2

/**
 * Wrapper around
 * [androidx.compose.material3.BasicAlertDialog]
 * with its own default dialog properties.
 */
public object DismissibleDialogs {

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    public fun DismissibleDialog(
        onDismissRequest: () -> Unit,
        properties: h_2 = h_2(),
        content: @Composable () -> Unit
    ) {
        // The modifier is always the empty Modifier, so any sizing has to come from the content.
        BasicAlertDialog(
            onDismissRequest = onDismissRequest,
            modifier = Modifier,
            properties = properties,
            content = {
                content()
            }
        )
    }
}
