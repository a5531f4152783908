/*
 * Lets a source add (activate) and drop (deactivate) a listener of type L.
 */
package app.livedata;

import androidx.annotation.NonNull;

public interface Observer<L> {

    void activate(@NonNull L observer);

    void deactivate(@NonNull L observer);
}
