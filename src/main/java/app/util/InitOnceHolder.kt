package app.util

/**
 * Holds an arbitrary object. Needs to be initialized once.
 * If this holds an android Context, this would cause a leak.
 */
abstract class InitOnceHolder<A, T> {
    @Volatile
    @JvmField
    var instance: T? = null

    abstract fun create(arg: A): T

    fun get(): T {
        val tmp = instance
        if (tmp != null) {
            return tmp
        }

        synchronized(this) {
            // Throws IllegalStateException until init has run.
            return instance ?: error("You must call init or pass arg")
        }
    }

    @Synchronized
    fun init(arg: A) {
        // Only the first call creates the value; later arguments are ignored.
        if (instance == null) {
            instance = create(arg)
        }
    }

}
