package analytics.flow

import android.content.Context
import android.net.Uri
import com.cytadex.core.analytics.model.AnalyticsAttributeKey
import com.cytadex.core.analytics.model.AnalyticsEvent
import com.cytadex.core.analytics.model.AnalyticsEvent.AnalyticsEventBuilder
import com.cytadex.core.analytics.model.AnalyticsEventKey
import com.cytadex.core.common.extension.isDarkMode
import com.cytadex.core.common.util.isAnyProviderEnabled

/**
 * A factory class for creating analytics events related to activity closing.
 *
 * This factory creates events that track activity closures, including system state information such as GPS
 * and dark mode settings. It supports additional configuration through an optional configuration lambda.
 *
 * @param eventKey The unique identifier for the analytics event
 * @param context Android context used to retrieve system information
 * @param uri The uri that is associated with the activity that is closing
 * @param configure Optional lambda for customizing the event builder
 */
internal class CloseActivityEventFactory(
    private val eventKey: AnalyticsEventKey,
    private val context: Context,
    private val uri: Uri?,
    private val configure: (AnalyticsEventBuilder.() -> Unit)?
) : () -> AnalyticsEvent {

    /**
     * Builds the analytics event with current system state and optional configuration.
     *
     * The event includes:
     *
     * - GPS status
     * - Dark mode setting
     * - The uri and its partner id, when a uri is present
     * - Custom configuration from the configure lambda
     *
     * @return The constructed [AnalyticsEvent]
     */
    override fun invoke(): AnalyticsEvent {
        val builder = AnalyticsEventBuilder(eventKey = eventKey).apply {
            // Reads the provider state each time the event is built, so the status reflects the
            // moment of closing rather than of composition.
            addAttribute(key = AnalyticsAttributeKey.GPS_STATUS, value = isAnyProviderEnabled(context, "gps", "network"))
            addAttribute(key = AnalyticsAttributeKey.IS_DARK_MODE, value = context.isDarkMode)
            // With no uri, both the URI and CUSTOMER_ID attributes are left out instead of being
            // sent empty.
            uri?.let {
                addAttribute(key = AnalyticsAttributeKey.URI, value = it.toString())
                // CUSTOMER_ID holds the partner_id query value. It is null for an opaque uri, a
                // missing parameter or a parse failure.
                addAttribute(key = AnalyticsAttributeKey.CUSTOMER_ID, value = it.uri(PARTNER_ID))
            }
        }

        // Custom configuration is applied last, so it sees and can override the system attributes.
        configure?.invoke(builder)

        return builder.build()
    }

    // Opaque uris have no query; any failure yields null
    private fun Uri.uri(name: String) = runCatching { if (isOpaque) null else getQueryParameter(name) }.getOrNull()

    private companion object {
        private const val PARTNER_ID = "partner_id"
    }
}
