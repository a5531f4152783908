/*
 * Declares a second helper meeting the c_2 and g_2 contracts; unlike SynchronizedOpenHelper it can
 * be constructed, and its close takes no lock.
 */
package app.database

import androidx.room.g_2
import g6.b_2
import g6.c_2

// Every operation of this helper throws NullPointerException.
class WrappedOpenHelper : c_2, g_2 {
    override fun a(): c_2 {
        throw NullPointerException()
    }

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
