/*
 * Updates one of two screens when a result arrives, choosing the branch from the `type` given at
 * construction. Type 0 reads the payload as a Boolean and shows or hides the dialog's QR view and
 * overlay. Any other type reads a `WelviRioResult` and, if the activity is still alive and the
 * result is for the activity's line group, stores the result on the activity. It then binds the
 * line header, the stop rows and one of three schedule adapters (empty state, trip times or
 * frequencies), followed by the header and the trip-on-map and notification buttons. It ends by
 * calling `onWelviRioLoaded`.
 */
package com.cytadex.ticketing.activation.zensarel

import app.accessibility.AccessibilityUtils
import adapters.ItemBinder
import app.ads4.AdsUtils
import android.view.View
import android.widget.ProgressBar
import androidx.compose.foundation.text.k_2
import androidx.recyclerview.widget.RecyclerView
import com.cytadex.app.actions.notifications.TripNotificationSnapshotProvider
import com.cytadex.app.actions.notifications.TripNotificationsEntryPointHelper
import com.cytadex.app.actions.tripOnMap.StopWithLinesSnapshotProvider
import com.cytadex.app.actions.tripOnMap.TripOnMapEntryPointHelper
import com.cytadex.app.ads.AdSource
import com.cytadex.app.welvirio.WelviRioActivity
import com.cytadex.commons.utils.Callback
import com.cytadex.design.view.list.AbstractListItemView
import com.cytadex.design.view.list.ListItemView
import com.cytadex.l10n.LinePresentationType
import com.cytadex.l10n.LineTemplateFormatter as LinePresentationUtils
import com.cytadex.util.time.Time
import com.passportparking.mobile.transit.jta.R
import emptystate.EmptyStateAdapter
import graphics.BitmapLoader
import app.image.glide.ImageLoadHelper
import lines.LineUtils
import welvirio.WelviRioResult
import welvirio.ScheduleAdapterFunction
import app.core.MetroContext
import providers.TripDataProvider

/**
 * Callback shared by the Zensarel validation dialog (type 0), which toggles the QR views,
 * and the line schedule screen (any other type), which shows a loaded schedule.
 */
class ViewUpdateCallback(@JvmField val component: Any, @JvmField val type: Int) : Callback<Any?> {
    /**
     * Both branches cast `component` and the payload with `as`, so pairing a type with the wrong
     * component or payload throws ClassCastException instead of being ignored.
     */
    override fun invoke(`object`: Any?) {
        when (type) {
            0 -> {
                val fragment = component as ZensarelValidationDialogFragment
                // A null payload cannot be cast to a non-null Boolean, so type 0 callers must
                // always pass true or false.
                val visible = `object` as Boolean
                fragment.qrView.visibility = if (visible) View.VISIBLE else View.GONE
                fragment.qrOverlayView.visibility = if (visible) View.VISIBLE else View.GONE
            }
            else -> {
                val activity = component as WelviRioActivity
                val result = `object` as WelviRioResult
                // A result that arrives after the activity is destroyed or while it is finishing
                // is dropped, so no view of a dead screen is touched.
                if (!activity.destroyed && !activity.isFinishing) {
                    val departureStop = result.departureStop
                    val arrivalStop = result.arrivalStop
                    // Ignore results that belong to another line group
                    if (activity.lineGroupId == result.lineGroup.serverId) {
                        activity.welviRioResult = result
                        // Only the first line of the result is shown, and an empty `lines` list
                        // throws IndexOutOfBoundsException here.
                        val line = result.lines[0]
                        val view: AbstractListItemView = activity.findViewById<ListItemView>(R.id.line_template)
                        LinePresentationUtils.bindLine(
                            (activity.getSystemService("metro_context") as MetroContext)
                                .getLinePresentation(LinePresentationType.LINE_SCHEDULE),
                            view,
                            line
                        )
                        // This runs after `bindLine` so that `view.subtitle` already holds the
                        // freshly bound subtitle when it is read into the spoken description.
                        AccessibilityUtils.setContentDescription(
                            view,
                            activity.getString(
                                R.string.voice_over_lineview_header,
                                LineUtils.getContentDescription(line),
                                view.subtitle
                            )
                        )
                        // Without an arrival stop the whole stops block is hidden, and neither
                        // stop row gets a subtitle.
                        if (arrivalStop == null) {
                            activity.stopsView.visibility = View.GONE
                        } else {
                            (activity.stopsView.findViewById<View>(R.id.departure_stop) as ListItemView)
                                .setSubtitle(departureStop.name)
                            (activity.stopsView.findViewById<View>(R.id.arrival_stop) as ListItemView)
                                .setSubtitle(arrivalStop.name)
                            activity.stopsView.visibility = View.VISIBLE
                        }
                        val tripTimes = result.tripTimes
                        val frequencies = result.frequencies
                        // Empty trip times take priority: the empty-state adapter is used even
                        // when `frequencies` is non-empty.
                        if (tripTimes.isEmpty()) {
                            val recyclerView = activity.recyclerView
                            val drawable = BitmapLoader.getDrawable(activity, R.drawable.img_empty_state_line_view)
                            val text = activity.getText(R.string.no_available_transit)
                            recyclerView.adapter = EmptyStateAdapter(drawable, null, text)
                            activity.setScheduleType("empty")
                        } else {
                            // A single timestamp is used both to find the first upcoming trip and
                            // to build `ScheduleAdapterFunction`, so both see the same "now".
                            val time = Time(System.currentTimeMillis())
                            // Index of the first upcoming trip, -1 when all trips already left
                            var position = -1
                            val adapter: RecyclerView.Adapter<*>
                            if (frequencies.isEmpty()) {
                                val now = time.getTime()
                                // This scans in list order and stops at the first trip departing
                                // at or after now, so a trip leaving at this exact millisecond
                                // counts as upcoming.
                                for (i in 0 until tripTimes.size) {
                                    if (tripTimes[i].departureTime.getTime() >= now) {
                                        position = i
                                        break
                                    }
                                }
                                // The second argument is derived from the scan, for example 7 when
                                // the first upcoming trip is at index 4, and 2 when every trip has
                                // already left (position -1).
                                adapter = AdsUtils.createAdapter(
                                    AdSource.LINE_SCHEDULE_INLINE_BANNER,
                                    position + 3,
                                    tripTimes,
                                    ScheduleAdapterFunction(result, time)
                                )
                                activity.setScheduleType("triptimes")
                            } else {
                                // In the frequencies branch `position` stays -1, and a fixed 5 is
                                // passed.
                                adapter = AdsUtils.createAdapter(
                                    AdSource.LINE_SCHEDULE_INLINE_BANNER,
                                    5,
                                    frequencies,
                                    ItemBinder(2)
                                )
                                activity.setScheduleType("frequencies")
                            }
                            activity.recyclerView.adapter = adapter
                            // The argument is `position` clamped at 0. This gives 0 for the
                            // frequencies branch and for the all-departed case, and otherwise the
                            // index of the first upcoming trip.
                            activity.recyclerView.k0(Math.max(0, position))
                        }
                        // This runs for all three schedule types, including the empty state, and
                        // `arrivalStop` may be null here.
                        activity.updateArrivalStop(arrivalStop)
                        // The loading view is hidden only on this path, so it stays visible when
                        // the result is dropped for a dead activity or another line group.
                        activity.loadingView.visibility = View.GONE
                        activity.stopNameView.setText(departureStop.name)
                        ImageLoadHelper.loadImage(activity.stopImageView, departureStop.image)
                        // The trip-on-map and notification entry points are both built from the
                        // departure stop and this result, and both use the same
                        // "line_schedule_header" string.
                        val tripOnMapData = TripDataProvider(17, departureStop, result)
                        val tripOnMapProvider = StopWithLinesSnapshotProvider(tripOnMapData)
                        TripOnMapEntryPointHelper(activity, tripOnMapProvider, "line_schedule_header", true)
                            .bind(activity.tripOnMapButton)
                        val notificationsData = k_2(20, departureStop, result)
                        val notificationsProvider = TripNotificationSnapshotProvider(notificationsData)
                        val helper = TripNotificationsEntryPointHelper(
                            activity,
                            notificationsProvider,
                            "line_schedule_header"
                        )
                        val bar = activity.findViewById<ProgressBar>(R.id.selected_station_trip_notifications_progress_bar)
                        // The progress bar is handed to the helper together with the button it
                        // belongs to.
                        helper.bind(activity.tripNotificationsButton, bar)
                        // The activity is notified only after every view, adapter and button above
                        // has been bound.
                        activity.onWelviRioLoaded()
                    }
                }
            }
        }
    }
}
