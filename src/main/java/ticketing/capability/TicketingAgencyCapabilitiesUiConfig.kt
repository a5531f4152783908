/*
 * Pairs a ticketing agency capability with its optional image, title and subtitle; createUi copies
 * these three fields unchanged.
 */
package ticketing.capability

import com.cytadex.image.model.Image
import com.cytadex.payment.configuration.TicketingAgencyCapability

data class TicketingAgencyCapabilitiesUiConfig(
    val capability: TicketingAgencyCapability,
    val image: Image?,
    val title: String?,
    val subtitle: String?,
)
