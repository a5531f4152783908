/*
 * Abstract base built from a type string and a Bundle. It stores neither.
 */
package t4

import android.os.Bundle

abstract class a_2(type: String, candidateQueryData: Bundle)
