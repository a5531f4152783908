/*
 * Decides, when a user asks to navigate a transit line, whether to start navigation at once,
 * resume an existing check-in, or show a dialog first. It then starts navigation once location
 * permission is settled. newInstance reads the navigation service's running navigables. With none,
 * it either launches directly, once a tracking count reaches its maximum, or returns a benefits
 * dialog. With a matching Checkin it resumes that one; otherwise it returns this fragment with the
 * line and stop in its arguments. onCreateView reads those arguments back and wires the positive
 * button to NavigationLauncher.ensureLocationAndStart, which asks for background location and
 * opens the multi-leg navigation screen in onSuccess.
 */
package app.navigation.ui

import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnClickListener
import android.view.ViewGroup

import app.core.BaseDialogFragment
import app.util.ActivityLauncher
import app.util.CompatUtils

import com.cytadex.CytadexBaseComponentActivity
import com.cytadex.app.ads.AdSource
import com.cytadex.app.navigation.MultiLegNavActivity
import com.cytadex.app.navigation.NavigationBenefitsDialogFragment
import com.cytadex.app.navigation.checkin.Checkin
import com.cytadex.app.tracking.TrackingEvent
import com.cytadex.commons.extension.getParcelableCompat
import com.cytadex.design.view.AlertMessageView
import com.cytadex.location.LocationSettingsFixer
import com.cytadex.navigation.NavigationEventListener
import com.cytadex.network.model.ServerId
import com.cytadex.transit.TransitLine
import com.passportparking.mobile.transit.jta.R

import app.ads4.AdsManager

/**
 * A dialog shown for a line when the navigation service already runs navigables and none of them
 * is a check-in for that line.
 */
public class LiveNavigationDialogFragment : BaseDialogFragment() {
    
    /**
     * Shared start path used both by newInstance and by this dialog's positive button, so both
     * kinds of direct start go through the same location request.
     */
    object NavigationLauncher {
        @JvmStatic
        fun ensureLocationAndStart(
                activity: CytadexBaseComponentActivity,
                line: TransitLine,
                destinationStopId: ServerId?) {
            val message: CharSequence
            // From API 30 (R) the rationale text embeds the system's label for the
            // background-location option, read from the package manager; older versions use a
            // fixed string without that label.
            if (CompatUtils.isApiAtLeast(Build.VERSION_CODES.R)) {
                val backgroundPermissionOptionLabel = activity.packageManager
                        .backgroundPermissionOptionLabel
                message = activity.getString(
                        R.string.location_rational_start_itinerary_navigation_message_new,
                        backgroundPermissionOptionLabel)
            } else {
                message = activity.getText(R.string.location_rational_start_line_navigation_message)
            }
            val builder = LocationSettingsFixer.Builder(activity)
            // Requests background location and shows the title and message set below even when the
            // permission was never asked for before.
            builder.requestBackgroundLocation = true
            builder.showRationaleEvenIfNeverAsked = true
            builder.title = activity.getText(
                    R.string.location_rational_start_itinerary_navigation_title)
            builder.message = message
            builder.launch(object : LocationSettingsFixer.Callback(
                    activity,
                    R.string.location_rational_start_itinerary_navigation_not_permitted_message) {
                // Shows the navigation-screen banner ad, then passes the line's serverId as the
                // itinerary id; SINGLE_TOP together with CLEAR_TOP brings an existing instance of
                // the navigation activity to the front instead of stacking a second one.
                override fun onSuccess(lastLocation: Location?) {
                    AdsManager.getInstance().showAd(AdSource.NAVIGATION_SCREEN_BANNER)
                    val itineraryId = line.serverId
                    val intent = MultiLegNavActivity.createStartingIntent(activity, itineraryId, destinationStopId)
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    ActivityLauncher.launch(activity, intent)
                }
            })
        }
    }

    public companion object {

        /**
         * Argument keys written by newInstance and read back by onCreateView; both sides must use
         * the same constants.
         */
        private val EXTRA_LINE = "line"

        private val EXTRA_DESTINATION_STOP_ID = "destinationStopId"

        @JvmStatic
        public fun newInstance(
                activity: CytadexBaseComponentActivity,
                navigationHelper: NavigationEventListener,
                line: TransitLine,
                destinationStopId: ServerId?
        ): BaseDialogFragment? {
            // Get the navigation service instance.
            val navigationService = navigationHelper.service ?: return null

            // A null result means nothing should be shown: either no service was available, or
            // navigation was started or resumed here.
            val navigables = navigationService.navigables
            if (navigables.isEmpty()) {
                // Once the benefits dialog was shown often enough, start navigating right away.
                val event = TrackingEvent.LIVE_DIRECTION_NOTIFICATION_DIALOG_DISPLAYED
                // The count stored under the event's prefsKey (0 if never stored) is compared with
                // its maxOccurrences; with a maximum of 3, a stored count of 3 or more skips the
                // dialog and starts navigation directly.
                if (activity.getSharedPreferences("events_tracker_store", Context.MODE_PRIVATE).getInt(event.prefsKey, 0)
                        >= event.maxOccurrences) {
                    NavigationLauncher.ensureLocationAndStart(activity, line, destinationStopId)
                    return null
                }

                // The benefits dialog receives a null itinerary alongside the line and
                // destination, under its own literal keys rather than this class's constants.
                return NavigationBenefitsDialogFragment().apply {
                    arguments = Bundle().apply {
                        putParcelable("itinerary", null)
                        putParcelable("line", line)
                        putParcelable("destinationStopId", destinationStopId)
                    }
                }
            }

            // A running Checkin whose line equals this line is resumed by its navigableId instead
            // of starting anew; the first match wins and later navigables are not checked.
            for (navigable in navigables) {
                if (navigable is Checkin && navigable.line == line) {
                    val intent = MultiLegNavActivity.createResumeIntent(activity, navigable.navigableId)
                    ActivityLauncher.launch(activity, intent)
                    return null
                }
            }

            // Navigables exist but none is a check-in for this line, so the user is asked before
            // another navigation starts.
            return LiveNavigationDialogFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(EXTRA_LINE, line)
                    putParcelable(EXTRA_DESTINATION_STOP_ID, destinationStopId)
                }
            }
        }
    }

    public override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Process arguments.
        val activity = getCytadexActivity()
        // Either argument may be absent if the fragment was created other than through
        // newInstance; destinationStopId may legitimately stay null.
        val line = arguments?.getParcelableCompat(EXTRA_LINE, TransitLine::class.java)
        val destinationStopId = arguments?.getParcelableCompat(EXTRA_DESTINATION_STOP_ID, ServerId::class.java)

        // Check if we can show the dialog.
        if (activity == null || line == null) {
            // Without an activity or line there is nothing to start, so the dialog removes itself;
            // the state-loss variant does not throw if the host state was already saved.
            dismissAllowingStateLoss()
            return null
        }

        // Inflate the dialog view.
        val layout = inflater.inflate(R.layout.live_navigation_dialog, container, false) as AlertMessageView

        // Set the button click listeners.
        layout.setPositiveButtonClickListener(OnClickListener {
            // Navigation is started before the dismiss, using the activity captured when the view
            // was created.
            NavigationLauncher.ensureLocationAndStart(activity, line, destinationStopId)
            dismissAllowingStateLoss()
        })
        // The negative button only dismisses this dialog.
        layout.setNegativeButtonClickListener(OnClickListener { dismissAllowingStateLoss() })

        return layout
    }
}
