/*
 * Extends the activity analytics flow so that both open and close events carry the web view URL,
 * which is read from the hosting activity intent's "url" extra.
 */
package app.webview3

import android.content.Context
import analytics.ActivityAnalyticsFlow
import com.cytadex.core.analytics.model.AnalyticsAttributeKey
import com.cytadex.core.analytics.model.AnalyticsFlowKey
import com.cytadex.core.components.CytadexComponentActivity

class WebViewAnalyticsAttributes(activity: CytadexComponentActivity, flowKeyProducer: () -> AnalyticsFlowKey?) :
    ActivityAnalyticsFlow(activity, flowKeyProducer) {
    /**
     * withOptional receives null when the activity reference has been cleared or the intent lacks
     * the extra.
     */
    override fun createCloseEvent(context: Context) =
        super.createCloseEvent(context).withOptional(AnalyticsAttributeKey.WEB_VIEW_URL, activityRef.get()?.intent?.getStringExtra("url"))

    override fun createOpenEvent(context: Context) =
        super.createOpenEvent(context).withOptional(AnalyticsAttributeKey.WEB_VIEW_URL, activityRef.get()?.intent?.getStringExtra("url"))
}
