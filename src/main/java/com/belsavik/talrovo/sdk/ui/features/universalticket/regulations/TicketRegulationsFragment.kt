/*
 * Shows a ticket's regulations as a title and HTML body. Both are built in code inside a vertical
 * LinearLayout that is placed in the binding's scroll view. The body text and the back button
 * colour follow the view model's ticket display bundle. The back button asks the parent
 * UniversalTicketFragment to show the ticket details. The lazily built views outlive each view
 * binding, so initUI detaches them before adding them again.
 */
package com.belsavik.talrovo.sdk.ui.features.universalticket.regulations

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.belsavik.talrovo.sdk.R
import com.belsavik.talrovo.sdk.databinding.FragmentUniversalTicketRegulationsBinding
import com.belsavik.talrovo.sdk.internal.models.ticket.TicketDisplayConfiguration
import com.belsavik.talrovo.sdk.ui.toSpannedHtml
import com.belsavik.talrovo.sdk.ui.features.universalticket.UniversalTicketFragment
import com.belsavik.talrovo.sdk.ui.features.universalticket.UniversalTicketViewModel
import com.belsavik.talrovo.sdk.ui.features.universalticket.components.UniversalTicketViewModelAwareBundle
import com.belsavik.talrovo.sdk.ui.features.universalticket.components.addTintedLeftDrawable
import com.belsavik.talrovo.sdk.ui.features.universalticket.components.setUniversalTicketBodyTextAppearance
import com.belsavik.talrovo.sdk.ui.features.universalticket.components.setUniversalTicketTitleTextAppearance

class TicketRegulationsFragment : Fragment() {
    /**
     * This is non-null only between onCreateView and onDestroyView.
     */
    private var _binding: FragmentUniversalTicketRegulationsBinding? = null
    /**
     * The padding getters re-read resources on each access, so they need the fragment to be
     * attached.
     */
    private val paddingHorizontal
        get() = resources.getDimensionPixelSize(R.dimen.com_belsavik_talrovo_sdk_universal_ticket_default_padding)
    private val paddingVertical
        get() = resources.getDimensionPixelSize(R.dimen.com_belsavik_talrovo_sdk_ticket_regulations_vertical_padding)

    /**
     * The layout is built once per fragment instance and kept after onDestroyView; its first
     * access also creates both text views.
     */
    private val linearLayout: LinearLayout by lazy {
        LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(titleTextView)
            addView(bodyTextView)
        }
    }

    /**
     * The title has horizontal padding on both sides and vertical padding only below, which
     * separates it from the body.
     */
    private val titleTextView: TextView by lazy {
        TextView(context).apply {
            text = getString(R.string.com_belsavik_talrovo_sdk_terms)
            setUniversalTicketTitleTextAppearance()
            setPadding(paddingHorizontal, 0, paddingHorizontal, paddingVertical)
        }
    }

    private val bodyTextView: TextView by lazy {
        TextView(context).apply {
            setPadding(paddingHorizontal, 0, paddingHorizontal, 0)
            setUniversalTicketBodyTextAppearance()
        }
    }
    /**
     * Accessing this outside the view's lifetime throws NullPointerException.
     */
    private val binding: FragmentUniversalTicketRegulationsBinding
        get() = _binding!!

    /**
     * The view model is looked up on every access from the arguments and the activity;
     * requireActivity throws if the fragment is detached.
     */
    private val viewModel: UniversalTicketViewModel
        get() = UniversalTicketViewModelAwareBundle.getUniversalTicketViewModel(arguments, requireActivity())

    private fun initUI() {
        (linearLayout.parent as? ViewGroup)?.removeView(linearLayout)
        binding.termsScrollView.addScrollSubview(linearLayout)
        // The icon is set here so it appears before the first bundle arrives; updateColours sets
        // it again after changing the text colour.
        binding.backButton.addTintedLeftDrawable(R.drawable.com_belsavik_talrovo_sdk_icon_back_small)
        binding.backButton.setOnClickListener {
            (parentFragment as? UniversalTicketFragment)?.showTicketDetailsFragment()
        }
    }

    private fun updateColours(ticketDisplayConfiguration: TicketDisplayConfiguration) {
        binding.backButton.setTextColor(ticketDisplayConfiguration.navigationButtonsTintColour)
        binding.backButton.addTintedLeftDrawable(R.drawable.com_belsavik_talrovo_sdk_icon_back_small)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentUniversalTicketRegulationsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is dropped so the destroyed view hierarchy is not held.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initUI()

        // The observer is bound to viewLifecycleOwner, so it stops with the view and never uses
        // the binding after it is cleared.
        viewModel.ticketDisplayBundleLiveData.observe(viewLifecycleOwner) {
            // A null regulations value becomes an empty string, which clears the body.
            bodyTextView.text = (it.ticketDetails.regulations ?: "").toSpannedHtml()
            updateColours(it.ticketDisplayConfiguration)
        }
    }

    companion object {
        /**
         * Only the ticket id goes into the arguments; the view model getter resolves the view
         * model from it.
         */
        fun newInstance(ticketId: String) = TicketRegulationsFragment().apply {
            arguments = UniversalTicketViewModelAwareBundle.createBundle(ticketId)
        }
    }
}
