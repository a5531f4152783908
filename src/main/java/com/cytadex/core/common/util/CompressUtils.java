package com.cytadex.core.common.util;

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
     * How a payload is compressed; DEFAULT_FLAGS is 0.
     */
    public enum CompressionMode {
        UNCOMPRESSED, GZIP, LZMA
    }
}
