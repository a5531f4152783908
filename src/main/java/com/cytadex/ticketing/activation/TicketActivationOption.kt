package com.cytadex.ticketing.activation

/**
 * An option a ticket can be activated with, shown by its title and subtitle (either may be absent).
 */
class TicketActivationOption(
    @JvmField val title: String?,
    @JvmField val subtitle: String?,
)
