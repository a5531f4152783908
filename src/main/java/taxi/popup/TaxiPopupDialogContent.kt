/*
 * Supplies the action-button content for a taxi popup: one DialogButton whose content is
 * ProviderDialogSlot for the popup config, and whose click opens the taxi store through the
 * EventListener2 and then runs onConfirm.
 */
package taxi.popup

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.ui2.CytadexButtonColors
import carpool.ui.ProviderDialogSlot
import com.cytadex.data.taxiconfig.model.TaxiPopupConfig
import content.MoovitButtonContent
import dialogs.ActionButtons
import app.analytics2.EventListener2

class TaxiPopupDialogContent(
        private val taxiConfig: EventListener2,
        private val onConfirm: () -> Unit,
        private val colors: CytadexButtonColors,
        private val popupConfig: TaxiPopupConfig
    ) : MoovitButtonContent {
    @Composable
    override fun ActionButtons.invoke(padding: PaddingValues) {
        // remember is keyed on both callbacks, so the same click lambda is kept across
        // recompositions until either one changes; the store is opened before onConfirm runs.
        val onDownloadStart2: () -> Unit = remember(taxiConfig, onConfirm) {
            {
                taxiConfig.onOpenTaxiStore()
                onConfirm()
            }
        }
        DialogButton(onDownloadStart2, Modifier.padding(padding), colors, {
            ProviderDialogSlot(popupConfig = popupConfig)
        })
    }
}
