/*
 * Turns one View.OnClickListener type into about thirty different click behaviours, chosen by the
 * integer given at construction. onClick switches on actionId and casts the stored target to the
 * type that branch expects before doing any work. A target of the wrong runtime type therefore
 * fails with a ClassCastException on the first click, not at construction. Many branches follow
 * the same order: build an analytics event, submit it through the target, then start a screen,
 * notify a callback or dismiss a dialog. Any actionId outside 0 to 28 falls to the
 * resend-verification branch.
 */
package app.clicks

import alertlist.ServiceAlertListItem
import alerts.AlertDialogFragment
import dordenex.ui.LineServiceAlertDigestsDialog
import app.analytics3.AnalyticsEvent
import app.analytics3.AnalyticsUtils
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Parcelable
import android.view.HapticFeedbackConstants
import android.view.View
import androidx.appcompat.widget.PopupMenu
import androidx.core.view.GravityCompat
import codes.TransportTypeCodes
import com.dorrono.ecsdk.ui.adapters.ECDetailMediaAdapter
import com.google.android.material.card.MaterialCardView
import com.belsavik.talrovo.sdk.ui.features.universalticket.error.ErrorFragment
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.app.actions.notifications.TripNotificationReplaceConsentDialog
import com.cytadex.app.compare.ItineraryCompareOnMapActivity
import com.cytadex.app.gcm.popup.rate.RateUsBottomSheetDialogFragment
import com.cytadex.app.help.feedback.FeedbackFormActivity
import com.cytadex.app.help.feedback.FeedbackTypeSelectionActivity
import com.cytadex.app.home.HomeActivity
import com.cytadex.app.home.dashboard.FavoriteStationsSection
import com.cytadex.app.home.tab.HomeTab
import com.cytadex.app.intro.onboarding.OnboardingLoginActivity
import com.cytadex.app.mot.purchase.MotPurchaseListener
import com.cytadex.app.mot.purchase.MotPurchaseScreen
import com.cytadex.app.mot.purchase.MotQrCodeActivationActivity
import com.cytadex.app.mot.purchase.model.MotQrCodeActivationFare
import com.cytadex.app.dordenex.ServiceAlertDetailsActivity
import com.cytadex.app.dordenex.ServiceAlertFragment
import com.cytadex.app.shrotcuts.ShortcutBottomSheetDialogFragment
import com.cytadex.app.selvoro.SelvoRoActivity
import com.cytadex.app.lanlelin.LanleLinCallback
import com.cytadex.app.lanlelin.LanleLinFragment
import com.cytadex.app.lanlelin.LanleLinFragment2
import com.cytadex.app.lanlelin.TripPlanOptions
import com.cytadex.app.lanlelin.TripPlanOptionsActivity
import com.cytadex.app.lanlelin.TripPlanSummaryFragment
import com.cytadex.app.tod.TodColorSelectionDialog
import com.cytadex.app.tracking.TrackingEvent
import com.cytadex.app.tripplanner.TripPlannerAnimatorListener
import com.cytadex.app.tripplanner.TripPlannerEditFragment
import com.cytadex.app.useraccount.manager.favorites.FavoriteLocation
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.commons.utils.Color
import com.cytadex.extension.logEventFromFragment
import com.cytadex.location.LocationSettingsFixer
import com.cytadex.map.MapFragment
import com.cytadex.payment.account.external.management.ExternalAccountMenuClickListener
import com.cytadex.payment.contacts.PaymentAccountAddContactActivity
import com.cytadex.payment.contacts.PaymentAccountContactDetailsActivity
import com.cytadex.payment.contacts.model.PaymentAccountAddContactSettings
import com.cytadex.payment.gateway.PaymentGatewayFragment
import com.cytadex.ticketing.purchase.PurchaseTicketActivity
import com.cytadex.ticketing.purchase.cart.PurchaseCartConfirmationActivity
import com.cytadex.ticketing.ticket.TicketFragment2
import com.cytadex.transit.LocationDescriptor
import com.cytadex.tripplanner.TripPlannerAlgorithmType
import com.cytadex.tripplanner.TripPlannerTransportType
import com.passportparking.mobile.transit.jta.R
import compare.ZoomToEndMenuListener
import config.DefaultLineMapHolder
import app.resources.MenuIds
import app.core.StringIds
import app.dispatch.DelegatingCallback
import events.conditions.EventsTrackerStore
import fares.MotFaresFragment
import help.HelpSearchFragment
import app.marketing.MarketingEvent
import app.map.overlay.MapBottomSheetFragment
import app.map.overlay.MultiCallback
import ticketing.receipt.AlneViaFragment
import app.payment.GenerateVerificationCodeRequest
import app.payment.RequestBuilder
import app.resources.ViewIds
import app.clicks2.StopsAdapter
import app.ticketing.DispatchingCallback
import app.tod.ride.TodRideVehicleActionListener
import transport.TransportTypesFragment
import app.util.CompatUtils
import verification.SwitchDeviceResultCallback

/**
 * Click listener shared by many screens; [actionId] selects what is done with [target].
 */
class ViewClickDispatcher(
    @JvmField val target: Any,
    @JvmField val actionId: Int
) : View.OnClickListener {

    /**
     * Runs once per click. The clicked view supplies a context, a tag or a popup anchor in several
     * branches. Only the transport-type branch changes the view itself, by toggling it as a card
     * and playing haptic feedback.
     */
    override fun onClick(view: View) {

        // Each branch is self-contained with no fallthrough. The else branch catches every value
        // not listed, so a mistyped id runs the verification resend instead of doing nothing.
        when (actionId) {

            0 -> {
                // The only work on this path is the purchase call, with its boolean argument fixed
                // to true.
                val paymentGatewayFragment = target as PaymentGatewayFragment
                paymentGatewayFragment.proceedToPurchase(true)
            }

            1 -> {
                val stopsAdapter = target as StopsAdapter
                val context = view.context
                // The popup is anchored to the clicked view with gravity 0, which is no gravity.
                // The menu is inflated and its listener set before show, so the first item click
                // already reaches DelegatingCallback with selector 2, the adapter and the same
                // context.
                val popupMenu = PopupMenu(context, view, 0)
                popupMenu.menuInflater.inflate(MenuIds.base_search_fragment_clear_history, popupMenu.menu)
                popupMenu.setOnMenuItemClickListener(DelegatingCallback(2, stopsAdapter, context))
                popupMenu.show()
            }

            2 -> {
                val bottomSheetFragment = target as MapBottomSheetFragment
                // dismissAllowingStateLoss still dismisses after the host's state has been saved,
                // where plain dismiss would throw IllegalStateException.
                bottomSheetFragment.dismissAllowingStateLoss()
            }

            3 -> {
                val mapFragment = target as MapFragment
                // Three conditions must all hold: follow mode on, fragment attached to an
                // activity, and a location source present. If any one fails, the click does
                // nothing.
                if (mapFragment.locationFollowEnabled) {
                    if (mapFragment.activity != null && mapFragment.locationSource != null) {
                        // The builder is configured with a rationale dialog and its title and
                        // message before fix is called. The outcome is reported to MultiCallback
                        // with selector 0 and the map fragment.
                        val fixerBuilder = LocationSettingsFixer.Builder(mapFragment)
                        fixerBuilder.showRationaleDialog = true
                        fixerBuilder.setRationale(
                            StringIds.location_rational_map_follow_title,
                            StringIds.location_rational_map_follow_message
                        )
                        fixerBuilder.fix(MultiCallback(mapFragment, 0))
                    }
                }
            }

            4 -> {
                // The click is handed on with the clicked view as the second argument.
                ECDetailMediaAdapter.a(target as ECDetailMediaAdapter, view)
            }

            5 -> {
                val consentDialog = target as TripNotificationReplaceConsentDialog
                val eventBuilder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                // Declining only records the event and closes the dialog. No replacement or
                // callback happens on this path.
                eventBuilder.put(AnalyticsAttributeKey.TYPE, "replace_line_declined")
                consentDialog.logEventFromFragment(eventBuilder.build())
                consentDialog.dismiss()
            }

            6 -> {
                // The click is forwarded as a static call taking the dialog and the clicked view.
                RateUsBottomSheetDialogFragment.onFeedbackButtonClicked(
                    target as RateUsBottomSheetDialogFragment,
                    view
                )
            }

            7 -> {
                val favoriteStationsSection = target as FavoriteStationsSection
                // The view tag must be a FavoriteLocation whose location is a LocationDescriptor.
                // A null or different tag throws here before any event is sent.
                val locationDescriptor = (view.tag as FavoriteLocation).location as LocationDescriptor
                val builder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                builder.put(AnalyticsAttributeKey.TYPE, "location_stop_view")
                // The caption may be missing, so it goes through putOptional. The location type is
                // turned into an analytics value by AnalyticsUtils. The same serverId is logged
                // and also used as the id in the start intent below.
                builder.putOptional(AnalyticsAttributeKey.SELECTED_CAPTION, locationDescriptor.caption)
                builder.put(AnalyticsAttributeKey.SELECTED_TYPE, AnalyticsUtils.getLocationTypeValue(locationDescriptor.type))
                builder.putServerId(AnalyticsAttributeKey.SELECTED_ID, locationDescriptor.serverId)
                favoriteStationsSection.submit(builder.build())
                // Only the context and server id are supplied. The three trailing arguments are
                // passed as null.
                val detailIntent = SelvoRoActivity.createStartIntent(
                    favoriteStationsSection.requireContext(),
                    locationDescriptor.serverId,
                    null,
                    null,
                    null
                )
                favoriteStationsSection.startActivity(detailIntent)
            }

            8 -> {
                val motPurchaseScreen = target as MotPurchaseScreen
                // When the checkbox is ticked, the event's maxOccurrences is written under its own
                // prefs key, so the stored counter sits at the cap for that tracking event. apply
                // writes asynchronously, and the dismissal below does not wait for it.
                if (motPurchaseScreen.dontShowAgainCheckBox.isChecked) {
                    EventsTrackerStore.getEventsPrefs(motPurchaseScreen.cytadexActivity)
                        .edit()
                        .putInt(
                            TrackingEvent.MOT_STATION_EXIT_VERIFICATION_DIALOG_DISPLAYED.prefsKey,
                            TrackingEvent.MOT_STATION_EXIT_VERIFICATION_DIALOG_DISPLAYED.maxOccurrences
                        )
                        .apply()
                }
                // The listener is notified only when the "userLocation" argument is present. With
                // no location, the dialog is still dismissed but no MotPurchaseListener sees the
                // click.
                val latLonE6 = motPurchaseScreen.requireArgs().getParcelable<LatLonE6>("userLocation")
                if (latLonE6 != null) {
                    // DispatchingCallback receives selector 5, the screen and the parsed location,
                    // and is delivered to listeners of MotPurchaseListener.
                    motPurchaseScreen.notifyCallback(
                        MotPurchaseListener::class.java,
                        DispatchingCallback(5, motPurchaseScreen, latLonE6)
                    )
                }
                motPurchaseScreen.dismissAllowingStateLoss()
            }

            9 -> {
                val shortcutBottomSheetDialog = target as ShortcutBottomSheetDialogFragment

                // A single-intent array opens the home screen on the transit lines tab with
                // SUPPRESS_ONBOARDING set to true. The string beside it is handed to openShortcut
                // with the intent.
                shortcutBottomSheetDialog.openShortcut(
                    arrayOf(
                        HomeActivity.createStartIntent(
                            shortcutBottomSheetDialog.requireContext(),
                            null,
                            HomeTab.TRANSIT_TYPE_LINES,
                            0
                        ).putExtra("SUPPRESS_ONBOARDING", true)
                    ),
                    "shortcut_screen_lines_card_clicked"
                )
            }

            10 -> {
                val lanleLinFragment = target as LanleLinFragment
                // Listeners of LanleLinEvent are notified while the fragment is still attached.
                // The dialog is dismissed only after that.
                lanleLinFragment.notifyCallback(
                    LanleLinFragment.LanleLinEvent::class.java,
                    LanleLinCallback(lanleLinFragment, 18)
                )

                lanleLinFragment.dismissAllowingStateLoss()
            }

            11 -> {
                val routesFragment = target as LanleLinFragment2
                // options must hold a TripPlanOptions. Its time, route type, transport types,
                // accessibility and bike options are copied into the options screen's start
                // intent.
                val tripPlanOptions = routesFragment.options as TripPlanOptions

                // The title resource depends on the globally held algorithm type: PREFERRED gives
                // the trip-preference label, any other value gives the generic options title. The
                // result comes back to this fragment's onActivityResult under request code 1374.
                routesFragment.startActivityForResult(
                    TripPlanOptionsActivity.createStartIntent(
                        routesFragment.requireContext(),
                        if (DefaultLineMapHolder.get().algorithmType == TripPlannerAlgorithmType.PREFERRED) R.string.trip_plan_trip_preference_label else R.string.trip_plan_options,
                        tripPlanOptions.time,
                        tripPlanOptions.routeType,
                        tripPlanOptions.transportTypes,
                        tripPlanOptions.accessibility,
                        tripPlanOptions.bikeOptions
                    ), 1374
                )
                // The refine-mode flag records whether the options were opened from refine mode. A
                // separate marketing event is tracked with the fragment's context after the
                // analytics event.
                val eventBuilder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.EDIT_ROUTE_TYPE_CLICKED)
                eventBuilder.putFlag(
                    AnalyticsAttributeKey.IS_IN_REFINE_MODE,
                    routesFragment.isInRefineMode()
                )
                routesFragment.submit(eventBuilder.build())
                MarketingEvent.Builder("filter_route_preferences_tap").track(
                    routesFragment.requireContext()
                )
            }

            12 -> {
                val summaryFragment = target as TripPlanSummaryFragment
                // Only a refine click with the label "location_clicked" is logged. No navigation
                // happens here.
                summaryFragment.logRefineClick("location_clicked")
            }

            13 -> {
                val colorDialog = target as TodColorSelectionDialog

                // No selected view, or a view without a tag, gives null here. Both cases then use
                // the dialog's current color.
                val selectedColor = colorDialog.findSelectedColorView()?.tag as Color?

                val eventBuilder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                eventBuilder.put(AnalyticsAttributeKey.TYPE, "tod_color_bar_color_selected")
                // The logged ARGB is the selection when there is one, otherwise settings.color.
                // For example, pressing the button with nothing picked logs the existing color and
                // sends no callback.
                eventBuilder.putInt(
                    AnalyticsAttributeKey.TOD_COLOR_ARGB,
                    if (selectedColor != null) selectedColor.argb else colorDialog.settings.color.argb
                )
                colorDialog.submit(eventBuilder.build())

                val color = colorDialog.settings.color
                // Listeners are told only about a real change. A null selection, or one equal to
                // the current settings color, skips the callback but still dismisses.
                if (selectedColor != null && !selectedColor.equals(color)) {
                    // CallbackRouter carries the chosen color and selector 18 to
                    // TodRideVehicleActionListener listeners.
                    colorDialog.notifyCallback(
                        TodRideVehicleActionListener::class.java,
                        CallbackRouter(selectedColor, 18)
                    )
                }

                colorDialog.dismissAllowingStateLoss()
            }

            14 -> {
                val fragment = target as TripPlannerEditFragment
                // The event is sent before the swap, with the refine-mode flag read from the
                // fragment at click time.
                val eventBuilder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.SWITCH_DIRECTIONS_CLICKED)
                eventBuilder.putFlag(AnalyticsAttributeKey.IS_IN_REFINE_MODE, fragment.isInRefineMode())
                fragment.submit(eventBuilder.build())

                val views = arrayOf(
                    fragment.originBar,
                    fragment.destinationBar,
                    fragment.switchButton
                )
                // All three views are made unclickable before the swap. Without this, a tap during
                // the 100 ms animation could start a second swap and animation over the first.
                // This branch does not turn clickability back on.
                for (item in views) {
                    item.setClickable(false)
                }

                // Swap origin and destination
                val temp = fragment.origin
                // The data swap happens immediately, before any animation runs. Only the on-screen
                // text positions are animated afterwards.
                fragment.origin = fragment.destination
                fragment.destination = temp

                // This is the vertical distance between the two texts across the origin bar. For
                // example, destinationText.top 40, originBar height 120 and originText.top 40 give
                // 120. The origin text then slides down 120 px and the destination text slides up
                // 120 px, so they trade places visually.
                val movement = fragment.destinationText.top + fragment.originBar.getHeight() - fragment.originText.top
                val addressAnimation = ObjectAnimator.ofFloat(
                    fragment.originText,
                    View.TRANSLATION_Y,
                    movement.toFloat()
                )
                val searchAnimation = ObjectAnimator.ofFloat(
                    fragment.destinationText,
                    View.TRANSLATION_Y,
                    -movement.toFloat()
                )
                // With one target value, the animation starts from the current rotation. A button
                // at 0 degrees turns to 180, and one at 180 turns back to 0, so repeated swaps
                // alternate the icon.
                val iconAnimation = ObjectAnimator.ofFloat(
                    fragment.switchButton,
                    View.ROTATION,
                    180.0f - fragment.switchButton.getRotation()
                )

                // All three animators share the 100 ms duration and start together.
                // TripPlannerAnimatorListener is given the fragment with selector 0 and is
                // attached before start, so it sees the whole run.
                val animatorSet = AnimatorSet()
                animatorSet.playTogether(addressAnimation, searchAnimation, iconAnimation)
                animatorSet.setDuration(100L)
                animatorSet.addListener(TripPlannerAnimatorListener(fragment, 0))
                animatorSet.start()
            }

            15 -> {
                val activity = target as PaymentAccountContactDetailsActivity
                // The safe cast turns a missing or differently typed tag into null. In that case
                // the click records nothing and opens nothing.
                val settings =
                    view.getTag(ViewIds.view_tag_param1) as? PaymentAccountAddContactSettings
                if (settings != null) {
                    val eventBuilder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                    eventBuilder.put(AnalyticsAttributeKey.TYPE, "add_contact_clicked")
                    eventBuilder.put(
                        AnalyticsAttributeKey.PAYMENT_CONTEXT,
                        activity.paymentSettings.paymentContext
                    )
                    activity.submit(eventBuilder.build())

                    val addContactIntent = Intent(
                        activity,
                        PaymentAccountAddContactActivity::class.java
                    )
                    // The new screen receives the custom theme resource id, the payment settings
                    // of this activity and the contact settings taken from the tag, each under its
                    // own extra key.
                    addContactIntent.putExtra(
                        "EXTRA_CUSTOM_THEME_RES_ID",
                        activity.paymentSettings.customThemeResId
                    )
                    addContactIntent.putExtra(
                        "paymentSettings",
                        activity.paymentSettings
                    )
                    addContactIntent.putExtra(
                        "addContactSettings",
                        settings
                    )
                    activity.startActivity(addContactIntent)
                }
            }

            16 -> {
                val ticketFragment = target as TicketFragment2

                val eventBuilder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                eventBuilder.put(AnalyticsAttributeKey.TYPE, "purchase_clicked")
                ticketFragment.submit(eventBuilder.build())

                // The purchase screen is started with the clicked view's context and two null
                // arguments, after the event has been submitted.
                ticketFragment.startActivity(
                    PurchaseTicketActivity.createStartIntent(
                        view.context,
                        null,
                        null
                    )
                )
            }

            17 -> {
                val listener = target as TransportTypesFragment.TransportTypeClickListener
                // The listener only carries its owning fragment. All state read and changed below
                // belongs to that fragment.
                val transportFragment = listener.owner

                // The fragment's own selected-types collection is changed in place, with no copy
                // made.
                val transportTypes = transportFragment.selectedTypes
                view.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)

                val cardView = view as MaterialCardView
                // toggle runs before isChecked is read, so isChecked is the new state. A card that
                // was checked reads false and its type is removed.
                cardView.toggle()
                val transportType = cardView.tag as TripPlannerTransportType
                val isChecked = cardView.isChecked
                if (isChecked) {
                    transportTypes.add(transportType)
                } else {
                    transportTypes.remove(transportType)
                }

                // The continue button is enabled only while the selection count is at least the
                // fragment's minimum. For example, with a minimum of 1, unchecking the last
                // selected card leaves size 0, which is below 1, so the button is disabled.
                val canDisableNextView = transportTypes.size < transportFragment.getMinSelectionCount()
                transportFragment.continueButton.setEnabled(!canDisableNextView)

                val eventBuilder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                eventBuilder.put(AnalyticsAttributeKey.TYPE, "transport_type_clicked")
                eventBuilder.put(AnalyticsAttributeKey.ACTIVITY_NAME, transportFragment.getScreenName())
                // The transport type is logged by its numeric code from TransportTypeCodes,
                // together with the screen name and the new checked state.
                eventBuilder.putInt(AnalyticsAttributeKey.ID, TransportTypeCodes.codeOf(transportType))
                eventBuilder.putBoolean(AnalyticsAttributeKey.IS_CHECKED, isChecked)
                transportFragment.submit(eventBuilder.build())
            }

            18 -> {
                val loginActivity = target as OnboardingLoginActivity

                val eventBuilder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                eventBuilder.put(AnalyticsAttributeKey.TYPE, "cancel_clicked")
                loginActivity.submit(eventBuilder.build())
                // The cancel event is submitted first, then closeLogin runs on the same activity.
                loginActivity.closeLogin()
            }

            19 -> {
                val digestsDialog = target as LineServiceAlertDigestsDialog
                digestsDialog.dismiss()
            }

            20 -> {
                val serviceAlertFragment = target as ServiceAlertFragment
                // The tag must be a ServiceAlertListItem. Only its alertId is passed on, with the
                // middle argument null and the fragment's host activity as context.
                val item = view.getTag() as ServiceAlertListItem
                val intent = ServiceAlertDetailsActivity.createStartIntent(serviceAlertFragment.hostActivity, null, item.alertId)
                serviceAlertFragment.startActivity(intent)
            }

            21 -> {
                val alertDialog = target as AlertDialogFragment

                val eventBuilder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                eventBuilder.put(AnalyticsAttributeKey.TYPE, "got_it")
                val alert = alertDialog.serviceAlert
                // The dialog may have no service alert. Each read is null-checked separately, so a
                // missing alert logs the event without alert type or alert id instead of failing.
                eventBuilder.putOptional(
                    AnalyticsAttributeKey.SERVICE_ALERT_TYPE,
                    AnalyticsUtils.toAnalyticsValue(
                        if (alert != null) alert.category.type else null
                    )
                )
                val alertForId = alertDialog.serviceAlert
                eventBuilder.putOptional(
                    AnalyticsAttributeKey.ALERT_ID,
                    if (alertForId != null) alertForId.id else null
                )
                alertDialog.submit(eventBuilder.build())

                // State-loss-tolerant dismissal runs after the event is submitted, as in the other
                // dialog branches.
                alertDialog.dismissAllowingStateLoss()
            }

            22 -> {
                val alneViaFragment = target as AlneViaFragment
                // The fragment handles the receipt action itself. The clicked view is not passed.
                alneViaFragment.onReceiptActionClick()
            }

            23 -> {
                val faresAdapter = target as MotFaresFragment.FaresAdapter

                // The tag is read as nullable. A view without a fare tag makes the click a no-op,
                // with no event and no selection.
                val motQrCodeActivationFare =
                    view.tag as MotQrCodeActivationFare?
                if (motQrCodeActivationFare != null) {
                    val owner = faresAdapter.owner
                    val eventBuilder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                    eventBuilder.put(AnalyticsAttributeKey.TYPE, "fare_clicked")
                    // The ID attribute comes from regionalFare. ITEM_ID comes from the region of
                    // regionFare.
                    eventBuilder.putId(
                        AnalyticsAttributeKey.ID,
                        motQrCodeActivationFare.regionalFare.id
                    )
                    eventBuilder.putId(
                        AnalyticsAttributeKey.ITEM_ID,
                        motQrCodeActivationFare.regionFare.region.id
                    )
                    // The balance attribute is the fare price converted by toAnalyticsAmount. The
                    // currency code is read from that same price, so both attributes describe one
                    // amount.
                    eventBuilder.putAmount(
                        AnalyticsAttributeKey.BALANCE,
                        AnalyticsUtils.toAnalyticsAmount(
                            motQrCodeActivationFare.regionFare.price.price
                        )
                    )
                    eventBuilder.put(
                        AnalyticsAttributeKey.CURRENCY_CODE,
                        motQrCodeActivationFare.regionFare.price.price.currencyCode
                    )
                    owner.submit(eventBuilder.build())

                    // The owner's host activity must be a MotQrCodeActivationActivity. The fare
                    // goes to onFareSelected with two null arguments and false.
                    val activationActivity = owner.hostActivity as MotQrCodeActivationActivity
                    activationActivity.onFareSelected(motQrCodeActivationFare, null, null, false)
                }
            }

            24 -> {
                val confirmationListener = target as PurchaseCartConfirmationActivity.ConfirmationListener
                // The confirmation runs through a static method on the owning activity. The
                // listener contributes only its owner.
                PurchaseCartConfirmationActivity.confirmPurchase(confirmationListener.owner)
            }

            25 -> {
                ErrorFragment.u1(target as ErrorFragment, view)
            }

            26 -> {
                val feedbackFormActivity = target as FeedbackFormActivity

                val eventBuilder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                eventBuilder.put(AnalyticsAttributeKey.TYPE, "feedback_form_select_type_clicked")
                feedbackFormActivity.submit(eventBuilder.build())

                val feedbackTypeSelectionIntent = Intent(
                    feedbackFormActivity,
                    FeedbackTypeSelectionActivity::class.java
                )

                // Casting to nullable Parcelable selects the Parcelable overload of putExtra. A
                // null category or feedback type is stored as a null extra rather than failing.
                feedbackTypeSelectionIntent.putExtra(
                    "category_type",
                    feedbackFormActivity.categoryType as Parcelable?
                )
                feedbackTypeSelectionIntent.putExtra(
                    "feedback_type",
                    feedbackFormActivity.feedbackType as Parcelable?
                )
                // The selection screen returns its result to this activity under request code
                // 1001.
                feedbackFormActivity.startActivityForResult(
                    feedbackTypeSelectionIntent,
                    1001
                )
            }

            27 -> {
                val emptySearchListener = target as HelpSearchFragment.EmptySearchListener
                val owner = emptySearchListener.owner

                val eventBuilder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                eventBuilder.put(AnalyticsAttributeKey.TYPE, "send_feedback_clicked")
                owner.submit(eventBuilder.build())

                val context = owner.requireContext()
                // A fixed string is passed as the second argument of the form's start intent, with
                // the owner's context.
                val intent = FeedbackFormActivity.createStartIntent(context, "HC-emptysearch")
                owner.startActivity(intent)
            }

            28 -> {
                val itineraryCompareOnMapActivity = target as ItineraryCompareOnMapActivity
                // The popup is built by CompatUtils and anchored at the end edge of the clicked
                // view. Its two items are added by string resource, each with its own listener.
                val popupMenu = CompatUtils.createPopupMenu(
                    itineraryCompareOnMapActivity,
                    view,
                    GravityCompat.END
                )
                // The zoom-start item is handled by ExternalAccountMenuClickListener with selector
                // 1. The zoom-end item below uses ZoomToEndMenuListener with the same activity.
                popupMenu.menu.add(R.string.compare_on_map_zoom_start)
                    .setOnMenuItemClickListener(
                        ExternalAccountMenuClickListener(
                            itineraryCompareOnMapActivity,
                            1
                        )
                    )

                popupMenu.menu.add(R.string.compare_on_map_zoom_end)
                    .setOnMenuItemClickListener(ZoomToEndMenuListener(itineraryCompareOnMapActivity))
                popupMenu.show()
            }

            else -> {
                // Reached for every actionId without its own branch. The target must implement
                // SwitchDeviceResultCallback.
                val verificationFragment = target as SwitchDeviceResultCallback

                val eventBuilder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                eventBuilder.put(AnalyticsAttributeKey.TYPE, "resend_code")
                verificationFragment.submit(eventBuilder.build())

                // A pending switch request picks the full code request, built with verification
                // method and destination, and its reply goes to switchDeviceCallback. Otherwise a
                // RequestBuilder with only context and account id is sent, and its reply goes to
                // verificationCallback.
                if (verificationFragment.pendingSwitchRequest != null) {
                    val verificationCodeRequest =
                        GenerateVerificationCodeRequest(
                            verificationFragment.getRequestContext(),
                            verificationFragment.accountId,
                            verificationFragment.verificationMethod,
                            verificationFragment.destination
                        )
                    val cacheKey = verificationCodeRequest.getRequestKey()
                    val requestOptions = verificationFragment.getDefaultRequestOptions()
                    // forceRefresh is set on the options returned by getDefaultRequestOptions
                    // before sending. The request is sent under the key that the request itself
                    // reports.
                    requestOptions.forceRefresh = true
                    verificationFragment.sendRequest(cacheKey, verificationCodeRequest, requestOptions, verificationFragment.switchDeviceCallback)
                } else {
                    val requestBuilder =
                        RequestBuilder(verificationFragment.getRequestContext(), verificationFragment.accountId)
                    val cacheKey = requestBuilder.getRequestKey()
                    val requestOptions = verificationFragment.getDefaultRequestOptions()
                    // Same option handling as the other path: the default options with
                    // forceRefresh set, and the key taken from the request.
                    requestOptions.forceRefresh = true
                    verificationFragment.sendRequest(cacheKey, requestBuilder, requestOptions, verificationFragment.verificationCallback)
                }
            }
        }
    }
}
