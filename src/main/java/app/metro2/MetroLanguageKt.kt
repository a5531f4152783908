/*
 * Returns the metro's language key when it is set and non-default, otherwise an empty string.
 */
package app.metro2

import com.telmezo.cytadex.protocol.gtfs.MVMetroAreaData

fun MVMetroAreaData.getNonDefaultLanguageKey(): String {
    val language = this.metroLanguage.takeIf { this.isSetMetroLanguage() && !this.metroLanguage.isDefault }
    return language?.key ?: ""
}
