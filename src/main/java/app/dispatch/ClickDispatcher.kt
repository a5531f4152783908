/*
 * Routes clicks from many unrelated screens through one View.OnClickListener: each instance holds
 * a target object and an integer kind, and onClick casts the target to the type that kind expects
 * and runs that screen's click behaviour. Most branches follow one pattern: build an
 * AnalyticsEvent (sometimes also a MarketingEvent), report it through the target's trackEvent or
 * analytics recorder, then start an activity, show or dismiss a dialog, or call a method on the
 * target. Some branches also read data from tags that other code set on the clicked view. A kind
 * paired with the wrong target type fails at the cast with a ClassCastException. Any kind without
 * its own branch falls through to the ActivatableSection toggle.
 */
package app.dispatch

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.view.View
import app.activations.MotAccountFragment
import app.activityfeed.ActivityFragment
import app.ads4.AdsManager
import app.analytics3.AnalyticsEvent
import app.bridge.DispatchAdapter
import app.brinetor.TodBookRideFragment
import app.crash.CrashLogger
import app.itinerary.ui.TodShuttleBookingFragment
import app.logging.LoggingButton
import app.logging.LoggingFlags
import app.logging.LoggingSettings
import app.marketing.MarketingEvent
import app.fentetix.ui.FenteTixTags
import events.conditions.EventsTrackerStore
import c80.MediaAlneViaFragment
import app.resources7.ViewIds
import app.sections.ActivatableSection
import app.snackbar.BaseSnackbarController
import app.lanlelin.AdapterItem
import app.lanlelin.ItineraryItemList
import app.lanlelin.LegItemAdapter
import app.lanlelin.LegItemListener
import ui.recycler.SparseViewHolder
import com.dorrono.ecsdk.ui.ECMainActivity
import com.dorrono.ecsdk.ui.adapters.ECThreadListAdapter
import com.dorrono.ecsdk.ui.fragments.ECAddOrganizationFragment
import com.dorrono.ecsdk.ui.fragments.ECReportFragment
import com.google.android.material.datepicker.MaterialDatePicker
import com.belsavik.talrovo.sdk.ui.features.universalticket.UniversalTicketActivity
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.app.accessibility.UserAccessibilityPrefActivity
import com.cytadex.app.ads.AdSource
import com.cytadex.app.home.homepage2.transitstopdialog.TransitStopBottomSheetDialog
import com.cytadex.app.home.lines.favorites.FavoriteLinesFragment
import com.cytadex.app.linedetail.ui.LineDetailActivity
import com.cytadex.app.linedetail.ui.LineTripPatternActivity
import com.cytadex.app.mot.activation.MotActivationConfirmationActivity
import com.cytadex.app.mot.qr.MotQrCodeViewerActivity
import com.cytadex.app.selvoro.SelvoRoActivity
import com.cytadex.app.lanlelin.TripPlanOptionsActivity
import com.cytadex.app.tod.order.TodOrderActivity
import com.cytadex.app.tod.shuttle.booking.TodShuttleBookingActivity
import com.cytadex.app.tod.shuttle.booking.TodShuttleBookingState
import com.cytadex.app.tod.shuttle.model.TodShuttleStop
import com.cytadex.app.tod.TodItineraryFragment
import com.cytadex.app.tod.ErrorMessageDialog
import com.cytadex.app.tracking.TrackingEvent
import com.cytadex.app.tripplanner.TripPlannerEditFragment
import com.cytadex.fentetix.FenteTixIntegrationFlow
import com.cytadex.fentetix.FenteTixIntegrationItem
import com.cytadex.fentetix.integration.FenteTixIntegrationView
import com.cytadex.network.model.ServerId
import com.cytadex.payment.account.PaymentAccountUpdateEmailActivity
import com.cytadex.payment.account.external.mot.RenviTraAccountActivity
import com.cytadex.payment.registration.steps.profile.certificate.address.PaymentAccountProfileCertificateAddressActivity
import com.cytadex.ticketing.zalririx.beout.ZalririxBeOutFragment
import com.cytadex.ticketing.zalririx.beout.ZalririxBeOutViewModel
import com.cytadex.ticketing.zalririx.journey.ZalririxAddVoucherDialogFragment
import com.cytadex.ticketing.zalririx.journey.ZalririxAdditionalOptionsActivity
import com.cytadex.ticketing.protocol.QuickPurchaseIntent
import com.cytadex.ticketing.purchase.PurchaseTicketActivity
import com.cytadex.ticketing.quickpurchase.QuickPurchaseSection
import com.cytadex.ticketing.quickpurchase.model.QuickPurchaseItem
import com.cytadex.ticketing.vouchers.VoucherManagementActivity
import com.cytadex.transit.TransitType
import com.cytadex.util.time.Time
import com.passportparking.mobile.transit.jta.R
import com.cytadex.app.home.dashboard.suggestions.notifications.TripNotificationSuggestionFragment as TripNotificationFragment

/** Shared click listener; [kind] selects which handler runs against [target]. */
class ClickDispatcher(val target: Any, val kind: Int) : View.OnClickListener {
    /**
     * Only kind picks the top-level branch; the clicked view supplies tags, a context, or is
     * passed on to the target's own handlers.
     */
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // The target must be a FenteTixIntegrationView; item and flow are read from the
                // clicked view's tags and may be absent.
                val viewBottomSheet = target as FenteTixIntegrationView
                val TAG = FenteTixIntegrationView.TAG
                val item =
                    view.getTag(FenteTixTags.view_tag_param1) as FenteTixIntegrationItem?
                val cta = view.getTag(FenteTixTags.view_tag_param2) as FenteTixIntegrationFlow?
                if (viewBottomSheet.listener != null && item != null && cta != null) {
                    // The marketing event is built and tracked before the listener runs, so the
                    // event is recorded even when the listener then fails.
                    val builder = MarketingEvent.Builder("purchase_intent")

                    builder.putAttribute("micro_mobility", "feature")
                    // Only three flows map to a type string; any other flow leaves type null, and
                    // that null is still passed to putAttribute.
                    val type = when (cta) {
                        FenteTixIntegrationFlow.UNLOCK -> "unlock"
                        FenteTixIntegrationFlow.RESERVE -> "reserve"
                        FenteTixIntegrationFlow.DEEP_LINK -> "open_app"
                        else -> null
                    }
                    // putAttribute takes the value first and the attribute name second, as in the
                    // calls around it.
                    builder.putAttribute(type, "type")
                    builder.putAttribute(
                        item.providerId,
                        "provider_id"
                    )
                    builder.putAttribute(item.itemId, "item_id")
                    builder.track(view.context)
                    // The listener receives the same item and flow that were reported in the
                    // event.
                    viewBottomSheet.listener.onFeatureSelected(item, cta)
                }
            }
            1 -> {
                val motAccountFragment = target as MotAccountFragment
                val context: Context = motAccountFragment.requireContext()
                val event = TrackingEvent.MOT_ACCOUNT_BLACKLIST_CLICKED
                // Increments a stored click counter under the event's prefsKey, starting from 0 if
                // none exists, so the first click stores 1 and the third stores 3; apply() writes
                // asynchronously.
                val preferences: SharedPreferences = EventsTrackerStore.getPreferences(context)
                val count = preferences.getInt(event.prefsKey, 0)
                preferences.edit().putInt(event.prefsKey, count + 1).apply()
                val builder =
                    AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                builder.setString(AnalyticsAttributeKey.TYPE, "blacklist_clicked")
                motAccountFragment.trackEvent(builder.build())
                val accountContext: Context = motAccountFragment.requireContext()
                val defaultValue = RenviTraAccountActivity.DEFAULT_VALUE
                // The account activity starts with a plain intent that carries no extras.
                val intent1 = Intent(
                    accountContext,
                    RenviTraAccountActivity::class.java
                )
                motAccountFragment.startActivity(intent1)
            }
            2 -> {
                val motEmailFragment = target as PaymentAccountUpdateEmailActivity
                val defaultIndex = PaymentAccountUpdateEmailActivity.DEFAULT_INDEX
                // The click only submits the email; this branch records no analytics event.
                motEmailFragment.submitEmail()
            }
            3 -> {
                val baseSnackbarController = target as BaseSnackbarController
                // Dismisses the snackbar and does nothing else.
                baseSnackbarController.dismiss()
            }
            4 -> {
                val motActivationConfirmationActivity = target as MotActivationConfirmationActivity
                val defaultValue = MotActivationConfirmationActivity.DEFAULT_VALUE
                // The event carries the current activation's server id and the size of the
                // activations list, for example 3 when three activations exist.
                val builder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                builder.setString(
                    AnalyticsAttributeKey.TYPE,
                    "mot_activation_confirmation_show_qr_clicked"
                )
                builder.setServerId(
                    AnalyticsAttributeKey.ID,
                    motActivationConfirmationActivity.activation.serverId
                )
                builder.setInt(
                    AnalyticsAttributeKey.COUNT,
                    motActivationConfirmationActivity.activations.size
                )
                motActivationConfirmationActivity.trackEvent(builder.build())
                // The QR viewer is given the activation's qrCodeData; the second argument is null.
                val intent = MotQrCodeViewerActivity.createStartIntent(
                    motActivationConfirmationActivity,
                    null,
                    motActivationConfirmationActivity.activation.qrCodeData
                )
                motActivationConfirmationActivity.startActivity(intent)
                // The interstitial is requested only after the QR viewer activity has been
                // started, and always for the MOT_INTERSTITIAL source.
                AdsManager.getInstance().showInterstitial(
                    motActivationConfirmationActivity,
                    AdSource.MOT_INTERSTITIAL
                )
            }
            5 -> {
                val mediaAlneViaFragment = target as MediaAlneViaFragment
                val builder =
                    AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                // flip_clicked is reported on every click, even when there is nothing to flip.
                builder.setString(AnalyticsAttributeKey.TYPE, "flip_clicked")
                mediaAlneViaFragment.trackEvent(builder.build())
                // Needs at least two children; with zero or one child the click only records the
                // event.
                if (mediaAlneViaFragment.mediaContainer.childCount > 1) {
                    val mediaViewA: View? =
                        mediaAlneViaFragment.mediaContainer.getChildAt(0)
                    val mediaViewB: View? =
                        mediaAlneViaFragment.mediaContainer.getChildAt(1)
                    if (mediaViewA != null && mediaViewB != null) {
                        // Swaps the visibilities of the first two children, so VISIBLE and GONE
                        // become GONE and VISIBLE; if both share a visibility nothing changes, and
                        // any third or later child is left alone.
                        val visibilityA = mediaViewA.visibility
                        val visibilityB = mediaViewB.visibility
                        mediaViewA.visibility = visibilityB
                        mediaViewB.visibility = visibilityA
                    }
                }
            }
            6 -> {
                // Kinds 6, 7, 9 and 11 pass the target and the clicked view to a helper on the
                // target's own class, and the behaviour lives there.
                ECMainActivity.B1(target as ECMainActivity, view)
            }
            7 -> {
                ECThreadListAdapter.l(target as ECThreadListAdapter, view)
            }
            8 -> {
                (target as ECAddOrganizationFragment).addOrgAction(view)
            }
            9 -> {
                ECReportFragment.z1(target as ECReportFragment, view)
            }
            10 -> {
                // The target is a MaterialDatePicker of any type parameter; this branch only calls
                // members that already exist on it, in a fixed order.
                val datePickerFragment = target as MaterialDatePicker<*>
                // The enabled state is set from u1().J1() before y is toggled, so it reflects the
                // state before this click.
                datePickerFragment.A.setEnabled(datePickerFragment.u1().J1())
                datePickerFragment.y.toggle()
                // n flips between two values: 1 becomes 0, and any other value, 0 included,
                // becomes 1.
                datePickerFragment.n =
                    if (datePickerFragment.n == 1) 0 else 1
                // y1 receives y after the toggle, then x1 runs last.
                datePickerFragment.y1(datePickerFragment.y)
                datePickerFragment.x1()
            }
            11 -> {
                UniversalTicketActivity.C1(
                    target as UniversalTicketActivity,
                    view
                )
            }
            12 -> {
                val tripNotificationFragment = target as TripNotificationFragment
                // Opens SelvoRoActivity for the fragment's stop server id, passing null for the
                // three remaining arguments.
                tripNotificationFragment.startActivity(
                    SelvoRoActivity.createStartIntent(
                        tripNotificationFragment.requireContext(),
                        tripNotificationFragment.stop.serverId,
                        null,
                        null,
                        null
                    )
                )
                // The click is logged after the activity has been started, with the stop attached.
                tripNotificationFragment.logButtonClick(
                    "suggested_station",
                    null,
                    tripNotificationFragment.stop
                )
            }
            // dismissAllowingStateLoss also works after the host's state has been saved, where a
            // plain dismiss would throw.
            13 -> {
                (target as TransitStopBottomSheetDialog).dismissAllowingStateLoss()
            }
            14 -> {
                val favoritesAdapter = target as FavoriteLinesFragment.FavoritesAdapter
                // The fragment that owns the adapter handles tracking and navigation for every
                // item type below.
                val fragment = favoritesAdapter.fragment
                // The clicked view's tag must hold the SparseViewHolder for its row; any other tag
                // fails at the cast.
                val holder =
                    view.tag as SparseViewHolder<*, *>
                val adapterPosition = holder.adapterPosition
                // -1 is RecyclerView's NO_POSITION, returned while the holder is not bound to a
                // position; such clicks are ignored.
                if (adapterPosition != -1) {
                    // The flat adapter position is split into a section and a position inside it;
                    // a negative result in either step means the position cannot be resolved, and
                    // the click is dropped.
                    val section = favoritesAdapter.sectionForPosition(adapterPosition)
                    if (section >= 0) {
                        val itemPosition = favoritesAdapter.childPosition(adapterPosition, section)
                        if (itemPosition >= 0) {
                            var arrivals: Any = favoritesAdapter.sectionAdapter(section).getItem(itemPosition)
                            // The holder's view type decides how the item is cast and which screen
                            // opens; any view type other than 11, 12, 15, 16, 18 or 19 throws
                            // IllegalStateException.
                            when (holder.itemViewType) {
                                11, 12 -> {
                                    arrivals = arrivals as FavoriteLinesFragment.FavoriteLineItem
                                    val builder =
                                        AnalyticsEvent.AnalyticsEventBuilder(
                                            AnalyticsEventKey.BUTTON_CLICK,
                                        )
                                    builder.setString(AnalyticsAttributeKey.TYPE, "line_from_favorites_clicked")
                                    // Plain favourite lines report IS_CONNECTED_TO_STOP as false
                                    // and open line details with only the line id.
                                    builder.setBoolean(AnalyticsAttributeKey.IS_CONNECTED_TO_STOP, false)
                                    fragment.trackEvent(builder.build())
                                    fragment.startActivity(
                                        LineDetailActivity.createStartIntent(
                                            fragment.getContext(),
                                            arrivals.line.serverId,
                                            null,
                                            null,
                                            null
                                        )
                                    )
                                }
                                15, 16 -> {
                                    arrivals = arrivals as FavoriteLinesFragment.FavoriteLineGroupItem
                                    val builder =
                                        AnalyticsEvent.AnalyticsEventBuilder(
                                            AnalyticsEventKey.BUTTON_CLICK,
                                        )
                                    builder.setString(AnalyticsAttributeKey.TYPE, "line_from_favorites_clicked")
                                    // Group items are tied to a stop, so this branch reports true
                                    // and passes direction and stop ids on to the next screen.
                                    builder.setBoolean(AnalyticsAttributeKey.IS_CONNECTED_TO_STOP, true)
                                    fragment.trackEvent(builder.build())
                                    val lineId: ServerId = arrivals.line.serverId
                                    // Only the first direction is used, so the directions list
                                    // must not be empty.
                                    val directionId = arrivals.directions[0].serverId
                                    val stopId = arrivals.stop.serverId
                                    val viewType = arrivals.line.group.get().transitType.get().viewType
                                    // Lines whose transit type shows TRIPS open the trip pattern
                                    // at the next scheduled time; other view types open line
                                    // details.
                                    if (TransitType.ViewType.TRIPS.equals(viewType)) {
                                        val transitLineArrivals = arrivals.lineArrivals
                                        // The time is null when lineArrivals is null or the
                                        // schedule has no next time.
                                        val time: Time? =
                                            if (transitLineArrivals != null) transitLineArrivals.schedule.nextTime() else null
                                        // Without a time no screen opens, even though the click
                                        // event has already been tracked.
                                        if (time != null) {
                                            fragment.startActivity(
                                                LineTripPatternActivity.createStartIntent(
                                                    fragment.getContext(),
                                                    lineId,
                                                    directionId,
                                                    stopId,
                                                    time
                                                )
                                            )
                                        }
                                    } else {
                                        // Line details here open at the chosen direction and stop,
                                        // with null as the last argument.
                                        fragment.startActivity(
                                            LineDetailActivity.createStartIntent(
                                                fragment.getContext(),
                                                lineId,
                                                directionId,
                                                stopId,
                                                null
                                            )
                                        )
                                    }
                                }
                                18, 19 -> {
                                    arrivals = arrivals as FavoriteLinesFragment.FrequentLineItem
                                    val builder =
                                        AnalyticsEvent.AnalyticsEventBuilder(
                                            AnalyticsEventKey.BUTTON_CLICK,
                                        )
                                    // Frequent lines report a different type string and, like
                                    // plain favourites, open line details with only the line id.
                                    builder.setString(AnalyticsAttributeKey.TYPE, "line_from_frequents_clicked")
                                    fragment.trackEvent(builder.build())
                                    fragment.startActivity(
                                        LineDetailActivity.createStartIntent(
                                            fragment.getContext(),
                                            arrivals.line.serverId,
                                            null,
                                            null,
                                            null
                                        )
                                    )
                                }
                                else -> throw IllegalStateException("Unknown favorite line item view type: " + holder.itemViewType)
                            }
                        }
                    }
                }
            }
            15 -> {
                // Despite the variable name, the target is the TripPlanOptionsActivity itself,
                // which also serves as the intent's context.
                val tripPlannerFragment = target as TripPlanOptionsActivity
                val tripPlannerFragmentBase = TripPlanOptionsActivity.DEFAULT_VALUE
                val builder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                builder.setString(AnalyticsAttributeKey.TYPE, "trip_plan_accessibility_clicked")
                tripPlannerFragment.trackEvent(builder.build())
                val prefDefaultValue = UserAccessibilityPrefActivity.DEFAULT_VALUE
                val intentMot = Intent(
                    tripPlannerFragment,
                    UserAccessibilityPrefActivity::class.java
                )
                // Launching through accessibilityLauncher sends the preference screen's result
                // back to the callback registered on that launcher, not to onActivityResult.
                tripPlannerFragment.accessibilityLauncher.launch(intentMot)
            }
            16 -> {
                val fragment = target as ErrorMessageDialog
                val tripPlannerFragmentBase2 =
                    AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                tripPlannerFragmentBase2.setString(AnalyticsAttributeKey.TYPE, "cancel_clicked")
                fragment.trackEvent(tripPlannerFragmentBase2.build())
                fragment.openActivity(
                    TodOrderActivity::class.java,
                    DispatchAdapter(29)
                )
                // The dialog is dismissed after the activity is requested, and state loss is
                // allowed.
                fragment.dismissAllowingStateLoss()
            }
            17 -> {
                val itineraryFragment = target as TodItineraryFragment
                // All item handling is left to TodItineraryFragment.onItemClick.
                TodItineraryFragment.onItemClick(itineraryFragment, view)
            }
            18 -> {
                val tripPlannerFragmentBase = target as TripPlannerEditFragment
                val tripPlannerFragmentBase2 =
                    AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.EDIT_DEST_CLICKED)
                // The event records whether the fragment is in refine mode at the moment of the
                // click.
                tripPlannerFragmentBase2.setFlag(
                    AnalyticsAttributeKey.IS_IN_REFINE_MODE,
                    tripPlannerFragmentBase.isInRefineMode()
                )
                tripPlannerFragmentBase.trackEvent(tripPlannerFragmentBase2.build())
                // The request code 1122 comes back with the result, so the fragment's result
                // handling must match that same value.
                tripPlannerFragmentBase.startActivityForResult(
                    tripPlannerFragmentBase.createIntent(
                        tripPlannerFragmentBase.requireContext()
                    ), 1122
                )
            }
            19 -> {
                val paymentAccountUpdateEmailActivity = target as PaymentAccountProfileCertificateAddressActivity
                val defaultValue = PaymentAccountProfileCertificateAddressActivity.DEFAULT_VALUE
                // Closes the activity without recording any analytics event.
                paymentAccountUpdateEmailActivity.finish()
            }
            20 -> {
                val zalririxBeOutFragment = target as ZalririxBeOutFragment
                val analyticsRecorder = zalririxBeOutFragment.analyticsRecorder.value
                val builder = AnalyticsEvent.AnalyticsEventBuilder(
                    AnalyticsEventKey.BUTTON_CLICK
                )
                builder.setString(AnalyticsAttributeKey.TYPE, "zalririx_be_out_stop_journey_button_clicked")
                // The event is recorded before checkout starts, so it is logged whatever
                // performCheckOut does.
                analyticsRecorder.addEvent(builder.build())
                val zalririxBeOutViewModel: ZalririxBeOutViewModel = zalririxBeOutFragment.viewModel.value
                // The check-out is handed to the view model; the fragment does no further work
                // here.
                zalririxBeOutViewModel.performCheckOut()
            }
            21 -> {
                val zalriRixQuickPurchaseAdditionalOptionsActivity = target as ZalririxAdditionalOptionsActivity
                val zalriRixAdditionalOptionsActivity =
                    zalriRixQuickPurchaseAdditionalOptionsActivity.analyticsRecorder
                val builder =
                    AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                builder.setString(AnalyticsAttributeKey.TYPE, "add_voucher_clicked")
                zalriRixAdditionalOptionsActivity.addEvent(builder.build())
                // A new dialog is created on every click and shown under the fixed tag
                // ZALRIRIX_ADD_VOUCHER_DIALOG.
                val zalriRixAddVoucherDialogFragment =
                    ZalririxAddVoucherDialogFragment()
                zalriRixAddVoucherDialogFragment.show(
                    zalriRixQuickPurchaseAdditionalOptionsActivity.supportFragmentManager,
                    "ZALRIRIX_ADD_VOUCHER_DIALOG"
                )
            }
            22 -> {
                val fragment = target as QuickPurchaseSection
                val quickPurchaseInfo = fragment.quickPurchaseInfo
                // With no quickPurchaseInfo the click is ignored entirely, with no analytics,
                // marketing event or navigation.
                if (quickPurchaseInfo != null) {
                    val disclaimer =
                        quickPurchaseInfo.disclaimer
                    val purchaseViewItem =
                        view.getTag(ViewIds.view_tag_param1) as QuickPurchaseItem
                    val itemId = purchaseViewItem.itemId
                    val builder =
                        AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                    builder.setString(
                        AnalyticsAttributeKey.TYPE,
                        "quick_purchase_section_item_clicked"
                    )
                    builder.setString(AnalyticsAttributeKey.ID, itemId)
                    fragment.trackEvent(builder.build())
                    // The marketing event is sent after the analytics event and before any
                    // disclaimer or purchase screen.
                    MarketingEvent.Builder("quick_purchase_item_tap").track(view.context)
                    // The disclaimer dialog takes the place of the purchase screen, and the !!
                    // relies on shouldShowDisclaimer returning true only for a non-null
                    // disclaimer.
                    if (fragment.shouldShowDisclaimer(disclaimer)) {
                        fragment.showDisclaimerDialog(disclaimer!!, itemId)
                    } else {
                        // Without a disclaimer, purchase starts straight away for this item id,
                        // with null as the third argument.
                        val intent1 = PurchaseTicketActivity.createStartIntent(
                            view.context, QuickPurchaseIntent(itemId), null
                        )
                        fragment.startActivity(intent1)
                    }
                }
            }
            23 -> {
                val ticketingAccountActivity = target as VoucherManagementActivity
                val analyticsRecorder = ticketingAccountActivity.analyticsRecorder
                val builder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                builder.setString(AnalyticsAttributeKey.TYPE, "add_voucher_clicked")
                analyticsRecorder.addEvent(builder.build())
                // The add-voucher dialog is opened with a null argument once the event has been
                // recorded.
                ticketingAccountActivity.showAddVoucherDialog(null)
            }
            24 -> {
                val fragment = target as TodShuttleBookingFragment
                // The current selection must be a StopSelection; any other selection type fails at
                // the cast.
                val stopSelection =
                    fragment.selectionHolder.selection as TodShuttleBookingFragment.StopSelection
                val originIndex = stopSelection.originIndex
                // A destination index equal to stops.size is stored as -1. For example, with 4
                // stops and destinationIndex 4, the state gets -1 and destinationStop is null.
                val destinationIndex =
                    if (stopSelection.destinationIndex == stopSelection.stops.size) -1 else stopSelection.destinationIndex
                val todShuttleBookingState: TodShuttleBookingState = fragment.getState()
                // The booking state is updated before continueBooking runs, so that call sees the
                // new indices.
                todShuttleBookingState.originIndex = originIndex
                todShuttleBookingState.destinationIndex = destinationIndex
                // An origin index of -1 gives no origin stop, and the -1 is stored and reported as
                // it is.
                val originStop: TodShuttleStop? =
                    if (stopSelection.originIndex != -1) stopSelection.stops[stopSelection.originIndex] else null
                val destinationStop: TodShuttleStop? = if (stopSelection.destinationIndex == stopSelection.stops.size) null
                    else stopSelection.stops[stopSelection.destinationIndex]
                val aBuilder =
                    AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                aBuilder.setString(AnalyticsAttributeKey.TYPE, "continue_clicked")
                aBuilder.setServerId(AnalyticsAttributeKey.FROM_STOP, originStop?.serverId)
                aBuilder.setServerId(AnalyticsAttributeKey.TO_STOP, destinationStop?.serverId)
                // The reported indices are the converted values, so a destination equal to
                // stops.size is reported as -1.
                aBuilder.setInt(AnalyticsAttributeKey.ORIGIN_INDEX, originIndex)
                aBuilder.setInt(AnalyticsAttributeKey.DESTINATION_INDEX, destinationIndex)
                fragment.trackEvent(aBuilder.build())
                fragment.continueBooking()
            }
            25 -> {
                val fragment = target as TodBookRideFragment
                val builder =
                    AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                builder.setString(AnalyticsAttributeKey.TYPE, "tod_book_ride_clicked")
                fragment.trackEvent(builder.build())
                val context: Context = fragment.requireContext()
                val defaultValue = TodShuttleBookingActivity.DEFAULT_VALUE
                val i = Intent(
                    context,
                    TodShuttleBookingActivity::class.java
                )
                // The providerId extra is always the fixed string "1653", whichever booking the
                // user was viewing.
                i.putExtra("providerId", "1653")
                fragment.startActivity(i)
            }
            26 -> {
                val listener = target as LegItemListener
                // The three tags are read from R.id, unlike the ViewIds and FenteTixTags keys used
                // in other branches.
                val suggestion = view.getTag(R.id.view_tag_param1) as ItineraryItemList?
                val legItem = view.getTag(R.id.view_tag_param2) as AdapterItem?
                val adapter = view.getTag(R.id.view_tag_param3) as LegItemAdapter?

                if (suggestion != null && legItem != null) {
                    // The checks run in a fixed order and the first match wins: show more, TOD
                    // banner, flex-time banner, promotion banner, then itinerary.
                    if (legItem?.showMoreItem != null) {
                        listener.showMore(suggestion)
                    } else if (legItem?.todBanner != null) {
                        listener.showTodBanner(legItem?.todBanner!!)
                    } else if (legItem?.flexTimeBanner != null) {
                        listener.showFlexTimeBanner(legItem?.flexTimeBanner!!)
                    } else if (legItem?.promotionBanner != null) {
                        listener.showPromotionBanner(legItem?.promotionBanner!!)
                    } else if (adapter != null) {
                        // The itinerary opens only when the adapter tag is present and the item
                        // has an itinerary; otherwise nothing happens.
                        legItem?.itinerary?.let { listener.showItinerary(adapter, it) }
                    }
                }
            }
            27 -> {
                val fragment = target as ActivityFragment
                // The click only triggers loadActivities on the fragment.
                fragment.loadActivities()
            }
            28 -> {
                val fragment = target as LoggingButton
                // While the crash logger flags the LoggingButton class, the whole handler is
                // skipped, including forwarding the click.
                if (CrashLogger.isCrashing(LoggingButton::class.java)) {
                    return
                }
                try {
                    val context = fragment.getContext()
                    // A per-instance crash flag skips only the event logging; the click is still
                    // forwarded below.
                    if (!CrashLogger.isCrashing(fragment)) {
                        try {
                            val logger = com.facebook.appevents.i_2(context, null)
                            var applicationId = fragment.eventName
                            val flagClickLoggingIsEnabled = LoggingFlags.INSTANCE
                            // The event name is passed on only when LoggingSettings.isEnabled() is
                            // true.
                            if (LoggingSettings.isEnabled()) {
                                logger.f(null, applicationId)
                            }
                        } catch (th2: Throwable) {
                            // Logging failures are caught and recorded against this button, so
                            // they do not stop the click from reaching its listeners.
                            CrashLogger.logCrash(fragment, th2)
                        }
                    }
                    // The primary listener is preferred; the fallback runs only when it is null,
                    // and with both null the click goes nowhere.
                    val clickListener = fragment.clickListener
                    if (clickListener != null) {
                        clickListener.onClick(view)
                    } else {
                        val secondaryClickListener = fragment.fallbackClickListener
                        secondaryClickListener?.onClick(view)
                    }
                } catch (th3: Throwable) {
                    // Anything thrown while forwarding is logged against the LoggingButton class
                    // rather than rethrown.
                    CrashLogger.logCrash(LoggingButton::class.java, th3)
                }
            }
            else -> {
                // Any kind above 28, and any negative kind, lands here, so the target must be an
                // ActivatableSection.
                val section = target as ActivatableSection
                val toggleView = section.toggleView
                // The activated state is flipped before onToggled runs, so the callback sees the
                // new state.
                toggleView.isActivated = !toggleView.isActivated
                section.onToggled()
            }
        }
    }
}
