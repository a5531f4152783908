/*
 * Supplies the message slot for a carpool dialog as a lambda over ActionButtons and PaddingValues,
 * so the hosting dialog chooses where and with what padding the centred text is drawn.
 */
package carpool.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.passportparking.mobile.transit.jta.R
import com.cytadex.data.tripplan.model.leg.CarpoolProvider
import dialogs.ActionButtons
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

public fun CarpoolDialogMessage(provider: CarpoolProvider): @Composable ActionButtons.(PaddingValues) -> Unit = { paddingValues ->
    Text(
        provider.dialogMessage(),
        Modifier.padding(paddingValues),
        textAlign = TextAlign.Center,
    )
}

@Composable
fun CarpoolProvider.dialogMessage(): String =
    when (this) {
        // Waze has its own message; every other provider gets one shared template with its display
        // name from providerName() filled in.
        CarpoolProvider.WAZE -> stringResource(R.string.carpool_waze_dialog_message)
        else -> stringResource(R.string.carpool_goto_provider_dialog_message, providerName())
    }
