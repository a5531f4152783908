/*
 * Forwards a metro area pick to onChanged as the pair (current metroArea, picked area), unless
 * isReadOnly is true, in which case the pick is dropped.
 */
package com.cytadex.feature.settings.metro

import com.cytadex.data.gtfs.metroareas.MetroArea as MetroArea2
import kotlin.Unit

class MetroSelectionCallback(
    @JvmField val isReadOnly: Boolean,
    @JvmField val onChanged: Function2<MetroArea2, MetroArea2, Unit>,
    @JvmField val metroArea: MetroArea2
) : Function1<MetroArea2, Unit> {
    override fun invoke(newMetroArea: MetroArea2) {
        if (!isReadOnly) {
            onChanged.invoke(metroArea, newMetroArea)
        }
    }
}
