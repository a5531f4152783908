package app.analytics3

/**
 * A screen or fragment that records its app analytics events through its own recorder.
 */
interface AnalyticsRecordable {
    val analyticsRecorder: ScreenAnalyticsRecorder
}
