package analytics

import android.app.Activity
import com.cytadex.analytics.AnalyticsFlowKey
import java.lang.ref.WeakReference

/**
 * The flow of one activity, recorded like [FlowKeyAnalyticsModel]. The activity is held weakly,
 * for subclasses that add attributes from it.
 */
open class ActivityAnalyticsModel(
    activity: Activity,
    flowKeyProducer: () -> AnalyticsFlowKey?,
) : FlowKeyAnalyticsModel(flowKeyProducer) {

    val activityRef: WeakReference<Activity> = WeakReference(activity)
}
