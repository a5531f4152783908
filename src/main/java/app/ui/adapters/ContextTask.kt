/*
 * Bundles several unrelated callbacks into one class: a caller builds it with a kind number and
 * two captured values, then passes it wherever one of the implemented interfaces is expected. Each
 * callback method casts param0 and param1 to the types it needs and delegates to them, so a
 * mismatched pairing fails with ClassCastException at the first cast. The methods convert, invoke,
 * onSuccess and then(requestContext) each branch on kind, treating one number specially and every
 * other value as the second case. The remaining methods ignore kind, and no state is kept beyond
 * the three constructor values.
 */
package app.ui.adapters

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.Surface
import android.view.View

import androidx.camera.core.impl.q0_2
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.o_2
import androidx.recyclerview.widget.RecyclerView

import ads.AdRef
import ads.MobileAdsManager

import camera.CameraExecutors
import camera.CameraLogger
import camera.SurfaceRequestState

import checkout.CheckoutManager

import collections.CollectionUtils
import collections.ItemCallback

import com.facebook.appevents.ml.ModelManager
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.belsavik.talrovo.sdk.jobs.Job
import com.belsavik.talrovo.sdk.jobs.JobResult
import com.belsavik.talrovo.sdk.models.wallet.TicketSummary
import com.belsavik.talrovo.sdk.ui.features.universalticket.UniversalTicketActivity
import com.belsavik.talrovo.sdk.ui.features.universalticket.UniversalTicketActivityPresenter
import com.cytadex.CytadexExecutors
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.app.ads.AdSource
import com.cytadex.app.ads.loaders.LoadAdException
import com.cytadex.app.reports.service.ReportBarView
import com.cytadex.payment.account.paymentmethod.PaymentMethod
import com.cytadex.payment.clearance.ClearanceProvider
import com.cytadex.payment.clearance.ClearanceProviderType
import com.cytadex.payment.registration.steps.profile.certificate.ProfileCertificateData
import com.cytadex.request.RequestContext
import com.cytadex.ticketing.purchase.PurchaseStep
import com.cytadex.ticketing.purchase.PurchaseTicketActivity
import com.cytadex.ticketing.purchase.station.PurchaseStationSelectionStep
import com.cytadex.ticketing.purchase.storedvalue.PurchaseStoredValueAmount
import com.cytadex.ticketing.purchase.storedvalue.PurchaseStoredValueSelectionStep
import com.cytadex.ticketing.purchase.storedvalue.PurchaseStoredValueSelectionStepResult
import com.cytadex.ticketing.ticket.TicketId
import com.cytadex.util.CurrencyAmount
import com.cytadex.view.cc.CreditCardInfo
import com.telmezo.cytadex.protocol.payments.MVProfileRequiredInfoValue

import app.collections3.Converter
import common.Preconditions

import diagnostics.DebugLog

import download.ModelDownload

import emptystate.EmptyStateAdapter

import app.analytics3.AnalyticsEvent
import app.analytics3.AnalyticsUtils as AnalyticsValues

import guard.LockGuard

import home.HomeInfoProvider
import home.HomeInfoRequestTask

import logs.AppLog

import ml.LoadedModel

import payments.CardRegistrationContinuation
import payments.CardRegistrationTask
import payments.CardSetupResult

import registration.ProfileRegistration

import resources.ResourceUtils

import search.SearchReporter
import search.SectionedResultsAdapter

import station.StationSelectionFragment

import storedvalue.StoredValueConfirmationDialog
import storedvalue.StoredValueSelectionFragment

import ticketing.TicketingDrawables
import app.resources7.ViewIds as TicketingIds
import ticketing.TicketingRepository
import ticketing.TicketingStrings

import ticketviews.TicketViewsFragment
import ticketviews.TicketViewsState

import transport.EventScheduler
import transport.TransportEvent

import java.io.File
import java.math.BigDecimal
import java.util.Collections
import java.util.UUID
import java.util.concurrent.ExecutorService

class ContextTask(val kind: Int, val param0: Any?, val param1: Any?)
    : ItemCallback, OnSuccessListener<Any?>, Job, q0_2.a_2, LockGuard.LockedBlock, Converter, SuccessContinuation<Any?, Any?>, ModelDownload.Callback, Continuation<Any?, Any?>, OnCompleteListener<Any?>, CallbackToFutureAdapter.Resolver<Any?>, ReportBarView.Listener {
    /**
     * Takes the string first and reorders the arguments, so param0 holds that string while kind
     * still selects the branch.
     */
    constructor(param0: String, kind: Int, param1: Any?) : this(kind, param0, param1)

    /**
     * Kind 0 turns a TicketSummary into a TicketId built from TicketDefaults.PROVIDER, the string
     * in param0, the summary's ticket id and the map in param1, which may be null. Any other kind
     * turns ProfileCertificateData into MVProfileRequiredInfoValue using the ProfileRegistration
     * in param1 and the survey id in param0.
     */
    override fun convert(response: Any?): Any? {
        when (kind) {
            0 -> {
                val fn = param0 as String
                val fv = param1 as Map<*, *>?
                val ticketSummary: TicketSummary = response as TicketSummary
                return TicketId(TicketDefaults.PROVIDER, fn, ticketSummary.getTicketId(), fv)
            }
            else -> {
                val profile = param1 as ProfileRegistration
                val surveyId = param0 as String
                val certificateData = response as ProfileCertificateData
                return certificateData.toRequiredInfoValue(profile, surveyId) as MVProfileRequiredInfoValue
            }
        }
    }

    /**
     * Wraps the completer in an o_2 and hands it, with the Surface from param1 and a direct
     * executor, to textureViewImpl.h; nothing here completes the future directly. Under
     * CallbackToFutureAdapter the returned string is only the future's debug label.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        val textureViewImpl = param0 as androidx.camera.view.e_2
        val surface: Surface = param1 as Surface
        CameraLogger.debug("TextureViewImpl")
        textureViewImpl.h.a(surface, CameraExecutors.direct(), o_2(completer, 2))
        return "provideSurface[request=" + textureViewImpl.h + " surface=" + surface + "]"
    }

    /**
     * Ignores kind and returns the JobResult that UniversalTicketActivity.E1 produces for the
     * presenter in param1 and the string in param0.
     */
    override fun execute(): JobResult {
        return UniversalTicketActivity.E1(param1 as UniversalTicketActivityPresenter, param0 as String)
    }

    /**
     * Kind 6 forwards the provider type and payment method to the ClearanceProvider.Listener and
     * returns true. Every other kind confirms a stored-value choice: it tracks a button-click
     * event with provider, item id, currency code, converted balance and step type, completes the
     * purchase step with the chosen amount, dismisses the dialog and returns false.
     */
    override fun invoke(presenter: Any?): Boolean {
        when (kind) {
            6 -> {
                val clearanceProviderType: ClearanceProviderType = param0 as ClearanceProviderType
                val paymentMethod: PaymentMethod = param1 as PaymentMethod
                (presenter as ClearanceProvider.Listener).onPaymentMethodSelected(clearanceProviderType, paymentMethod)
                return true
            }
            else -> {
                val dialog: DialogFragment = param0 as StoredValueConfirmationDialog
                val value = param1 as PurchaseStoredValueAmount
                val fragment = presenter as StoredValueSelectionFragment
                val step = fragment.step as PurchaseStoredValueSelectionStep
                val builder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                builder.putText(AnalyticsAttributeKey.TYPE, "continue_clicked")
                builder.putEntity(AnalyticsAttributeKey.PROVIDER, step.providerId)
                builder.putText(AnalyticsAttributeKey.ID, step.itemId)
                val amount: CurrencyAmount = value.amount
                builder.putText(AnalyticsAttributeKey.CURRENCY_CODE, amount.currencyCode)
                builder.putNumeric(AnalyticsAttributeKey.BALANCE, AnalyticsValues.toAnalyticsAmount(amount))
                builder.putText(AnalyticsAttributeKey.SELECTED_TYPE, step.stepType)
                fragment.trackEvent(builder.build())
                // The step result is sent only when the fragment has a host activity, but the
                // event above is tracked and the dialog below is dismissed either way.
                if (fragment.hostActivity as PurchaseTicketActivity? != null) {
                    val resultStep: PurchaseStep = fragment.step as PurchaseStoredValueSelectionStep
                    fragment.completeStep(PurchaseStoredValueSelectionStepResult(resultStep.stepId, amount))
                }
                // Allowing state loss keeps the dismissal from throwing if the fragment state was
                // already saved.
                dialog.dismissAllowingStateLoss()
                return false
            }
        }
    }

    /**
     * Ignores kind and hands the finished task to CheckoutManager.onTaskComplete, keyed by the
     * UUID in param1.
     */
    override fun onComplete(task: Task<Any?>) {
        val helpersFlowable = param0 as CheckoutManager
        val observableUUID: UUID = param1 as UUID
        val baseAmount: BigDecimal = CheckoutManager.BASE_AMOUNT
        helpersFlowable.onTaskComplete(observableUUID, task)
    }

    /**
     * Kind 1 adds rendered ticket pages to the TicketViewsFragment; every other kind applies
     * station search results to the StationSelectionFragment.
     */
    override fun onSuccess(result: Any?) {
        when (kind) {
            1 -> {
                val binder = param0 as TicketViewsFragment
                val state = param1 as TicketViewsState
                result as List<View?>
                // Null views are skipped but still use up an index, so visibility follows list
                // position: for [a, null, c], a is added VISIBLE (0) and c INVISIBLE (4).
                var i: Int = 0
                while (i < result.size) {
                    val view: View? = result[i]
                    if (view != null) {
                        view.setVisibility(if (i == 0) 0 else 4)
                        binder.pagesContainer.addView(view)
                    }
                    ++i
                }
                // Counts every child in the container, not just this batch: two or more pages show
                // the indicator (0), one or none hide it with GONE (8).
                binder.pageIndicator.setVisibility(if (binder.pagesContainer.childCount <= 1) 8 else 0)
                // The state is stored on the root container before refreshTimer runs.
                binder.rootContainer.setTag(TicketingIds.view_tag_param1, state)
                binder.refreshTimer()
            }
            else -> {
                val holder = param1 as StationSelectionFragment
                val args: Array<Any?> = arrayOfNulls(1)
                val query: String = param0 as String
                args[0] = query
                val sections = result as List<*>?
                val adapter: SectionedResultsAdapter = holder.resultsAdapter
                AppLog.debug("PurchaseStationSelectionStepFragment", "onTextQueryResult: query=%s", *args)
                val step: PurchaseStep = holder.step as PurchaseStationSelectionStep
                val attributes = Collections.singletonMap(AnalyticsAttributeKey.SELECTED_TYPE, step.stepType)
                val accessibility: SearchReporter = holder.searchReporter
                // Sums items across all sections for the search report: sections of 2 and 3 items
                // give 5, and null sections give 0.
                var i: Int = 0
                if (sections != null) {
                    for (section in sections) {
                        i = i + (section as SectionedResultsAdapter.Section).items.size
                    }
                }
                accessibility.reportQuery(i, query, attributes)
                // Null or empty results swap in an EmptyStateAdapter with the search-location
                // image and hide the label as INVISIBLE (4) rather than GONE.
                if (CollectionUtils.isEmpty(sections)) {
                    holder.resultsLabel.setVisibility(4)
                    val list: RecyclerView = holder.resultsList
                    val context: Context = list.context
                    Preconditions.requireNonNull(context, "context")
                    val drawable: Drawable? = ResourceUtils.getDrawable(context, TicketingDrawables.img_empty_state_search_location)
                    val messageId = TicketingStrings.purchase_ticket_selection_station_search_empty_message
                    // A zero id means no message, so the adapter gets null text instead of getText
                    // being called with an invalid resource id.
                    val charSequence: CharSequence? = if (messageId == 0) null else context.getText(messageId)
                    list.u0(EmptyStateAdapter(drawable, null, charSequence))
                } else {
                    adapter.submitSections(sections)
                    // Sections are submitted first so the adapter's data is current; the list is
                    // switched back and the label shown only when the list holds another adapter,
                    // such as the empty state.
                    if (holder.resultsList.adapter != adapter) {
                        holder.resultsLabel.setVisibility(0)
                        holder.resultsList.u0(adapter)
                    }
                }
            }
        }
    }

    /**
     * Ignores kind and returns the result of persisting the TransportEvent in param1 through the
     * EventScheduler's store.
     */
    override fun runLocked(): Any? {
        val adPref = param0 as EventScheduler
        val adRequest = param1 as TransportEvent
        return adPref.store.persist(adRequest)
    }

    /**
     * Kind 7 builds a CardRegistrationTask from the incoming CardSetupResult and the card info in
     * param1, runs it on CytadexExecutors.IO and chains CardRegistrationContinuation on that same
     * executor. Any other kind runs a HomeInfoRequestTask on IO with the incoming RequestContext,
     * a request client for the repository's source and the HomeInfoProvider. Both return a pending
     * Task without waiting.
     */
    @Throws(Exception::class)
    override fun then(requestContext: Any?): Task<Any?> {
        when (kind) {
            7 -> {
                val context = param0 as Context
                val cardInfo = param1 as CreditCardInfo
                val setupResult = requestContext as CardSetupResult
                val registrationTask = CardRegistrationTask(context, setupResult, cardInfo)
                val service: ExecutorService = CytadexExecutors.IO
                return Tasks.call(service, registrationTask).continueWith(service, CardRegistrationContinuation(context, registrationTask)) as Task<Any?>
            }
            else -> {
                val provider = param0 as TicketingRepository
                val clientHomeInfoProvider = param1 as HomeInfoProvider
                val hierarchicalRequestClient = TicketingRepository.requestClient(provider.source)
                return Tasks.call(CytadexExecutors.IO, HomeInfoRequestTask(requestContext as RequestContext, hierarchicalRequestClient, clientHomeInfoProvider)) as Task<Any?>
            }
        }
    }

    /**
     * Ignores the incoming task's result and looks up manager.adRefs by the primary ad unit id,
     * then by the fallback id, so a primary ref wins even when a fallback exists. If neither has
     * an entry, the returned task fails with LoadAdException naming both ids.
     */
    override fun then(task: Task<Any?>): Any? {
        val manager = param0 as MobileAdsManager
        val adSource = param1 as AdSource
        val adUnitId = manager.getAdUnitId(adSource)
        DebugLog.debug("MobileAdsManager", "getAdRef: adUnitId=%s", adUnitId)
        val refs = manager.adRefs
        val ref = refs[adUnitId] as AdRef?
        if (ref != null) {
            return Tasks.forResult(ref)
        }
        val fallbackAdUnitId = manager.getFallbackAdUnitId(adSource)
        DebugLog.debug("MobileAdsManager", "getAdRef: fallbackAdUnitId=%s", fallbackAdUnitId)
        val fallbackRef = refs[fallbackAdUnitId] as AdRef?
        if (fallbackRef != null) {
            return Tasks.forResult(fallbackRef)
        }
        val t = LoadAdException("Unable to load ads: adUnitId=$adUnitId, fallbackAdUnitId=$fallbackAdUnitId")
        return Tasks.forException<AdRef>(t)
    }

    /**
     * Ignores kind; sets manager.g to the model and manager.f to the file before running
     * manager.h, so h runs after both are set; a null h leaves only the fields changed.
     */
    override fun onModelFileLoaded(file: File) {
        val manager = param0 as ModelManager.a_2
        val model = param1 as LoadedModel
        manager.g = model
        manager.f = file
        manager.h?.run()
    }

    /**
     * The q0_2 argument is not used; the SurfaceRequestState captured in param0 is passed to the
     * observer in param1.
     */
    override fun c(value: q0_2) {
        val surfaceRequest = param0 as SurfaceRequestState
        val observer = param1 as q0_2.a_2
        observer.c(surfaceRequest)
    }
}
