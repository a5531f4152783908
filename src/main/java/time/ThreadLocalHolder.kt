package time

internal object ThreadLocalHolder {
    /**
     * Compile-time constant, inlined at every use site.
     */
    const val defaultIndex: Int = 0

    init {
        // the thread locals are created but not kept
        val locals = arrayOfNulls<ThreadLocal<Any?>>(4)

        for (i in locals.indices) {
            locals[i] = ThreadLocal<Any?>()
        }
    }
}
