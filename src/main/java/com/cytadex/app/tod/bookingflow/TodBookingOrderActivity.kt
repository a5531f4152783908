/*
 * Hosts the tod booking flow: a map with a bottom sheet whose fragments are the order's steps. The
 * order's ids come from the launching intent and go into the view model's order information. The
 * observer on that live data then decides which step fragments to add through addFragment. The
 * map's bottom padding follows the sheet's height, and a new intent restarts the same path through
 * handleIntent.
 */
package com.cytadex.app.tod.bookingflow

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProvider
import app.tod.bookingorder.DialogFragmentBase
import app.tod.bookingorder.OriginStepFragment
import app.tod.bookingorder.TodBookingOrderBaseFragment
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.cytadex.CytadexActivity
import com.cytadex.app.taxi.providers.TaxiProvidersManager
import com.cytadex.map.MapFragment
import com.cytadex.network.model.ServerId
import com.passportparking.mobile.transit.jta.R
import app.settings.TodBookingBanner
import app.util.ImmutablePair
import app.util.ThemeAttrUtils
import todsteps.ConfirmationStepFragment

open class TodBookingOrderActivity : CytadexActivity() {

    lateinit var viewModel: TodBookingOrderViewModel
    var mapController: TodBookingBanner? = null


    override fun onReady(savedInstanceState: Bundle?) {
        super.onReady(savedInstanceState)
        setContentViewWithWindowInsets(R.layout.tod_booking_order_activity)
        initializeDefaultActionBar(R.id.tool_bar)
        // init view model
        viewModel = ViewModelProvider(this)[TodBookingOrderViewModel::class.java]
        viewModel.orderInformation.observe(this) {
            handleOrderData(it)
        }
        val mapFragment = findMapFragment<MapFragment>(R.id.map_fragment)
        // find a sheet view and set background drawable
        val sheetView = findViewById<ViewGroup>(com.appsflyer.R.id.coordinator)
            .findViewById<ViewGroup>(R.id.fragment_container)
        val sheetBackground = MaterialShapeDrawable(
            ShapeAppearanceModel.builder(
                this,
                R.style.ShapeAppearance_Cytadex_LargeComponent,
                R.style.ShapeAppearanceOverlay_Cytadex_BottomSheet
            ).build()
        )
        sheetBackground.setTint(
            ThemeAttrUtils.resolveTypedValue(this, com.appsflyer.R.attr.colorSurface).data
        )
        sheetView.background = sheetBackground
        // Attach listeners
        // The map keeps its bottom clear of the sheet: its bottom padding is the sheet's height.
        sheetView.addOnLayoutChangeListener { _, _, top, _, bottom, _, _, _, _ -> mapFragment.setMapPadding(0, 0, 0, bottom - top) }
        setupMapController()
        // This call must come after the view model is assigned, since handleIntent reads its
        // context and sets its live data.
        handleIntent(intent)
    }

    /**
     * Shows the order's steps (the merged ObserverDispatcher kind 2): the origin, then the drop-off
     * once a pick-up is chosen, then the confirmation once a drop-off is too; a step already shown
     * for this order is kept.
     */
    private fun handleOrderData(orderInformation: TodBookingOrderViewModel.OrderInformation?) {
        if (orderInformation == null) {
            return
        }
        val orderId = orderInformation.providerId
        val pickup = orderInformation.pickup
        val fragmentManager = supportFragmentManager
        // With no pick-up yet, the back stack is popped back to its first entry, inclusive,
        // removing the later steps.
        if (fragmentManager.backStackEntryCount > 0 && pickup == null) {
            fragmentManager.popBackStack(fragmentManager.getBackStackEntryAt(0).id, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
        var transaction: FragmentTransaction? = null
        val originTag = "origin_step_$orderId"
        // Tags carry the provider id, so a step fragment is only reused for the same order; a
        // different order adds its origin step again.
        if (fragmentManager.findFragmentByTag(originTag) == null) {
            // The origin step is added without animation and without a back stack entry, so it is
            // the base that later steps pop back to.
            transaction = addFragment(OriginStepFragment(), originTag, false, null)
        }
        val dropOffTag = "drop_off_step_$orderId"
        if (pickup != null && fragmentManager.findFragmentByTag(dropOffTag) == null) {
            // All added steps share one transaction that is committed once at the end. For
            // example, with a pick-up and a drop-off and only the origin shown, the drop-off and
            // confirmation steps are both put in, each with its own back stack entry.
            transaction = addFragment(DialogFragmentBase(), dropOffTag, true, transaction)
        }
        val confirmationTag = "confirmation_step_$orderId"
        if (pickup != null && orderInformation.dropOff != null && fragmentManager.findFragmentByTag(confirmationTag) == null) {
            transaction = addFragment(ConfirmationStepFragment(), confirmationTag, true, transaction)
        }
        // The transaction is null when every needed step is already present, and then nothing is
        // committed.
        transaction?.commit()
    }

    // Parses the intent in order to construct the ViewModel.OrderInformation object.
    fun handleIntent(intent: Intent) {
        val data = intent.data
        // Ids come from the pi and ti query parameters when the intent has a data URI, and
        // otherwise from the providerId and taxiProviderId extras. A data URI with missing
        // parameters does not fall back to the extras.
        val providerId = if (data != null) data.getQueryParameter("pi") else intent.getStringExtra("providerId")
        val taxiProviderId = if (data != null) data.getQueryParameter("ti") else intent.getStringExtra("taxiProviderId")
        val safeParsedId = if (providerId != null && taxiProviderId != null) {
            ImmutablePair(providerId, taxiProviderId)
        } else {
            null
        }

        // Without both ids there is no order to show, so the activity closes.
        if (safeParsedId == null) {
            finish()
            return
        }

        val orderProviderId = safeParsedId.first
        val orderTaxiProviderId = safeParsedId.second
        val viewModel = this.viewModel
        val context = viewModel.context
        val serverId = ServerId.parse(orderTaxiProviderId)
        val manager = TaxiProvidersManager.get(context.applicationContext)
        val provider = manager?.getProvider(serverId)
        val timeout = provider?.orderTimeout ?: 0L
        // For example, a 300000 ms timeout gives an expiration 300000 ms from now and sets
        // remainingTime to 300000. A zero timeout, including a missing manager or provider, gives
        // -1 and leaves remainingTime unchanged.
        val expirationTime = if (timeout > 0L) System.currentTimeMillis() + timeout else -1L
        viewModel.orderInformation.setValue(
            TodBookingOrderViewModel.OrderInformation(orderProviderId, orderTaxiProviderId, expirationTime, null, null)
        )
        viewModel.orderExpirationTime = System.currentTimeMillis() + timeout
        if (timeout > 0L) {
            viewModel.remainingTime.setValue(timeout)
        }
        viewModel.orderStatus.setValue(null)
        viewModel.orderError.setValue(null)
    }

    fun setupMapController(): Boolean {
        // The banner is created once and reused on later calls, but its text is reset on every
        // call.
        if (mapController == null) {
            mapController = TodBookingBanner(this,
                findMapFragment<MapFragment>(R.id.map_fragment)
            )
        }
        mapController?.setBannerText(null)
        return false
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> findMapFragment(id: Int): T = supportFragmentManager.findFragmentById(id) as T

    override fun onNewIntentReady(intent: Intent) {
        // The new intent is stored first so later reads of intent see it, and then the order
        // restarts from it.
        setIntent(intent)
        handleIntent(intent)
    }

    fun addFragment(
        fragment: TodBookingOrderBaseFragment,
        tag: String,
        auto: Boolean,
        attachFragmentTransaction: FragmentTransaction?,
    ): FragmentTransaction {
        // Reuses the caller's transaction so several steps commit together; otherwise it starts a
        // new one that the caller must commit.
        val transaction = attachFragmentTransaction ?: supportFragmentManager.beginTransaction()
        // Enter and exit slides apply only to auto steps, while pop animations apply to every
        // step.
        transaction.setCustomAnimations(
            if (auto) R.anim.slide_fragment_enter else 0,
            if (auto) R.anim.slide_fragment_exit else 0,
            R.anim.slide_fragment_pop_enter,
            R.anim.slide_fragment_pop_exit
        )
        transaction.replace(R.id.fragment_container, fragment, tag)
        // Only auto steps get a back stack entry named by their tag, so back removes them one at a
        // time.
        if (auto) {
            transaction.addToBackStack(tag)
        }
        return transaction
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
