/*
 * Supplies two slots: a centred, padded carpool dialog title chosen by provider, and taxi button
 * content showing the label from the popup configuration.
 */
package carpool.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui2.ButtonSpec
import com.passportparking.mobile.transit.jta.R
import com.cytadex.data.taxiconfig.model.TaxiPopupConfig
import com.cytadex.data.tripplan.model.leg.CarpoolProvider
import dialogs.ActionButtons
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

public fun CarpoolDialogTitle(provider: CarpoolProvider): @Composable ActionButtons.(PaddingValues) -> Unit = { paddingValues ->
    Text(
        provider.dialogTitle(),
        Modifier.padding(paddingValues),
        textAlign = TextAlign.Center,
    )
}

/**
 * The label comes from config.buttonSpec, captured when the slot is built, not from the ButtonSpec
 * passed to the lambda.
 */
public fun TaxiPositiveButtonContent(config: TaxiPopupConfig): @Composable RowScope.(ButtonSpec) -> Unit = {
    Text(config.buttonSpec.text)
}

@Composable
fun CarpoolProvider.dialogTitle(): String =
    when (this) {
        // As in dialogMessage, Waze gets its own title and every other provider a shared template
        // filled with providerName().
        CarpoolProvider.WAZE -> stringResource(R.string.carpool_waze_dialog_title)
        else -> stringResource(R.string.carpool_goto_provider_dialog_title, providerName())
    }
