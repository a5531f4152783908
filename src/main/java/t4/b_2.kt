/*
 * Subclass of a_2 that rejects an empty type with IllegalArgumentException.
 */
package t4

import android.os.Bundle

class b_2(type: String, candidateQueryData: Bundle) :
    a_2(type, candidateQueryData) {
    init {
        require(type.isNotEmpty()) { "type should not be empty" }
    }
}
