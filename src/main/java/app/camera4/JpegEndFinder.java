package app.camera4;

import android.os.Build;

import androidx.annotation.NonNull;
import androidx.camera.core.internal.compat.quirk.LargeJpegImageQuirk;

import app.quirk.DeviceQuirks;

import java.util.Locale;

public final class JpegEndFinder {

    public final LargeJpegImageQuirk largeJpegQuirk =
        DeviceQuirks.QUIRKS.get(LargeJpegImageQuirk.class);

    /**
     * Returns the length of the JPEG data up to and including its EOI marker, or the full array
     * length when the check does not apply or no EOI marker is found.
     */
    public int getJpegSize(@NonNull byte[] jpeg) {
        // Scans only when the quirk exists and one of the three conditions holds.
        if (largeJpegQuirk == null || !(("Samsung".equalsIgnoreCase(Build.BRAND)
                && LargeJpegImageQuirk.a.contains(Build.MODEL.toUpperCase(Locale.US)))
                || LargeJpegImageQuirk.b()
                || jpeg.length > 10000000)) {
            return jpeg.length;
        }

        // Skip the SOI marker and walk the segments until the start of scan.
        int pos = 2;
        int end = -1;
        // Stops when fewer than four bytes remain or no 0xFF marker starts here; the full length
        // is then returned.
        while (pos + 4 <= jpeg.length && jpeg[pos] == (byte) 0xff) {
            // Segment length is big-endian and counts its own two bytes but not the marker, so the
            // next marker is at pos + length + 2 (length 16 at pos 2 gives 20).
            final int segmentLength = ((jpeg[pos + 2] & 0xff) << 8) | (jpeg[pos + 3] & 0xff);

            // Check for SOS marker (Start of Scan)
            if (jpeg[pos + 1] == (byte) 0xda) {
                // Search the scan data for the EOI marker.
                int scan = pos + 2;
                // Keeps scan + 1 inside the array.
                while (scan + 2 <= jpeg.length) {
                    if (jpeg[scan] == (byte) 0xff && jpeg[scan + 1] == (byte) 0xd9) {
                        // The result includes both EOI bytes.
                        end = scan + 2;
                        break;
                    }
                    scan++;
                }
                break;
            }
            pos += segmentLength + 2;
        }

        return end != -1 ? end : jpeg.length;
    }
}
