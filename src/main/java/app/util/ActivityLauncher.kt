package app.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Starts activities from any context.
 */
object ActivityLauncher {

    /** Starts [intent]; from a context that is not an activity it starts in a new task. */
    @JvmStatic
    fun launch(context: Context, intent: Intent) {
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /** A view intent for [uri]: the app's own deep links and outside links open through it. */
    @JvmStatic
    fun createUriIntent(uri: Uri): Intent = Intent(Intent.ACTION_VIEW, uri)

    /** Opens the app store's page of [packageName]. */
    @JvmStatic
    fun openStorePage(context: Context, packageName: String) = launch(context, util.ActivityLauncher.storeIntent(packageName))
}
