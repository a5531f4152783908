package app.analytics2

import android.content.Context
import app.analytics.convert.AnalyticsManager
import com.cytadex.core.analytics.model.AnalyticsEvent
import com.cytadex.core.analytics.model.AnalyticsFlowKey
import com.cytadex.core.analytics.model.AnalyticsRecord
import com.cytadex.core.analytics.model.AnalyticsRecorderFactory

/**
 * A base class for the management of recording and uploading analytics data.
 *
 * @param contextProvider A provider for the application context to use during the recording and uploading process
 * @param flowKey The analytics flow that is tracked by this session and all its log events
 */
open class AnalyticsSession(
    protected val contextProvider: () -> Context,
    protected val flowKey: AnalyticsFlowKey,
) : EventListener2 {

    /**
     * An instance of the currently active [AnalyticsRecord] object to record events into.
     * `null` if no active record available to store events.
     */
    @Volatile
    protected var currentRecord: AnalyticsRecord? = null

    /**
     * A factory for creating new records to store events into in the scope of this analytics session.
     */
    private val recordFactory: AnalyticsRecorderFactory by lazy {
        // Resolved on first use, so constructing a session never touches the resolver; an
        // unresolvable factory fails at the first startRecord call.
        AppComponentResolver.forceResolve(AnalyticsRecorderFactory::class)
    }

    /**
     * The object that receives the completed records of this session.
     */
    protected val uploader: AnalyticsManager by lazy {
        // Resolved lazily like the factory, so only sessions that finish a record ever resolve the
        // uploader.
        AppComponentResolver.forceResolve(AnalyticsManager::class)
    }

    /**
     * Records the given [event] into the current [AnalyticsRecord]. The [event] is stored only if
     * [startRecord] was already invoked and an active record is available for storing it.
     *
     * @param event The event to store
     */
    override fun logEvent(event: AnalyticsEvent) {
        // Events logged before startRecord, or after the record is cleared, are dropped without
        // error.
        currentRecord?.addEvent(event)
    }

    /**
     * Loads and activates an analytics record for this session. If this step is already completed, this method will do
     * nothing.
     */
    protected fun startRecord() {
        // Keeps an existing record, so repeated calls never replace one that already holds events.
        currentRecord?.also { return }

        val context = contextProvider().applicationContext
        // The check above and this assignment are not atomic; two threads calling at once can each
        // create a record, and the later write wins.
        currentRecord = recordFactory.createRecord(context!!, flowKey)
    }

    /**
     * Opens a record with the event that [eventFactory] builds; while a record is active this does
     * nothing, so a second trigger of the same flow adds no second open event.
     */
    fun trackFlowOpenEvent(eventFactory: () -> AnalyticsEvent) {
        if (currentRecord == null) {
            startRecord()
            logEvent(eventFactory())
        }
    }

    /**
     * Adds the event that [eventFactory] builds to the active record, uploads the record and clears
     * it, so the next open starts a fresh one; without an active record this does nothing.
     */
    fun trackFlowCloseEvent(eventFactory: () -> AnalyticsEvent) {
        val record = currentRecord ?: return
        record.addEvent(eventFactory())
        uploader.upload(record)
        currentRecord = null
    }
}
