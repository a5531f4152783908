/*
 * Parses dotted four-part version strings and orders versions by major, minor, patch, then build.
 */
package app.util

data class VersionInfo(val major: Int, val minor: Int, val patch: Int, val build: Int) : Comparable<VersionInfo> {
    override fun compareTo(other: VersionInfo): Int {
        return compareValuesBy(this, other, VersionInfo::major, VersionInfo::minor, VersionInfo::patch, VersionInfo::build)
    }

    object VersionInfoParser {
        fun parse(version: String): VersionInfo? {
            return try {
                val list = version.split('.')
                // Fewer than four parts or a non-numeric part throws, which gives null; parts
                // after the fourth are ignored.
                VersionInfo(list[0].toInt(), list[1].toInt(), list[2].toInt(), list[3].toInt())
            } catch (e: Throwable) {
                null
            }
        }
    }
}
