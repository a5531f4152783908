package metroselect

import analytics.flow.ActivityAnalyticsFlow
import analytics.flow.LocalAnalyticsListener
import android.app.Activity
import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.cytadex.core.analytics.model.AnalyticsAttributeKey
import com.cytadex.core.analytics.model.AnalyticsEvent
import com.cytadex.core.analytics.model.AnalyticsEventKey
import com.cytadex.core.analytics.model.AnalyticsFlowKey
import com.cytadex.feature.settings.metro.MetroSelectionScreen
import com.passportparking.mobile.transit.jta.R
import log.Logger2

/** The content of the metro picker (SelectMetroActivity). */
object SelectMetroComposables {

    /**
     * The metro areas to pick from; a picked metro is reported as a change_metro_clicked click and
     * returned to the opener as the "metro_id" extra of an OK result, and the screen closes.
     */
    @JvmField
    val screenContent: @Composable () -> Unit = {
        ActivityAnalyticsFlow(flowKey = AnalyticsFlowKey.SELECT_METRO_ACTIVITY) {
            val activity = LocalContext.current as? Activity
            val analyticsListener = LocalAnalyticsListener.current
            MetroSelectionScreen(titleResId = R.string.search_metro_empty_title) { from, to ->
                if (activity != null) {
                    Logger2.debug("SelectMetroScreen", "onMetroSelected: from=$from, to=$to")
                    analyticsListener.onEvent(AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                        .putString(AnalyticsAttributeKey.TYPE, "change_metro_clicked")
                        .putOptionalString(AnalyticsAttributeKey.FROM, from?.metroId)
                        .putString(AnalyticsAttributeKey.TO, to.metroId)
                        .build())
                    activity.setResult(Activity.RESULT_OK, Intent().putExtra("metro_id", to.metroId))
                    activity.finish()
                }
            }
        }
    }
}
