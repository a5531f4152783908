/*
 * Bundles an optional key function, a type function and composable item content, and returns the
 * first two through the t_2.a_2 getters.
 */
package androidx.compose.foundation.lazy

import androidx.compose.foundation.lazy.layout.t_2
import androidx.compose.runtime.internal.ComposableLambdaImpl

class k_2(
    @JvmField val a: ((Int) -> Any)?,
    @JvmField val b: (Int) -> Any,
    @JvmField val c: ComposableLambdaImpl
) : t_2.a_2 {

    override fun getKey(): ((Int) -> Any)? {
        return a
    }

    override fun getType(): (Int) -> Any {
        return b
    }
}
