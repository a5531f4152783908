/*
 * Captures one request's context, source and current metro, and turns the ids gathered in
 * idsCollection into an asynchronous entity load.
 */
package com.cytadex.metroentities

import androidx.annotation.NonNull
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.cytadex.CytadexExecutors
import com.cytadex.commons.extension.executeAsTask
import com.cytadex.request.RequestContext
import app.util.Preconditions2
import app.core.MetroContext as MetroContextProvider
import app.metro3.MetroAreaInfo as MetroInfo

class MetroEntitiesLoader(
    @NonNull val requestContext: RequestContext,
    @NonNull val source: String,
) {
    /**
     * Read once at construction from the request context, so a later metro change is not seen by
     * this loader.
     */
    @NonNull val metroInfo: MetroInfo = MetroContextProvider.get(requestContext.context).metroInfo
    @NonNull val idsCollection: EntityIdsCollection = EntityIdsCollection()

    @NonNull
    fun loadEntitiesAsync(cancellationTokenSource: CancellationTokenSource?): Task<*> {
        val scope = MetroEntitiesRepository.scope

        // No ids means no work: an already completed Task holding MetroEntityIndex.EMPTY is
        // returned, and no executor is used.
        return if (idsCollection.idsByType.isEmpty()) {
            Tasks.forResult(MetroEntityIndex.EMPTY)
        } else executeAsTask(
            CytadexExecutors.COMPUTATION,
            cancellationTokenSource,
            metroEntitiesAsync(requestContext, source, metroInfo, idsCollection, true)
        )
    }

    /**
     * Runs after the property initializers above, so metroInfo has already been read when it is
     * checked.
     */
    init {
        Preconditions2.checkNotNull(metroInfo, "metroInfo")
    }
}
