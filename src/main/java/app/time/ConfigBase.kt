/*
 * Exposes the device's Android SDK level, read reflectively at first access.
 */
package app.time

import ld0.a_2

public open class ConfigBase() : a_2(0) {
    public constructor(marker: Int) : this()

    @PublishedApi
    internal object AndroidVersion {
        // Gives null off Android, when SDK_INT isn't an Int, or when it is zero or less.
        val sdkInt: Int? = runCatching {
            Class.forName("android.os.Build\$VERSION").getField("SDK_INT").get(null)
                .let { if (it is Int) it else null }
        }.getOrNull()?.takeIf { it > 0 }
    }
}
