package com.belsavik.talrovo.sdk.ui.features.universalticket.error

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.belsavik.talrovo.sdk.R
import com.belsavik.talrovo.sdk.databinding.FragmentUniversalTicketErrorBinding
import com.belsavik.talrovo.sdk.ui.features.universalticket.UniversalTicketFragment

/**
 * The error page of the universal ticket, shown when the ticket cannot be loaded, with a button
 * that loads it again.
 */
class ErrorFragment : Fragment() {

    companion object {
        /** The reload button: loads the ticket again through the hosting [UniversalTicketFragment]. */
        @JvmStatic
        fun u1(fragment: ErrorFragment, @Suppress("UNUSED_PARAMETER") view: View?) {
            (fragment.parentFragment as? UniversalTicketFragment)?.reloadTicket()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentUniversalTicketErrorBinding.inflate(inflater, container, false)
        binding.bodyTextView.text = getString(R.string.com_belsavik_talrovo_sdk_universal_ticket_error_message)
        binding.reloadButton.setOnClickListener { u1(this, it) }
        return binding.root
    }
}
