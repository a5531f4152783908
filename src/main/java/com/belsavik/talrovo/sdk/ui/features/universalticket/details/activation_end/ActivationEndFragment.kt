/*
 * Shows when a ticket's activation ends, as a title and a localised date. newInstance stores the
 * moment as epoch milliseconds in the arguments. onCreateView turns it back into a Date and
 * formats it in the device locale's medium date and short time style.
 */
package com.belsavik.talrovo.sdk.ui.features.universalticket.details.activation_end

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.belsavik.talrovo.sdk.R
import com.belsavik.talrovo.sdk.databinding.FragmentActivationEndBinding
import java.text.DateFormat
import java.util.Date

/**
 * The details row of when the ticket's activation ends, as a medium date and short time.
 */
class ActivationEndFragment : Fragment() {

    companion object {
        private const val KEY_DATE = "KEY_DATE"

        /**
         * Only the long is stored, so the arguments hold a plain bundle type that survives the
         * fragment being recreated.
         */
        fun newInstance(date: Date): ActivationEndFragment = ActivationEndFragment().apply {
            arguments = Bundle().apply { putLong(KEY_DATE, date.time) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentActivationEndBinding.inflate(inflater, container, false)
        // The formatter is built on each view creation, so it follows the locale in force at that
        // moment.
        val date = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT)
            .format(Date(requireArguments().getLong(KEY_DATE)))
        binding.activationEndTitleTextView.setText(R.string.com_belsavik_talrovo_sdk_universal_ticket_details_activation_ends)
        binding.activationEndDateTextView.text = date
        return binding.root
    }
}
