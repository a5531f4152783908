/*
 * Routes one LiveData value to one of five screens, chosen by the integer type given with the
 * target object. Type 0 hands a ticket display bundle to VisualValidationFragment. Type 1 shows a
 * payment contact and its profiles, or sends the user to registration or an error. Type 2 passes a
 * task result to the booking view model together with its current status and location. Type 3
 * redraws the trip map and labels, and any other type toggles the submit button and loading view.
 * The two constructor fields are the only state, and obj is cast to whatever class the chosen
 * branch expects.
 */
package com.belsavik.talrovo.sdk.ui.features.universalticket.main.visualvalidation

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import app.accessibility.AccessibilityUtils
import app.analytics3.AnalyticsEvent
import app.clicks.ActionClickListener2
import app.home.clicks.ProfileCertificateUi
import app.resources.LayoutIds
import app.resources.StringIds
import app.resources.ViewIds
import app.tod.bookingorder.OriginStepFragment
import app.tod.bookingorder.TripInfoFragment
import app.util.TaskResult
import com.belsavik.talrovo.sdk.internal.models.ticket.TicketDisplayBundle
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.app.tod.bookingflow.TodBookingOrderViewModel
import com.cytadex.app.tod.order.TodOrderActivity
import com.cytadex.commons.utils.UiUtils
import com.cytadex.design.view.list.ListItemView
import com.cytadex.payment.contacts.ContactsState
import com.cytadex.payment.contacts.PaymentAccountContactAdditionalInfoActivity
import com.cytadex.payment.contacts.ProfileItemCallback
import com.cytadex.payment.contacts.model.ContactAdditionalInformationType
import com.cytadex.payment.registration.PaymentRegistrationActivity
import com.cytadex.payment.registration.PaymentRegistrationType
import com.cytadex.payment.registration.steps.profile.certificate.PaymentCertificateStatus
import com.cytadex.transit.LocationDescriptor
import com.cytadex.util.time.TimeUtils
import com.passportparking.mobile.transit.jta.R
import log.Logger2
import route.DrawRouteRunnable

/**
 * Observer shared by several screens; [type] selects which screen [obj] is and how the value is applied.
 */
class VisualValidationObserver(val obj: Any, val type: Int) : Observer<Any?> {

    /**
     * Each branch casts obj and o to the classes it expects, so pairing a type with the wrong
     * object or value throws ClassCastException at the cast rather than being ignored.
     */
    override fun onChanged(o: Any?) {
        when (type) {
            // o is cast to a non-null TicketDisplayBundle, so a null emission throws here instead
            // of reaching the fragment.
            0 -> VisualValidationFragment.onTicketDisplayBundleChanged(obj as VisualValidationFragment, o as TicketDisplayBundle)
            1 -> {
                val activity = obj as PaymentAccountContactAdditionalInfoActivity
                val contactsState = o as ContactsState
                // Only Loaded renders views; the other matched states below show an error or start
                // registration, and any other state is ignored.
                if (contactsState is ContactsState.Loaded) {
                    val paymentContacts = contactsState.contacts
                    // find returns the first contact whose id equals activity.contactId; if ids
                    // repeat, later matches are never shown.
                    val paymentAccountContact = paymentContacts.contacts.find {
                        it.id == activity.contactId
                    }
                    // When no contact matches, the error is logged and shown and no view is
                    // touched.
                    if (paymentAccountContact == null) {
                        Logger2.error("PaymentAccountContactAdditionalInfoActivity", "Contact not found")
                        activity.showError(IllegalStateException("Contact not found"))
                    } else {
                        val contactInfo = paymentAccountContact.personalInfo
                        // The contact impression is logged before any view changes, so it is
                        // recorded even when the profiles section ends up hidden.
                        val contactEvent = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.CONTENT_SHOWN)
                        contactEvent.putString(AnalyticsAttributeKey.TYPE, "contact_info_impression")
                        contactEvent.putString(AnalyticsAttributeKey.PAYMENT_CONTEXT, activity.paymentSettings.paymentContext)
                        contactEvent.putString(AnalyticsAttributeKey.CONTACT_ID, paymentAccountContact.id)
                        activity.logEvent(contactEvent.build())
                        activity.supportActionBar?.z(activity.getString(StringIds.multi_additional_passenger_screen_header, contactInfo.name))
                        activity.findViewById<TextView>(ViewIds.contact_name).setText(contactInfo.name)
                        val addContactSettings = paymentContacts.addContactSettings
                        val profilesSection: View = activity.findViewById<LinearLayout>(ViewIds.contact_profiles_section)
                        // A null addContactSettings or a null types list makes the chain evaluate
                        // to false, which hides the section.
                        val supportsProfiles = addContactSettings?.additionalInformationTypes?.contains(ContactAdditionalInformationType.PROFILE) ?: false
                        if (!supportsProfiles) {
                            profilesSection.setVisibility(View.GONE)
                            // Returning here skips the header, the profile list, the add button
                            // and the profiles impression event.
                            return
                        }
                        val profilesHeader = activity.findViewById<ListItemView>(ViewIds.contact_profiles_header)
                        profilesHeader.setTitle(activity.getString(StringIds.multi_additional_passenger_header, contactInfo.name))
                        val viewGroup = activity.findViewById<LinearLayout>(ViewIds.contact_profiles)
                        // A missing additionalInfo or profiles list becomes empty, so no items are
                        // bound and the event reports 0 results.
                        val profiles = paymentAccountContact.additionalInfo?.profiles ?: emptyList()
                        // The loop below reads children 0 until profiles.size and casts each one
                        // to ListItemView, so the view group must hold at least that many such
                        // children after this call.
                        UiUtils.inflateItems(viewGroup, LayoutIds.payment_account_profile_item, 0, profiles.size)
                        for (i in 0 until profiles.size) {
                            val child = viewGroup.getChildAt(i) as ListItemView
                            ProfileCertificateUi.bindProfileItem(activity, child, profiles[i], ProfileItemCallback(activity, 0))
                        }
                        activity.findViewById<Button>(ViewIds.add_profile_button).setOnClickListener(ActionClickListener2(activity, 15))
                        val profilesEvent = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.CONTENT_SHOWN)
                        profilesEvent.putString(AnalyticsAttributeKey.TYPE, "profiles_list_impression")
                        profilesEvent.putString(AnalyticsAttributeKey.PAYMENT_CONTEXT, activity.paymentSettings.paymentContext)
                        profilesEvent.putInt(AnalyticsAttributeKey.NUMBER_OF_RESULTS, profiles.size)
                        // For example, with three profiles of which one is APPROVED, the event
                        // carries NUMBER_OF_RESULTS 3 and NUM_OF_APPROVED 1.
                        val approvedProfiles = profiles.filter { it.certificateStatus == PaymentCertificateStatus.APPROVED }
                        profilesEvent.putInt(AnalyticsAttributeKey.NUM_OF_APPROVED, approvedProfiles.size)
                        activity.logEvent(profilesEvent.build())
                        // The section is shown only after every item is bound and the event is
                        // logged.
                        profilesSection.setVisibility(View.VISIBLE)
                        return
                    }
                } else if (contactsState is ContactsState.RegistrationRequired) {
                    // needsRegistration is set before the registration activity is launched, so
                    // the view model already holds the flag when the result comes back.
                    activity.contactsViewModel.needsRegistration = true
                    activity.intentLauncher.launch(PaymentRegistrationActivity.createStartIntent(activity, PaymentRegistrationType.REGISTRATION, contactsState.instructions))
                } else if (contactsState is ContactsState.Unsupported) {
                    activity.showError(IllegalStateException("Contacts are not supported"))
                } else if (contactsState is ContactsState.Failed) {
                    activity.showError(contactsState.exception)
                }
            }
            2 -> {
                val todBookingOrderViewModel = obj as TodBookingOrderViewModel
                // Status and location are read from their LiveData at the moment the result
                // arrives, and either may be null.
                todBookingOrderViewModel.updateOrder(o as TaskResult<*>, todBookingOrderViewModel.statusLiveData.value, todBookingOrderViewModel.locationLiveData.value as LocationDescriptor?)
            }
            3 -> {
                val tripInfoFragment = obj as TripInfoFragment
                // A null order info leaves the map and labels as they were.
                val todOrderInfo = o as TodOrderActivity.TodOrderInfo?
                if (todOrderInfo != null) {
                    val dropoffLocation = todOrderInfo.dropoff
                    val pickupLocation = todOrderInfo.pickup
                    val pickupMapController = tripInfoFragment.getPickupMapController()
                    val mapFragment = pickupMapController.mapFragment
                    // Existing map items, polylines and pickup markers are cleared first, so
                    // repeated emissions replace the previous trip instead of stacking markers.
                    mapFragment.removeMapItems(mapFragment.mapItems.allItems())
                    mapFragment.clearPolylines()
                    pickupMapController.pickupMarkers.clear()
                    val pickupDescriptor = pickupLocation.location
                    // The pickup icon depends on whether the pickup carries a snapshotId.
                    val pickupZoomStyle = pickupMapController.addLocationMarker(
                        pickupDescriptor,
                        if (pickupLocation.snapshotId != null) R.drawable.wdg_tod_img_pickup_location_24 else R.drawable.img_tod_map_trip_start_24,
                        true
                    )
                    val dropoffZoomStyle = pickupMapController.addLocationMarker(dropoffLocation, R.drawable.img_tod_map_trip_end_24, true)
                    val pickupLatLon = pickupDescriptor.toLatLonE6()
                    val dropoffLatLon = dropoffLocation.toLatLonE6()
                    // The camera is fitted to both points right away, while the route is drawn
                    // only once the map is ready, using the zoom styles returned by the two marker
                    // calls.
                    pickupMapController.zoomToBounds(pickupLatLon, dropoffLatLon, pickupMapController.boundsPadding)
                    pickupMapController.runWhenMapReady(DrawRouteRunnable(pickupMapController, pickupLatLon, dropoffLatLon, pickupZoomStyle, dropoffZoomStyle, 1))
                    val context = tripInfoFragment.pickupTextView.getContext()
                    val pickupName = pickupLocation.location.getDisplayName()
                    tripInfoFragment.pickupTextView.setText(pickupName)
                    AccessibilityUtils.setContentDescriptionFromParts(tripInfoFragment.pickupTextView, context.getString(R.string.tod_passenger_journey_pickup_label), pickupName)
                    val dropoffName = dropoffLocation.getDisplayName()
                    tripInfoFragment.dropoffTextView.setText(dropoffName)
                    AccessibilityUtils.setContentDescriptionFromParts(tripInfoFragment.dropoffTextView, context.getString(R.string.tod_passenger_journey_dropoff_label), dropoffName)
                    val tripPlannerTime = todOrderInfo.time
                    // A missing time becomes -1, and the label shows the leave-now text instead of
                    // a formatted time; a time whose toMillis is -1 would also show leave-now.
                    val timeMillis = if (tripPlannerTime != null) tripPlannerTime.toMillis() else -1L
                    val timeTextView = tripInfoFragment.timeTextView
                    val timeContext = timeTextView.getContext()
                    timeTextView.setText(if (timeMillis == -1L) timeContext.getString(R.string.time_picker_leave_now) else TimeUtils.formatTime(timeContext, timeMillis))
                }
            }
            else -> {
                val originStepFragment = obj as OriginStepFragment
                val bool = o as Boolean?
                originStepFragment.submitButton.setEnabled(bool != true)
                originStepFragment.loadingView.setVisibility(if (bool == true) View.VISIBLE else View.GONE)
            }
        }
    }
}
