package app.analytics3

/**
 * Takes the app analytics events of the flow a screen records.
 */
interface ScreenAnalyticsRecorder : AnalyticsEventReceiver
