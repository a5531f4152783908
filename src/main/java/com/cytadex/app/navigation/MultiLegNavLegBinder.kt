/*
 * Fills the info panel of the multi-leg navigation screen for one leg. bindLegView turns the
 * navigable and a progress event into display info. Itineraries go through a leg view model
 * factory, and check-ins become ride notification content; both get the session that the
 * listener's service holds for the navigation id, or null when there is no service. It then writes
 * the icon, title, subtitle and colour into the views under R.id.info and sets the progress bar
 * from the navigable's progress leg index.
 */
package com.cytadex.app.navigation

import android.content.pm.PackageManager
import android.os.Build
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.util.CompatUtils
import app.util.TextUtilities
import app.util.ThemeAttrUtils
import com.appsflyer.R
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.cytadex.app.navigation.checkin.Checkin
import com.cytadex.app.navigation.itinerary.ItineraryNavigable
import com.cytadex.navigation.Navigable
import com.cytadex.navigation.event.NavigationProgressEvent
import app.navigation.legs.LegViewModelFactory
import app.navigation.notification.RideNotificationContent
import notificationcenter.NotificationCenterContent as LegDisplayInfo

class MultiLegNavLegBinder(val activity: MultiLegNavActivity) {
    val listener = MultiLegNavListener(this)

    fun checkPictureInPictureSupport() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            activity.packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)
        }
    }

    /**
     * Throws UnsupportedOperationException for a navigable that is neither an itinerary nor a
     * check-in. For an itinerary, legIndex must index into its legs.
     */
    fun bindLegView(navigable: Navigable, legIndex: Int, event: NavigationProgressEvent) {
        val displayInfo: LegDisplayInfo = when (navigable) {
            is ItineraryNavigable -> navigable.itinerary.legs[legIndex].accept(
                LegViewModelFactory(
                    activity, navigable, event, listener.service?.getSession(navigable.navigationId), navigable.scheduleLoader?.cache
                )
            )

            is Checkin -> {
                // A check-in's single leg is wrapped in a one-element list, so legIndex must be 0
                // here; any other value throws IndexOutOfBoundsException.
                listOf(navigable.leg)[legIndex].let {
                    RideNotificationContent(activity, it, navigable, event, listener.service?.getSession(navigable.navigationId))
                }
            }

            else -> throw UnsupportedOperationException("Unknown navigable type: ${navigable::class.java.simpleName}")
        }
        val view = activity.findViewById<View>(R.id.info)
        val icon = view.findViewById<ImageView>(R.id.icon)
        icon.setImageResource(displayInfo.icon)
        val title = view.findViewById<TextView>(R.id.title)
        // A null title shows the loading string in its place.
        title.text = displayInfo.title ?: activity.getText(com.passportparking.mobile.transit.jta.R.string.loading)
        val subtitle = view.findViewById<TextView>(com.passportparking.mobile.transit.jta.R.id.subtitle)
        // When separatorType is 4 the subtitle parts are joined by a single space, otherwise by
        // the dot delimiter string.
        val delimiterText = if (displayInfo.separatorType == 4) {
            " "
        } else {
            activity.getString(com.passportparking.mobile.transit.jta.R.string.string_list_delimiter_dot)
        }
        subtitle.text = TextUtilities.joinNonEmptyVarargs(delimiterText, displayInfo.subtitle, displayInfo.timeText)
        // Without a time colour the text falls back to colorOnSurface, resolved from the activity
        // theme.
        subtitle.setTextColor(displayInfo.timeColor ?: ThemeAttrUtils.resolveTypedValue(activity, R.attr.colorOnSurface).data)

        val progress = view.findViewById<LinearProgressIndicator>(com.passportparking.mobile.transit.jta.R.id.progress_bar)
        val progressIndex = navigable.getProgressLegIndex(event)
        // A check-in counts as one leg, so its progress is 100 at index 0 and 0 at index 1.
        val progressItemCount = when (navigable) {
            is ItineraryNavigable -> navigable.itinerary.legs.size
            else -> 1
        }
        // Progress is the percentage of legs remaining inverted. For example, progressIndex 1 of 4
        // gives (1 - 0.25) * 100 = 75. The leg count is at least one for the navigables handled
        // above.
        val progressValue = ((1 - (progressIndex.toFloat() / progressItemCount)) * 100).toInt()
        // The animated setProgress overload exists only from API 24 (N); older devices set the
        // value without animation.
        if (CompatUtils.isApiAtLeast(Build.VERSION_CODES.N)) progress.setProgress(progressValue, true)
        else progress.progress = progressValue
    }
}
