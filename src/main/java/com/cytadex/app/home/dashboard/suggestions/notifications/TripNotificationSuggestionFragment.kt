/*
 * Shows a dashboard suggestion card for the user's trip notification. The card has a header that
 * depends on the activation time, a stop row with distance and walking minutes, and a line row
 * filled from the view model's arrivals. Its buttons open the trip map, the schedule, or a cancel
 * dialog. Confirming the dialog sends an unsubscribe request in lifecycleScope, and only on
 * success is the stored notification cleared. Stop and line favorite stars follow a listener that
 * registerFavoritesListener adds once the fragment is resumed with app data ready; onPause removes
 * it.
 */
package com.cytadex.app.home.dashboard.suggestions.notifications

import app.analytics3.AnalyticsEvent
import android.content.DialogInterface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.cytadex.CytadexFragment
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.app.actions.notifications.TripNotification
import com.cytadex.app.actions.notifications.TripNotificationManager
import com.cytadex.app.actions.tripOnMap.StopLineSnapshotProvider
import com.cytadex.app.actions.tripOnMap.TripOnMapEntryPointHelper
import com.cytadex.app.home.HomeActivity
import com.cytadex.app.useraccount.manager.UserAccountManager
import com.cytadex.app.useraccount.manager.favorites.FavoriteLineGroup
import com.cytadex.app.useraccount.manager.favorites.FavoriteStop
import com.cytadex.commons.utils.UiUtils
import com.cytadex.design.view.list.ListItemView
import com.cytadex.genies.Genie
import com.cytadex.transit.TransitLine
import com.cytadex.transit.TransitStop
import com.cytadex.util.DistanceUtils
import com.passportparking.mobile.transit.jta.R
import config.AppConfiguration
import config.ConfigKeys
import app.bridge.ErrorMessageFactory
import app.favorites.FavoritesManager
import genies.GenieController
import kotlin.math.ceil
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import location.StopDistanceComparators
import app.core.MetroContext
import app.util.TextUtilities
import arrivals.TransitLineArrivals
import com.cytadex.app.actions.tripOnMap.LineData
import com.cytadex.app.linedetail.ui.LineDetailActivity
import com.cytadex.app.selvoro.SelvoRoActivity
import com.cytadex.app.welvirio.WelviRioActivity
import com.cytadex.commons.extension.getParcelableCompat
import com.cytadex.commons.request.execute
import com.cytadex.extension.getRequestContext
import com.cytadex.l10n.LinePresentationType
import com.cytadex.view.TransitLineListItemView
import dialog.AlertDialogFactory
import notifications.UnsubscribeFromLineStopNotificationsRequest as UnsubscribeRequest
import notifications.UnsubscribeFromLineStopNotificationsResponse as UnsubscribeResponse

class TripNotificationSuggestionFragment : CytadexFragment<HomeActivity>(HomeActivity::class.java) {

    /**
     * Its cards LiveData feeds showArrivals; refreshLineArrivals is requested in onViewReady and
     * again on every onResume.
     */
    private val viewModel by viewModels<TripNotificationViewModel>()

    /**
     * Non-null only between a successful registerFavoritesListener and the next onPause; the null
     * check there stops onViewReady and onResume from adding the listener twice.
     */
    private var favoritesListener: FavoritesChangeListener? = null

    /**
     * Read on first use from the "params" argument; the !! throws if the fragment was created
     * without it. NONE skips locking, so these lazies assume access from a single thread.
     */
    private val params by lazy(LazyThreadSafetyMode.NONE) {
        requireArguments().getParcelableCompat("params", NotificationFragmentParams::class.java)!!
    }

    /**
     * notification, stop and line are shortcuts into params, resolved once and shared by the
     * views, click handlers and every analytics event.
     */
    private val notification by lazy(LazyThreadSafetyMode.NONE) { params.notification }

    private val stop by lazy(LazyThreadSafetyMode.NONE) { params.stop }

    private val line by lazy(LazyThreadSafetyMode.NONE) { params.line }

    /**
     * Exceptions from building or executing the request come back as a failed Result instead of
     * being thrown, so the caller can report the error in the UI rather than crash the coroutine;
     * a cancellation is rethrown, so a destroyed fragment's coroutine just stops.
     */
    private suspend fun sendUnsubscribeRequest(): Result<UnsubscribeResponse> =
        runCatching {
            // The line and stop server ids together name the subscription to drop; the request
            // goes out under the context's request settings.
            val request = UnsubscribeRequest(requireContext().getRequestContext(), line.serverId, stop.serverId)
            execute(request)
        }.onFailure { if (it is CancellationException) throw it }

    /**
     * Before activationTime the header uses the "future" title, and at or after it the live title.
     * For example, activation at 10:00 and now 09:55 gives the future title.
     */
    override fun onViewReady(view: View) {
        view.findViewById<TextView>(R.id.header).setText(
            if (System.currentTimeMillis() < notification.activationTime) {
                R.string.live_arrival_update_future_smart_card_title
            } else {
                R.string.live_arrival_update_smart_card_title
            }
        )

        view.findViewById<ListItemView>(R.id.stop_view).apply {
            setTitle(stop.name)

            val appConfiguration = getAppDataPart<AppConfiguration>("CONFIGURATION")
            val context = requireContext()

            // A negative distance is treated as unknown, and the subtitle is then set to null, so
            // no distance or walking text appears.
            val distance = StopDistanceComparators.getDistance(context, stop.location)
            val spannableStringBuilder = if (distance < 0) {
                null
            } else {
                // The display distance is truncated to a whole number by toInt before it is
                // formatted.
                val distanceInMeters = DistanceUtils.toDisplayDistance(context, distance).toInt()
                val distanceUiText =
                    DistanceUtils.formatDistance(
                        context,
                        context.getSystemService("metro_context") as MetroContext,
                        distanceInMeters
                    )

                // Minutes come from distance divided by the configured speed, divided by 60 and
                // rounded up. With distance 460 and speed 1.25, that is 368, then 6.13, shown as
                // 7.
                val walkingSpeed = (appConfiguration.get(ConfigKeys.WALKING_SPEED) as Number).toFloat()
                val walkingMinutes = ceil((distance / walkingSpeed) / 60).toInt()
                val span = TextUtilities.createThemeTextAppearanceSpan(
                    requireContext(),
                    R.attr.textAppearanceCaption,
                    R.attr.colorOnSurfaceEmphasisHigh
                )
                SpannableStringBuilder().apply {
                    append(distanceUiText)
                    // Only the dot delimiter carries the caption text-appearance span;
                    // EXCLUSIVE_EXCLUSIVE keeps it from spreading onto the minutes text appended
                    // next.
                    append(getString(R.string.string_list_delimiter_dot), span, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    append(getString(R.string.walking_minutes, walkingMinutes))
                }
            }

            setSubtitle(spannableStringBuilder)
            setIcon(stop.image)
            setOnClickListener { openStop() }
        }

        // The cast assumes each emission is a TransitLineArrivals. Observing with
        // viewLifecycleOwner ties the observer to the view, so updates stop once the view is
        // destroyed.
        viewModel.cards.observe(viewLifecycleOwner, FunctionObserver { showArrivals(view, it as TransitLineArrivals) })

        // Requests arrivals at once; onResume repeats the request each time the fragment returns
        // to the foreground.
        viewModel.refreshLineArrivals(notification.stopId, notification.lineId)

        // The provider lambda builds LineData from the stop and line server ids whenever the
        // helper asks for it, and the helper is bound to the trip-on-map button.
        TripOnMapEntryPointHelper(this, StopLineSnapshotProvider { LineData(stop.serverId, line.serverId) }, params.source, false).bind(
            view.findViewById<Button>(R.id.trip_on_map_button)
        )

        view.findViewById<Button>(R.id.cancel_button).setOnClickListener { showCancelDialog() }
        view.findViewById<Button>(R.id.schedule_button).setOnClickListener { openSchedule(it) }

        // Registration only happens when the fragment is resumed and app data is ready, so this
        // call may do nothing; onResume tries again.
        registerFavoritesListener()
    }

    /** The line's row: its arrivals at the stop; a click opens the line. */
    private fun showArrivals(view: View, arrivals: TransitLineArrivals) {
        // The cast throws if line_view in the layout is not a TransitLineListItemView.
        val lineView = view.findViewById<View>(R.id.line_view) as TransitLineListItemView
        val metroContext = getAppDataPart<MetroContext>("METRO_CONTEXT")
        // Each emission rebinds the line presentation and then replaces the schedule with the
        // newest arrivals.
        lineView.bindLine(metroContext.getLinePresentation(LinePresentationType.STOP_DETAIL), line)
        lineView.setSchedule(arrivals.schedule)
        lineView.setOnClickListener {
            startActivity(LineDetailActivity.createIntent(requireContext(), line.lineGroup.serverId, line.serverId, stop.serverId, null))
        }
    }

    private fun openStop() {
        startActivity(SelvoRoActivity.createIntent(requireContext(), stop.serverId, line.serverId, stop, null))
    }

    /**
     * Logs the click with the card's source, index and activation time before opening the schedule
     * for this one line at this stop.
     */
    private fun openSchedule(view: View) {
        submitEvent(AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.LINE_SCHEDULE_CLICKED).apply {
            set(AnalyticsAttributeKey.PROVIDER, "suggestions_data_type_notifications")
            set(AnalyticsAttributeKey.SOURCE, params.source)
            setInt(AnalyticsAttributeKey.SELECTED_INDEX, params.index)
            setServerId(AnalyticsAttributeKey.LINE_ID, line.serverId)
            setServerId(AnalyticsAttributeKey.STOP_ID, stop.serverId)
            setTime(AnalyticsAttributeKey.TIME, notification.activationTime)
        }.build())
        startActivity(WelviRioActivity.createIntent(view.context, line.lineGroup.serverId, listOf(line.serverId), stop.serverId, null, null))
    }

    private fun showCancelDialog() {
        // The click is logged before the dialog shows. The user's choice comes back later through
        // onAlertDialogButtonClicked or onAlertDialogCancelled, matched by the tag set below.
        logButtonClick("trip_notifications_cancel_clicked", line, stop)
        AlertDialogFactory.ConfirmationDialogBuilder(requireContext()).apply {
            setTag(LIVE_ARRIVAL_UPDATE_CANCEL_DIALOG_TAG)
            setImage(R.drawable.img_bell_remove_alert, false)
            setTitle(R.string.live_arrival_update_cancel_title)
            setMessage(R.string.live_arrival_update_cancel_message)
            setPositiveButton(R.string.live_arrival_update_cancel_yes)
            setNegativeButton(R.string.live_arrival_update_cancel_no)
            // A cancelled dialog is logged in onAlertDialogCancelled with the same dismiss event
            // as the negative button.
            setCancelable(true)
        }.build().show(childFragmentManager, LIVE_ARRIVAL_UPDATE_CANCEL_DIALOG_TAG)
    }

    override fun onResume() {
        super.onResume()
        // Once the expiration time has passed, the stored trip notification is cleared on every
        // resume, but the card still logs, refreshes and registers below.
        if (System.currentTimeMillis() >= notification.expirationTime) {
            val context = requireContext()
            TripNotificationManager.setTripNotification(context, null)
        }
        // Runs on each resume, so one card can report several shown events.
        logSuggestionShown(params.source, params.index, stop, line, notification.activationTime)
        viewModel.refreshLineArrivals(notification.stopId, notification.lineId)
        // The view may be null here; the hint is then skipped. Otherwise it is anchored to the
        // card with a 26 dp offset converted to pixels.
        view?.also {
            val cardView = it.findViewById<View>(R.id.card_view)
            GenieController.instance.show(
                Genie.LIVE_ARRIVAL_SUGGESTION_CARD,
                cardView,
                requireCytadexActivity(),
                UiUtils.dpToPx(requireContext(), 26.0f).toInt(),
                0
            )
        }
        registerFavoritesListener()
    }

    private fun registerFavoritesListener() {
        // All three conditions must hold: resumed, required app data ready, and no listener
        // already registered. Any one failing leaves the icons and listeners untouched.
        if (isResumed && isAppDataReady() && favoritesListener == null) {
            val userAccountManager = getAppDataPart<UserAccountManager>("USER_ACCOUNT")
            val favoritesManager = userAccountManager.favoritesManager
            val listener = FavoritesChangeListener(favoritesManager)
            favoritesManager.addStopListener(listener)
            favoritesManager.addLineGroupListener(listener)

            // Icons are drawn once from the current favorites; after that the listener redraws
            // them on changes.
            updateStopFavoriteIcon(favoritesManager)
            updateLineFavoriteIcon(favoritesManager)

            // Stored last, so the null check in this method and the removal in onPause see the
            // listener only once it is fully registered.
            favoritesListener = listener
        }
    }

    override fun onPause() {
        super.onPause()
        // Removes the listener from the manager it was registered with, kept in ufm, rather than
        // looking the manager up again.
        favoritesListener?.also { listener ->
            listener.ufm.removeStopListener(listener)
            listener.ufm.removeLineGroupListener(listener)
        }
        favoritesListener = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.suggestions_trip_notification_fragment, container, false)
        return root
    }

    /**
     * Holds the favorites manager it was added to. Any stop or line-group change redraws the
     * matching star from scratch, whether or not it concerns this card's stop or line.
     */
    inner class FavoritesChangeListener(val ufm: FavoritesManager) : FavoritesManager.StopListener,
        FavoritesManager.LineGroupListener {

        override fun onStopAdded(stop: FavoriteStop) {
            updateStopFavoriteIcon(ufm)
        }

        override fun onStopRemoved(stop: FavoriteStop) {
            updateStopFavoriteIcon(ufm)
        }

        override fun onLineGroupAdded(lineGroup: FavoriteLineGroup) {
            updateLineFavoriteIcon(ufm)
        }

        override fun onLineGroupRemoved(lineGroup: FavoriteLineGroup) {
            updateLineFavoriteIcon(ufm)
        }
    }

    private fun updateStopFavoriteIcon(favorites: FavoritesManager) {
        view?.findViewById<ListItemView?>(R.id.stop_view)?.apply {
            // Does nothing without a view. Otherwise it passes the favorite star when the stop is
            // a favorite and 0 when it is not.
            setIconTopStartDecorationDrawable(if (favorites.isStopFavorite(stop.serverId)) R.drawable.ic_star_12_favorite else 0)
        }
    }

    private fun updateLineFavoriteIcon(favorites: FavoritesManager) {
        view?.findViewById<ListItemView?>(R.id.line_view)?.apply {
            // Favorite state is looked up by the line's group server id, not by the line's own id.
            setIconStartDecorationDrawable(if (favorites.isLineFavorite(line.lineGroup.serverId)) R.drawable.ic_star_12_favorite else 0)
        }
    }

    /**
     * The line and stop may be null; setOptional takes their ids only when present.
     */
    private fun logButtonClick(buttonName: String, line: TransitLine?, stop: TransitStop?) {
        val analyticsEventBuilder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK).apply {
            set(AnalyticsAttributeKey.TYPE, buttonName)
            set(AnalyticsAttributeKey.PROVIDER, "suggestions_data_type_notifications")
            set(AnalyticsAttributeKey.SOURCE, params.source)
            setOptional(AnalyticsAttributeKey.LINE_ID, line?.serverId)
            setOptional(AnalyticsAttributeKey.STOP_ID, stop?.serverId)
            setInt(AnalyticsAttributeKey.SELECTED_INDEX, params.index)
            setTime(AnalyticsAttributeKey.TIME, notification.activationTime)
        }

        submitEvent(analyticsEventBuilder.build())
    }

    override fun onAlertDialogCancelled(fragmentTag: String?, args: Bundle) {
        logButtonClick("trip_notification_cancellation_dismiss_clicked", line, stop)
    }

    /**
     * Returns true for every tag and button; tags other than the cancel dialog go to the base
     * handler.
     */
    override fun onAlertDialogButtonClicked(fragmentTag: String?, which: Int, args: Bundle): Boolean {
        when (fragmentTag) {
            LIVE_ARRIVAL_UPDATE_CANCEL_DIALOG_TAG -> {
                when (which) {
                    DialogInterface.BUTTON_POSITIVE -> {
                        logButtonClick("trip_notification_cancellation_confirm_clicked", line, stop)
                        // The request runs in lifecycleScope, so leaving the fragment cancels it.
                        // The cancellation is rethrown by sendUnsubscribeRequest, so neither
                        // branch below runs.
                        lifecycleScope.launch {
                            with(sendUnsubscribeRequest()) {
                                when (val throwable = exceptionOrNull()) {
                                    null -> {
                                        val context = requireContext()
                                        // The local notification is cleared only after the request
                                        // succeeds, so a failed call leaves it in place and the
                                        // card stays.
                                        TripNotificationManager.setTripNotification(context, null)
                                        Toast.makeText(
                                            context, getString(R.string.live_arrival_update_cancel_success), Toast.LENGTH_LONG
                                        ).show()
                                        logCancellation("success", null)
                                    }

                                    else -> {
                                        // The error dialog is built from the caught throwable, and
                                        // its message, which may be null, goes to the cancellation
                                        // event.
                                        showAlertDialog(ErrorMessageFactory.createErrorDialog(requireContext(), null, throwable))
                                        logCancellation("error", throwable.message)
                                    }
                                }
                            }
                        }
                    }

                    DialogInterface.BUTTON_NEGATIVE -> {
                        logButtonClick("trip_notification_cancellation_dismiss_clicked", line, stop)
                    }
                }
            }

            else -> super.onAlertDialogButtonClicked(fragmentTag, which, args)
        }
        return true
    }

    override fun getRequiredAppDataParts(): Set<String> {
        // The same keys are read by getAppDataPart in onViewReady, showArrivals and
        // registerFavoritesListener.
        return setOf("METRO_CONTEXT", "CONFIGURATION", "USER_ACCOUNT")
    }

    private fun logSuggestionShown(
        source: String, index: Int, stop: TransitStop, line: TransitLine, time: Long,
    ) {
        val analyticsEventBuilder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.CONTENT_SHOWN).apply {
            set(AnalyticsAttributeKey.TYPE, "suggestions_data_type_notifications")
            set(AnalyticsAttributeKey.SOURCE, source)
            setInt(AnalyticsAttributeKey.SELECTED_INDEX, index)
            setServerId(AnalyticsAttributeKey.STOP_ID, stop.serverId)
            setServerId(AnalyticsAttributeKey.LINE_ID, line.serverId)
            setTime(AnalyticsAttributeKey.TIME, time)
        }
        submitEvent(analyticsEventBuilder.build())
    }

    /**
     * status is "success" or "error"; errorMessage is null on success.
     */
    private fun logCancellation(status: String, errorMessage: String?) {
        val analyticsEventBuilder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.TRIP_NOTIFICATIONS_CANCELLATION).apply {
            set(AnalyticsAttributeKey.TYPE, status)
            set(AnalyticsAttributeKey.PROVIDER, "suggestions_data_type_notifications")
            set(AnalyticsAttributeKey.SOURCE, params.source)
            setServerId(AnalyticsAttributeKey.LINE_ID, line.serverId)
            setServerId(AnalyticsAttributeKey.STOP_ID, stop.serverId)
            setInt(AnalyticsAttributeKey.SELECTED_INDEX, params.index)
            setTime(AnalyticsAttributeKey.TIME, notification.activationTime)
            setError(AnalyticsAttributeKey.ERROR_MESSAGE, errorMessage)
        }
        submitEvent(analyticsEventBuilder.build())
    }

    companion object {
        /**
         * One value serves both as the tag when showing the dialog and as the key matched in
         * onAlertDialogButtonClicked.
         */
        const val LIVE_ARRIVAL_UPDATE_CANCEL_DIALOG_TAG = "cancel_notification_dialog_tag"
    }
}
