/*
 * Packs many unrelated callbacks into one object. Each interface method casts left and right to
 * the types its path needs and passes them on to the real handler. Only invoke, onComplete,
 * onSuccess and then(Task) branch on tag. apply, onCountDownFinished, createServiceFactory,
 * execute, onFailure and then(result) ignore tag, so an instance is only meaningful for the
 * callback it is registered as. Tags not listed in a when fall into its else branch, so an
 * unexpected tag is treated as whatever that branch expects. A mismatched left/right pair fails at
 * the first cast with ClassCastException. No state exists beyond the three constructor values, and
 * nothing writes them.
 */
package com.cytadex.app.mot.purchase

import android.os.Bundle
import android.view.View

import androidx.camera.camera2.internal.CaptureSession
import androidx.camera.core.impl.DeferrableSurface
import androidx.camera.core.impl.r0_2
import androidx.fragment.app.BackStackRecord
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import markers.MarkerImageTask

import util.Preconditions
import util.Predicate
import util.StringUtils
import util.ValueOrError

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.common.util.concurrent.ListenableFuture
import com.cytadex.CytadexBaseComponentActivity
import com.cytadex.CytadexExecutors
import com.cytadex.app.ads.MapAdSource
import com.cytadex.app.tod.bookingflow.TodBookingOrderViewModel
import com.cytadex.app.tod.bookingflow.model.TodBookingPickupLocationState
import com.cytadex.app.tod.cancellation.TodOrderId
import com.cytadex.core.common.util.ApplicationBugException
import com.cytadex.commons.view.CountDownView
import com.cytadex.image.model.Image
import com.cytadex.location.LocationSettingsCheck
import com.cytadex.location.LocationSettingsFixer
import com.cytadex.map.MapFragment
import com.cytadex.map.MapImages
import com.cytadex.fentetix.CytadexFenteTixActivity
import com.cytadex.network.model.ServerId
import com.cytadex.payment.account.paymentmethod.PaymentMethod
import com.cytadex.payment.clearance.ClearanceProvider
import com.cytadex.payment.clearance.ClearanceProviderType
import com.cytadex.payment.registration.AccountConnectInfo
import com.cytadex.payment.registration.steps.input.InputFieldsInstructions
import com.cytadex.ticketing.activation.ActivationHandler
import com.cytadex.ticketing.activation.BaseTicketActivationActivity
import com.cytadex.ticketing.purchase.extrainfo.split.PurchaseSplitActivity
import com.cytadex.ticketing.ticket.TicketId
import com.cytadex.ticketing.validation.TicketValidationActivity
import com.cytadex.ticketing.validation.receipt.wetech.WeTechAlneViaFragment
import com.cytadex.ticketing.validation.receipt.wetech.WeTechAlneViaViewModel
import com.cytadex.transit.LocationDescriptor
import com.cytadex.transit.TransitStop
import com.cytadex.util.CurrencyAmount
import com.cytadex.view.cc.CreditCardForm

import java.util.ArrayList
import java.util.UUID
import java.util.concurrent.Executor

import ticketing.requests.ActivationResult
import adflags.AdFlags
import app.ads4.AdsManager
import clearance.ClearanceOrder
import collections.CollectionUtils
import components.ComponentContainer
import components.EventListener2
import components.Qualified
import events.EventContext
import futures.Provider
import guard.ProviderHost
import home.HomeFragment
import nearby.MapMarkersUpdater
import app.mot.qr.InspectionListener
import logging.Logger
import app.fentetix.ui.ErrorReporter
import app.fentetix.ui.MapImageProvider
import platform.PlatformComponent
import app.converters2.OrderStepViewModel
import ticketing.receipt.AlneViaFragment
import app.callbacks4.RegistrationPresenter
import remoteconfig.ConfigStore
import scheduling.EventScheduler
import search.SearchFilter
import sections.SectionedList
import serverlookup.ServerIdContinuation
import services.ServiceComponent
import split.SplitAmountFragment
import split.SplitListener
import ticketing.purchase.station.PurchaseStationSelectionFragment
import com.passportparking.mobile.transit.jta.R
import activation.Ticket2
import todcancel.CancelOrderDialog
import uiutils.ColorUtils

/**
 * Shared callback whose behaviour is selected by [tag]; [left] and [right] carry the captured values.
 */
class PurchaseCallbackDispatcher(
    @JvmField val tag: Int,
    @JvmField val left: Any?,
    @JvmField val right: Any?
) : Predicate<Any>, OnSuccessListener<Any?>, CountDownView.CountDownListener,
    OnFailureListener,
    EventListener2,
    ProviderHost.ProviderListener,
    Continuation<Any?, Any?>,
    SuccessContinuation<Any?, Any?>,
    OnCompleteListener<Any?>,
    Provider {

    /**
     * Tears down a capture session and ignores input. The session is closed first, then a() is
     * called on the r0_2 held in right. The future from release() is handed back so the caller can
     * chain on it.
     */
    override fun apply(input: Any?): ListenableFuture<Void>? {
        val s = left as CaptureSession
        val repeatingListener: DeferrableSurface = right as r0_2
        s.close()
        repeatingListener.a()
        return s.release()
    }

    /**
     * Stops the fragment's count-down view first. It then asks the fragment's view model to update
     * the ticket from the captured ScanToValidateState, passing false.
     */
    override fun onCountDownFinished() {
        val fragment = left as WeTechAlneViaFragment
        val viewModel = right as WeTechAlneViaViewModel.AlneViaState.ScanToValidateState
        val countDownView = fragment.countDownView
        countDownView.stop()
        fragment.viewModel.updateTicket(viewModel.ticketId, false)
    }

    /**
     * Builds a ServiceComponent from the platform provider and two executors looked up in the
     * container. The qualifier in left resolves the first executor argument and the one in right
     * the second, so swapping them swaps the executors.
     */
    override fun createServiceFactory(container: ComponentContainer): Any {
        val first = left as Qualified<*>
        val second = right as Qualified<*>
        return ServiceComponent(
            container.getProvider(PlatformComponent::class.java),
            container.get(first) as Executor,
            container.get(second) as Executor
        )
    }

    /**
     * Queries the scheduler's event store for the captured context and returns the result
     * unchanged.
     */
    override fun execute(): Any? =
        (left as EventScheduler).eventStore.queryEvents(right as EventContext)

    /**
     * Calls a listener with the captured arguments, chosen by tag. Every branch returns true,
     * including tag 8 when the fragment tag matches none of its cases.
     */
    override fun invoke(target: Any): Boolean {
        when (tag) {
            0 -> {
                // Tag 0: the selection context is read from the fragment when this runs, not when
                // the callback was created.
                val helper = left as MotStopChooserStepFragment
                val transitStop = right as TransitStop
                val listener = target as MotStopChooserStepFragment.OnStationSelectedListener
                listener.onStopSelected(transitStop, helper.selectionContext)
                return true
            }
            // Tag 5: passes the provider type and the chosen payment method through unchanged.
            5 -> {
                val type = left as ClearanceProviderType
                val paymentMethod = right as PaymentMethod
                val listener = target as ClearanceProvider.ClearanceListener
                listener.onPaymentMethodSelected(type, paymentMethod)
                return true
            }
            7 -> {
                val listener = target as InspectionListener
                // Tag 7: the viewer key is the fixed string inspection_qr_code_viewer. left is a
                // nullable String and right a nullable ServerId, and false is passed as the last
                // argument.
                listener.showQrCode(
                    "inspection_qr_code_viewer",
                    left as String?,
                    right as ServerId?,
                    false
                )
                return true
            }
            8 -> {
                // Tag 8: left is the SplitListener used as a Fragment. Its fragment tag decides
                // which card slot of the split activity gets the form in right, which may be null.
                val listener: Fragment = left as SplitListener
                val cc = right as CreditCardForm?
                val target = target as PurchaseSplitActivity

                when (listener.tag) {
                    "primary_edit_cc_tag" -> {
                        target.primaryCard = cc
                        target.supportFragmentManager.W()
                    }

                    "secondary_edit_cc_tag" -> {
                        target.secondaryCard = cc
                        target.supportFragmentManager.W()
                    }

                    "primary_cc_fragment" -> {
                        // After the first card the flow moves on to the second-card step. It uses
                        // the split method 2 title and extra card subtitle, and passes
                        // secondary_cc_fragment, the same string the branch below matches.
                        target.primaryCard = cc
                        target.showCreditCardStep(
                            false,
                            "secondary_cc_fragment",
                            R.string.payment_split_method_2_title,
                            R.string.payment_split_extra_card_subtitle
                        )
                    }

                    "secondary_cc_fragment" -> {
                        // After the second card, the split amount step is opened with the
                        // activity's total price as its argument.
                        target.secondaryCard = cc
                        val fm: FragmentManager = target.supportFragmentManager
                        if (fm.J() > 0) {
                            fm.X(fm.I(0).id, false)
                        }
                        val totalPrice: CurrencyAmount? = target.totalPrice
                        val arguments = Bundle()
                        // totalPrice is nullable on the activity. It goes through
                        // Preconditions.checkNotNull under the name totalPrice before it is stored
                        // as a Parcelable under the same key in the new fragment's arguments.
                        Preconditions.checkNotNull(totalPrice, "totalPrice")
                        arguments.putParcelable("totalPrice", totalPrice)
                        val splitAmountFragment: Fragment = SplitAmountFragment()
                        splitAmountFragment.arguments = arguments
                        val transaction = BackStackRecord(fm)
                        // The four animations are enter, exit, pop enter and pop exit, in the
                        // order setCustomAnimations expects. The step slides in on entry and
                        // slides back out when popped.
                        transaction.setCustomAnimations(
                            R.anim.slide_fragment_enter,
                            R.anim.slide_fragment_exit,
                            R.anim.slide_fragment_pop_enter,
                            R.anim.slide_fragment_pop_exit
                        )
                        // The fragment is placed in the split_content container under the tag
                        // split_amount.
                        transaction.h(R.id.split_content, splitAmountFragment, "split_amount")
                        transaction.e()
                    }

                    else -> {}
                }
                return true
            }
            // Tag 10: only item.data is forwarded, together with the provider type.
            10 -> {
                val type = left as ClearanceProviderType
                val item = right as ClearanceOrder.OrderItem2
                val listener = target as ClearanceProvider.ClearanceListener
                listener.onClearanceUpdated(type, item.data)
                return true
            }
            else -> {
                // Any other tag is treated as an order cancellation. The dialog's current orderId
                // and cancellationFee values are cast to non-null types, so both must be set
                // before this runs. The reason from right may be null.
                val dialog = left as CancelOrderDialog
                val reason = right as String?
                val listener = target as CancelOrderDialog.Listener
                listener.onCancelOrder(
                    dialog.orderId.value as TodOrderId,
                    dialog.cancellationFee.value as CurrencyAmount,
                    reason
                )
                return true
            }
        }

    }

    /**
     * Tag 14 delivers a pickup-state result to TodBookingOrderViewModel. Every other tag hands the
     * request id and the task to OrderStepViewModel.onOrderTaskComplete.
     */
    override fun onComplete(task: Task<Any?>) {
        when (this.tag) {
            14 -> {
                val model = left as TodBookingOrderViewModel
                val requestId = right as UUID
                Logger.log(
                    "TodBookingOrderViewModel",
                    task.exception,
                    "onPickupStateResult: requestId=%s",
                    requestId
                )
                // Only the request that is still pending may publish its result.
                val pendingRequestId = model.pendingRequestId
                // The loop retries compareAndSet only while the stored id is still this requestId.
                // On success the pending id is cleared to null and the result is published.
                // Example: request A starts, then request B replaces it; when A finishes it finds
                // B stored and returns without publishing.
                while (!pendingRequestId.compareAndSet(requestId, null)) {
                    // The check uses reference identity (!==), so only the same UUID instance
                    // counts as still pending.
                    if (pendingRequestId.get() !== requestId) {
                        return
                    }
                }
                // A cancelled task still clears the pending id above but publishes nothing, and
                // neither isLoading nor pickupState is touched.
                if (!task.isCanceled) {
                    // Success wraps the result in a ValueOrError and failure wraps task.exception.
                    // false goes to isLoading before the wrapped value goes to pickupState.
                    val result = if (task.isSuccessful) {
                        ValueOrError(task.result as TodBookingPickupLocationState)
                    } else {
                        ValueOrError<TodBookingPickupLocationState>(task.exception)
                    }
                    model.isLoading.j(false)
                    model.pickupState.j(result)
                }
            }
            else -> (left as OrderStepViewModel).onOrderTaskComplete(
                right as UUID,
                task
            )
        }
    }

    /**
     * The exception is not used. The account button is always set up from the captured view, with
     * null as the second argument.
     */
    override fun onFailure(e: Exception) {
        (left as AlneViaFragment).setupMyAccountButton(
            right as View?,
            null
        )
    }

    /**
     * Forwards a successful result, chosen by tag. result is cast to the type that branch expects,
     * and a mismatch throws.
     */
    override fun onSuccess(result: Any?) {
        when (this.tag) {
            1 -> (this.left as LocationSettingsFixer).onLocationSettingsResult(
                right as CytadexBaseComponentActivity?,
                result as LocationSettingsCheck.Result?
            )
            12 -> (this.left as RegistrationPresenter).onRegistrationInfo(
                right as InputFieldsInstructions?,
                result as AccountConnectInfo?
            )
            18 -> {
                val activity = left as BaseTicketActivationActivity
                val ticket = right as Ticket2
                val activationResult = result as ActivationResult?
                val ticketId: TicketId = ticket.ticketId
                // Tag 18: a null activation result does nothing. With a handler, activation is
                // delegated using the ticket id from the captured Ticket2. Without one, the
                // validation screen opens for the result's own ticket id.
                if (activationResult != null) {
                    val handler: ActivationHandler? = activationResult.activationHandler
                    if (handler != null) {
                        handler.activate(activity, ticketId, null)
                    } else {
                        val resultTicketId: TicketId = activationResult.ticketId
                        activity.startActivity(
                            TicketValidationActivity.createIntent(
                                activity,
                                resultTicketId.providerId,
                                resultTicketId.agencyKey,
                                resultTicketId
                            )
                        )
                        // finish() follows startActivity, so the activation screen is removed and
                        // back navigation does not return to it.
                        activity.finish()
                    }
                }
            }
            else -> {
                // Other tags: marker updates are scheduled only for descriptors that have a
                // location, and they run through doOnMapReady on the captured map fragment.
                val listener = left as HomeFragment.HomeFragmentCallback
                val fragment = right as MapFragment
                val descriptor = result as LocationDescriptor
                if (descriptor.location != null) {
                    fragment.doOnMapReady(
                        MapMarkersUpdater(listener, fragment, descriptor)
                    )
                }
            }

        }

    }

    /**
     * Turns cached station sections into the list for a search query. A null cache yields a failed
     * task with ApplicationBugException. A blank query yields every section. Any other query
     * yields filtered sections, memoised per trimmed query.
     */
    override fun then(result: Any?): Task<Any?> {
        val fragment = left as PurchaseStationSelectionFragment
        val query = right as String?
        val cache = result as PurchaseStationSelectionFragment.StationSelectionCache?
        if (cache != null) {
            val searchFilter: SearchFilter = fragment.searchFilter
            // Same trimming rule as java.lang.String.trim().
            val normalizedQuery = if (!StringUtils.isEmpty(query)) query!!.trim { it <= ' ' } else ""
            val sections: List<*>
            if (normalizedQuery.isEmpty()) {
                sections = cache.sections
            } else {
                // The cache lookup, setQuery on the shared searchFilter and the filtering all
                // happen while holding the filterCache lock. A second caller with the same query
                // waits, then reuses the stored list instead of filtering again.
                sections = synchronized(cache.filterCache) {
                    var filtered = cache.filterCache.entries.get(normalizedQuery) as List<*>?
                    if (filtered == null) {
                        searchFilter.setQuery(normalizedQuery)
                        val list = ArrayList<Any?>(cache.sections.size)
                        filtered = list
                        for (section in cache.sections as ArrayList<SectionedList.Section>) {
                            val items = CollectionUtils.filter(
                                section,
                                ArrayList<Any?>(section.items.size),
                                searchFilter
                            ) as List<*>
                            // Sections with no matching items are dropped, so the result can be
                            // shorter than the cache. Example: three sections with matches only in
                            // the second give a one-section list under that section's header.
                            if (!items.isEmpty()) {
                                list.add(SectionedList.Section(section.header, items))
                            }
                        }
                        cache.filterCache.put(normalizedQuery, filtered)
                    }
                    filtered
                }
            }
            // The returned task is already complete. In the unfiltered case it carries
            // cache.sections itself, not a copy.
            return Tasks.forResult<Any?>(sections)
        }
        return Tasks.forException<Any?>(ApplicationBugException("Unable to build sections state!"))
    }

    /**
     * Maps a finished task to a result, chosen by tag.
     */
    override fun then(task: Task<Any?>): Any? {
        when (this.tag) {
            11 -> {
                val adsManager = left as AdsManager
                val adSource = right as MapAdSource
                // Tag 11: the ad unit id is returned only when the manager is enabled,
                // AdFlags.DISABLED is false, is_ads_free_version is false and the configured id is
                // not "na". If any check fails, the result is the empty string, and the incoming
                // task is never read.
                if (adsManager.isEnabled()) {
                    adsManager.context.applicationContext
                    if (!(AdFlags.DISABLED.value as Boolean) &&
                        !ConfigStore.getInstance().getBoolean("is_ads_free_version")
                    ) {
                        val adUnitId = ConfigStore.getInstance().getString(adSource.adUnitIdKey)
                        if ("na" != adUnitId) {
                            return adUnitId
                        }
                    }
                }
                return ""
            }
            16 -> {
                val reporter = left as ErrorReporter
                val serverId = right as ServerId?
                return if (!task.isSuccessful) {
                    // Tag 16: a failed task is replaced by a fresh fetch from the reporter,
                    // continued on the COMPUTATION executor with a ServerIdContinuation for the
                    // captured server id. A successful task is passed back as it is.
                    reporter.fetch().onSuccessTask(
                        CytadexExecutors.COMPUTATION,
                        ServerIdContinuation(serverId, 13)
                    )
                } else {
                    task
                }
            }
            else -> {
                // Default: builds a map marker titled from the descriptor in task.result. The
                // incoming task must have succeeded, because reading the result of a failed Task
                // throws.
                val imageProvider = left as MapImageProvider
                val image = right as Image?
                val descriptor = task.result as LocationDescriptor
                val activity: CytadexFenteTixActivity = imageProvider.activity
                val title = descriptor.title
                // Without an image, the plain marker is built at once and wrapped in a completed
                // task. With one, MarkerImageTask runs on the IO executor through Tasks.call.
                return if (image == null) {
                    Tasks.forResult(
                        MapImages.createMarker(
                            activity,
                            0,
                            ColorUtils.resolveColor(activity, 0),
                            title
                        )
                    )
                } else {
                    Tasks.call(
                        CytadexExecutors.IO,
                        MarkerImageTask(activity, image, title, 0)
                    )
                }
            }
        }
    }
}
