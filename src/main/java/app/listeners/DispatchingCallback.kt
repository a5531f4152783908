/*
 * Routes callbacks from many unrelated Android, Play services, CameraX and app listener interfaces
 * through one class that holds an untyped target and an integer kind. Each overridden method
 * either ignores kind or switches on it. Specific kind values select a branch, and every other
 * value falls into the method's else branch. Each branch casts target, and usually the callback
 * argument, to the type it expects. A kind/target pairing that does not match the branch that runs
 * therefore throws ClassCastException instead of being ignored. The object keeps no state of its
 * own, so all effects land on the target or on objects reached through it.
 */
package app.listeners

import android.content.Intent
import android.content.res.Resources
import android.location.Location
import android.os.Parcelable
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.camera.core.impl.DeferrableSurface
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.accessibility.TouchExplorationListener
import app.activations.ActivationManager
import app.adapters.BaseItemAdapter
import app.analytics3.AnalyticsEvent
import app.bridge.ProtocolConverters
import app.broadcast.LocalBroadcastManagers
import app.camera3.CameraControlSession
import app.collections3.CollectionFilters
import app.collections3.CollectionUtils
import app.collections3.Converter
import app.collections3.ThrowingFunction
import app.collections3.ValueHolder
import app.components.ComponentContainer
import app.components.ComponentFactory
import app.components.ExecutorQualifier
import app.core.CytadexRequestHost
import app.creditcard.CreditCardSetupResponse
import app.creditcard.PaymentAccountLoader
import app.functions.ValueFunction
import logging.Logger
import app.mapping.OnboardingFavoritesFragment
import app.mot.activation2.MotQrCodeSelectionFragment
import app.resources.StringIds
import app.resources7.DrawableIds
import app.resources7.LayoutIds
import app.resources7.StringIds as TicketStringIds
import app.resources7.TicketUtils
import app.resources7.ViewIds
import app.results.ResultCallback
import app.session.ItineraryShareViewModel
import app.storedvalue.StoredValueEntitlementData
import app.util.ImmutablePair
import app.util.Predicate
import app.wallet.config.TicketingConfiguration
import com.dorrono.ecsdk.database.f_2
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.search.SearchBar
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.messaging.n0_2
import com.google.firebase.remoteconfig.RemoteConfigRegistrar
import com.google.maps.android.compose.e1_2
import com.google.maps.android.compose.p_2
import com.belsavik.talrovo.sdk.platform.events.Event
import com.belsavik.talrovo.sdk.platform.events.EventCallback
import com.belsavik.talrovo.sdk.platform.events.LogoutEvent
import com.belsavik.talrovo.sdk.ui.features.universalticket.UniversalTicketFragment
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.app.home.lines.favorites.FavoriteLinesFragment
import com.cytadex.app.intro.onboarding.UserOnboardingActivity
import com.cytadex.app.mot.purchase.MotActivationsFragment
import com.cytadex.app.dordenex.ServiceAlertFragment
import com.cytadex.app.tod.TodItineraryFragment
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.commons.utils.UiUtils
import com.cytadex.design.view.list.ListItemView
import com.cytadex.image.ImageConverter
import com.cytadex.image.model.ResourceImage
import com.cytadex.location.LocationSettingsFixer
import com.cytadex.location.LocationSettingsHelper
import com.cytadex.map.MapFragment
import com.cytadex.fentetix.purchase.FenteTixPurchaseActivity
import com.cytadex.payment.account.certificate.PaymentAccountCertificatesFragment
import com.cytadex.payment.account.model.PaymentAccount
import com.cytadex.payment.registration.PaymentRegistrationActivity
import com.cytadex.payment.registration.steps.profile.certificate.PaymentCertificateStatus
import com.cytadex.payment.registration.steps.profile.certificate.ProfileCertificateTextData
import com.cytadex.payment.registration.steps.profile.certificate.ProfileCertificationPhotoSpec
import com.cytadex.payment.registration.steps.profile.certificate.ProfileCertificationTextSpec
import com.cytadex.payment.registration.steps.profile.certificate.address.model.ProfileCertificateAddressData
import com.cytadex.payment.registration.steps.profile.certificate.address.model.ProfileCertificationAddressSpec
import com.cytadex.payment.wallet.center.WalletItemsListActivity
import com.cytadex.ticketing.storedvalue.StoredValueStatus
import com.cytadex.ticketing.ticket.MultipleTicketsClickListener
import com.cytadex.ticketing.ticket.TicketDetailsActivity
import com.cytadex.ticketing.ticket.TicketListItemView
import com.cytadex.ticketing.ticket.TicketsSectionFragment
import com.cytadex.ticketing.wallet.WalletState
import com.cytadex.ticketing.wallet.WalletTicketsLoader
import com.passportparking.mobile.transit.jta.R
import com.telmezo.cytadex.protocol.payments.MVAddressSpec
import com.telmezo.cytadex.protocol.payments.MVCertificatesSpec
import com.telmezo.cytadex.protocol.payments.MVProfileRequiredInfo
import com.telmezo.cytadex.protocol.payments.MVTextInfoSpec
import kotlin.jvm.functions.Function1
import app.resources7.StringIds as TicketStringIds

/**
 * Shared callback implementation; [kind] selects which behaviour runs against [target].
 */
@Suppress("UNCHECKED_CAST")
class DispatchingCallback(
    val target: Any,
    val kind: Int
) :
    Predicate,
    CallbackToFutureAdapter.Resolver<Any?>,
    ValueFunction,
    OnSuccessListener<Any?>,
    OnCompleteListener<Any?>,
    TouchExplorationListener,
    GoogleMap.OnMarkerClickListener,
    EventCallback,
    ResultCallback,
    ThrowingFunction,
    OnFailureListener,
    LocationSettingsHelper.ResolutionCallback,
    SwipeRefreshLayout.OnRefreshListener,
    SuccessContinuation<Any?, Any?>,
    ComponentFactory,
    Converter {

    /**
     * Kind 11 handles a MotActivationsFragment result, and every other kind handles an
     * OnboardingFavoritesFragment result. In both cases obj must be an ActivityResult.
     */
    override fun onResult(obj: Any?) {
        when (kind) {
            11 -> {
                val fragment = target as MotActivationsFragment
                val result = obj as ActivityResult
                val data: Intent? = result.data
                // -1 is Activity.RESULT_OK. The activations are shown only when the result is OK,
                // has data and carries an "activations" list. Every other outcome, including a
                // cancelled result, finishes the hosting activity.
                if (result.resultCode == -1 && data != null) {
                    val activations = data.getParcelableArrayListExtra<Parcelable>("activations")
                    if (activations != null) {
                        fragment.showActivations(activations)
                        // The early return is what keeps the finish() below from running after a
                        // successful load.
                        return
                    }
                }
                fragment.requireCytadexActivity().finish()
            }
            else -> {
                val fragment2 = target as OnboardingFavoritesFragment
                val result2 = obj as ActivityResult
                val userOnboardingActivity = fragment2.hostActivity as UserOnboardingActivity
                // Only an OK result shows the toast and notifies the onboarding activity. A
                // cancelled or failed result does nothing, so the user simply stays on the
                // favorites step.
                if (result2.resultCode == -1) {
                    Toast.makeText(
                        userOnboardingActivity.baseContext,
                        R.string.favorite_location_added,
                        Toast.LENGTH_LONG
                    ).show()
                    (fragment2.hostActivity as UserOnboardingActivity).onFavoriteLocationAdded()
                }
            }
        }
    }

    /**
     * Ignores kind and forwards the argument unchanged to the Kotlin function held in target,
     * returning whatever that function returns.
     */
    override fun apply(p0: Any?): Any? {
        val fn = target as Function1<Any?, Any?>
        return fn.invoke(p0)
    }

    /**
     * Kind 12 formats a Short as a minutes label. Every other kind converts one
     * MVProfileRequiredInfo union into the matching profile certification spec, using target as a
     * map from field key to a (status, saved data) pair.
     */
    override fun convert(input: Any?): Any? {
        when (kind) {
            12 -> {
                val r = target as Resources
                val shortValue = input as Short
                // The Short is passed as the format argument of the units_min string, so an input
                // of 5 is substituted into that resource's placeholder.
                return r.getString(R.string.units_min, shortValue)
            }
            else -> {
                val certificateStatusMap = target as Map<String, ImmutablePair<PaymentCertificateStatus?, Any?>>
                val profileInfo = input as MVProfileRequiredInfo
                // Exactly one of the three union checks must match. Any other set field reaches
                // the final else branch and throws IllegalStateException, so a new union member
                // needs a branch here.
                return when {
                    profileInfo.isCertificateSpec() -> {
                        // This repeats the union's own set-field guard, so a mismatch throws with
                        // the name of the field that is actually set instead of returning a
                        // wrongly typed value.
                        if (profileInfo.getSetField() != MVProfileRequiredInfo._Fields.CERTIFICATE_SPEC) {
                            throw RuntimeException(
                                "Cannot get field 'certificateSpec' because union is currently set to " +
                                    MVProfileRequiredInfo.getFieldDesc(profileInfo.getSetField()).name
                            )
                        }
                        val certificateSpec = profileInfo.getFieldValue() as MVCertificatesSpec
                        val certKey = certificateSpec.certificateKey
                        val statusEntry = certificateStatusMap[certKey]
                        // A key with no entry in the map, or an entry whose status is null, yields
                        // PaymentCertificateStatus.NONE, so unknown certificates show as not
                        // started.
                        val status = statusEntry?.let { it.first } ?: PaymentCertificateStatus.NONE

                        ProfileCertificationPhotoSpec(
                            certKey,
                            status,
                            certificateSpec.title,
                            certificateSpec.subTitle,
                            ImageConverter.toImageFromProto(certificateSpec.image)
                        )
                    }

                    // Text specs are keyed by the converted input field's key, not by a key on the
                    // spec itself. The map must therefore use the same key that ProtocolConverters
                    // produces.
                    profileInfo.isTextInfoSpec() -> {
                        if (profileInfo.getSetField() != MVProfileRequiredInfo._Fields.TEXT_INFO_SPEC) {
                            throw RuntimeException(
                                "Cannot get field 'textInfoSpec' because union is currently set to " +
                                    MVProfileRequiredInfo.getFieldDesc(profileInfo.getSetField()).name
                            )
                        }
                        val textInfoSpec = profileInfo.getFieldValue() as MVTextInfoSpec
                        val inputField = ProtocolConverters.toInputField(textInfoSpec.inputField)
                        val key = inputField.key
                        val statusEntry = certificateStatusMap[key]
                        val status = statusEntry?.let { it.first } ?: PaymentCertificateStatus.NONE
                        // Saved data stays null when the key is missing or its second value is
                        // null. A non-null value of any type other than ProfileCertificateTextData
                        // throws instead of being dropped.
                        val data = statusEntry?.let {
                            val d = it.second
                            if (d != null) d as? ProfileCertificateTextData
                                ?: error("ProfileCertificateData in this decode method must be of type ProfileCertificateTextData")
                            else null
                        }

                        ProfileCertificationTextSpec(
                            status,
                            textInfoSpec.title,
                            textInfoSpec.subTitle,
                            ImageConverter.toImageFromProto(textInfoSpec.image),
                            inputField,
                            data?.let { it.input.text }
                        )
                    }

                    profileInfo.isAddressSpec() -> {
                        if (profileInfo.getSetField() != MVProfileRequiredInfo._Fields.ADDRESS_SPEC) {
                            throw RuntimeException(
                                "Cannot get field 'addressSpec' because union is currently set to " +
                                    MVProfileRequiredInfo.getFieldDesc(profileInfo.getSetField()).name
                            )
                        }
                        val addressSpec = profileInfo.getFieldValue() as MVAddressSpec
                        val key = addressSpec.key
                        val statusEntry = certificateStatusMap[key]
                        val status = statusEntry?.let { it.first } ?: PaymentCertificateStatus.NONE
                        // Uses the same rule as the text branch: a missing entry or null data
                        // gives null, while a wrongly typed value throws. The address data object
                        // is passed whole rather than reduced to text.
                        val data = statusEntry?.let {
                            val d = it.second
                            if (d != null) d as? ProfileCertificateAddressData
                                ?: error("ProfileCertificateData in this decode method must be of type ProfileCertificateAddressData")
                            else null
                        }

                        ProfileCertificationAddressSpec(
                            key,
                            status,
                            addressSpec.ctaTitle,
                            if (addressSpec.isSetCtaSubtitle()) addressSpec.ctaSubtitle else null,
                            ImageConverter.toImageFromProto(addressSpec.ctaImage),
                            addressSpec.screenTitle,
                            addressSpec.screenSubtitle,
                            ProtocolConverters.toInputField(addressSpec.cityInputField),
                            ProtocolConverters.toInputField(addressSpec.streetInputField),
                            ProtocolConverters.toInputField(addressSpec.numberInputField),
                            data,
                            addressSpec.filePath
                        )
                    }

                    else -> error("Unknown MVProfileRequiredInfo type")
                }
            }
        }
    }

    /**
     * Ignores kind and delegates component creation, passing target as the ExecutorQualifier
     * together with the container being built.
     */
    override fun create(container: ComponentContainer): Any? = RemoteConfigRegistrar.a(target as ExecutorQualifier, container)

    /**
     * Kind 1 stores the completer on a DeferrableSurface, and every other kind hands it to a
     * CameraControlSession. The returned string only labels the future for debugging, as
     * CallbackToFutureAdapter specifies.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        when (kind) {
            1 -> {
                val deferrableSurface = target as DeferrableSurface
                // The completer is written while holding the surface's own lock object, so the
                // write does not race with other code that synchronizes on that object.
                synchronized(deferrableSurface.a) {
                    deferrableSurface.f = completer as CallbackToFutureAdapter.Completer<Void>
                }
                return "DeferrableSurface-close(" + deferrableSurface + ")"
            }
            else -> {
                val cameraControlSession = target as CameraControlSession
                // The completer is handed to work posted on the session's executor. The future
                // therefore completes later on that executor, never inside this call.
                cameraControlSession.executor.execute(f_2(2, cameraControlSession, completer))
                return "clearCaptureRequestOptions"
            }
        }
    }

    /**
     * Ignores kind. The host must be a CytadexRequestHost, because it supplies both the activity
     * and the request host that the fixer needs, together with the same request code.
     */
    override fun onResolutionRequired(requestCode: Int, host: Any?) {
        val fixer = target as LocationSettingsFixer
        val hostingNavigationActivity = host as CytadexRequestHost
        fixer.fix(hostingNavigationActivity.requireCytadexActivity(), hostingNavigationActivity, requestCode, true)
    }

    /**
     * Pushes the picker's current date to the given listener and always returns false. DatePicker
     * months are zero-based, so March arrives as 2.
     */
    override fun invoke(p0: Any?): Boolean {
        val datePickerFragment = target as DatePickerFragment
        val listener = p0 as DatePickerFragment.OnDateSetListener
        val datePicker = datePickerFragment.datePicker
        listener.onDateSet(datePicker, datePicker.year, datePickerFragment.datePicker.month, datePickerFragment.datePicker.dayOfMonth)
        return false
    }

    /**
     * Kind 5 clears the layer holder's pending task and kind 7 passes target on as an Intent. Both
     * run whether the task succeeded or failed. Every other kind reacts to a frequent-line
     * removal.
     */
    override fun onComplete(p0: Task<Any?>) {
        when (kind) {
            // Clearing the reference on any completion lets a later request start a new task
            // instead of waiting on a finished one.
            5 -> (target as MapFragment.LayerHolder).pendingTask = null
            7 -> n0_2.a(target as Intent)
            else -> {
                val fragment = (target as FavoriteLinesFragment.RemoveFrequentLineCallback).fragment
                // A failed removal is silently ignored. Success logs a button-click event and
                // shows a confirmation only while the fragment still has a view, because a
                // detached fragment returns null here.
                if (p0.isSuccessful) {
                    val builder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                    builder.put(AnalyticsAttributeKey.TYPE, "remove_frequent_line_clicked")
                    fragment.submit(builder.build())
                    val view = fragment.view
                    if (view != null) {
                        Snackbar.i(-1, view, view.resources.getText(R.string.frequent_line_removed_success)).n()
                    }
                }
            }
        }
    }

    /**
     * Ignores kind and requires every event to be a LogoutEvent. Any other Event subtype throws
     * ClassCastException before reaching the fragment.
     */
    override fun onEvent(p0: Event) {
        val universalTicketFragment = target as UniversalTicketFragment
        val logoutEvent = p0 as LogoutEvent
        UniversalTicketFragment.B1(universalTicketFragment, logoutEvent)
    }

    /**
     * Each kind decides how a failed task is reported. Kind 13 clears the itinerary view, kind 16
     * logs and closes registration, kind 24 logs and shows the error, and every other kind resets
     * the shared itinerary value to null.
     */
    override fun onFailure(p0: Exception) {
        when (kind) {
            13 -> {
                val itineraryFragment = target as TodItineraryFragment
                itineraryFragment.bindResult(null)
            }
            16 -> {
                val paymentRegistrationActivity = target as PaymentRegistrationActivity
                Logger.error("PaymentRegistrationActivity", p0, "Unable to save the payment account")
                // Finishing the activity means a failed save does not leave the user on the
                // registration screen with stale input.
                paymentRegistrationActivity.finish()
            }
            24 -> {
                val activity = target as FenteTixPurchaseActivity
                Logger.error("FenteTixPurchaseActivity", p0, "onFailure: %s", "Init flow")
                // Progress is hidden before the error is shown, so the error is not displayed
                // under a still-spinning indicator.
                activity.hideProgress()
                activity.showError(p0)
            }
            else -> (target as ItineraryShareViewModel).itinerary.k(null)
        }
    }

    /**
     * Ignores kind. It scans the applier's nodes in order and gives each e1_2 node whose marker
     * equals the clicked one a chance to consume the click.
     */
    override fun onMarkerClick(p0: Marker): Boolean {
        val mapApplier = target as com.google.maps.android.compose.r_2
        val iterator = mapApplier.g.iterator()
        while (iterator.hasNext()) {
            val node = iterator.next()
            if (node is e1_2 && node.b == p0) {
                val onClick = node.d
                // A click handler must return true to consume the click. A null handler or a false
                // result lets the scan continue, so a later node can still handle the same marker.
                if (onClick != null && onClick.invoke(p0) == true) {
                    return true
                }
                continue
            }
            // The first p_2 node ends the scan. Markers after it are never checked, and the method
            // then returns false so the map applies its default marker behaviour.
            if (node is p_2) break
            continue
        }
        if (!iterator.hasNext()) {
            // Loop ended without reaching a p_2 node.
        }
        return false
    }

    /**
     * Kind 17 reloads the wallet list, kind 18 refreshes the ticket details, and every other kind
     * reloads service alerts subject to the fragment's refresh policy.
     */
    override fun onRefresh() {
        when (kind) {
            17 -> (target as WalletItemsListActivity).getViewModel().reload(true)
            18 -> {
                val activity = target as TicketDetailsActivity
                // The pull-to-refresh event is logged and the refresh tracker is reset before the
                // forced refresh starts, so the tracker measures from this refresh.
                activity.submit(AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.PULL_TO_REFRESH).build())
                activity.refreshTracker.reset()
                activity.refreshTicket(true)
            }
            else -> {
                val serviceAlertFragment = target as ServiceAlertFragment
                if (serviceAlertFragment.refreshPolicy.canRefresh()) {
                    serviceAlertFragment.loadAlerts(true)
                    return
                }
                // SwipeRefreshLayout turns its spinner on by itself when pulled, so a refused
                // refresh must turn it off here, or the spinner would never stop.
                serviceAlertFragment.swipeRefreshLayout.setRefreshing(false)
            }
        }
    }

    /**
     * Kind 3 broadcasts an activation update, kind 4 moves the map to a location, kind 15 fills
     * the certificate list, kind 19 rebuilds the tickets section, and every other kind submits an
     * analytics event.
     */
    override fun onSuccess(obj: Any?) {
        when (kind) {
            3 -> {
                val manager = target as ActivationManager
                LocalBroadcastManagers.getInstance(manager.context).sendBroadcast(Intent("com.cytadex.app.mot.action.updated"))
            }
            4 -> {
                val mapFragment = target as MapFragment
                val location = obj as Location?
                if (location != null) {
                    // A null location is ignored. While location tracking is on, the fragment
                    // recenters itself. Otherwise the camera only animates when a map controller
                    // exists, and it keeps the current zoom level.
                    if (mapFragment.isTrackingLocation()) mapFragment.centerOnLocation(location, true, false)
                    else {
                        val mapController = mapFragment.mapController
                        if (mapController != null) mapController.animateTo(LatLonE6.fromLocation(location), mapFragment.getZoomLevel())
                    }
                }
            }
            15 -> {
                val paymentAccountCertificatesFragment = target as PaymentAccountCertificatesFragment
                val paymentAccount = obj as PaymentAccount?
                if (paymentAccount == null) {
                    paymentAccountCertificatesFragment.recyclerView.adapter = null
                } else {
                    val certificateHeaderList = paymentAccount.certificates
                    if (CollectionUtils.isNullOrEmpty(certificateHeaderList)) {
                        paymentAccountCertificatesFragment.recyclerView.adapter = null
                    } else {
                        val myCertificatesAdapter = paymentAccountCertificatesFragment.CertificatesAdapter()
                        // All certificates go into a single section under one header string.
                        myCertificatesAdapter.setSections(listOf(BaseItemAdapter.Section(paymentAccountCertificatesFragment.getString(StringIds.payment_my_account_certificates_header), certificateHeaderList)))
                        paymentAccountCertificatesFragment.recyclerView.adapter = myCertificatesAdapter
                    }
                }
            }
            19 -> {
                val ticketsFragment = target as TicketsSectionFragment
                val clickHandler = ticketsFragment.ticketClickListener
                val ticketsData = obj as TicketsSectionFragment.TicketsData
                // 8 is View.GONE. Every row in the tickets container is hidden first, so only the
                // rows re-shown below stay visible after a refresh.
                UiUtils.setChildrenVisibility(ticketsFragment.ticketsContainer, 8)
                val cytadex = ticketsData.cytadexTickets
                val touchPass = ticketsData.touchPassCodes
                val storedValueState = ticketsData.storedValueEntitlements
                val spMaasTickets = ticketsData.spMaasTickets
                // Touch-pass codes are left out of this check. An account with only touch-pass
                // codes therefore hides the header accessory, because 0 is VISIBLE and 8 is GONE.
                val allEmpty = cytadex.isEmpty() && spMaasTickets.isEmpty() && storedValueState.isEmpty()
                ticketsFragment.ticketsHeader.getAccessoryView().setVisibility(if (!allEmpty) 0 else 8)
                val ticketingConfiguration = ticketsFragment.dataProvider.getData("TICKETING_CONFIGURATION") as TicketingConfiguration
                val payAsYouGoItems = CollectionFilters.filter(
                    storedValueState,
                    TicketsSectionFragment.PayAsYouGoFilter(ticketingConfiguration)
                )
                // The pay-as-you-go container is grown or shrunk to one child per filtered
                // entitlement. The loop below depends on the child count equalling the list size,
                // because it indexes the list by child position.
                UiUtils.ensureChildCount(
                    ticketsFragment.payAsYouGoContainer,
                    LayoutIds.tickets_section_pay_as_you_go_item,
                    0,
                    payAsYouGoItems.size
                )
                for (i in 0 until ticketsFragment.payAsYouGoContainer.childCount) {
                    val storedValueEntitlementData =
                        payAsYouGoItems[i] as StoredValueEntitlementData
                    val ticketAgency = storedValueEntitlementData.agency
                    // Any status other than UNLIMITED counts as regular. Only regular rows get the
                    // balance subtitle, and unlimited rows show a different title with no
                    // subtitle.
                    val isRegular = storedValueEntitlementData.status != StoredValueStatus.UNLIMITED
                    val listItemView = ticketsFragment.payAsYouGoContainer.getChildAt(i) as ListItemView
                    // Every row shares one click listener, so each row carries its agency id and
                    // its regular/unlimited kind as view tags.
                    listItemView.setTag(ViewIds.view_tag_param1, ticketAgency.id)
                    listItemView.setTag(
                        ViewIds.view_tag_param2,
                        if (isRegular) "regular" else "unlimited"
                    )
                    listItemView.setOnClickListener(ticketsFragment.payAsYouGoClickListener)
                    listItemView.setIcon(ticketAgency.getIcon())
                    listItemView.setTitle(
                        ticketsFragment.getString(
                            if (isRegular)
                                TicketStringIds.tickets_section_pay_as_you_go_title
                            else
                                TicketStringIds.tickets_section_pay_as_you_go_unlimited_title
                        )
                    )
                    listItemView.setSubtitle(
                        if (isRegular) ticketsFragment.getString(
                            TicketStringIds.tickets_section_pay_as_you_go_subtitle,
                            storedValueEntitlementData.balance.toString()
                        ) else null
                    )
                }
                ticketsFragment.payAsYouGoContainer.setVisibility(if (!payAsYouGoItems.isEmpty()) 0 else 8)
                val buyButtonTextRes = TicketUtils.getBuyButtonTextRes(
                    ticketsFragment.dataProvider.getData("TICKETING_CONFIGURATION") as TicketingConfiguration
                )
                // This scans all stored-value entitlements, not just the pay-as-you-go ones, for
                // an UNLIMITED status and stops at the first match.
                var hasUnlimited = false
                val it = storedValueState.iterator()
                while (true) {
                    if (it.hasNext()) {
                        if (it.next().status == StoredValueStatus.UNLIMITED) {
                            hasUnlimited = true
                            break
                        }
                    } else break
                }
                // The buy button is hidden when the configuration gives no button text (resource
                // 0) or when any unlimited entitlement exists. The purchase content event is
                // submitted only when the button is shown.
                if (buyButtonTextRes == 0 || hasUnlimited) {
                    ticketsFragment.buyButton.setVisibility(8)
                } else {
                    val builder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.CONTENT_SHOWN)
                    builder.put(AnalyticsAttributeKey.TYPE, "purchase")
                    ticketsFragment.submit(builder.build())
                    ticketsFragment.buyButton.setText(buyButtonTextRes)
                    ticketsFragment.buyButton.setVisibility(0)
                }
                // When none of the three lists has tickets, no rows are filled and neither the
                // content event nor the wallet event is sent, even if stored-value entitlements
                // exist.
                if (!touchPass.isEmpty() || !cytadex.isEmpty() || !spMaasTickets.isEmpty()) {
                    if (!touchPass.isEmpty() && (!storedValueState.isEmpty() || !spMaasTickets.isEmpty() || !cytadex.isEmpty())) {
                        // Touch-pass codes get their own rows only when some other content exists
                        // (stored value, SP MaaS or Cytadex tickets). Otherwise this falls through
                        // to the Cytadex and SP MaaS branches.
                        val ticketCount = Math.min(touchPass.size, 3)
                        ticketsFragment.setVisibleRowCount(ticketCount)
                        for (index in 0 until ticketCount) {
                            val touchPassCode = touchPass[index]
                            val listItemView2 = ticketsFragment.ticketsContainer.getChildAt(index + 4) as ListItemView
                            listItemView2.setTag(touchPassCode)
                            listItemView2.setIcon(ResourceImage(DrawableIds.ic_qr_code_24_on_surface_emphasis_medium))
                            listItemView2.setTitle(TicketStringIds.payment_touchpass_code_title)
                            listItemView2.setSubtitle(TicketStringIds.tap_to_view)
                            listItemView2.setOnClickListener(ticketsFragment.touchPassClickListener)
                            listItemView2.setVisibility(View.VISIBLE)
                        }
                        ticketsFragment.submitContentEvent(
                            AnalyticsEventKey.CONTENT_SHOWN,
                            ticketCount,
                            0,
                            0
                        )
                    } else if (cytadex.size >= 2) {
                        val ticketCount = Math.min(cytadex.size, 3)
                        ticketsFragment.setVisibleRowCount(ticketCount)
                        for (index in 0 until ticketCount) {
                            val cytadexTicket = cytadex[index]
                            val child = ticketsFragment.ticketsContainer.getChildAt(index + 4) as TicketListItemView
                            child.setTag(cytadexTicket)
                            child.setTicket(cytadexTicket)
                            child.setOnClickListener(clickHandler)
                            child.setVisibility(View.VISIBLE)
                        }
                        ticketsFragment.submitContentEvent(
                            AnalyticsEventKey.CONTENT_SHOWN,
                            0,
                            ticketCount,
                            0
                        )
                    } else {
                        // With zero or one Cytadex ticket, at most two rows are used: one Cytadex
                        // row and one SP MaaS row. For example, one Cytadex and three SP MaaS
                        // tickets give a row count of 2.
                        val cytadexRowCount = if (cytadex.isEmpty()) 0 else 1
                        val spMaasSize = spMaasTickets.size
                        ticketsFragment.setVisibleRowCount((if (spMaasSize > 0) 1 else 0) + cytadexRowCount)
                        // Ticket rows start at child index 4.
                        var childIndex = 4
                        if (cytadexRowCount == 1) {
                            val cytadexTicket = cytadex[0]
                            val child = ticketsFragment.ticketsContainer.getChildAt(4) as TicketListItemView
                            child.setTag(cytadexTicket)
                            child.setTicket(cytadexTicket)
                            child.setOnClickListener(clickHandler)
                            child.setVisibility(View.VISIBLE)
                            // The SP MaaS row goes directly after the Cytadex row when one was
                            // filled, otherwise into slot 4.
                            childIndex = 5
                        }
                        if (spMaasSize > 0) {
                            val child2 = ticketsFragment.ticketsContainer.getChildAt(childIndex) as TicketListItemView
                            val spMaasCount = spMaasTickets.size
                            // More than one SP MaaS ticket is collapsed into a single summary row
                            // whose click listener gets the fragment and the count. Its subtitle
                            // and accessory are cleared so nothing from an earlier single-ticket
                            // binding remains.
                            if (spMaasCount > 1) {
                                child2.setOnClickListener(MultipleTicketsClickListener(ticketsFragment, spMaasCount))
                                child2.setIcon(ResourceImage(DrawableIds.img_multiple_tickets_24))
                                child2.setTitle(
                                    ticketsFragment.getString(
                                        TicketStringIds.tickets_section_available_tickets,
                                        spMaasCount
                                    )
                                )
                                child2.setSubtitle(null)
                                child2.setAccessoryView(null)
                                child2.setVisibility(View.VISIBLE)
                            } else {
                                // With exactly one SP MaaS ticket, the ticket is bound directly,
                                // like a Cytadex row, and uses the shared ticket click handler.
                                val singleSpMaasTicket = spMaasTickets[0]
                                child2.setTag(singleSpMaasTicket)
                                child2.setTicket(singleSpMaasTicket)
                                child2.setOnClickListener(clickHandler)
                                child2.setVisibility(View.VISIBLE)
                            }
                        }
                        // Unlike the other branches, this event reports the full SP MaaS list
                        // size, not the rows used. Three SP MaaS tickets report 3 although they
                        // fill one row.
                        ticketsFragment.submitContentEvent(
                            AnalyticsEventKey.CONTENT_SHOWN,
                            0,
                            cytadexRowCount,
                            spMaasSize
                        )
                    }
                    // The wallet content event reports the full list sizes, not the number of rows
                    // shown. Four Cytadex tickets report 4 here, but 3 in the CONTENT_SHOWN event.
                    val size4 = touchPass.size
                    val size2 = cytadex.size
                    val size3 = spMaasTickets.size
                    ticketsFragment.submitContentEvent(
                        AnalyticsEventKey.WALLET_CONTENT,
                        size4,
                        size2,
                        size3
                    )
                }
            }
            else -> {
                // Only the pair's second element is used, and it must be an AnalyticsEvent. The
                // first element is ignored.
                val qrCodeSelectionFragment = target as MotQrCodeSelectionFragment
                val pair = obj as ImmutablePair<*, *>
                qrCodeSelectionFragment.submit(pair.second as AnalyticsEvent)
            }
        }
    }

    override fun onTouchExplorationStateChanged(enabled: Boolean) {
        (target as SearchBar).isFocusableInTouchMode = enabled
    }

    /**
     * Kind 20 maps a wallet state to its tickets, and every other kind unpacks a credit card setup
     * response. Both return an already completed task, so the next step of the chain runs without
     * any further waiting.
     */
    override fun then(p0: Any?): Task<Any?> {
        when (kind) {
            20 -> {
                val walletTicketsLoader = target as WalletTicketsLoader
                val walletState = p0 as WalletState?
                val tickets = walletState?.getTickets(walletTicketsLoader.query, walletTicketsLoader.options)
                return Tasks.forResult(tickets)
            }
            else -> {
                val paymentAccountLoader = target as PaymentAccountLoader
                val response = p0 as CreditCardSetupResponse
                // The account from the response is cached on the loader as a side effect before
                // the chain continues, and it is wrapped even when it is null.
                paymentAccountLoader.cachedAccount = ValueHolder(response.account)
                // The next step of the chain receives only the request id and the web instruction,
                // paired in that order.
                return Tasks.forResult(ImmutablePair(response.requestId, response.webInstruction))
            }
        }
    }
}
