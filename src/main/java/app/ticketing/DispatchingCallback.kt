/*
 * Routes many unrelated asynchronous callbacks through one class: each interface method casts the
 * captured ctx and arg, and sometimes the incoming value, to the types that the integer kind
 * selects inside that method. A caller must pair kind with matching ctx and arg objects, since
 * every branch uses unchecked casts and a mismatch fails with a ClassCastException at callback
 * time. Results flow from Play Services tasks, ad rewards and future resolvers into screens,
 * managers and converters. The class keeps no mutable state of its own, and any shared state lives
 * in the objects passed as ctx. The startAutoLoggingIfEnabled method ignores kind entirely.
 */
package app.ticketing

import adapters.SingleViewAdapter
import dordenex.ui.LineServiceAlertDigestsDialog
import android.content.Intent
import android.util.SparseArray
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RatingBar
import android.widget.Toast
import androidx.appcompat.widget.s0_2
import androidx.concurrent.futures.CallbackToFutureAdapter
import app.util.ImmutablePair
import app.util.ObjectUtils
import app.util.Predicate
import autolog.AutoLogInitializer
import broadcast.LocalBroadcasts
import app.favorites.SwitchingCallback
import app.clicks5.ClickHandler
import collectionutils.CollectionUtils
import app.collections3.Converter
import com.facebook.internal.q_2
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.d0_2
import com.belsavik.talrovo.sdk.models.purchase.ProductSummary
import com.cytadex.ActivityBoundFragment
import com.cytadex.CytadexExecutors
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.app.ads.reward.AbstractRewardOfferActivity
import com.cytadex.app.mot.purchase.MotPurchaseFragment
import com.cytadex.app.mot.purchase.MotPurchaseListener
import com.cytadex.app.mot.purchase.MotPurchaseScreen
import com.cytadex.app.selvoro.SelvoRoActivity
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.design.view.list.ListItemView
import com.cytadex.image.ImageConverter
import com.cytadex.metroentities.MetroEntityIndex
import com.cytadex.fentetix.ride.FenteTixRide
import com.cytadex.network.model.ServerId
import com.cytadex.payment.account.model.PaymentAccount
import com.cytadex.payment.configuration.TicketingAgencyCapability
import com.cytadex.payment.wallet.WalletCategory
import com.cytadex.request.RequestContext
import com.cytadex.search.SearchManager
import com.cytadex.ticketing.activation.ActivationScreen
import com.cytadex.ticketing.ticket.PassengerInfo
import com.cytadex.ticketing.ticket.Ticket
import com.cytadex.ticketing.ticket.TicketAgency
import com.cytadex.ticketing.ticket.TicketExtras
import com.cytadex.ticketing.ticket.TicketId
import com.cytadex.ticketing.ticket.TicketMultipleActivationsInfo
import com.cytadex.ticketing.wallet.WalletState
import com.passportparking.mobile.transit.jta.R
import com.telmezo.cytadex.protocol.ticketingV2.MVTicket
import com.telmezo.cytadex.protocol.ticketingV2.MVTicketAlert
import crashguard.CrashGuard
import app.analytics3.AnalyticsEvent
import app.image.glide.ImageLoadHelper
import logging.Logger
import app.fentetix.ui.MapImageProvider
import com.passportparking.mobile.transit.jta.R.id as FenteTixViewIds
import notifydriver.NotifyDriverFragment
import orders.OrderContext
import paymentutils.AmountConverters
import paymentutils.ErrorMessages
import purchase.PurchaseConverters
import app.bridge.ServerRequest
import rewards.RewardOffer
import ridefeedback.RatingListener
import ridefeedback.RideRatingView
import rides.RideUpdateRunnable
import sdkcore.SdkCore
import sdkcore.UserSettings
import sync.SyncManager
import app.wallet.config.TicketingConfiguration
import ticketing.TicketingProtocol
import ticketingprotocol.TicketingServerRequest
import ticketingrequests.TicketRequestParams
import ticketingservice.TicketingService
import walletitems.WalletItem
import walletsummary.WalletItemSummary
import java.util.AbstractMap
import java.util.Arrays
import java.util.Collections
import java.util.IdentityHashMap
import java.util.UUID
import java.util.concurrent.atomic.AtomicReference

/**
 * A single task, listener and converter adapter that routes by integer [kind]
 * to one of several callback bodies, using [ctx] and [arg] as their captured values.
 */
@Suppress("UNCHECKED_CAST")
class DispatchingCallback(
    val kind: Int,
    val ctx: Any?,
    val arg: Any?
) : SuccessContinuation<Any?, Any?>,
    OnSuccessListener<Any?>,
    Converter<Any?, Any?>,
    Continuation<Any?, Any?>,
    OnUserEarnedRewardListener,
    Predicate<Any?>,
    OnFailureListener,
    CallbackToFutureAdapter.Resolver<Any?>,
    OnCompleteListener<Any?> {

    /**
     * Starts auto-logging only when both the ctx settings flag and the user auto-log setting are
     * on. Every step runs behind CrashGuard, so a blocked class skips its step and any Throwable
     * is reported rather than thrown to the caller.
     */
    fun startAutoLoggingIfEnabled() {
        val settings = ctx as q_2?
        if (!CrashGuard.isBlocked(AutoLogInitializer::class.java)) {
            try {
                val appId = arg as String
                var autoLogEnabled = false
                // A null ctx counts as disabled, so nothing can start without a settings object
                // whose h flag is true.
                val settingsEnabled = settings != null && settings.h
                // If UserSettings is blocked or throws while initializing, autoLogEnabled stays
                // false, which vetoes startup just as a false setting would.
                if (!CrashGuard.isBlocked(UserSettings::class.java)) {
                    try {
                        UserSettings.INSTANCE.ensureInitialized()
                        autoLogEnabled = UserSettings.autoLogSetting.isEnabled()
                    } catch (e: Throwable) {
                        CrashGuard.report(UserSettings::class.java, e)
                    }
                }
                if (settingsEnabled && autoLogEnabled) {
                    val initializer = AutoLogInitializer.INSTANCE
                    if (!CrashGuard.isBlocked(initializer)) {
                        try {
                            // Starts only once per process
                            if (!AutoLogInitializer.initialized) {
                                // The flag is set before the executor call, so if execute throws,
                                // the error is reported and later calls still see initialized as
                                // true and never retry.
                                AutoLogInitializer.initialized = true
                                SdkCore.getExecutor().execute(s0_2(appId, 13))
                            }
                        } catch (e: Throwable) {
                            CrashGuard.report(initializer, e)
                        }
                    }
                }
            } catch (e: Throwable) {
                CrashGuard.report(AutoLogInitializer::class.java, e)
            }
        }
    }

    /**
     * Kind 2 converts a product summary using the agency and sparse array from ctx and arg. Every
     * other kind maps a protocol MVTicket into a domain Ticket.
     */
    override fun convert(o: Any?): Any? {
        when (kind) {
            2 -> return PurchaseConverters.convertProductSummary(
                ctx as TicketAgency?,
                arg as SparseArray<*>?,
                o as ProductSummary?
            )
            else -> {
                // Here ctx supplies the agency lookup, and arg maps ticket objects by identity to
                // their already converted extras.
                val config = ctx as TicketingConfiguration?
                val extrasByTicket = arg as IdentityHashMap<Any?, Any?>?
                val ticket = o as MVTicket
                // The id combines the provider's server id, the agency key and the ticket's own
                // id, so two agencies can reuse the same raw id without colliding.
                val ticketId = TicketId(ServerId(ticket.providerId), ticket.agencyKey, ticket.id)
                val status = TicketingProtocol.toTicketStatus(ticket.status)
                val description = if (ticket.isSetTicketDescription()) ticket.ticketDescription else null
                val agency = TicketingProtocol.findAgency(config, ticketId.serverId, ticket.agencyKey)
                val price = AmountConverters.toCurrencyAmount(ticket.price)
                // Each unset optional timestamp becomes -1L. For example, a ticket that was never
                // activated yields activationDate -1 and activeUntil -1.
                val validFromDate = if (ticket.isSetValidFromDate()) ticket.validFromDate else -1L
                val expirationDate = if (ticket.isSetExpirationDate()) ticket.expirationDate else -1L
                val activationDate = if (ticket.isSetActivationDate()) ticket.activationDate else -1L
                val activeUntil = if (ticket.isSetActiveUntil()) ticket.activeUntil else -1L
                val reactivationAllowedUntil =
                    if (ticket.isSetReactivationAllowedUntil()) ticket.reactivationAllowedUntil else -1L
                // The lookup uses the MVTicket instance itself as an identity key, so arg must
                // hold that exact object. If extras are set but arg is null, the !! throws. If the
                // object is missing from the map, extras end up null.
                val extras = if (ticket.isSetTicketExtras()) extrasByTicket!![ticket] as TicketExtras? else null
                // Any alert other than these three protocol values, including an unset one, gives
                // no alert on the Ticket.
                val alert = when (ticket.alert) {
                    MVTicketAlert.EXPIRING -> Ticket.Alert.EXPIRING
                    MVTicketAlert.PASSBOOK_LOW_TRIP -> Ticket.Alert.PASSBOOK_LOW_TRIP
                    MVTicketAlert.PURCHASE_FAILURE -> Ticket.Alert.PURCHASE_FAILURE
                    else -> null
                }
                val originName = if (ticket.isSetOriginName()) ticket.originName else null
                val destinationName = if (ticket.isSetDestinationName()) ticket.destinationName else null
                val productType = if (ticket.isSetProductType()) ticket.productType else null
                val productSubTitle = if (ticket.isSetProductSubTitle()) ticket.productSubTitle else null
                // The passenger is built only when the whole block is set, and each name falls
                // back to null on its own, so a first name alone gives PassengerInfo(first, null).
                val passengerInfo = if (ticket.isSetPassengerInfo()) {
                    val info = ticket.passengerInfo
                    PassengerInfo(
                        if (info.isSetFirstName()) info.firstName else null,
                        if (info.isSetLastName()) info.lastName else null
                    )
                } else {
                    null
                }
                val itineraryKey = if (ticket.isSetItineraryKey()) ticket.itineraryKey else null
                val customerCareDeepLink =
                    if (ticket.isSetCustomerCareDeepLink()) ticket.customerCareDeepLink else null
                // Optional flags are true only when the field is both set and true, so an unset
                // flag reads as false.
                val showReceiptAfterExpiration =
                    ticket.isSetShowReceiptAfterExpiration() && ticket.showReceiptAfterExpiration
                val icon = if (ticket.isSetIcon()) ImageConverter.fromProtocol(ticket.icon) else null
                val isWebTicket = ticket.isSetIsWebTicket() && ticket.isWebTicket
                // Unlike the fields around it, isCancellable is read without an isSet check, so an
                // unset field passes through the protocol's default value.
                val isCancellable = ticket.isCancellable
                val multipleActivationsInfo = if (ticket.isSetMultipleActivationsInfo()) {
                    // Only maxActivationsAllowed is copied from the protocol block.
                    TicketMultipleActivationsInfo(ticket.multipleActivationsInfo.maxActivationsAllowed)
                } else {
                    null
                }
                // Argument order must match the Ticket constructor exactly. The literal null after
                // alert is always passed here.
                return Ticket(
                    ticketId, ticket.id, status, ticket.name, description, agency, price,
                    ticket.purchaseDate, validFromDate, expirationDate, activationDate, activeUntil,
                    reactivationAllowedUntil, ticket.email, ticket.phone, extras, alert, null,
                    originName, destinationName, productType, productSubTitle, passengerInfo,
                    itineraryKey, customerCareDeepLink, showReceiptAfterExpiration, icon,
                    isWebTicket, isCancellable, multipleActivationsInfo
                )
            }
        }
    }

    /**
     * Publishes the completer through the AtomicReference in ctx so other code can later complete
     * the future. The returned label only describes the future, and a null tag yields
     * "null-status" through Kotlin's nullable string concatenation.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        val completerRef = ctx as AtomicReference<Any?>
        val tag = arg as String?
        completerRef.set(completer)
        return tag + "-status"
    }

    /**
     * Kind 5 handles an exit-station confirmation, and other kinds deliver a resolved location and
     * item list to a purchase event. Every path returns true.
     */
    override fun invoke(o: Any?): Boolean {
        when (kind) {
            5 -> {
                val fragment: ActivityBoundFragment = ctx as MotPurchaseScreen
                val location = arg as LatLonE6?
                val listener = o as MotPurchaseListener
                val builder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                builder.put(AnalyticsAttributeKey.TYPE, "mot_exit_station_explanation_confirm_clicked")
                // The analytics event is submitted before the listener is told, so the click is
                // logged even if the confirmation handler throws.
                fragment.submitEvent(builder.build())
                listener.onExitStationConfirmed(location)
            }
            else -> {
                // Here ctx is the resolved location and arg the item list, both passed through
                // unchanged.
                val location = ctx as LatLonE6?
                val items = arg as List<*>?
                (o as MotPurchaseFragment.MotPurchaseEvent).onLocationResolved(location, items)
            }
        }
        return true
    }

    override fun onComplete(task: Task<Any?>) {
        when (kind) {
            // Kind 10 handles a stop load. A cancelled task or a result for another stop leaves
            // the activity untouched.
            10 -> {
                val activity = ctx as SelvoRoActivity
                val stopId = arg as ServerId?
                // Ignores results that belong to a stop no longer shown
                if (!task.isCanceled && ObjectUtils.areEqual(activity.stopId, stopId)) {
                    // A failed task is treated like a null index and shows the error layout
                    // instead of throwing from task.result.
                    val result = if (task.isSuccessful) task.result as MetroEntityIndex? else null
                    if (result != null) {
                        activity.showStop(result.getEntity(stopId))
                    } else {
                        activity.listView.setAdapter(SingleViewAdapter(R.layout.stop_detail_error))
                    }
                    // loadTask is cleared only inside the guarded branch, so a stale or cancelled
                    // completion cannot clear a newer load that is still running.
                    activity.loadTask = null
                }
            }
            // Kind 13 resets the watch button text and hides the progress bar whatever the task
            // outcome; ctx is not used.
            13 -> {
                val view: View = arg as ListItemView
                view.findViewById<Button>(R.id.button).setText(R.string.remove_ads_rv_watch)
                view.findViewById<ProgressBar>(R.id.progress_bar).visibility = View.INVISIBLE
            }
            else -> {
                val ratingView = ctx as RideRatingView
                val view = arg as View
                // A failed task yields a null ride, and the image loader is then given a null
                // image.
                val ride = if (task.isSuccessful) task.result as FenteTixRide? else null
                ImageLoadHelper.load(view.findViewById<ImageView>(FenteTixViewIds.image), ride?.image)
                val ratingBar = view.findViewById<RatingBar>(FenteTixViewIds.rating)
                // The rating bar and action button are stored on ratingView before their listeners
                // are attached, so the handlers can reach them through ratingView.
                ratingView.ratingBar = ratingBar
                ratingBar.setOnRatingBarChangeListener(RatingListener(ratingView))
                val actionButton = view.findViewById<Button>(FenteTixViewIds.action)
                ratingView.actionButton = actionButton
                actionButton.setOnClickListener(ClickHandler(ratingView, 10))
            }
        }
    }

    /**
     * Kind 7 repopulates the dialog from its existing digests with null for the third argument.
     * Every other kind treats the failure as an activation error.
     */
    override fun onFailure(e: Exception) {
        when (kind) {
            7 -> {
                val dialog = ctx as LineServiceAlertDigestsDialog
                dialog.populateDigests(arg as View?, dialog.digests, null)
            }
            else -> {
                val fragment = ctx as ActivationScreen
                // Hides the progress indicator first, then reports the error through the
                // fragment's callback, then dismisses. Dismissing with state loss allowed avoids
                // an exception when the failure arrives after the fragment's state was saved.
                ActivationScreen.setProgressVisible(arg as View?, false)
                fragment.callback.onActivationError(ErrorMessages.create(fragment.requireContext(), null, e))
                fragment.dismissAllowingStateLoss()
            }
        }
    }

    /**
     * Dispatches a task's success value by kind: 1 broadcasts, 9 delivers a search result, 12
     * delivers a payment account, and any other kind schedules a ride update.
     */
    override fun onSuccess(o: Any?) {
        when (kind) {
            1 -> {
                // Kind 1 ignores the success value and sends a local broadcast whose action is the
                // captured arg string.
                val manager = ctx as SyncManager
                val action = arg as String?
                LocalBroadcasts.of(manager.context).send(Intent(action))
            }
            9 -> {
                val searchManager = ctx as SearchManager
                // The search id captured when the callback was built is passed along with the
                // result it belongs to.
                val searchId = arg as UUID?
                searchManager.onSearchResult(searchId, o as SearchManager.SearchResult?)
            }
            // Kind 12 passes the captured string and the loaded account to the fragment.
            12 -> (ctx as NotifyDriverFragment).onPaymentAccountLoaded(arg as String?, o as PaymentAccount?)
            else -> {
                // The ride update is submitted to the provider's host instead of running inline,
                // using the captured ride and the location pair from the task.
                val provider = ctx as MapImageProvider
                val ride = arg as FenteTixRide?
                val locations = o as ImmutablePair<*, *>?
                provider.host.submit(RideUpdateRunnable(provider, locations, ride, 1))
            }
        }
    }

    /**
     * Runs in a fixed order: grant the reward, log it, track the offer, show the toast, then
     * finish the activity, so every side effect happens before the screen closes.
     */
    override fun onUserEarnedReward(item: RewardItem) {
        val activity = ctx as AbstractRewardOfferActivity
        val offer = arg as RewardOffer?
        activity.getRewardedAdManager().onRewardGranted(activity)
        val logTag: String = activity.getLogTag()
        Logger.log(logTag, "onUserRewarded")
        activity.trackRewardOffer("ad_reward_given", offer)
        Toast.makeText(activity, activity.getString(R.string.remove_ads_rv_popup_toast), Toast.LENGTH_LONG).show()
        activity.finish()
    }

    /**
     * Removes the key from the requests object's b collection while holding a lock on that object,
     * then returns the incoming task unchanged.
     */
    override fun then(task: Task<Any?>): Any? {
        val requests = ctx as d0_2
        val key = arg as String?
        synchronized(requests) {
            requests.b.remove(key)
            return task
        }
    }

    /**
     * Builds the next task by kind: 0 merges wallet items, 14 and 15 run server requests on the IO
     * executor, and any other kind builds a wallet item summary.
     */
    override fun then(o: Any?): Task<Any?> {
        when (kind) {
            0 -> {
                val manager = ctx as WalletManager
                val category = arg as WalletCategory?
                val items = ArrayList<Any?>()
                // Flattens the per-source lists and then sorts by natural order. For example, [[c,
                // a], [b]] becomes [a, b, c]. Elements that are not mutually Comparable make the
                // sort throw.
                for (part in o as List<List<*>>) {
                    items.addAll(part)
                }
                Collections.sort(items as MutableList<Comparable<Any?>>)
                (manager.itemsByCategory as AbstractMap<Any?, Any?>).put(category, items)
                // The task completes with the same list object that was stored for the category.
                return Tasks.forResult(items)
            }
            // Tasks.call runs the request on the IO executor, and the returned task carries its
            // result or its exception.
            14 -> {
                val order = ctx as OrderContext?
                val steps = arg as List<*>?
                val context = o as RequestContext?
                return Tasks.call(CytadexExecutors.IO, ServerRequest(context, order, steps)) as Task<Any?>
            }
            15 -> {
                val service = ctx as TicketingService
                val params = arg as TicketRequestParams?
                val context = o as RequestContext?
                return Tasks.call(
                    CytadexExecutors.IO,
                    TicketingServerRequest(context, TicketingService.resolve(service.source), params)
                ) as Task<Any?>
            }
            else -> {
                // For the remaining kinds, builds a summary of the wallet item that matches
                // providerId, or null if no item matches.
                val config = ctx as TicketingConfiguration
                val providerId = arg as ServerId
                val walletState = o as WalletState
                var summary: WalletItemSummary? = null
                // Takes the first wallet item whose providerId matches. With a null or
                // non-matching list, the summary stays null.
                val item = walletState.items?.firstOrNull { providerId == (it as WalletItem).providerId } as WalletItem?
                if (item != null) {
                    val products = CollectionUtils.mapToList(
                        config.getAgencies(providerId), null, SwitchingCallback(walletState, 15)
                    )
                    // Counts ACTIVE tickets from this provider. For example, three active tickets
                    // with two from providerId give activeCount 2. A missing ACTIVE entry counts
                    // as zero.
                    val activeTickets = walletState.ticketsByStatus.get(Ticket.Status.ACTIVE) as List<Ticket>?
                    var activeCount = 0
                    for (ticket in activeTickets ?: Collections.emptyList()) {
                        if (providerId == ticket.id.serverId) {
                            activeCount++
                        }
                    }
                    var filteredCount = 0
                    // Counts the tickets that getTickets returns for DEFAULT_FILTER and an empty
                    // status list, keeping only those from this provider.
                    for (ticket in walletState.getTickets(WalletState.DEFAULT_FILTER, Arrays.asList<Ticket.Status>())) {
                        if (providerId == ticket.id.serverId) {
                            filteredCount++
                        }
                    }
                    // The stored-value flag comes from the configuration's own capability set, not
                    // from the agencies mapped above.
                    val hasStoredValue = config.capabilities.contains(TicketingAgencyCapability.STORED_VALUE)
                    summary = WalletItemSummary(item, products, activeCount, filteredCount, hasStoredValue)
                }
                // Completes immediately, with a null result when no wallet item matched the
                // provider.
                return Tasks.forResult(summary)
            }
        }
    }
}
