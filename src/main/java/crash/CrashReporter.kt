package crash

import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Reports failures that the app survives to Crashlytics, as non-fatal exceptions.
 */
class CrashReporter private constructor() {

    fun report(throwable: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(throwable)
    }

    fun record(throwable: Throwable) = report(throwable)

    fun recordException(throwable: Throwable) = report(throwable)

    fun logException(throwable: Throwable) = report(throwable)

    /** Sends the reports that Crashlytics holds unsent now. */
    fun sendReport() = FirebaseCrashlytics.getInstance().sendUnsentReports()

    /** Adds a line to the log that Crashlytics sends with the next report. */
    fun log(message: String) = FirebaseCrashlytics.getInstance().log(message)

    companion object {
        private val instance = CrashReporter()

        @JvmStatic
        fun get(): CrashReporter = instance

        @JvmStatic
        fun getInstance(): CrashReporter = instance
    }
}
