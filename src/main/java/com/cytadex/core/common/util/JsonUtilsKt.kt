package com.cytadex.core.common.util

import org.json.JSONObject

/**
 * Returns value mapped by [name] from the receiver or *null* when value is absent.
 */
fun JSONObject.optStringOrNull(name: String): String? {
    val result = optString(name, "*NULL*")
    // The check compares references, so only the default sentinel object maps to null.
    return if (result === "*NULL*") null else result
}
