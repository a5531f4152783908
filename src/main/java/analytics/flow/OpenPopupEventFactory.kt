/*
 * Builds a fresh open-popup analytics event on each invocation, so it can be passed wherever an
 * event factory function is expected. TYPE is added from popupType before the optional configure
 * lambda runs on the same builder.
 */
package analytics.flow

import com.cytadex.core.analytics.model.AnalyticsAttributeKey
import com.cytadex.core.analytics.model.AnalyticsEvent
import com.cytadex.core.analytics.model.AnalyticsEvent.AnalyticsEventBuilder
import com.cytadex.core.analytics.model.AnalyticsEventKey

internal class OpenPopupEventFactory(
    private val eventKey: AnalyticsEventKey,
    private val popupType: String,
    private val configure: (AnalyticsEventBuilder.() -> Unit)?
) : () -> AnalyticsEvent {

    override fun invoke(): AnalyticsEvent {
        val builder = AnalyticsEventBuilder(eventKey = eventKey).apply {
            addAttribute(key = AnalyticsAttributeKey.TYPE, value = popupType)
        }

        // A null configure leaves TYPE as the only attribute.
        configure?.invoke(builder)

        return builder.build()
    }

}
