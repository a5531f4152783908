package ticketing.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.passportparking.mobile.transit.jta.R
import ticketing.validation.ResultBinder

/**
 * The receipt screen of a [TicketDetailsRequest]: the receipt's label as the host's title, and a
 * button that opens the ticket's details.
 */
class TicketDetailsScreen : ResultBinder<TicketDetailsRequest>(TicketDetailsRequest::class.java) {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.ticket_receipt_details, container, false)

    override fun getTitle(receipt: TicketDetailsRequest): CharSequence? = receipt.label

    override fun bindView(view: View, receipt: TicketDetailsRequest) {
        view.findViewById<View>(R.id.ticket_details_button).setOnClickListener { receipt.openTicketDetails(this) }
    }
}
