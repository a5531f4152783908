/*
 * Sends one text to the app-events integrity model and returns true only when the first result
 * string is something other than "none". Any error thrown along the way is passed to a_2.a and
 * turns into false. When a_2.b(this) is true, the model is never called and the answer is false.
 */
package app.integrity

import com.facebook.appevents.ml.ModelManager
import xb.a_2

object IntegrityDetector {
    var isLoaded: Boolean = false
    var hasFailed:Boolean = false

    fun checkIntegrity(text: String): Boolean {
        if (a_2.b(this)) return false
        try {
            var res: String? = null

            // Runs model
            if (!a_2.b(this)) {
                try {
                    val embedding = FloatArray(30)
                    for (i in 0 until 30) {
                        embedding[i] = 0.0f
                    }
                    // The text is sent alongside a single thirty-element vector of zeros; only the
                    // first returned string matters below.
                    val results: Array<String>? = ModelManager.predict(
                        ModelManager.Task.MTML_INTEGRITY_DETECT,
                        arrayOf<FloatArray>(embedding),
                        arrayOf(text)
                    )
                    if (results != null) {
                        res = results[0]
                    }
                    // A null result array counts as "none", so the method returns false. An empty
                    // array throws on index 0 and also ends in false.
                    res = res ?: "none"
                } catch (t: Throwable) {
                    a_2.a(this, t)
                    return false
                }
            }

            // If predict throws, the check returns false instead of reaching this line.
            return "none" != res
        } catch (t: Throwable) {
            a_2.a(this, t)
            return false
        }
    }
}
