package x10

import com.cytadex.fentetix.FenteTixIntegrationFlow
import java.util.Locale

/**
 * Names of the micro-mobility integration flows in analytics events.
 */
object FenteTixAnalytics {
    /** The flow's name in lower case, such as "deep_link" or "unlock". */
    @JvmStatic
    fun getFlowAnalyticsName(flow: FenteTixIntegrationFlow): String = flow.name.lowercase(Locale.ROOT)
}
