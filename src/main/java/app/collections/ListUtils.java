package app.collections;

import androidx.annotation.NonNull;

import java.util.List;

/** List helpers. */
public final class ListUtils {

    private ListUtils() {
    }

    /** The element at the position counted from the end: 1 is the last. */
    public static <T> T getFromEnd(int position, @NonNull List<T> list) {
        return list.get(list.size() - position);
    }
}
