/*
 * Orders sizes by pixel area, ascending unless reverse is set, which flips the sign so the largest
 * area sorts first.
 */
package app.camera.util;

import android.util.Size;

import androidx.annotation.NonNull;

import java.util.Comparator;

public final class AreaComparator implements Comparator<Size> {

    public final boolean reverse;

    public AreaComparator(boolean reverse) {
        this.reverse = reverse;
    }

    @Override
    public int compare(@NonNull Size size1, @NonNull Size size2) {
        // Widening to long before multiplying keeps a 46341 by 46341 size from overflowing int.
        long size1Area = (long) size1.getWidth() * size1.getHeight();
        long size2Area = (long) size2.getWidth() * size2.getHeight();

        int result = Long.signum(size1Area - size2Area);
        return reverse ? -result : result;
    }
}
