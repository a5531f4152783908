package app.analytics2

import analytics.AnalyticsFlow
import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * A specialization of the [AnalyticsSession] class.
 * This class manages the recording and uploading of an analytics flow tracked by a specific [AnalyticsFlow] configuration during
 * a lifecycle owner component.
 *
 * @param contextProvider A provider for the application context to use during the recording and uploading process
 * @param config The analytics flow configuration to track
 * @param lifecycle The lifecycle to bind and track
 */
class LifecycleAnalyticsSession(
    contextProvider: () -> Context,
    private val config: AnalyticsFlow,
    private val lifecycle: Lifecycle,
) : AnalyticsSession(contextProvider, config.flowKey) {

    init {
        // Observing starts at construction, so the session follows the lifecycle from then until
        // ON_DESTROY.
        lifecycle.addObserver(LifecycleObserver())
    }

    /**
     * A lifecycle observer used to start and complete a session as events occur in the observed lifecycle owner.
     */
    private inner class LifecycleObserver : LifecycleEventObserver {

        // Constants
        private val startEvent: Lifecycle.Event? = Lifecycle.Event.upTo(config.openState)
        /**
         * Both this and startEvent open a record; whichever arrives first while no record is
         * active starts it, the other is ignored by the null check.
         */
        private val stopEvent: Lifecycle.Event? = Lifecycle.Event.upTo(config.reopenState)
        /**
         * Nullable, so a state with no matching event never matches in the when below.
         */
        private val finishEvent: Lifecycle.Event? = Lifecycle.Event.downFrom(config.reopenState)

        // LifecycleEventObserver implementation
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            when (event) {
                startEvent, stopEvent -> {
                    // Guards against writing a second open event when a start and a stop event
                    // both arrive.
                    if (currentRecord == null) {
                        startRecord()
                        val applicationContext = contextProvider().applicationContext
                        // The super call writes straight into the record through the base
                        // logEvent.
                        super@LifecycleAnalyticsSession.logEvent(config.createOpenEvent(applicationContext!!).build())
                    }
                }
                finishEvent -> {
                    // A finish without a prior start is ignored, so no close event or upload
                    // happens for an empty session.
                    if (currentRecord != null) {
                        val applicationContext = contextProvider().applicationContext
                        super@LifecycleAnalyticsSession.logEvent(config.createCloseEvent(applicationContext!!).build())
                        // The close event is added before upload so it is part of the uploaded
                        // record; clearing afterwards lets the next start event open a fresh
                        // record.
                        currentRecord?.also { uploader.upload(it) }
                        currentRecord = null
                    }
                }
                else -> Unit
            }

            // Runs after the when, so a finish mapped to ON_DESTROY still uploads before the
            // observer is removed.
            if (event == Lifecycle.Event.ON_DESTROY) {
                lifecycle.removeObserver(this)
            }
        }
    }
}
