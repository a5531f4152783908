/*
 * Composes an SMS ticket purchase screen in which SmsTicketsScreen collects the view model's
 * dialogState flow and passes it, with a buy callback, to SmsTicketsContent. Clicking the action
 * item either buys at once with false or, when uiState.isConfirmationRequired is set, opens
 * SmsTicketsDialog, whose checkbox row decides the value given to onConfirm. The dialog's checkbox
 * and its visibility are remembered composition state, not view model state.
 */
package com.cytadex.feature.ticketing.sms

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import designsystem.ActionListItem
import designsystem.OptionRow
import designsystem.SectionTitle

@Composable
fun SmsTicketsButton(
    dialogState: MutableState<Boolean>,
    modifier: Modifier = Modifier
) {
    // The checkbox has no onCheckedChange, so only the row's click flips the shared state, and the
    // box just mirrors it.
    OptionRow(
        modifier.clickable(onClick = { dialogState.value = !dialogState.value }),
        null,
        {},
        null,
        { Checkbox(checked = dialogState.value, onCheckedChange = null) }
    )
}

@Composable
fun SmsTicketsDialog(
    uiState: SmsTicketsUiState,
    onConfirm: (Boolean) -> Unit,
    onDismiss: () -> Unit
) {
    val context = LocalContext.current
    // Remembered inside the dialog, so the box starts unchecked each time the dialog opens, and
    // pressing OK without touching the row passes false.
    val checked = remember { mutableStateOf(false) }
    // The dialog can only be closed through its own buttons.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            SmsTicketsButton(checked)
            TextButton(onClick = onDismiss) {
                Text(context.getString(android.R.string.cancel))
            }
            TextButton(onClick = { onConfirm(checked.value) }) {
                Text(context.getString(android.R.string.ok))
            }
        }
    }
}

@Composable
fun SmsTicketsScreen(
    modifier: Modifier = Modifier,
    viewModel: SmsTicketsViewModel = viewModel()
) {
    val context = LocalContext.current
    // Captures the current context so the view model call receives it when the user clicks.
    val onBuyClicked: (Boolean) -> Unit = { viewModel.onBuyClicked(context, it) }
    SmsTicketsContent(
        viewModel.dialogState.collectAsStateWithLifecycle().value,
        modifier,
        onBuyClicked
    )
}

@Composable
fun SmsTicketsContent(
    uiState: SmsTicketsUiState,
    modifier: Modifier,
    onBuyClicked: (Boolean) -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        SectionTitle(null, {})
        val showDialog = remember { mutableStateOf(false) }
        // With isConfirmationRequired false, one click calls onBuyClicked(false) and no dialog
        // appears; with true, the purchase waits for the dialog's OK.
        ActionListItem(
            Modifier.clickable(onClick = {
                if (uiState.isConfirmationRequired) showDialog.value = true else onBuyClicked(false)
            }),
            {},
            {},
            null,
            {}
        )
        // Both the dialog's confirm and cancel paths reset this flag.
        if (showDialog.value) {
            SmsTicketsDialog(
                uiState,
                { confirmed -> showDialog.value = false; onBuyClicked(confirmed) },
                { showDialog.value = false }
            )
        }
    }
}
