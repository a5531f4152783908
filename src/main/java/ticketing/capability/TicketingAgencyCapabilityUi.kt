/*
 * Display model for one capability: an optional icon, title and subtitle.
 */
package ticketing.capability

import com.cytadex.image.model.Image

data class TicketingAgencyCapabilityUi(
    val icon: Image?,
    val title: String?,
    val subtitle: String?,
)
