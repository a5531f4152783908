/*
 * Lists each profile title from the fragment's arguments and, on the button click, logs a click
 * event and passes the same list to the host's ProfilesListener. newInstance stores the list under
 * the key that onViewCreated reads back.
 */
package app.payment.profiles

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.analytics3.AnalyticsEvent
import com.cytadex.CytadexActivity
import com.cytadex.CytadexFragment
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.payment.registration.steps.profile.PaymentProfile
import com.passportparking.mobile.transit.jta.R

/**
 * The registration's profiles step: shows the profiles of its "profiles" argument and, on
 * continue, hands them on to the host (the click of app/listeners2/ActionClickListener.kt's
 * CONTACT_PROFILE_BACK_CLICK kind, which stays out).
 */
class ProfileSelectionFragment : CytadexFragment<CytadexActivity>(CytadexActivity::class.java) {

    /** Told of the profiles when the user goes on. */
    fun interface ProfilesListener {
        fun onProfilesSelected(profiles: List<Parcelable>)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.profile_selection_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Null when the key is missing; then no rows are shown and the click only logs the event.
        val profiles = requireArguments().getParcelableArrayList<Parcelable>("profiles")
        val list = view.findViewById<LinearLayout>(R.id.profiles)
        // Each element is cast to PaymentProfile, so a list holding any other Parcelable throws
        // here.
        profiles?.forEach { profile ->
            list.addView(TextView(view.context).apply { text = (profile as PaymentProfile).title })
        }
        view.findViewById<View>(R.id.button).setOnClickListener {
            submitEvent(
                AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                    .putString(AnalyticsAttributeKey.TYPE, "continue_clicked")
                    .build()
            )
            if (profiles != null) {
                // Passes the list read in onViewCreated, typed as Parcelable rather than
                // PaymentProfile.
                notifyCallback(ProfilesListener::class.java) { it.onProfilesSelected(profiles); true }
            }
        }
    }

    companion object {
        /**
         * Bundle(1) sizes the bundle for its one entry; the list should hold PaymentProfile items
         * for the view to render.
         */
        @JvmStatic
        fun newInstance(profiles: ArrayList<out Parcelable>): ProfileSelectionFragment =
            ProfileSelectionFragment().apply { arguments = Bundle(1).apply { putParcelableArrayList("profiles", profiles) } }
    }
}
