/*
 * Wraps CarpoolDialog in an AnalyticsPopup named popup_ride_hailing_preview, tagged with the
 * provider, and forwards uri and both callbacks unchanged.
 */
package carpool.ui

import android.net.Uri
import androidx.compose.runtime.Composable
import com.cytadex.data.tripplan.model.leg.CarpoolProvider
import popups.AnalyticsPopup

@Composable
public fun CarpoolPreviewPopup(
    provider: CarpoolProvider,
    uri: Uri?,
    onActionClick: () -> Unit,
    onDismiss: () -> Unit,
) {
    AnalyticsPopup("popup_ride_hailing_preview", { it.carpoolProvider(provider) }) {
        CarpoolDialog(provider, uri, onActionClick, onDismiss)
    }
}
