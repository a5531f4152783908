/*
 * Handles clicks for many screens through one listener type: the constructor fixes an action code
 * and a target object. onClick switches on the code, casts target to the screen type that code
 * expects and runs that screen's step. Many branches first submit a BUTTON_CLICK analytics event
 * through the target. They then start an activity, show a dialog, notify a callback interface
 * through notifyCallback, or dismiss a dialog. The listener keeps nothing besides its two fields,
 * so each instance serves one action on one target.
 */
package app.listeners2

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import app.analytics3.AnalyticsEvent
import app.collections3.CollectionUtils2
import app.dialogs.SimpleDialogFragment
import app.home.clicks.ProfileCertificateUi
import app.listeners.DatePickerFragment
import app.listeners.TimePickerFragment
import app.fentetix.pincode.FenteTixPinCodeFragment
import app.mot.qr.MotActivationsFragment
import app.payment.certificate.DiscardCertificatesDialogFragment
import app.payment.certificate.UploadCertificatesFragment
import app.payment.profiles.ProfileSelectionFragment
import app.payment.voucher.VoucherDialogFragment
import app.resources.StringIds
import app.tod.ac.TodAcSettingsFragment
import app.tod.bookingorder.OriginStepFragment
import app.tod.ride.TodRideVehicleActionListener
import app.util.MiscUtils
import com.google.firebase.analytics.FirebaseAnalytics
import com.cytadex.CytadexActivity
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.app.compare.ItineraryCompareOnMapActivity
import com.cytadex.app.general.settings.privacy.PrivacySettingsManager
import com.cytadex.app.general.settings.privacy.PrivacyUpdateActivity
import com.cytadex.app.welvirio.WelviRioActivity
import com.cytadex.app.mot.activation.MotActivationDetailsActivity
import com.cytadex.app.mot.purchase.MotStationExitActivationActivity
import com.cytadex.app.mot.qr.MotQrFragment
import com.cytadex.app.search.AppSearchLocationCallback
import com.cytadex.app.tod.model.TodRideVehicleAC
import com.cytadex.payment.account.external.mot.RenviTraAccountActivity
import com.cytadex.payment.account.paymentmethod.PaymentAccountPaymentMethodsFragment
import com.cytadex.payment.account.profile.PaymentAccountProfileFragment
import com.cytadex.payment.confirmation.summary.PaymentSummaryFragment
import com.cytadex.payment.registration.steps.id.IdStepFragment
import com.cytadex.search.SearchLocationActivity
import com.cytadex.ticketing.purchase.PurchaseTicketActivity
import com.cytadex.ticketing.purchase.itinerary.ItineraryTicketFragment
import com.cytadex.transit.LocationDescriptor
import com.cytadex.web.WebViewActivity
import com.passportparking.mobile.transit.jta.R
import nearby.LocationDialogFragment
import nearby.NearbyHomeFragment
import payment.contact.BirthDateContactFragment
import java.util.Calendar

/** Listen for clicks that execute an action. */
internal class ActionClickListener(
    private val target: Any,
    private val action: Int
) : View.OnClickListener {

    /**
     * Reads no state except the constructor's action and target; v is used only for its context,
     * in the search and time-picker branches.
     */
    override fun onClick(v: View) {
        // Each branch casts target to the type its action expects, and a mismatched pair throws
        // ClassCastException at click time. Every value from 0 to 20 has a named branch, so only
        // codes outside that range reach else.
        when (action) {
            DATE_OF_BIRTH_CLICK -> {
                val fragment = target as BirthDateContactFragment

                // Clears focus in the host activity first, and only if the fragment is attached,
                // so no field keeps focus while the picker is up.
                fragment.activity?.currentFocus?.clearFocus()

                val today = Calendar.getInstance()

                val myBundle =
                    Bundle().apply {
                        putInt("year", today.get(Calendar.YEAR))
                        // The bundle carries today's date; Calendar.MONTH is zero-based, so a
                        // click in March stores 2 under month.
                        putInt("month", today.get(Calendar.MONTH))
                        putInt("dayOfMonth", today.get(Calendar.DAY_OF_MONTH))
                        // The two flags are passed as given, and this branch never reads the date
                        // that gets picked.
                        putBoolean("allowHistory", true)
                        putBoolean("allowFuture", false)
                    }

                // Shown on the fragment's child manager, so the picker belongs to
                // BirthDateContactFragment rather than to the activity.
                DatePickerFragment()
                    .apply { arguments = myBundle }
                    .show(fragment.childFragmentManager, "date_of_birth_picker")
            }
            STOP_CLICK -> {
                val fragment = target as NearbyHomeFragment

                fragment.submit(
                    AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                        .putString(AnalyticsAttributeKey.TYPE, "location_search_clicked")
                        .build()
                )
                // Started from the fragment, not the activity, so the result comes back to that
                // fragment's onActivityResult with request code RESULT_REQUEST_SEARCH_LOCATION,
                // 4333.
                fragment.startActivityForResult(
                    SearchLocationActivity.createIntent(
                        v.context,
                        AppSearchLocationCallback(0, 0, false, false, true, false),
                        "nearby",
                        SearchLocationActivity::class.java
                    ),
                    RESULT_REQUEST_SEARCH_LOCATION
                )
            }
            VOUCHER_CLICK -> {
                val fragment = target as PaymentSummaryFragment

                VoucherDialogFragment().show(fragment.childFragmentManager, "add_voucher_dialog")
            }
            // recreate() destroys this activity instance and builds a new one, which runs the
            // whole lifecycle again without leaving the app.
            RESTART_APP_CLICK -> {
                (target as CytadexActivity).recreate()
            }
            // dismissAllowingStateLoss still works after the host's state has been saved, where a
            // plain dismiss would throw.
            DISMISS_CLICK -> {
                (target as SimpleDialogFragment).dismissAllowingStateLoss()
            }

            //region MOT Activations.
            ACTIVATION_CLICK -> {
                val fragment = target as MotActivationsFragment

                // The pager's current position indexes fragment.activations, so the two must stay
                // in step; a position outside the list throws.
                val currentItemPosition = fragment.activationsPager.currentItemPosition

                val activation = fragment.activations[currentItemPosition]

                fragment.submit(
                    AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                        .putString(AnalyticsAttributeKey.TYPE, "mot_activation_details_clicked")
                        .putId(AnalyticsAttributeKey.ID, activation.id)
                        .build()
                )

                val context = fragment.hostActivity
                val intent =
                    Intent(context, MotActivationDetailsActivity::class.java).apply {
                        putExtra("activation", activation)
                    }
                fragment.startActivity(intent)

                // Finishing the host activity after starting the details screen removes the
                // activations screen, so pressing back from details does not return to it.
                context.finish()
            }
            //endregion

            //region MOT Qr.
            END_RIDE_CLICK -> {
                val fragment = target as MotQrFragment

                // Only the first activation feeds the analytics id, while the full list goes to
                // the exit screen below.
                val activation = CollectionUtils2.first(fragment.activations)

                fragment.submit(
                    AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                        .putString(AnalyticsAttributeKey.TYPE, "mot_end_ride_clicked")
                        .putOptionalId(AnalyticsAttributeKey.ID, activation.id)
                        .build()
                )

                val context = fragment.requireContext()
                val intent =
                    Intent(context, MotStationExitActivationActivity::class.java).apply {
                        // The activations are turned into an ArrayList because
                        // putParcelableArrayListExtra takes only that type.
                        putParcelableArrayListExtra("activations", CollectionUtils2.toArrayList(fragment.activations))
                    }
                fragment.startActivity(intent)
            }
            //endregion

            //region TOD.
            TOD_ORIGIN_CLICK -> {
                val fragment = target as OriginStepFragment

                fragment.confirmOrigin()
            }
            TOD_AC_VEHICLE_CLICK -> {
                val fragment = target as TodAcSettingsFragment

                val activated = fragment.acToggle.isActivated
                // The fan slider's Float value is truncated by toInt, so 2.9 becomes fan level 2.
                // Temperature stays a Float, and the toggle's activated state gives the on flag.
                val vehicleAC =
                    TodRideVehicleAC(
                        fragment.fanSlider.value.toInt(),
                        fragment.temperatureSlider.value,
                        activated
                    )

                // The chosen settings are logged on every confirm, even when they match the
                // current ones.
                fragment.submit(
                    AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                        .putString(AnalyticsAttributeKey.TYPE, "tod_ac_settings_selected")
                        .putInt(AnalyticsAttributeKey.TOD_AC_FAN, vehicleAC.fanLevel)
                        .putFloat(AnalyticsAttributeKey.TOD_AC_TEMP, vehicleAC.temperature)
                        .putBoolean(AnalyticsAttributeKey.TOD_AC_ENABLED, vehicleAC.acEnabled)
                        .build()
                )

                // Listeners hear of a change only when the new settings differ from currentAc by
                // MiscUtils.equalsNullSafe. An unchanged confirm still dismisses the dialog.
                if (!MiscUtils.equalsNullSafe(fragment.currentAc, vehicleAC)) {
                    fragment.notifyCallback(TodRideVehicleActionListener::class.java) { it.onVehicleAcChanged(vehicleAC) }
                }

                fragment.dismissAllowingStateLoss()
            }
            //endregion

            //region FenteTix.
            SUBMIT_FENTETIX_PIN_CODE_CLICK -> {
                val fragment = target as FenteTixPinCodeFragment
                // The pin code is read from the view at click time and passed straight through,
                // with no length or format check here.
                fragment.submitPinCode(fragment.pinCodeView.getPinCode())
            }
            //endregion

            //region Itinerary.
            EDIT_ITINERARY_TICKET_CLICK -> {
                val fragment = target as ItineraryTicketFragment

                fragment.submit(
                    AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                        .putString(AnalyticsAttributeKey.TYPE, "change_filters")
                        .build()
                )

                // The nullable cast lets a fragment with no host skip the back-stack step, but a
                // host of any other activity type throws.
                val activity = fragment.hostActivity as PurchaseTicketActivity?
                if (activity != null) {
                    val fragmentManager = activity.supportFragmentManager
                    // On an empty back stack getBackStackEntryAt(0) would throw, so this step runs
                    // only when at least one entry exists. It then passes the id of the oldest
                    // entry, index 0, together with false.
                    if (fragmentManager.backStackEntryCount != 0) {
                        fragmentManager.X(
                            fragmentManager.getBackStackEntryAt(0).id,
                            false
                        )
                    }
                }
            }
            COMPARE_ON_MAP_CLICK -> {
                val activity = target as ItineraryCompareOnMapActivity

                // Marks the recenter on the activity, then zooms the map fragment to the stored
                // area bounds with the activity's padding. Both values come from the activity, not
                // from the clicked view.
                activity.recenterClicked = true
                activity.getMapFragment().zoomTo(activity.mapArea.bounds, activity.mapPadding)
            }
            //endregion

            //region Payment Account.
            MOT_ACCOUNT_TERMS_CLICK -> {
                // Despite the variable's name, the target is RenviTraAccountActivity. It serves
                // both as the Context for the strings and as the starter of the web view.
                val fragment = target as RenviTraAccountActivity

                val linkTitle =
                    fragment.getString(StringIds.payment_mot_services_terms)
                val linkUri = fragment.getString(StringIds.payment_mot_services_terms_link)

                // The same URI string is logged under URI and then opened, so the analytics value
                // matches the page shown.
                fragment.submit(
                    AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                        .putString(AnalyticsAttributeKey.TYPE, "terms_of_use_clicked")
                        .putString(AnalyticsAttributeKey.URI, linkUri)
                        .build()
                )

                val intent = WebViewActivity.createIntent(fragment, linkTitle, linkUri)
                fragment.startActivity(intent)
            }
            ADD_NEW_CLICK -> {
                val fragment = target as PaymentAccountPaymentMethodsFragment.Listener

                // The target is the listener object, not the fragment; outer reaches the owning
                // fragment, which adds the payment method.
                fragment.outer.addPaymentMethod()
            }
            //endregion

            //region Contact.
            CONTACT_PROFILE_BACK_CLICK -> {
                val fragment = target as ProfileSelectionFragment

                fragment.submit(
                    AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                        .putString(AnalyticsAttributeKey.TYPE, "continue_clicked")
                        .build()
                )

                val bundle = fragment.requireArgumentsBundle()
                // Profiles come from the fragment's arguments under the key profiles. If that key
                // is missing, the click logs analytics but notifies no one.
                val profiles = bundle.getParcelableArrayList<Parcelable>("profiles")

                if (profiles != null) {
                    fragment.notifyCallback(ProfileSelectionFragment.ProfilesListener::class.java) { it.onProfilesSelected(profiles) }
                }
            }
            CONTACT_NEXT_CLICK -> {
                val fragment = target as IdStepFragment

                fragment.continueToNextStep()
            }
            //endregion

            //region HAADF.
            UPLOAD_HAADF_CLICK -> {
                val fragment = target as UploadCertificatesFragment

                fragment.submit(
                    AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                        .putString(AnalyticsAttributeKey.TYPE, "certifications_upload")
                        .putId(AnalyticsAttributeKey.ID, fragment.profileInfo.id)
                        .build()
                )

                // Certificate data is gathered through the fragment's child fragment manager at
                // click time and handed unchanged to UploadListener.
                val certificates = ProfileCertificateUi.collectCertificateData(fragment.childFragmentManager)
                fragment.notifyCallback(
                    UploadCertificatesFragment.UploadListener::class.java
                ) { it.onUploadCertificates(certificates) }
            }
            DISCARD_HAADF_CLICK -> {
                val fragment = target as DiscardCertificatesDialogFragment

                fragment.submit(
                    AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                        .putString(AnalyticsAttributeKey.TYPE, "ok_clicked")
                        .build()
                )

                // Only the confirmation is sent here, and unlike the other dialog branches this
                // one does not dismiss.
                fragment.notifyCallback(DiscardCertificatesDialogFragment.DiscardListener::class.java) { it.onDiscardConfirmed() }
            }
            //endregion

            //region Privacy.
            PRIVACY_CONTINUE_CLICK -> {
                val activity = target as PrivacyUpdateActivity

                // Two analytics paths run: a call on this activity's FirebaseAnalytics instance
                // with privacy_update_screen_continue_click, then the app's own BUTTON_CLICK
                // event.
                FirebaseAnalytics.getInstance(activity)
                    .a(null, "privacy_update_screen_continue_click")

                activity.submit(
                    AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                        .putString(AnalyticsAttributeKey.TYPE, "continue_clicked")
                        .build()
                )

                PrivacySettingsManager.getInstance(activity).acceptPrivacyNotice()

                activity.startActivity(activity.nextIntent)
                activity.finish()

                // overridePendingTransition must come right after startActivity or finish to
                // replace the default animation, so here it sets the fade in and fade out for this
                // switch.
                activity.overridePendingTransition(
                    R.anim.onboarding_fade_in,
                    R.anim.onboarding_fade_out
                )
            }
            //endregion

            //region Nearby.
            SET_FAVORITE_CLICK -> {
                val fragment = target as LocationDialogFragment

                fragment.submit(AnalyticsEvent(AnalyticsEventKey.SET_AS_FAVORITE_CLICKED))

                // The location travels in the view's tag. A null tag passes null to
                // onSetAsFavorite, while a tag of any other type throws on the cast.
                val location = fragment.locationView.tag as LocationDescriptor?
                fragment.notifyCallback(LocationDialogFragment.Listener::class.java) { it.onSetAsFavorite(location) }

                fragment.dismissAllowingStateLoss()
            }
            //endregion

            TIME_PICKER_CLICK -> {
                val fragment = target as WelviRioActivity

                // With no time filter the click does nothing at all, not even analytics.
                if (fragment.timeFilter != null) {
                    val analyticsEvent =
                        AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                            .putString(AnalyticsAttributeKey.TYPE, "change_time_clicked")
                            .build()

                    fragment.submit(analyticsEvent)

                    // The picker opens at the filter's current time. The same tag string is given
                    // to the builder and to show.
                    val timePickerFragment =
                        TimePickerFragment.Builder(fragment.resources)
                            .setTag("day_picker_dialog_fragment_tag")
                            .setMode(1)
                            .setContext(v.context)
                            .setPositiveButton(R.string.done)
                            .setNegativeButton(R.string.cancel)
                            .setTime(fragment.timeFilter.time)
                            .build()

                    timePickerFragment.show(fragment.supportFragmentManager, "day_picker_dialog_fragment_tag")
                }
            }

            // Any other action confirms the payment account profile.
            else -> {
                // Any action code outside 0 to 20 lands here, so the target must be a
                // PaymentAccountProfileFragment or the cast throws.
                val fragment = target as PaymentAccountProfileFragment

                fragment.submit(
                    AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                        .putString(AnalyticsAttributeKey.TYPE, "ok_clicked")
                        .build()
                )

                fragment.notifyCallback(
                    PaymentAccountProfileFragment.ProfileListener::class.java
                ) { it.onProfileConfirmed() }

                // Dismissal is called only after notifyCallback returns, so the listener is told
                // of the confirmation first.
                fragment.dismissAllowingStateLoss()
            }
        }
    }

    /**
     * The 21 action codes take each value from 0 to 20 exactly once. Being private, they are
     * visible only inside this class, so outside callers pass the raw integers.
     */
    companion object {
        private const val ACTIVATION_CLICK = 1
        private const val ADD_NEW_CLICK = 16
        private const val CONTACT_NEXT_CLICK = 8
        private const val CONTACT_PROFILE_BACK_CLICK = 10
        private const val DATE_OF_BIRTH_CLICK = 19
        private const val DISCARD_HAADF_CLICK = 13
        private const val EDIT_ITINERARY_TICKET_CLICK = 6
        private const val MOT_ACCOUNT_TERMS_CLICK = 9
        private const val END_RIDE_CLICK = 2
        private const val RESTART_APP_CLICK = 14
        private const val STOP_CLICK = 18
        private const val SUBMIT_FENTETIX_PIN_CODE_CLICK = 4
        private const val TOD_AC_VEHICLE_CLICK = 3
        private const val TOD_ORIGIN_CLICK = 11
        private const val UPLOAD_HAADF_CLICK = 12
        private const val VOUCHER_CLICK = 15
        private const val PRIVACY_CONTINUE_CLICK = 0
        private const val DISMISS_CLICK = 5
        private const val COMPARE_ON_MAP_CLICK = 7
        private const val SET_FAVORITE_CLICK = 17
        private const val TIME_PICKER_CLICK = 20
        /**
         * A request code, not an action; only STOP_CLICK uses it, for startActivityForResult.
         */
        private const val RESULT_REQUEST_SEARCH_LOCATION = 4333
    }
}
