package utils

import android.app.Activity
import android.view.WindowManager

/**
 * Keeps a screen from taking a second tap while it moves on: the screen's window ignores touches
 * for the given time.
 */
object ThrottleUtils {

    @JvmStatic
    fun throttle(activity: Activity, millis: Long) {
        val window = activity.window
        window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        window.decorView.postDelayed({ window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) }, millis)
    }
}
