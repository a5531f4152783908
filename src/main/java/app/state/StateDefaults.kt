/*
 * Holds one shared default policy, built when the object is first used.
 */
package app.state

import androidx.compose.runtime.o3_2
import app.lambda.PolicyLambda

object StateDefaults {
    @JvmField
    val defaultPolicy = o3_2(PolicyLambda(7))
}
