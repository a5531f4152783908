/*
 * Final pair holding a DefaultInstance and a SizeHolder; only the first field is marked non-null.
 */
package app.state2;

import androidx.annotation.NonNull;

public final class PairHolder {
    @NonNull
    public final DefaultInstance first;
    public final SizeHolder second;

    public PairHolder(@NonNull DefaultInstance defaultInstance, SizeHolder sizeHolder) {
        this.first = defaultInstance;
        this.second = sizeHolder;
    }
}
