/*
 * Composes the SELECT_METRO_ACTIVITY analytics flow around
 * MetroSelectorComposableLambdas.previewContent when the check on the change flags passes, and
 * otherwise calls E on the started composer.
 */
package app.ui.preview2

import analytics.flow.ActivityAnalyticsFlow
import androidx.compose.material3.d6_2
import androidx.compose.runtime.m_2
import com.cytadex.core.analytics.model.AnalyticsFlowKey

fun Preview(composer: m_2, changed: Int) {
    val startedComposer = composer.h(-799025033)
    if (startedComposer.p(changed and 1, changed != 0)) {
        ActivityAnalyticsFlow(AnalyticsFlowKey.SELECT_METRO_ACTIVITY, null, null, null, MetroSelectorComposableLambdas.previewContent, startedComposer, 1572870, 62)
    } else {
        startedComposer.E()
    }
    val scope = startedComposer.X()
    // Only when X returns a scope does it receive a value built from the same change flags.
    if (scope != null) {
        scope.d = d6_2(changed, 14)
    }
}
