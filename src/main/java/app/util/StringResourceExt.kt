package app.util

import android.content.Context

/**
 * The app's string resource of that name, or null when the app has none (such as a value that
 * only some builds generate).
 */
fun Context.getStringSafe(name: String): String? {
    val id = resources.getIdentifier(name, "string", packageName)
    return if (id == 0) null else getString(id)
}
