package com.cytadex.ticketing.activation.zensarel

import android.widget.FrameLayout
import com.cytadex.commons.utils.Callback
import com.cytadex.ticketing.ticket.TicketId

/**
 * Stand-in for the validation that the Zensarel ticketing SDK (eu.zensarel.sdkticketing, which no
 * registry serves) runs with a validator device near the user. In barcode validation (mode 2) the
 * ticket's code area shows for a validator to read; no validator answers here, so no validation is
 * confirmed.
 */
object ZensarelValidator {

    suspend fun validate(
        qrView: FrameLayout,
        tariffId: String,
        contractSerialNumber: String,
        numberOfActivations: Int,
        validationMode: Int,
        ticketId: TicketId,
        updateViewVisibility: Callback<Any?>,
    ): Boolean {
        updateViewVisibility.invoke(validationMode == 2)
        return false
    }
}
