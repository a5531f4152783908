/*
 * Serializes the public Ticket type through TicketRest's generated serializer.
 */
package com.zalririx.sdk.internal.utils

import com.zalririx.sdk.api.services.tracking.domain.Ticket
import com.zalririx.sdk.internal.services.tracking.domain.TicketRest
import kotlinx.serialization.KSerializer

/**
 * The cast is unchecked, so decoding yields a TicketRest, and encoding needs one too.
 */
@Suppress("UNCHECKED_CAST")
internal object TicketSerializer : KSerializer<Ticket> by (TicketRest.serializer() as KSerializer<Ticket>)
