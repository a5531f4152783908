package topups;

import androidx.annotation.NonNull;

/**
 * The dashboard's top-up section as the configuration enables it: the configuration's value is the
 * title of the section's call to action. No value: top-up is off.
 */
public final class TopUpConfig {

    @NonNull
    public final String title;

    public TopUpConfig(@NonNull String title) {
        this.title = title;
    }
}
