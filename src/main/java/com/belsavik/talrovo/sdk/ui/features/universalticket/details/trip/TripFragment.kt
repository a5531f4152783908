/*
 * Shows a ticket's trip row on the details screen. newInstance copies the ticket's trip strings
 * into the arguments bundle, together with the ticket id that locates the shared universal ticket
 * view model. onViewCreated reads them back into a Trip and a TripPresenter, then redraws the row
 * each time the view model publishes a display bundle, because the display configuration, which
 * decides whether the price shows, comes only from that bundle. The binding exists only between
 * onCreateView and onDestroyView.
 */
package com.belsavik.talrovo.sdk.ui.features.universalticket.details.trip

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.belsavik.talrovo.sdk.databinding.FragmentTripBinding
import com.belsavik.talrovo.sdk.models.ticket.TicketDetails
import com.belsavik.talrovo.sdk.ui.features.universalticket.UniversalTicketViewModel
import com.belsavik.talrovo.sdk.ui.features.universalticket.components.UniversalTicketViewModelAwareBundle

/**
 * The details row of the trip: the product with its price (when the brand shows prices) and the
 * origin and destination, when the ticket has both.
 */
class TripFragment : Fragment() {

    companion object {
        /**
         * Bundle keys, one per Trip constructor argument and in the same order. Both the values
         * array in newInstance and the positional Trip call in onViewCreated depend on this order,
         * so any change must be made in all three places.
         */
        private val KEYS = arrayOf(
            "KEY_ORIGIN_NAME", "KEY_ORIGIN_ZONE_ID", "KEY_DESTINATION_NAME", "KEY_DESTINATION_ZONE_ID",
            "KEY_PRODUCT_DISPLAY_NAME", "KEY_COMPOSITE_PRODUCT_DISPLAY_NAME", "KEY_TICKET_STRAPLINE",
            "KEY_FORMATTED_PRICE"
        )

        fun newInstance(ticketDetails: TicketDetails): TripFragment = TripFragment().apply {
            arguments = UniversalTicketViewModelAwareBundle.createBundle(ticketDetails.ticketId).apply {
                // A missing origin or destination gives a null name and zone. The product name
                // falls back from the display name to the plain product name. putString stores
                // nulls as they are, and getString later returns null for them.
                val values = arrayOf(
                    ticketDetails.origin?.name, ticketDetails.origin?.zoneId,
                    ticketDetails.destination?.name, ticketDetails.destination?.zoneId,
                    ticketDetails.productDisplayName ?: ticketDetails.productName,
                    ticketDetails.compositeProduct?.name, ticketDetails.ticketStrapline,
                    ticketDetails.formattedPrice
                )
                KEYS.forEachIndexed { i, key -> putString(key, values[i]) }
            }
        }
    }

    private var _binding: FragmentTripBinding? = null
    /**
     * Valid only while the view exists; reading it after onDestroyView throws.
     */
    private val binding get() = _binding!!

    private val viewModel: UniversalTicketViewModel
        get() = UniversalTicketViewModelAwareBundle.getUniversalTicketViewModel(arguments, requireActivity())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentTripBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        val values = KEYS.map { args.getString(it) }
        val presenter = TripPresenter(
            Trip(values[0], values[1], values[2], values[3], values[4], values[5], values[6], values[7]),
            resources
        )
        viewModel.ticketDisplayBundleLiveData.observe(viewLifecycleOwner) { bundle ->
            presenter.setTicketDisplayConfiguration(bundle.ticketDisplayConfiguration)
            binding.productNameTextView.text = presenter.productDisplayName
            binding.productPriceTextView.text = presenter.formattedPrice
            binding.productPriceTextView.visibility = if (presenter.showTicketPrice == true) View.VISIBLE else View.GONE
            // The origin and destination rows share one visibility, so both show or neither does.
            val routeVisibility = if (presenter.hasOriginDestination()) View.VISIBLE else View.GONE
            binding.originLayout.visibility = routeVisibility
            binding.destinationLayout.visibility = routeVisibility
            binding.originNameTextView.text = presenter.origin
            binding.destinationNameTextView.text = presenter.destination
            binding.root.contentDescription = presenter.accessibilityText
        }
    }
}
