/*
 * Shows a ticket's detail rows and a bar with back and terms buttons. On view creation it observes
 * the shared view model's display bundle. Each emission builds a vertical LinearLayout of
 * FragmentContainerViews, commits one child fragment per row into them, adds it to the frosted
 * scroll view and recolours the buttons. After the first layout pass it decides whether the two
 * buttons sit side by side or stack. Clicks are handed to the parent fragment when it is a
 * UniversalTicketFragment.
 */
package com.belsavik.talrovo.sdk.ui.features.universalticket.details

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import com.belsavik.talrovo.sdk.R
import com.belsavik.talrovo.sdk.databinding.FragmentUniversalTicketDetailsBinding
import com.belsavik.talrovo.sdk.internal.models.ticket.TicketDisplayConfiguration
import com.belsavik.talrovo.sdk.models.ticket.TicketDetails
import com.belsavik.talrovo.sdk.ui.features.universalticket.UniversalTicketFragment
import com.belsavik.talrovo.sdk.ui.features.universalticket.UniversalTicketViewModel
import com.belsavik.talrovo.sdk.ui.features.universalticket.components.addTintedLeftDrawable
import com.belsavik.talrovo.sdk.ui.features.universalticket.components.UniversalTicketViewModelAwareBundle
import com.belsavik.talrovo.sdk.ui.features.universalticket.details.activation_end.ActivationEndFragment
import com.belsavik.talrovo.sdk.ui.features.universalticket.details.activation_start.ActivationStartFragment
import com.belsavik.talrovo.sdk.ui.features.universalticket.details.purchase.PurchaseFragment
import com.belsavik.talrovo.sdk.ui.features.universalticket.details.ticketid.TicketIdFragment
import com.belsavik.talrovo.sdk.ui.features.universalticket.details.trip.TripFragment
import com.belsavik.talrovo.sdk.ui.features.universalticket.details.validity.ValidityFragment

class TicketDetailsFragment : Fragment() {

    companion object {
        /**
         * Arguments must come from UniversalTicketViewModelAwareBundle, because the viewModel
         * getter reads them back; a fragment built with the bare constructor has null arguments.
         */
        fun newInstance(ticketId: String): TicketDetailsFragment =
            TicketDetailsFragment().apply {
                arguments = UniversalTicketViewModelAwareBundle.createBundle(ticketId)
            }
    }

    /**
     * Looked up again on every access rather than cached, and requireActivity throws unless the
     * fragment is attached.
     */
    private val viewModel: UniversalTicketViewModel
        get() = UniversalTicketViewModelAwareBundle.getUniversalTicketViewModel(arguments, requireActivity())

    private var _binding: FragmentUniversalTicketDetailsBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView; reading it outside that window throws
     * NullPointerException.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        _binding = FragmentUniversalTicketDetailsBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so dropping the binding releases the destroyed
        // hierarchy.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each emission builds a fresh details layout and commits new child fragments into it, so
        // the previous emission's layout is removed first and its rows are replaced, not repeated.
        viewModel.ticketDisplayBundleLiveData.observe(viewLifecycleOwner) { bundle ->
            (binding.frostedScrollView.findViewById<View>(R.id.validityFragmentContainer)?.parent as? View)
                ?.let { (it.parent as ViewGroup).removeView(it) }
            // The new layout is attached here, right after createTicketDetailsLayout commits its
            // transaction, so the containers are in the view tree when the asynchronous commit
            // runs.
            binding.frostedScrollView.addScrollSubview(createTicketDetailsLayout(bundle.ticketDetails))
            // Runs on every emission, so a changed display configuration recolours the buttons
            // without recreating the view.
            updateColours(bundle.ticketDisplayConfiguration)
        }

        // Icons are set once here and again in updateColours for each emission.
        binding.backButton.addTintedLeftDrawable(R.drawable.com_belsavik_talrovo_sdk_icon_back_small)
        binding.termsButton.addTintedLeftDrawable(R.drawable.com_belsavik_talrovo_sdk_icon_terms)
        binding.backButton.setOnClickListener { onBackButtonClicked() }
        binding.termsButton.setOnClickListener { onTermsButtonClicked() }

        // updateNavigationLayout needs to wait till the Button is drawn
        view.post { updateNavigationLayout() }
    }

    /**
     * Row order is validity, optional activation start, optional activation end, trip, purchase,
     * then ticket id. For example, with both activation times present but state "EXPIRED", five
     * rows are built and the activation end row is skipped.
     */
    private fun createTicketDetailsLayout(ticketDetails: TicketDetails): LinearLayout {
        val context = requireContext()

        return LinearLayout(context).apply {
            // Only the row containers use fixed resource ids; the wrapping layout gets a generated
            // one.
            id = View.generateViewId()
            orientation = LinearLayout.VERTICAL
            // Dividers are drawn between rows only, not above the first or below the last.
            showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
            dividerDrawable = context.getDrawable(R.drawable.com_belsavik_talrovo_sdk_list_divider)
            dividerPadding = resources.getDimensionPixelSize(R.dimen.com_belsavik_talrovo_sdk_universal_ticket_default_padding)

            val activationStart = ticketDetails.activationSummary.activationStart
            val activationEnd = ticketDetails.activationSummary.activationEnd
            val paymentDetails = ticketDetails.paymentDetails
            val purchaseDate = ticketDetails.purchasedDate
            val ticketId = ticketDetails.ticketId
            val state = ticketDetails.state
            val fragmentTransaction = childFragmentManager.beginTransaction().apply {
                // The rows of an earlier emission (or restored with the fragment) go first.
                childFragmentManager.fragments.forEach { remove(it) }
                // The validity container is always added, which is what lets the observer find and
                // remove the previous layout through R.id.validityFragmentContainer.
                addView(createFragmentContainerView(context, R.id.validityFragmentContainer))
                add(R.id.validityFragmentContainer, ValidityFragment.newInstance(ticketId))
                if (activationStart != null) {
                    addView(createFragmentContainerView(context, R.id.activationStartFragmentContainer))
                    add(R.id.activationStartFragmentContainer, ActivationStartFragment.newInstance(activationStart))
                }
                // The comparison is exact and case-sensitive, so any other state string hides the
                // activation end row even when the time is known.
                if (activationEnd != null && state == "ACTIVE") {
                    addView(createFragmentContainerView(context, R.id.activationEndFragmentContainer))
                    add(R.id.activationEndFragmentContainer, ActivationEndFragment.newInstance(activationEnd))
                }
                addView(createFragmentContainerView(context, R.id.tripFragmentContainer))
                add(R.id.tripFragmentContainer, TripFragment.newInstance(ticketDetails))
                addView(createFragmentContainerView(context, R.id.purchaseFragmentContainer))
                add(R.id.purchaseFragmentContainer, PurchaseFragment.newInstance(paymentDetails, purchaseDate))
                addView(createFragmentContainerView(context, R.id.ticketIdFragmentContainer))
                add(R.id.ticketIdFragmentContainer, TicketIdFragment.newInstance(ticketId))
            }
            // commit is asynchronous; the container views are resolved when the transaction
            // executes, not at this call.
            fragmentTransaction.commit()
        }
    }

    /**
     * FragmentContainerView extends FrameLayout, so it is returned under that type. Each row spans
     * the width and wraps its height.
     */
    private fun createFragmentContainerView(activityContext: Context,
                                            containerId: Int): FrameLayout {
        return FragmentContainerView(activityContext).apply {
            id = containerId
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    /**
     * True when the two buttons together are wider than the bar, e.g. 200 + 180 > 360 px. Before
     * layout all widths are 0, so it would return false, which is why it runs from view.post.
     */
    private fun needsLargeTextLayout(): Boolean {
        return binding.backButton.width + binding.termsButton.width >
            binding.navigationLayout.width
    }

    private fun updateColours(ticketDisplayConfiguration: TicketDisplayConfiguration) {
        // Both buttons share one tint colour taken from the configuration.
        binding.backButton.setTextColor(ticketDisplayConfiguration.navigationButtonsTintColour)
        binding.termsButton.setTextColor(ticketDisplayConfiguration.navigationButtonsTintColour)
        binding.backButton.addTintedLeftDrawable(R.drawable.com_belsavik_talrovo_sdk_icon_back_small)
        binding.termsButton.addTintedLeftDrawable(R.drawable.com_belsavik_talrovo_sdk_icon_terms)
    }

    /**
     * Replaces both buttons' layout params with new RelativeLayout rules, dropping any rules set
     * in the layout XML.
     */
    private fun updateNavigationLayout() {
        if (needsLargeTextLayout()) {
            binding.backButton.layoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                // Stacked layout: terms is pinned to the top, back sits under it and against the
                // bottom, both at the start edge.
                addRule(RelativeLayout.BELOW, binding.termsButton.id)
                addRule(RelativeLayout.ALIGN_PARENT_START)
            }
            binding.termsButton.layoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                addRule(RelativeLayout.ALIGN_PARENT_TOP)
                addRule(RelativeLayout.ALIGN_PARENT_START)
            }
        } else {
            // Side-by-side layout: back at the start, terms at the end, both centred vertically.
            binding.backButton.layoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                addRule(RelativeLayout.ALIGN_PARENT_START)
                addRule(RelativeLayout.CENTER_VERTICAL)
            }
            binding.termsButton.layoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                addRule(RelativeLayout.ALIGN_PARENT_END)
                addRule(RelativeLayout.CENTER_VERTICAL)
            }
        }
    }

    /**
     * Does nothing when the parent is absent or of another type; the same holds for the terms
     * button.
     */
    private fun onBackButtonClicked() {
        (parentFragment as? UniversalTicketFragment)?.showMainTicketFragment()
    }

    private fun onTermsButtonClicked() {
        (parentFragment as? UniversalTicketFragment)?.showTicketRegulationsFragment()
    }
}
