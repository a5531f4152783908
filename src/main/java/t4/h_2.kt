/*
 * Requires requestJson to be non-empty and to parse as a JSON object. It passes the id, the
 * public-key credential type and the Bundle to e_2.
 */
package t4

import android.os.Bundle
import org.json.JSONObject

class h_2(candidateQueryData: Bundle, id: String, requestJson: String) :
    e_2(id, "androidx.credentials.TYPE_PUBLIC_KEY_CREDENTIAL", candidateQueryData) {
    init {
        // The emptiness check runs first, so an empty string never reaches the parser.
        require(requestJson.isNotEmpty() && isValidRequestJson(requestJson)) {
            "requestJson must not be empty, and must be a valid JSON"
        }
    }

    private fun isValidRequestJson(jsonString: String): Boolean =
        try {
            JSONObject(jsonString)
            true
        } catch (e: Exception) {
            false
        }
}
