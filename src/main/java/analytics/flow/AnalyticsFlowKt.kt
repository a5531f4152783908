package analytics.flow

import androidx.activity.compose.LocalActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.analytics2.AnalyticsSession
import com.cytadex.core.analytics.model.AnalyticsEvent
import com.cytadex.core.analytics.model.AnalyticsEvent.AnalyticsEventBuilder
import com.cytadex.core.analytics.model.AnalyticsEventKey
import com.cytadex.core.analytics.model.AnalyticsFlowKey

/**
 * Composable function that manages an analytics flow.
 * Tracks both opening and closing of the flow.
 *
 * @param content The composable content to be displayed
 */
@Composable
fun AnalyticsFlowContent(
    flowKey: AnalyticsFlowKey,
    openEventFactory: () -> AnalyticsEvent,
    closeEventFactory: () -> AnalyticsEvent,
    openTrigger1: Lifecycle.State?,
    openTrigger2: Lifecycle.State?,
    content: @Composable () -> Unit,
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // Maps each open state to the event that enters it, e.g. STARTED to ON_START. A null state
    // gives no trigger.
    val firstTriggerEvent = openTrigger1?.let(Lifecycle.Event::upTo)
    val secondTriggerEvent = openTrigger2?.let(Lifecycle.Event::upTo)
    // The close event is the one that leaves openTrigger2, e.g. STARTED gives ON_STOP. Whatever
    // this yields, it must not be ON_DESTROY.
    val closeEvent = openTrigger2?.let(Lifecycle.Event::downFrom)
    require(closeEvent != Lifecycle.Event.ON_DESTROY) {
        "AnalyticsFlowContent cannot be used to listen for Lifecycle.Event.ON_DESTROY, since Compose disposes of the composition before ON_DESTROY observers are invoked."
    }
    val applicationContext = LocalContext.current.applicationContext
    // Each flowKey gets one session that lasts across recompositions. Changing flowKey starts a
    // new session, and open and close tracking move to it when the effect restarts.
    val session = remember(flowKey) { AnalyticsSession({ applicationContext }, flowKey) }

    // The lambdas are remembered so their identity stays stable. The effect is keyed on them, so
    // a new session or factory replaces the attached observer.
    val onTrigger = remember(
        session,
        openEventFactory
    ) { { session.trackFlowOpenEvent(openEventFactory) } }

    val onClose = remember(
        session,
        closeEventFactory
    ) { { session.trackFlowCloseEvent(closeEventFactory) } }

    // Keyed on lifecycleOwner and the tracking lambdas. A new key disposes the old observer,
    // logging a close, before the new one is attached.
    DisposableEffect(lifecycleOwner, onTrigger, onClose) {
        // The observer is added after composition, and addObserver replays the events up to the
        // current state. An already started owner therefore fires both trigger events right away,
        // giving two open calls.
        val observer = EventTriggerObserver(firstTriggerEvent, secondTriggerEvent, onTrigger, closeEvent, onClose)
        // Add the observer
        lifecycleOwner.lifecycle.addObserver(observer)
        LifecycleObserverDisposable(
            lifecycleOwner = lifecycleOwner,
            observer = observer,
            onDispose = onClose
        )

    }

    // Nested TrackAnalyticsEvent calls log through this flow's session instead of the no-op
    // listener.
    CompositionLocalProvider(LocalAnalyticsListener provides session) {
        content()
    }
}

/**
 * Composable function for tracking popup analytics events.
 *
 * This function sets up tracking for popup show/hide events and provides configuration options
 * for customizing the analytics data.
 *
 * @param popupType The type identifier of the popup
 * @param configure Optional configuration used by default for both the popup open and close events
 * @param openConfigure Optional configuration for the popup open event
 * @param closeConfigure Optional configuration for the popup close event
 * @param openTrigger1 The lifecycle state that triggers the popup open event (defaults to CREATED)
 * @param openTrigger2 The lifecycle state that triggers the popup open event and whose exit triggers the close event (defaults to STARTED)
 * @param content The composable content to be displayed
 */
@Composable
fun PopupAnalyticsFlow(
    popupType: String,
    configure: (AnalyticsEventBuilder.() -> Unit)? = null,
    openConfigure: (AnalyticsEventBuilder.() -> Unit)? = configure,
    closeConfigure: (AnalyticsEventBuilder.() -> Unit)? = configure,
    openTrigger1: Lifecycle.State? = Lifecycle.State.CREATED,
    openTrigger2: Lifecycle.State? = Lifecycle.State.STARTED,
    content: @Composable () -> Unit,
) {
    // Remembered without keys, so later changes to popupType or openConfigure do not reach the
    // factory.
    val openEvent = remember {
        OpenPopupEventFactory(
            eventKey = AnalyticsEventKey.OPEN_POPUP,
            popupType = popupType,
            configure = openConfigure
        )
    }

    // Also remembered without keys. The first popupType and closeConfigure stay in use for this
    // composition.
    val closeEvent = remember {
        ClosePopupEventFactory(
            eventKey = AnalyticsEventKey.CLOSE_POPUP,
            popupType = popupType,
            configure = closeConfigure,
        )
    }

    AnalyticsFlowContent(AnalyticsFlowKey.POPUP, openEvent, closeEvent, openTrigger1, openTrigger2, content)
}

/**
 * Composable function for tracking activity analytics events.
 *
 * This function sets up tracking for activity show/hide events and provides configuration options
 * for customizing the analytics data.
 *
 * @param flowKey The unique identifier for the analytics flow
 * @param closeConfigure Optional configuration for the Activity close event
 * @param openTrigger1 The lifecycle state that triggers the Activity open event (defaults to CREATED)
 * @param openTrigger2 The lifecycle state that triggers the Activity open event and whose exit triggers the close event (defaults to STARTED)
 * @param content The composable content to be displayed
 */
@Composable
fun ActivityAnalyticsFlow(
    flowKey: AnalyticsFlowKey,
    closeConfigure: (AnalyticsEventBuilder.() -> Unit)? = null,
    openTrigger1: Lifecycle.State? = Lifecycle.State.CREATED,
    openTrigger2: Lifecycle.State? = Lifecycle.State.STARTED,
    content: @Composable () -> Unit
) {
    // The open event takes no configure, so open activity events carry only GPS status.
    val context = LocalContext.current
    val openEvent = remember {
        OpenActivityEventFactory(
            eventKey = AnalyticsEventKey.OPEN_ACTIVITY,
            context = context
        )
    }

    val closeContext = LocalContext.current
    // The intent data is read on every composition, but only the first value is captured by the
    // remembered factory.
    val uri = LocalActivity.current?.intent?.data
    val closeEvent = remember {
        CloseActivityEventFactory(
            eventKey = AnalyticsEventKey.CLOSE_ACTIVITY,
            context = closeContext,
            uri = uri,
            configure = closeConfigure,
        )
    }

    AnalyticsFlowContent(
        flowKey = flowKey,
        openEventFactory = openEvent,
        closeEventFactory = closeEvent,
        openTrigger1 = openTrigger1,
        openTrigger2 = openTrigger2,
        content = content
    )
}
