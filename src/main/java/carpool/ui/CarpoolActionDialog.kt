/*
 * Builds the action-button slot for a carpool dialog: a padded button labelled with the provider's
 * display name. Tapping it reports the carpool action to the event listener, then runs the
 * caller's handler.
 */
package carpool.ui

import analytics.EventListener
import android.net.Uri
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.material3.Button
import com.cytadex.data.tripplan.model.leg.CarpoolProvider
import dialogs.ActionButtons
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding

public fun CarpoolActionDialog(
    eventListener: EventListener,
    provider: CarpoolProvider,
    uri: Uri?,
    onActionClick: () -> Unit,
): @Composable ActionButtons.(PaddingValues) -> Unit = { paddingValues ->
    Button(
        {
            // The listener is called first, with the possibly null uri passed on unchanged.
            eventListener.onCarpoolAction(provider, uri)
            onActionClick()
        },
        Modifier.padding(paddingValues),
    ) {
        Text(provider.providerName())
    }
}
