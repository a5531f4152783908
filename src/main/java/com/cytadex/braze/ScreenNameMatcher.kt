package com.cytadex.braze

/**
 * Checks if the given [inAppMessageScreenNames] contains the specified [screenName].
 *
 * This function splits the [inAppMessageScreenNames] string by commas and performs a case-insensitive check to see if
 * any of the split parts match the specified [screenName].
 *
 * @param inAppMessageScreenNames The string containing the comma separated list of screen names.
 * @param screenName The screen name to look for within [inAppMessageScreenNames].
 * @return `true` if [inAppMessageScreenNames] contains [screenName], `false` otherwise.
 */
internal fun containsScreenName(inAppMessageScreenNames: String, screenName: String): Boolean {
    // Cheap substring pre-check: if the name is not anywhere in the list, no comma-separated entry
    // can equal it. Entries are not trimmed, so "a, b" does not match "b".
    if (!inAppMessageScreenNames.contains(screenName, true)) {
        return false
    }
    inAppMessageScreenNames.splitToSequence(',').forEach { name ->
        if (name.equals(screenName, ignoreCase = true)) {
            return true
        }
    }
    // Reached when the name appears only as part of a longer entry, e.g. "home" inside "homepage".
    return false
}
