package crash

import com.cytadex.auth.firebase.FirebaseAuthUtils
import com.google.android.gms.tasks.OnFailureListener
import logging.Logger2

/**
 * Logs and reports a failed fetch of the fallback Firebase token; [kind] is the number its caller
 * gives it.
 */
class ViewInflater(val kind: Int) : OnFailureListener {
    override fun onFailure(exception: Exception) {
        Logger2.error("GetDeviceAuthToken", exception, "Unable to retrieve firebase token.")
        CrashReporter.getInstance().report(
            FirebaseAuthUtils.FirebaseAuthException("Unable to retrieve firebase token.", exception)
        )
    }
}
