/*
 * Shows the ticket's id both as text and as the row's spoken label. newInstance builds its
 * arguments with UniversalTicketViewModelAwareBundle, and onCreateView reads the id back with the
 * same helper's getTicketId, so the key is kept in one place.
 */
package com.belsavik.talrovo.sdk.ui.features.universalticket.details.ticketid

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.belsavik.talrovo.sdk.R
import com.belsavik.talrovo.sdk.databinding.FragmentTicketIdBinding
import com.belsavik.talrovo.sdk.ui.features.universalticket.components.UniversalTicketViewModelAwareBundle
import com.belsavik.talrovo.sdk.ui.features.universalticket.components.UniversalTicketViewModelAwareBundle.getTicketId

/** The details row showing the ticket's id. */
class TicketIdFragment : Fragment() {

    companion object {
        fun newInstance(ticketId: String): TicketIdFragment = TicketIdFragment().apply {
            // Uses the shared bundle helper that the universal ticket fragments use for their
            // ticket id.
            arguments = UniversalTicketViewModelAwareBundle.createBundle(ticketId)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentTicketIdBinding.inflate(inflater, container, false)
        val ticketId = arguments.getTicketId()
        binding.ticketIdTextView.text = ticketId
        // The spoken label embeds the same id that is shown as text.
        binding.root.contentDescription =
            getString(R.string.com_belsavik_talrovo_sdk_universal_ticket_details_accessibility_label_ticket_id, ticketId)
        return binding.root
    }
}
