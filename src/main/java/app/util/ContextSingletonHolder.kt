package app.util

import android.content.Context

/**
 * Like a singleton but with an arg, created from the Context passed to getInstance(context).
 */
abstract class ContextSingletonHolder<T, A> {
    @Volatile
    @JvmField
    var instance: T? = null

    abstract fun create(arg: A): T

    fun getInstance(context: Context): T {
        // Reads the volatile field once so a non-null value is returned without locking.
        val tmp = instance
        if (tmp != null) {
            return tmp
        }

        return synchronized(this) {
            // The Context is cast to the argument type A, so A must be a type the Context can be
            // cast to.
            val tmp2 = instance
            if (tmp2 != null) {
                tmp2
            } else {
                val instance2 = create(context as A)
                instance = instance2
                instance2
            }
        }
    }
}
