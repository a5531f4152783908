/*
 * Builds a capability's display model and prefers a supplied config over the separate fallback
 * arguments.
 */
package ticketing.capability

import com.cytadex.image.model.ResourceImage

fun createUi(
    config: TicketingAgencyCapabilitiesUiConfig?,
    image: ResourceImage?,
    title: String?,
    subtitle: String?,
): TicketingAgencyCapabilityUi {
    // When config is present, all three fields come from it, even null ones, and image, title and
    // subtitle are ignored.
    if (config != null) {
        return TicketingAgencyCapabilityUi(
            icon = config.image,
            title = config.title,
            subtitle = config.subtitle,
        )
    }
    return TicketingAgencyCapabilityUi(
        icon = image,
        title = title,
        subtitle = subtitle,
    )
}
