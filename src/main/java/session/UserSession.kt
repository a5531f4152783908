package session

import android.content.Context
import app.core.RequestHolder
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Starts the user's session in the services that report for the user.
 */
object UserSession {

    /**
     * Crash reports from now on name the loaded user and their metro; a build without Firebase set
     * up sends no crash reports, so there is nothing to name.
     */
    @JvmStatic
    fun onUserLogin(context: Context, requestHolder: RequestHolder) {
        if (FirebaseApp.getApps(context).isEmpty()) return
        val crashlytics = FirebaseCrashlytics.getInstance()
        crashlytics.setUserId(requestHolder.request.userId)
        crashlytics.setCustomKey("metro_id", requestHolder.request.metro.id)
    }
}
