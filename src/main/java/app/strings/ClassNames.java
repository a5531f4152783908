package app.strings;

import androidx.annotation.NonNull;

/**
 * Builds request ids that start with the name of a class: the class name, then a separator, after
 * which the caller appends the request's own key.
 */
public final class ClassNames {

    private ClassNames() {
    }

    public static void joinClassNameWithSeparator(@NonNull Class<?> cls, @NonNull StringBuilder builder, @NonNull String separator) {
        builder.append(cls.getName()).append(separator);
    }
}
