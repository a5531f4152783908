/*
 * Click listener that launches SelectMetroActivity for a result with request code 1042, then tells
 * the owning activity through onMetroSelectionRequested; type picks the branch.
 */
package app.onboarding

import android.content.Intent
import android.view.View
import com.cytadex.app.intro.UserCreationFailureActivity
import com.cytadex.feature.settings.metro.select.SelectMetroActivity

/**
 * Click listener for [UserCreationFailureActivity] that opens the metro selection screen.
 */
class ActivityClickListener(val activity: UserCreationFailureActivity, val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(type) {
            TRY_AGAIN_BUTTON -> {
                // The notification comes after startActivityForResult returns, so the activity
                // hears of the request once the launch has been issued.
                activity.startActivityForResult(Intent(activity, SelectMetroActivity::class.java), 1042)
                activity.onMetroSelectionRequested()
            }
            else -> {
                activity.startActivityForResult(Intent(activity, SelectMetroActivity::class.java), 1042)
                activity.onMetroSelectionRequested()
            }
        }
    }

    companion object {
        private val TRY_AGAIN_BUTTON = 0
    }
}
