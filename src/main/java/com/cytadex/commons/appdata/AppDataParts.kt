package com.cytadex.commons.appdata

/**
 * A class that contains a set of App Data objects. Use this class to get access to all the
 * different parts of the App Data Request.
 */
class AppDataParts(dataParts: Map<String, Any>) {

    /**
     * The map is stored as given, not copied, so later changes by the caller to a mutable map show
     * through here.
     */
    val parts: Map<String, Any> = dataParts

    /**
     * Get a specific data part from this model if exists, null otherwise.
     * @return data part
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> getPart(partId: String): T? = parts[partId] as? T

    /**
     * Find a specific data part from this model if exists.
     * @return data part or null if absent
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> findPart(partId: String): T? = parts[partId] as? T

    /** Whether the part is held. */
    fun hasPart(partId: String): Boolean = parts.containsKey(partId)
}
