package com.cytadex.braze

import app.analytics3.AnalyticsEvent
import app.analytics3.AnalyticsKeyMapper
import app.analytics3.AnalyticsRecorder
import app.analytics3.AnalyticsEventReceiver
import android.content.Context
import android.content.ContextWrapper
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.braze.enums.inappmessage.TextAlign
import com.braze.models.inappmessage.IInAppMessage
import com.braze.models.inappmessage.IInAppMessageThemeable
import com.braze.models.inappmessage.MessageButton
import com.braze.ui.inappmessage.BrazeInAppMessageManager
import com.braze.ui.inappmessage.InAppMessageOperation
import com.braze.ui.inappmessage.listeners.IInAppMessageManagerListener
import com.braze.ui.support.isDeviceInNightMode
import com.google.firebase.analytics.FirebaseAnalytics
import com.cytadex.CytadexApplication
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.analytics.AnalyticsFlowKey
import com.cytadex.app.AppLocator
import com.cytadex.core.components.CytadexComponentActivity
import com.cytadex.popup.PopupManager
import com.cytadex.popup.PopupType
import core.UiBlockingState
import app.core.ViewIds
import crash.CrashReporter
import logging.Logger
import app.util.CompatUtils
import app.util.Preconditions2
import app.util.TextUtilities

/**
 *  This class is responsible for handling in App Messages and its analytics.
 */
class BrazeInAppMessageHelper(application: CytadexApplication<*, *, *>) :
    IInAppMessageManagerListener {

    /**
     * Fails fast on a null application, before any property below reads its context.
     */
    init {
        Preconditions2.checkNotNull(application, "context")
    }

    val context: Context = application.applicationContext
    /**
     * Resolved once at construction, so the application locator must be usable by the time Braze
     * is initialized.
     */
    val analyticsManager: AnalyticsRecorder =
        AppLocator.get(context, CytadexApplication::class.java).analyticsRecorder

    /**
     * Every candidate message is recorded as received before any rule runs, so received counts
     * include messages later discarded or postponed.
     */
    override fun beforeInAppMessageDisplayed(message: IInAppMessage): InAppMessageOperation {
        val isEnabled = BrazeManager.getInstance().inAppMessagesEnabled.get()
        Logger.debug("BrazeInAppMessageHelper", "beforeInAppMessageDisplayed: isEnabled=%s, msg=%s",
            isEnabled, message)

        // Log in app message was received (Google Analytics only)
        FirebaseAnalytics.getInstance(context).logEvent("iam_received", null)

        // Log in app message was received.
        trackEvent(createEventBuilder(message, AnalyticsEventKey.IAM_RECEIVED).build())

        // The rules run in a fixed order: the consent gate, then the enabled flag, then popup
        // dependencies, then the hosting activity and the screen or native-flow matching.
        return evaluateBlockingRules(message, isEnabled)
    }

    /**
     * The consent gate comes first and is the only rule that discards outright; the enabled flag
     * and later checks only postpone, so the message can come back.
     */
    private fun evaluateBlockingRules(message: IInAppMessage, isEnabled: Boolean): InAppMessageOperation {
        // Communication is disabled by user
        if (!BrazeManager.getInstance().canShowInAppMessages()) {
            Logger.debug("beforeInAppMessageDisplayed: communication is disabled.", null)

            // Discard : the message should be discarded
            FirebaseAnalytics.getInstance(context).logEvent("iam_discard", null)
            val builder = createEventBuilder(message, AnalyticsEventKey.IAM_DISCARD)
            builder.putAttribute(AnalyticsAttributeKey.REASON, "communication")
            trackEvent(builder.build())
            return InAppMessageOperation.DISCARD
        }

        // Braze IAM is disabled
        if (!isEnabled) {
            // Log in app message will be displayed later (Google Analytics only)
            FirebaseAnalytics.getInstance(context).logEvent("iam_display_later", null)

            // Log it will display later.
            val builder = createEventBuilder(message, AnalyticsEventKey.IAM_DISPLAY_LATER)
            builder.putAttribute(AnalyticsAttributeKey.REASON, "disabled")
            trackEvent(builder.build())

            return InAppMessageOperation.DISPLAY_LATER
        }

        // If the In App Message is themeable (modal or full), set the theme to Dark Theme only if the device is in night mode
        if (message is IInAppMessageThemeable && isDeviceInNightMode(context)) {
            message.enableDarkTheme()
        }

        // Night mode is applied before any display decision, so a message postponed here keeps the
        // dark theme when it shows later.
        val popupManager = PopupManager.getInstance(context)
        val popupType = PopupType.BRAZE_IAM
        // The popup can't be shown while one of its dependencies is missing or was shown too recently
        for (dependency in popupType.dependencies) {
            // A dependency with no recorded info is not skipped; it falls through to the
            // postponing code below, so a missing dependency blocks the message just like a recent
            // one.
            val popupInfo = popupManager.popupInfos.value[dependency]
            if (popupInfo != null) {
                // The message may show only once at least minInterval ms have passed since the
                // dependency was last shown. For example, a 60000 ms interval with 30000 ms
                // elapsed postpones it.
                if (System.currentTimeMillis() - popupInfo.lastShownTime >= popupInfo.timeThreshold) {
                    continue
                }
                Logger.debug("PopupManager", "Can't show popup due to dependency: type=$popupType, dependency=$dependency")
            }
            Logger.debug("BrazeInAppMessageHelper", "beforeInAppMessageDisplayed: in app message is in conflict with another popup")

            FirebaseAnalytics.getInstance(context).logEvent("iam_display_later", null)
            val builder = createEventBuilder(message, AnalyticsEventKey.IAM_DISPLAY_LATER)
            builder.putAttribute(AnalyticsAttributeKey.REASON, "time_threshold_did_not_exceed")
            trackEvent(builder.build())
            return InAppMessageOperation.DISPLAY_LATER
        }
        Logger.debug("PopupManager", "Show popup: type=$popupType")

        val manager = BrazeInAppMessageManager.getInstance()
        // This may be null when no activity is registered with the manager, and then the message
        // goes to the blocked branch.
        val currentActivity: Context? = manager.activity

        // The activity should be a CytadexComponentActivity whose type is not annotated with
        // InheritedMarker, to avoid conflicting with other views like dialogs
        if (currentActivity != null && !UiBlockingState.ACTIVITY_UI_ELEMENT_BLOCKING_STATE.get() &&
            currentActivity is CytadexComponentActivity &&
            !currentActivity.javaClass.isAnnotationPresent(InheritedMarker::class.java) &&
            (currentActivity !is InAppMessageHost ||
                    currentActivity.allowsInAppMessages())
        ) {
            // If the message contains screen(s), it should match the current flow.
            val extras: Map<String, String>? = message.extras
            val screenNames = extras?.get("screen_names")

            // If the message contains a native flow, it is handled natively and the message itself is discarded
            val nativeFlow = extras?.get("native_flow")
            // A native flow short-circuits the screen-name rules below, but it still honours them
            // when screen names are given.
            if (nativeFlow != null) {
                Logger.debug("BrazeInAppMessageHelper", "beforeInAppMessageDisplayed: nativeFlow=%s", nativeFlow)
                val recorder = getFirstAnalyticsRecorder(currentActivity)
                val currentFlowKey = recorder?.flowKey
                // The current flow name comes from the first analytics recorder found in the
                // context chain. With no recorder, the flow is null and counts as a mismatch.
                val currentFlow = if (currentFlowKey == null) null else AnalyticsKeyMapper.toMvFlowKey(currentFlowKey).name
                if (!TextUtilities.isEmpty(screenNames) && (currentFlow == null || !containsScreenName(screenNames!!, currentFlow))) {
                    // The only cases in which we should handle the native flow are:
                    //   1. No screen name was specified
                    //   2. Current flow matches one of the provided screen names

                    Logger.debug("BrazeInAppMessageHelper", "beforeInAppMessageDisplayed: display later, nativeFlow in app message is specific to another screen")

                    FirebaseAnalytics.getInstance(context).logEvent("iam_display_later", null)
                    val builder = createEventBuilder(message, AnalyticsEventKey.IAM_DISPLAY_LATER)
                    builder.putAttribute(AnalyticsAttributeKey.REASON, "unmatched")
                    trackEvent(builder.build())
                    return InAppMessageOperation.DISPLAY_LATER
                }

                // From here the message is always discarded, whether or not the native screen
                // could be shown.
                FirebaseAnalytics.getInstance(context).logEvent("iam_discard", null)
                val builder = createEventBuilder(message, AnalyticsEventKey.IAM_DISCARD)
                builder.putAttribute(AnalyticsAttributeKey.REASON, "native")
                trackEvent(builder.build())
                if ("nps_rating" == nativeFlow) {
                    // special case of in app messages handled natively
                    val isShown = try {
                        if (currentActivity is FragmentActivity) {
                            // The fragment is built by class name through the fragment factory, so
                            // a renamed class surfaces as an exception that is caught below.
                            val fragmentFactory = currentActivity.supportFragmentManager.fragmentFactory
                            val args = Bundle(1)
                            args.putString("source", "braze")

                            currentActivity.classLoader
                            val fragment = fragmentFactory.instantiate(currentActivity.classLoader, "com.cytadex.app.gcm.popup.rate.RateUsBottomSheetDialogFragment") as DialogFragment
                            fragment.arguments = args
                            fragment.show(currentActivity.supportFragmentManager, "rating_fragment")
                            true
                        } else {
                            false
                        }
                    } catch (e: Exception) {
                        // Any failure while showing the rating sheet is reported and treated as
                        // not shown, so it never breaks the message pipeline.
                        CrashReporter.getInstance().report(e)
                        false
                    }
                    // The impression is logged only when the native sheet was actually shown,
                    // because Braze never displays a discarded message itself.
                    if (isShown) {
                        message.logImpression()
                    }
                }
                return InAppMessageOperation.DISCARD
            }

            // If no screen name was provided, we should always show the popup
            if (TextUtilities.isEmpty(screenNames)) {
                Logger.debug("BrazeInAppMessageHelper", "beforeInAppMessageDisplayed: display now, in app message is not specific to any screen")

                FirebaseAnalytics.getInstance(context).logEvent("iam_display_now", null)
                trackEvent(createEventBuilder(message, AnalyticsEventKey.IAM_DISPLAY_NOW).build())
                return InAppMessageOperation.DISPLAY_NOW
            }

            val recorder = getFirstAnalyticsRecorder(currentActivity)
            val currentFlowKey = recorder?.flowKey
            val currentFlow = if (currentFlowKey == null) null else AnalyticsKeyMapper.toMvFlowKey(currentFlowKey).name
            // Otherwise, we should only show the popup if the current flow matches one of the
            //   provided screen names. If there is no flow or it is unrelated, we should not show the popup
            if (currentFlow == null || !containsScreenName(screenNames!!, currentFlow)) {
                Logger.debug("BrazeInAppMessageHelper", "beforeInAppMessageDisplayed: display later, in app message is not specific to the current screen")

                FirebaseAnalytics.getInstance(context).logEvent("iam_display_later", null)
                val builder = createEventBuilder(message, AnalyticsEventKey.IAM_DISPLAY_LATER)
                builder.putAttribute(AnalyticsAttributeKey.REASON, "unmatched")
                trackEvent(builder.build())
                // Asks the manager to try the display queue again, so a postponed message can be
                // retried against whatever screen comes next.
                manager.requestDisplayInAppMessage()
                return InAppMessageOperation.DISPLAY_LATER
            }

            Logger.debug("BrazeInAppMessageHelper", "beforeInAppMessageDisplayed: display now, in app message is specific to the current screen")
            // We should display the popup, since the user is in a compatible screen

            FirebaseAnalytics.getInstance(context).logEvent("iam_display_now", null)
            trackEvent(createEventBuilder(message, AnalyticsEventKey.IAM_DISPLAY_NOW).build())
            return InAppMessageOperation.DISPLAY_NOW
        } else {
            // Reached when there is no activity, the UI is blocking, the activity type does not
            // qualify, or the host refuses in-app messages.
            Logger.debug("BrazeInAppMessageHelper", "beforeInAppMessageDisplayed: in app message is blocked, activity=%s", currentActivity?.javaClass?.simpleName)

            FirebaseAnalytics.getInstance(context).logEvent("iam_display_later", null)
            val builder = createEventBuilder(message, AnalyticsEventKey.IAM_DISPLAY_LATER)
            builder.putAttribute(AnalyticsAttributeKey.REASON, "blocked")
            trackEvent(builder.build())
            return InAppMessageOperation.DISPLAY_LATER
        }
    }

    /**
     * Walks baseContext links until it finds an AnalyticsEventReceiver. It returns null for a null
     * context or for a non-wrapper context that is not a recorder.
     */
    private fun getFirstAnalyticsRecorder(context: Context?): AnalyticsEventReceiver? {
        // the activity may be wrapped by one or more ContextWrapper
        var current = context
        while (true) {
            if (current == null || current is AnalyticsEventReceiver) {
                return current as AnalyticsEventReceiver?
            } else if (current is ContextWrapper) {
                current = current.baseContext
            } else {
                return null
            }
        }
    }

    override fun beforeInAppMessageViewOpened(inAppMessageView: View, inAppMessage: IInAppMessage) {
        Logger.debug("BrazeInAppMessageHelper", "beforeInAppMessageViewOpened: msg=%s", inAppMessage)
        // Records the popup as shown now, which resets the minInterval timing that other popups
        // depending on this type check against.
        PopupManager.getInstance(context).logImpression(PopupType.BRAZE_IAM)
        // Just before this In App Message is about to be displayed, make sure the icon is centered
        val headerView = inAppMessageView.findViewById<TextView>(ViewIds.com_braze_inappmessage_modal_icon)
        if (headerView != null) {
            headerView.gravity = Gravity.CENTER
            // textAlignment only exists from API 17, so older devices rely on gravity alone.
            if (CompatUtils.isApiAtLeast(Build.VERSION_CODES.JELLY_BEAN_MR1)) {
                headerView.textAlignment = View.TEXT_ALIGNMENT_CENTER
            }
        }

        // Apply the message text alignment, if any.
        val textAlignment = inAppMessage.messageTextAlign
        // Without a text alignment, the header and message keep their default layout alignment.
        if (textAlignment != null) {
            // Set the header text alignment, if any

            val modalHeader = inAppMessageView.findViewById<TextView>(ViewIds.com_braze_inappmessage_modal_header_text)
            if (modalHeader != null) {
                applyTextAlign(modalHeader, textAlignment)
            }

            // Set the message text alignment
            val modalMessage = inAppMessageView.findViewById<TextView>(ViewIds.com_braze_inappmessage_modal_message)
            if (modalMessage != null) {
                applyTextAlign(modalMessage, textAlignment)
            }
        }
    }

    override fun afterInAppMessageViewOpened(inAppMessageView: View, inAppMessage: IInAppMessage) {
        Logger.debug("BrazeInAppMessageHelper", "afterInAppMessageViewOpened: msg=%s", inAppMessage)
        // Log in app message was shown.
        trackEvent(createEventBuilder(inAppMessage, AnalyticsEventKey.IAM_SHOWN).build())
    }

    override fun beforeInAppMessageViewClosed(inAppMessageView: View, inAppMessage: IInAppMessage) {
        Logger.debug("BrazeInAppMessageHelper", "beforeInAppMessageViewClosed: msg=%s", inAppMessage)
    }

    override fun afterInAppMessageViewClosed(inAppMessage: IInAppMessage) {
        Logger.debug("BrazeInAppMessageHelper", "afterInAppMessageViewClosed: msg=%s", inAppMessage)
        // Log in app message was closed.
        trackEvent(createEventBuilder(inAppMessage, AnalyticsEventKey.IAM_CLOSED).build())
    }

    override fun onInAppMessageClicked(inAppMessage: IInAppMessage): Boolean {
        Logger.debug("BrazeInAppMessageHelper", "onInAppMessageClicked: msg=%s", inAppMessage)
        // Log in app message was clicked.
        trackEvent(createEventBuilder(inAppMessage, AnalyticsEventKey.IAM_MESSAGE_CLICK).build())
        // Returning false leaves click handling to the Braze SDK.
        return false
    }

    override fun onInAppMessageButtonClicked(inAppMessage: IInAppMessage, button: MessageButton): Boolean {
        Logger.debug("BrazeInAppMessageHelper", "onInAppMessageButtonClicked: msg=%s, btn=%s", inAppMessage, button.text)
        // Log in app message button was clicked
        val builder = createEventBuilder(inAppMessage, AnalyticsEventKey.IAM_BUTTON_CLICK)
        builder.putAttribute(AnalyticsAttributeKey.BUTTON_TEXT, button.text)
        builder.putIntAttribute(AnalyticsAttributeKey.BUTTON_ID, button.id)
        trackEvent(builder.build())
        // Return false so Braze SDK to continue in-app messaging pipeline.
        return false
    }

    override fun onInAppMessageDismissed(inAppMessage: IInAppMessage) {
        Logger.debug("BrazeInAppMessageHelper", "onInAppMessageDismissed: msg=%s", inAppMessage)
        // Logs an impression again on dismissal, which moves lastShownTime to when the message was
        // dismissed.
        PopupManager.getInstance(context).logImpression(PopupType.BRAZE_IAM)
        // Log in app message was dismissed.
        trackEvent(createEventBuilder(inAppMessage, AnalyticsEventKey.IAM_DISMISSED).build())
    }

    /**
     * Track event
     *
     * @param event to track
     */
    fun trackEvent(event: AnalyticsEvent) {
        // Every in-app message event is sent under the BRAZE_IAM flow key, whatever screen is in
        // front.
        AnalyticsRecorder.sendEvents(context, AnalyticsFlowKey.BRAZE_IAM, true, event)
    }

    companion object {
        /**
         * Create an event builder for in app messages events
         *
         * @param message   in app message received
         * @param eventName event name
         * @return analytics event builder
         */
        @JvmStatic
        fun createEventBuilder(message: IInAppMessage, eventName: AnalyticsEventKey): AnalyticsEvent.AnalyticsEventBuilder {
            // The id, campaign and TP attributes are null when the message has no extras or lacks
            // those keys.
            val builder = AnalyticsEvent.AnalyticsEventBuilder(eventName)
            builder.putAttribute(AnalyticsAttributeKey.IAM_ID, message.extras?.get("id"))
            builder.putAttribute(AnalyticsAttributeKey.CAMPAIGN, message.extras?.get("campaign"))
            // Falls back to "unknown" so the type attribute is always present.
            builder.putAttribute(AnalyticsAttributeKey.IAM_TYPE, message.messageType?.name ?: "unknown")
            builder.putAttribute(AnalyticsAttributeKey.IAM_TP, message.extras?.get("TP"))
            return builder
        }

        @JvmStatic
        fun applyTextAlign(textView: TextView, textAlignment: TextAlign) {
            // Any alignment other than START, END or CENTER leaves the view unchanged.
            if (textAlignment == TextAlign.START) {
                textView.gravity = Gravity.START
                if (CompatUtils.isApiAtLeast(Build.VERSION_CODES.JELLY_BEAN_MR1)) {
                    textView.textAlignment = View.TEXT_ALIGNMENT_VIEW_START
                }
            } else if (textAlignment == TextAlign.END) {
                textView.gravity = Gravity.END
                if (CompatUtils.isApiAtLeast(Build.VERSION_CODES.JELLY_BEAN_MR1)) {
                    textView.textAlignment = View.TEXT_ALIGNMENT_VIEW_END
                }
            } else if (textAlignment == TextAlign.CENTER) {
                textView.gravity = Gravity.CENTER
                if (CompatUtils.isApiAtLeast(Build.VERSION_CODES.JELLY_BEAN_MR1)) {
                    textView.textAlignment = View.TEXT_ALIGNMENT_CENTER
                }
            }
        }
    }
}
