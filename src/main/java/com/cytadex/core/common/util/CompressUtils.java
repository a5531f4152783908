package com.cytadex.core.common.util;

import android.app.ActivityManager;
import android.content.Context;

import androidx.annotation.NonNull;

public final class CompressUtils {

    public static final int DEFAULT_FLAGS = 0;

    static {
        // Per-thread 2KB buffer, created but not kept
        new ThreadLocal<byte[]>() {

            @Override
            protected final byte[] initialValue() {
                return new byte[2048];
            }
        };
    }

    /**
     * Whether the device can take LZMA payloads: their decoder needs far more memory than GZIP's, so
     * low-RAM devices ask for GZIP.
     */
    public static boolean isLzmaSupported(@NonNull Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        return activityManager != null && !activityManager.isLowRamDevice();
    }

    /**
     * The compression to ask payloads in: LZMA where the device can take it, else GZIP.
     */
    @NonNull
    public static CompressionMode getCompressionMode(@NonNull Context context) {
        return isLzmaSupported(context) ? CompressionMode.LZMA : CompressionMode.GZIP;
    }

    /**
     * The file name extension of a payload compressed in the given mode.
     */
    @NonNull
    public static String getFileExtension(@NonNull CompressionMode compressionMode) {
        switch (compressionMode) {
            case GZIP:
                return ".gz";
            case LZMA:
                return ".lzma";
            default:
                return "";
        }
    }

    /**
     * How a payload is compressed; DEFAULT_FLAGS is 0.
     */
    public enum CompressionMode {
        UNCOMPRESSED, GZIP, LZMA
    }
}
