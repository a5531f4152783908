/*
 * Subclass of a_2 fixed to the public-key credential type. It requires requestJson to be non-empty
 * and to parse as a JSON object, then stores it in the given Bundle.
 */
package t4

import android.os.Bundle
import org.json.JSONObject

class d_2(requestJson: String, candidateQueryData: Bundle) :
    a_2("androidx.credentials.TYPE_PUBLIC_KEY_CREDENTIAL", candidateQueryData) {
    init {
        require(requestJson.isNotEmpty() && isValidRequestJson(requestJson)) {
            "requestJson must not be empty, and must be a valid JSON"
        }
        // The caller's Bundle is changed in place, and only after validation succeeds.
        candidateQueryData.putString("androidx.credentials.BUNDLE_KEY_REQUEST_JSON", requestJson)
    }

    /**
     * Any exception from JSONObject, for example on "[]", which is not an object, yields false.
     */
    private fun isValidRequestJson(jsonString: String): Boolean =
        try {
            JSONObject(jsonString)
            true
        } catch (e: Exception) {
            false
        }
}
