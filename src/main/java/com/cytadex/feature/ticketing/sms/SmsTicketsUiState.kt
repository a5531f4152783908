package com.cytadex.feature.ticketing.sms

import android.net.Uri

/**
 * Holds the dialog target and whether the user opted out of seeing it again.
 */
data class SmsTicketsUiState(val dialogUri: Uri, val doNotShowDialogAgain: Boolean) {
    /** Buying asks first, in the dialog, until the user opted out of it. */
    val isConfirmationRequired: Boolean get() = !doNotShowDialogAgain
}
