/*
 * Class with no fields or behaviour that exposes one shared INSTANCE.
 */
package app.state2;

import androidx.annotation.NonNull;

public final class DefaultInstance {
    @NonNull
    public static final DefaultInstance INSTANCE = new DefaultInstance();
}
