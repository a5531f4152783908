/*
 * Shows one passenger-count row for a ticket purchase addition and lets the user pick extra
 * passengers in a settings activity. The chosen ids are returned as the purchase result. The
 * addition is read in onCreate from saved state, or else from the arguments. Extra ids come back
 * through the activity result launcher and are saved when the fragment is recreated. updateView
 * runs on start, when app data is ready and after each result. It draws only once both the view
 * and the configuration exist, and it hides the row when the configuration key has no value.
 */
package ralvazo

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.resources7.LayoutIds
import app.resources7.ViewIds
import app.ticketing4.TicketPurchaseResultBase
import com.cytadex.design.view.list.ListItemView
import com.cytadex.ticketing.purchase.itinerary.additions.RalvaZoResult
import com.cytadex.ticketing.purchase.itinerary.additions.passengers.RalvaZoPassengers
import com.cytadex.ticketing.purchase.itinerary.additions.passengers.RalvaZoPassengersResult
import app.collections3.CollectionUtils2
import androidx.activity.result.ActivityResultLauncher as b_2
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult as l_2
import config.ConfigKeys
import config.AppConfiguration

class RalvaZoPassengersFragment : TicketPurchaseResultBase<RalvaZoResult>() {

  private lateinit var ralvaZo: RalvaZoPassengers
  private lateinit var itemView: ListItemView

  /**
   * The set keeps insertion order and holds no duplicates; this order is what goes to the settings
   * activity and into the result.
   */
  private val extraIds = LinkedHashSet<String>()

  private val addPassengerClickListener = View.OnClickListener { view: View ->
    val intent = AdditionPassengersSettingsActivity.newIntent(
      activity, ralvaZo.id,
      ralvaZo.passengerCategory, ralvaZo.passengerLabel,
      ArrayList(extraIds)
    )
    launcher.launch(intent)
  }

  /**
   * Registered during construction, as the activity result API requires before the fragment
   * starts; the click listener above reads it only at click time.
   */
  private val launcher: b_2<Intent> = registerForActivityResult(l_2()) { result ->
    if (result.resultCode == Activity.RESULT_OK) {
      val data = result.data
      val extraIds = data!!.getStringArrayListExtra(AdditionPassengersSettingsActivity.RESULT_EXTRA_IDS)
      this.extraIds.clear()
      // The ids are replaced, not merged, because the returned list is the full selection; a
      // result that is not OK leaves the old ids in place.
      this.extraIds.addAll(extraIds!!)
      updateView()
    }
  }

  override fun getRequiredAppDataParts(): Set<String> = setOf("CONFIGURATION")

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    return inflater.inflate(LayoutIds.trip_addition_passengers_fragment, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // Bound first: the base's onViewCreated may already tell that the app data is ready (updateView).
    itemView = view.findViewById(ViewIds.list_item)

    super.onViewCreated(view, savedInstanceState)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Saved state comes before the arguments. One of them must hold "ralvaZo".
    ralvaZo =
      savedInstanceState?.getParcelable("ralvaZo") ?: requireArguments().getParcelable("ralvaZo")!!
    if (savedInstanceState != null) {
      val extraIdsList = savedInstanceState.getStringArrayList("extraIds")
      if (extraIdsList != null) {
        extraIds.clear()
        extraIds.addAll(extraIdsList)
      }
    }
  }

  override fun onStart() {
    super.onStart()

    updateView()
  }

  override fun onAppDataReady() {
    super.onAppDataReady()

    updateView()
  }

  private fun updateView() {
    val frag = view
    // Both callers may fire before the view is inflated or before the configuration loads; each
    // later trigger tries again.
    if (frag != null && isAppDataReady) {
      val config = getAppDataPart<AppConfiguration>("CONFIGURATION")
      val allowNumberOfPassengerE = config.getValue(ConfigKeys.T_ALLOW_NUMBER_OF_PASSENGERS_E)
      if (allowNumberOfPassengerE == null) {
        itemView.visibility = View.GONE
        return
      }
      itemView.title = ralvaZo.passengerCategory
      itemView.subtitle = ralvaZo.passengerLabel
      // The count is one more than the number of extra ids: with two extra ids the row shows 3.
      itemView.accessoryText = (1 + extraIds.size).toString()
      itemView.setOnClickListener(addPassengerClickListener)
      itemView.visibility = View.VISIBLE
    }
  }

  override fun buildResult(): RalvaZoResult {
    // toList copies the ids, so later edits to the set do not change a result that was already
    // built.
    return RalvaZoPassengersResult(
      ralvaZo.id, ralvaZo.analyticKey,
      extraIds.toList()
    )
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)

    outState.putParcelable("ralvaZo", ralvaZo)
    // Restored in onCreate together with ralvaZo.
    outState.putStringArrayList("extraIds", CollectionUtils2.toArrayList(extraIds))
  }
}
