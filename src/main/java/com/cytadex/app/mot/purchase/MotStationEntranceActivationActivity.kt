/*
 * Runs the station-entrance activation screen. onCreate2 clears any restored fragments and starts
 * the activation flow. createRequest, getTriesCounter and getRequestLocation build and read
 * StationInfoRequest objects, and showEntranceActivation renders the StationInfoResponse step.
 * Choosing a stop stores its stationId and restarts the flow. Confirming a station either requests
 * prices at once or first shows an explanation dialog, which comes back through
 * onContactsSelected. requestStationPrices sends a StationPricesRequest that
 * ActivationRequestCallback handles: any failed activations open the retry activity, otherwise the
 * QR viewer opens. The steps share transitType, triesCounter, stationId, selectedCount and the
 * in-flight pricesRequest.
 */
package com.cytadex.app.mot.purchase

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import app.analytics3.AnalyticsEvent
import app.bridge.ErrorMessageFactory
import app.collections3.CollectionUtils2
import app.core.MetroContext
import app.mot.activation.StationInfoRequest
import app.mot.activation.StationInfoResponse
import app.mot.activation.StationPricesRequest
import app.mot.activation.StationPricesResponse
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.app.mot.model.MotNearestStationInfo
import com.cytadex.app.mot.model.createStepFragment
import com.cytadex.app.mot.qr.MotQrCodeViewerActivity
import com.cytadex.app.tracking.TrackingEvent
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.commons.request.ExceptionDelegatingListener
import com.cytadex.commons.request.Request2
import com.cytadex.commons.request.Response2
import com.cytadex.network.model.ServerId
import com.cytadex.request.RequestOptions
import com.cytadex.transit.TransitStop
import com.cytadex.transit.TransitType
import com.passportparking.mobile.transit.jta.R
import androidx.fragment.app.FragmentManager
import tasks.CancellableTaskContract
import utils.ThrottleUtils

/**
 * The MotStationEntranceActivation Activity.
 * Requests the station information for the user's location and displays the activation step as a result.
 */
open class MotStationEntranceActivationActivity : MotStationActivationAbstractActivity(), MotPurchaseFragment.MotPurchaseEvent,
    MotStopChooserStepFragment.OnStationSelectedListener, MotStopConfirmationStepFragment.ConfirmationCallback {
    // region Members

    private var transitType: TransitType? = null
    // number of request tries
    private var triesCounter: Int = 0
    /**
     * This stays null until a stop is selected or confirmed. The same value goes into both
     * StationInfoRequest and StationPricesRequest.
     */
    private var stationId: ServerId? = null
    /**
     * Set from checkResult in onStationConfirmed and reused by onContactsSelected, so a price
     * request made after the explanation dialog keeps the confirmed count. It defaults to 1.
     */
    private var selectedCount: Int = 1
    /**
     * Registered as a field initializer so registration happens while the activity is being
     * constructed, which AndroidX requires before the activity is started.
     */
    private val activityResultLauncher2: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::onRetryActivationResult)
    /**
     * A single listener instance is reused for every prices request.
     */
    private val requestCallback: ActivationRequestCallback = ActivationRequestCallback()
    /**
     * Non-null only while a prices request is in flight. It works as the re-entry guard in
     * requestStationPrices.
     */
    private var pricesRequest: CancellableTaskContract? = null

    // endregion

    // region Activity core

    override fun onCreate2(savedInstanceState: Bundle?) {
        super.onCreate2(savedInstanceState)

        // Fetch starting parameters
        this.transitType = intent.getParcelableExtra(INTENT_EXTRA_TRANSIT_TYPE)
        // Defaults to 0 when the starting Intent carries no counter.
        this.triesCounter = intent.getIntExtra(INTENT_EXTRA_TRIES_COUNTER, 0)

        // Remove all fragments from the screen
        if (savedInstanceState != null) {

            // Clear all gragments back stack
            val fm = supportFragmentManager
            // Popping inclusively up to the first entry's id empties the whole back stack.
            if (fm.backStackEntryCount > 0) {
                fm.popBackStack(fm.getBackStackEntryAt(0).id, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            }

            // Remove the only fragment
            var f = fm.findFragmentById(R.id.fragments_container)
            if (f != null) {
                // commitNow removes the fragment synchronously, so the container is empty before
                // startActivationFlow runs on a restored instance.
                fm.beginTransaction().remove(f).commitNow()
            }
        }

        startActivationFlow()
    }

    // endregion

    // region UI Methods

    override fun onCancelClicked() {
        val event = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
        event.putString(AnalyticsAttributeKey.TYPE, "cancel_clicked")
        submitEvent(event.build())

        finish()
    }

    override fun cancelRequest() {
        super.cancelRequest()

        // activationRequest comes from the parent class. It is nulled after cancelling so a later
        // cancelRequest skips it.
        if (activationRequest != null) {
            activationRequest!!.cancel(true)
            activationRequest = null
        }
    }

    override fun getTransitType(): TransitType? {
        return transitType
    }

    override fun getSelectedTriesCounter(): Int {
        return triesCounter
    }

    override fun incrementTriesCounter() {
        triesCounter++
    }

    override fun getTriesCounter(request: Request2<*, *>): Int {
        // Reads the request's variant field. showEntranceActivation reads the same field as the
        // check result.
        return (request as StationInfoRequest).variant
    }

    /**
     * transitType must have been supplied in the starting Intent, or the non-null assertion
     * throws.
     */
    override fun createRequest(location: Location, checkResult: Int): Request2<*, *> {
        return StationInfoRequest(
            requestContext,
            location,
            transitType!!,
            stationId,
            triesCounter,
            checkResult
        )
    }

    override fun getRequestLocation(request: Request2<*, *>): Location {
        return (request as StationInfoRequest).userLocation
    }

    override fun showEntranceActivation(request: Request2<*, *>, response: Response2<*, *>) {
        request as StationInfoRequest
        response as StationInfoResponse

        // The layout and toolbar are set only when an entrance step arrives.
        setContentViewWithWindowInsets(R.layout.mot_station_activation_activity)
        // Show the Toolbar
        initializeDefaultActionBar(R.id.tool_bar)

        val location = request.userLocation
        val entranceActivationStep = response.entranceActivationStep
        val checkResult = request.variant
        // The response must carry an entrance activation step, or the assertion throws. No extra
        // value is passed as the last argument.
        val fragment = entranceActivationStep!!.createStepFragment(
            location,
            transitType!!,
            checkResult,
            null
        )
        reshowFragment(fragment)
    }

    /**
     * Reshow the [Fragment]
     * @param fragment [Fragment]
     */
    private fun reshowFragment(fragment: Fragment) {
        val fm = supportFragmentManager
        val ft = fm.beginTransaction()

        // Show a different Fragment if there was already one
        if (fm.findFragmentById(R.id.fragments_container) != null) {
            ft.setCustomAnimations(
                R.anim.slide_fragment_enter,
                R.anim.slide_fragment_exit,
                R.anim.slide_fragment_pop_enter,
                R.anim.slide_fragment_pop_exit
            )
            ft.addToBackStack(null)
        }

        ft.replace(R.id.fragments_container, fragment, null)
        // Allowing state loss lets this commit run even after the activity state has been saved,
        // for instance when a response arrives in the background.
        ft.commitAllowingStateLoss()
    }

    private fun onRetryActivationResult(result: ActivityResult) {
        // Only RESULT_OK from the retry screen closes this activity. Any other result leaves the
        // current step on screen.
        if (result.resultCode == Activity.RESULT_OK) {
            finish()
        }
    }

    /**
     * Request the station prices.
     * Called when user selected a station and his friends for a ride.
     */
    fun requestStationPrices(userLocation: LatLonE6, selectedCount: Int, critPasses: List<String>) {
        // Ignores repeat calls while a prices request is running; requestCallback clears the field
        // in onComplete.
        if (pricesRequest != null) {
            // A previous request hadn't finished yet
            return
        }

        // Paired with hideProgress in ActivationRequestCallback.onComplete.
        showProgress()

        // The station and count come from the arguments and fields, and the metro context comes
        // from app data.
        val metroContext = getAppDataPart<MetroContext>("METRO_CONTEXT")
        // Submit the request
        val request = StationPricesRequest(
            requestContext,
            metroContext,
            userLocation,
            transitType!!,
            stationId,
            null,
            selectedCount,
            critPasses
        )
        val options = RequestOptions()
        // Force refresh means a fresh server response is requested rather than a reused one.
        options.setForceRefresh(true)
        // Storing the handle arms the guard above until onComplete clears it.
        this.pricesRequest = sendRequest(request.getRequestKey(), request, options, requestCallback)
    }

    override fun onStopSelected(stop: TransitStop, isDestinationStop: Boolean) {
        if (!isDestinationStop) {
            // Destination stop selection is not supported
            throw IllegalStateException("Destination stop selection is illegal")
        }

        // The chosen stop becomes the target of the restarted flow's next StationInfoRequest.
        stationId = stop.serverId
        startActivationFlow()
    }

    override fun onStationConfirmed(
        location: LatLonE6,
        stations: MotNearestStationInfo,
        additionalInfo: ServerId?,
        checkResult: Int,
        critPasses: ArrayList<String>
    ) {
        stationId = stations.station!!.serverId
        // The confirmed count is kept so the dialog path through onContactsSelected can reuse it.
        this.selectedCount = checkResult

        AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK).run {
            putString(AnalyticsAttributeKey.TYPE, "validate_clicked")
            putNullableString(AnalyticsAttributeKey.TRANSIT_TYPE, transitType?.name)
            putServerId(AnalyticsAttributeKey.STOP_ID, stations.station!!.serverId)
            putInt(AnalyticsAttributeKey.COUNT, checkResult)
            putCollection(AnalyticsAttributeKey.SELECTED_ID, critPasses)
            submitEvent(this.build())
        }

        // Skip the explanation dialog once it was displayed enough times
        val trackingEvent = TrackingEvent.MOT_STATION_ENTRANCE_EXPLANATION_DIALOG_DISPLAYED
        // The dialog is skipped once the stored display count reaches the event's maximum. For
        // example, with a maximum of 3 and a stored count of 3, prices are requested immediately
        // with the confirmed location, count and passes.
        if (getSharedPreferences("events_tracker_store", Context.MODE_PRIVATE).getInt(trackingEvent.prefsKey, 0) >= trackingEvent.maxOccurrences) {
            requestStationPrices(location, checkResult, critPasses)
            return
        }

        // The dialog receives the location and contact ids it needs to call back into
        // onContactsSelected.
        val args = Bundle(2)

        args.putParcelable("userLocation", location)
        args.putStringArrayList("contactIds", CollectionUtils2.toArrayList(critPasses))

        val frag = MotPurchaseFragment()
        frag.arguments = args
        frag.show(supportFragmentManager, "station_entrance_explanation_tag")
    }

    override fun onContactsSelected(location: LatLonE6, critPasses: List<String>) {
        requestStationPrices(location, selectedCount, critPasses)
    }
    // endregion

    // region Inner Class

    /**
     * Called when request for activation response was finished
     */
    private inner class ActivationRequestCallback : ExceptionDelegatingListener<StationPricesRequest, StationPricesResponse>() {
        override fun onResponse(request: StationPricesRequest, response: StationPricesResponse) {
            val pricesList = response.activations
            val toolIds = response.failedActivations

            // ERROR
            if (!CollectionUtils2.isNullOrEmpty(toolIds)) {
                val intent = MotRetryActivationActivity
                    .createIntent(this@MotStationEntranceActivationActivity, pricesList, toolIds)

                activityResultLauncher2.launch(intent)
                // SUCCESS - only a single pricesList is expected here
            } else {
                ThrottleUtils.throttle(this@MotStationEntranceActivationActivity, 100L)

                val intent = MotQrCodeViewerActivity.createStartIntent(
                    this@MotStationEntranceActivationActivity,
                    null,
                    pricesList[0].qrCode
                )
                startActivity(intent)
                // Finishing removes this activity from the stack behind the QR viewer.
                finish()
            }
        }

        override fun onError(request: StationPricesRequest, exception: Exception): Boolean {
            // The error dialog is built from the exception.
            showAlertDialog(ErrorMessageFactory.createErrorDialog(this@MotStationEntranceActivationActivity, null, exception))
            return true
        }

        override fun onComplete(request: StationPricesRequest, fulfilledLocally: Boolean) {
            // Runs after either onResponse or onError. It clears the guard so the next
            // requestStationPrices call is accepted.
            hideProgress()
            pricesRequest = null
        }
    }

    // endregion

    companion object {
        // region Consts

        private const val INTENT_EXTRA_TRANSIT_TYPE = "transitType"
        /**
         * This key is read in onCreate2 into triesCounter.
         */
        private const val INTENT_EXTRA_TRIES_COUNTER = "triesCounter"

        // endregion
    }
}
