/*
 * Defines INITIAL_VALUE as the constant 0, assigned in the static initializer.
 */
package app.navigation.logging;

import com.cytadex.core.common.util.CompressUtils;

public final class LoggerDefaults {

    public static final int INITIAL_VALUE;

    static {
        INITIAL_VALUE = 0;
        CompressUtils.CompressionMode COMPRESSION_MODE = CompressUtils.CompressionMode.GZIP;
    }
}
