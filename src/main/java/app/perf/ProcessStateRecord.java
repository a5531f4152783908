/*
 * Holds a g_2.b_2 builder and its ApplicationProcessState in two final fields, both marked
 * @NonNull.
 */
package app.perf;

import androidx.annotation.NonNull;

import com.google.firebase.perf.v1.ApplicationProcessState;
import com.google.firebase.perf.v1.g_2;

public final class ProcessStateRecord {

    public final g_2.b_2 builder;

    public final ApplicationProcessState processState;

    public ProcessStateRecord(@NonNull g_2.b_2 builder, @NonNull ApplicationProcessState applicationProcessState) {
        this.builder = builder;
        this.processState = applicationProcessState;
    }
}
