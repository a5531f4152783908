/*
 * Extends metro scoping with a language, for per-language metro data.
 */
package app.metro2

interface LocalizedMetroScoped : MetroScoped {
    val metroLanguage: String
}
