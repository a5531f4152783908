package dialogs

import androidx.compose.material3.AlertDialog
import androidx.compose.runtime.Composable

/** An alert dialog with a title, its content and the confirm and dismiss buttons. */
@Composable
fun Dialog(
    onDismiss: () -> Unit,
    title: @Composable () -> Unit,
    content: @Composable () -> Unit,
    confirmButton: @Composable () -> Unit,
    dismissButton: (@Composable () -> Unit)? = null,
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = confirmButton,
        dismissButton = dismissButton,
        title = title,
        text = content,
    )
}
