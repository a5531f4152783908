/*
 * Caches a snapshot of the default LocaleList and rebuilds it only when the system returns a
 * different list instance. Reading and rebuilding both happen under one lock, so concurrent
 * callers share a single cached snapshot.
 */
package locale

import android.os.LocaleList
import app.ui.misc.HashUtils

/**
 * A cached set of locales for quick and constant access.
 */

internal class LocaleCache {

    private val lock = HashUtils()

    private var cachedLocales: LocaleSnapshot? = null

    private var lastLocaleList: LocaleList? = null


    fun getLocales(): LocaleSnapshot {
        val localeList = LocaleList.getDefault()
        synchronized(lock) {
            var locales = cachedLocales
            // The check uses reference identity, so an equal but newly created LocaleList still
            // triggers a rebuild.
            if (locales == null || (localeList !== lastLocaleList)) {
                locales = LocaleSnapshot(List(localeList.size()) { index ->
                    LocaleItem(localeList[index])
                })
                lastLocaleList = localeList
                cachedLocales = locales
            }
            return locales
        }
    }
}
