package analytics.flow

import com.cytadex.core.analytics.model.AnalyticsAttributeKey
import com.cytadex.core.analytics.model.AnalyticsEvent
import com.cytadex.core.analytics.model.AnalyticsEvent.AnalyticsEventBuilder
import com.cytadex.core.analytics.model.AnalyticsEventKey

/**
 * Builds the close-popup event from the same TYPE attribute as the open event, so the two can be
 * paired by popup type.
 */
internal class ClosePopupEventFactory(
    private val eventKey: AnalyticsEventKey,
    private val popupType: String,
    private val configure: (AnalyticsEventBuilder.() -> Unit)?
) : () -> AnalyticsEvent {

    /**
     * Builds the ClosePopup analytics event with the specified popup type.
     *
     * The event includes a TYPE attribute set to the popup type that is being closed.
     *
     * @return The constructed [AnalyticsEvent] for popup closing
     */
    override fun invoke(): AnalyticsEvent {
        val builder = AnalyticsEventBuilder(eventKey = eventKey).apply {
            addAttribute(key = AnalyticsAttributeKey.TYPE, value = popupType)
        }

        // configure runs after TYPE is added, so it can add attributes or overwrite TYPE,
        // depending on the builder's rules for repeated keys.
        configure?.invoke(builder)

        return builder.build()
    }
}
