package app.clicks

import android.app.Activity.RESULT_OK
import android.content.Context
import android.view.View

import androidx.activity.result.ActivityResult
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.impl.d0_2
import androidx.camera.core.impl.q0_2
import androidx.compose.foundation.lazy.layout.d1_2
import androidx.compose.ui.graphics.colorspace.e_2
import androidx.compose.ui.graphics.colorspace.i_2
import androidx.compose.ui.graphics.colorspace.s_2
import androidx.credentials.playservices.HiddenActivity

import app.util.ImmutablePair
import app.util.TextUtilities
import app.util.Preconditions2

import applog.AppLogger
import arrivals.TransitLineArrivals
import capture.CaptureFailure
import capture.ImageCaptureHandler
import collectionutils.ItemConverter
import collectionutils.ItemPredicate
import collectionutils.ListChecks
import collectionutils.ListTransforms
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.maps.android.compose.CameraMoveStartedReason
import com.google.maps.android.compose.b0_2
import com.google.maps.android.compose.d_2
import com.google.maps.android.compose.e0_2
import com.google.maps.android.compose.p_2
import com.google.maps.android.compose.r_2
import com.cytadex.CytadexExecutors
import com.cytadex.app.CytadexAppActivity
import com.cytadex.app.home.homepage2.HomepageDeepLinkFragment
import com.cytadex.app.itinerary.view.NextArrivalsView
import com.cytadex.app.linedetail.ui.LineDetailActivity
import com.cytadex.app.mot.qr.MotQrCodeFragment
import com.cytadex.app.reports.list.LinesReportsListActivity
import com.cytadex.app.dordenex.ServiceAlertDetailsActivity
import com.cytadex.app.useraccount.manager.favorites.FavoriteLineGroup
import com.cytadex.data.favorites.frequentlinegroups.FrequentLineGroup
import com.cytadex.design.view.TextPicker
import com.cytadex.dynamiclink.DynamicLinkActivity
import com.cytadex.extension.ExtensionConfigs
import com.cytadex.home.lines.search.SearchLineItem
import com.cytadex.image.ImageProviderFragment
import com.cytadex.itinerary.model.leg.WaitToTransitLineLeg
import com.cytadex.location.LocationRequestHelper
import com.cytadex.location.LocationSettingsFixer
import com.cytadex.network.model.ServerId
import com.cytadex.payment.account.PaymentAccountActivity
import com.cytadex.payment.account.deposit.DepositInstructions
import com.cytadex.payment.account.external.ExternalPaymentAccountsFragment
import com.cytadex.payment.account.model.PaymentAccount
import com.cytadex.payment.gateway.PaymentGatewayFragment
import com.cytadex.request.RequestContext
import com.cytadex.dordenex.LineServiceAlertDigest
import com.cytadex.ticketing.purchase.PurchaseTicketActivity
import com.cytadex.ticketing.ticket.Ticket
import com.cytadex.ticketing.ticket.TicketDisputeActivity
import com.cytadex.ticketing.ticket.TicketFragment2
import com.cytadex.ticketing.wallet.WalletSnapshot
import com.cytadex.transit.LocationDescriptor
import com.cytadex.transit.Schedule
import com.cytadex.view.dialogs.BottomSheetMenuDialogFragment
import com.passportparking.mobile.transit.jta.R
import com.telmezo.cytadex.protocol.common.MVCurrencyAmount
import com.telmezo.cytadex.protocol.payments.MVGetDepositInstructionsRequest
import app.bridge.ErrorMessageFactory
import app.bridge.ProtocolConverters
import common.ValueHolder
import app.support2.ConfigService
import connector.Connector
import connector.LazyReference
import credentials.CredentialErrorCodes
import deferred.DeferredValue
import deferred.ValueProvider
import app.payment.deposit.GetDepositInstructionsRequest
import app.payment.deposit.GetDepositInstructionsResponseHandler
import deps.DependencyContainer
import deps.InstanceFactory
import deps.QualifiedKey
import app.callbacks2.DispatchingCallback
import exclusions.ExcludedTexts
import app.favorites.FavoritesManager
import gateway.VerificationStatusCheck
import heartbeat.HeartBeatConsumer
import host.ProfiledMoovitRequestHost
import logging.Logger
import app.mot.activation2.MotQrCodeDestinationFragment
import app.resources7.ViewIds as PaymentIds
import paymentres.PaymentStrings
import receive.ReceiveUrlFragment
import results.ResultCallback
import app.itinerary.ui.TodShuttleFragment
import stopimagedata.StopImageData
import stopimages.StopImagesConfig
import stopimagesui.StopImagesManagerFragment
import ticketingactions.TicketingBaseActionFragment
import app.wallet.config.TicketingConfiguration
import ticketingtext.PurchaseTexts
import app.update.AppUpdateSnackbar
import useragent.UserAgentSource

import java.util.ArrayList
import java.util.Collections
import java.util.concurrent.Executor

// One callback object for many sources; [tag] selects the behaviour for [target].
class TaggedCallback(val target: Any?, val tag: Int) :
    ResultCallback<Any?>,
    i_2,
    OnFailureListener,
    OnCompleteListener<Any?>,
    OnSuccessListener<Any?>,
    GoogleMap.OnCircleClickListener,
    GoogleMap.OnCameraMoveStartedListener,
    LocationRequestHelper.RequestListener<Any?>,
    TextPicker.OnValueChangedListener,
    q0_2.a_2,
    SuccessContinuation<Any?, Any?>,
    InstanceFactory<Any?>,
    Continuation<Any?, Any?>,
    ItemConverter<Any?, Any?>,
    ItemPredicate<Any?>,
    DeferredValue.Handler<Any?> {

    /**
     * Picks the branch by tag and casts target to the type that branch expects: tag 0 is a
     * PaymentGatewayFragment, tag 7 is a HomepageDeepLinkFragment, and any other tag is a
     * MotQrCodeFragment. If the tag and target type do not match, the cast throws
     * ClassCastException before any work is done.
     */
    override fun onResult(rawResult: Any?) {
        when (tag) {
            0 -> {
                target as PaymentGatewayFragment
                val activityResult = rawResult as ActivityResult
                // Only RESULT_OK continues; any other result code, such as a cancel, leaves
                // verificationPending unchanged and starts no status check.
                if (activityResult.resultCode == RESULT_OK) {
                    // The flag is set before runWithHost, so it is already true when the
                    // VerificationStatusCheck action runs.
                    target.verificationPending = true
                    target.runWithHost(PaymentGatewayFragment.PaymentGatewayHost::class.java, VerificationStatusCheck(1))
                }
            }
            7 -> {
                target as HomepageDeepLinkFragment
                // The result is cast as nullable, so a missing result returns early here instead
                // of throwing.
                val result = rawResult as ActivityResult?
                if (result == null || result.resultCode != RESULT_OK) return
                val data = result.data ?: return
                // The "item" extra is asserted non-null with !!, so an OK result without it throws
                // even when the "alert" branch is taken and item is never used.
                val item: SearchLineItem = data.getParcelableExtra<SearchLineItem>("item")!!
                // Whether the "alert" extra is present decides the screen: alert screens when it
                // is present, line detail when it is absent.
                val alertDigest = data.getParcelableExtra<LineServiceAlertDigest>("alert")

                if (alertDigest != null) {
                    val context = target.requireContext()
                    val lineHeaderContext = alertDigest.lineGroup.serverId
                    // alertIds is asserted non-null, and takeIf turns an empty list into null, so
                    // an empty alert list opens no screen at all.
                    val sourceAlertIdList = alertDigest.alertIds!!.takeIf { it.isNotEmpty() }
                    if (sourceAlertIdList != null) {
                        // Example: three alert ids open the reports list for the line group's
                        // serverId; exactly one id opens that single alert's details.
                        if (sourceAlertIdList.size > 1) {
                            context.startActivity(LinesReportsListActivity.createIntent(context, null, null, lineHeaderContext))
                        } else {
                            context.startActivity(ServiceAlertDetailsActivity.createIntent(context, lineHeaderContext, sourceAlertIdList[0]))
                        }
                    }
                } else {
                    // Opens line detail for the selected item's serverId; the three trailing
                    // arguments are passed as null.
                    target.requireContext().startActivity(LineDetailActivity.createIntent(target.requireContext(), item.serverId, null, null, null))
                }
            }
            else -> {
                // The host activity must be a CytadexAppActivity or the cast throws; the activity
                // is finished whatever rawResult holds.
                target as MotQrCodeFragment
                (target.hostActivity as CytadexAppActivity).finish()
            }
        }
    }

    /**
     * Forwards the picker value unchanged to the TodShuttleFragment target.
     */
    override fun onValueChanged(value: Int) {
        (target as TodShuttleFragment).onPickerValueChanged(value)
    }

    /**
     * The value returned by imageReader.a() picks the path: a non-null image goes to
     * onImageAcquired, and a null or an IllegalStateException reports a CaptureFailure for the
     * current request. The exception is attached as the cause only in the catch path. When there
     * is no current request, the failure is not reported.
     */
    override fun c(imageReader: q0_2) {
        target as ImageCaptureHandler
        try {
            val imageToProcess = imageReader.a()
            if (imageToProcess != null) {
                target.onImageAcquired(imageToProcess)
                return
            }
            // The request is read again at the time of failure, so the CaptureFailure carries the
            // requestId of the request pending now.
            val request = target.currentRequest
            if (request != null) {
                target.onError(CaptureFailure(request.requestId, ImageCaptureException(2, "Failed to acquire latest image", null)))
                return
            }
        } catch (e: IllegalStateException) {
            val request = target.currentRequest
            if (request != null) {
                target.onError(CaptureFailure(request.requestId, ImageCaptureException(2, "Failed to acquire latest image", e)))
            }
        }
    }

    /**
     * Builds a LegSchedule for one wait leg. Arrivals held in target, keyed by the line's
     * serverId, take precedence over the leg's own departure schedule. The third argument is
     * always true here.
     */
    override fun convert(legArrivalAsAny: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        val arrivalsByLine = target as androidx.collection.a_2<Any?, Any?>
        val legArrival = legArrivalAsAny as WaitToTransitLineLeg
        // Example: for a leg on a line whose serverId has an entry in the map, that entry's
        // schedule is used. With no entry, the lookup gives null and departuresInfo.schedule is
        // used instead.
        val arrivals = arrivalsByLine.get(legArrival.lineRef.serverId) as TransitLineArrivals?
        val schedule: Schedule = if (arrivals != null) {
            arrivals.schedule
        } else {
            legArrival.departuresInfo.schedule
        }
        return NextArrivalsView.LegSchedule(legArrival, schedule, true)
    }

    /**
     * target is the qualified key that picks which Executor the container supplies. The context,
     * the ConfigService key, every HeartBeatConsumer, and the UserAgentSource provider are fetched
     * from the container by type and passed in that order.
     */
    override fun create(container: DependencyContainer): Any? {
        val executorKey = target as QualifiedKey<*>
        return com.google.firebase.heartbeatinfo.a_2(
            container.get(Context::class.java),
            container.get(ConfigService::class.java).getKey(),
            container.getAll(QualifiedKey.of(HeartBeatConsumer::class.java)),
            container.getProvider(UserAgentSource::class.java),
            container.getQualified(executorKey) as Executor
        )
    }

    /**
     * provider.get() is called right away, and its result must be a Connector or the cast throws.
     * It is then stored in the holder's value reference.
     */
    override fun handle(provider: ValueProvider<Any?>) {
        val holder = target as LazyReference
        holder.value.set(provider.get() as Connector)
    }

    /**
     * Passes the host's Cytadex activity, the host itself and the request code to requestFix. data
     * must be a ProfiledMoovitRequestHost or the cast throws.
     */
    override fun onRequest(requestCode: Int, data: Any?) {
        target as LocationSettingsFixer
        val host = data as ProfiledMoovitRequestHost

        target.requestFix(host.requireCytadexActivity(), host, requestCode)
    }

    /**
     * Delegates to e_2.d with target and the value unchanged.
     */
    override fun l(value: Double): Double {
        target as s_2
        return e_2.d(target, value)
    }

    /**
     * Tag 24 returns true when the text is absent from the excluded texts. Tag 25 returns true
     * when the location's key is in the set. Any other tag returns true when no frequent line
     * group matches the favorite.
     */
    override fun matches(message: Any?): Boolean {
        when (tag) {
            24 -> {
                target as ExcludedTexts

                val stopText = message as String
                // The result is true only when texts does not contain the string, despite the
                // local's name.
                val blocked = !target.texts.contains(stopText)
                return blocked
            }
            25 -> {
                target as HashSet<*>

                // Only the descriptor's locationKey is looked up, so two descriptors with equal
                // keys give the same answer.
                return target.contains((message as LocationDescriptor).locationKey)
            }
            else -> {
                target as FavoritesManager.FrequentLineGroupsObserver
                var blocked = false

                val favorite = message as FavoriteLineGroup
                // A null groups collection makes the ?. skip the loop, so the favorite is kept
                // (true is returned).
                val frequentLineGroupsInfo = target.lineGroupsData

                (frequentLineGroupsInfo.groups as Iterable<*>?)?.forEach { element ->
                    val frequentLineGroup = element as FrequentLineGroup
                    // The favorite's ServerId is turned into its decimal string and compared with
                    // each lineGroupId. Example: id 42 matches a group whose lineGroupId is "42".
                    // Once a match is found the flag stays true, so later elements do not change
                    // the result.
                    if (!blocked && Integer.toString((favorite.key as ServerId).id).equals(frequentLineGroup.lineGroup.lineGroupId)) {
                        blocked = true
                    }
                }
                return !blocked
            }
        }
    }

    override fun onCameraMoveStarted(reason: Int) {
        target as e0_2
        // Maps the raw int to the enum entry with the same value, and falls back to UNKNOWN when
        // no entry's value matches.
        val cameraMoveStartedReason = CameraMoveStartedReason.entries.find { it.value == reason } ?: CameraMoveStartedReason.UNKNOWN

        target.d.b.value = cameraMoveStartedReason
        target.d.a.value = true
    }

    override fun onCircleClick(circle: Circle) {
        target as r_2

        @Suppress("UNCHECKED_CAST")
        for (item in target.g as ArrayList<b0_2>) {
            if ((item !is d_2 || circle != null) && item is p_2) {
                throw NullPointerException()
            }
        }
    }

    /**
     * Tag 3 treats target as a PaymentAccountActivity showing the loaded account. Any other tag
     * treats it as a TicketingBaseActionFragment and builds its quick action from the loaded
     * WalletSnapshot.
     */
    override fun onComplete(task: Task<Any?>) {
        when (tag) {
            3 -> {
                target as PaymentAccountActivity
                // Progress is hidden first, so it goes away on success, on failure and when the
                // account is null.
                target.hideProgress()

                var providedAccount: PaymentAccount? = null
                // A failed task leaves providedAccount null, so it shows the same empty view as a
                // successful null result.
                if (task.isSuccessful) {
                    providedAccount = task.result as PaymentAccount?
                }
                if (providedAccount == null) {
                    target.showEmptyAccount()
                } else {
                    val personalDetails = providedAccount.personalDetails
                    // The empty view is shown only when first name, last name and email are all
                    // empty; any one of them present shows the account.
                    if (TextUtilities.isEmpty(personalDetails.firstName) && TextUtilities.isEmpty(personalDetails.lastName) && TextUtilities.isEmpty(personalDetails.email)) {
                        target.showEmptyAccount()
                    } else {
                        // The empty-account view is hidden before showAccount, so both are not
                        // visible at once.
                        target.findViewById<View>(PaymentIds.empty_account_view).visibility = View.GONE
                        target.showAccount("payment_account_regular", providedAccount)
                    }
                }
            }
            else -> {
                target as TicketingBaseActionFragment
                // Loading is cleared on every outcome, including when the fragment has no context.
                target.loading.set(false)
                // A null context means the fragment is detached, so none of the UI or action state
                // below is touched.
                if (target.context != null) {
                    if (!task.isSuccessful) {
                        Logger.error("TicketingBaseActionFragment", task.exception, "Failed to load action.")
                        // onActionFailed runs only when the user had asked for the action. The
                        // flag is then reset so the failure is reported once.
                        if (target.actionRequested) {
                            target.onActionFailed()
                            target.actionRequested = false
                        }
                    } else {
                        val result = task.result as WalletSnapshot?
                        if (result == null) {
                            // A successful task with a null snapshot is handled the same as a
                            // failed one, but it is logged with no throwable.
                            Logger.error("TicketingBaseActionFragment", null as Throwable?, "Failed to load action.")
                            if (target.actionRequested) {
                                target.onActionFailed()
                                target.actionRequested = false
                            }
                        } else {
                            // The snapshot is stored before the action is chosen, so the runnable
                            // built below can read it.
                            target.walletSnapshot = result
                            val runnable: Runnable
                            // With a usable default action, the count is forced to 0 and the
                            // action is marked unavailable.
                            if (target.hasDefaultAction() && target.canUseDefaultAction()) {
                                target.ticketCount = 0
                                target.setActionAvailable(false)
                                runnable = androidx.activity.m_2(target, 12)
                            } else {
                                // Tickets are queried with an empty set and the snapshot's default
                                // filter. Their count feeds ticketCount in the menu path.
                                val tickets: List<Ticket> = result.getTickets(Collections.emptySet(), WalletSnapshot.defaultFilter)
                                val entries = result.entries
                                val passes = result.passes
                                target.ticketCount = tickets.size
                                // The action is marked unavailable only when there are no tickets
                                // and no entries; passes are not checked here.
                                if (tickets.isEmpty() && entries.isEmpty()) {
                                    target.ticketCount = 0
                                    target.setActionAvailable(false)
                                    runnable = androidx.activity.m_2(target, 12)
                                } else {
                                    val menuItems = ArrayList<BottomSheetMenuDialogFragment.MenuItem>(2)
                                    // The first item depends on passes: with none, item "1" shows
                                    // tickets; with any, item "2" shows the pass instead.
                                    if (passes.isEmpty()) {
                                        menuItems.add(
                                            BottomSheetMenuDialogFragment.MenuItem(
                                                "1",
                                                R.drawable.ic_wallet_24_on_surface_medium,
                                                R.string.purchase_ticket_show
                                            )
                                        )
                                    } else {
                                        menuItems.add(
                                            BottomSheetMenuDialogFragment.MenuItem(
                                                "2",
                                                R.drawable.ic_wallet_24_on_surface_medium,
                                                R.string.quick_action_bottom_sheet_my_pass
                                            )
                                        )
                                    }
                                    // The purchase item "3" is added only when a ticketing
                                    // configuration is stored; otherwise the menu has just one
                                    // item.
                                    val configuration = target.dataProvider.get("TICKETING_CONFIGURATION") as TicketingConfiguration?
                                    if (configuration != null) {
                                        val purchaseText = PurchaseTexts.getPurchaseTextRes(configuration)
                                        menuItems.add(
                                            BottomSheetMenuDialogFragment.MenuItem(
                                                "3",
                                                R.drawable.ic_ticket_full_24_on_surface_emphasis_medium,
                                                if (purchaseText == 0) R.string.purchase_ticket_purchase else purchaseText
                                            )
                                        )
                                    }
                                    target.ticketCount = tickets.size
                                    // Marks the action available only on the menu path, after
                                    // ticketCount is set from the ticket list.
                                    target.setActionAvailable(true)
                                    runnable = androidx.activity.n_2(12, target, menuItems)
                                }
                            }
                            // An action is assigned on every path with a non-null snapshot, and it
                            // replaces any earlier one.
                            target.action = runnable
                        }
                    }
                }
            }
        }
    }

    /**
     * Picks a failure handler by tag: 2 HiddenActivity, 11 TicketDisputeActivity, 14
     * DynamicLinkActivity, 15 PurchaseTicketActivity, 16 MotQrCodeDestinationFragment, and any
     * other tag ReceiveUrlFragment.
     */
    override fun onFailure(ex: Exception) {
        when (tag) {
            2 -> {
                target as HiddenActivity
                // Defaults to GET_NO_CREDENTIALS. Only an ApiException whose status code is in
                // retryableCodes switches it to GET_INTERRUPTED, so other exception types always
                // keep the default.
                var openSource = "GET_NO_CREDENTIALS"
                if (ex is ApiException) {
                    if (CredentialErrorCodes.retryableCodes.contains(ex.statusCode)) {
                        openSource = "GET_INTERRUPTED"
                    }
                }
                // target.a is asserted non-null. The message appends ex.message, which can be null
                // and then shows as "null".
                target.a(
                    target.a!!,
                    openSource,
                    "During get sign-in intent, failure response from one tap: " + ex.message
                )
            }
            11 -> {
                target as TicketDisputeActivity
                // On failure the email field is cleared, not left with a stale value.
                target.emailEditText.setText(null)
            }
            14 -> {
                target as DynamicLinkActivity
                // A failed resolve is passed on as a null link.
                target.onLinkResolved(null)
            }
            15 -> {
                target as PurchaseTicketActivity
                target.onFlowError("Init flow", ex)
            }
            16 -> {
                target as MotQrCodeDestinationFragment
                target.onLoadFailed()
            }
            else -> {
                target as ReceiveUrlFragment
                // The dialog is shown in the child fragment manager under the same
                // "receive_url_error" tag used to build it.
                ErrorMessageFactory.createErrorDialog(target.requireContext(), "receive_url_error", ex)
                    .show(target.childFragmentManager, "receive_url_error")
            }
        }
    }

    /**
     * Picks a success handler by tag: 4 AppUpdateSnackbar, 8 ImageProviderFragment, 10 d1_2, 12
     * TicketFragment2, and any other tag ExternalPaymentAccountsFragment.
     */
    override fun onSuccess(rawResponse: Any?) {
        when (tag) {
            4 -> {
                target as AppUpdateSnackbar
                val updateInfo = rawResponse as com.google.android.play.core.appupdate.a_2?
                target.updateInfo = updateInfo
                // A null update info gives a version code of 0.
                target.updateVersionCode = updateInfo?.b ?: 0
                // Render runs after both fields are stored, so currentState() sees the new values.
                target.render(target.currentState())
            }
            8 -> {
                target as ImageProviderFragment
                target.onImageSaved()
            }
            10 -> {
                (target as d1_2).invoke(rawResponse)
            }
            12 -> {
                target as TicketFragment2
                // A null account is passed through as well; TicketFragment2 gets it as is.
                val paymentAccount = rawResponse as PaymentAccount?
                target.onPaymentAccountLoaded(paymentAccount)
            }
            else -> {
                target as ExternalPaymentAccountsFragment
                val account = rawResponse as PaymentAccount?
                if (account == null) {
                    target.showEmptyState()
                } else {
                    val myServiceHost = target.configurationMap
                    // The providers are mapped through two callbacks built on configurationMap,
                    // and the result is read as pairs of fragment tag and fragment class.
                    val configurationList = ListTransforms.transform(
                        account.providers,
                        DispatchingCallback(myServiceHost, 14),
                        d0_2(myServiceHost, 27)
                    )
                    if (ListChecks.isEmpty(configurationList)) {
                        target.showEmptyState()
                    } else {
                        val context = target.requireContext()
                        val fragmentManager2 = target.childFragmentManager
                        // createTransaction can return null. A transaction is then created inside
                        // the loop, so one exists before the first add.
                        var transaction: androidx.fragment.app.a_2? = target.createTransaction(fragmentManager2)
                        val fragmentFactory = fragmentManager2.M()

                        @Suppress("UNCHECKED_CAST")
                        for (configuration in configurationList as List<ImmutablePair<*, *>>) {
                            val fragmentTag = configuration.first as String
                            val fragmentClass = configuration.second as Class<*>
                            context.classLoader
                            // Each fragment is made by class name through the manager's fragment
                            // factory.
                            val newFragment = fragmentFactory.a(fragmentClass.name)
                            if (transaction == null) {
                                transaction = androidx.fragment.app.a_2(fragmentManager2)
                            }
                            // Every fragment goes into the same fragments_container under its own
                            // tag.
                            transaction.g(PaymentIds.fragments_container, newFragment, fragmentTag, 1)
                        }
                        // The transaction is applied once, after all fragments have been added.
                        transaction?.e()

                        // Content is made visible only when at least one provider fragment was
                        // queued.
                        target.contentView.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    /**
     * Builds a secured deposit-instructions request from the RequestContext and target's payment
     * context and amount. It then runs it on the IO executor through Tasks.call, so the returned
     * Task completes with the handler's response.
     */
    override fun then(value: Any?): Task<Any?> {
        target as DepositInstructions
        val requestContext = value as RequestContext
        val iOExecutorService = CytadexExecutors.IO
        val paymentContext = target.paymentContext
        val depositAmount = target.amount

        val rawRequest = GetDepositInstructionsRequest(
            requestContext,
            PaymentStrings.server_path_app_server_secured_url,
            PaymentStrings.api_path_payment_get_deposit_instructions,
            true,
            GetDepositInstructionsResponseHandler::class.java
        )
        // depositAmount is checked before it is converted to a protocol amount, and paymentContext
        // before the request body is built.
        Preconditions2.checkNotNull(depositAmount, "depositAmount")
        val amount: MVCurrencyAmount = ProtocolConverters.toProtocolAmount(depositAmount)
        Preconditions2.checkNotNull(paymentContext, "paymentContext")
        rawRequest.requestBody = MVGetDepositInstructionsRequest(paymentContext, amount)
        @Suppress("UNCHECKED_CAST")
        return Tasks.call(iOExecutorService, rawRequest) as Task<Any?>
    }

    /**
     * Loads StopImagesConfig into the fragment's configuration reference only while it is still
     * empty, so later calls reuse it. Config errors are logged and do not stop the image data from
     * being returned.
     */
    override fun then(task: Task<Any?>): Any? {
        target as StopImagesManagerFragment
        try {
            val configuration = target.configuration
            if (configuration.get() == null) {
                configuration.set(
                    ExtensionConfigs.from(target.requireContext()).getValue("CONFIGURATION", false) as StopImagesConfig
                )
            }
        } catch (e: Exception) {
            // A config failure leaves the reference empty, so the next call tries the load again.
            AppLogger.error("StopImagesManagerFragment", e, "failed to load config")
        }
        // task.result throws if the task failed. The holder's value must be StopImageData or the
        // cast throws.
        return (task.result as ValueHolder<*>).value as StopImageData
    }
}
