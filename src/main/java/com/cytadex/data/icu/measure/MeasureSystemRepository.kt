/*
 * Exposes the current measure system as a stream of values rather than a single lookup.
 */
package com.cytadex.data.icu.measure

import kotlinx.coroutines.flow.Flow as t_2

public interface MeasureSystemRepository {
    public fun observeMeasureSystem(): t_2<MeasureSystem>
}
