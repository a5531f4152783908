/*
 * Holds an optional title, subtitle, footer and list of per-capability display configs.
 */
package ticketing.capability

class TicketingAgencyCapabilitiesUi(
    val title: String?,
    val subtitle: String?,
    val footer: String?,
    val capabilities: List<TicketingAgencyCapabilitiesUiConfig>?,
)
