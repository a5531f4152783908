/*
 * Routes clicks from many screens through one View.OnClickListener. Each instance pairs a target
 * object with an integer action, and onClick casts the target to the type that action expects and
 * then runs that screen's handling. Most branches first build a BUTTON_CLICK analytics event
 * tagged with a TYPE string and log it through the target. They then send a request, start an
 * activity, show a dialog or hand a result back. The action and target must be created together as
 * a matching pair, because a mismatch fails at the cast with a ClassCastException when the click
 * arrives.
 */
package app.clicks4

import app.ticketing4.TicketPurchaseResultBase
import app.analytics3.AnalyticsEvent
import app.analytics3.AnalyticsUtils
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import callbacks.MultiListener
import carpool.CarpoolDetailsFragment
import app.payment.certificate.PhotoCertificateFragment
import app.collections3.CollectionConverters
import collections.CollectionUtils
import com.belsavik.talrovo.sdk.ui.features.ticket.TicketFragment
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.app.linedetail.ui.LineDetailActivity
import com.cytadex.app.linedetail.ui.LineTripPatternActivity
import com.cytadex.app.selvoro.SelvoRoActivity
import com.cytadex.app.tod.bottomsheet.TodRideBottomSheet
import com.cytadex.app.tod.bottomsheet.stateviews.TodAutonomousRideWaitingAtPickupView
import com.cytadex.app.tod.order.TodOrderActivity
import com.cytadex.extension.addEventToContext
import com.cytadex.extension.findFragmentActivity
import com.cytadex.extension.logEventFromFragment
import com.cytadex.itinerary.ItineraryProtocol
import com.cytadex.notifications.NotificationsPermissionActivity
import com.cytadex.payment.account.profile.PaymentAccountDeleteProfileDialogFragment
import com.cytadex.payment.account.profile.PaymentAccountEditProfileActivity
import com.cytadex.payment.registration.steps.profile.PaymentProfile
import com.cytadex.dordenex.ServiceStatusCategory
import com.cytadex.ticketing.purchase.itinerary.PurchaseItineraryLegSelectionStep
import com.cytadex.ticketing.purchase.itinerary.PurchaseItineraryLegSelectionStepResult
import com.cytadex.transit.TransitType
import com.cytadex.util.time.Time
import com.cytadex.view.ScheduleView
import app.util.CompatUtils
import formatting.StringFormatter
import app.help.sections.HelpCenterController
import instructions.TodRideInstructions
import legselection.ItineraryLegSelectionFragment
import modules.AppModule
import nearby.NearbyAdapter
import nearby.NearbyHomeFragment
import permissions.NotificationSettings
import profiles.PaymentSelectionFragment
import ui.recycler.SparseViewHolder
import registration.BirthDateFragment
import requests.BirthDateRequest
import app.payment.EmailVerificationRequest
import sheets.BaseSheetFragment
import split.SplitAmountFragment
import strings.StringHelper
import taxi.TaxiDialogFragment
import textwatch.TextWatchListener
import todorder.TodOrderFragment
import verification.EmailVerificationFragment

/**
 * Click listener whose behaviour is chosen entirely by action. The target is held untyped, so the
 * caller must pass the object that the chosen branch casts to; nothing checks this until the click
 * happens.
 */
class ActionClickListener(
    val target: Any,
    val action: Int
) : View.OnClickListener {

    /**
     * Dispatches on action. Values 0 to 17 each have their own branch, and every other value, for
     * example 18 or -1, falls into the final branch, which treats the target as a ScheduleView.
     */
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val eventFragment = target as EventFragment
                eventFragment.handleClick()
            }

            1 -> {
                val ticketFragment = target as TicketFragment
                // Hands both the fragment and the clicked view to the static helper on
                // TicketFragment; the branch itself does nothing else.
                TicketFragment.y1(ticketFragment, v)
            }

            2 -> {
                val sheetFragment = target as BaseSheetFragment
                sheetFragment.onButtonClicked()
            }

            3 -> {
                val fragment = target as BirthDateFragment
                // A click is ignored while fragment.request still holds a value. The branch stores
                // the new request there at the end, so repeated taps do not send a second request
                // until something clears that field.
                if (fragment.request == null) {
                    val birthDate = fragment.birthDate
                    val type = "birth_date"
                    val builder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                    builder.putString(AnalyticsAttributeKey.TYPE, type)
                    fragment.logEvent(builder.build())
                    // The chosen date is saved into the profile data and the views are refreshed
                    // before the request is built, so the screen shows the new value at once
                    // whatever the request's outcome.
                    fragment.getProfileData().birthDate = birthDate
                    fragment.updateViews()
                    val annotatedString = fragment.getRequestContext()
                    // The request carries the date as epoch milliseconds taken from the fragment's
                    // calendar value.
                    val request = BirthDateRequest(annotatedString, birthDate.timeInMillis)
                    val keyBuilder = StringBuilder()
                    StringHelper.appendClassName(BirthDateRequest::class.java, keyBuilder, "_")
                    // Cache key is the BirthDateRequest class name, then the "_" separator added
                    // by the helper, then the request's own suffix. Different dates therefore get
                    // different keys.
                    val reqKey = keyBuilder.append(request.cacheKeySuffix).toString()
                    var reqOpts = fragment.getRequestOptions()
                    // forceRefresh is set on the options object the fragment returns, so the
                    // request is sent fresh instead of being answered from a cached result.
                    reqOpts.forceRefresh = true
                    fragment.request = fragment.sendRequest(reqKey, request, reqOpts, fragment.requestListener)
                }
            }

            4 -> {
                val fragment = target as SplitAmountFragment
                fragment.submit(false)
            }

            5 -> {
                val fragment = target as CarpoolDetailsFragment
                val link = fragment.carpoolLeg

                // The primary deep link is preferred and the fallback is used only when it is
                // null. When both are null, the let block below is skipped, so nothing is logged
                // and nothing opens.
                val uri = link.deepLink ?: link.fallbackDeepLink

                uri?.let {
                    val type = "download_app"
                    val ed = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                    ed.putString(AnalyticsAttributeKey.TYPE, type)
                    // The carpool provider is converted to its protocol enum, and the enum's name
                    // is logged as the SOURCE attribute.
                    val source = ItineraryProtocol.toProtocolCarpoolSource(
                        fragment.carpoolLeg.provider
                    ).name
                    ed.putString(AnalyticsAttributeKey.SOURCE, source)
                    ed.putObject(AnalyticsAttributeKey.URI, it.uri)
                    fragment.logEvent(ed.build())
                    // Opens the chosen link with the clicked view's context, after the event that
                    // records its URI has been logged.
                    it.open(v.context)
                }
            }

            6 -> {
                val listener = target as HelpCenterController.Listener
                val hc = listener.owner
                // The payload is dispatched to the controller's callback only while the controller
                // is enabled; a click on a disabled controller is dropped without any event.
                if (hc.enabled) {
                    hc.callback.dispatch(hc.payload)
                }
            }

            7 -> {
                val fragment = target as ItineraryLegSelectionFragment
                val state = fragment.state
                // Submission needs a non-null state and at least one selected item. With nothing
                // selected, the click neither logs nor submits.
                if (state != null) {
                    val selectedItems = state.selectedItems()
                    if (!CollectionUtils.isNullOrEmpty(selectedItems)) {
                        // The step is cast to the purchase-specific type. This branch therefore
                        // assumes the leg-selection fragment was opened for a purchase itinerary
                        // step.
                        val purchaseStep = fragment.step as PurchaseItineraryLegSelectionStep
                        val additionsInfo = fragment.additionsInfo
                        // Trip additions stay null when the fragment has no additions info.
                        // Otherwise one result is collected for each addition that has a child
                        // fragment tagged with its id.
                        val list = if (additionsInfo == null) {
                            null
                        } else {
                            val tripAdditions = additionsInfo.additions
                            val map = ArrayList<Any>(tripAdditions.size)
                            val childFragmentManager = fragment.childFragmentManager
                            var it = tripAdditions.iterator()
                            while (it.hasNext()) {
                                val ticketing = it.next()
                                val ticketPurchaseResultBase =
                                    childFragmentManager.findFragmentByTag(ticketing.id) as TicketPurchaseResultBase?
                                        ?: continue
                                map.add(ticketPurchaseResultBase.buildResult())
                            }
                            map
                        }
                        // The result pairs the step's context id with the selected items and the
                        // possibly null list of addition results. It is submitted only after the
                        // analytics event below has been logged.
                        val purchaseResult = PurchaseItineraryLegSelectionStepResult(
                            purchaseStep.contextId,
                            selectedItems,
                            list
                        )
                        val mapper = ItineraryLegSelectionFragment.RalvaZoMapper()
                        val builder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                        builder.putString(AnalyticsAttributeKey.TYPE, "submit_clicked")
                        builder.putString(AnalyticsAttributeKey.SELECTED_TYPE, purchaseStep.stepType)
                        builder.putObject(AnalyticsAttributeKey.SELECTED_ITEM, fragment.state.selectedItems())
                        builder.putJoinedString(
                            AnalyticsAttributeKey.TRIP_ADDITIONS,
                            CollectionConverters.joinToString(list, null, MultiListener(mapper, 2))
                        )
                        fragment.logEvent(builder.build())
                        fragment.submitResult(purchaseResult)
                    }
                }
            }

            8 -> {
                val fragment = target as TaxiDialogFragment
                // The download URL is read from the clicked view's tag. When the tag is null,
                // nothing is logged or opened, but the dialog is still dismissed below.
                val url = v.tag as String?
                if (url != null) {
                    val title = "download_taxi_clicked"
                    val builder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                    builder.putString(AnalyticsAttributeKey.TYPE, title)
                    fragment.logEvent(builder.build())
                    try {
                        // Opens the URL with a VIEW intent. Any exception from starting the
                        // activity is caught here, so the dismissal after this block always runs.
                        val intent = Intent("android.intent.action.VIEW", Uri.parse(url))
                        fragment.startActivity(intent)
                    } catch (e: Exception) {
                    }
                }
                // dismissAllowingStateLoss lets the dialog close even when its state has already
                // been saved, for instance after the host has stopped.
                fragment.dismissAllowingStateLoss()
            }

            9 -> {
                // Resends the verification code. Unlike the birth date branch there is no
                // in-flight guard, and the returned request is not stored, so every tap sends a
                // new request.
                val fragment = target as EmailVerificationFragment
                val title = "resend_code"
                val v = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                v.putString(AnalyticsAttributeKey.TYPE, title)
                fragment.logEvent(v.build())
                val request = EmailVerificationRequest(
                    fragment.getRequestContext(),
                    fragment.paymentContext,
                    fragment.email
                )
                // Uses the request's own cacheKey, combined with forceRefresh below, so each
                // resend is sent fresh rather than served from cache.
                val cacheKey = request.cacheKey()
                val opts = fragment.getRequestOptions()
                opts.forceRefresh = true
                fragment.sendRequest(cacheKey, request, opts, fragment.requestListener)
            }

            10 -> {
                val fragment = target as PaymentSelectionFragment
                val profiles = fragment.profiles
                // The list starts sized to the number of selected ids. It is replaced with null
                // when the fragment has no profiles, and that null is then both logged and
                // delivered.
                var list: ArrayList<Any>? = ArrayList<Any>(fragment.selectedIds.size)
                if (profiles != null) {
                    val it = profiles.iterator()
                    // Keeps the fragment's profile order rather than the selection order. For
                    // example, profiles [A, B, C] with selected ids {C, A} produce [A, C]. Each
                    // element is cast to PaymentProfile.
                    while (it.hasNext()) {
                        val p = it.next() as PaymentProfile
                        if (fragment.selectedIds.contains(p.id)) {
                            list.add(p)
                            if (list.size >= 0x7FFFFFFF) {
                                break
                            }
                        }
                    }
                } else {
                    list = null
                }
                val builder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                builder.putString(AnalyticsAttributeKey.TYPE, "profiles_selection")
                // The selected profiles are joined into one string for the SELECTED_TYPE attribute
                // through a StringFormatter.
                val selectedTypes = CollectionConverters.joinToString(list, null, StringFormatter(8))
                builder.putJoinedString(AnalyticsAttributeKey.SELECTED_TYPE, selectedTypes)
                fragment.logEvent(builder.build())
                // Delivers the filtered list to whichever callback is registered for
                // PaymentSelectionFragment.Result, wrapped in an AppModule together with the list.
                fragment.notifyCallback(
                    PaymentSelectionFragment.Result::class.java,
                    AppModule(list, 9)
                )
            }

            11 -> {
                val fragment = target as TodOrderFragment
                // Reads the current order info from the view model. When it is null, the click
                // does nothing at all.
                val info = fragment.getViewModel().orderInfo.value as TodOrderActivity.TodOrderInfo?
                if (info != null) {
                    val travelOption = info.time
                    // A missing travel time counts as "now", so DEPART_NOW is true both when time
                    // is null and when it reports isNow.
                    val isNow = travelOption == null || travelOption.isNow()
                    val item = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                    item.putString(AnalyticsAttributeKey.TYPE, "tod_order_find_a_ride_clicked")
                    item.putBoolean(AnalyticsAttributeKey.DEPART_NOW, isNow)
                    fragment.logEvent(item.build())
                    val ctx = fragment.requireContext()
                    // The order info is passed into the start intent along with a true flag, and
                    // the activity is started from the fragment.
                    val intent = TodOrderActivity.createStartIntent(ctx, info, true)
                    fragment.startActivity(intent)
                }
            }

            12 -> {
                val fragment = target as PhotoCertificateFragment
                val state = PhotoCertificateFragment.DEFAULT_STATE
                val certificateId = "take_photo_clicked"
                val event = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                event.putString(AnalyticsAttributeKey.TYPE, certificateId)
                // The photo spec supplies both the ID and STATUS attributes of the event. The same
                // id is then put into the result bundle under "certificate_id".
                val photoSpec = fragment.photoSpec
                val id = photoSpec.id
                event.putString(AnalyticsAttributeKey.ID, id)
                val spec = fragment.photoSpec
                val pass = spec.status
                event.putObject(AnalyticsAttributeKey.STATUS, pass)
                fragment.logEventFromFragment(event.build())
                val spec2 = fragment.photoSpec
                val certId = spec2.id
                val args = Bundle(1)
                args.putString("certificate_id", certId)
                // Closes the fragment with a result. The bundle, sized for one entry, carries only
                // the certificate id.
                fragment.closeWithResult(true, false, args)
            }

            13 -> {
                val activity = target as NotificationsPermissionActivity
                val state2 = NotificationsPermissionActivity.DEFAULT_VALUE
                val event2 = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                event2.putString(AnalyticsAttributeKey.TYPE, "allow_notifications_clicked")
                activity.logEvent(event2.build())
                // The runtime notification permission exists only from API 33 onward. On older
                // devices the branch goes straight to the system notification settings.
                if (CompatUtils.isApiAtLeast(33)) {
                    val settingsKey = NotificationSettings.key
                    val version = NotificationSettings.settings
                    val prefs =
                        activity.getSharedPreferences("notification_permission_manager", 0)
                    // Reads the stored value from the "notification_permission_manager"
                    // preferences file, opened in private mode (0), through the
                    // NotificationSettings accessor.
                    val prefValue = version.get(prefs)
                    // The permission dialog is launched when the stored value is 0 or when Android
                    // reports that a rationale should be shown. In that case the method returns
                    // early and no settings screen opens.
                    if (prefValue == 0 || ActivityCompat.shouldShowRequestPermissionRationale(
                            activity,
                            "android.permission.POST_NOTIFICATIONS"
                        )
                    ) {
                        activity.permissionLauncher.launch("android.permission.POST_NOTIFICATIONS")
                        return
                    }
                }
                val launcher = activity.activityLauncher
                val desKey = NotificationSettings.key
                var intent2: Intent
                // From API 26 the app's own notification settings page can be opened with the
                // package extra. Older versions open the general app details page, addressed by a
                // package URI.
                if (CompatUtils.isApiAtLeast(26)) {
                    intent2 = Intent("android.settings.APP_NOTIFICATION_SETTINGS")
                    val packageName = activity.packageName
                    intent2.putExtra("android.provider.extra.APP_PACKAGE", packageName)
                } else {
                    intent2 = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                    val pkg = activity.packageName
                    val uri2 = Uri.fromParts("package", pkg, null)
                    intent2.data = uri2
                }
                // Both settings intents go through the activity's launcher, so the activity can
                // receive the result when the user returns.
                launcher.launch(intent2)
            }

            14 -> {
                val listener = target as TextWatchListener
                listener.handleClick()
            }

            15 -> {
                val rideView = target as TodAutonomousRideWaitingAtPickupView
                val index = TodAutonomousRideWaitingAtPickupView.DEFAULT_INDEX
                // The ride instructions come from the clicked view's tag. The action is forwarded
                // only when the tag is set, the view's direct parent is a TodRideBottomSheet, and
                // that sheet has a listener.
                val instructions = v.tag as TodRideInstructions?
                if (instructions != null) {
                    val parent = rideView.parent
                    if (parent is TodRideBottomSheet) {
                        val listener = parent.vehicleActionListener
                        listener?.onAction(instructions)
                    }
                }
            }

            16 -> {
                val adapter = target as NearbyAdapter
                // The clicked view's tag must hold its SparseViewHolder. The adapter position is
                // read from the holder so the matching item and view type can be looked up.
                val holder = v.tag as SparseViewHolder
                val xChunked = adapter.items
                val pos = holder.bindingAdapterPosition

                // bindingAdapterPosition is NO_POSITION when the holder is not currently bound to
                // an adapter position. Such clicks are ignored instead of indexing into the item
                // list.
                if (pos != RecyclerView.NO_POSITION) {
                    val viewType = adapter.getItemViewType(pos)

                    // View types 2, 3 and 4 open a stop and type 5 opens a line. Any other view
                    // type throws, which makes an unhandled clickable row fail immediately.
                    when (viewType) {
                        2, 3, 4 -> {
                            // station_card
                            val item = xChunked[pos]
                            val station = item.stop
                            val listener = target as NearbyHomeFragment.ClickHandler
                            val stopId = station.id
                            val home = listener.owner
                            var isFavorite = false
                            // The stop counts as a favorite only when a favorites manager exists
                            // and reports the stop id. With no manager, IS_FAVORITE is logged as
                            // false.
                            if (home.favoritesManager != null &&
                                home.favoritesManager!!.isFavoriteStop(stopId)
                            ) {
                                isFavorite = true
                            }
                            val builder =
                                AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                            // The event name depends on the pager page: page 0 logs
                            // "station_card_clicked", and every other page logs
                            // "stop_from_favorites_clicked".
                            val key = if (home.pager.currentLogicalItem == 0) {
                                "station_card_clicked"
                            } else {
                                "stop_from_favorites_clicked"
                            }
                            builder.putString(AnalyticsAttributeKey.TYPE, key)
                            builder.putBoolean(AnalyticsAttributeKey.IS_FAVORITE, isFavorite)
                            home.logEvent(builder.build())

                            val stopArrivalsHolder = home.stopArrivalsHolder
                            // Arrivals already loaded for this stop are passed along when present.
                            // A missing holder or a missing entry gives null, and the activity
                            // still starts.
                            val stopArrivals = stopArrivalsHolder?.arrivalsByStop?.get(stopId)
                            val intent = SelvoRoActivity.createStartIntent(home.hostActivity, stopId, null, station, stopArrivals)
                            home.startActivity(intent)
                        }

                        5 -> {
                            val ldClick = xChunked[pos]
                            val alertLd = ldClick.alert
                            // The service alert category is taken only when the item has an alert.
                            // Otherwise null is converted below and sent as an optional attribute.
                            val cat: ServiceStatusCategory? = if (alertLd != null) alertLd.status.category else null
                            val stopClick = ldClick.stop
                            val lineClick = ldClick.line
                            val arrivalClick = ldClick.arrivals
                            val listener = target as NearbyHomeFragment.ClickHandler
                            val home = listener.owner
                            val agency = lineClick.getLineGroup().agencyRef.get()
                            // Both the line group's agency and that agency's transit type must
                            // still resolve. If either reference returns null, the click is
                            // dropped without logging or navigation.
                            if (agency != null) {
                                val vt = agency.typeRef.get()
                                if (vt != null) {
                                    val lineKey = lineClick.getLineGroup().id
                                    val linegroupId = lineClick.id
                                    val stopKey = stopClick.id
                                    var mutableTime: Time? = null
                                    // A time is taken only for transit types shown as trips that
                                    // also have arrivals. It is the first time in the arrival
                                    // schedule, and it decides which screen opens below.
                                    if (TransitType.ViewType.TRIPS.equals(vt.viewType) && arrivalClick != null) {
                                        mutableTime = arrivalClick.schedule.getFirstTime()
                                    }
                                    var isFav = false
                                    if (home.favoritesManager != null &&
                                        home.favoritesManager!!.isFavoriteLine(lineKey)
                                    ) {
                                        isFav = true
                                    }
                                    val b = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                                    // Same page rule as for stops: page 0 means the line was
                                    // reached from nearby results, and any other page means from
                                    // favorites.
                                    val evtName = if (home.pager.currentLogicalItem == 0) {
                                        "line_from_nearby_clicked"
                                    } else {
                                        "line_from_favorites_clicked"
                                    }
                                    b.putString(AnalyticsAttributeKey.TYPE, evtName)
                                    b.putBoolean(AnalyticsAttributeKey.IS_FAVORITE, isFav)
                                    val sev = AnalyticsUtils.toAnalyticsValue(cat)
                                    b.putOptionalString(AnalyticsAttributeKey.SERVICE_ALERT_TYPE, sev)
                                    home.logEvent(b.build())

                                    // With a first time, the trip pattern screen opens at that
                                    // time. Otherwise, including when getFirstTime returns null,
                                    // the line detail screen opens with no time.
                                    if (mutableTime != null) {
                                        val tripIntent = LineTripPatternActivity.createStartIntent(home.hostActivity, lineKey, linegroupId, stopKey, mutableTime)
                                        home.startActivity(tripIntent)
                                    } else {
                                        val lineIntent = LineDetailActivity.createStartIntent(home.hostActivity, lineKey, linegroupId, stopKey, null)
                                        home.startActivity(lineIntent)
                                    }
                                }
                            }
                        }

                        else -> {
                            val id = viewType
                            val msg = "Unknown clickable view type: $id"
                            throw IllegalStateException(msg)
                        }
                    }
                }
            }

            17 -> {
                val activity = target as PaymentAccountEditProfileActivity
                val requestCode = PaymentAccountEditProfileActivity.requestCode
                val eventDeleteBtn = "delete_profile_clicked"
                val evtBuilder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                evtBuilder.putString(AnalyticsAttributeKey.TYPE, eventDeleteBtn)
                val idKeys = activity.profileId
                // Logs the profile id and, when present, the contact id before the delete
                // confirmation dialog is shown.
                evtBuilder.putValue(AnalyticsAttributeKey.ID, idKeys)
                val contactId = activity.contactId
                evtBuilder.putOptionalString(AnalyticsAttributeKey.CONTACT_ID, contactId)
                activity.logEvent(evtBuilder.build())
                val supportFm = activity.supportFragmentManager
                val tag = "PaymentAccountDeleteProfileDialogFragment"
                val dialogFrag = PaymentAccountDeleteProfileDialogFragment()
                // A new dialog instance is shown each time under the fixed tag, and any dialog
                // already showing is not looked up first.
                dialogFrag.show(supportFm, tag)
            }

            else -> {
                val schedule = target as ScheduleView
                val timesData = schedule.timesData
                // Needs both times data and a list item. Without either, the click neither records
                // an event nor shows anything.
                if (timesData != null) {
                    val listItem = timesData.listItem
                    if (listItem != null) {
                        val ctx = schedule.context
                        val builder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                        builder.putString(AnalyticsAttributeKey.TYPE, "time_component_clicked")
                        val tdItem = builder.build()
                        // This event is attached to the view's context instead of being logged
                        // through a fragment, and it is recorded before checking that a
                        // FragmentActivity can be found.
                        addEventToContext(ctx, tdItem)
                        val context = v.context
                        val scheduleView = schedule.timesData
                        // The base time and the list of times are read from the same times data
                        // already checked non-null above, and both go into the dialog arguments.
                        val todRide = scheduleView.baseTime
                        val etaVisibility = scheduleView.times
                        val dateTime = schedule.dataListItem
                        // The dialog needs a FragmentActivity's fragment manager. When the context
                        // does not lead to one, nothing is shown.
                        val activity = findFragmentActivity(context)
                        val support = activity?.supportFragmentManager
                        if (support != null) {
                            val noteClue = support.fragmentFactory
                            val canvasContext = context.classLoader
                            val descLastClicked =
                                "com.cytadex.app.time.TimeDescriptionBottomSheetDialogFragment"
                            // The dialog is instantiated by class name through the fragment
                            // factory and the context's class loader, then cast to DialogFragment.
                            // A name that does not resolve to a DialogFragment fails here.
                            val liveState = noteClue.instantiate(canvasContext, descLastClicked) as DialogFragment
                            var dateTimeBundle = Bundle(3)
                            var scheduleBundle = Bundle(4)
                            val indicatorIcon = dateTime.icon
                            scheduleBundle.putParcelable("icon", indicatorIcon)
                            val dateTimeCopy = dateTime.title
                            scheduleBundle.putCharSequence("title", dateTimeCopy)
                            val subtitle = dateTime.subtitle
                            scheduleBundle.putCharSequence("subtitle", subtitle)
                            val kObj = dateTime.contentDescription
                            scheduleBundle.putCharSequence("contentDescription", kObj)
                            // Arguments hold three entries: the nested "lineListItem" bundle with
                            // icon, title, subtitle and content description, the "base" long, and
                            // the "times" list copied into an ArrayList.
                            dateTimeBundle.putBundle("lineListItem", scheduleBundle)
                            dateTimeBundle.putLong("base", todRide)
                            val copy = CollectionUtils.toArrayList(etaVisibility)
                            dateTimeBundle.putParcelableArrayList("times", copy)
                            liveState.arguments = dateTimeBundle
                            val formatterAddr = "time_description"
                            // Any dialog already shown under "time_description" is dismissed
                            // before the new one is shown with the same tag, so repeated taps
                            // leave only the latest dialog.
                            val lastDialog = support.findFragmentByTag(formatterAddr) as DialogFragment?
                            if (lastDialog != null) {
                                lastDialog.dismissAllowingStateLoss()
                            }

                            val tag2 = "time_description"
                            liveState.show(support, tag2)
                        }
                    }
                }
            }
        }
    }
}
