/*
 * Picks the clock once, when the object initializes. It uses SystemClock2 when the reported SDK
 * version is below 26, and j_2 otherwise, including when the version is null.
 */
package time

import androidx.appcompat.widget.j_2
import app.time.PlatformVersion
import app.time.SystemClock2

internal object ClockProvider {
    val clock: Clock

    init {
        val version: Int? = PlatformVersion.Holder.sdkVersion
        clock = if (version != null && version < 26) {
            SystemClock2()
        } else {
            j_2()
        }
    }
}
