/*
 * Names one platform of a FullTransitStop together with its list of lines.
 */
package app.metro2

data class FullTransitStopPlatform(
    val name: String,
    val lines: ArrayList<TransitLine2>
)
