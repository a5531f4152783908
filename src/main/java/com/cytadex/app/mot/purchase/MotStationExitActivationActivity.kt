/*
 * Runs the train ride's exit as two server steps. The first is the base class's estimated-price
 * request, sent from the last known location once the metro is loaded. The second is the exit
 * request that requestExit sends. The first answer picks the fragment shown (the exit fragment or
 * the stop chooser) and leaves userLocation and estimatedPrice for the second step. The fragments
 * call back through onExitStationConfirmed or onStopSelected, and the exit answer opens the retry
 * screen or the QR code viewer. Each step keeps its task, so cancelRequest can cancel both.
 */
package com.cytadex.app.mot.purchase

import android.app.Activity
import android.content.Intent
import android.location.Location
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import app.analytics3.AnalyticsEvent
import app.bridge.ErrorMessageFactory
import app.collections3.CollectionUtils2
import app.core.MetroContext
import app.mot.activation.FinishTrainEstimatedPriceHandler
import app.mot.activation.FinishTrainEstimatedPriceRequest
import app.mot.activation.StationPricesRequest
import app.mot.activation.StationPricesResponse
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.app.mot.model.MotActivation
import com.cytadex.app.mot.model.MotStationEstimatedPrice
import com.cytadex.app.mot.qr.MotQrCodeViewerActivity
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.commons.request.ExceptionDelegatingListener
import com.cytadex.commons.request.Request2
import com.cytadex.commons.request.Response2
import com.cytadex.network.model.ServerId
import com.cytadex.request.RequestOptions
import com.cytadex.transit.TransitStop
import com.cytadex.transit.TransitType
import com.passportparking.mobile.transit.jta.R
import tasks.CancellableTaskContract

/**
 * The train ride's exit activation, opened by the ride's end-ride click with the ride's
 * activations ("activations"). Asks the server the estimated price of ending the ride at the
 * station of the device's last known location and shows it; confirming ends the ride there (the
 * station activation with that station as its destination, for the ride's passengers) and opens
 * the ride's QR code, as the entrance activation does. When the server offers stations to choose
 * from instead, the chosen one is the exit.
 */
class MotStationExitActivationActivity : MotStationActivationAbstractActivity(), MotPurchaseListener,
    MotStopChooserStepFragment.OnStationSelectedListener {

    /**
     * The ride's activations; their number, less the contacts sent, gives the count handed to the
     * exit request.
     */
    private var activations: ArrayList<MotActivation> = ArrayList()
    /**
     * Null when the metro has no train transit type.
     */
    private var transitType: TransitType? = null
    /**
     * Counts failed price requests; the base adds one on each error and reports it in the error
     * impression.
     */
    private var triesCounter: Int = 0
    /**
     * Kept from the price request's location for an exit whose confirm brings no location of its
     * own.
     */
    private var userLocation: LatLonE6? = null
    /**
     * Null before the price answer and when the server sent stations to choose from instead.
     */
    private var estimatedPrice: MotStationEstimatedPrice? = null
    /**
     * While set, requestExit sends no second exit request.
     */
    private var exitRequest: CancellableTaskContract? = null
    /**
     * Registered while the activity is constructed, since AndroidX needs registration before the
     * activity starts; a retry screen that ends with RESULT_OK closes this one too.
     */
    private val retryLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { if (it.resultCode == Activity.RESULT_OK) finish() }

    override fun onCreate2(savedInstanceState: Bundle?) {
        super.onCreate2(savedInstanceState)
        activations = intent.getParcelableArrayListExtra("activations") ?: ArrayList()
        // The ride is a train ride: the metro's train transit type.
        transitType = getAppDataPart<MetroContext>("METRO_CONTEXT").metroInfo.transitTypes
            .firstOrNull { it.vehicleType == TransitType.VehicleType.TRAIN }
        // Without a last known location the base shows the location error and nothing is sent.
        startActivationFlow()
    }

    override fun onCancelClicked() {
        submitEvent(AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
            .putString(AnalyticsAttributeKey.TYPE, "cancel_clicked").build())
        finish()
    }

    /**
     * startActivationFlow calls this before each price request, so a new price request also drops
     * an exit request under way.
     */
    override fun cancelRequest() {
        super.cancelRequest()
        activationRequest?.cancel(true)
        activationRequest = null
        exitRequest?.cancel(true)
        exitRequest = null
    }

    override fun getTransitType(): TransitType? = transitType

    override fun getSelectedTriesCounter(): Int = triesCounter

    override fun incrementTriesCounter() {
        triesCounter++
    }

    override fun getTriesCounter(request: Request2<*, *>): Int = triesCounter

    override fun createRequest(location: Location, checkResult: Int): Request2<*, *> {
        val request = FinishTrainEstimatedPriceRequest(requestContext, R.string.server_path_app_server_secured_url,
            R.string.api_path_finish_train_estimated_price, true, FinishTrainEstimatedPriceHandler::class.java)
        // Kept on the request so getRequestLocation can give the error impression its latitude and
        // longitude.
        request.location = location
        request.buildRequest(requestContext, LatLonE6.fromLocation(location))
        return request
    }

    override fun getRequestLocation(request: Request2<*, *>): Location = (request as FinishTrainEstimatedPriceRequest).location

    /** Shows the estimated price at the exit station, or the stations to choose the exit from. */
    override fun showEntranceActivation(request: Request2<*, *>, response: Response2<*, *>) {
        // createRequest builds only this request, with FinishTrainEstimatedPriceHandler as its
        // handler class, so both casts hold.
        request as FinishTrainEstimatedPriceRequest
        response as FinishTrainEstimatedPriceHandler
        setContentViewWithWindowInsets(R.layout.mot_station_activation_activity)
        initializeDefaultActionBar(R.id.tool_bar)
        userLocation = LatLonE6.fromLocation(request.location)
        estimatedPrice = response.estimatedPrice
        // An answer without a price shows the stop chooser with the server's stop selection step,
        // whose choice comes back through onStopSelected.
        val fragment: Fragment = estimatedPrice?.let { MotStationExitActivationFragment.newInstance(it) }
            ?: MotStopChooserStepFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("stopSelectionStep", response.stopSelection)
                    putParcelable("transitType", transitType)
                }
            }
        // commitAllowingStateLoss lets an answer that lands after the state is saved still swap
        // the fragment instead of throwing.
        supportFragmentManager.beginTransaction().replace(R.id.fragments_container, fragment, null).commitAllowingStateLoss()
    }

    override fun onExitStationConfirmed(location: LatLonE6?) {
        // On the chooser path there is no estimate, so a confirm here is dropped.
        val price = estimatedPrice ?: return
        // The exit is the estimate's nearest station, and each priced contact rides too. For
        // example, 3 activations and 1 contact price send one contact id and a count of 2.
        requestExit(location ?: userLocation!!, price.nearestStationInfo.station?.serverId, price.contactPrices.map { it.contact.id })
    }

    override fun onStopSelected(stop: TransitStop, isOrigin: Boolean) {
        // A chosen stop sends no contacts, so the count is all the ride's activations.
        requestExit(userLocation!!, stop.serverId, emptyList())
    }

    /** Ends the ride at the exit station for the ride's passengers and its contacts. */
    private fun requestExit(location: LatLonE6, exitStopId: ServerId?, contactIds: List<String>) {
        // A previous request hadn't finished yet
        if (exitRequest != null) return
        showProgress()
        // maxOf keeps the count at one or more: 2 activations and 2 contacts give 2 - 2 = 0, which
        // becomes 1.
        val request = StationPricesRequest(requestContext, getAppDataPart("METRO_CONTEXT"), location, transitType!!, null,
            exitStopId, maxOf(1, activations.size - contactIds.size), contactIds)
        val options = RequestOptions()
        options.setForceRefresh(true)
        exitRequest = sendRequest(request.getRequestKey(), request, options, ExitRequestCallback())
    }

    private inner class ExitRequestCallback : ExceptionDelegatingListener<StationPricesRequest, StationPricesResponse>() {
        override fun onResponse(request: StationPricesRequest, response: StationPricesResponse) {
            // Any failed activation opens the retry screen with both the made and the failed
            // activations.
            if (!CollectionUtils2.isNullOrEmpty(response.failedActivations)) {
                retryLauncher.launch(MotRetryActivationActivity.createIntent(this@MotStationExitActivationActivity,
                    response.activations, response.failedActivations))
            } else {
                // The first activation's QR code is shown without an activation id.
                startActivity(MotQrCodeViewerActivity.createStartIntent(this@MotStationExitActivationActivity, null,
                    response.activations[0].qrCode))
                finish()
            }
        }

        override fun onError(request: StationPricesRequest, exception: Exception): Boolean {
            // The screen stays, so the rider can confirm again once the dialog closes.
            showAlertDialog(ErrorMessageFactory.createErrorDialog(this@MotStationExitActivationActivity, null, exception))
            return true
        }

        override fun onComplete(request: StationPricesRequest, fulfilledLocally: Boolean) {
            hideProgress()
            // Cleared after every outcome, so a later confirm can send again.
            exitRequest = null
        }
    }
}
