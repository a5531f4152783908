package analytics

import com.cytadex.core.analytics.model.AnalyticsFlowKey

/**
 * The flow of a popup (a sheet or dialog): recorded under [AnalyticsFlowKey.POPUP], with the
 * popup's own open and close events.
 *
 * @param isEnabled whether the popup's flow is recorded, as its opener says
 */
abstract class PopupAnalyticsFlow(val isEnabled: () -> Boolean) : AnalyticsFlow() {

    override val flowKey: AnalyticsFlowKey
        get() = AnalyticsFlowKey.POPUP
}
