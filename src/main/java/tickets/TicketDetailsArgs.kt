package tickets

import details.TicketDetail

/**
 * What the ticket details screen hands to its view-ticket button: the ticket's place in the
 * mobile-ticket SDK that issued it.
 */
class TicketDetailsArgs(val ticketDetail: TicketDetail)
