package callbacks

import com.cytadex.auth.DeviceAuthManager
import com.google.android.gms.tasks.OnFailureListener
import crash.CrashReporter
import logging.Logger2

/**
 * Logs and reports a failed fetch of the device's auth token; [kind] is the number its caller gives
 * it.
 */
class StringFormatter(val kind: Int) : OnFailureListener {
    override fun onFailure(exception: Exception) {
        Logger2.d("DeviceAuthManager", exception, "Unable to retrieve auth token.")
        CrashReporter.getInstance().report(DeviceAuthManager.AuthException("Unable to retrieve auth token.", exception))
    }
}
