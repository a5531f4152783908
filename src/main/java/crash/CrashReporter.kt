package crash

import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Reports failures that the app survives to Crashlytics, as non-fatal exceptions.
 */
class CrashReporter private constructor() {

    fun report(throwable: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(throwable)
    }

    companion object {
        private val instance = CrashReporter()

        @JvmStatic
        fun get(): CrashReporter = instance

        @JvmStatic
        fun getInstance(): CrashReporter = instance
    }
}
