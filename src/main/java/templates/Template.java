package templates;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * A presentation of items of type T: it formats an item into a target of type P, which receives
 * the parts the presentation makes of it (for a transit line: the icon, title, subtitle and spoken
 * description of its list row).
 */
public interface Template<P, T> {

    void format(@NonNull Context context, @NonNull P target, @NonNull T item);
}
