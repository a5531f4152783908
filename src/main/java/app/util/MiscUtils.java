/*
 * Static helpers: three-way comparisons for ints, longs and nullable comparables, a null-tolerant
 * equality test, tiled rectangle drawing on a Canvas, and device queries for battery percentage
 * and whether a package is present.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.BatteryManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class MiscUtils {
    public static int compareInts(int lhs, int rhs) {
        if (lhs == rhs) {
            return 0;
        }
        return lhs < rhs ? -1 : 1;
    }

    public static int compareLongs(long lhs, long rhs) {
        if (lhs == rhs) {
            return 0;
        }
        return lhs < rhs ? -1 : 1;
    }

    /**
     * Nulls sort after every non-null value, so compareNullable(null, x) returns 1 and
     * compareNullable(x, null) returns -1.
     */
    public static <O extends Comparable<O>> int compareNullable(@Nullable O lhs, @Nullable O rhs) {
        if (lhs == null && rhs == null) {
            return 0;
        }
        if (lhs == null) {
            return 1;
        }
        if (rhs == null) {
            return -1;
        }
        return lhs.compareTo(rhs);
    }

    public static void drawRectTiled(
            float startX,
            float startY,
            float endX,
            float endY,
            @NonNull Canvas canvas,
            @NonNull Paint paint) {
        // Each tile is at most 2048 units per side, so a span from 0 to 5000 is drawn as 0 to
        // 2048, 2048 to 4096 and 4096 to 5000.
        int size = 2048;
        // Each step is the smaller of the tile size and the remaining length, so the last tile
        // ends exactly at endX, and an empty or inverted range draws nothing.
        for (float nextX = startX; nextX < endX; nextX += Math.min(size, endX - nextX)) {
            for (float nextY = startY; nextY < endY; nextY += Math.min(size, endY - nextY)) {
                float rightX = Math.min(nextX + size, endX);
                float bottomY = Math.min(nextY + size, endY);
                canvas.drawRect(nextX, nextY, rightX, bottomY, paint);
            }
        }
    }

    public static boolean equalsNullSafe(@Nullable Object a, @Nullable Object b) {
        // Two nulls are equal, a null and a non-null are not, and otherwise a's equals method
        // decides.
        if (a == null) {
            return b == null;
        }

        return a.equals(b);
    }

    /**
     * @param context A context
     * @return The battery percent that was measured on this device
     */
    public static float getBatteryPercent(@NonNull Context context) {
        // Registering a null receiver for the sticky battery broadcast returns the last broadcast
        // intent without listening for updates.
        Intent batteryStatus =
                context.registerReceiver(
                        null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (batteryStatus == null) {
            // A result of -1 means no battery status or no level and scale could be read.
            return -1.0F;
        }

        int level = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        if (level == -1 || scale == -1) {
            return -1.0F;
        }

        // Scales the level to a percentage; for example, level 45 with scale 50 gives 90.0.
        return (level * 100.0f) / scale;
    }

    /**
     * Returns whether the specified package is installed.
     *
     * @param context     The context to use
     * @param packageName The package name to check
     * @return True if an app with the specified package is installed
     */
    public static boolean isPackageInstalled(
            @NonNull Context context, @NonNull String packageName) {
        try {
            PackageManager packageManager = context.getPackageManager();
            // getPackageInfo throws NameNotFoundException for an unknown package, and any
            // exception here is reported as the package not being installed.
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (Exception ignored) {
            return false;
        }
    }
}
