package app.util;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * A class containing utility methods for {@link Parcelable} objects.
 */
public final class ParcelUtils {

    /**
     * Read a list of parcelable objects.
     *
     * @param in             The {@link android.os.Parcel} to read the parcelable list from.
     * @param parcelableType The class of the parcelable
     * @param <P>            The parcelable type
     * @return An {@link ArrayList} of {@link Parcelable} read from this parcel.
     */
    @NonNull
    public static <P extends Parcelable> ArrayList<P> readParcelableArrayList(@NonNull Parcel in, @NonNull Class<P> parcelableType) {
        ArrayList<P> list = new ArrayList<>();
        // The typed list reader exists from API 29; earlier levels use the untyped readList.
        if (CompatUtils.isApiAtLeast(Build.VERSION_CODES.Q)) {
            // The class loader of parcelableType is used to create the elements.
            in.readParcelableList(list, parcelableType.getClassLoader());
        } else {
            //noinspection deprecation
            in.readList(list, parcelableType.getClassLoader());
        }
        return list;
    }

    /**
     * Write a list of parcelable objects.
     *
     * @param list  The list to be written
     * @param out   The parcel to write to.
     * @param flags Additional flags about how the object should be written. May be 0 or {@link Parcelable#PARCELABLE_WRITE_RETURN_VALUE}.
     */
    public static <P extends Parcelable> void writeParcelableArrayList(@NonNull List<? extends P> list, @NonNull Parcel out, int flags) {
        // Must use the same branch as readParcelableArrayList on the same device, since the two
        // formats differ.
        if (CompatUtils.isApiAtLeast(Build.VERSION_CODES.Q)) {
            out.writeParcelableList(list, flags);
        } else {
            // writeList records each element's class name, matching readList on the other side.
            out.writeList(list);
        }
    }
}
