package com.cytadex.app.actions.notifications

import app.analytics3.AnalyticsEvent
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.Toast
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import converters2.AppConfigKeys
import com.cytadex.CytadexBaseComponentActivity
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.app.feature.FeatureAccessResult
import com.cytadex.app.feature.FeatureGate
import com.cytadex.app.feature.isAllowed
import com.cytadex.app.subscription.premium.packages.SubscriptionPackageType
import com.cytadex.commons.appdata.loadCatching
import com.cytadex.commons.request.execute
import com.cytadex.core.common.util.ApplicationBugException
import com.cytadex.extension.addEventToContext
import com.cytadex.extension.appDataManager
import com.cytadex.extension.getUserRequestContext
import com.cytadex.extension.logEventFromFragment
import com.cytadex.network.model.ServerId
import com.passportparking.mobile.transit.jta.R
import config.AppConfiguration
import app.core.RequestHolder
import app.bridge.ErrorMessageFactory
import graphics.SpacingDrawable
import java.util.UUID
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.launch
import app.marketing.MarketingEvent
import notifications.ReplaceConsentResult
import notifications.SuccessResult
import notifications.TripNotificationPayload
import notifications.TripNotificationRequest
import app.util.ButtonIconUtils
import app.collections3.CollectionUtils2 as CollectionUtils

class TripNotificationsEntryPointHelper private constructor(
	val host: TripNotificationHost,
	private val snapshotProvider: AbstractItemMapper<*>,
	val source: String
) {

	/**
	 * Host abstraction that lets the same helper class serve both activity and fragment hosts.
	 */
	class TripNotificationHost(
		val activity: CytadexBaseComponentActivity?,
		val fragment: Fragment?
	) {
		/** Returns the appropriate [Context] for UI and request execution. */
		fun getContext(): Context {
			// The activity takes priority when both are set; the exception means neither host was
			// supplied.
			return activity
				?: fragment?.requireContext()
				?: throw ApplicationBugException()
		}

		/** Returns the proper [FragmentManager] for showing fragments. */
		fun getFragmentManager(): FragmentManager {
			return activity?.supportFragmentManager
				?: fragment?.childFragmentManager
				?: throw ApplicationBugException()
		}

		/** Sends analytics through activity when present, otherwise through fragment. */
		fun sendEvent(event: AnalyticsEvent) {
			activity?.let { act ->
				act.addEventToContext(event)
				// Returning here keeps an event from being logged twice when both an activity and
				// a fragment are present.
				return
			}

			fragment?.let { frag ->
				frag.logEventFromFragment(event)
			}
		}
	}

	constructor(
		activity: CytadexBaseComponentActivity,
		snapshotProvider: AbstractItemMapper<*>,
		source: String
	) : this(TripNotificationHost(activity, null), snapshotProvider, source)

	/**
	 * Cache containing snapshot captured from [snapshotProvider].
	 */
	private val snapshotRef: AtomicReference<TripNotificationSnapshot> =
		AtomicReference(TripNotificationSnapshot("empty", ServerId(-1), emptyList(), null))

	/**
	 * Returns the cached snapshot, rebuilding it from [snapshotProvider] when the provider's key changed.
	 */
	private fun getSnapshot(): TripNotificationSnapshot {
		@Suppress("UNCHECKED_CAST")
		val provider = snapshotProvider as AbstractItemMapper<Any>
		// The label of the current data is compared against the cached key; when there is no data
		// the key is "empty", which matches the initial placeholder snapshot and avoids a rebuild.
		val currentKey = provider.dataProvider.invoke()?.let { provider.toLabel(it) } ?: "empty"
		val cached = snapshotRef.get()
		if (currentKey == cached.key) {
			return cached
		}
		// The data provider is read again inside the lock, so the stored snapshot reflects the
		// data at rebuild time, not necessarily the data that produced currentKey.
		return synchronized(snapshotRef) {
			val newSnapshot = provider.dataProvider.invoke()?.let { provider.toSnapshot(it) }
				?: TripNotificationSnapshot("empty", ServerId(-1), emptyList(), null)
			snapshotRef.set(newSnapshot)
			newSnapshot
		}
	}

	/**
	 * Swaps the button icon and text for the progress bar while a request is in progress,
	 * and restores them (kept as tags on the progress bar) afterwards.
	 */
	private fun setLoadingState(
		button: Button, progressBar: ProgressBar, inProgress: Boolean
	) {
		if (inProgress) {
			// A load that is already showing keeps the originals it saved.
			if (progressBar.isVisible && progressBar.getTag(R.id.view_tag_param2) != null) return
			// The original icon and text colors are parked as tags on the progress bar so the
			// later restore call can read them back without extra fields on this helper.
			val original = ButtonIconUtils.getButtonIcon(button)
			progressBar.setTag(R.id.view_tag_param1, original)
			if (original != null) {
				// A blank drawable of the same size keeps the button's layout from shifting while
				// the icon is hidden.
				ButtonIconUtils.setButtonIcon(button, SpacingDrawable(original.intrinsicWidth, original.intrinsicHeight), 2)
			}
			progressBar.setTag(R.id.view_tag_param2, button.textColors)
			// Text color 0 is fully transparent, so the label keeps its space while the progress
			// bar shows on top of it.
			button.setTextColor(0)
			progressBar.isInvisible = false
		} else {
			// Restoring relies on the tags saved by the matching inProgress=true call; a button
			// whose icon was null when loading started gets no icon back.
			ButtonIconUtils.setButtonIcon(button, progressBar.getTag(R.id.view_tag_param1) as Drawable?, 2)
			button.setTextColor(progressBar.getTag(R.id.view_tag_param2) as ColorStateList)
			progressBar.isInvisible = true
		}
	}

	/** Activates directly when the snapshot has a single line, otherwise shows the lines chooser fragment. */
	fun chooseLineAndActivate(button: Button, progressBar: ProgressBar) {
		val snapshot = getSnapshot()
		val lines = snapshot.lineIds
		// With exactly one line there is nothing to choose, so activation starts right away
		// without showing the chooser.
		if (lines.size == 1) {
			activateNotification(
				button,
				progressBar,
				TripNotificationPayload(snapshot.stopId, lines.first(), snapshot.fromTime, false)
			)
			return
		}
		// The request key is stored on the progress bar, so the same bound view reuses one key and
		// a repeated listener registration replaces the old one instead of adding another.
		val requestKey = getOrCreateViewTag(R.id.view_tag_param3, progressBar)
		val chooserTag = "lines_chooser_fragment"
		host.getFragmentManager().setFragmentResultListener(
			requestKey,
			host.activity ?: host.fragment ?: throw ApplicationBugException()
		) { _, bundle ->
			val lineId = bundle.getParcelable<ServerId>("lineId") ?: return@setFragmentResultListener
			activateNotification(
				button,
				progressBar,
				TripNotificationPayload(snapshot.stopId, lineId, snapshot.fromTime, false)
			)
		}
		val chooser = TripNotificationsChooserFragment()
		chooser.arguments = Bundle(2).apply {
			putString(KEY_REQUEST_KEY, requestKey)
			putParcelableArrayList(KEY_LINE_IDS, CollectionUtils.toArrayList(lines))
		}
		chooser.show(
			host.getFragmentManager(),
			chooserTag
		)
	}

	/** Binds the button to the correct state and click handling. */
	fun bind(button: Button, progressBar: ProgressBar) {
		(host.activity ?: host.fragment ?: throw ApplicationBugException()).lifecycleScope.launch {
			val featureResult = createFeatureGateResult()
			// The button shows only when the gate loaded, allows access and the snapshot has at
			// least one line; any failure to load the user context or configuration hides it.
			if (featureResult != null && featureResult.isAllowed() && getSnapshot().lineIds.isNotEmpty()) {
				button.setOnClickListener(TripNotificationsEntryClickListener(this@TripNotificationsEntryPointHelper, button, progressBar, featureResult))
				button.isVisible = true
				progressBar.isInvisible = true
			} else {
				button.setOnClickListener(null)
				button.isGone = true
				progressBar.isInvisible = true
			}
		}
	}

	/** Loads the feature gate so we know how to show the button. */
	private suspend fun createFeatureGateResult(): FeatureAccessResult? {
		return createFeatureGate()?.resolve()
	}

	/** Creates the feature gate when user context and configuration can be fetched. */
	private suspend fun createFeatureGate(): FeatureGate? {
		val userContext = loadUserContext().getOrNull()
		val configuration = loadConfiguration().getOrNull()
		return if (userContext != null && configuration != null) {
			FeatureGate(
				userContext,
				configuration,
				AppConfigKeys.IS_TRIP_NOTIFICATIONS_FEATURE_SUPPORTED,
				SubscriptionPackageType.TRIP_NOTIFICATIONS,
				null,
				source
			)
		} else {
			null
		}
	}

	/** Loads the user context from the app data manager. */
	private suspend fun loadUserContext(): Result<RequestHolder> {
		// loadCatching wraps failures in a Result, so a load error reaches the gate as null
		// instead of throwing into the coroutine.
		return host.getContext().appDataManager.loadCatching("USER_CONTEXT")
	}

	/** Loads the configuration from the app data manager. */
	private suspend fun loadConfiguration(): Result<AppConfiguration> {
		return host.getContext().appDataManager.loadCatching("CONFIGURATION")
	}

	/** Sends the activation request and reacts to the response. */
	private fun activateNotification(
		button: Button,
		progressBar: ProgressBar,
		payload: TripNotificationPayload
	) {
		(host.activity ?: host.fragment ?: throw ApplicationBugException()).lifecycleScope.launch {
			setLoadingState(button, progressBar, inProgress = true)
			val requestContext = host.getContext().getUserRequestContext()
			val request = TripNotificationRequest(
				requestContext,
				payload
			)
			// Request failures are caught, so the loading state is always restored before success
			// or error handling runs.
			val result = runCatching {
				request.execute()
			}
			setLoadingState(button, progressBar, inProgress = false)
			result.onSuccess { response ->
				when (val purchaseResult = response.result) {
					is SuccessResult -> {
						val notification = purchaseResult.tripNotification

						val analyticsEvent = AnalyticsEvent.AnalyticsEventBuilder(
							AnalyticsEventKey.TRIP_NOTIFICATIONS_ACTIVATION
						)
						analyticsEvent.addString(AnalyticsAttributeKey.TYPE, "success")
						analyticsEvent.addServerId(AnalyticsAttributeKey.LINE_ID, payload.lineId)
						analyticsEvent.addServerId(AnalyticsAttributeKey.STOP_ID, payload.stopId)
						analyticsEvent.addString(AnalyticsAttributeKey.SOURCE, source)
						analyticsEvent.addTime(AnalyticsAttributeKey.TIME, notification.activationTime)

						host.sendEvent(analyticsEvent.build())

						val builder = MarketingEvent.Builder("arrival_updates_setup_se")
						builder.track(host.getContext())

						TripNotificationManager.setTripNotification(host.getContext(), notification)

						purchaseResult.toastMessage?.let {
							Toast.makeText(
								host.getContext(), it, Toast.LENGTH_LONG
							).show()
						}
					}

					is ReplaceConsentResult -> {
						// A conflict on the same stop and line means this notification is already
						// active, so only a toast is shown and no replacement is offered.
						if (payload.lineId == purchaseResult.registeredLineId && payload.stopId == purchaseResult.registeredStopId) {
							Toast.makeText(
								host.getContext(), host.getContext().getString(R.string.live_arrival_update_already_on), Toast.LENGTH_LONG
							).show()
							return@onSuccess
						}

						// Uses a separate tag slot from the chooser key, so the consent result and
						// the line choice never share a request key.
						val tag = getOrCreateViewTag(R.id.view_tag_param4, progressBar)

						host.getFragmentManager().setFragmentResultListener(tag, host.activity ?: host.fragment ?: throw ApplicationBugException()) { _, bundle ->
							if (bundle.getBoolean("accept")) {
								// Resends the same stop, line and time with allowReplacement set,
								// which asks the server to replace the conflicting notification.
								val additionPayload = TripNotificationPayload(payload.stopId, payload.lineId, payload.fromTime, force = true)
								activateNotification(button, progressBar, additionPayload)
							}
						}

						val dialog = TripNotificationReplaceConsentDialog()
						dialog.arguments = Bundle(1).apply { putString(KEY_REQUEST_KEY, tag) }
						dialog.show(
							host.getFragmentManager(), "replace_consent_fragment"
						)
					}

					// A response with no result is reported as an error with no throwable, so the
					// analytics error message is omitted.
					null -> reportActivationError(payload, null)
				}
			}.onFailure { error ->
				reportActivationError(payload, error)
			}
		}
	}

	private fun reportActivationError(payload: TripNotificationPayload, error: Throwable?) {
		val analyticsEvent = AnalyticsEvent.AnalyticsEventBuilder(
			AnalyticsEventKey.TRIP_NOTIFICATIONS_ACTIVATION
		)
		analyticsEvent.addString(AnalyticsAttributeKey.TYPE, "error")
		analyticsEvent.addServerId(AnalyticsAttributeKey.LINE_ID, payload.lineId)
		analyticsEvent.addServerId(AnalyticsAttributeKey.STOP_ID, payload.stopId)
		analyticsEvent.addString(AnalyticsAttributeKey.SOURCE, source)
		analyticsEvent.addOptionalString(AnalyticsAttributeKey.ERROR_MESSAGE, error?.message)
		host.sendEvent(analyticsEvent.build())

		val dialog = ErrorMessageFactory.createErrorDialog(host.getContext(), null, error)
		dialog.show(host.getFragmentManager(), null)
	}

	/** Returns the request key stored on [view] under [key], creating a random one on first use. */
	private fun getOrCreateViewTag(key: Int, view: View): String {
		// A non-String value under this key counts as missing and gets replaced with a new random
		// UUID.
		val actualOldValue = view.getTag(key) as? String
		if (actualOldValue != null) {
			return actualOldValue
		}
		val newValue = UUID.randomUUID().toString()
		view.setTag(key, newValue)
		return newValue
	}

	private companion object {
		/** Argument key of the stop line IDs shown by the chooser fragment. */
		private const val KEY_LINE_IDS = "lineIds"
		/** Argument key of the fragment result request key. */
		private const val KEY_REQUEST_KEY = "requestKey"
	}
}
