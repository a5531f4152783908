/*
 * Subclass of a_2 that passes the type and Bundle through unchecked.
 */
package t4

import android.os.Bundle

class c_2(type: String, candidateQueryData: Bundle) :
    a_2(type, candidateQueryData)
