/*
 * Lets one class act as many callback types: Play services task listeners, a Gson object
 * constructor, map, scroll, countdown and list listeners, converters and predicates. Each
 * interface method casts target to the type it needs, then passes the call on or does the work
 * itself; if target has the wrong type, the cast throws ClassCastException when the call arrives.
 * The methods that serve several call sites (test, convert, onFailure and onSuccess) branch on
 * kind, and each has an else branch for any code not listed. The class holds only the two
 * constructor values and keeps no other state.
 */
package app.clicks

import android.util.Log
import android.util.SparseArray
import android.view.View
import androidx.compose.animation.core.o0_2
import androidx.compose.runtime.h3_2
import androidx.compose.ui.graphics.colorspace.i_2
import androidx.compose.ui.graphics.colorspace.q_2
import androidx.compose.ui.graphics.colorspace.s_2
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.os.bundleOf
import androidx.core.widget.NestedScrollView
import androidx.credentials.playservices.HiddenActivity
import androidx.fragment.app.setFragmentResult
import applog.AppLog
import com.cytadex.CytadexFragment
import cct.CctTransportBackend
import cctmodel.LogResponse
import app.collections3.CollectionConverters
import app.collections3.Converter
import app.collections3.Predicate
import com.dorrono.ecsdk.workers.ECMessageSendWorker
import com.zalririx.sdk.internal.services.activity.ActivityTracker
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.gms.wallet.contract.ApiTaskResult
import com.google.android.ump.ConsentInformation
import com.google.firebase.encoders.EncodingException
import com.google.gson.internal.ObjectConstructor
import com.google.gson.internal.UnsafeAllocator
import com.google.maps.android.compose.e0_2
import com.belsavik.talrovo.sdk.ui.features.universalticket.components.FrostedScrollView
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.app.actions.notifications.TripNotificationsChooserFragment
import com.cytadex.app.mot.model.MotActivationRegion
import com.cytadex.app.mot.model.MotActivationRegionalFare
import com.cytadex.app.mot.purchase.model.MotQrCodeTrip
import com.cytadex.app.dordenex.LineServiceAlertDigestView
import com.cytadex.app.tod.shuttle.model.TodShuttlePattern
import com.cytadex.app.tod.shuttle.model.TodShuttleSchedule
import com.cytadex.app.tod.shuttle.model.TodShuttleTrip
import com.cytadex.braze.BrazeManager
import com.cytadex.braze.BrazeUserData
import com.cytadex.braze.BrazeUserUpdater
import com.cytadex.commons.request.BadResponseException
import com.cytadex.commons.view.CountDownView
import com.cytadex.extension.logEventFromFragment as sendAnalytics
import com.cytadex.location.LocationSettingsFixer
import com.cytadex.location.LocationSettingsResolution
import com.cytadex.network.model.ServerId
import com.cytadex.payment.account.model.PaymentAccount
import com.cytadex.payment.account.model.PaymentAccountContextStatus
import com.cytadex.payment.clearance.PaymentMethodToken
import com.cytadex.payment.gateway.PaymentGateway
import com.cytadex.payment.gateway.PaymentGatewayFragment
import com.cytadex.payment.wallet.widget.MyWalletViewModel
import com.cytadex.request.UserRequestError
import com.cytadex.ticketing.purchase.error.TicketingErrorAction
import com.cytadex.ticketing.ticket.web.WebTicketDetailsActivity
import com.cytadex.ticketing.validation.TicketValidationActivity
import com.cytadex.ticketing.wallet.WalletTicketingPurchaseViewModel
import com.cytadex.transit.TransitLine
import com.telmezo.cytadex.protocol.ptb.activations.MVPTBFare
import com.telmezo.cytadex.protocol.tod.shuttles.MVTodShuttleTrip
import app.bridge.ErrorMessageFactory
import app.bridge.ProtocolConverters
import credentials.CredentialErrorCodes
import delegates.LazyDelegate
import app.analytics3.AnalyticsEvent
import externalpayment.ExternalPaymentAccountFragment
import gatewaystore.PaymentGatewayStore
import jsonencoding.JsonValueObjectEncoderContext
import kotlinx.coroutines.CompletableDeferred
import ui.recycler.ItemListAdapter
import loading.LoadingFragment
import logging.Logging
import partneraccount.PartnerAccountFragment
import paymentmethod.PaymentMethodTokenFragment
import purchase.BaseSelectionFragment
import results.ResultCallback
import ui.recycler.ItemSelectionListener
import serialization.EnumCodec
import shuttle.ShuttleMetadata
import ticketing.receipt.AlneViaFragment
import tracking.LocationHolderRegistry
import validation.ValidationSession
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import kotlin.math.pow

/**
 * Shared callback implementation; [kind] selects which behaviour runs for callbacks
 * that are used from several places, [target] is the object the callback acts on.
 */
class DispatchingCallback(
    val target: Any,
    val kind: Int
) : ResultCallback<Any?>,
    i_2,
    OnFailureListener,
    CallbackToFutureAdapter.Resolver<Any?>,
    ObjectConstructor<Any?>,
    GoogleMap.OnCameraIdleListener,
    NestedScrollView.OnScrollChangeListener,
    ItemListAdapter.ItemClickListener<Any?>,
    ConsentInformation.OnConsentInfoUpdateSuccessListener,
    OnSuccessListener<Any?>,
    LocationSettingsResolution.Callback<Any?>,
    ItemSelectionListener<Any?>,
    Converter<Any?, Any?>,
    CountDownView.OnCountDownListener,
    Predicate<Any?>,
    SuccessContinuation<Any?, Any?> {
    
    override fun onConsentInfoUpdateSuccess() {
        // The cast is unchecked because of erasure, so a deferred with a different result type is
        // not caught here.
        val deferred = target as CompletableDeferred<Result<Unit>>
        AppLog.log("GoogleCmpProvider", "updateConsentInformation: success")
        // CompletableDeferred.complete returns false and changes nothing if the deferred is
        // already completed, so a repeated success callback is harmless.
        deferred.complete(Result.success(Unit))
    }
    
    override fun then(result: Any?): Task<Any?> {
        val line = target as TransitLine
        // A null result list and a list with no matching line both give a null trip, which becomes
        // a canceled task rather than a failed one. Only the first matching trip is used.
        val trip = (result as List<*>?)?.firstOrNull { i ->
            line == (i as MotQrCodeTrip).line
        } as MotQrCodeTrip?
        return if (trip != null) Tasks.forResult<Any?>(trip) else Tasks.forCanceled<Any?>()
    }
    
    /**
     * Piecewise on target's fields. At or above the threshold e it computes (b·x + c)^a + f; below
     * it, d·x + g. For example, with a=2, b=1, c=0, f=0 and e=0.5, the input 1.0 gives 1.0.
     */
    override fun l(param: Double): Double {
        return (target as s_2).let {
            if (param >= it.e) (it.b * param + it.c).pow(it.a) + it.f
            else it.d * param + it.g
        }
    }
    
    override fun test(param: Any?): Boolean {
        return when (kind) {
            // The equality check is against the Boolean true, so a missing key, a null value or a
            // non-Boolean value all give false.
            20 -> (target as Map<String?, Any?>)[param as String?] == true
            else -> (target as LocationHolderRegistry.Session).let { session ->
                val holder = param as LocationHolderRegistry.Holder
                // true when no registered holder has the same request id
                session.owner.locationHolders?.none { i ->
                    i.request.id.equals(holder.request.id)
                } ?: true
            }
        }
    }
    
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        // The completer is handed to the worker, which decides when the future resolves; the value
        // returned here serves as the adapter's debug tag.
        return ECMessageSendWorker.attachSendCompleter(target as ECMessageSendWorker, completer)
    }
    
    override fun construct(): Any? {
        val type = target as Class<Any>
        try {
            // UnsafeAllocator builds the instance without running any constructor, so fields keep
            // their JVM defaults and initializer code never runs.
            return UnsafeAllocator.INSTANCE.newInstance(type)
        } catch (e: Exception) {
            // Any allocation failure is rethrown unchecked, with the original exception kept as
            // the cause for diagnosis.
            throw RuntimeException(
                "Unable to create instance of " + type +
                    ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.",
                e
            )
        }
    }
    
    override fun onScrollChange(
        scrollView: NestedScrollView,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        // Passes the scroll straight to FrostedScrollView's handler, together with the view that
        // scrolled and the old and new offsets.
        FrostedScrollView.handleScroll(target as FrostedScrollView, scrollView, scrollX, scrollY, oldScrollX, oldScrollY)
    }
    
    override fun convert(param: Any?): Any? {
        return when (kind) {
            // Kind 15 maps a protocol fare to a MotActivationRegionalFare, looking regions up in
            // the sparse array held as target.
            15 -> (target as SparseArray<*>).let { regions ->
                (with(param as MVPTBFare) {
                    MotActivationRegionalFare(
                        ServerId(fareCode),
                        radius,
                        ProtocolConverters.toColor(color),
                        CollectionConverters.convert(regionPrices, null, q_2(regions, 16)),
                        if (isSetOriginRegionId()) regions.get(originRegionId) as MotActivationRegion? else null
                    )
                })
            }
            // Kind 24 decodes a shuttle trip against the patterns in the metadata. It throws
            // BadResponseException if the pattern is unknown or the interval count does not fit.
            24 -> (target as ShuttleMetadata)
                .let { metadata ->
                    (with(param as MVTodShuttleTrip) {
                        val patternId = patternId
                        val pattern = metadata.patterns[patternId] as TodShuttlePattern?
                            ?: throw BadResponseException(
                                String.format(
                                    "Pattern(%1\$s) not found in meta data while decoding shuttle trip(%2\$S)",
                                    this.patternId,
                                    tripId
                                )
                            )
                        
                        val departure = departure
                        val arrivalsIntervals = arrivalsIntervals
                        val numOfStops = pattern.stops.size
                        val numOfIntervals = arrivalsIntervals.size
                        // A pattern with N stops needs exactly N−1 intervals, one between each
                        // pair of stops. A pattern with no stops needs −1, which no list can
                        // match, so it always fails here.
                        if (numOfIntervals != numOfStops - 1) {
                            throw BadResponseException(
                                String.format(
                                    "number of arrivalsIntervals(%1\$s) does not match number of stops in the pattern(%2\$s) - 1",
                                    numOfIntervals,
                                    numOfStops
                                )
                            )
                        }
                        
                        var currentTimestamp = departure
                        
                        // Builds the absolute time of each stop from the departure time. Each
                        // interval is in seconds, is converted to milliseconds and is added to the
                        // previous stop's time. For example, departure 1,000,000 with intervals
                        // [60, 90] gives [1,000,000, 1,060,000, 1,150,000].
                        val stopTimes = LongArray(numOfStops)
                        stopTimes[0] = departure
                        
                        for (index in 0 until numOfIntervals) {
                            stopTimes[index + 1] =
                                currentTimestamp + TimeUnit.SECONDS.toMillis(arrivalsIntervals[index].toLong())
                            currentTimestamp = stopTimes[index + 1]
                        }
                        
                        TodShuttleTrip(
                            tripId,
                            pattern,
                            TodShuttleSchedule(stopTimes),
                            if (isSetLockTime()) lockTime else -1L,
                            inaccurateTimes
                        )
                    })
                }
            else -> (target as EnumCodec.CodeStringConverter).let {
                // Default branch: the enum's code from the codec, returned as its string form.
                it.codes.codeOf(param as Enum<*>).toString()
            }
        }
    }
    
    override fun onResolutionResult(requestCode: Int, result: Any?) {
        (target as LocationSettingsFixer).let { fixer -> with(result as CytadexFragment) { fixer.fix(requireCytadexActivity(), this, requestCode) } }
    }
    
    @Throws(IOException::class)
    fun send(request: CctTransportBackend.HttpRequest): CctTransportBackend.HttpResponse {
        val backend = target as CctTransportBackend
        val url = request.url
        if (Log.isLoggable(Logging.getTag("CctTransportBackend"), Log.INFO)) {
            String.format("Making request to: %s", url)
        }
        val connection = url.openConnection() as HttpURLConnection
        connection.connectTimeout = 30000
        connection.readTimeout = backend.readTimeout
        connection.doOutput = true
        // Redirects are not followed automatically, so a 301, 302 or 307 reaches the caller, which
        // gets the Location URL below.
        connection.instanceFollowRedirects = false
        connection.requestMethod = "POST"
        connection.setRequestProperty("User-Agent", "datatransport/3.3.0 android/")
        connection.setRequestProperty("Content-Encoding", "gzip")
        connection.setRequestProperty("Content-Type", "application/json")
        connection.setRequestProperty("Accept-Encoding", "gzip")
        val apiKey = request.apiKey
        // The API key header is sent only when the request carries a key.
        if (apiKey != null) {
            connection.setRequestProperty("X-Goog-Api-Key", apiKey)
        }
        try {
            // Closing the gzip stream inside the output stream's use block writes the gzip trailer
            // before the connection stream closes. Without it the server would receive a truncated
            // body.
            connection.outputStream.use { outputStream ->
                GZIPOutputStream(outputStream).use { stream ->
                    val builder = backend.dataEncoder.builder
                    val writer = BufferedWriter(OutputStreamWriter(stream))
                    val context = JsonValueObjectEncoderContext(
                        writer,
                        builder.objectEncoders,
                        builder.valueEncoders,
                        builder.fallbackEncoder,
                        builder.ignoreNullValues
                    )
                    // The encoder context must be closed and its JSON writer flushed before the
                    // gzip stream closes, or buffered JSON would be lost.
                    context.add(request.requestBody)
                    context.close()
                    context.jsonWriter.flush()
                }
            }
        } catch (e: ConnectException) {
            Logging.getTag("CctTransportBackend")
            return CctTransportBackend.HttpResponse(500, null, 0L)
        } catch (e: UnknownHostException) {
            Logging.getTag("CctTransportBackend")
            return CctTransportBackend.HttpResponse(500, null, 0L)
        } catch (e: EncodingException) {
            Logging.getTag("CctTransportBackend")
            return CctTransportBackend.HttpResponse(400, null, 0L)
        } catch (e: IOException) {
            Logging.getTag("CctTransportBackend")
            return CctTransportBackend.HttpResponse(400, null, 0L)
        }
        // Reading responseCode sends the request and waits for the status, which can block up to
        // the read timeout.
        val responseCode = connection.responseCode
        if (Log.isLoggable(Logging.getTag("CctTransportBackend"), Log.INFO)) {
            String.format("Status Code: %d", responseCode)
        }
        Logging.debug(connection.getHeaderField("Content-Type"), "CctTransportBackend", "Content-Type: %s")
        Logging.debug(connection.getHeaderField("Content-Encoding"), "CctTransportBackend", "Content-Encoding: %s")
        // Any status other than 301, 302, 307 or 200 returns at once with no redirect URL and a
        // wait of 0.
        if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
            if (responseCode != 200) {
                return CctTransportBackend.HttpResponse(responseCode, null, 0L)
            }
            return connection.inputStream.use { inputStream ->
                val stream = if ("gzip" == connection.getHeaderField("Content-Encoding")) {
                    GZIPInputStream(inputStream)
                } else {
                    inputStream
                }
                stream.use {
                    // Only nextRequestWaitMillis from the parsed LogResponse is kept; the rest of
                    // the body is discarded.
                    val nextRequestMillis = LogResponse.fromJson(BufferedReader(InputStreamReader(it))).nextRequestWaitMillis
                    CctTransportBackend.HttpResponse(responseCode, null, nextRequestMillis)
                }
            }
        }
        // Redirect branch: the new URL comes from the Location header. A missing header makes the
        // URL constructor throw.
        return CctTransportBackend.HttpResponse(responseCode, URL(connection.getHeaderField("Location")), 0L)
    }
    
    /**
     * Order matters: the validation controller stops and the shared validation session ends before
     * the host activity is finished.
     */
    override fun onCountDownFinished() {
        val fragment = target as AlneViaFragment
        fragment.validationController.stop()
        ValidationSession.getInstance().end()
        (fragment.hostActivity as TicketValidationActivity).finish()
    }
    
    /**
     * Records the click, stores the gateway as the last one chosen for its type and publishes it
     * to the view model. It always returns false.
     */
    override fun invoke(param: Any?): Boolean {
        val gateway = target as PaymentGateway
        val fragment = param as PaymentGatewayFragment
        val builder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
        builder.putString(AnalyticsAttributeKey.TYPE, "payment_method_clicked")
        builder.putString(AnalyticsAttributeKey.SELECTED_TYPE, gateway.type.analyticsName)
        fragment.submitAnalytics(builder.build())
        val viewModel = fragment.viewModel
        val type = gateway.type
        PaymentGatewayStore.getInstance().setLastSelected(type, gateway)
        viewModel.selectedGateway.update(gateway)
        // Only gateways whose capability set contains 2 switch the fragment to non-interactive.
        // Nothing here turns it back on.
        if (gateway.type.capabilities.contains(2)) {
            fragment.setInteractive(false)
        }
        return false
    }
    
    override fun onItemSelected(
        items: List<Any?>,
        selectedItem: Any?,
        position: Int
    ) {
        with(target as TripNotificationsChooserFragment) {
            val line = selectedItem as TransitLine
            val builder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
            builder.putString(AnalyticsAttributeKey.TYPE, "choose_line_clicked")
            builder.putServerId(AnalyticsAttributeKey.SELECTED_ID, line.serverId)
            builder.putInt(AnalyticsAttributeKey.SELECTED_INDEX, position)
            sendAnalytics(builder.build())
            
            // The request key is read through the lazy delegate, so it is resolved on first use.
            val key = (requestKey as LazyDelegate<*>).value as String
            // The parent reads the chosen line under "lineId". The result is set before the dialog
            // dismisses, and the state-loss variant lets dismissal run after state is saved.
            setFragmentResult(key, bundleOf("lineId" to line.serverId))
            dismissAllowingStateLoss()
        }
    }
    
    override fun onCameraIdle() {
        (target as e0_2).let { node ->
            (node.d.a as h3_2<Boolean>).value = false
            val state = node.d
            val cameraPosition = node.a.cameraPosition
            (state.c as h3_2<CameraPosition>).value = cameraPosition
        }
    }
    
    override fun onFailure(exception: Exception) {
        when (kind) {
            // Kind 2 reports a failed password save. An ApiException whose status code is in the
            // interrupted set maps to "CREATE_INTERRUPTED"; anything else maps to
            // "CREATE_UNKNOWN". The !! throws if the activity's field is null.
            2 -> (target as HiddenActivity).let { activity ->
                activity.a(
                    activity.a!!,
                    if (exception is ApiException && exception.statusCode in CredentialErrorCodes.interruptedStatusCodes) "CREATE_INTERRUPTED"
                    else "CREATE_UNKNOWN",
                    "During save password, found password failure response from one tap ${exception.message}")
            }
            4 -> ActivityTracker.handleFailure(target as ActivityTracker, exception)
            // Kinds 12 and 14 clear the observed status to null instead of storing an error.
            12 -> (target as MyWalletViewModel).walletStatus.value = null
            14 -> (target as WalletTicketingPurchaseViewModel).purchaseStatus.value = null
            16 -> (target as LineServiceAlertDigestView).visibility = View.GONE
            // Kind 19 hides progress first, then shows an error dialog. A UserRequestError gets
            // the ticketing dialog, and its code goes into the analytics event; any other
            // exception gets a generic dialog and the code stays −1.
            19 -> (target as BaseSelectionFragment).let { fragment ->
                fragment.hideProgress()
                
                var analyticInfo = -1
                when (exception) {
                    is UserRequestError -> {
                        TicketingErrorAction.createErrorDialog(fragment.requireContext(), exception).
                        show(fragment.childFragmentManager, "payment_error_dialog")

                        analyticInfo = exception.errorCode()
                    }
                    else -> fragment.showAlertDialog(ErrorMessageFactory.createErrorDialog(fragment.requireContext(), null, exception))
                }

                // analytics:
                val builder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.CONTENT_SHOWN)
                builder.putString(AnalyticsAttributeKey.TYPE, "general_error")
                builder.putString(AnalyticsAttributeKey.SOURCE, fragment.purchaseContext.sourceName)
                builder.putInt(AnalyticsAttributeKey.ERROR_CODE, analyticInfo)
                fragment.submitEvent(builder.build())
            }
            else -> (target as LoadingFragment).onLoadFailed()
        }
    }
    
    override fun onSuccess(result: Any?) {
        when (kind) {
            // The snapshot is applied before the manager flushes, so the flush includes the
            // update.
            10 -> {
                (target as BrazeUserUpdater).onSuccess(result as BrazeUserData.Snapshot)
                BrazeManager.getInstance().flush()
            }
            // The connected view is only ever made visible here, never hidden. Nothing changes
            // when the account lacks a connected status for that context.
            22 -> (target as PartnerAccountFragment).let { fragment -> with(result as PaymentAccount?) { if (PaymentAccount.hasContextStatus(this, "BusItalia", PaymentAccountContextStatus.CONNECTED)) fragment.connectedView.visibility = View.VISIBLE } }
            25 -> (target as o0_2).invoke(result)
            27 -> (target as ExternalPaymentAccountFragment).onAccountLoaded(result as PaymentAccount)
            else -> (target as PaymentMethodTokenFragment).onTokenReceived(result as PaymentMethodToken)
        }
    }
    
    /**
     * The safe call skips the whole argument when there is no payment controller, so a null result
     * fails the !! only when a controller exists.
     */
    override fun onApiResult(result: Any?) {
        (target as WebTicketDetailsActivity).let { activity ->
            val apiResult = result as ApiTaskResult<*>?
            activity.paymentController?.onPaymentDataResult(apiResult!!)
        }
    }

}
