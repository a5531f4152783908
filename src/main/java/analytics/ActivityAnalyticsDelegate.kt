package analytics

import android.app.Activity
import android.content.Context
import com.cytadex.core.analytics.model.AnalyticsEvent.AnalyticsEventBuilder

/**
 * The flow of an activity that has no flow key of its own (recorded under the app flow);
 * [invoker] runs each time the screen opens, before its open event is built.
 */
open class ActivityAnalyticsDelegate(
    activity: Activity,
    private val invoker: () -> Unit,
) : ActivityAnalyticsModel(activity, { null }) {

    override fun createOpenEvent(context: Context): AnalyticsEventBuilder {
        invoker()
        return super.createOpenEvent(context)
    }
}
