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

    companion object {
        private val instance = CrashReporter()

        @JvmStatic
        fun get(): CrashReporter = instance

        @JvmStatic
        fun getInstance(): CrashReporter = instance
    }
}
