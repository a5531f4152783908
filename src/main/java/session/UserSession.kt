package session

import android.content.Context
import app.core.RequestHolder
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Starts the user's session in the services that report for the user.
 */
object UserSession {

    /** Crash reports from now on name the loaded user and their metro. */
    @JvmStatic
    fun onUserLogin(context: Context, requestHolder: RequestHolder) {
        val crashlytics = FirebaseCrashlytics.getInstance()
        crashlytics.setUserId(requestHolder.request.userId)
        crashlytics.setCustomKey("metro_id", requestHolder.request.metro.id)
    }
}
