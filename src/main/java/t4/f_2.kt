/*
 * Passes id, type and Bundle straight through to e_2's constructor.
 */
package t4

import android.os.Bundle

class f_2(id: String, type: String, candidateQueryData: Bundle) :
    e_2(id, type, candidateQueryData)
