/*
 * Declares a helper meeting both the c_2 and g_2 contracts, whose close is guarded by the instance
 * lock.
 */
package app.database

import androidx.room.g_2
import g6.b_2
import g6.c_2

// Construction and every operation of this helper throw NullPointerException.
class SynchronizedOpenHelper : c_2, g_2 {

    /**
     * Since the initializer throws, no instance is ever created, so the overrides below can never
     * be reached.
     */
    init {
        throw NullPointerException()
    }

    override fun a(): c_2 {
        throw NullPointerException()
    }

    @Synchronized
    override fun close() {
        throw NullPointerException()
    }

    override fun getDatabaseName(): String? {
        throw NullPointerException()
    }

    override fun getWritableDatabase(): b_2 {
        throw NullPointerException()
    }

    override fun setWriteAheadLoggingEnabled(enabled: Boolean) {
        throw NullPointerException()
    }
}
