package com.cytadex.commons.utils;

import java.util.Locale;

/**
 * Units of data size in powers of 1024, and the readable form of a byte count that the logs show.
 */
public enum DataUnit {
    B(1L),
    KiB(1L << 10),
    MiB(1L << 20),
    GiB(1L << 30);

    public final long bytes;

    DataUnit(long bytes) {
        this.bytes = bytes;
    }

    public double toBytes(double amount) {
        return amount * bytes;
    }

    /**
     * The size in the largest unit that holds at least one of it, such as "1.5 MiB" or "12 B".
     */
    public static String formatSize(long size) {
        DataUnit unit = B;
        for (DataUnit u : values()) {
            if (Math.abs(size) >= u.bytes) unit = u;
        }
        if (unit == B) return size + " B";
        return String.format(Locale.US, "%.1f %s", (double) size / unit.bytes, unit.name());
    }
}
