/*
 * Parses the server's reply to a ticket customer care request, adding nothing.
 */
package com.cytadex.ticketing.ticket

import app.bridge.ApiResponseParser

class TicketCustomerCareResponse : ApiResponseParser<TicketCustomerCareRequest?, TicketCustomerCareResponse?>()
