package legselection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.ticketing4.TicketPurchaseResultBase
import com.cytadex.ticketing.purchase.itinerary.PurchaseItineraryLegSelectionStep
import com.cytadex.ticketing.purchase.itinerary.PurchaseItineraryLegSelectionStepResult
import com.passportparking.mobile.transit.jta.R
import ticketstep.PurchaseTicketStepFragment
import tripadditions.RalvaZoFragments

/**
 * The itinerary leg selection step's screen: the step's legs, all chosen at first, and below them
 * each trip addition's fragment (RalvaZo.createFragment), tagged with the addition's id. Its button
 * hands the legs still chosen and each addition's result (TicketPurchaseResultBase.buildResult) on;
 * with no leg chosen it does nothing.
 */
class ItineraryLegSelectionFragment :
    PurchaseTicketStepFragment<PurchaseItineraryLegSelectionStep, PurchaseItineraryLegSelectionStepResult>(),
    RalvaZoFragments.Host {

    private lateinit var legsView: ListView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.itinerary_leg_selection_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.title).text = step.detail
        legsView = view.findViewById(R.id.list_view)
        legsView.adapter = ArrayAdapter(view.context, android.R.layout.simple_list_item_multiple_choice, step.legIds)
        if (savedInstanceState == null) {
            step.legIds.indices.forEach { legsView.setItemChecked(it, true) }
            val transaction = childFragmentManager.beginTransaction()
            step.additions.forEach { transaction.add(R.id.container, it.createFragment(this) as Fragment, it.id) }
            transaction.commit()
        }
        view.findViewById<View>(R.id.button).setOnClickListener { submit() }
    }

    private fun submit() {
        val checked = legsView.checkedItemPositions
        val selectedItems = step.legIds.filterIndexed { index, _ -> checked[index] }
        if (selectedItems.isEmpty()) return
        // An addition whose fragment is absent adds no result.
        val results = step.additions.mapNotNull {
            (childFragmentManager.findFragmentByTag(it.id) as TicketPurchaseResultBase<*>?)?.buildResult()
        }
        completeStep(PurchaseItineraryLegSelectionStepResult(step.contextId, selectedItems, results))
    }
}
