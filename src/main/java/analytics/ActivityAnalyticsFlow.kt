package analytics

import android.app.Activity
import android.content.Context
import com.cytadex.core.analytics.model.AnalyticsAttributeKey
import com.cytadex.core.analytics.model.AnalyticsEvent.AnalyticsEventBuilder
import com.cytadex.core.analytics.model.AnalyticsEventKey
import com.cytadex.core.analytics.model.AnalyticsFlowKey
import com.cytadex.core.common.util.isAnyProviderEnabled
import java.lang.ref.WeakReference

/**
 * The flow of one activity: an open activity event when it starts and a close activity event when
 * it stops, each with the GPS status at that moment. The activity is held weakly, so subclasses
 * that add attributes from it find it gone once it is collected.
 *
 * @param flowKeyProducer the key of the flow; a null key records the flow under [AnalyticsFlowKey.APP]
 */
open class ActivityAnalyticsFlow(
    activity: Activity,
    private val flowKeyProducer: () -> AnalyticsFlowKey?,
) : AnalyticsFlow() {

    val activityRef: WeakReference<Activity> = WeakReference(activity)

    override val flowKey: AnalyticsFlowKey
        get() = flowKeyProducer() ?: AnalyticsFlowKey.APP

    override fun createOpenEvent(context: Context): AnalyticsEventBuilder =
        AnalyticsEventBuilder(AnalyticsEventKey.OPEN_ACTIVITY)
            .addAttribute(AnalyticsAttributeKey.GPS_STATUS, isAnyProviderEnabled(context, "gps", "network"))

    override fun createCloseEvent(context: Context): AnalyticsEventBuilder =
        AnalyticsEventBuilder(AnalyticsEventKey.CLOSE_ACTIVITY)
            .addAttribute(AnalyticsAttributeKey.GPS_STATUS, isAnyProviderEnabled(context, "gps", "network"))
}
