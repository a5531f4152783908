package androidx.compose.animation.core

interface q2_2<V : p_2> : r2_2<V> {
    // Sum of d() and b() in milliseconds, returned in nanoseconds.
    override fun c(initial: V, target: V, velocity: V): Long {
        val d = d()
        // With b() = 100 and d() = 50 this returns 150,000,000 ns.
        return (b() + d) * 1000000L
    }

    fun b(): Int

    fun d(): Int
}
