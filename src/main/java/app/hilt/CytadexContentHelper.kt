/*
 * Wraps composable content in composition locals that expose a marketing event logger and, when
 * available, an analytics session. The three entry points take these values from an activity or
 * fragment host. The session is used only when the host implements AnalyticsRecorderOwner. All
 * three delegate to renderTrackedContent, which builds the provider list and runs the content
 * inside it.
 */
package app.hilt

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.internal.ComposableLambda as ComposableLambdaImpl
import analytics.AnalyticsRecorderOwner
import app.analytics2.LifecycleAnalyticsSession
import app.analytics4.AnalyticsEventLogger
import analytics.flow.LocalAnalyticsListener
import analytics.flow.LocalMarketingListener
import com.cytadex.core.components.CytadexComponentActivity

object CytadexContentHelper {

    @Composable
    fun renderActivityContent(activity: CytadexComponentActivity, content: @Composable () -> Unit) {
        // A host that does not implement AnalyticsRecorderOwner passes null, so only the marketing
        // listener is provided.
        renderTrackedContent(
            activity.analyticsMarketingManager,
            (activity as? AnalyticsRecorderOwner)?.analyticsRecorder,
            content
        )
    }

    @Composable
    fun renderFragmentContent(fragment: BaseCytadexFragment, content: @Composable () -> Unit) {
        // A safe cast, so fragments without a recorder still render; only the analytics local is
        // skipped.
        val analyticsRecorderOwner = fragment as? AnalyticsRecorderOwner
        renderTrackedContent(
            fragment.analyticsMarketingManager,
            analyticsRecorderOwner?.analyticsRecorder,
            content
        )
    }

    @Composable
    fun renderBaseActivityContent(fragment: BaseCytadexActivity, content: ComposableLambdaImpl) {
        val manager = fragment.analyticsMarketingManager
        renderTrackedContent(
            manager,
            (fragment as? AnalyticsRecorderOwner)?.analyticsRecorder,
            content as (@Composable () -> Unit)
        )
    }

    @Composable
    fun renderTrackedContent(
        marketingManager: AnalyticsEventLogger,
        analyticsRecorder: LifecycleAnalyticsSession?,
        content: @Composable () -> Unit
    ) {
        // LocalMarketingListener is always provided. LocalAnalyticsListener is added only for a
        // non-null recorder. With a null recorder, the content sees whatever an outer provider or
        // the local's default supplies.
        val providers = arrayOf<ProvidedValue<*>>(LocalMarketingListener.provides(marketingManager)).let { base ->
            if (analyticsRecorder != null) {
                base + LocalAnalyticsListener.provides(analyticsRecorder)
            } else {
                base
            }
        }
        // The one- or two-element array is spread into the vararg provider call, and the content
        // runs inside that scope.
        CompositionLocalProvider(*providers, content = content)
    }
}
