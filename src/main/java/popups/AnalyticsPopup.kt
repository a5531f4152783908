package popups

import androidx.compose.runtime.Composable
import analytics.flow.PopupAnalyticsFlow
import com.cytadex.core.analytics.model.AnalyticsEvent.AnalyticsEventBuilder

/** A popup whose opening and closing are logged under its type, each event given the attributes that configure adds. */
@Composable
fun AnalyticsPopup(popupType: String, configure: (AnalyticsEventBuilder) -> Unit, content: @Composable () -> Unit) {
    PopupAnalyticsFlow(popupType, { configure(this) }, content = content)
}
