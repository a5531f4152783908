/*
 * Shows one carpool provider's dialog from four parts: icon, title, message and action button. It
 * also adds the provider as the source attribute of analytics events. Each part is a function of
 * the provider whose result is then invoked with ActionButtons and one shared padding value.
 */
package carpool.ui

import analytics.EventListener
import analytics.flow.LocalAnalyticsListener
import android.net.Uri
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import com.cytadex.core.analytics.model.AnalyticsAttributeKey
import com.cytadex.core.analytics.model.AnalyticsEvent.AnalyticsEventBuilder
import com.cytadex.data.tripplan.itinerary.toCarPoolSource
import com.cytadex.data.tripplan.model.leg.CarpoolProvider
import dialogs.ActionButtons
import dialogs.Dialog

/**
 * The carpool popup's dialog (CarpoolPreviewPopup) in its plainest form: the provider's
 * illustration and title, its message, and its action button.
 */
@Composable
fun CarpoolDialog(provider: CarpoolProvider, uri: Uri?, onActionClick: () -> Unit, onDismiss: () -> Unit) {
    // Taken from the composition's current analytics listener and handed only to the action part,
    // so the button can report through it.
    val eventListener = EventListener(LocalAnalyticsListener.current)
    // Empty padding, passed unchanged to every part.
    val padding = PaddingValues()
    Dialog(
        onDismiss = onDismiss,
        title = {
            Column {
                CarpoolIconDialogContent(provider)(ActionButtons, padding)
                CarpoolDialogTitle(provider)(ActionButtons, padding)
            }
        },
        content = { CarpoolDialogMessage(provider)(ActionButtons, padding) },
        confirmButton = { CarpoolActionDialog(eventListener, provider, uri, onActionClick)(ActionButtons, padding) },
    )
}

/** The popup events' provider attribute. */
fun AnalyticsEventBuilder.carpoolProvider(provider: CarpoolProvider): AnalyticsEventBuilder =
    putString(AnalyticsAttributeKey.SOURCE, provider.toCarPoolSource().name)
