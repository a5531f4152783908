/*
 * Implementations must never return null from getCondition, as the NonNull annotation requires.
 */
package gcm.condition;

import androidx.annotation.NonNull;

import com.cytadex.gcm.condition.GcmCondition;

/**
 * Provides a {@link GcmCondition}.
 */

public interface GcmConditionProvider {

    @NonNull
    GcmCondition getCondition();
}
