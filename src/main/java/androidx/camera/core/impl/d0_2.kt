/*
 * Dispatches one shared callback object to many unrelated listener interfaces, picking the
 * behaviour from the integer id given at construction and casting the stored target to the type
 * that behaviour needs. Each interface method is entered by the library or view that owns the
 * listener. Methods with several behaviours switch on id, and any id not matched falls to the else
 * branch, so pairing an id with the wrong target type fails with a ClassCastException at the first
 * cast. Both fields are vals, and no method reassigns them.
 */
package androidx.camera.core.impl

import accessibility.TouchExplorationListener
import adapters.StaticLayoutAdapter
import alerts.MetroDordeNex
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import callback.ResultCallback
import collections.CollectionConverter
import collections.CollectionFilter
import app.collections3.CollectionUtils2
import app.collections3.Converter
import app.collections3.Predicate
import com.appsflyer.internal.AFb1hSDK
import com.canhub.cropper.CropImageActivity
import com.dorrono.ecsdk.api.ECHTTP
import com.dorrono.ecsdk.api.ProgressCallback
import com.dorrono.ecsdk.ui.activity.ECThreadListActivity
import com.facebook.FacebookException
import com.facebook.internal.FacebookDialogFragment
import com.facebook.internal.WebDialog
import com.google.android.gms.appset.AppSetIdInfo
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.textfield.m_2
import com.google.gson.JsonIOException
import com.google.gson.internal.ObjectConstructor
import com.google.maps.android.compose.n1_2
import com.google.maps.android.compose.p_2
import com.google.maps.android.compose.r_2
import com.belsavik.talrovo.sdk.jobs.Job
import com.belsavik.talrovo.sdk.platform.events.Event
import com.belsavik.talrovo.sdk.platform.events.EventCallback
import com.belsavik.talrovo.sdk.platform.events.LoginEvent
import com.belsavik.talrovo.sdk.ui.features.ticket_info.TicketInfoPresenter
import com.belsavik.talrovo.sdk.ui.features.universalticket.UniversalTicketFragment
import com.cytadex.CytadexBaseComponentActivity
import com.cytadex.app.actions.ActionsController
import com.cytadex.app.home.dashboard.DashboardFragment
import com.cytadex.app.home.lines.favorites.FavoriteLinesFragment
import com.cytadex.app.mot.purchase.MotQrCodeActivationActivity
import com.cytadex.app.dordenex.ServiceAlertFragment
import com.cytadex.app.tod.shuttle.booking.passengersselection.TodAdditionalPassengersSelectionDialogFragment
import com.cytadex.app.tod.shuttle.booking.passengersselection.TodAdditionalPassengersSelectionViewModel
import com.cytadex.commons.appdata.AppData
import com.cytadex.commons.extension.IntentExtensions
import com.cytadex.design.view.NumericStepperView
import com.cytadex.location.FusedLocationSources
import com.cytadex.location.LocationSettingsFixer
import com.cytadex.location.LocationSettingsResolver
import com.cytadex.map.walking.MapWalkingDirectionsActivity
import com.cytadex.fentetix.purchase.FenteTixPurchaseActivity
import com.cytadex.fentetix.purchase.step.FenteTixPurchaseStep
import com.cytadex.payment.account.model.PaymentAccountContext
import com.cytadex.payment.account.paymentmethod.PaymentMethod
import com.cytadex.payment.clearance.CreditCardToken
import com.cytadex.ticketing.zalririx.journey.ZalririxJourneyFragment
import com.cytadex.ticketing.zalririx.journey.ZalririxJourneyViewModel
import com.cytadex.ticketing.zalririx.model.ZalririxAdditionalOptions
import com.cytadex.ticketing.purchase.PurchaseTicketActivity
import com.cytadex.ticketing.ticket.Ticket
import com.cytadex.ticketing.wallet.widget.PayAsYouGoViewModel
import com.cytadex.view.cc.CreditCardDetails
import com.cytadex.view.cc.CreditCardPreview
import com.passportparking.mobile.transit.jta.R
import futures.FutureFunction
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.EnumMap
import locations.ResolvedLocation
import log.AppLogger
import motqrcode.MotQrCodeSuggestionsSelectionFragment
import motqrcode.MotQrCodeTripFragment
import util.KeyValuePair

/**
 * Shared callback for many unrelated listeners: [id] selects the behaviour
 * and [target] is the object that behaviour acts on.
 */
@Suppress("UNCHECKED_CAST")
class d0_2(@JvmField val target: Any?, @JvmField val id: Int) : CallbackToFutureAdapter.Resolver<Void>,
    FutureFunction, OnSuccessListener<Any?>, ResultCallback,
    ProgressCallback, SwipeRefreshLayout.OnRefreshListener, WebDialog.OnCompleteListener, TouchExplorationListener,
    ObjectConstructor<Any?>, GoogleMap.OnPolylineClickListener, EventCallback, SuccessContinuation<Any?, Any?>,
    androidx.appcompat.widget.e0_2.a_2, NumericStepperView.OnValueChangeListener, Continuation<Any?, Any?>,
    LocationSettingsResolver.Callback, OnFailureListener, OnCompleteListener<Any?>,
    Predicate, Converter, Job {

    /**
     * Two behaviours share this entry: id 3 reads result as a Boolean for a CropImageActivity, and
     * every other id reads it as an ActivityResult for a ZalririxJourneyFragment.
     */
    override fun onResult(result: Any?) {
        when (id) {
            3 -> {
                val activity = target as CropImageActivity
                val isSuccess = result as Boolean
                // A false result and a true result with e still null both end in the same D1 call;
                // only a true result with a non-null e reaches setImageUriAsync.
                if (isSuccess) {
                    val uri = activity.e
                    if (uri == null) {
                        activity.D1()
                    } else {
                        activity.a = uri
                        // The ?. skips loading when c is null, but a has already been assigned by
                        // then.
                        activity.c?.setImageUriAsync(uri)
                    }
                } else {
                    activity.D1()
                }
            }
            else -> {
                val fragment = target as ZalririxJourneyFragment
                val activityResult = result as ActivityResult
                val data = activityResult.b
                // When b is null or getParcelable returns null, nothing is posted and the view
                // model keeps the options it already had.
                val options = if (data != null) {
                    IntentExtensions.getParcelable(data, "additionalOptions", ZalririxAdditionalOptions::class.java)
                } else {
                    null
                }
                if (options != null) {
                    val viewModel = fragment.viewModelLazy.value as ZalririxJourneyViewModel
                    viewModel.additionalOptions.post(options)
                }
            }
        }
    }

    /**
     * Treats target as a one-argument function and casts its output to n_2, so a function
     * returning another type fails here with ClassCastException rather than further down the
     * chain.
     */
    override fun apply(input: Any?): com.google.common.util.concurrent.n_2<*> {
        val transform = target as (Any?) -> Any?
        return transform.invoke(input) as com.google.common.util.concurrent.n_2<*>
    }

    /**
     * Each stepper change writes the new value straight into the view model's passengersCount; no
     * range check is done here.
     */
    override fun onValueChanged(numericStepperView: NumericStepperView, value: Int) {
        val frag = target as TodAdditionalPassengersSelectionDialogFragment
        val viewModel = frag.viewModelLazy.value as TodAdditionalPassengersSelectionViewModel
        val repo = viewModel.passengersCount
        repo.update(value)
    }

    /**
     * Pairs the context's id with the class registered for that id in target; an id absent from
     * the map gives KeyValuePair(id, null) rather than an error.
     */
    override fun convert(source: Any?): Any? {
        val contextTypes = target as Map<*, *>
        val contextId = (source as PaymentAccountContext).id
        val contextType = contextTypes[contextId] as Class<*>?
        return KeyValuePair(contextId, contextType)
    }

    /**
     * A null result bundle becomes an empty one, so the activity always gets a non-null Intent
     * with result code -1 (Activity.RESULT_OK); error is ignored, and nothing happens if the
     * fragment has no activity.
     */
    override fun onComplete(result: Bundle?, error: FacebookException?) {
        val fragment = target as FacebookDialogFragment
        val activity = fragment.activity ?: return
        val data = Intent()
        data.putExtras(result ?: Bundle())
        activity.setResult(-1, data)
        activity.finish()
    }

    /**
     * Stores the completer on the surface while holding the lock object a, so code that locks on a
     * sees either no completer or this one; the returned string only labels the future in its
     * toString.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Void>): Any {
        val surface = target as DeferrableSurface
        synchronized(surface.a) {
            surface.d = completer
        }
        return "DeferrableSurface-termination($surface)"
    }

    override fun execute() = TicketInfoPresenter.b(target as TicketInfoPresenter)

    /**
     * Builds an empty EnumMap for a Gson type such as EnumMap<Color, String>, where the first type
     * argument, Color, becomes the key class. A raw EnumMap type, or a key argument that is a type
     * variable or wildcard rather than a Class, is rejected with JsonIOException.
     */
    override fun construct(): Any? {
        val type = target as Type
        if (type !is ParameterizedType) {
            throw JsonIOException("Invalid EnumMap type: " + type.toString())
        }
        val keyType = type.actualTypeArguments[0]
        if (keyType !is Class<*>) {
            throw JsonIOException("Invalid EnumMap type: " + type.toString())
        }
        // The cast to Class<Nothing> only satisfies the constructor's generic bound; the map is
        // built with keyType as its key class.
        return EnumMap<Nothing, Any?>(keyType as Class<Nothing>)
    }

    override fun onActivityAvailable(requestCode: Int, result: Any?) {
        val locationSettingsFixer = target as LocationSettingsFixer
        // The ready activity and the request code are passed on, with null as the third argument
        // and true as the last.
        locationSettingsFixer.resolveSettings(result as CytadexBaseComponentActivity, null, requestCode, true)
    }

    override fun test(element: Any?): Boolean {
        // id 22 keeps tickets whose reference id is in the target set; every other id keeps
        // payment methods whose type appears in the target list. Both checks use equals, so values
        // must match, not just be the same object.
        return when (id) {
            22 -> (target as HashSet<*>).contains((element as Ticket).reference.id)
            else -> {
                val availableMethods = target as List<*>
                availableMethods.contains((element as PaymentMethod).type)
            }
        }
    }

    override fun onComplete(task: Task<Any?>) {
        val fragment = target as ServiceAlertFragment
        // The refresh spinner is stopped before the outcome is checked, so it ends on both failure
        // and success.
        fragment.swipeRefreshLayout?.isRefreshing = false

        // A failed task and a successful task with a null result are handled the same way: an
        // error layout replaces the list's adapter, and the alerts adapter is not refilled.
        if (!task.isSuccessful || task.result == null) {
            AppLogger.debug("ServiceAlertFragment", "failed to retrieve metro service alerts")
            fragment.recyclerView?.adapter = StaticLayoutAdapter(
                R.layout.response_read_error_view
            )
            return
        }

        val result = task.result as MetroDordeNex
        AppLogger.debug("ServiceAlertFragment", "received metro service alerts: %s", result)

        val adapter = fragment.alertsAdapter
        val supportedModes = fragment.uiConfig
        val metroContext = fragment.metroInfo
        val dataProvider = fragment.linesData
        // Sections are appended in a fixed order (lines, agency lines, metro alerts, then
        // per-agency line and agency alerts), and this order is the order the list shows.
        val items = ArrayList<Any>()

        if (supportedModes.showLines) {
            val alerts = dataProvider.lineIds
            val feedbacks = dataProvider.namesById
            // An empty line-id list adds no section at all instead of an empty one.
            if (alerts.isNotEmpty()) {
                val converted = CollectionConverter.convert(
                    alerts, null, androidx.compose.ui.graphics.colorspace.p_2(feedbacks, 21)
                )
                items.add(ServiceAlertFragment.LinesSection(converted))
            }
        }

        if (supportedModes.showAgencyLines) {
            val nextOperations = dataProvider.agencyIds
            if (nextOperations.isNotEmpty()) {
                val data = dataProvider.agencyLineIds
                val labels = dataProvider.labelsById
                val nextSubOperations = dataProvider.lineItems

                // getAgency runs for every agency id, but agencies with no entry or an empty entry
                // in agencyLineIds add no section.
                for (entity in nextOperations) {
                    val agencyInfo = metroContext.getAgency(entity)
                    val agencyAlertsSource = data[entity]

                    if (CollectionUtils2.isEmpty(agencyAlertsSource)) {
                        continue
                    }

                    val digests = CollectionConverter.convert(agencyAlertsSource, null, ap.c_2(nextSubOperations, 23))
                    items.add(ServiceAlertFragment.AgencyLinesSection(agencyInfo, digests, labels))
                }
            }
        }

        if (supportedModes.showMetroAlerts) {
            val digests = result.metroAlerts
            // Metro alerts get a section only when the response holds at least one, and this
            // section is passed null as its first argument.
            if (!CollectionUtils2.isEmpty(digests)) {
                items.add(ServiceAlertFragment.MetroAlertsSection(null, digests))
            }
        }

        val nextOperations = result.agencyIds
        if (!CollectionUtils2.isEmpty(nextOperations)) {
            // For each agency, its line alerts are added before its agency alerts. hadLineAlert
            // makes the agency-alerts section receive true only when no line-alerts section was
            // added for that agency: an agency with only agency alerts passes true, and one with
            // both passes false.
            for (entity in nextOperations) {
                val info = metroContext.getAgency(entity)
                var hadLineAlert = false
                if (supportedModes.showLineAlerts) {
                    val lineDigests = result.lineAlertsByAgency[entity]
                    if (!CollectionUtils2.isEmpty(lineDigests)) {
                        items.add(
                            ServiceAlertFragment.LineAlertsSection(
                                info, lineDigests, dataProvider.labelsById, result.lineAlertsMetadata
                            )
                        )
                        hadLineAlert = true
                    }
                }

                if (supportedModes.showAgencyAlerts) {
                    val digests = result.agencyAlertsByAgency[entity]
                    if (!CollectionUtils2.isEmpty(digests)) {
                        items.add(ServiceAlertFragment.AgencyAlertsSection(!hadLineAlert, info, digests))
                    }
                }
            }
        }

        // The adapter is handed the full list built in this call, so sections from an earlier
        // fetch are not merged in.
        adapter.setItems(items)

        // A count of zero shows the empty-state layout. Otherwise the alerts adapter is set only
        // when the list does not already use it, so a repeat refresh does not reassign it.
        if (adapter.count == 0) {
            fragment.recyclerView.u0(StaticLayoutAdapter(
                R.layout.service_alerts_empty_view
            ))
        } else if (fragment.recyclerView.adapter != adapter) {
            fragment.recyclerView.u0(adapter)
        }
    }

    override fun onEvent(event: Event) {
        UniversalTicketFragment.u1(target as UniversalTicketFragment, event as LoginEvent)
    }

    /**
     * id 18 clears the pay-as-you-go state to null, id 21 reports the error to the activity under
     * the provider name "Zensarel", and any other id logs the error and switches the host to a
     * trip fragment.
     */
    override fun onFailure(error: Exception) {
        when (id) {
            18 -> {
                val model = target as PayAsYouGoViewModel
                model.state.value = null
            }
            21 -> {
                val activity = target as PurchaseTicketActivity
                activity.onProviderFailure("Zensarel", error)
            }
            else -> {
                val fragment = target as MotQrCodeSuggestionsSelectionFragment
                AppLogger.error("MotQrCodeSuggestionsSelectionFragment", error, "onSuggestionsError()")
                // The host must be a MotQrCodeActivationActivity, or this cast throws before the
                // fragment switch.
                val activity = fragment.hostActivity as MotQrCodeActivationActivity
                activity.showFragment(MotQrCodeTripFragment(), "trip", false)
            }
        }
    }

    /**
     * Only the edit and reset items act on the current section, yet every item, including any
     * other, is reported as handled by returning true.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        val fragment = target as DashboardFragment
        if (item.itemId == R.id.menu_edit) {
            fragment.editSection(fragment.getSectionItems(fragment.currentSection))
        } else if (item.itemId == R.id.menu_reset) {
            fragment.resetSection(fragment.currentSection)
        }
        return true
    }

    /**
     * Walks the applier's nodes in order. The first n1_2 whose a equals the clicked polyline and
     * whose b returns true ends the walk, while a null b or a false result moves on to later
     * nodes.
     */
    override fun onPolylineClick(polyline: Polyline) {
        val applier = target as r_2
        for (node in applier.g as ArrayList<*>) {
            if (node is n1_2) {
                if (node.a == polyline) {
                    if (node.b?.invoke(polyline) == true) {
                        return
                    }
                    continue
                }
            }
            if (node is p_2) {
                throw NullPointerException()
            }
        }
    }

    /**
     * id 5 hands the refresh to ECThreadListActivity.G1; any other id reloads the favourite lines
     * before refreshing the views, so the refresh runs after the reload.
     */
    override fun onRefresh() {
        when (id) {
            5 -> ECThreadListActivity.G1(target as ECThreadListActivity)
            else -> {
                val fragment = target as FavoriteLinesFragment
                fragment.reload()
                fragment.refreshViews()
            }
        }
    }

    override fun onSuccess(result: Any?) {
        when (id) {
            // id 2 forwards the app set id info to AFb1hSDK.a, id 20 moves the purchase flow to a
            // new step, id 25 sets a label, and any other id picks the walking-directions target.
            2 -> AFb1hSDK.a(target as AFb1hSDK, result as AppSetIdInfo)
            20 -> {
                // The fragments chosen by the filter are removed in one transaction, finished with
                // o, before the step is started. The registry must hold a FenteTixPurchaseStep for
                // stepId, or the cast on the step lookup throws.
                val activity = target as FenteTixPurchaseActivity
                val stepId = result as String
                val supportFragmentManager = activity.supportFragmentManager
                if (supportFragmentManager.J() > 0) {
                    supportFragmentManager.Y(supportFragmentManager.I(0).id)
                }
                val fragments = CollectionFilter.filter(supportFragmentManager.c.f(), a00.m_2(29))
                if (!fragments.isEmpty()) {
                    val transaction = androidx.fragment.app.a_2(supportFragmentManager)
                    for (fragment in fragments as List<Fragment>) {
                        transaction.r(fragment)
                    }
                    transaction.o()
                }
                (activity.stepsProvider.registry.get(stepId) as FenteTixPurchaseStep).start(activity, stepId)
            }
            25 -> {
                val view = target as TextView
                val text = result as String?
                if (text != null) {
                    view.text = text
                }
            }
            else -> {
                val activity = target as MapWalkingDirectionsActivity
                val location = result as ResolvedLocation
                val resolved = location.resolved
                // The resolved location wins, and the original is used only when resolved is null.
                activity.targetLocation = resolved ?: location.original
            }
        }
    }

    override fun onTouchExplorationStateChanged(enabled: Boolean) {
        val delegate = target as m_2
        val editText = delegate.h
        // Acts only when h is non-null and its input type is 0. The values 1 and 2 match
        // View.IMPORTANT_FOR_ACCESSIBILITY_YES and _NO, so d is hidden from accessibility while
        // touch exploration is on.
        if (editText == null || editText.inputType != 0) {
            return
        }
        var mode = 1
        if (enabled) {
            mode = 2
        }
        delegate.d.setImportantForAccessibility(mode)
    }

    /**
     * As a Continuation, whatever FusedLocationSources returns for the completed task becomes the
     * result of the continuation's task.
     */
    override fun then(task: Task<Any?>): Any? =
        FusedLocationSources.onLocationTaskCompleted(target as FusedLocationSources, task)

    /**
     * Each progress report is passed unchanged to ECHTTP.a with the target instance.
     */
    override fun update(totalBytes: Long, totalBytesSent: Long, pushing: Boolean) {
        ECHTTP.a(target as ECHTTP, totalBytes, totalBytesSent, pushing)
    }

    /**
     * id 11 stores the app data on the controller before calling onAppDataLoaded, so that call can
     * already read controller.appData. Any other id wraps the card token and a preview of the card
     * in a finished task.
     */
    override fun then(result: Any?): Task<Any?> {
        return when (id) {
            11 -> {
                val controller = target as ActionsController
                val appData = result as AppData
                controller.appData = appData
                controller.onAppDataLoaded(appData) as Task<Any?>
            }
            else -> {
                val card = target as CreditCardDetails
                val token = result as String
                val number = card.number
                // Numbers of four characters or fewer are used whole, so "1234" stays "1234",
                // while "4111111111111111" gives "1111".
                val length = number.length
                // Only the last four digits of the card number are kept for the preview.
                val lastDigits = if (length > 4) number.substring(length - 4, length) else number
                // Tasks.forResult returns an already completed task, so the next step in the chain
                // does not wait on any further work.
                Tasks.forResult<Any?>(
                    CreditCardToken(token, CreditCardPreview(card.brand, lastDigits, card.expiration, card.nickname))
                )
            }
        }
    }
}
