/*
 * Reports which packages from a fixed keyed table are installed, returning their keys.
 */
package app.util

import android.content.Context
import app.util.MiscUtils as PackageUtils

object InstalledPackageFinder {
    @JvmField
    val packageNames = mapOf(
        "ZUZU" to "il.idf.zuzu"
    )

    @JvmStatic
    fun getInstalledPackageNames(context: Context): Set<String>? {
        val list = mutableMapOf<String, String>()

        for (entry in packageNames) {
            if (!PackageUtils.isPackageInstalled(context, entry.value)) continue

            list[entry.key] = entry.value
        }

        // An empty result becomes null, so callers never get an empty set.
        return list.keys.takeIf { it.isNotEmpty() }
    }
}
