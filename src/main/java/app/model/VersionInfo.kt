/*
 * Holds a version as four integer parts: major, minor, patch and build.
 */
package app.model

data class VersionInfo(
    val major: Int,
    val minor: Int,
    val patch: Int,
    val build: Int,
)
