/*
 * Keeps one fixed version marker in SharedPreferences under a single key, with every access on the
 * IO dispatcher. saveVersion writes the marker and clearVersion removes it. isCurrentVersion is
 * true only when the stored string equals that marker, so it is false before any save and after a
 * clear.
 */
package com.zalririx.sdk.internal.services.motionData

import android.content.SharedPreferences
import com.zalririx.sdk.internal.utils.CoroutineDispatchers
import kotlinx.coroutines.withContext

internal class MotionDataVersionStore(
    private val sharedPreferences: SharedPreferences,
    private val dispatcherProvider: CoroutineDispatchers
) : MotionDataSource {
    private val versionKey = "current_motion_data_version"

    override suspend fun clearVersion() {
        withContext(dispatcherProvider.ioDispatcher()) {
            // commit writes synchronously, which is why it runs inside the IO context.
            sharedPreferences
                .edit()
                .remove(versionKey)
                .commit()
        }
    }

    override suspend fun saveVersion() {
        withContext(dispatcherProvider.ioDispatcher()) {
            sharedPreferences
                .edit()
                .putString(versionKey, "0.0.5")
                .commit()
        }
    }

    override suspend fun isCurrentVersion() =
        withContext(dispatcherProvider.ioDispatcher()) {
            sharedPreferences.getString(versionKey, null) == "0.0.5"
        }
}
