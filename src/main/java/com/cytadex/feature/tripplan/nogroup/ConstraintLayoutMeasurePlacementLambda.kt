/*
 * Places the children of a constraint layout after measurement. It holds the measurer, the
 * measurables and the placeable map that were filled during measure, and passes them to
 * performLayout inside the placement scope.
 */
package com.cytadex.feature.tripplan.nogroup

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer

class ConstraintLayoutMeasurePlacementLambda(
    private val measurer: Measurer,
    private val measurables: List<Measurable>,
    private val placeableMap: java.util.LinkedHashMap<Measurable, Placeable>
) : (Placeable.PlacementScope) -> kotlin.Unit {

    override fun invoke(placementScope: Placeable.PlacementScope) {
        val measurables = this.measurables
        val placeableMap = this.placeableMap
        with(this.measurer) { placementScope.performLayout(measurables, placeableMap) }
    }
}
